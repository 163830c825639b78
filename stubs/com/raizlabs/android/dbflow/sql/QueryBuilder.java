/*
 * Stand-in for DBFlow 4's QueryBuilder (com.raizlabs.android.dbflow is not served): quoting of names.
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** The name in backticks, unless it is in them already. */
    public static String quoteIfNeeded(String name) {
        if (name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
