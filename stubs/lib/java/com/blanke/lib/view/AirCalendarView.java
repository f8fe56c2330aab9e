// Stand-in for AirCalendar (com.blanke.lib.view), a replacement for the project's runs and tests.
package com.blanke.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-range picker: a row with the chosen range and a Clear button, a row with the month between
 * "‹" and "›", and the days of that month. The first tap on a day picks the start (listener gets
 * start, null), the second the end (listener gets the earlier and the later day), a third tap
 * starts a new range.
 */
public class AirCalendarView extends LinearLayout {

    public interface OnSelectedDayListener { void onDaySelected(Calendar start, Calendar end); }

    /** Called when the user clears the range with the Clear button. */
    public interface OnActionOperateListener { void onActionOperate(); }

    private static final String PATTERN = "yyyy-MM-dd";
    private final TextView rangeText;
    private final TextView clearButton;
    private final TextView monthText;
    private final LinearLayout days;
    private final Calendar month = Calendar.getInstance();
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
        clearButton = cell("Clear");
        clearButton.setVisibility(GONE);
        bar.addView(clearButton);
        addView(bar, new LayoutParams(-1, -2));
        LinearLayout nav = new LinearLayout(context);
        TextView previous = cell("‹"), next = cell("›");
        monthText = cell("");
        previous.setOnClickListener(v -> { month.add(Calendar.MONTH, -1); showMonth(); });
        next.setOnClickListener(v -> { month.add(Calendar.MONTH, 1); showMonth(); });
        nav.addView(previous);
        nav.addView(monthText, new LayoutParams(0, -2, 1));
        nav.addView(next);
        addView(nav, new LayoutParams(-1, -2));
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days, new LayoutParams(-1, -2));
        for (int f : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) month.set(f, 0);
        month.set(Calendar.DAY_OF_MONTH, 1);
        showRange();
    }

    private TextView cell(String text) {
        TextView t = new TextView(getContext());
        int p = Math.round(8 * getContext().getResources().getDisplayMetrics().density);
        t.setPadding(p, p, p, p);
        t.setGravity(Gravity.CENTER);
        t.setText(text);
        return t;
    }

    /** The days of the shown month in weeks of seven cells; the chosen range is highlighted. */
    private void showMonth() {
        monthText.setText(new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime()));
        days.removeAllViews();
        int blanks = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
        int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int i = 0; i < (blanks + count + 6) / 7 * 7; i++) {
            if (i % 7 == 0) days.addView(week = new LinearLayout(getContext()), new LayoutParams(-1, -2));
            TextView t = cell("");
            int d = i - blanks + 1;
            if (d >= 1 && d <= count) {
                Calendar day = (Calendar) month.clone();
                day.set(Calendar.DAY_OF_MONTH, d);
                t.setText(String.valueOf(d));
                if (start != null && !day.before(start) && !day.after(end == null ? start : end)) {
                    t.setBackgroundColor(Color.rgb(171, 36, 104));
                    t.setTextColor(Color.WHITE);
                }
                t.setOnClickListener(v -> onDayTapped(day));
            }
            week.addView(t, new LayoutParams(0, -2, 1));
        }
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
        showMonth();
    }

    public void setOnSelectedDayListener(OnSelectedDayListener listener) { selectedDayListener = listener; }

    public void setOnActionOperateListener(OnActionOperateListener listener) { actionOperateListener = listener; }

    /** Shows the range given as yyyy-MM-dd strings; empty or unparsable strings mean no date. */
    public void setRangeDate(String startDate, String endDate) {
        start = parse(startDate);
        end = start == null ? null : parse(endDate);
        if (start != null) {
            month.setTimeInMillis(start.getTimeInMillis());
            month.set(Calendar.DAY_OF_MONTH, 1);
        }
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
