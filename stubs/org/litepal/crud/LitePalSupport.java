package org.litepal.crud;

import android.content.ContentValues;

import com.google.gson.Gson;

import org.litepal.LitePal;

/** Stand-in for LitePal's model base (not served): save() adds the model as a new row. */
public class LitePalSupport {

    public boolean save() {
        ContentValues values = new ContentValues();
        values.put("class", getClass().getName());
        values.put("json", new Gson().toJson(this));
        return LitePal.getDatabase().insert("models", null, values) != -1;
    }
}
