/*
 * Stand-in for DBFlow 4's Operator (com.raizlabs.android.dbflow is not served): column = value, the value
 * passed as a parameter (a null value: column IS NULL).
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> bindArgs) {
        if (value == null) {
            query.append(column).append(" IS NULL");
        } else {
            query.append(column).append("=?");
            bindArgs.add(value);
        }
    }
}
