package com.quavizo.app.db;

import com.quavizo.app.db.table.bipartition.BipartitionGameVo_Table;
import com.quavizo.app.db.table.message.MessageVo;
import com.quavizo.app.db.table.message.MessageVo_Table;
import com.quavizo.app.db.table.message.Migration1;
import com.quavizo.app.db.table.search.SearchGameVo_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The definition DBFlow's annotation processor would write for AppDatabase: its name, version,
 * tables, and Migration1, which runs when a database of an older version is opened.
 */
public final class AppDatabase_Database extends DatabaseDefinition {

    public AppDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new SearchGameVo_Table(this), holder);
        addModelAdapter(new BipartitionGameVo_Table(this), holder);
        addModelAdapter(new MessageVo_Table(this), holder);
        addMigration(AppDatabase.databaseVersion, new Migration1(MessageVo.class));
    }

    @Override
    public String getDatabaseName() {
        return AppDatabase.databaseName;
    }

    @Override
    public int getDatabaseVersion() {
        return AppDatabase.databaseVersion;
    }
}
