/*
 * Stand-in for DBFlow 4's Property (com.raizlabs.android.dbflow is not served): a column of a table, from
 * which conditions are made.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /** The condition column = value. */
    public Operator<T> eq(T value) {
        return new Operator<>(getQuery(), value);
    }
}
