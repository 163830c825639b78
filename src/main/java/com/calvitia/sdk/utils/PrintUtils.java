/*
 * Turns Intents, Bundles, Cursors, ContentValues and JobParameters into readable multi-line text
 * for logging, and measures how many bytes Parcelables take when marshalled. toDebugString picks a
 * formatter by runtime type, and the Intent and JobParameters formatters reuse bundleToString for
 * their extras. Byte sizes come from ParcelableUtils.toBytes.
 */
package com.calvitia.sdk.utils;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Parcelable;

import com.calvitia.sdk.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

public class PrintUtils {
    private static String intentToString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        // Categories and component use their own toString; extras are expanded through
        // bundleToString.
        return "Intent {\naction = " + intent.getAction() + "\npackage = " + intent.getPackage() + "\ntype = " + intent.getType() + "\ndata = " + intent.getData() + "\ncomponent = " + intent.getComponent() + "\ncategorie = " + intent.getCategories() + "\nextras = " + bundleToString(intent.getExtras()) + "\n}";
    }

    private static String arrayToString(Object obj) {
        // Picks the Arrays.toString overload matching the array's runtime type; any other array,
        // such as Integer[] or int[][], falls through to the Object[] branch.
        return obj instanceof int[] ? Arrays.toString((int[]) obj) : obj instanceof float[] ? Arrays.toString((float[]) obj) : obj instanceof String[] ? Arrays.toString((String[]) obj) : obj instanceof long[] ? Arrays.toString((long[]) obj) : obj instanceof double[] ? Arrays.toString((double[]) obj) : obj instanceof byte[] ? Arrays.toString((byte[]) obj) : obj instanceof char[] ? Arrays.toString((char[]) obj) : obj instanceof short[] ? Arrays.toString((short[]) obj) : obj instanceof boolean[] ? Arrays.toString((boolean[]) obj) : Arrays.toString((Object[]) obj);
    }

    private static String cursorToString(Cursor cursor) {
        return appendCursor("", cursor);
    }

    private static String bundleToString(BaseBundle baseBundle) {
        if (baseBundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Bundle {\n");
        Set<String> keySet = baseBundle.keySet();
        if (!keySet.isEmpty()) {
            for (String str : keySet) {
                sb.append(str);
                sb.append(" = ");
                // Example: a bundle with a = 1 and b = int[]{2, 3} prints as Bundle {\na = 1, b =
                // [2, 3]\n}, in the bundle's key order.
                Object obj = baseBundle.get(str);
                if (obj instanceof int[]) {
                    sb.append(Arrays.toString((int[]) obj));
                } else if (obj instanceof float[]) {
                    sb.append(Arrays.toString((float[]) obj));
                } else if (obj != null && obj.getClass().isArray()) {
                    sb.append(arrayToString(obj));
                } else {
                    sb.append(obj);
                }
                sb.append(", ");
            }
            // Removes the trailing ", " left by the last entry; skipped for an empty bundle, which
            // prints as Bundle { followed by two line breaks and }.
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append("\n}");
        return sb.toString();
    }

    private static String jobParametersToString(JobParameters jobParameters) {
        return "JobParameters { jobId = " + jobParameters.getJobId() + ", extras = " + bundleToString(jobParameters.getExtras()) + "}";
    }

    private static String contentValuesToString(ContentValues contentValues) {
        return appendContentValues("", contentValues);
    }

    public static long getParcelableSize(Parcelable parcelable) {
        byte[] bytes;
        if (parcelable != null && (bytes = ParcelableUtils.toBytes(parcelable)) != null) {
            return bytes.length;
        }
        // -1 for a null Parcelable or a null byte array.
        return -1L;
    }

    public static long getParcelableArraySize(Parcelable[] parcelableArr) {
        long j = 0;
        for (Parcelable parcelable : parcelableArr) {
            // Null elements add -1 each: one 100-byte element plus one null sums to 99; a null
            // array throws NullPointerException.
            j += getParcelableSize(parcelable);
        }
        return j;
    }

    // Reads every public field but sums nothing; always returns 0
    public static long measureFieldSizes(Parcelable parcelable) {
        for (Field field : parcelable.getClass().getFields()) {
            field.getName();
            try {
                Object obj = field.get(parcelable);
                if (obj != null) {
                    if (obj instanceof String) {
                        int length = ((String) obj).getBytes().length;
                    } else if (!(obj instanceof Long) && !(obj instanceof Integer)) {
                        boolean isDouble = obj instanceof Double;
                    }
                }
            } catch (Exception e) {
                // A field that can't be read is logged and the loop moves on to the next field.
                AppLogger.warn(field.getName() + " length failed -> " + e.getMessage());
            }
        }
        return 0L;
    }

    public static String toDebugString(Object obj) {
        try {
            if (obj == null) {
                return "null";
            }
            if (obj instanceof Intent) {
                return intentToString((Intent) obj);
            }
            if (obj instanceof BaseBundle) {
                return bundleToString((BaseBundle) obj);
            }
            if (obj instanceof Cursor) {
                return cursorToString((Cursor) obj);
            }
            if (obj instanceof ContentValues) {
                return contentValuesToString((ContentValues) obj);
            }
            if (obj instanceof JobParameters) {
                return jobParametersToString((JobParameters) obj);
            }
            return String.valueOf(obj);
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    public static String appendContentValues(String str, ContentValues contentValues) {
        StringBuilder sb = new StringBuilder(str);
        // Each key goes on its own line after the prefix str, as key = value.
        for (String str2 : contentValues.keySet()) {
            sb.append("\n");
            sb.append(str2);
            sb.append(" = ");
            sb.append(contentValues.get(str2));
        }
        return sb.toString();
    }

    public static String appendCursor(String str, Cursor cursor) {
        StringBuilder sb = new StringBuilder(str);
        if (cursor == null) {
            // A null cursor appends " null" to the prefix.
            sb.append(" null");
        } else {
            // Reads from the cursor's current position to its end and leaves it there, so a caller
            // that reuses the cursor must move it back first; a cursor already past its last row
            // adds nothing.
            while (cursor.moveToNext()) {
                int columnCount = cursor.getColumnCount();
                for (int i = 0; i < columnCount; i++) {
                    sb.append("\n");
                    sb.append(cursor.getColumnName(i));
                    sb.append(" = ");
                    sb.append(cursor.getString(i));
                }
            }
        }
        return sb.toString();
    }
}
