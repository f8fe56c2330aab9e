/*
 * List that takes the full height of all its items instead of scrolling, by measuring with an
 * AT_MOST height of 2^29-1, the largest value that fits in a MeasureSpec's size bits.
 */
package com.telbelia.faxgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollableListView extends ListView {

    public NoScrollableListView(Context context) {
        super(context);
    }

    public NoScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
