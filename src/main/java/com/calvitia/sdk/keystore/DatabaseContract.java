package com.calvitia.sdk.keystore;

/**
 * The columns of the "keystore" table (DatabaseSchema.KeystoreTable creates them).
 */
public final class DatabaseContract {

    public enum KeystoreTable {
        ALIAS("alias"),
        UID("uid"),
        PACKAGE_NAME("package_name");

        public final String name;

        KeystoreTable(String name) {
            this.name = name;
        }
    }
}
