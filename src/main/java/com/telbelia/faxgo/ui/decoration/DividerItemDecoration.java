/*
 * Reserves a gap after each item but the last and paints the divider drawable into it.
 * getItemOffsets and onDraw share the same last-item test and the same thickness, so the drawn
 * line fills the gap that layout left.
 */
package com.telbelia.faxgo.ui.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows (VERTICAL) or columns (HORIZONTAL) of a linear list, none after the
 * last item. Uses the theme's listDivider, or a 1 px light grey line.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final Drawable divider;
    private final int orientation;
    private final Rect bounds = new Rect();

    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than HORIZONTAL falls back to VERTICAL.
        this.orientation = orientation == HORIZONTAL ? HORIZONTAL : VERTICAL;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable d = a.getDrawable(0);
        // Recycled right after reading, as obtainStyledAttributes requires.
        a.recycle();
        divider = d != null ? d : new ColorDrawable(Color.parseColor("#E5E5E5"));
    }

    private int thickness() {
        int t = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A drawable without intrinsic size reports -1, as the ColorDrawable fallback does, so it
        // is drawn 1 px thick.
        return t > 0 ? t : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a gap and position 4 gets none; views without a
        // position get none either.
        boolean last = position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
        int t = last ? 0 : thickness();
        if (orientation == VERTICAL) outRect.set(0, 0, 0, t);
        else outRect.set(0, 0, t, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int t = thickness();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) continue;
            // These bounds include decoration offsets and margins, so their bottom or right edge
            // is the end of the reserved gap; adding the translation keeps the divider with a
            // child while it animates.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == VERTICAL) {
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - t, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - t, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
