/*
 * Reserves a header band above each item that starts a group and paints the headers over the
 * children in onDrawOver. Group names come from the listener on every layout and draw pass. The
 * header of the topmost visible child is clamped to the top padding and lifted when the next
 * group's first item comes close, so it looks pinned. The Builder edits one instance and build
 * returns it.
 */
package com.telbelia.faxgo.ui.decoration.sticky;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a vertical list. The listener names the group of each adapter position (null
 * for none); the first item of each group gets a header above it, and the header of the group at
 * the top stays pinned until the next header pushes it up.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    public interface GroupListener {
        String getGroupName(int position);
    }

    private final GroupListener listener;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int groupHeight = 80;
    private int textSideMargin = 20;

    private StickyDecoration(GroupListener listener) {
        this.listener = listener;
        bgPaint.setColor(Color.parseColor("#F3F4F7"));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(40);
    }

    private String name(int position) {
        // A negative position such as NO_POSITION belongs to no group, so its view gets no header.
        return position < 0 ? null : listener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String n = name(position);
        // Names A, A, null, B give headers at positions 0 and 3; a null name never starts a group.
        return n != null && (position == 0 || !TextUtils.equals(n, name(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, isFirstInGroup(parent.getChildAdapterPosition(view)) ? groupHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        String previous = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String n = name(position);
            // Later children of a group already drawn are skipped, so each visible group gets one
            // header, at its first visible child.
            if (n == null || n.equals(previous)) continue;
            previous = n;
            int top = child.getTop() - groupHeight;
            if (i == 0) {
                // Pinned header: at the top, or pushed up by the next group's header.
                top = Math.max(parent.getPaddingTop(), top);
                // Looks for the next visible child that starts another group and keeps the pinned
                // header at least 2*groupHeight above it. With groupHeight 80 and that child at
                // top 100, top becomes at most -60, so the band ends at 20, where the next header
                // begins.
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPos = parent.getChildAdapterPosition(next);
                    if (isFirstInGroup(nextPos) && !n.equals(name(nextPos))) {
                        top = Math.min(top, next.getTop() - 2 * groupHeight);
                        break;
                    }
                }
            }
            int bottom = top + groupHeight;
            c.drawRect(left, top, right, bottom, bgPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's vertical centre on the
            // band's centre line.
            c.drawText(n, left + textSideMargin, (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    public static class Builder {
        private final StickyDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new StickyDecoration(listener);
        }

        /**
         * Setters write straight into the one decoration, so a setter called after build still
         * changes the returned instance.
         */
        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            decoration.bgPaint.setColor(color);
            return this;
        }

        public Builder setGroupHeight(int px) {
            decoration.groupHeight = px;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            decoration.textPaint.setColor(color);
            return this;
        }

        public Builder setGroupTextSize(int px) {
            decoration.textPaint.setTextSize(px);
            return this;
        }

        public Builder setTextSideMargin(int px) {
            decoration.textSideMargin = px;
            return this;
        }

        public StickyDecoration build() {
            return decoration;
        }
    }
}
