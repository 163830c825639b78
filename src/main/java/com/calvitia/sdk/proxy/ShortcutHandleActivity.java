/*
 * A trampoline activity that closes itself at once and relaunches an intent carried in its extras.
 * It reads a user id, an optional splash intent URI and a target intent URI, parses both with
 * Intent.parseUri, and strips URI grant flags and selectors from them. If there is no splash
 * intent, the target goes to WindowInsets' routeIntent. Otherwise the splash activity is started
 * with the target and the user id attached as extras.
 */
package com.calvitia.sdk.proxy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.calvitia.sdk.u406u4c0u4cf.WindowInsets;

import java.net.URISyntaxException;

public class ShortcutHandleActivity extends android.app.Activity {
    private static int branchState = 0;
    private static int branchSeed = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int i = branchSeed + 77;
        branchState = i % 128;
        int i2 = i % 2;
        super.onCreate(savedInstanceState);
        // finish() only marks the activity to close, so the code below still runs; calling it
        // first means the activity closes even when the extras are missing or cannot be parsed.
        finish();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Defaults to 0 when the extra is absent; it is forwarded only on the splash path.
        int intExtra = intent.getIntExtra("_calvitia_user_id_", 0);
        String stringExtra = intent.getStringExtra("_calvitia_splash_");
        String stringExtra2 = intent.getStringExtra("_calvitia_uri_");
        Intent splashIntent = null;
        if ((stringExtra != null ? '2' : 'P') != 'P') {
            int i3 = branchSeed + 11;
            branchState = i3 % 128;
            try {
                if (i3 % 2 == 0) {
                    splashIntent = Intent.parseUri(stringExtra, 0);
                } else {
                    splashIntent = Intent.parseUri(stringExtra, 1);
                }
            } catch (URISyntaxException e) {
                // A malformed splash URI is logged and treated as absent, so the target is then
                // routed directly.
                e.printStackTrace();
                splashIntent = null;
            }
        }
        Intent targetIntent = null;
        if ((stringExtra2 != null ? 'I' : 'A') == 'I') {
            try {
                targetIntent = Intent.parseUri(stringExtra2, 0);
            } catch (URISyntaxException e3) {
                e3.printStackTrace();
                targetIntent = null;
            }
        }
        // With no parsable target there is nothing to launch, even if a splash intent was
        // supplied.
        if (targetIntent == null) {
            return;
        }
        // Clearing these flags means the relaunched intent carries no URI read, write, persistable
        // or prefix grants from this app.
        clearUriGrantFlags(targetIntent);
        if (Build.VERSION.SDK_INT >= 15) {
            // Without a selector, resolution uses the target's own action, data and component
            // instead of a substituted selector intent.
            targetIntent.setSelector(null);
            int i5 = branchState + 119;
            branchSeed = i5 % 128;
            int i4 = i5 % 2;
        }
        if (splashIntent == null) {
            int i6 = branchSeed + 89;
            branchState = i6 % 128;
            try {
                if (i6 % 2 == 0) {
                    WindowInsets.getInstance().routeIntent(targetIntent);
                    return;
                }
                WindowInsets.getInstance().routeIntent(targetIntent);
            } catch (Throwable th2) {
                th2.printStackTrace();
                return;
            }
            Object obj2 = null;
            obj2.hashCode();
        } else {
            clearUriGrantFlags(splashIntent);
            if (Build.VERSION.SDK_INT >= 15) {
                splashIntent.setSelector(null);
            }
            // The target travels inside the splash intent as the standard EXTRA_INTENT extra, and
            // the user id goes under android.intent.extra.CC.
            splashIntent.putExtra("android.intent.extra.INTENT", targetIntent);
            splashIntent.putExtra("android.intent.extra.CC", intExtra);
            startActivity(splashIntent);
        }
    }

    private static void clearUriGrantFlags(Intent intent) {
        int grantFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
        intent.setFlags(intent.getFlags() & ~grantFlags);
    }
}
