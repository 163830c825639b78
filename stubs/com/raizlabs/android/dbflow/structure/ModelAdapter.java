/*
 * Stand-in for DBFlow 4's ModelAdapter (com.raizlabs.android.dbflow is not served): what a table adapter
 * (the app's *_Table classes) tells about its table, and save/update/delete of one row through its
 * ModelSaver.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    private synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    /** Inserts the row, or updates it when it exists. */
    public boolean save(T model) {
        return getModelSaver().save(model);
    }

    public boolean update(T model) {
        return getModelSaver().update(model);
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model);
    }

    public abstract Property getProperty(String columnName);

    public abstract Class<T> getModelClass();

    public abstract void bindToContentValues(ContentValues contentValues, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    /** Binds the columns of getInsertStatementQuery() from index start + 1 on. */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToInsertValues(ContentValues contentValues, T model);

    /** Binds the columns of getCompiledStatementQuery(). */
    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract Number getAutoIncrementingId(T model);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract ModelSaver<T> createSingleModelSaver();

    public abstract T newInstance();

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract IProperty[] getAllColumnProperties();

    public abstract String getUpdateStatementQuery();

    public abstract String getAutoIncrementingColumnName();

    /** The INSERT of every column, the primary key included. */
    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getTableName();

    public abstract String getDeleteStatementQuery();

    /** The INSERT that leaves out the auto-increment key. */
    public abstract String getInsertStatementQuery();
}
