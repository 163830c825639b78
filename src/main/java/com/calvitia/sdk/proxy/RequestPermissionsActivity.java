package com.calvitia.sdk.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.IRequestPermissionsResult;

/**
 * Asks the user for runtime permissions on the host's behalf (the host holds the permissions its
 * virtual apps use) and reports the answer to the callback the request came with.
 */
public class RequestPermissionsActivity extends android.app.Activity {
    private static final String EXTRA_PERMISSIONS = "_calvitia_permissions_";
    private static final String EXTRA_CALLBACK = "_calvitia_permissions_callback_";
    private static final String KEY_BINDER = "binder";
    private static final int REQUEST_CODE = 1;

    private IRequestPermissionsResult callback;

    public static void startRequest(Context context, String[] permissions, IRequestPermissionsResult callback) {
        Intent intent = new Intent(context, RequestPermissionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        Bundle binders = new Bundle();
        binders.putBinder(KEY_BINDER, callback.asBinder());
        intent.putExtra(EXTRA_CALLBACK, binders);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        Bundle binders = getIntent().getBundleExtra(EXTRA_CALLBACK);
        callback = binders != null ? IRequestPermissionsResult.Stub.asInterface(binders.getBinder(KEY_BINDER)) : null;
        if (permissions == null || callback == null) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            callback.onResult(requestCode, permissions, grantResults);
        } catch (RemoteException e) {
            AppLogger.errorThrowable(e);
        }
        finish();
    }
}
