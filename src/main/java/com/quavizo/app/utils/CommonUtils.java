package com.quavizo.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Small helpers the screens share: the clipboard and time formats. */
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
}
