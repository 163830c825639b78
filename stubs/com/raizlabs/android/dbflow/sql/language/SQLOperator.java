/*
 * Stand-in for DBFlow 4's SQLOperator (com.raizlabs.android.dbflow is not served): a condition of a WHERE.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /** Appends the condition to the query, with a ? for each value, and the values to bindArgs. */
    void appendConditionToQuery(StringBuilder query, List<Object> bindArgs);
}
