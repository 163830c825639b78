/*
 * Rewrites the ContentValues of a download-provider insert made by the hosted app, then forwards
 * the call through the superclass. Requests with destination 6 are dropped when hostSdkBigApp(29)
 * holds on the client. Calls with no notificationpackage are forwarded untouched. Otherwise the
 * hint is redirected, the notification package is switched to the host package, cookie data is
 * moved into an HTTP header, and the notificationclass value is copied into description before
 * REMOVED_KEYS are stripped.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.content.ContentValues;
import android.net.Uri;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.AssistContent;
import com.calvitia.sdk.jni.Native;

import java.io.File;
import java.lang.reflect.Method;

class DownloadInsertHook extends ContentProviderProxy.CallHook {
    final DownloadProviderHook owner;

    DownloadInsertHook(DownloadProviderHook owner) {
        owner.super();
        this.owner = owner;
    }

    private static int callCount = 0;
    private static int nextState = 1;


    @Override
    public Object invokeMethod(Object receiver, Method method, Object[] args) throws Throwable {
        // The ContentValues argument is read from the slot right after the first Uri argument.
        int startIndex = MethodProxy.indexOfInstance(args, Uri.class);
        Uri inUri = (Uri) args[startIndex];
        ContentValues values = (ContentValues) args[startIndex + 1];
        // The destination key must be present and numeric, because the Integer from getAsInteger
        // is unboxed into an int here.
        int destination = values.getAsInteger("destination");
        // On this path the insert is swallowed and the caller gets null instead of a result from
        // the provider.
        if (VirtualClient.getInst().hostSdkBigApp(29) && destination == 6) {
            int value2 = nextState + 91;
            callCount = value2 % 128;
            if (value2 % 2 != 0) {
                int trap = 79 / 0;
            }
            return null;
        }
        String notificationPackage = values.getAsString("notificationpackage");
        // With no notification package there is nothing to remap, so the original arguments go
        // through as they are.
        if (notificationPackage == null) {
            return super.invokeMethod(receiver, method, args);
        }
        String oldHint = values.getAsString("hint");
        // The check uses the client package name together with the host's target SDK. Together
        // with destination 4 it selects hint redirection instead of package substitution.
        boolean needProcessHint = AssistContent.isRestricted(VirtualClient.getInst().getVirtualClientPkgName(), HostContext.getTargetSdkVersion());
        if (needProcessHint && destination == 4) {
            if (oldHint != null) {
                // The hint is only processed when it parses as a file URI. Its path is passed to
                // Native.j, and a non-null result replaces the hint with a file URI of that path.
                // When either step yields null, the old hint is kept.
                Uri hintUri = DownloadProviderHook.toFileUri(oldHint);
                String resultHint = null;
                if (hintUri != null) {
                    String redirect = Native.j(hintUri.getPath());
                    if (redirect != null) {
                        resultHint = Uri.fromFile(new File(redirect)).toString();
                    } else {
                        resultHint = null;
                    }
                }
                if (resultHint != null) {
                    values.put(DownloadProviderHook.KEY_HINT, resultHint);
                }
            }
        } else if (oldHint != null) {
            values.put(DownloadProviderHook.KEY_HINT, oldHint.replace(notificationPackage, HostContext.getPackageName()));
        }
        values.put("notificationpackage", HostContext.getPackageName());
        values.put(DownloadProviderHook.KEY_VISIBILITY, 1);
        // The cookie value goes into the first free numbered header slot. If http_header_0 and
        // http_header_1 already exist, it is stored as http_header_2 = "Cookie: <data>".
        if (values.containsKey("cookiedata")) {
            String cookieData = values.getAsString("cookiedata");
            values.remove("cookiedata");
            int value6 = nextState + 73;
            callCount = value6 % 128;
            int i;
            for (i = 0; values.containsKey("http_header_" + i); i++) {
            }
            values.put("http_header_" + i, "Cookie" + ": " + cookieData);
        }
        // A value the caller already supplied for is_public_api is left unchanged; the key is only
        // added when absent.
        if (!values.containsKey("is_public_api")) {
            int value9 = callCount + 45;
            nextState = value9 % 128;
            values.put("is_public_api", true);
        }
        // This copy must happen before the REMOVED_KEYS loop, which deletes notificationclass.
        // DownloadQueryHook later rewrites "notificationclass=?" selections to match on
        // description.
        if (values.containsKey("notificationclass")) {
            values.put(DownloadProviderHook.KEY_DESCRIPTION, values.getAsString("notificationclass"));
        }
        for (String removedKey : DownloadProviderHook.REMOVED_KEYS) {
            values.remove(removedKey);
        }
        // The ContentValues object was changed in place, so the forwarded args carry every
        // rewrite.
        return super.invokeMethod(receiver, method, args);
    }
}
