package com.smarthome.com.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间计算
 */
public class TimeUtils {

    /**
     * The same day as date at hour:minute; the seconds of date are kept.
     */
    public static Date withHourMinute(Date date, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * Today at hour:minute.
     */
    public static Date todayAt(int hour, int minute) {
        return withHourMinute(new Date(), hour, minute);
    }

    /**
     * (end - start) in units of unitMillis (1000 gives seconds); negative when end is earlier.
     */
    public static long secondsBetween(Date end, Date start, int unitMillis) {
        return (end.getTime() - start.getTime()) / unitMillis;
    }
}
