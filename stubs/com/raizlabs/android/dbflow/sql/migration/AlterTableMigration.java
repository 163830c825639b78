/*
 * Stand-in for DBFlow 4's AlterTableMigration (com.raizlabs.android.dbflow is not served): changes one
 * registered table with ALTER TABLE. No caller gives it a change (a column to add, a new name), so
 * migrate has no statement to run; onPreMigrate finds the table and fails if it is not registered.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AlterTableMigration<T> implements Migration {

    private final Class<T> table;

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    @Override
    public void onPreMigrate() {
        FlowManager.getModelAdapter(table);
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        // No change was given: nothing to alter.
    }
}
