// Stand-in for Android-PickerView (com.bigkoo.pickerview), a replacement for the project's runs and tests.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** One column picker over the items' toString(). */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker picker;
    private List<T> items;
    private int option;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selectOption,
                             CharSequence cancelText, CharSequence submitText, View.OnClickListener cancelListener) {
        super(context, cancelText, submitText, cancelListener);
        this.listener = listener;
        option = selectOption;
        picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        content.addView(picker, new LinearLayout.LayoutParams(-1, -2));
    }

    public void setPicker(List<T> items) {
        this.items = items;
        int n = items == null ? 0 : items.size();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, n - 1));
        if (n > 0) {
            String[] values = new String[n];
            // Labels always come from String.valueOf here, while the library shows
            // getPickerViewText() for items implementing IPickerViewData.
            for (int i = 0; i < n; i++) values[i] = String.valueOf(items.get(i));
            picker.setDisplayedValues(values);
        }
        setSelectOptions(option);
    }

    /** Out-of-range indexes (such as -1) select the first item. */
    public void setSelectOptions(int option) {
        this.option = option;
        picker.setValue(option < 0 || option > picker.getMaxValue() ? 0 : option);
    }

    @Override
    protected void returnData(View v) {
        if (listener != null && items != null && !items.isEmpty()) listener.onOptionsSelect(picker.getValue(), 0, 0, v);
    }
}
