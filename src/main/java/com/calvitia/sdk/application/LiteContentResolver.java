/*
 * Declares the content-resolver operations a client can call: registering and removing content
 * observers, querying, inserting, updating and deleting rows, opening streams and file
 * descriptors, and calling provider methods. Several operations come in variants of one another,
 * which add a CancellationSignal, an open mode string, an extras Bundle or a user handle. The
 * interface holds only signatures, so each implementing class decides how the calls are carried
 * out.
 */
package com.calvitia.sdk.application;

import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Content resolver operations as seen by a client.
 */
public interface LiteContentResolver {
  void registerObserver(Uri uri, ContentObserver observer);

  void registerObserverWithDescendants(Uri uri, boolean notifyForDescendants, ContentObserver observer);

  /**
   * Takes only the observer and no Uri, so one call covers an observer whatever Uri it was
   * registered with.
   */
  void unregisterContentObserver(ContentObserver observer);

  /**
   * Query the given URI, returning a {@link android.database.Cursor} over the result set.
   */
  Cursor query(Uri url,
               String[] projection, String selection, String[] selectionArgs, String sortOrder);

  /**
   * Query the given URI, returning a {@link android.database.Cursor} over the result set.
   */
  Cursor queryWithSignal(Uri url,
                         String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal);

  Uri insert(Uri url, ContentValues values);

  int delete(Uri url, String selection, String[] selectionArgs);

  int update(Uri url, ContentValues values, String selection, String[] selectionArgs);

  /**
   * Open a stream on to the content associated with a content URI.
   */
  InputStream openInputStream(Uri uri);

  OutputStream openOutputStream(Uri uri);

  /**
   * Same as openOutputStream but with an explicit mode string.
   */
  OutputStream openOutputStreamWithMode(Uri uri, String mode);

  AssetFileDescriptor openAssetFile(Uri url, String mode);

  ParcelFileDescriptor openFileSafely(Uri url, String mode, CancellationSignal cancellationSignal);

  AssetFileDescriptor openAssetFileWithSignal(Uri url, String mode, CancellationSignal signal);

  ParcelFileDescriptor openFile(Uri url, String mode);

  ParcelFileDescriptor openFileWithSignal(Uri url, String mode, CancellationSignal signal);

  /**
   * Addresses the provider by content Uri, while callMethod below addresses it by authority
   * string; both take the same method, arg and extras.
   */
  Bundle call(Uri uri, String method, String arg, Bundle extras);

  Bundle callMethod(String authority, String method, String arg, Bundle extras);

  /**
   * The only registration variant that also takes an int user handle.
   */
  void registerContentObserverWithId(Uri uri, ContentObserver observer, boolean notifyForDescendents, int userHandle);

  void registerObserverSimple(Uri uri, ContentObserver observer, boolean notifyForDescendants);

  /**
   * These three variants carry their arguments in an extras Bundle instead of selection strings
   * and selectionArgs.
   */
  Uri insertWithExtras(Uri uri, ContentValues initialValues, Bundle extras);
  int updateWithExtras(Uri uri, ContentValues values, Bundle extras);
  int deleteWithExtras(Uri uri, Bundle extras);
}
