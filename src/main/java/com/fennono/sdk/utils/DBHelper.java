package com.fennono.sdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennono.sdk.model.AppItemEnhance;

import java.util.ArrayList;
import java.util.List;

/**
 * The 32-bit companion's apps, one row per package, in SQLite.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "app_item";

    public DBHelper(Context context) {
        super(context, "fennono_32bit_apps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (package_name TEXT PRIMARY KEY, is_ext32 INTEGER, is_override INTEGER,"
                + " last_update_time INTEGER, apk_path TEXT, app_name TEXT, version_code INTEGER, version_name TEXT,"
                + " icon_uri TEXT, icon_ext_uri TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<AppItemEnhance> getAll() {
        return query(null, null);
    }

    /** Adds the app, or replaces the row of the same package. */
    public void insert(AppItemEnhance item) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, values(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes the app over the row of its package. */
    public void update(AppItemEnhance item) {
        getWritableDatabase().update(TABLE, values(item), "package_name = ?", new String[]{item.getPackageName()});
    }

    /** Removes the row of the package. */
    public void delete(String packageName) {
        getWritableDatabase().delete(TABLE, "package_name = ?", new String[]{packageName});
    }

    public boolean existsByPackageName(String packageName) {
        return getByPackageName(packageName) != null;
    }

    /** Null when the package has no row. */
    public AppItemEnhance getByPackageName(String packageName) {
        List<AppItemEnhance> items = query("package_name = ?", new String[]{packageName});
        return items.isEmpty() ? null : items.get(0);
    }

    /** Whether installing the package overrides one stored before. */
    public boolean hasOverride(String packageName) {
        return existsByPackageName(packageName);
    }

    private List<AppItemEnhance> query(String selection, String[] args) {
        List<AppItemEnhance> items = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "last_update_time DESC")) {
            while (c.moveToNext()) {
                items.add(new AppItemEnhance(c.getInt(c.getColumnIndexOrThrow("is_ext32")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("is_override")) != 0,
                        c.getLong(c.getColumnIndexOrThrow("last_update_time")),
                        c.getString(c.getColumnIndexOrThrow("apk_path")),
                        c.getString(c.getColumnIndexOrThrow("app_name")),
                        c.getString(c.getColumnIndexOrThrow("package_name")),
                        c.getLong(c.getColumnIndexOrThrow("version_code")),
                        c.getString(c.getColumnIndexOrThrow("version_name")),
                        c.getString(c.getColumnIndexOrThrow("icon_uri")),
                        c.getString(c.getColumnIndexOrThrow("icon_ext_uri"))));
            }
        }
        return items;
    }

    private static ContentValues values(AppItemEnhance item) {
        ContentValues v = new ContentValues();
        v.put("package_name", item.getPackageName());
        v.put("is_ext32", item.isExt32() ? 1 : 0);
        v.put("is_override", item.isOverride() ? 1 : 0);
        v.put("last_update_time", item.getLastUpdateTime());
        v.put("apk_path", item.getApkPath());
        v.put("app_name", item.getAppName());
        v.put("version_code", item.getVersionCode());
        v.put("version_name", item.getVersionName());
        v.put("icon_uri", item.getIconUri());
        v.put("icon_ext_uri", item.getIconExtUri());
        return v;
    }
}
