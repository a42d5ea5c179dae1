/*
 * Parses and formats "yyyy-MM-dd" through one private helper pair, then builds on it: millis of a
 * day, weekday names, whole days from today, age in full years and an mm:ss countdown.
 */
package com.selrozo.ngariandroidgz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app sends and shows them ("yyyy-MM-dd"), weekdays, ages, day counts and the
 * remaining pay time.
 */
public class TimeUtil {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static SimpleDateFormat format() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    private static Date parse(String date) {
        try {
            // Null and unparseable input both give null, which the callers below turn into 0 or
            // "".
            return date == null ? null : format().parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Millis of a "yyyy-MM-dd" date, 0 when it does not parse. */
    public static long getTime(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime();
    }

    /** A remaining time in millis as minutes and seconds, e.g. 754000 gives "12:34". */
    public static String getTime(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 3725000 millis gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getTimeFromDate(Date date) {
        return format().format(date);
    }

    /** Weekday of a "yyyy-MM-dd" date ("周一"), "" when it does not parse. */
    public static String getDayOfWeek(String date) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes WEEK, which starts
        // with 周日.
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Days from today to a "yyyy-MM-dd" date: 3 for three days ahead, negative when past. */
    public static int daysBetween(String date) {
        Date d = parse(date);
        if (d == null) {
            return 0;
        }
        // Formatting now and parsing it back gives the millis of today's midnight, so the time of
        // day does not count.
        long today = getTime(getTimeFromDate(new Date()));
        // Rounding to the nearest day keeps the result whole when the gap is not an exact multiple
        // of 24 hours, e.g. 71 hours gives 3.
        return Math.round((d.getTime() - today) / (24f * 60 * 60 * 1000));
    }

    /** Full years since a "yyyy-MM-dd" birth date, "" when it does not parse. */
    public static String getAge(String birthdate) {
        Date d = parse(birthdate);
        if (d == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(d);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Month * 100 + day orders dates within a year: a birthday at month index 5, day 20 gives
        // 520, and today at 519 is still before it, so one year is taken off.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return String.valueOf(age);
    }
}
