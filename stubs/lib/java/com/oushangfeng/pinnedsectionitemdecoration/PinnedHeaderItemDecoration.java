// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration), a replacement for the project's runs and tests.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws, pinned at the top of the list, the section header that the first visible row belongs
 * to: the adapter's last item of the header view type at or before the first visible position.
 * The next header pushes it up as it scrolls in.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerType;
    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder holder;
    private int boundPosition = RecyclerView.NO_POSITION;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            boundPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            boundPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            boundPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            boundPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            boundPosition = RecyclerView.NO_POSITION;
        }
    };

    private PinnedHeaderItemDecoration(int headerType) {
        this.headerType = headerType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter current = parent.getAdapter();
        if (current != adapter) {
            if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
            adapter = current;
            holder = null;
            boundPosition = RecyclerView.NO_POSITION;
            if (adapter != null) adapter.registerAdapterDataObserver(observer);
        }
        if (adapter == null || parent.getChildCount() == 0) return;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION || first >= adapter.getItemCount()) return;
        int headerPos = first;
        while (headerPos >= 0 && adapter.getItemViewType(headerPos) != headerType) headerPos--;
        if (headerPos < 0) return;

        if (holder == null) holder = adapter.createViewHolder(parent, headerType);
        View header = holder.itemView;
        if (boundPosition != headerPos) {
            adapter.bindViewHolder(holder, headerPos);
            boundPosition = headerPos;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The next visible header pushes the pinned one up once it reaches its bottom edge.
        int top = parent.getPaddingTop();
        int height = header.getMeasuredHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos > headerPos && pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == headerType) {
                if (child.getTop() < top + height) top = Math.min(top, child.getTop() - height);
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        header.draw(c);
        c.restore();
    }

    /**
     * This Builder takes only the header type. The library's Builder also sets dividers and header
     * click handling, so the header pinned by this stub is drawn but never reacts to taps.
     */
    public static class Builder {
        private final int type;

        public Builder(int type) {
            this.type = type;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(type);
        }
    }
}
