package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal (not served): models kept in an SQLite database, one row a model, its fields as
 * JSON under its class name. initialize() opens the database.
 */
public class LitePal {

    private static final Gson GSON = new Gson();
    private static Context context;
    private static SQLiteDatabase db;

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        db = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS models (id INTEGER PRIMARY KEY AUTOINCREMENT, class TEXT, json TEXT)");
        }
        return db;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, "", new String[]{modelClass.getName()});
    }

    /** The model stored under that id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> models = query(modelClass, " AND id = ?", new String[]{modelClass.getName(), String.valueOf(id)});
        return models.isEmpty() ? null : models.get(0);
    }

    private static <T> List<T> query(Class<T> modelClass, String condition, String[] args) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery("SELECT id, json FROM models WHERE class = ?" + condition + " ORDER BY id", args)) {
            while (cursor.moveToNext()) {
                T model = GSON.fromJson(cursor.getString(1), modelClass);
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).assignBaseObjId(cursor.getLong(0));
                }
                models.add(model);
            }
        }
        return models;
    }
}
