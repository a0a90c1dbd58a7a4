package com.nornevel.common.stickyrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornevel.databinding.RecyclerHeaderBinding;

/**
 * Draws a section header (layout recycler_header) above each row that starts a section. With
 * sticky on, the header of the top section stays pinned at the top until the next one pushes it
 * away.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerOffset;
    private final boolean sticky;
    private final SectionCallback sectionCallback;

    private TextView headerView;

    public RecyclerSectionItemDecoration(int headerHeight, boolean sticky, SectionCallback sectionCallback) {
        headerOffset = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Rows that start a section leave room above them for the header.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // One header view is laid out once at the list's width and drawn for every section.
        if (headerView == null) {
            headerView = RecyclerHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    .listItemSectionText;
            headerView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY));
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }

        boolean drawnAny = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            // The first visible row draws its section's header even mid-section, which is what
            // keeps it sticky.
            if ((sticky && !drawnAny) || sectionCallback.isSection(position)) {
                headerView.setText(sectionCallback.getSectionHeader(position));
                c.save();
                // A sticky header stays at the top until the row of the next section reaches it.
                int top = child.getTop() - headerView.getHeight();
                c.translate(0, sticky ? Math.max(0, top) : top);
                headerView.draw(c);
                c.restore();
                drawnAny = true;
            }
        }
    }

    public interface SectionCallback {

        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }
}
