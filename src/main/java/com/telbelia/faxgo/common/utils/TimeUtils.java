/*
 * Formats and parses wall-clock strings in the pattern yyyy-MM-dd HH:mm:ss, and shifts them by
 * seconds, days, months or years using Calendar arithmetic. Every method uses one per-thread
 * SimpleDateFormat, so parsing and formatting share that formatter's time zone. That zone is the
 * JVM default, except briefly inside getLocalTimeFromUTC. Parse failures are handled in two ways:
 * some methods print the stack trace and return null, -1 or false, while the Specified* shifts and
 * setHourMinSecondsTime rethrow them as IllegalArgumentException.
 */
package com.telbelia.faxgo.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * SimpleDateFormat keeps mutable parsing state and is not thread-safe, so each thread lazily
     * gets its own instance on its first get(). The pattern's locale is the default captured at
     * that moment.
     */
    private static final ThreadLocal<DateFormat> DEFAULT_SDF = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };



    public static String formatTime(Date date){
        return DEFAULT_SDF.get().format(date);
    }

    public static Date stringTimeToDate(String datetime) {
        Date date = null;
        try {
            date = DEFAULT_SDF.get().parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }


    public static String milliseconds2String(long milliseconds) {
        return DEFAULT_SDF.get().format(new Date(milliseconds));
    }

    /**
     * Returns -1 when parsing fails; the stack trace is printed and nothing is thrown.
     */
    public static long string2Milliseconds(String timeString) {
        long milliseconds = -1;
        try {
            milliseconds = DEFAULT_SDF.get().parse(timeString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    /**
     * Takes the absolute difference, so argument order does not matter, and divides it by timeUnit
     * as a count of milliseconds, truncating. For example, 150000 ms apart with timeUnit 60000
     * gives 2. A timeUnit of 0 throws ArithmeticException.
     */
    public static long getTimeSpan(Date date1, Date date2, int timeUnit) {
        return millis2TimeSpan(Math.abs(date2Millis(date1) - date2Millis(date2)), timeUnit);
    }

    private static long millis2TimeSpan(long millis, int timeUnit) {
        return millis / timeUnit;
    }



    public static long date2Millis(Date date) {
        return date.getTime();
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    public static long getCurmilliseconds() {
        return System.currentTimeMillis();
    }

    /**
     * Reads the string as local time, moves the instant back by the zone and daylight offsets in
     * effect at that instant, then formats it again in the default zone, so the text shows the UTC
     * wall clock. In a zone at UTC+8 without daylight saving, a value at 08:00:00 comes back as
     * 00:00:00 on the same day.
     */
    public static String getUTCTimeStr(String current) {
        Calendar calendar = Calendar.getInstance();
        /* 减去时区偏移和夏令时偏移，得到UTC时间*/
        long ms = string2Milliseconds(current);
        calendar.setTime(new Date(ms));
        calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));

        Date date = new Date(calendar.getTimeInMillis());
        String dateStr = DEFAULT_SDF.get().format(date);
        return dateStr;
    }

    public static String getLocalTimeFromUTC(String utcTime) {
        String localTime;
        // Switching the shared per-thread formatter to UTC makes the parse read the input as UTC.
        // Both the success and failure paths restore the default zone, because every other method
        // on this thread reuses the same formatter.
        DEFAULT_SDF.get().setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date date = DEFAULT_SDF.get().parse(utcTime);
            DEFAULT_SDF.get().setTimeZone(TimeZone.getDefault());
            localTime = DEFAULT_SDF.get().format(date.getTime());
        } catch (ParseException e) {
            DEFAULT_SDF.get().setTimeZone(TimeZone.getDefault());
            localTime = null;
            e.printStackTrace();
        }

        return localTime;
    }

    /**
     * Returns true only when s1 is strictly later than s2; equal times, or a string that fails to
     * parse, give false.
     */
    public static boolean compareTime(String s1, String s2) {
        Date dt1 = null;
        Date dt2 = null;

        try {
            dt1 = DEFAULT_SDF.get().parse(s1);
            dt2 = DEFAULT_SDF.get().parse(s2);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        if (dt1.after(dt2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A negative before moves forward in time; an unparseable string is rethrown as
     * IllegalArgumentException wrapping the ParseException.
     */
    public static String getSpecifiedDayBefore(String specifiedDay, int before) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = DEFAULT_SDF.get().parse(specifiedDay);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        c.setTime(date);
        c.add(Calendar.DATE, -before);

        return DEFAULT_SDF.get().format(c.getTime());
    }

    public static String getSpecifiedMonthBefore(String specifiedMonth, int before) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = DEFAULT_SDF.get().parse(specifiedMonth);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        c.setTime(date);
        // Calendar.add clamps the day to the target month's length, so day 31 moved back one month
        // into a 30-day month lands on day 30.
        c.add(Calendar.MONTH, -before);

        return DEFAULT_SDF.get().format(c.getTime());
    }

    public static String getSpecifiedYearBefore(String specifiedYear, int before) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = DEFAULT_SDF.get().parse(specifiedYear);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        c.setTime(date);
        c.add(Calendar.YEAR, -before);

        return DEFAULT_SDF.get().format(c.getTime());
    }

    public static String getTheDayBeforeParam(int intervalDay){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -intervalDay);
        Date date =calendar.getTime();
        String date_str = DEFAULT_SDF.get().format(date);
        return date_str;
    }

    public static String getTheDayBeforeParamWithoutHour(int intervalDay){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -intervalDay);
        Date date =calendar.getTime();
        String date_str = DEFAULT_SDF.get().format(date);
        // substring(0, 10) keeps the leading yyyy-MM-dd part of the formatted text and drops the
        // time.
        date_str = date_str.substring(0,10);
        return date_str;

    }

    /**
     * 获取昨天日期
     */
    public static Calendar getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Returns the Calendar itself, still holding the current time of day, not a formatted
        // string.
        calendar.add(Calendar.DATE, -1);
        return calendar;
    }

    public static String getToday(){
        Calendar calendar = Calendar.getInstance();
        return DEFAULT_SDF.get().format(calendar.getTime());
    }

    /**
     * 获取明天日期
     */
    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Date date =calendar.getTime();
        String date_str = DEFAULT_SDF.get().format(date);

        return date_str;
    }
    public static String getAfterSecond(String current) {
        Calendar calendar = Calendar.getInstance();
        long ms = string2Milliseconds(current);
        calendar.setTime(new Date(ms));
        // Calendar carries the extra second into minutes, hours and days, so 23:59:59 becomes
        // 00:00:00 of the next day.
        calendar.add(Calendar.SECOND, 1);

        Date date = calendar.getTime();
        String dateStr = DEFAULT_SDF.get().format(date);
        return dateStr;
    }

    public static String getSpecifiedDayAfter(String specifiedDay, int after) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = DEFAULT_SDF.get().parse(specifiedDay);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        c.setTime(date);
        c.add(Calendar.DATE, after);

        return DEFAULT_SDF.get().format(c.getTime());
    }

    /**
     * Returns a Calendar in the default zone set to the parsed instant, or null after printing the
     * stack trace when parsing fails.
     */
    public static Calendar parseTime(String strTime) {
        try {
            Date date = DEFAULT_SDF.get().parse(strTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Date parse(String dateString) {
        try {
            return DEFAULT_SDF.get().parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    //日期的时分秒置为00:00:01
    public static String setHourMinSecondsTime(String stringTime){
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = DEFAULT_SDF.get().parse(stringTime);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        c.setTime(date);
        // Milliseconds are not reset, but this pattern has no millisecond field, so parsed values
        // already hold 0. An input at 15:30:20 comes out at 00:00:01 of the same day.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND,1);

        return DEFAULT_SDF.get().format(c.getTime());
    }

}
