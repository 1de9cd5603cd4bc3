package com.dalnoria.thinkbigadmin.uitls;

import com.dalnoria.thinkbigadmin.base.DataString;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Helpers for "yyyy-MM-dd" date strings.
 */
public class MyTimeUtils {

    /**
     * A day with a daylight-saving change is an hour longer or shorter than this, so a span
     * divided by it can leave a fraction.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * A new SimpleDateFormat on every call, as one instance must not be shared between threads. It
     * is lenient, so "2024-02-30" rolls into March, and it ignores text after the date.
     */
    private static Date parse(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }

    /**
     * The date that lies days after date (before it when negative), e.g. ("2024-03-01", -1) gives
     * "2024-02-29".
     */
    public static String getListDate(String date, int days) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date));
        // Calendar carries the change into month and year, leap days included, e.g. ("2024-12-31",
        // 1) gives "2025-01-01".
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * Days from start to end, negative when end is earlier; 0 when either cannot be parsed.
     */
    public static int dateDiff(String start, String end) {
        try {
            // Rounding absorbs the hour a daylight-saving change adds or removes.
            return (int) Math.round((parse(end).getTime() - parse(start).getTime()) / (double) DAY_MILLIS);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True when date is the same day as base or later; false when either cannot be parsed.
     */
    public static boolean timeCompare(String base, String date) {
        try {
            return !parse(date).before(parse(base));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The day of month as two digits, e.g. "07".
     */
    public static String getDay(String date) {
        return format(date, "dd");
    }

    /**
     * The weekday as DataString gives it, e.g. "一" for a Monday.
     */
    public static String getWeek(String date) {
        return new DataString().getWeek(date);
    }

    /**
     * The shown form "dd/MM/yyyy"; a string that cannot be parsed comes back unchanged.
     */
    public static String getData(String date) {
        return format(date, "dd/MM/yyyy");
    }

    /**
     * Same as getData.
     */
    public static String getHKDate(String date) {
        return getData(date);
    }

    /**
     * Callers get the input back unformatted when it cannot be parsed, so the result may not be in
     * pattern's form.
     */
    private static String format(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).format(parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
