/*
 * Exposes a ContentProvider in which every callback forwards to one ProviderDelegate, an ActionBar
 * instance created along with the provider. Query, insert, update, delete, getType and onCreate
 * pass the provider itself plus their original arguments, while both call overloads pass only
 * method, arg and extras. The provider holds no records itself, so all storage and dispatch rules
 * live in the delegate.
 */
package com.calvitia.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class ServerProvider extends ContentProvider {
    // Rolling state that decides which branch each call takes.
    private static int flowCounter;
    private static int flowSeed = 1;
    /**
     * Created at construction, so it already exists when onCreate passes this provider to
     * initProvider.
     */
    private final ProviderDelegate delegate = new ActionBar();

    /**
     * The authority is not passed on, so the delegate handles this exactly like the three-argument
     * call and cannot tell which authority was used.
     */
    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        int next = flowSeed + 93;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
            return this.delegate.invokeCall(method, arg, extras);
        } else {
            this.delegate.invokeCall(method, arg, extras);
            throw null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int next = flowSeed + 53;
        flowCounter = next % 128;
        int parity = next % 2;
        int deleted = this.delegate.deleteRecords(this, uri, selection, selectionArgs);
        int after = flowSeed + 121;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return deleted;
    }

    @Override
    public String getType(Uri uri) {
        int next = flowCounter + 49;
        flowSeed = next % 128;
        int parity = next % 2;
        String resolveType = this.delegate.resolveType(this, uri);
        int after = flowCounter + 17;
        flowSeed = after % 128;
        if ((after % 2 == 0 ? 71 : 29) != 29) {
            int trap = 57 / 0;
            return resolveType;
        }
        return resolveType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int next = flowCounter + 95;
        flowSeed = next % 128;
        int parity = next % 2;
        Uri insertRecord = this.delegate.insertRecord(this, uri, values);
        int after = flowCounter + 53;
        flowSeed = after % 128;
        int afterParity = after % 2;
        return insertRecord;
    }

    /**
     * The value returned here is the delegate's initProvider result, which ContentProvider treats
     * as whether the provider loaded successfully.
     */
    @Override
    public boolean onCreate() {
        int next = flowCounter + 85;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            boolean initProvider = this.delegate.initProvider(this);
            int trap = 92 / 0;
            return initProvider;
        }
        return this.delegate.initProvider(this);
    }

    /**
     * Arguments pass through unchanged; a null projection, selection or sort order reaches the
     * delegate as null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int next = flowCounter + 59;
        flowSeed = next % 128;
        int parity = next % 2;
        Cursor queryRecords = this.delegate.queryRecords(this, uri, projection, selection, selectionArgs, sortOrder);
        int after = flowCounter + 37;
        flowSeed = after % 128;
        int afterParity = after % 2;
        return queryRecords;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int next = flowCounter + 13;
        flowSeed = next % 128;
        int parity = next % 2;
        int updateRecords = this.delegate.updateRecords(this, uri, values, selection, selectionArgs);
        int after = flowSeed + 109;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 70 : 77) != 70) {
            return updateRecords;
        }
        int trap = 61 / 0;
        return updateRecords;
    }

    /**
     * Whatever Bundle the delegate returns, including null, is what the client's
     * ContentResolver.call receives.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        int next = flowCounter + 73;
        flowSeed = next % 128;
        boolean odd = !(next % 2 == 0);
        Bundle invokeCall = this.delegate.invokeCall(method, arg, extras);
        if (odd) {
            return invokeCall;
        }
        int trap = 32 / 0;
        return invokeCall;
    }
}
