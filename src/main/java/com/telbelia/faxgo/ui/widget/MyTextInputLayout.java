/*
 * Keeps the EditText background's color filter unchanged across error and drawable-state updates
 * of a Material TextInputLayout. Each override reads the background's current filter, runs the
 * superclass logic, and then puts the filter it read back. Any tint the superclass applied to that
 * background in between is therefore overwritten.
 */
package com.telbelia.faxgo.ui.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

public class MyTextInputLayout extends TextInputLayout {

    public MyTextInputLayout(Context context) {
        super(context);
    }

    public MyTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        ColorFilter backgroundDefaultColorFilter = getBackgroundDefaultColorFilter();
        super.setError(error);
        updateBackgroundColorFilter(backgroundDefaultColorFilter);
    }

    @Override
    protected void drawableStateChanged() {
        ColorFilter backgroundDefaultColorFilter = getBackgroundDefaultColorFilter();
        super.drawableStateChanged();
        updateBackgroundColorFilter(backgroundDefaultColorFilter);
    }

    private void updateBackgroundColorFilter(ColorFilter filter) {
        if (getEditText() != null && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(filter);
        }
    }

    /**
     * Yields null both when there is no EditText background and when the background has no filter.
     * In the second case the restore step clears any filter the superclass added during the call.
     */
    private ColorFilter getBackgroundDefaultColorFilter() {
        if (getEditText() != null && getEditText().getBackground() != null) {
            return DrawableCompat.getColorFilter(getEditText().getBackground());
        }
        return null;
    }
}
