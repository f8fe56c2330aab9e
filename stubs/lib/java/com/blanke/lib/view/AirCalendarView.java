// Stand-in for AirCalendar (com.blanke.lib.view), a replacement for the project's runs and tests.
package com.blanke.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-range picker: a CalendarView over a row with the chosen range and a Clear button. The
 * first tap picks the start (listener gets start, null), the second the end (listener gets the
 * earlier and the later day), a third tap starts a new range.
 */
public class AirCalendarView extends LinearLayout {

    public interface OnSelectedDayListener { void onDaySelected(Calendar start, Calendar end); }

    /** Called when the user clears the range with the Clear button. */
    public interface OnActionOperateListener { void onActionOperate(); }

    private static final String PATTERN = "yyyy-MM-dd";
    private final CalendarView calendarView;
    private final TextView rangeText;
    private final TextView clearButton;
    private Calendar start, end;
    private OnSelectedDayListener selectedDayListener;
    private OnActionOperateListener actionOperateListener;

    public AirCalendarView(Context context) { this(context, null); }

    public AirCalendarView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public AirCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        rangeText = new TextView(context);
        bar.addView(rangeText, new LayoutParams(0, -2, 1));
        clearButton = new TextView(context);
        clearButton.setText("Clear");
        int p = Math.round(8 * context.getResources().getDisplayMetrics().density);
        clearButton.setPadding(p, p, p, p);
        clearButton.setVisibility(GONE);
        bar.addView(clearButton);
        addView(bar, new LayoutParams(-1, -2));
        calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener((view, year, month, day) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            onDayTapped(c);
        });
        addView(calendarView, new LayoutParams(-1, -2));
        showRange();
    }

    private void onDayTapped(Calendar day) {
        if (start == null || end != null) {
            start = day;
            end = null;
        } else if (day.before(start)) {
            end = start;
            start = day;
        } else {
            end = day;
        }
        showRange();
        if (selectedDayListener != null) selectedDayListener.onDaySelected(start, end);
    }

    private void showRange() {
        SimpleDateFormat f = new SimpleDateFormat(PATTERN, Locale.US);
        rangeText.setText(start == null ? "" : f.format(start.getTime()) + (end == null ? "" : " ~ " + f.format(end.getTime())));
    }

    public void setOnSelectedDayListener(OnSelectedDayListener listener) { selectedDayListener = listener; }

    public void setOnActionOperateListener(OnActionOperateListener listener) { actionOperateListener = listener; }

    /** Shows the range given as yyyy-MM-dd strings; empty or unparsable strings mean no date. */
    public void setRangeDate(String startDate, String endDate) {
        start = parse(startDate);
        end = start == null ? null : parse(endDate);
        if (start != null) calendarView.setDate(start.getTimeInMillis(), false, true);
        showRange();
    }

    /** Shows the Clear button, which empties the range and calls the OnActionOperateListener. */
    public void setOnClearListener() {
        clearButton.setVisibility(VISIBLE);
        clearButton.setOnClickListener(v -> {
            start = null;
            end = null;
            showRange();
            if (actionOperateListener != null) actionOperateListener.onActionOperate();
        });
    }

    private static Calendar parse(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(PATTERN, Locale.US).parse(s));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }
}
