/*
 * Stand-in for DBFlow 4's From/Where (com.raizlabs.android.dbflow is not served): a SELECT or DELETE on one
 * table, its WHERE conditions (values passed as parameters) and ORDER BY, run on the table's database.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    private final String statement;
    private final ModelAdapter<T> adapter;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<OrderBy> orderBys = new ArrayList<>();

    From(String statement, Class<T> table) {
        this.statement = statement;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    /** Adds conditions, all of which a row has to meet. */
    public From<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
        return this;
    }

    public From<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    private String getQuery(List<Object> bindArgs, String limit) {
        StringBuilder query = new StringBuilder(statement).append(" FROM ").append(adapter.getTableName());
        if (!conditions.isEmpty()) {
            conditions.appendConditionToQuery(query.append(" WHERE "), bindArgs);
        }
        for (int i = 0; i < orderBys.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i).getQuery());
        }
        return query.append(limit).toString();
    }

    private FlowCursor query(DatabaseWrapper database, String limit) {
        List<Object> bindArgs = new ArrayList<>();
        String query = getQuery(bindArgs, limit);
        String[] selectionArgs = new String[bindArgs.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(bindArgs.get(i));
        }
        return database.rawQuery(query, selectionArgs);
    }

    private DatabaseWrapper getDatabase() {
        return adapter.getDatabaseDefinition().getWritableDatabase();
    }

    /** The rows, in the given order; an empty list when none matches. */
    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(getDatabase(), "")) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /** The first row, or null when none matches. */
    public T querySingle() {
        try (FlowCursor cursor = query(getDatabase(), " LIMIT 1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    /** Whether a row matches (for a SELECT COUNT: whether the count is above 0). */
    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database, "")) {
            return cursor.moveToFirst() && (!statement.startsWith("SELECT COUNT(") || cursor.getLong(0) > 0);
        }
    }

    /** Runs a statement that changes rows (a DELETE). */
    public void execute() {
        List<Object> bindArgs = new ArrayList<>();
        String query = getQuery(bindArgs, "");
        getDatabase().execSQL(query, bindArgs.toArray());
    }
}
