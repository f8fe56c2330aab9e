/*
 * Grid that measures to the full height of all its rows and swallows drag moves, so it never
 * scrolls by itself.
 */
package com.telbelia.faxgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollableGridView extends GridView {

    public NoScrollableGridView(Context context) {
        super(context);
    }

    public NoScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollableGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size 2^29-1 fits in a MeasureSpec's size bits beside its two mode bits, and AT_MOST
        // with that size lets every row be measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and up events still pass through, so taps keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;  //禁止滚动
        }

        return super.dispatchTouchEvent(ev);
    }
}
