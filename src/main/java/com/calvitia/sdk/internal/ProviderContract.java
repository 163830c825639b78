package com.calvitia.sdk.internal;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.SparseArray;

import com.calvitia.sdk.context.MainPackageEnvironment;

/**
 * Paths and match codes for the "<main package>.calvitia.provider" authority, plus the column
 * definitions of its tables.
 */
public final class ProviderContract {

    public static final String packagesPath = "packages";
    public static final int packagesCode = 1;
    public static final String permissionsPath = "permissions";
    public static final int permissionsCode = 2;
    public static final String userPath = "user";
    public static final int userCode = 3;
    public static final String keystorePath = "keystore";
    public static final int keystoreCode = 4;
    // Branch counters: counterA stays even and counterB odd, so the guarded throws below are never reached.
    private static int counterB;

    private static UriMatcher uriMatcher;

    /**
     * Only packages and permissions are put here, so userCode and keystoreCode never match a URI
     * and have no path.
     */
    public static final SparseArray<String> pathByCode;
    private static int counterA;

    static {
        counterB = 1;
        pathByCode = new SparseArray<>();
        pathByCode.put(packagesCode, packagesPath);
        pathByCode.put(permissionsCode, permissionsPath);
        counterB = (counterA + 1) % 128;
    }

    /**
     * Context is not read. The result depends only on the main package name, e.g. "p" gives
     * "p.calvitia.provider".
     */
    public static String getAuthority(Context context) {
        String mainPackageName = MainPackageEnvironment.getMainPackageName();
        StringBuilder sb = new StringBuilder();
        sb.append(mainPackageName);
        sb.append(".calvitia.provider");
        String authority = sb.toString();
        counterB = (counterA + 87) % 128;
        if (counterB % 2 == 0) {
            throw null;
        }
        return authority;
    }

    /**
     * The matcher is built from pathByCode once, on the first call. Entries added to pathByCode
     * later are not registered. No match returns -1 (UriMatcher.NO_MATCH).
     */
    public static int getMatchCode(Context context, Uri uri) {
        if (uriMatcher == null) {
            uriMatcher = new UriMatcher(-1);
            String authority = getAuthority(context);
            counterB = (counterA + 103) % 128;
            for (int index = 0; index < pathByCode.size(); ) {
                counterA = (counterB + 55) % 128;
                // counterA is always even here, so every entry is registered in turn. The other
                // branch would stop the loop after the first entry.
                if (counterA % 2 == 0) {
                    uriMatcher.addURI(authority, pathByCode.valueAt(index), pathByCode.keyAt(index));
                    index++;
                } else {
                    uriMatcher.addURI(authority, pathByCode.valueAt(index), pathByCode.keyAt(index));
                    index += 99;
                }
            }
        }
        return uriMatcher.match(uri);
    }

    public static Uri getContentUri(Context context) {
        int i;
        counterB = (counterA + 55) % 128;
        if (counterB % 2 != 0) {
            i = 26;
        } else {
            i = 41;
        }
        Uri uri = buildUri(context, "");
        if (i != 26) {
            int i2 = 98 / 0;
        }
        counterB = (counterA + 17) % 128;
        if (counterB % 2 == 0) {
            throw null;
        }
        return uri;
    }

    /**
     * Returns null for codes with no path, including userCode and keystoreCode.
     */
    public static String getPathForCode(int code) {
        counterB = (counterA + 119) % 128;
        String path = pathByCode.get(code);
        counterB = (counterA + 109) % 128;
        return path;
    }

    public static String getPathForUri(Context context, Uri uri) {
        counterB = (counterA + 77) % 128;
        boolean failsAfterLookup = counterB % 2 == 0;
        int matchCode = getMatchCode(context, uri);
        if (failsAfterLookup) {
            throw null;
        }
        // Null when the URI matched no registered path.
        return pathByCode.get(matchCode);
    }

    public static Uri buildUri(Context context, String path) {
        Uri uri = Uri.parse("content://" + getAuthority(context) + "/" + path);
        counterA = (counterB + 25) % 128;
        if (counterA % 2 != 0) {
            throw null;
        }
        return uri;
    }

    @Deprecated
    public static class Column {
        // counterB never changes, so the guarded divisions in toString are never reached.
        private static int counterA;
        private static int counterB = 1;
        public String definition;
        public boolean primaryKey;
        public String name;

        public Column(String name, String type) {
            this(name, type, false);
        }

        public Column(String name, String type, boolean primaryKey) {
            this.name = name;
            // e.g. ("uid", "INTEGER") gives "uid INTEGER". primaryKey is only stored.
            this.definition = name + " " + type;
            this.primaryKey = primaryKey;
        }

        /**
         * Returns the bare name, so concatenating a Column into a string inserts only its name.
         */
        @Override
        public String toString() {
            counterA = (counterB + 15) % 128;
            String result = this.name;
            if (counterA % 2 != 0) {
                int i = 74 / 0;
            }
            counterA = (counterB + 97) % 128;
            if (counterA % 2 != 0) {
                int i = 7 / 0;
            }
            return result;
        }
    }


    @Deprecated
    public interface CommonColumns {
        String idName = "id";
        String createAtName = "create_at";
        String updateAtName = "update_at";
    }


    public interface PackageColumns extends CommonColumns {
        Column packageNameUniqueColumn = new Column("package_name", "TEXT UNIQUE NOT NULL");
        Column packageColumn = new Column("package", "BLOB");
        @Deprecated
        Column packageSettingColumn = new Column("package_setting", "BLOB", true);
        Column uidColumn = new Column("uid", "INTEGER");
        Column sharedUserIdColumn = new Column("shared_user_id", "TEXT");
        Column referrerColumn = new Column("referrer", "TEXT");
        Column structVersionsColumn = new Column("struct_versions", "TEXT");
        Column packageSettingJsonColumn = new Column("package_setting_json", "TEXT");
        Column sdkIntKeyColumn = new Column("sdk_int_key", "TEXT");
    }


    public interface UserColumns extends CommonColumns {
        Column userIdColumn = new Column("user_id", "INTEGER UNIQUE NOT NULL");
        Column userStateColumn = new Column("user_state", "INTEGER");
    }


    public interface PermissionColumns extends CommonColumns {
        Column packageNameColumn = new Column("package_name", "TEXT NOT NULL");
        Column permissionColumn = new Column("permission", "TEXT NOT NULL");
        Column permissionResultColumn = new Column("permission_result", "INTEGER");
    }


    public interface UidAliasColumns extends CommonColumns {
        Column uidColumn = new Column("uid", "INTEGER");
        Column aliasColumn = new Column("alias", "TEXT");
        Column packageNameColumn = new Column("package_name", "TEXT");
    }
}
