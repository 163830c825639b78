/*
 * Copies and converts database results: ContentValues into a new instance, and cursor rows into a
 * MatrixCursor, JSON or readable text. Cell values are chosen by the type codes from
 * Cursor.getType. Every cursor walk uses moveToNext from the cursor's current position, so only
 * rows after that position are read, and the cursor is left past its last row.
 */
package com.calvitia.sdk.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseUtils {
    /**
     * null gives null; otherwise every key of the source goes into a new ContentValues through
     * putAll.
     */
    public static ContentValues copyContentValues(ContentValues values) {
        if (values != null) {
            ContentValues dist = new ContentValues();
            dist.putAll(values);
            return dist;
        }
        return null;
    }

    @Deprecated
    public static Cursor copyCursor(Cursor cursor) {
        if (cursor != null) {
            MatrixCursor matrixCursor = null;
            try {
                matrixCursor = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
                while (cursor.moveToNext()) {
                    int columnCount = cursor.getColumnCount();
                    Object[] objects = new Object[columnCount];
                    for (int i = 0; i < columnCount; i++) {
                        objects[i] = getCursorValue(cursor, i);
                    }
                    matrixCursor.addRow(objects);
                }
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }finally {
                cursor.requery();
            }
            return matrixCursor;
        }
        return null;
    }

    /**
     * The codes match Cursor.FIELD_TYPE_*: 3 is string, 1 integer, 2 float and 4 blob. Null (0)
     * and any other code give null.
     */
    public static Object getCursorValue(Cursor cursor, int index) {
        int type = cursor.getType(index);
        if (3 == type){
            return cursor.getString(index);
        }else if (1 == type){
            long aLong = cursor.getLong(index);
            // The range check narrows to int and widens back, so both branches return a boxed Long
            // with the same value; for example, 5 gives 5L.
            if (aLong >= -2147483648 && aLong <= 2147483647){
                return (long) (int) aLong;
            }
            return aLong;
        }else if (2 == type){
            // getDouble keeps a stored double at full precision.
            return cursor.getDouble(index);
        }else if (4 == type){
            return cursor.getBlob(index);
        }else {
            return null;
        }
    }

    /**
     * Only string, integer and float columns are written; null and blob columns are left out.
     * Floats are read with getFloat, so they carry float precision. A failure on one column is
     * printed, and the other columns are still added.
     */
    public static JSONObject cursorRowToJson(Cursor cursor) {
        JSONObject jsonObject = new JSONObject();
        for (String str : cursor.getColumnNames()) {
            int columnIndex = cursor.getColumnIndex(str);
            if (columnIndex != -1) {
                int type = cursor.getType(columnIndex);
                try {
                    if (3 == type) {
                        jsonObject.putOpt(str, cursor.getString(columnIndex));
                    } else if (1 == type) {
                        jsonObject.putOpt(str, cursor.getLong(columnIndex));
                    } else if (2 == type) {
                        jsonObject.putOpt(str, cursor.getFloat(columnIndex));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * null gives null, and any exception while reading rows is printed and yields null rather than
     * a partial array.
     */
    public static JSONArray cursorToJsonArray(Cursor cursor) {
        if (cursor != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                while (cursor.moveToNext()) {
                    jsonArray.put(cursorRowToJson(cursor));
                }
                return jsonArray;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static String contentValuesToString(ContentValues contentValues){
        return appendContentValues("", contentValues);
    }

    public static String cursorToString(Cursor cursor){
        return appendCursor("", cursor);
    }
    
    /**
     * contentValues must not be null. Each entry adds a line "key = value" after the given prefix;
     * for example, prefix "v" and {a=1} give "v\na = 1".
     */
    public static String appendContentValues(String log, ContentValues contentValues) {
        StringBuilder sb = new StringBuilder(log);
        for (String str2 : contentValues.keySet()) {
            sb.append("\n");
            sb.append(str2);
            sb.append(" = ");
            sb.append(contentValues.get(str2));
        }
        return sb.toString();
    }

    /**
     * A null cursor appends " null". Otherwise every column of each remaining row adds a line
     * "name = value", read with getString.
     */
    public static String appendCursor(String log, Cursor cursor) {
        StringBuilder sb = new StringBuilder(log);
        if (cursor == null) {
            sb.append(" null");
        } else {
            while (cursor.moveToNext()) {
                int length = cursor.getColumnCount();
                for (int i = 0; i < length; i++) {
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
