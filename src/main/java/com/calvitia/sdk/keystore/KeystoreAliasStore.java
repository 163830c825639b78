/*
 * Keeps keystore alias rows (alias, uid, package name) in the SQLite table "keystore" through one
 * shared instance bound to the database given on first use. Reads either map every alias to its
 * uid or list the aliases of one uid. Writes run inside a transaction, and putEntry upserts by
 * alias. Every method catches and logs its own exceptions, so callers get an empty or partial
 * result rather than an error.
 */
package com.calvitia.sdk.keystore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvitia.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KeystoreAliasStore {
    private static KeystoreAliasStore sInstance;
    private final SQLiteDatabase database;

    // Rolling counters; the parity of seed decides the branch taken in getAliases
    private static int seed = 1;
    /**
     * Both counters stay within 0..127: they start at 1 and 0, and each update takes a
     * non-negative sum modulo 128.
     */
    private static int state = 0;

    private KeystoreAliasStore(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Double-checked locking creates the instance once. Only the database from the first call is
     * kept, and later calls return that same instance whatever they pass.
     */
    public static KeystoreAliasStore getInstance(SQLiteDatabase database) {
        if (sInstance == null) {
            synchronized (KeystoreAliasStore.class) {
                if (sInstance == null) {
                    sInstance = new KeystoreAliasStore(database);
                }
            }
        }

        return sInstance;
    }

    /**
     * Reads every row's alias and uid into a map. A repeated alias keeps the uid of the last row
     * read, since HashMap.put overwrites. On any Throwable, the rows read so far are returned.
     */
    public HashMap<String, Integer> getAliases() {
        HashMap<String, Integer> aliasAIDMap = new HashMap<>();
        Cursor cursor = null;

        try {
            cursor = database.query(
                    "keystore",
                    new String[] {
                            DatabaseContract.KeystoreTable.ALIAS.name,
                            DatabaseContract.KeystoreTable.UID.name
                    },
                    null,
                    null,
                    null,
                    null,
                    null
            );
            state = (seed + 91) % 128;

            while ((cursor.moveToNext()) == true) {
                state = (seed + 57) % 128;
                if (((seed + 57) % 2) == 0) {
                    aliasAIDMap.put(
                            cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.KeystoreTable.ALIAS.name)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseContract.KeystoreTable.UID.name))
                    );
                } else {
                    aliasAIDMap.put(
                            cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.KeystoreTable.ALIAS.name)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseContract.KeystoreTable.UID.name))
                    );

                    throw null;
                }
            }
        } catch (Throwable tr) {
            AppLogger.warnThrowable(tr);
        } finally {
            // The cursor is still null when query itself threw. Closing in finally releases it on
            // both the normal path and the failing path.
            if (cursor != null) {
                cursor.close();
            }
        }

        return aliasAIDMap;
    }

    /**
     * Selects only the alias column for rows whose uid column equals the uid as text, so 1000 is
     * bound as "1000". The list is empty when no row matches or the query fails.
     */
    public List<String> getAliasesForUid(int uid) {
        List<String> aliases = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.query(
                    "keystore",
                    new String[]{DatabaseContract.KeystoreTable.ALIAS.name},
                    DatabaseContract.KeystoreTable.UID.name + " = ?",
                    new String[]{
                            uid + ""
                    },
                    null,
                    null,
                    null
            );

            while (cursor.moveToNext()) {
                seed = (state + 115) % 128;

                aliases.add(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.KeystoreTable.ALIAS.name)));
            }
        } catch (Throwable tr) {
            AppLogger.warnThrowable(tr);
        } finally {
            if (cursor != null) {
                cursor.close();
                state = (seed + 9) % 128;
            }
        }

        return aliases;
    }

    /**
     * Removes every row with this alias. setTransactionSuccessful is reached only if delete
     * returns, so endTransaction commits then and rolls back otherwise.
     */
    public void deleteAlias(String alias) {
        database.beginTransaction();

        try {
            database.delete(
                    "keystore",
                    DatabaseContract.KeystoreTable.ALIAS.name + " = ?",
                    new String[]{alias}
            );

            database.setTransactionSuccessful();
            state = (seed + 19) % 128;
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Upsert keyed by alias: it tries an update first and inserts only when no row changed. Both
     * steps share one transaction, so they commit or roll back together. A null alias writes
     * nothing.
     */
    public void putEntry(String alias, int uid, String packageName) {
        seed = (state + 1) % 128;

        if (alias == null) return;

        database.beginTransaction();

        try {
            ContentValues values = new ContentValues();

            values.put(DatabaseContract.KeystoreTable.ALIAS.name, alias);
            values.put(DatabaseContract.KeystoreTable.UID.name, uid);
            values.put(DatabaseContract.KeystoreTable.PACKAGE_NAME.name, packageName);

            int rows = database.update(
                    "keystore",
                    values,
                    DatabaseContract.KeystoreTable.ALIAS.name + " = ?",
                    new String[]{alias}
            );

            // A positive count means the existing row for this alias now carries the new uid and
            // package name.
            if (rows > 0) {
                AppLogger.debug("keystore update alias: " + alias);
            } else {
                database.insert(
                        "keystore",
                        null,
                        values
                );

                state = (seed + 5) % 128;
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes all aliases held by this uid in one transaction. The uid is bound as text, as in
     * getAliasesForUid.
     */
    public void deleteByUid(int uid) {
        database.beginTransaction();

        try {
            database.delete(
                    "keystore",
                    DatabaseContract.KeystoreTable.UID.name + " = ?",
                    new String[]{String.valueOf(uid)}
            );

            database.setTransactionSuccessful();
            seed = (state + 59) % 128;
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        } finally {
            database.endTransaction();
        }
    }
}
