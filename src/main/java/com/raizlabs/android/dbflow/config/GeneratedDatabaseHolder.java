package com.raizlabs.android.dbflow.config;

import com.quavizo.app.db.AppDatabase_Database;

/**
 * The holder DBFlow's annotation processor would write for this app, which FlowManager.init loads:
 * the app's one database, AppDatabase.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new AppDatabase_Database(this);
    }
}
