/*
 * Builds the Intents that carry a virtual service request to a host stub service. Each builder
 * gets the service's foreground type and picks a stub name from ActionBar.getStubServiceName using
 * the port and service flags. It then writes a Dialog record describing the real component into
 * the intent with writeTo. Start and bind intents address the stub by class name inside the host
 * package that PackageManagerClient reports. createApplicationIntent sets the stub name only as
 * the action. Bind intents also get a distinct type string.
 */
package com.calvitia.sdk.proxy;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.calvitia.sdk.manager.PackageManagerClient;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 组件描述
 */
public class TaskDescription {
    /**
     * A thread-safe, process-wide sequence number for bind intents; together with the pid it makes
     * each bind intent's type distinct.
     */
    private static final AtomicInteger bindCounter = new AtomicInteger(0);
    private static int branchState = 0;
    private static int branchSeed = 1;

    static {
        int i = branchSeed + 71;
        branchState = i % 128;
        if (i % 2 != 0) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public static Intent createActivityIntent(int port, ServiceInfo serviceInfo, Intent intent, int userId) {
        // The real component, its ServiceInfo, the caller's intent and the user id travel as
        // extras written by writeTo, while the intent itself points at the host stub.
        Intent intent2 = new Intent();
        int serviceForegroundType = getServiceForegroundType(serviceInfo);
        String stubServiceName = ActionBar.getStubServiceName(port, serviceInfo.flags, serviceForegroundType);
        intent2.setClassName(PackageManagerClient.getInstance().getHostPackageName2(serviceInfo.packageName), stubServiceName);
        ComponentName componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
        new Dialog.Activity(componentName, serviceInfo, intent, userId).writeTo(intent2);
        int i = branchSeed + 65;
        branchState = i % 128;
        int i2 = i % 2;
        return intent2;
    }

    public static Intent createBindIntent(int i, ServiceInfo serviceInfo, Intent intent, int i2, int i3, IServiceConnection iServiceConnection) {
        int i4 = branchState + 77;
        branchSeed = i4 % 128;
        if (i4 % 2 != 0) {
            // Delegates with a null instance name, so the "__instance_name__" extra is stored as
            // null.
            return createBindServiceIntent(i, serviceInfo, intent, i2, i3, iServiceConnection, null);
        }
        createBindServiceIntent(i, serviceInfo, intent, i2, i3, iServiceConnection, null);
        try {
            Object obj2 = null;
            obj2.hashCode();
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static Intent createBindServiceIntent(int port, ServiceInfo serviceInfo, Intent intent, int i2, int i3, IServiceConnection iServiceConnection, String description) {
        Intent intent2 = new Intent();
        int serviceForegroundType = getServiceForegroundType(serviceInfo);
        String stubServiceName = ActionBar.getStubServiceName(port, serviceInfo.flags, serviceForegroundType);
        intent2.setClassName(PackageManagerClient.getInstance().getHostPackageName2(serviceInfo.packageName), stubServiceName);
        int myPid = android.os.Process.myPid();
        int andIncrement = bindCounter.getAndIncrement();
        // Example: pid 1234, counter value 2 and service com.a/com.a.S give
        // bind_service_1234_2_com.a|com.a.S. Locale.US keeps the digits ASCII.
        String format = String.format(Locale.US, "bind_service_%d_%d_%s|%s", myPid, andIncrement, serviceInfo.packageName, serviceInfo.name);
        // Intent.filterEquals compares type but not extras, and the system treats filter-equal
        // intents as one binding. A unique type therefore makes every bind request a separate
        // binding.
        intent2.setType(format);
        ComponentName componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
        Dialog.TaskDescription taskDescription = new Dialog.TaskDescription(componentName, serviceInfo, intent, i2, i3, iServiceConnection);
        intent2.putExtra("__instance_name__", description);
        taskDescription.writeTo(intent2);
        int i = branchSeed + 69;
        branchState = i % 128;
        int i4 = i % 2;
        return intent2;
    }

    public static Intent createApplicationIntent(int port, ServiceInfo serviceInfo, ComponentName componentName, int i2, int i3, IBinder binder) {
        Intent intent = new Intent();
        int serviceForegroundType = getServiceForegroundType(serviceInfo);
        String stubServiceName = ActionBar.getStubServiceName(port, serviceInfo.flags, serviceForegroundType);
        // No component or package is set; the stub name travels as the action. Setting it again
        // after writeTo ensures the final action is the stub name, whatever writeTo sets.
        intent.setAction(stubServiceName);
        new Dialog.Application(i2, componentName, i3, binder).writeTo(intent);
        intent.setAction(stubServiceName);
        int i5 = branchState + 51;
        branchSeed = i5 % 128;
        if (i5 % 2 != 0) {
            return intent;
        }
        try {
            Object obj2 = null;
            obj2.hashCode();
            return intent;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static int getServiceForegroundType(ServiceInfo serviceInfo) {
        // A null serviceInfo, or an SDK level below the checked threshold, yields 0.
        // getForegroundServiceType itself exists only from API 29.
        if (serviceInfo != null) {
            int i3 = branchState + 115;
            branchSeed = i3 % 128;
            if (i3 % 2 == 0 ? Build.VERSION.SDK_INT >= 33 : Build.VERSION.SDK_INT >= 29) {
                return serviceInfo.getForegroundServiceType();
            }
        }
        int i4 = branchSeed + 119;
        branchState = i4 % 128;
        if (i4 % 2 == 0) {
            return 0;
        }
        try {
            int i5 = 60 / 0;
            return 0;
        } catch (Throwable th) {
            throw th;
        }
    }
}
