/*
 * Formats, parses and compares dates as "yyyy-MM-dd" text through private helpers, and opens
 * DatePickerDialogs that report the chosen day through callback interfaces. format and parse make
 * a new SimpleDateFormat on each call, so callers share no formatter; parse gives null for
 * unreadable text, and the public comparisons return true in that case. The picker methods take
 * the month as Calendar.MONTH counts it.
 */
package com.my.remote.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date pickers and date arithmetic. Dates are "yyyy-MM-dd" text; months passed to the pickers
 * count from 0 as in Calendar.MONTH.
 */
public class TimeUtils {
    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * Writes only the day; the time of day in the Calendar is dropped.
     */
    private static String format(Calendar calendar) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Returns null instead of throwing, so callers must check for it.
     */
    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Midnight at the start of today, so a date equal to today does not count as before it.
     */
    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // 今天
    public static String getNowTime() {
        return format(Calendar.getInstance());
    }

    // 今天之后 month 个月的日期
    public static String getEndTime(int month) {
        // Calendar.add clamps the day to the end of a shorter month, e.g. the 31st plus one month
        // lands on the last day of a 30-day month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, month);
        return format(calendar);
    }

    /**
     * start plus day days, in the format start has ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"); "" when
     * start cannot be read.
     */
    public static String getEndTimeDay(String start, int day) {
        // Text longer than the 10 characters of "yyyy-MM-dd" is read with the minute pattern, so
        // the result has the same shape as the input.
        String pattern = start.trim().length() > 10 ? MINUTE : DAY;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(start.trim()));
            // Adding days carries into the next month or year, e.g. the 30th of a 30-day month
            // plus 3 days is the 3rd of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, day);
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            // Unreadable start text gives the empty string, not an exception.
            return "";
        }
    }

    // 日期早于今天返回true
    public static boolean getDate(String time) {
        Date date = parse(time);
        // Unreadable text counts as before today; today's date gives false and yesterday's gives
        // true.
        return date == null || date.before(today().getTime());
    }

    // 结束日期不晚于开始日期返回true
    public static boolean getDate(String start, String end) {
        Date startDate = parse(start);
        Date endDate = parse(end);
        if (startDate == null || endDate == null) {
            return true;
        }
        // Equal dates give true, as does an unreadable date on either side.
        return !endDate.after(startDate);
    }

    // 选择日期
    public static void getTime(Context context, int year, int month, int day, final TimeListener listener) {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // set changes only the date and leaves the hour as it was, but format drops the
                // time anyway.
                calendar.set(year, monthOfYear, dayOfMonth);
                listener.getTime(format(calendar));
            }
        }, year, month, day).show();
    }

    // 选择出生日期，不能晚于今天
    public static void getBirthTime(Context context, int year, int month, int day, final TimeListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                listener.getTime(format(calendar));
            }
        }, year, month, day);
        // Caps the picker at the present moment, so no day after today can be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Picker that opens num months after today and reports the date with the whole months from
     * today to it.
     */
    public static void showTime(Context context, int num, final TimeNumListener listener) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the day num months ahead; a negative num opens it in the past.
        calendar.add(Calendar.MONTH, num);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, monthOfYear, dayOfMonth);
                Calendar now = Calendar.getInstance();
                // Whole months from today: the month difference, less one when the picked day of
                // the month comes before today's. E.g. picking the 10th three months ahead, on the
                // 15th, gives 2.
                int months = (year - now.get(Calendar.YEAR)) * 12 + monthOfYear - now.get(Calendar.MONTH);
                if (dayOfMonth < now.get(Calendar.DAY_OF_MONTH)) {
                    months--;
                }
                // A day in the past would give 0 or a negative count, so it is reported as 0.
                listener.getTime(format(picked), Math.max(months, 0));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface TimeListener {
        void getTime(String time);
    }

    public interface TimeNumListener {
        void getTime(String time, int num);
    }
}
