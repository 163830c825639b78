/*
 * Converts a millisecond duration into a label of whole days and hours, dropping leftover minutes.
 */
package com.quavizo.app.utils;

public class TimeDiffToDayHourUtil {

    private static final long ONE_DAY_MILLIS = 24 * 3600 * 1000;

    private static final long ONE_HOUR_MILLIS = 3600 * 1000;

    /**
     * 根据时间差值 毫秒 转换为 天-时
     */
    public static String formatDaysAndHours(long diff) {
        return formatDurationDaysHours(diff, false);
    }

    public static String formatDurationDaysHours(long duration, boolean isRemoveSpace) {
        try {
            long days = duration / ONE_DAY_MILLIS;
            // The remainder after whole days is truncated to hours; e.g. 90,000,000 ms gives 1 day
            // and 1 hour.
            long hours = (duration % ONE_DAY_MILLIS) / ONE_HOUR_MILLIS;

            return String.format("%s%d天%d时",
                    (isRemoveSpace ? "" : ""),
                    days, hours);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback returned only if formatting throws.
        return "0-0";
    }

}
