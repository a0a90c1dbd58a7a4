package com.nornevel.apps.phone.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nornevel.apps.phone.adapters.items.VoicemailItem;
import com.nornevel.common.adapter.item.HistoryItem;
import com.nornevel.common.data.Voicemail;

import java.util.ArrayList;
import java.util.List;

/**
 * Voicemail list with the same single-expansion rule as CallLogAdapter. Per-item actions go to the
 * observer given here, which is attached once when each row view is created.
 */
public class VoicemailRecyclerAdapter extends RecyclerView.Adapter<VoicemailRecyclerAdapter.VoicemailViewHolder> {

    private Voicemail           expandedVoicemail;
    private List<Voicemail>     mItems    = new ArrayList<>();
    boolean                     mask      = false;
    VoicemailItem.VoicemailItemObserver mVoicemailItemObserver;

    public VoicemailRecyclerAdapter(VoicemailItem.VoicemailItemObserver observer) {
        mVoicemailItemObserver = observer;
    }

    public void setVoicemailItems(List<Voicemail> voicemailItems) {
        // null becomes an empty list, so counting and binding never see null.
        if (voicemailItems == null) {
            mItems = new ArrayList<>();
        } else {
            mItems = voicemailItems;
        }
        notifyDataSetChanged();
    }

    public void removeItem(Voicemail item) {
        // indexOf uses equals and removes only the first match. An absent item is ignored. Only
        // that row is notified as removed, so neighbours animate instead of all rows rebinding. If it
        // was the expanded row, the remaining rows are rebound to drop their shadowed state.
        int toRemove = mItems.indexOf(item);
        if (toRemove > -1) {
            Voicemail removed = mItems.remove(toRemove);
            notifyItemRemoved(toRemove);
            if (removed == expandedVoicemail) {
                expandedVoicemail = null;
                notifyItemRangeChanged(0, getItemCount());
            }
        }
    }

    @Override
    public VoicemailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VoicemailItem item = new VoicemailItem(parent.getContext());
        item.setObserver(mVoicemailItemObserver);
        return new VoicemailViewHolder(item);
    }

    @Override
    public void onBindViewHolder(VoicemailViewHolder holder, int position) {
        // The expanded voicemail is matched by reference, not equals.
        final Voicemail voicemail = mItems.get(position);
        holder.voicemailItemView.setVoicemail(mItems.get(position));

        holder.voicemailItemView.rlItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the expanded state of the clicked item
                expandedVoicemail = (voicemail == expandedVoicemail) ? null : voicemail;
                notifyDataSetChanged(); // Refresh all to sync state
            }
        });

        // Set the expansion state based on whether this item is expanded
        if (expandedVoicemail == null) {
            holder.voicemailItemView.setExpansionState(HistoryItem.ExpansionState.COLLAPSED);
        } else if (expandedVoicemail == voicemail) {
            holder.voicemailItemView.setExpansionState(HistoryItem.ExpansionState.EXPANDED);
        } else {
            holder.voicemailItemView.setExpansionState(HistoryItem.ExpansionState.SHADOWED);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setMask(boolean mask) {
        this.mask = mask;
        // Rebinds every current row after the flag changes.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when rows above it are removed.
        return position;
    }

    public static class VoicemailViewHolder extends RecyclerView.ViewHolder {
        VoicemailItem voicemailItemView;

        public VoicemailViewHolder(View itemView) {
            super(itemView);
            voicemailItemView = (VoicemailItem) itemView;
        }
    }

}
