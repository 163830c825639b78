package com.calvitia.sdk.provider;

/**
 * The tables of the provider database, with the columns that ProviderContract also lists; held
 * here so that the database opens without the provider's authority, which needs LiteConfig.
 */
public final class DatabaseSchema {

    public static final class Column {
        public final String name;
        public final String definition;

        Column(String name, String type) {
            this.name = name;
            this.definition = name + " " + type;
        }

        /** The bare name, so a column concatenated into SQL gives its name. */
        @Override
        public String toString() {
            return name;
        }
    }

    public interface PackageTable {
        Column packageNameUniqueColumn = new Column("package_name", "TEXT UNIQUE NOT NULL");
        Column packageColumn = new Column("package", "BLOB");
        Column packageSettingColumn = new Column("package_setting", "BLOB");
        Column uidColumn = new Column("uid", "INTEGER");
        Column sharedUserIdColumn = new Column("shared_user_id", "TEXT");
        Column referrerColumn = new Column("referrer", "TEXT");
        Column structVersionsColumn = new Column("struct_versions", "TEXT");
        Column packageSettingJsonColumn = new Column("package_setting_json", "TEXT");
        Column sdkIntKeyColumn = new Column("sdk_int_key", "TEXT");
    }

    public interface PermissionTable {
        Column packageNameColumn = new Column("package_name", "TEXT NOT NULL");
        Column permissionColumn = new Column("permission", "TEXT NOT NULL");
        Column permissionResultColumn = new Column("permission_result", "INTEGER");
    }

    public interface KeystoreTable {
        Column uidColumn = new Column("uid", "INTEGER");
        Column aliasColumn = new Column("alias", "TEXT");
        Column packageNameColumn = new Column("package_name", "TEXT");
    }
}
