/*
 * Alter-table migration for MessageVo that passes the table class through and adds no
 * pre-migration steps.
 */
package com.quavizo.app.db.table.message;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration1 extends AlterTableMigration<MessageVo> {

    public Migration1(Class<MessageVo> table) {

        super(table);

    }



    @Override

    public void onPreMigrate() {

        super.onPreMigrate();

    }

}
