/*
 * Stores installed package records and per-package permission results in a local SQLite database,
 * with a small preferences counter that guards package parsing. Package rows are built by
 * toContentValues and written by savePackage. They are read back through readApplication, which
 * always restores the plain columns and the JSON setting. It only unparcels the stored package
 * blob when the row's recorded SDK version string matches the running one and the caller allows
 * blob reading. queryAllPackages brackets its whole read with isFirstParse and resetParserState,
 * so a read that did not finish makes the next one skip blobs. Permission rows are keyed by
 * package name plus permission name and are upserted inside one transaction per call.
 */
package com.calvitia.sdk.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageParser;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.ArrayMap;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.provider.DatabaseSchema.PackageTable;
import com.calvitia.sdk.provider.DatabaseSchema.PermissionTable;
import com.calvitia.sdk.internal.StructVersions;
import com.calvitia.sdk.keystore.KeystoreAliasStore;
import com.calvitia.sdk.server.ServerEventDispatcher;
import com.calvitia.sdk.server.virtualservice.pm.Application;
import com.calvitia.sdk.server.virtualservice.pm.PackageSettingEx;
import com.calvitia.sdk.utils.ParcelableUtils;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide access point: every public method runs directly on the single writable database
 * held by the shared instance.
 */
public class ProviderDatabase {

    /**
     * Created lazily by getInstance; all callers then share one prefs/database pair.
     */
    private static ProviderDatabase instance;

    /**
     * Holds only the parser state counter read and written by isFirstParse and resetParserState.
     */
    private final SharedPreferences prefs;
    /**
     * Opened writable once in the constructor and kept open for the life of the instance; no
     * method here closes it.
     */
    private final SQLiteDatabase database;

    /**
     * Needs HostContext to already hold an application context, since both fields are derived from
     * it here.
     */
    private ProviderDatabase() {
        prefs = HostContext.getApplicationContext().getSharedPreferences("lite_config", Context.MODE_PRIVATE);
        database = new DatabaseHelper(HostContext.getApplicationContext()).getWritableDatabase();
    }

    /**
     * Checks for null outside and again inside the class lock, so concurrent first callers build
     * the instance only once in the common case and later calls skip locking.
     */
    public static ProviderDatabase getInstance() {
        if (instance == null) {
            synchronized (ProviderDatabase.class) {
                if (instance == null) {
                    instance = new ProviderDatabase();
                }
            }
        }
        return instance;
    }

    // The state is counted up before parsing and reset afterwards; a non-zero value means the last parse did not finish.
    private boolean isFirstParse() {
        // A missing key reads as 0, so on a fresh install the first call counts as a first parse.
        final int parserState = prefs.getInt("parser_package_state", 0);
        boolean firstParse = parserState == 0;
        // The counter is bumped before any parsing starts. If the process dies before
        // resetParserState, the stored value stays non-zero. Example: a stored 0 is written as 1,
        // and if never reset, the next call reads 1, returns false and stores 2.
        prefs.edit().putInt("parser_package_state", parserState + 1).apply();
        // Repeated failures keep raising the counter, so the reported value shows how many runs in
        // a row did not finish.
        if (!firstParse) {
            ServerEventDispatcher.reportWarning("parserPackage", "parserState: " + parserState, null);
        }
        return firstParse;
    }

    private void resetParserState() {
        prefs.edit().putInt("parser_package_state", 0).apply();
    }

