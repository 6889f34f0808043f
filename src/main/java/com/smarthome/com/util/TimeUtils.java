/*
 * Small Calendar-based date arithmetic in the device's default time zone.
 */
package com.smarthome.com.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间计算
 */
public class TimeUtils {

    /**
     * date plus hour hours and minute minutes (the end of a span that starts at date); the seconds
     * of date are kept.
     */
    public static Date addHourMinute(Date date, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into the next day, e.g. 23:30 plus 1 h 45 min gives 01:15 the
        // following day; negative values go back in time.
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        calendar.add(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * Today at hour:minute.
     */
    public static Date todayAt(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Starts from now and overwrites the clock fields, so the date is always today's.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * (end - start) in units of unitMillis (1000 gives seconds); negative when end is earlier.
     */
    public static long secondsBetween(Date end, Date start, int unitMillis) {
        // Integer division truncates toward zero: 2500 ms with a unit of 1000 gives 2, and -2500
        // gives -2. A unitMillis of 0 throws ArithmeticException.
        return (end.getTime() - start.getTime()) / unitMillis;
    }
}
