package com.calvitia.sdk.internal;

import android.content.pm.ApplicationInfo;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.Fragment;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.servicehook.MethodHook;
import com.calvitia.sdk.u406u4c0u4cf.PackageManager;

import java.lang.reflect.Method;

/**
 * Method hook whose subclasses answer a call in call() and may rewrite the result in afterCall().
 * The helpers turn a virtual app's arguments into the host's before a call is passed to the host.
 */
public class MethodProxy extends MethodHook {

    public static class Simple extends MethodProxy {
    }

    public Object call(Object receiver, Method method, Object... args) throws Throwable {
        return super.invokeMethod(receiver, method, args);
    }

    public Object afterCall(Object receiver, Method method, Object[] args, Object result) throws Throwable {
        return super.transformResult(receiver, method, args, result);
    }

    @Override
    public Object invokeMethod(Object target, Method targetMethod, Object[] args) throws Throwable {
        return call(target, targetMethod, args);
    }

    @Override
    public Object transformResult(Object target, Method targetMethod, Object[] args, Object result) throws Throwable {
        return afterCall(target, targetMethod, args, result);
    }

    /** The last Integer argument equal to the virtual user id becomes the host's user id. */
    public static void replaceLastUserId(Object[] args) {
        for (int i = args.length - 1; i >= 0; i--) {
            if (args[i] instanceof Integer && (Integer) args[i] == FragmentManager.getUserId()) {
                args[i] = FragmentManager.getHostUserId();
                return;
            }
        }
    }

    /** The last Integer argument equal to the virtual app's uid becomes the host's uid. */
    public static void replaceUid(Object[] args) {
        PackageManager.replaceMatchingWithUid(args, VirtualClient.getInst().getVirtualClientUid());
    }

    public static void replaceUserIdAt(Object[] args, int index) {
        if (index >= 0 && index < args.length && args[index] instanceof Integer) {
            args[index] = FragmentManager.getHostUserId();
        }
    }

    /**
     * The first String argument that names no package the host lets the space see becomes the
     * host's package name; the old value is returned.
     */
    public static String replaceFirstPackageName(Object[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) {
                String packageName = (String) args[i];
                if (isVisibleHostPackage(packageName)) {
                    return null;
                }
                args[i] = HostContext.getPackageName();
                return packageName;
            }
        }
        return null;
    }

    /** System apps, the host itself and the configured allowed packages are seen from the space. */
    public static boolean isVisibleHostApp(ApplicationInfo info) {
        if (info == null) {
            return false;
        }
        if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
            return true;
        }
        return HostContext.getPackageName().equals(info.packageName) || Fragment.isAllowedPackage(info.packageName);
    }

    public static boolean isVisibleHostPackage(String packageName) {
        return isVisibleHostApp(HostPackageManager.getInstance().getApplicationInfoOrNull(packageName, 0));
    }
}
