/*
 * Keeps a view sized to the visible part of its window, for example when the soft keyboard covers
 * the screen. assistActivity attaches a global-layout listener, and after each layout pass the
 * view's layout height is set to the bottom of the visible display frame if that value has
 * changed.
 */
package com.telbelia.faxgo.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * @Explain 解决Android 5497 bug修正
 */

public class AndroidBug5497Workaround {

    public static void assistActivity (View contentView) {
        new AndroidBug5497Workaround(contentView);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero frame bottom always sets the height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(View contentView) {
        // With a null view no listener is added and nothing happens.
        if (null != contentView) {
            View content = contentView;
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The comparison stops the loop: requestLayout starts another layout pass, which calls
        // this method again, and the unchanged value then ends it.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
