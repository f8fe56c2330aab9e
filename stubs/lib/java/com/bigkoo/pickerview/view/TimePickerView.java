// Stand-in for Android-PickerView (com.bigkoo.pickerview), a replacement for the project's runs and tests.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Year / month / day / hour / minute / second pickers, shown where type[i] is true. Fields that are
 * not shown keep the value of the start date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Years are fixed to 1900 through 2100 in this stub; the library's builder can change the
     * range with setRangDate.
     */
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar date, CharSequence cancelText, CharSequence submitText,
                          View.OnClickListener cancelListener) {
        super(context, cancelText, submitText, cancelListener);
        this.listener = listener;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (type != null && (i >= type.length || !type[i])) continue;
            NumberPicker p = new NumberPicker(context);
            p.setMinValue(MIN[i]);
            p.setMaxValue(MAX[i]);
            p.setValue(this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            pickers[i] = p;
            content.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
            if (labels != null && i < labels.length && labels[i] != null && !labels[i].isEmpty()) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                content.addView(label);
            }
        }
        NumberPicker.OnValueChangeListener fixDays = (p, o, n) -> updateDayRange();
        if (pickers[0] != null) pickers[0].setOnValueChangedListener(fixDays);
        if (pickers[1] != null) pickers[1].setOnValueChangedListener(fixDays);
        updateDayRange();
    }

    private void updateDayRange() {
        if (pickers[2] == null) return;
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) c.set(Calendar.YEAR, pickers[0].getValue());
        if (pickers[1] != null) c.set(Calendar.MONTH, pickers[1].getValue() - 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The picked time: shown fields from the pickers, the others from the start date. */
    private Calendar getSelectedCalendar() {
        Calendar c = (Calendar) date.clone();
        int day = pickers[2] != null ? pickers[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) c.set(Calendar.YEAR, pickers[0].getValue());
        if (pickers[1] != null) c.set(Calendar.MONTH, pickers[1].getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) if (pickers[i] != null) c.set(FIELDS[i], pickers[i].getValue());
        return c;
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) listener.onTimeSelect(getSelectedCalendar().getTime(), v);
    }
}
