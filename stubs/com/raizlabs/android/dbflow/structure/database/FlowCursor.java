/*
 * Stand-in for DBFlow 4's FlowCursor (com.raizlabs.android.dbflow is not served): reads a column by name,
 * giving 0 or null where the column is missing or its value is NULL.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean hasValue(int index) {
        return index != -1 && !isNull(index);
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getInt(index) : 0;
    }

    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getLong(index) : 0L;
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getString(index) : null;
    }
}
