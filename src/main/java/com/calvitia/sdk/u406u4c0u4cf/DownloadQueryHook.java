/*
 * Rewrites download-provider queries from the hosted app that filter on "notificationclass=?" so
 * that they filter on "description=?" instead. This matches DownloadInsertHook, which copies
 * notificationclass into description. Above Oreo the selection and its arguments are read from the
 * Bundle two slots after the Uri argument. On older versions they are read as plain strings two
 * and three slots after it. The modified args are then forwarded through the superclass.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.content.ContentResolver;
import android.os.Bundle;

import com.calvitia.sdk.compat.AndroidVersionCompat;

import java.lang.reflect.Method;

class DownloadQueryHook extends ContentProviderProxy.CallHook {
    final DownloadProviderHook owner;

    DownloadQueryHook(DownloadProviderHook owner) {
        owner.super();
        this.owner = owner;
    }

    private static int callCount = 0;
    private static int nextState = 1;

    @Override
    public Object invokeMethod(Object receiver, Method method, Object... args) throws Throwable {
        int startIndex = MethodProxy.indexOfInstance(args, android.net.Uri.class);
        Bundle bundle = null;
        String selection;
        String[] selectionArgs;
        // On this path the query arguments arrive as a Bundle. A null Bundle leaves the selection
        // null, so no rewrite happens.
        if (AndroidVersionCompat.isAboveOreo()) {
            bundle = (Bundle) args[startIndex + 2];
            if (bundle != null) {
                selection = bundle.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
                selectionArgs = bundle.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
                int value = callCount + 53;
                nextState = value % 128;
                int value2 = value % 2;
            } else {
                selection = null;
                selectionArgs = null;
            }
        } else {
            selection = (String) args[startIndex + 2];
            selectionArgs = (String[]) args[startIndex + 3];
            int value3 = callCount + 67;
            nextState = value3 % 128;
            int value4 = value3 % 2;
        }
        // Only this exact string matches, so a variant such as "notificationclass = ?" passes
        // through unchanged.
        if ("notificationclass=?".equals(selection)) {
            int value5 = callCount + 85;
            nextState = value5 % 128;
            if (value5 % 2 == 0) {
                AndroidVersionCompat.isAboveOreo();
                throw null;
            } else if (AndroidVersionCompat.isAboveOreo()) {
                // The old selection and arguments are removed and then re-added. Only the column
                // name changes; the same selectionArgs values are kept.
                bundle.remove(ContentResolver.QUERY_ARG_SQL_SELECTION);
                bundle.remove(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "description"+ "=?");
                bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            } else {
                // The rewrite is written straight into the args array, which is what the
                // superclass call receives.
                args[startIndex + 2] = "description"+ "=?";
                args[startIndex + 3] = selectionArgs;
            }
        }
        return super.invokeMethod(receiver, method, args);
    }
}
