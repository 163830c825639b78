/*
 * Formats timestamps with a pattern and classifies a timestamp against local calendar days: before
 * today, today, tomorrow, or later.
 */
package com.quavizo.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {


    /**
     * Sets each given field to zero in place on the passed calendar.
     */
    private static void clearCalendarFields(Calendar calendar, int... fields) {
        for (int field : fields) {
            calendar.set(field, 0);
        }
    }

    public static String formatTime(long timeStamp, String format) {
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(timeStamp));
    }

    public static int getDayOffsetFromToday(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        int[] fields = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND};
        clearCalendarFields(calendar, fields);
        long todayStartTime = calendar.getTimeInMillis();

        // Day boundaries are fixed 24-hour steps from today's local midnight.
        long tomorrowTime = todayStartTime + 24 * 3600 * 1000;
        long afterTomorrowTime = tomorrowTime + (24 * 3600 * 1000);
        // Returns -1 for any earlier time, 0 for today, 1 for tomorrow, and 2 for anything later.
        if (timeMillis < todayStartTime) {
            return -1;
        } else if (timeMillis >= todayStartTime && timeMillis < tomorrowTime) {
            return 0;
        } else if (timeMillis >= tomorrowTime && timeMillis < afterTomorrowTime) {
            return 1;
        } else {
            return 2;
        }

    }
}
