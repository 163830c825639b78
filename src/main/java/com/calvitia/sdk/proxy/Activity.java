/*
 * Builds the Intents that route a virtual service start, bind or other action to a stub component.
 * Each builder gets the stub name from StateListAnimator.getStubComponentName, using the proxy
 * index, the service flags and the foreground service type. It then stores the request details in
 * the Intent through one of the Dialog nested classes. Start and bind intents target the stub
 * class inside the host package that VirtualPackageManagerService returns, while the action intent
 * carries the stub name as its action. The static counters sCounter and sSlot are set in the
 * static initializer and updated by these calls.
 */
package com.calvitia.sdk.proxy;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class Activity {

    private static int sCounter = 1;
    /**
     * Numbers bind requests within this process, starting at 0; getAndIncrement gives each call
     * its own value even across threads.
     */
    private static final AtomicInteger sRequestId = new AtomicInteger(0);
    private static int sSlot;

    static {
        int next = sCounter + 101;
        sSlot = next % 128;
        if (next % 2 != 0) {
            try {
                int ignored = 1 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Returns 0 for a null ServiceInfo or below API 29, where ServiceInfo.getForegroundServiceType
     * does not exist; otherwise it returns the declared type bitmask.
     */
    public static int getForegroundServiceType(ServiceInfo serviceInfo) {
        if (!(serviceInfo != null) || (Build.VERSION.SDK_INT >= 29 ? 0 : 1) != 0) {
            int next = sSlot + 1;
            sCounter = next % 128;
            int parity = next % 2;
            return 0;
        }
        int next = sCounter + 113;
        sSlot = next % 128;
        int parity = next % 2;
        int type = serviceInfo.getForegroundServiceType();
        if (parity != 0) {
            try {
                int ignored = 36 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return type;
    }

    /**
     * serviceInfo must be non-null, since its flags and packageName are read after the
     * foreground-type lookup. The target component, the original intent and serviceId are written
     * into the stub intent by Dialog.Activity's saveToIntent.
     */
    public static Intent buildStartIntent(int proxyIndex, ServiceInfo serviceInfo, Intent intent, int serviceId) {
        Intent stubIntent = new Intent();
        int foregroundServiceType = getForegroundServiceType(serviceInfo);
        String stubComponentName = StateListAnimator.getStubComponentName(proxyIndex, serviceInfo.flags, foregroundServiceType);
        stubIntent.setClassName(VirtualPackageManagerService.getDefault().getHostPackageName(serviceInfo.packageName), stubComponentName);
        new Dialog.Activity(new ComponentName(serviceInfo.packageName, serviceInfo.name), serviceInfo, intent, serviceId).saveToIntent(stubIntent);
        int next = sSlot + 3;
        sCounter = next % 128;
        if (next % 2 != 0) {
            return stubIntent;
        }
        try {
            int ignored = 36 / 0;
            return stubIntent;
        } catch (Throwable th) {
            throw th;
        }
    }
    /**
     * Unlike the other two builders, this one sets no component. The stub name goes into the
     * action and is set again after saveToIntent, so it is the action left whatever that call
     * writes.
     */
    public static Intent buildActionIntent(int proxyIndex, ServiceInfo serviceInfo, ComponentName componentName, int serviceId, int flags, IBinder binder) {
        Intent intent = new Intent();
        int foregroundServiceType = getForegroundServiceType(serviceInfo);
        String stubComponentName = StateListAnimator.getStubComponentName(proxyIndex, serviceInfo.flags, foregroundServiceType);
        intent.setAction(stubComponentName);
        new Dialog.Application(serviceId, componentName, flags, binder).saveToIntent(intent);
        intent.setAction(stubComponentName);
        int next = sCounter + 47;
        sSlot = next % 128;
        int parity = next % 2;
        return intent;
    }

    public static Intent buildBindIntent(int proxyIndex, ServiceInfo serviceInfo, Intent intent, int serviceId, int flags, IServiceConnection connection) {
        Intent stubIntent = new Intent();
        int foregroundServiceType = getForegroundServiceType(serviceInfo);
        String stubComponentName = StateListAnimator.getStubComponentName(proxyIndex, serviceInfo.flags, foregroundServiceType);
        stubIntent.setClassName(VirtualPackageManagerService.getDefault().getHostPackageName(serviceInfo.packageName), stubComponentName);
        // A unique type per call keeps these intents from comparing equal under
        // Intent.filterEquals, so the system treats each bind as a separate intent. Example: pid
        // 1234, request 7, package p and class p.S give "bind_service_1234_7_p|p.S".
        stubIntent.setType(String.format(Locale.US, "bind_service_%d_%d_%s|%s", Integer.valueOf(android.os.Process.myPid()), Integer.valueOf(sRequestId.getAndIncrement()), serviceInfo.packageName, serviceInfo.name));
        new Dialog.TaskDescription(new ComponentName(serviceInfo.packageName, serviceInfo.name), serviceInfo, intent, serviceId, flags, connection).saveToIntent(stubIntent);
        int next = sCounter + 47;
        sSlot = next % 128;
        if (next % 2 == 0) {
            return stubIntent;
        }
        try {
            int ignored = 29 / 0;
            return stubIntent;
        } catch (Throwable th) {
            throw th;
        }
    }

}
