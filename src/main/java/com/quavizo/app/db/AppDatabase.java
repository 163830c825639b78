/*
 * Holds the database name and schema version as shared constants.
 */
package com.quavizo.app.db;

public class AppDatabase {

    public static final String databaseName = "AppDatabase";
    public static final int databaseVersion = 3;
}
