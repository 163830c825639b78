/*
 * Stand-in for DBFlow 4's Migration (com.raizlabs.android.dbflow is not served): a step that a database
 * runs when it is upgraded to the version the step was added for.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);
}
