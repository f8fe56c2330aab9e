package com.telbelia.faxgo.common.utils;

import android.view.View;

public class WidgetController {

    private WidgetController() {
    }

    /** Top of the view on the screen, in pixels. */
    public static int getViewYInScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /** Laid-out height, or the measured height when the view has not been laid out yet. */
    public static int getHeight(View view) {
        if (view.getHeight() > 0) return view.getHeight();
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
