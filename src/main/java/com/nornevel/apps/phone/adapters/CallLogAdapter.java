/*
 * Shows call logs as HistoryItem rows, with at most one row expanded at a time. The adapter keeps
 * the expanded log by reference. Each click toggles it and rebinds every row, so the other rows
 * switch between SHADOWED and COLLAPSED.
 */
package com.nornevel.apps.phone.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nornevel.common.adapter.item.HistoryItem;
import com.nornevel.common.data.CallLog;

import java.util.ArrayList;
import java.util.List;

public class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.HistoryItemViewHolder> {

    private List<CallLog> mItems = new ArrayList<>();
    private CallLog expandedCallLog;

    /**
     * Keeps the caller's list as given instead of making a copy.
     */
    public void setCallLogs(List<CallLog> logs) {
        mItems = logs;
        expandedCallLog = null; // Reset expanded state when data changes
        notifyDataSetChanged();
    }

    @Override
    public HistoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryItemViewHolder(new HistoryItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(HistoryItemViewHolder holder, int position) {
        final CallLog callLog = mItems.get(position);
        // Holders are reused, so the log and the expansion state are both set again on every bind.
        holder.item.setCallLog(callLog);

        // Compares by reference. Example: tapping A expands A and shadows every other row; tapping
        // A again sets expandedCallLog to null and collapses all rows; tapping B while A is open
        // moves the expansion to B.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the expanded state of the clicked item
                expandedCallLog = (callLog == expandedCallLog) ? null : callLog;
                notifyDataSetChanged(); // Refresh all to sync state
            }
        });

        // Set the expansion state based on whether this item is expanded
        if (expandedCallLog == null) {
            // With no expanded log, every row is plainly collapsed and none is shadowed.
            holder.item.setExpansionState(HistoryItem.ExpansionState.COLLAPSED);
        } else if (expandedCallLog == callLog) {
            holder.item.setExpansionState(HistoryItem.ExpansionState.EXPANDED);
        } else {
            holder.item.setExpansionState(HistoryItem.ExpansionState.SHADOWED);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class HistoryItemViewHolder extends RecyclerView.ViewHolder {

        HistoryItem item;

        public HistoryItemViewHolder(HistoryItem item) {
            super(item);
            this.item = item;
        }
    }
}
