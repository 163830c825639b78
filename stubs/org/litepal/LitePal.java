package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal (not served): models kept in an SQLite database, one row a model, its fields as
 * JSON under its class name. initialize() opens the database.
 */
public class LitePal {

    private static final Gson GSON = new Gson();
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static SQLiteDatabase getDatabase() {
        SQLiteDatabase db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS models (id INTEGER PRIMARY KEY AUTOINCREMENT, class TEXT, json TEXT)");
        return db;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery("SELECT json FROM models WHERE class = ? ORDER BY id", new String[]{modelClass.getName()})) {
            while (cursor.moveToNext()) {
                models.add(GSON.fromJson(cursor.getString(0), modelClass));
            }
        }
        return models;
    }
}
