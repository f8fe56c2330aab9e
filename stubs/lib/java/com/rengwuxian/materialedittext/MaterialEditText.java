// Stand-in for MaterialEditText (com.rengwuxian.materialedittext), a replacement for the project's runs and tests.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;

/** A plain AppCompatEditText that can take extra input filters. */
public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context) { super(context); }

    public MaterialEditText(Context context, AttributeSet attrs) { super(context, attrs); }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** Appends the filter to the ones already set (such as maxLength). */
    public void addFilter(InputFilter filter) {
        InputFilter[] old = getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        setFilters(filters);
    }
}
