/*
 * Stand-in for DBFlow 4's SQLite (com.raizlabs.android.dbflow is not served): where queries start.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /** SELECT of the given columns, or of all columns when none is given. */
    public static Select select(IProperty... properties) {
        return new Select("SELECT " + columns(properties));
    }

    /** SELECT COUNT of the given columns' values, or of the rows when none is given. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select("SELECT COUNT(" + columns(properties) + ")");
    }

    public static Delete delete() {
        return new Delete();
    }

    private static String columns(IProperty... properties) {
        if (properties.length == 0) {
            return "*";
        }
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ",").append(property.getQuery());
        }
        return columns.toString();
    }
}
