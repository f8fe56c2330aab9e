package com.telbelia.faxgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root container of a screen: a LinearLayout that is vertical and fits the system windows (status
 * bar and soft keyboard insets become padding) unless the layout sets those attributes.
 */
public class CustomInsetLayout extends LinearLayout {

    public CustomInsetLayout(Context context) {
        this(context, null);
    }

    public CustomInsetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomInsetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String ns = "http://schemas.android.com/apk/res/android";
        if (attrs == null || attrs.getAttributeValue(ns, "orientation") == null) setOrientation(VERTICAL);
        if (attrs == null || attrs.getAttributeValue(ns, "fitsSystemWindows") == null) setFitsSystemWindows(true);
    }
}
