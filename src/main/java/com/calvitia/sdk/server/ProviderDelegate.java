/*
 * Declares the operations a ContentProvider hands off, one per provider callback. Every method
 * except invokeCall gets the calling provider as its first argument.
 */
package com.calvitia.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

interface ProviderDelegate {
    /**
     * Unlike the other methods, this takes no provider argument, so an implementation has to reach
     * any context some other way.
     */
    Bundle invokeCall(String method, String arg, Bundle extras);

    int deleteRecords(ContentProvider provider, Uri uri, String selection, String[] selectionArgs);

    boolean initProvider(ContentProvider provider);

    Uri insertRecord(ContentProvider provider, Uri uri, ContentValues values);

    Cursor queryRecords(ContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    String resolveType(ContentProvider provider, Uri uri);

    int updateRecords(ContentProvider provider, Uri uri, ContentValues values, String selection, String[] selectionArgs);
}