    /**
     * Returns the stored record even when its APK path no longer exists on disk; queryPackage is
     * the variant that checks the file. It returns null for an empty name, no matching row, or any
     * error, which is only logged.
     */
    public Application findPackage(String name) {
        if (!TextUtils.isEmpty(name)) {
            long lastTime = SystemClock.uptimeMillis();
            Cursor cursor = null;
            try {
                cursor = database.query("packages", null,
                        PackageTable.packageNameUniqueColumn + " = ?",
                        new String[]{name}, null, null, null,
                        "1");
                // Widens the cursor window before the first move, since the row carries the
                // serialized package blob.
                setCursorWindow("query_package_" + name, cursor);
                // The query is limited to one row, so moveToLast lands on that row or fails when
                // nothing matched.
                if (cursor.moveToLast()) {
                    Application application = readPackage(cursor);
                    AppLogger.debug("ProviderDatabase query package [" + name + "] " +
                            (SystemClock.uptimeMillis() - lastTime) + "ms");
                    return application;
                }
                AppLogger.warn("ProviderDatabase query package [" + name + "] is empty");
            } catch (Throwable t) {
                AppLogger.errorThrowable(t);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            AppLogger.error("ProviderDatabase query package name is null");
        }
        return null;
    }

    /**
     * Same lookup as findPackage, but the result passes through filterExistingApp. A row whose
     * sourceDir is empty or missing on disk therefore comes back as null, just like a row that is
     * not found.
     */
    public Application queryPackage(String name) {
        if (!TextUtils.isEmpty(name)) {
            long lastTime = SystemClock.uptimeMillis();
            Cursor cursor = null;
            try {
                cursor = database.query("packages", null,
                        PackageTable.packageNameUniqueColumn + " = ?",
                        new String[]{name}, null, null, null,
                        "1");
                setCursorWindow("query_package_" + name, cursor);
                if (cursor.moveToLast()) {
                    Application application = readPackage(cursor);
                    AppLogger.debug("ProviderDatabase query package [" + name + "] " +
                            (SystemClock.uptimeMillis() - lastTime) + "ms");
                    // filterExistingApp also drops records whose parsedPackage was not restored,
                    // for example when the SDK version changed since the row was written.
                    return filterExistingApp(application);
                }
                AppLogger.warn("ProviderDatabase query package [" + name + "] is empty");
            } catch (Throwable t) {
                AppLogger.errorThrowable(t);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            AppLogger.error("ProviderDatabase query package name is null");
        }
        return null;
    }

    /**
     * Upserts by package name: it looks for an existing row and then chooses between insert and
     * update. Database failures and JSON errors from toContentValues propagate to the caller
     * instead of being logged.
     */
    public void savePackage(Application application) throws Exception {
        if (application.parsedPackage == null) {
            throw new InvalidParameterException("save package is null");
        }
        Cursor cursor = null;
        try {
            long lastTime = SystemClock.uptimeMillis();
            final PackageParser.Package parserPackage = application.parsedPackage;
            final String packageName = parserPackage.packageName;

            final String selection = PackageTable.packageNameUniqueColumn + " = ?";
            final String[] selectionArgs = new String[]{packageName};
            // Only checks whether a row exists; the id column value itself is never read.
            cursor = database.query("packages", new String[]{"id"}, selection, selectionArgs,
                    null, null, null);

            long rowId;
            final ContentValues values = toContentValues(application);
            // No existing row means insert. insert returns the new row id, or -1 on failure.
            if (cursor.getCount() <= 0) {
                rowId = database.insert("packages", null, values);
                AppLogger.debug("ProviderDatabase insert package [" + packageName + "] " +
                        (SystemClock.uptimeMillis() - lastTime) + "ms");
            } else {
                // update returns an affected-row count rather than a row id, so rowId holds a
                // count on this branch; the check below works for both because either is at most 0
                // on failure.
                rowId = database.update("packages", values, selection, selectionArgs);
                AppLogger.debug("ProviderDatabase update package [" + packageName + "] " +
                        (SystemClock.uptimeMillis() - lastTime) + "ms");
            }
            // Turns a failed insert (-1) or an update that touched no row (0) into an exception,
            // so callers never see a silent no-op.
            if (rowId <= 0) {
                throw new SQLiteException("save package failure");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns true only when at least one row matched pkgName and was changed. Errors are logged
     * and reported as false, which is the same result as no matching row.
     */
    public boolean updatePackage(String pkgName, ContentValues values) {
        try {
            String selection = PackageTable.packageNameUniqueColumn.name + " = ?";
            String[] selectionArgs = new String[]{pkgName};
            return database.update("packages", values, selection, selectionArgs) > 0;
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return false;
    }

    /**
     * Returns true only if a row was actually removed; an empty name, no matching row or an error
     * all give false. Permission rows for the package are not touched here.
     */
    public boolean deletePackage(String name) {
        if (!TextUtils.isEmpty(name)) {
            long lastTime = SystemClock.uptimeMillis();
            try {
                final String selection = PackageTable.packageNameUniqueColumn + " = ?";
                final String[] selectionArgs = new String[]{name};
                int rows = database.delete("packages", selection, selectionArgs);
                AppLogger.debug("ProviderDatabase delete package [" + name + "] " +
                        (SystemClock.uptimeMillis() - lastTime) + "ms");
                if (rows > 0) {
                    return true;
                }
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
            }
        }
        return false;
    }

    /**
     * Returns true whenever the delete ran without throwing, even if zero rows matched; only an
     * exception gives false.
     */
    public boolean deletePackagePermissions(String packageName) {
        try {
            final String selection = PermissionTable.packageNameColumn.name + " = ?";
            final String[] selectionArgs = new String[]{packageName};
            int rows = database.delete("permissions", selection, selectionArgs);
            AppLogger.debug("ProviderDatabase delete package permissions [" + packageName + "] rows = " + rows);
            return true;
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return false;
    }

    /**
     * Sorts by uid ascending with a one-row limit, so the single row read is the smallest stored
     * uid. Returns null when the table is empty or the query fails.
     */
    public Integer queryMinUid() {
        Cursor cursor = null;
        try {
            long lastTime = SystemClock.uptimeMillis();
            cursor = database.query("packages",
                    new String[]{PackageTable.uidColumn.name},
                    null, null,
                    null, null,
                    PackageTable.uidColumn.name,
                    "1");
            if (cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(PackageTable.uidColumn.name);
                final int minUid = cursor.getInt(columnIndex);
                AppLogger.debug("ProviderDatabase query package min uid = " +
                        minUid + ", " + (SystemClock.uptimeMillis() - lastTime) + "ms");
                return minUid;
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Passes an application through only if it has a parsed package whose sourceDir is non-empty
     * and names an existing file; every other case, including a null input, yields null.
     */
    private Application filterExistingApp(Application application) {
        if (application != null && application.parsedPackage != null &&
                application.parsedPackage.applicationInfo != null) {
            final ApplicationInfo applicationInfo = application.parsedPackage.applicationInfo;
            final String publicSourceDir = applicationInfo.sourceDir;
            if (!TextUtils.isEmpty(publicSourceDir)) {
                if (new File(publicSourceDir).exists()) {
                    return application;
                }
            }
        }
        return null;
    }

    /**
     * Always requests blob reading, unlike queryAllPackages, which lets isFirstParse decide.
     */
    public Application readPackage(Cursor cursor) {
        Application application = readApplication(cursor, true);
        return application;
    }

    /**
     * Builds an Application from the current cursor row without moving the cursor. Missing
     * required columns throw. Problems in the optional setting and blob sections are logged and
     * leave those fields null. When blob reading is skipped, the object is returned with
     * parsedPackage never set by this method.
     */
    public Application readApplication(Cursor cursor, boolean readParcelBlob) {
        final String packageName = cursor.getString(cursor.getColumnIndexOrThrow(PackageTable.packageNameUniqueColumn.name));
        final int uid = cursor.getInt(cursor.getColumnIndexOrThrow(PackageTable.uidColumn.name));
        final String sharedUserId = cursor.getString(cursor.getColumnIndexOrThrow(PackageTable.sharedUserIdColumn.name));
        // The referrer column is where toContentValues stores processName, so it is passed back as
        // the fourth constructor argument.
        final String publicSourceDir = cursor.getString(cursor.getColumnIndexOrThrow(PackageTable.referrerColumn.name));
        Application application = new Application(packageName, uid, sharedUserId, publicSourceDir);
        // getColumnIndex rather than the throwing variant, so rows from a schema without this
        // column still load with sourcePath unset.
        int index = cursor.getColumnIndex(PackageTable.sdkIntKeyColumn.name);
        if (index != -1) {
            application.sourcePath = cursor.getString(index);
        }
        try {
            // A malformed JSON string is caught below and only logged, leaving setting null so the
            // parcelled legacy setting can be tried instead.
            int settingIndex = cursor.getColumnIndex(PackageTable.packageSettingJsonColumn.name);
            if (settingIndex != -1) {
                String settingJson = cursor.getString(settingIndex);
                if (!TextUtils.isEmpty(settingJson)) {
                    PackageSettingEx setting = new PackageSettingEx();
                    setting.fromJson(new JSONObject(settingJson));
                    application.setting = setting;
                }
            }
        } catch (Throwable t) {
            AppLogger.error("ProviderDatabase read package setting json error [" + packageName + "], " + t.getMessage());
        }
        // Compared as a string with the value toContentValues wrote into sdkIntKeyColumn. Any
        // difference, including an empty stored value, routes to the warning at the end.
        String sdkInt = AndroidVersionCompat.getSdkVersionString();
        // Parcel blobs are only read when they were written on the same SDK version
        if (!TextUtils.isEmpty(application.sourcePath) && sdkInt.equals(application.sourcePath) && readParcelBlob) {
            try {
                // The legacy parcelled setting is read only as a fallback when no JSON setting was
                // restored.
                if (application.setting == null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(PackageTable.packageSettingColumn.name);
                    if (columnIndex != -1) {
                        byte[] bytes = cursor.getBlob(columnIndex);
                        Parcel parcel = ParcelableUtils.toParcel(bytes);
                        PackageSettingEx legacySetting = parcel.readParcelable(PackageSettingEx.class.getClassLoader());
                        parcel.recycle();
                        application.legacySetting = legacySetting;
                    }
                }
            } catch (Throwable t) {
                AppLogger.warn("ProviderDatabase read package setting parcel error [" + packageName + "], package setting json = " + application.setting + " -> " + t.getMessage());
            }
            try {
                // A blob whose bytes cannot be unparcelled is logged and leaves parsedPackage
                // unset, while the rest of the record is still returned.
                final byte[] parsedPackageBytes = cursor.getBlob(cursor.getColumnIndexOrThrow(PackageTable.packageColumn.name));
                Parcel parcel = ParcelableUtils.toParcel(parsedPackageBytes);
                if (parcel != null) {
                    PackageParser.Package parserPackage =
                            parcel.readParcelable(PackageParser.Package.class.getClassLoader());
                    parcel.recycle();
                    if (parserPackage != null) {
                        // Reattaches the setting as the package's extras, preferring the JSON
                        // form. This mirrors toContentValues, which reads the setting back out of
                        // mExtras.
                        parserPackage.mExtras = application.setting != null ?
                                application.setting : application.legacySetting;
                    }
                    application.parsedPackage = parserPackage;
                }
            } catch (Throwable t) {
                AppLogger.error("ProviderDatabase read package error [" + packageName + "], " + t.getMessage());
            }
            return application;
        }
        // Reached both when the SDK string differs and when readParcelBlob is false, so the
        // message can appear even when the versions match.
        AppLogger.warn("ProviderDatabase sdk int is changed [" + packageName + "] " + application.sourcePath + " -> " + sdkInt);
        return application;
    }

    /**
     * Requires parsedPackage and a PackageSettingEx in its mExtras: the uid and setting JSON both
     * come from that object. A null or different extras type fails here with an unchecked
     * exception before any value is built.
     */
    public ContentValues toContentValues(Application application) throws JSONException {
        long lastTime = SystemClock.uptimeMillis();
        final PackageParser.Package parserPackage = application.parsedPackage;
        final String packageName = parserPackage.packageName;
        // The cast makes the extras type a precondition; readApplication restores the same object
        // into mExtras on load.
        final PackageSettingEx packageSetting = (PackageSettingEx) parserPackage.mExtras;
        final ContentValues values = new ContentValues();
        values.put(PackageTable.packageNameUniqueColumn.name, packageName);
        // Serialized with flags 0; readApplication later unparcels these bytes only when the
        // stored SDK string matches.
        byte[] packageBytes = ParcelableUtils.toBytesWithFlags(parserPackage, 0);
        values.put(PackageTable.packageColumn.name, packageBytes);
        values.put(PackageTable.packageSettingJsonColumn.name, packageSetting.toJson().toString());
        final String sdkVersionString = AndroidVersionCompat.getSdkVersionString();
        values.put(PackageTable.sdkIntKeyColumn.name, sdkVersionString);
        // The uid column holds the setting's appId, which is what queryMinUid, queryShareUid and
        // hasUid search.
        values.put(PackageTable.uidColumn.name, packageSetting.appId);
        values.put(PackageTable.sharedUserIdColumn.name, application.sharedUserKey);
        // processName goes into the referrer column, which readApplication passes to the
        // Application constructor as its fourth argument.
        values.put(PackageTable.referrerColumn.name, application.processName);
        // Stores a JSON snapshot of StructVersions next to the row; nothing in this class reads
        // the column back.
        JSONObject jsonObject = new StructVersions().toJson();
        values.put(PackageTable.structVersionsColumn.name, jsonObject.toString());
        AppLogger.debug("ProviderDatabase package to content values [" + packageName + "] bytes = " +
                Formatter.formatFileSize(HostContext.getApplicationContext(), packageBytes.length) +
                ", " + (SystemClock.uptimeMillis() - lastTime) + "ms");
        return values;
    }

    /**
     * Returns null when sharedId is null, when no row matches either form, or when the query
     * fails.
     */
    public Integer queryShareUid(String sharedId) {
        Cursor cursor = null;
        if (sharedId != null) {
            try {
                long lastTime = SystemClock.uptimeMillis();
                // Matches the raw id or its Application.sharedKeyFor form, so rows stored under
                // either spelling count. With several matches, the smallest uid wins.
                cursor = database.query("packages",
                        new String[]{PackageTable.uidColumn.name},
                        PackageTable.sharedUserIdColumn.name + " = ? or " +
                                PackageTable.sharedUserIdColumn.name + " = ?",
                        new String[]{sharedId, Application.sharedKeyFor(sharedId)},
                        null, null,
                        PackageTable.uidColumn.name,
                        "1");
                if (cursor.moveToFirst()) {
                    final int columnIndex = cursor.getColumnIndexOrThrow(PackageTable.uidColumn.name);
                    int uid = cursor.getInt(columnIndex);
                    AppLogger.debug("ProviderDatabase query shareUserId = " + sharedId + ", uid = " +
                            uid + ", " + (SystemClock.uptimeMillis() - lastTime) + "ms");
                    return uid;
                }
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Reports whether any row exists for the name, without reading blobs; errors are logged and
     * reported as false.
     */
    public boolean hasPackage(String name) {
        long lastTime = SystemClock.uptimeMillis();
        Cursor cursor = null;
        try {
            cursor = database.query("packages",
                    new String[]{PackageTable.packageNameUniqueColumn.name},
                    PackageTable.packageNameUniqueColumn.name + " = ?",
                    new String[]{name},
                    null, null, null);
            int count = cursor.getCount();
            AppLogger.debug("ProviderDatabase query package [" + name + "] rows = " + count +
                    ", " + (SystemClock.uptimeMillis() - lastTime) + "ms");
            if (count > 0) {
                return true;
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Loads every permission row into a map keyed by buildPermissionKey. If two rows produce the
     * same key, the later one read overwrites the earlier. On an error, whatever was collected
     * before the failure is returned instead of null.
     */
    public Map<String, Integer> getAllPermissions() {
        long lastTime = SystemClock.uptimeMillis();
        final Map<String, Integer> map = new ArrayMap<>();
        Cursor cursor = null;
        try {
            cursor = database.query("permissions",
                    null, null, null,
                    null, null, null);
            while (cursor.moveToNext()) {
                final int flagColumnIndex = cursor.getColumnIndexOrThrow(PermissionTable.permissionResultColumn.name);
                // Rows with a null result are left out entirely rather than mapped to a default
                // value.
                if (cursor.isNull(flagColumnIndex)) {
                    continue;
                }
                final String pkgName = cursor.getString(cursor.getColumnIndexOrThrow(PermissionTable.packageNameColumn.name));
                final String permissionName = cursor.getString(cursor.getColumnIndexOrThrow(PermissionTable.permissionColumn.name));
                final int flag = cursor.getInt(flagColumnIndex);
                // Example: package "com.example" with permission "android.permission.CAMERA" and
                // result 0 becomes the entry "com.example_android.permission.CAMERA" mapped to 0.
                map.put(buildPermissionKey(pkgName, permissionName), flag);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppLogger.debug("ProviderDatabase get all permissions " + map.size() +
                ", " + (SystemClock.uptimeMillis() - lastTime) + "ms");
        return map;
    }

    /**
     * Returns null for no matching row, a null stored result, or an error, so callers cannot tell
     * these cases apart.
     */
    public Integer queryPermissionFlag(String pkgName, String permission) {
        Cursor cursor = null;
        try {
            cursor = database.query("permissions",
                    null,
                    PermissionTable.packageNameColumn.name + " = ? and " + PermissionTable.permissionColumn.name + " = ?",
                    new String[]{pkgName, permission},
                    null, null, null);
            // If several rows match, the last one returned by the query supplies the flag.
            if (cursor.moveToLast()) {
                final int flagColumnIndex = cursor.getColumnIndexOrThrow(PermissionTable.permissionResultColumn.name);
                if (cursor.isNull(flagColumnIndex)) {
                    return null;
                }
                return cursor.getInt(flagColumnIndex);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads only the setting JSON column, which avoids loading the package blob. Returns null when
     * the name is empty, no row matches, the JSON is empty, or parsing fails.
     */
    public PackageSettingEx queryPackageSetting(String pkgName) {
        Cursor cursor = null;
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                long lastTime = SystemClock.uptimeMillis();
                cursor = database.query("packages",
                        new String[]{PackageTable.packageSettingJsonColumn.name},
                        PackageTable.packageNameUniqueColumn + " = ?",
                        new String[]{pkgName},
                        null, null, null,
                        "1");
                if (cursor.moveToLast()) {
                    final int settingJsonColumnIndex = cursor.getColumnIndexOrThrow(PackageTable.packageSettingJsonColumn.name);
                    final String settingJson = cursor.getString(settingJsonColumnIndex);
                    if (!TextUtils.isEmpty(settingJson)) {
                        PackageSettingEx setting = new PackageSettingEx();
                        setting.fromJson(new JSONObject(settingJson));
                        AppLogger.debug("ProviderDatabase query package setting [" + pkgName + "] " +
                                (SystemClock.uptimeMillis() - lastTime) + "ms");
                        return setting;
                    }
                } else {
                    AppLogger.warn("ProviderDatabase query package setting [" + pkgName + "] is empty");
                }
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            AppLogger.error("ProviderDatabase query package setting name is null");
        }
        return null;
    }

    /**
     * Joins with an underscore and no escaping. Names that themselves contain underscores can
     * therefore produce the same key for different pairs.
     */
    public String buildPermissionKey(String pkgName, String permissionName) {
        return pkgName + "_" + permissionName;
    }

    /**
     * Writes result[i] for permissions[i] inside a single transaction, so one thrown error rolls
     * back every row of the call and returns false.
     */
    public boolean savePermissions(String packageName, String[] permissions, int[] result) {
        boolean completely = false;
        try {
            database.beginTransaction();
            // When result is shorter than permissions, the loop is skipped, yet the transaction
            // still commits and true is returned. Example: two permissions with a one-element
            // result write nothing and return true.
            if (result.length >= permissions.length) {
                for (int i = 0; i < permissions.length; i++) {
                    final String permission = permissions[i];
                    final int allowed = result[i];
                    ContentValues values = new ContentValues();
                    values.put(PermissionTable.packageNameColumn.name, packageName);
                    values.put(PermissionTable.permissionColumn.name, permission);
                    values.put(PermissionTable.permissionResultColumn.name, allowed);

                    final String pkg_per_selection = PermissionTable.packageNameColumn.name + " = ? and " +
                            PermissionTable.permissionColumn.name + " = ?";
                    final String[] pkg_per_selection_args = new String[]{packageName, permission};
                    // Update-then-insert acts as an upsert keyed on package plus permission, so
                    // repeated saves refresh the stored result instead of adding duplicates.
                    int rows = database.update("permissions", values, pkg_per_selection,
                            pkg_per_selection_args);
                    // insertOrThrow is used so a failed insert raises an error and aborts the
                    // whole transaction, instead of returning -1 unnoticed.
                    if (rows <= 0) {
                        long insertRowId = database.insertOrThrow("permissions", null, values);
                        AppLogger.debug("ProviderDatabase insert permission [" + packageName + "] [" + permission + " = " + allowed + "] rowId = " + insertRowId);
                    } else {
                        AppLogger.debug("ProviderDatabase update permission [" + packageName + "] [" + permission + " = " + allowed + "] rows = " + rows);
                    }
                }
            }
            // Reached only if no exception was thrown; otherwise endTransaction in the finally
            // block rolls everything back.
            database.setTransactionSuccessful();
            completely = true;
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        } finally {
            // Runs on every path, so each beginTransaction is always matched.
            database.endTransaction();
        }
        return completely;
    }

    /**
     * Returns true without a query for the host's own uid. For any other uid, it returns true only
     * if a package row stores it; errors give false.
     */
    public boolean hasUid(int uid) {
        if (uid != HostContext.getUid()) {
            long lastTime = SystemClock.uptimeMillis();
            Cursor cursor = null;
            try {
                cursor = database.query("packages",
                        new String[]{PackageTable.uidColumn.name},
                        PackageTable.uidColumn.name + " = ?",
                        new String[]{String.valueOf(uid)},
                        null, null, null, "1");
                boolean hasPackageUid = cursor.getCount() > 0;
                AppLogger.debug("ProviderDatabase query uid " + uid + " = " + hasPackageUid +
                        ", " + (SystemClock.uptimeMillis() - lastTime) + "ms");
                return hasPackageUid;
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * On Android 9 (P) and later, replaces the cursor's window with a 20 MiB one (20 × 1024 × 1024
     * = 20,971,520 bytes) so rows holding large package blobs fit. On older versions the cursor
     * keeps its default window. Callers must call this before moving the cursor.
     */
    private void setCursorWindow(String name, Cursor cursor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The named CursorWindow constructor with a size argument exists only from P onward,
            // which is why the SDK check gates it.
            CursorWindow cursorWindow = new CursorWindow(name, 20 * 1024 * 1024L);
            ((AbstractWindowedCursor) cursor).setWindow(cursorWindow);
        }
    }

    /**
     * Reads every package row. On an error, the method returns the records collected so far
     * instead of throwing, and the parser counter is then left raised.
     */
    public ArrayList<Application> queryAllPackages() {
        ArrayList<Application> applications = new ArrayList<>();
        Cursor cursor = null;
        try {
            long lastTime = SystemClock.uptimeMillis();
            cursor = database.query("packages", null, null, null, null, null, null);
            setCursorWindow("query_packages", cursor);
            // Decided once for the whole loop. If the previous full read did not reach
            // resetParserState, every row this time is loaded without blobs, which avoids
            // repeating whatever stopped it.
            boolean readParcelBlob = isFirstParse();
            while (cursor.moveToNext()) {
                Application application = readApplication(cursor, readParcelBlob);
                applications.add(application);
            }
            // Reached only after every row was read, so an exception or crash while unparcelling
            // keeps the counter non-zero for the next call.
            resetParserState();
            AppLogger.debug("ProviderDatabase query packages count = " + applications.size() +
                    ", " + (SystemClock.uptimeMillis() - lastTime) + "ms");
        } catch (Exception e) {
            AppLogger.error("ProviderDatabase query packages failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return applications;
    }

    /**
     * Hands the shared open database to the keystore alias store rather than copying data out of
     * it.
     */
    public KeystoreAliasStore exportDatabase() {
        return KeystoreAliasStore.getInstance(database);
    }
}
