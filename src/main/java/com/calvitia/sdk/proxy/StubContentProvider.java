/*
 * A ContentProvider used as a cross-process entry point into its own process. Through call,
 * another process can fetch this process's VirtualClient binder or pass it initialization data.
 * Every reply Bundle from call carries the callee's pid. query, getType, delete and update ignore
 * their arguments and return null or 0, and insert never stores anything.
 */
package com.calvitia.sdk.proxy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.event.EventDispatcher;

public class StubContentProvider extends ContentProvider {
    private static int branchState = 0;
    private static int branchSeed = 1;

    @Override // android.content.ContentProvider
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putInt("pid", android.os.Process.myPid());
        boolean equals = "_stub_init_process_".equals(method);
        if (!equals) {
            int i;
            if ("_stub_preheat_process_".equals(method)) {
                i = '%';
            } else {
                i = '\f';
            }
            if (i == '%') {
                bundle.putBinder("client", VirtualClient.getInst().asBinder());
            }
            return bundle;
        }
        // A repeated init on an already initialized client is not refused. A warning event naming
        // the package and process is dispatched, and initialization still continues below.
        if ((VirtualClient.getInst().hasInit() ? 'Q' : 'B') == 'Q') {
            int state = branchSeed;
            int i = state + 5;
            branchState = i % 128;
            String str;
            if (i % 2 != 0) {
                try {
                    int i3 = 87 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            // Null extras produce empty names in the warning, giving "pkg:  processName: ".
            if (extras != null) {
                str = extras.getString("package_name");
            } else {
                state += 11;
                branchState = state % 128;
                int i2 = state % 2;
                str = "";
            }
            String format = String.format("pkg: %s processName: %s", new Object[]{str, extras != null ? extras.getString("process_name") : ""});
            EventDispatcher.dispatchWarning("initProcess", format, null);
            int i4 = branchState + 67;
            branchSeed = i4 % 128;
            int i5 = i4 % 2;
        }
        // Extras are merged before the binder is put, so a caller-supplied "client" entry is
        // replaced. initClient receives the pid, the extras and the binder in one Bundle, and that
        // same Bundle is returned to the caller.
        bundle.putAll(extras);
        bundle.putBinder("client", VirtualClient.getInst().asBinder());
        VirtualClient.getInst().initClient(bundle);
        return bundle;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        int i = branchSeed + 13;
        branchState = i % 128;
        int i2 = i % 2;
        return true;
    }

    @Override // android.content.ContentProvider
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        // This overload ignores authority and delegates to the three-argument call, so both entry
        // points answer the same way.
        int i = branchState + 109;
        branchSeed = i % 128;
        int i2 = i % 2;
        Bundle call = call(method, arg, extras);
        int i3 = branchState + 41;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return call;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        int i = branchSeed + 19;
        branchState = i % 128;
        int i2 = i % 2;
        int i3 = branchState + 113;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        int i = branchState + 7;
        branchSeed = i % 128;
        int i2 = i % 2;
        int i3 = branchState + 11;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        int i = branchSeed + 47;
        int i1 = i % 128;
        branchState = i1;
        if (i % 2 == 0) {
            i1 += 113;
            branchSeed = i1 % 128;
            int i2 = i1 % 2;
            return null;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String str, String[] strArr) {
        int i = branchState + 75;
        branchSeed = i % 128;
        int i2 = i % 2;
        int i3 = branchState + 89;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return 0;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        int i = branchSeed + 93;
        branchState = i % 128;
        int i2 = i % 2;
        int i3 = branchSeed + 117;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return 0;
    }
}
