/*
 * Stand-in for DBFlow 4's FlowManager (com.raizlabs.android.dbflow is not served): init(Context) loads the
 * app's GeneratedDatabaseHolder, which registers each database and its tables; getModelAdapter finds a table.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static final String DATABASE_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;
    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /** Registers the app's databases; a second call (a new Application) closes the databases opened before. */
    public static synchronized void init(Context context) {
        if (databaseHolder != null) {
            databaseHolder.close();
        }
        FlowManager.context = context.getApplicationContext();
        try {
            databaseHolder = (DatabaseHolder) Class.forName(DATABASE_HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No database holder " + DATABASE_HOLDER, e);
        }
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return context;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = databaseHolder == null ? null : (ModelAdapter<T>) databaseHolder.modelAdapters.get(table);
        if (adapter == null) {
            throw new IllegalArgumentException(table.getName() + " is not a table of any database, or FlowManager.init(Context) was not called");
        }
        return adapter;
    }
}
