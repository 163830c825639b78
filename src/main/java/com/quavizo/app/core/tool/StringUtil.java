/*
 * Static, null-tolerant string helpers: equality checks, a human-readable file size, trimming a
 * URL to its first path segment, and blank or empty tests. The helpers share no state.
 */
package com.quavizo.app.core.tool;

import java.text.DecimalFormat;

public class StringUtil {

    public static boolean isEqualOrSame(String value1, String value2) {
        // The same reference, including two nulls, returns true. Otherwise isEqual returns false
        // when value1 is null.
        if(value1 == value2){
            return true;
        }
        return isEqual(value1, value2);
    }

    public static boolean isEqual(String value1, String value2){
        if(value1 == null){
            return false;
        }
        return value1.equals(value2);
    }

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("###.00");
        // Each unit step divides by 1024. For example, 512 gives "512bytes" and 1536 gives
        // "1.50KB". Sizes of 1024^4 bytes or more give "error".
        return size < 1024L ? size + "bytes" : (size < 1048576L ? df.format((float)size / 1024.0F) + "KB" : (size < 1073741824L ? df.format((float)size / 1024.0F / 1024.0F) + "MB" : (size < 1099511627776L ? df.format((float)size / 1024.0F / 1024.0F / 1024.0F) + "GB" : "error")));
    }

    public static String trimToFirstPathSegment(String path) {
        int i = path.indexOf("://");
        String prefix = "";
        if (i != -1) {
            prefix = path.substring(0, i + 3);
            path = path.substring(i + 3);
        }

        i = path.indexOf("/");
        if (i != -1) {
            path = path.substring(0, i + 1);
        }

        return prefix + path;
    }

    public static String trimValue(String value) {
        return trimToEmpty(value);
    }

    public static boolean isBlank(String value) {
        return null == value || value.trim().length() == 0;
    }

    public static boolean isNullOrEmpty(String value) {
        // The literal "null" in any case also counts as empty. A whitespace-only string does not
        // count as empty here, unlike in isBlank.
        boolean result = null == value || value.length() == 0 || value.equalsIgnoreCase("null") || value.isEmpty() || value.equals("");
        return result;
    }

    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }
}
