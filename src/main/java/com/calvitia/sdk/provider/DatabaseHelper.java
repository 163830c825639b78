package com.calvitia.sdk.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvitia.sdk.provider.DatabaseSchema.Column;

/**
 * Opens the engine's database and creates its tables (packages, permissions, keystore aliases)
 * from the columns in DatabaseSchema.
 */
class DatabaseHelper extends SQLiteOpenHelper {

    private static final String NAME = "calvitia_provider.db";
    private static final int VERSION = 1;

    DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable("packages",
                DatabaseSchema.PackageTable.packageNameUniqueColumn, DatabaseSchema.PackageTable.packageColumn,
                DatabaseSchema.PackageTable.packageSettingColumn, DatabaseSchema.PackageTable.uidColumn,
                DatabaseSchema.PackageTable.sharedUserIdColumn, DatabaseSchema.PackageTable.referrerColumn,
                DatabaseSchema.PackageTable.structVersionsColumn, DatabaseSchema.PackageTable.packageSettingJsonColumn,
                DatabaseSchema.PackageTable.sdkIntKeyColumn));
        db.execSQL(createTable("permissions",
                DatabaseSchema.PermissionTable.packageNameColumn, DatabaseSchema.PermissionTable.permissionColumn,
                DatabaseSchema.PermissionTable.permissionResultColumn));
        db.execSQL(createTable("keystore",
                DatabaseSchema.KeystoreTable.uidColumn, DatabaseSchema.KeystoreTable.aliasColumn,
                DatabaseSchema.KeystoreTable.packageNameColumn));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String createTable(String table, Column... columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (")
                .append("id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Column column : columns) {
            sql.append(", ").append(column.definition);
        }
        return sql.append(')').toString();
    }
}
