package org.litepal.crud;

import android.content.ContentValues;

import com.google.gson.Gson;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base (not served): save() adds the model as a new row, or rewrites its
 * row once it has one; delete() removes the row.
 */
public class LitePalSupport {

    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean save() {
        ContentValues values = new ContentValues();
        values.put("class", getClass().getName());
        values.put("json", new Gson().toJson(this));
        if (baseObjId > 0) {
            return LitePal.getDatabase().update("models", values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = LitePal.getDatabase().insert("models", null, values);
        return baseObjId != -1;
    }

    public int delete() {
        int rows = LitePal.getDatabase().delete("models", "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
