package com.quavizo.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Small helpers the screens share: the clipboard, counts and time formats. */
public class CommonUtils {

    /** Puts the text on the clipboard; false when there is no text or no clipboard. */
    public static boolean copyToClipboard(Context context, String text) {
        if (context == null || text == null || text.isEmpty()) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static boolean copyString(Context context, String text) {
        return copyToClipboard(context, text);
    }

    /** A time in milliseconds in the given pattern. */
    public static String formatTimeStamp(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern) {
        return formatTimeStamp(millis, pattern);
    }

    /** The clock time of a moment, e.g. "10:30". */
    public static String formatTime(long millis) {
        return formatTimeStamp(millis, "HH:mm");
    }

    public static String formatOnlineTime(long millis) {
        return formatTime(millis);
    }

    /** A count for display: 12345 gives "1.2万". */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }

    public static String formatPlayCount(long count) {
        return formatCount(count);
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    /** A decimal with at most two places and no needless zeros, as "#.##" writes it: 0.5 gives ".5", 1.25 "1.25", 3.0 "3". */
    public static String formatNumber(double value) {
        String text = new java.text.DecimalFormat("0.##", java.text.DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        return text.startsWith("0.") ? text.substring(1) : text;
    }

    /** Days from today to the day of the moment: 0 today, 1 tomorrow, -1 yesterday. */
    public static int getDayOffset(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        int offset = 0;
        while (day.get(Calendar.YEAR) != today.get(Calendar.YEAR) || day.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
            int step = day.before(today) ? 1 : -1;
            day.add(Calendar.DAY_OF_YEAR, step);
            offset -= step;
        }
        return offset;
    }

    public static int getDayDiff(long millis) {
        return getDayOffset(millis);
    }

    public static int getDaysFromToday(long millis) {
        return getDayOffset(millis);
    }

    public static String formatDate(long millis, String pattern) {
        return formatTimeStamp(millis, pattern);
    }
}
