/*
 * Stand-in for DBFlow 4's DatabaseDefinition (com.raizlabs.android.dbflow is not served): one SQLite database
 * file "<name>.db" at a version. Opening it creates the tables that are missing; an upgrade from version
 * v runs, in order, the migrations added for the versions above v up to the current one.
 */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {

    private final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private final Map<Integer, List<Migration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper openHelper;
    private DatabaseWrapper database;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected void addModelAdapter(ModelAdapter<?> modelAdapter, DatabaseHolder holder) {
        modelAdapters.add(modelAdapter);
        holder.modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected void addMigration(int version, Migration migration) {
        migrations.computeIfAbsent(version, v -> new ArrayList<>()).add(migration);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            openHelper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(new DatabaseWrapper(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    DatabaseWrapper wrapper = new DatabaseWrapper(db);
                    createTables(wrapper);
                    for (Map.Entry<Integer, List<Migration>> entry : migrations.entrySet()) {
                        if (entry.getKey() > oldVersion && entry.getKey() <= newVersion) {
                            for (Migration migration : entry.getValue()) {
                                migration.onPreMigrate();
                                migration.migrate(wrapper);
                            }
                        }
                    }
                }
            };
            database = new DatabaseWrapper(openHelper.getWritableDatabase());
        }
        return database;
    }

    private void createTables(DatabaseWrapper wrapper) {
        for (ModelAdapter<?> adapter : modelAdapters) {
            wrapper.execSQL(adapter.getCreationQuery());
        }
    }

    synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
            database = null;
        }
    }
}
