/*
 * Base for popups whose content comes from a ViewBinding: the constructor chain ends in the
 * three-argument constructor, which stores the context, asks the subclass for its binding and
 * shows its root full-width and wrap-content over a transparent background.
 */
package com.telbelia.faxgo.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

/**
 * A PopupWindow showing the root of its binding, which each subclass inflates with mContext.
 */
public abstract class BasePopupWindow<VB extends ViewBinding> extends PopupWindow {

    protected Context mContext;
    protected VB binding;

    public BasePopupWindow(Context context) {
        this(context, null);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // getViewBinding runs inside the base constructor, before the subclass's own field
        // initializers, so it can rely on mContext but not on fields the subclass declares.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside close the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public abstract int getLayoutId();

    protected abstract VB getViewBinding();

    public View getView() {
        return binding.getRoot();
    }
}
