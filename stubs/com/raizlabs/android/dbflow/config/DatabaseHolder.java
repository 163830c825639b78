/*
 * Stand-in for DBFlow 4's DatabaseHolder (com.raizlabs.android.dbflow is not served): the tables of the
 * app's databases, by model class. The app's GeneratedDatabaseHolder fills it.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {

    final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    void close() {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            adapter.getDatabaseDefinition().close();
        }
    }
}
