package com.calvitia.sdk.u406u4c0u4cf;

import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.calvitia.sdk.logger.AppLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

class ProviderQueryHook extends ColorStateList.StateListAnimator {
    private static int seedE;
    private static int seedF = 1;

    private boolean disabled = false;
    final TypedArray outer;

    ProviderQueryHook(TypedArray outerClass) {
        outerClass.super();
        this.outer = outerClass;
    }

    @Override
    public Object invokeMethod(Object receiver, Method method, Object... args) throws Throwable {
        int uriIndex = PackageManager.indexOfInstance(args, Uri.class);
        if (uriIndex >= 0) {
            Uri uri = (Uri) args[uriIndex];
            String[] projection = (String[]) args[uriIndex + 1];
            Bundle queryArgs = (Bundle) args[uriIndex + 2];
            String selection;
            String[] selectionArgs;
            if (queryArgs != null) {
                int i = seedF + 65;
                seedE = i % 128;
                selection = queryArgs.getString("android:query-arg-sql-selection");
                selectionArgs = queryArgs.getStringArray("android:query-arg-sql-selection-args");
            } else {
                selectionArgs = null;
                selection = null;
            }
            // Answer the network location opt-in lookup as enabled
            if (uri.toString().equals("content://com.google.settings/partner") && projection != null) {
                int i = seedF + 51;
                seedE = i % 128;
                if (projection.length == 1 && projection[0].equals("value") && "name=?".equals(selection) && selectionArgs != null && selectionArgs.length == 1 && selectionArgs[0].equals("network_location_opt_in")) {
                    MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
                    cursor.addRow(new String[]{"1"});
                    return cursor;
                }
            }
        }
        try {
            // After a SecurityException further queries are skipped and return null
            if ((this.disabled) != true) {
                try {
                    return super.invokeMethod(receiver, method, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() != null ? e.getCause() : e;
                }
            }
            return null;
        } catch (SecurityException e2) {
            AppLogger.warn("query(" + Arrays.toString(args) + "), " + e2.getClass().getName() + ", " + e2.getMessage());
            this.disabled = true;
            return null;
        }
    }
}
