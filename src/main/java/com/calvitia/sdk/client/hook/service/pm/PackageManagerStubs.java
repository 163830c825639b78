/*
 * Supplies the per-method handlers that a package-manager proxy installs, each subclassing
 * MethodProxy and overriding call to answer one binder method. Many lookups ask
 * PackageManagerClient first for data about packages installed in the virtual space. Only when
 * that returns nothing do they forward the call to the real receiver, after rewriting arguments
 * with replaceLastUserId or replaceFirstPackageName. They then keep only host results that pass
 * isVisibleHostApp or isVisibleHostPackage, adjusted by ComponentFixer. List queries merge both
 * sources into one list, wrapping it in a ParceledListSlice when the reflected method's return
 * type calls for one. Other handlers answer with fixed values or side effects alone, and the
 * package installer is swapped for a dynamic proxy that routes session calls to the virtual
 * installer.
 */
package com.calvitia.sdk.client.hook.service.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageDeleteObserver2;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import com.calvitia.sdk.application.IntentInterceptor;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.client.receiver.ReceiverManager;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.event.EventDispatcher;
import com.calvitia.sdk.internal.MethodProxy;
import com.calvitia.sdk.internal.PackagePolicy;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.runtime.ComponentFixer;
import com.calvitia.sdk.reflect.android.content.pm.Ref_ParceledListSlice;
import com.calvitia.sdk.server.virtualservice.pm.IPackageInstaller;
import com.calvitia.sdk.server.virtualservice.pm.ParcelableList;
import com.calvitia.sdk.server.virtualservice.pm.ReceiverInfo;
import com.calvitia.sdk.server.virtualservice.pm.installer.SessionInfo;
import com.calvitia.sdk.server.virtualservice.pm.installer.SessionParams;
import com.calvitia.sdk.u406u4c0u4cf.IntentFilter;
import com.calvitia.sdk.u406u4c0u4cf.PermissionServiceClient;
import com.calvitia.sdk.utils.ParceledListSliceUtils;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Has no fields of its own besides the two flag masks, which GetSharedLibraries and GetPackageInfo
 * test or strip before any lookup; all behaviour lives in the nested handler classes.
 */
class PackageManagerStubs {
    /**
     * Bit mask tested in GetPackageInfo; when set, the query skips the virtual lookup entirely and
     * is answered by the host for the rewritten user.
     */
    private static final int FLAG_FACTORY_ONLY = 0x200000;
    /**
     * Bit mask removed from the flags before they reach either side; for example flags 0x400040
     * become 0x40, while flags without the bit pass unchanged.
     */
    private static final int FLAG_ANY_USER = 0x400000;

    // Flags arrive as Integer on older releases and as Long on newer ones
    public static int getIntArg(int index, Object[] args) {
        // A Long is narrowed to int, which keeps only the low 32 bits, so 0x100000040L reads as
        // 0x40. A null at index fails at getClass, and any boxed type other than Long or Integer
        // fails the cast.
        if (args[index].getClass() == Long.class) {
            return (int) ((Long) args[index]).longValue();
        }
        return (Integer) args[index];
    }

    /**
     * A package the virtual space reports as installed gets 0 without the host being asked. Any
     * other package is forwarded to the host after the trailing user id is rewritten.
     */
    static class ZeroForVirtualPackage extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            if (!PackageManagerClient.getInstance().isPackageInstalled2(packageName)) {
                replaceLastUserId(args);
                return method.invoke(receiver, args);
            }
            return 0;
        }
    }

    /**
     * Answers true when the third and fourth arguments hold equal ints, with no host call; both
     * must be Integer, or the cast throws ClassCastException.
     */
    static class CompareIntArgs extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            return ((Integer) args[2]).intValue() == ((Integer) args[3]).intValue();
        }
    }

    /**
     * Lets the host return its real installer binder, then hands the caller a proxy with the same
     * interfaces whose handler serves calls from the virtual installer. The host object supplies
     * only the class loader and the interface list.
     */
    static class GetPackageInstaller extends MethodProxy {

        static class SessionCreateInvocationHandler implements InvocationHandler {
            /**
             * Fetched once in the constructor; call below builds a new handler for each
             * getPackageInstaller call, so each returned proxy holds its own reference.
             */
            private IPackageInstaller installer;

            public SessionCreateInvocationHandler() {
                installer = PackageManagerClient.getInstance().getPackageInstaller2();
            }

            private Object createSession(Object proxy, Method method, Object[] args) throws RemoteException {
                // Converts the platform SessionParams into the SDK's own form. The session is
                // always created under FragmentManager.getUserId(), and no argument beyond the
                // second is read.
                SessionParams params = SessionParams.from((PackageInstaller.SessionParams) args[0]);
                String installerPackageName = (String) args[1];
                return installer.createSession(params, installerPackageName, FragmentManager.getUserId());
            }

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Dispatch is by method name only, so overloads sharing a name take the same
                // branch, and the argument positions read in each case must hold for every such
                // overload.
                switch (method.getName()) {
                    case "abandonSession":
                        installer.abandonSession((Integer) args[0]);
                        // Calls that need no result answer 0; for a proxied method declared void,
                        // the proxy discards whatever the handler returns.
                        return 0;
                    case "createSession":
                        return createSession(proxy, method, args);
                    case "getAllSessions":
                        int userId = (int) args[0];
                        ParcelableList<SessionInfo> sessionInfoList = installer.getAllSessions(userId);
                        List<SessionInfo> infoList;
                        // A null list from the virtual installer is treated as empty, so the
                        // caller always receives a slice, possibly empty, with each entry
                        // converted back to the platform SessionInfo.
                        if (sessionInfoList != null) {
                            infoList = sessionInfoList.getList();
                        } else {
                            infoList = Collections.emptyList();
                        }
                        List<PackageInstaller.SessionInfo> systemSessionInfoList = new ArrayList<>(infoList.size());
                        for (SessionInfo sessionInfo : infoList) {
                            systemSessionInfoList.add(sessionInfo.toSessionInfo());
                        }
                        return ParceledListSliceUtils.createSlice(systemSessionInfoList);
                    case "getMySessions":
                        String packageName = (String) args[0];
                        int userId2 = (int) args[1];
                        // Reuses the variables declared in the getAllSessions branch, which is
                        // legal because all cases of a switch share one scope; the null handling
                        // and conversion match that branch.
                        sessionInfoList = installer.getMySessions(packageName, userId2);
                        if (sessionInfoList != null) {
                            infoList = sessionInfoList.getList();
                        } else {
                            infoList = Collections.emptyList();
                        }
                        systemSessionInfoList = new ArrayList<>(infoList.size());
                        for (SessionInfo sessionInfo : infoList) {
                            systemSessionInfoList.add(sessionInfo.toSessionInfo());
                        }
                        return ParceledListSliceUtils.createSlice(systemSessionInfoList);
                    case "getSessionInfo":
                        int sessionId = (int) args[0];
                        SessionInfo sessionInfo = installer.getSessionInfo(sessionId);
                        // A session unknown to the virtual installer yields null rather than an
                        // exception.
                        if (sessionInfo != null) {
                            return sessionInfo.toSessionInfo();
                        }
                        return null;
                    case "getStagedSessions":
                        // Staged sessions are never reported; an empty slice comes back whatever
                        // the arguments are.
                        return ParceledListSliceUtils.createSlice(Collections.emptyList());
                    case "openSession":
                        int sessionId5 = (int) args[0];
                        return installer.openSession(sessionId5);
                    case "registerCallback":
                        IPackageInstallerCallback callback = (IPackageInstallerCallback) args[0];
                        // Callbacks register under the current virtual user from FragmentManager,
                        // not under a user taken from the arguments.
                        installer.registerCallback(callback, FragmentManager.getUserId());
                        return 0;
                    case "setPermissionsResult":
                        int sessionId2 = (int) args[0];
                        boolean accept = (boolean) args[1];
                        installer.setPermissionsResult(sessionId2, accept);
                        return 0;
                    // toString on a proxy is routed through the handler like any interface method,
                    // so it needs its own case to avoid the exception thrown by the default
                    // branch.
                    case "toString":
                        return "PackageInstaller";
                    case "unregisterCallback":
                        callback = (IPackageInstallerCallback) args[0];
                        installer.unregisterCallback(callback);
                        return 0;
                    case "updateSessionAppIcon":
                        int sessionId3 = (int) args[0];
                        Bitmap appIcon = (Bitmap) args[1];
                        installer.updateSessionAppIcon(sessionId3, appIcon);
                        return 0;
                    case "updateSessionAppLabel":
                        int sessionId4 = (int) args[0];
                        String appLabel = (String) args[1];
                        installer.updateSessionAppLabel(sessionId4, appLabel);
                        return 0;
                    default:
                        // Any method not listed throws a RuntimeException, so a new installer
                        // method the platform adds must get a case here before apps can call it
                        // through the proxy.
                        throw new RuntimeException("Not support for PackageInstaller method : " + method.getName());
                }
            }
        }

        @Override
        public Object call(final Object receiver, Method method, Object... args) throws Throwable {
            // The host call runs with the caller's arguments untouched. Its result is used only to
            // build the proxy, and a null result would fail at getClass below.
            IInterface installer = (IInterface) method.invoke(receiver, args);
            Object proxyInstaller = Proxy.newProxyInstance(installer.getClass().getClassLoader(),
                    installer.getClass().getInterfaces(),
                    new SessionCreateInvocationHandler());
            return proxyInstaller;
        }
    }

    static class SafeHostUserCall extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // The trailing user id is rewritten before forwarding. Any exception from the host is
            // logged and turned into a null result, so the caller never sees it.
            replaceLastUserId(args);
            Object obj;
            try {
                obj = method.invoke(receiver, args);
            } catch (Throwable e) {
                AppLogger.errorThrowable(e);
                return null;
            }
            return obj;
        }
    }

    static class GetUidForSharedUser extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String name = (String) args[0];
            // Answered by the virtual side alone; the host is not consulted for shared-user uids.
            return PackageManagerClient.getInstance().getUidForSharedUser2(name);
        }
    }

    static class GetComponentEnabledSetting extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            ComponentName componentName = (ComponentName) args[0];
            // The enabled state comes only from the virtual side, so host components report
            // whatever PackageManagerClient holds for them.
            return PackageManagerClient.getInstance().getComponentEnabledSetting3(componentName);
        }
    }

    static class ReturnOneWithPackage extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Returns 1 whenever any argument is a String. Only when no String argument is found
            // does the call fall back to the default MethodProxy behaviour.
            int index = ArrayUtils.indexOfType(args, String.class, 0);
            if (index < 0) {
                return super.call(receiver, method, args);
            }
            return 1;
        }
    }

    static class ResolveIntent extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            int flags = getIntArg(2, args);
            // The virtual resolution is preferred. Only when it finds nothing is the host asked,
            // the answer optionally replaced by an IntentInterceptor, and kept only if its app
            // passes isVisibleHostApp.
            ResolveInfo resolveInfo = PackageManagerClient.getInstance().resolveIntent3(intent, resolvedType, flags);
            if (resolveInfo == null) {
                replaceLastUserId(args);
                ResolveInfo hostInfo = (ResolveInfo) method.invoke(receiver, args);
                try {
                    // The interceptor sees the host answer, possibly null, and may substitute its
                    // own ResolveInfo; a null return keeps the host answer.
                    IntentInterceptor interceptor = IntentFilter.getInstance().getIntentInterceptor();
                    if (interceptor != null) {
                        ResolveInfo result = interceptor.onInterceptResolveHostIntent(hostInfo, intent, resolvedType, flags);
                        if (result != null) {
                            hostInfo = result;
                        }
                    }
                } catch (Exception e) {
                    AppLogger.errorThrowable(e);
                }
                // A missing or hidden host answer falls through to return the virtual result,
                // which is null on this path.
                if (hostInfo != null && isVisibleHostApp(hostInfo.activityInfo.applicationInfo)) {
                    ComponentFixer.fixComponentInfo(hostInfo.activityInfo);
                    return hostInfo;
                }
            }
            return resolveInfo;
        }
    }

    static class GetReceiverInfo extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            ComponentName componentName = (ComponentName) args[0];
            // Components of the host's own package go to the host with the arguments untouched,
            // skipping both the virtual lookup and the user id rewrite.
            if (HostContext.getPackageName().equals(componentName.getPackageName())) {
                return method.invoke(receiver, args);
            }
            int flags = getIntArg(1, args);
            ActivityInfo activityInfo = PackageManagerClient.getInstance().getReceiverInfo2(componentName, flags);

            if (activityInfo == null) {
                replaceLastUserId(args);
                activityInfo = (ActivityInfo) method.invoke(receiver, args);
                // A host receiver is returned only when its app is visible, and then only after
                // ComponentFixer adjusts it; otherwise the caller gets null.
                if (activityInfo != null && isVisibleHostApp(activityInfo.applicationInfo)) {
                    ComponentFixer.fixComponentInfo(activityInfo);
                } else {
                    return null;
                }
            }

            return activityInfo;
        }
    }

    static class GetApplicationEnabledSetting extends MethodProxy.Simple {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            // Virtual packages always report 1. Unknown packages visible from the host are
            // forwarded, and any other package name ends in IllegalArgumentException.
            if (!PackageManagerClient.getInstance().isPackageInstalled2(packageName)) {
                if (isVisibleHostPackage(packageName)) {
                    return method.invoke(receiver, args);
                }
                throw new IllegalArgumentException("Unknown package: " + packageName);
            }
            return 1;
        }
    }

    static class HostPackageUserCall extends MethodProxy {

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // The first package name and the trailing user id are rewritten in place on the same
            // args array, then the host result is returned unchanged.
            replaceFirstPackageName(args);
            replaceLastUserId(args);
            Object obj = method.invoke(receiver, args);
            return obj;
        }
    }

    static class GetApplicationInfo extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            int flags = getIntArg(1, args);
            FragmentManager.getUserId();
            // The host's own package is answered by the host for the rewritten user, never from
            // the virtual side.
            if (HostContext.getPackageName().equals(packageName)) {
                replaceLastUserId(args);
                return method.invoke(receiver, args);
            }
            // Clears bit 0x4000000 if the caller set it, so only the rule below decides it; for
            // example flags 0x4000080 become 0x80.
            if ((flags & 0x4000000) != 0) {
                flags &= 0xfbffffff;
                AppLogger.error("getApplicationInfo flags error，需要看一下报错是不是这个原因呀");
            }
            boolean state = PackagePolicy.getInstance().isEnabled(VirtualClient.getInst().getVirtualClientPkgName());
            // The bit is set again when the request names the virtual client's own package or
            // PackagePolicy reports that package enabled, so 0x80 turns back into 0x4000080 in
            // either case.
            if (VirtualClient.getInst().getVirtualClientPkgName().equals(packageName) || state) {
                flags |= 0x4000000;
            }
            // The adjusted flags go only to the virtual lookup. They are never written back into
            // args, so a host fallback sees the caller's original flags.
            ApplicationInfo applicationInfo = PackageManagerClient.getInstance().getApplicationInfo4(packageName, flags);
            if (applicationInfo != null) {
                return applicationInfo;
            }
            // The host is asked only for packages isVisibleHostPackage accepts; a non-null answer
            // passes through ComponentFixer.fixApplicationInfo before being returned.
            if (isVisibleHostPackage(packageName)) {
                replaceLastUserId(args);
                applicationInfo = (ApplicationInfo) method.invoke(receiver, args);
                if (applicationInfo != null) {
                    ComponentFixer.fixApplicationInfo(applicationInfo);
                }
            } else {
                return null;
            }

            return applicationInfo;
        }
    }

    static class GetActivityInfo extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            ComponentName componentName = (ComponentName) args[0];
            // Host-package components go to the host with arguments untouched, with no user id
            // rewrite, unlike GetProviderInfo which rewrites it.
            if (HostContext.getPackageName().equals(componentName.getPackageName())) {
                return method.invoke(receiver, args);
            }

            FragmentManager.getUserId();
            int flags = getIntArg(1, args);
            // Virtual lookup first. The host fallback is returned only for visible apps after
            // ComponentFixer runs, and every other outcome ends in null.
            ActivityInfo activityInfo = PackageManagerClient.getInstance().getActivityInfo(componentName, flags);
            if (null == activityInfo) {
                replaceLastUserId(args);
                activityInfo = (ActivityInfo) method.invoke(receiver, args);
                if (null != activityInfo) {
                    if (isVisibleHostApp(activityInfo.applicationInfo)) {
                        ComponentFixer.fixComponentInfo(activityInfo);
                        return activityInfo;
                    }
                }
            } else {
                return activityInfo;
            }
            return null;
        }
    }

    static class GetInstalledApplications extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object[] args) throws Throwable {
            // The reflected return type decides whether the result is wrapped in a
            // ParceledListSlice or returned as a plain list.
            boolean slice = ParceledListSliceUtils.returnsSliceType(method);
            int flags = getIntArg(0, args);
            FragmentManager.getUserId();
            // Only what the virtual side reports is returned; apps installed on the host are not
            // merged in.
            List<ApplicationInfo> infoList = PackageManagerClient.getInstance().getInstalledApplications2(flags);
            if (slice) {
                return ParceledListSliceUtils.createSlice(infoList);
            }
            return infoList;
        }
    }

    static class GetInstallerPackageName extends MethodProxy {

        private boolean isFacebookPackage(String packageName) {
            return "com.facebook.katana".equals(packageName) || "com.facebook.lite".equals(packageName);
        }

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String xshuju;
            try {
                String packageName = (String) args[0];
                // The installer name comes from the virtual side only. Any failure, including a
                // first argument that is not a String, is logged and yields null.
                xshuju = PackageManagerClient.getInstance().getInstallerPackageName2(packageName);
                AppLogger.debug("get [" + packageName + "] installer = " + xshuju);
            } catch (Throwable e) {
                AppLogger.errorThrowable(e);
                return null;
            }
            return xshuju;
        }
    }

    static class GetSharedLibraries extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // The first String argument, if any, is replaced by the host package name before the
            // host is queried.
            int index = ArrayUtils.indexOfClass(args, String.class, 0);
            if (index >= 0) {
                args[index] = HostContext.getPackageName();
            }

            // The last argument position is handed to replaceUserIdAt directly rather than being
            // located by replaceLastUserId.
            replaceUserIdAt(args, args.length - 1);

            // The flags argument is found by its boxed type: Long on Android 13 (T) and later,
            // Integer before. The first argument of that type is taken.
            if (AndroidVersionCompat.isAtLeastT()) {
                index = ArrayUtils.indexOfClass(args, Long.class, 0);
            } else {
                index = ArrayUtils.indexOfClass(args, Integer.class, 0);
            }
            if (index >= 0) {
                if (!AndroidVersionCompat.isAtLeastT()) {
                    int flags = (int) args[index];
                    // FLAG_ANY_USER is cleared only when set, and the int and long branches mirror
                    // each other; for example 0x400001 becomes 0x1.
                    if ((FLAG_ANY_USER & flags) != 0) {
                        args[index] = flags & ~FLAG_ANY_USER;
                    }
                } else {
                    long flags = (long) args[index];
                    if ((FLAG_ANY_USER & flags) != 0L) {
                        args[index] = flags & ~(long) FLAG_ANY_USER;
                    }
                }
            }

            Object result = method.invoke(receiver, args);
            try {
                // SharedLibraryInfo exists from API 26, hence the version gate. Any failure while
                // filtering is logged and the result is returned as the host gave it.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (result instanceof ParceledListSlice) {
                        // the Trichrome library is hidden unless it is installed in the virtual space
                        List<String> prohibitedPackages = Arrays.asList(new String[]{"com.google.android.trichromelibrary"});
                        // Entries are removed through the iterator of the list returned by
                        // getList. The returned slice reflects the removal only if that list is
                        // the slice's own backing list.
                        List libraryList = ((ParceledListSlice) result).getList();
                        for (Iterator iter = libraryList.iterator(); iter.hasNext(); ) {
                            Object item = iter.next();
                            if (item instanceof SharedLibraryInfo) {
                                String packageName = ((SharedLibraryInfo) item).getName();
                                // A library is dropped only when its name is in prohibitedPackages
                                // and no virtual package of that name is installed; names outside
                                // the list are never removed.
                                if (prohibitedPackages.contains(packageName)
                                        && !PackageManagerClient.getInstance().isPackageInstalled2(packageName)) {
                                    iter.remove();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                AppLogger.errorThrowable(e);
            }

            return result;
        }
    }

    static class GetInstalledPackages extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            boolean slice = ParceledListSliceUtils.returnsSliceType(method);
            int flags = getIntArg(0, args);
            FragmentManager.getUserId();
            List<PackageInfo> list = PackageManagerClient.getInstance().getInstalledPackages2(flags);
            if (slice) {
                return ParceledListSliceUtils.createSlice(list);
            }
            return list;
        }
    }

    static class CheckPermissionForPackage extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String resolvedType = (String) args[0];
            String callingPackage = (String) args[1];
            // The answer comes entirely from PermissionServiceClient, which is queried with the
            // second argument followed by the first; the host is never called.
            Integer finalResult = PermissionServiceClient.getInstance().queryPermission(callingPackage, resolvedType);
            return finalResult;
        }

        @Override
        public Object afterCall(Object proxy, Method method, Object[] args, Object obj) throws Throwable {
            return super.afterCall(proxy, method, args, obj);
        }
    }

    static class CheckUidSignatures extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int uid1 = ((Integer) args[0]).intValue();
            int uid2 = ((Integer) args[1]).intValue();
            // Signature comparison by uid is answered by the virtual side alone, with no host
            // call.
            Integer intResult = PackageManagerClient.getInstance().checkUidSignatures2(uid1, uid2);
            return intResult;
        }
    }

    static class HostPackageUserUpdate extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Rewrites the first package name and trailing user id, then forwards; the host result
            // is returned as is.
            replaceFirstPackageName(args);
            replaceLastUserId(args);

            return method.invoke(receiver, args);
        }
    }

    static class HostPackageUserLookup extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Same rewrite-and-forward path as the other host-package handlers, with the host
            // result passed back unchanged.
            replaceFirstPackageName(args);
            replaceLastUserId(args);
            Object obj = method.invoke(receiver, args);
            return obj;
        }
    }

    static class ResolveService extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            int flags = getIntArg(2, args);
            // Unlike most lookups here, the virtual user id is passed to the virtual resolver
            // explicitly.
            int userId = FragmentManager.getUserId();
            ResolveInfo resolveInfo = PackageManagerClient.getInstance().resolveService2(intent, resolvedType, flags, userId);
            if (resolveInfo != null) {
                return resolveInfo;
            }
            replaceLastUserId(args);
            resolveInfo = (ResolveInfo) method.invoke(receiver, args);
            // The host fallback runs only after the virtual resolver returns null, and it is kept
            // only when the service's app is visible; otherwise the result is null.
            if (resolveInfo != null && isVisibleHostApp(resolveInfo.serviceInfo.applicationInfo)) {
                ComponentFixer.fixComponentInfo(resolveInfo.serviceInfo);
                return resolveInfo;
            }
            return null;
        }
    }

    static class GetInstrumentationInfo extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object[] args) throws Throwable {
            ComponentName componentName = (ComponentName) args[0];
            // Answered by the virtual side only. Flags are cast directly to Integer here rather
            // than read through getIntArg.
            int flags = (Integer) args[1];
            return PackageManagerClient.getInstance().getInstrumentationInfo2(componentName, flags);
        }
    }

    static class GetPackageUid extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // The caller's package name is saved before replaceFirstPackageName rewrites args[0],
            // because the membership checks below must see the original name.
            String key = (String) args[0];
            replaceFirstPackageName(args);
            replaceLastUserId(args);
            // The host uid is returned for packages installed virtually or visible from the host;
            // all other packages get -1.
            if (PackageManagerClient.getInstance().isPackageInstalled2(key) || isVisibleHostPackage(key)) {
                return method.invoke(receiver, args);
            }
            return -1;
        }
    }

    static class GetNameForUid extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int uid = ((Integer) args[0]).intValue();
            // Only uid 7800 is swapped for the virtual client's uid before the virtual lookup;
            // every other uid is passed as given.
            if (uid == 7800) {
                uid = VirtualClient.getInst().getVirtualClientUid();
            }
            return PackageManagerClient.getInstance().getNameForUid2(uid);
        }
    }

    static class HostPackageUserQuery extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Rewrite-and-forward: first package name, then trailing user id, then the host call,
            // whose result is returned unchanged.
            replaceFirstPackageName(args);
            replaceLastUserId(args);
            return method.invoke(receiver, args);
        }
    }

    static class HostPackageUserRequest extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Same rewrite order as the other host-package handlers; nothing is checked on the
            // virtual side first.
            replaceFirstPackageName(args);
            replaceLastUserId(args);

            return method.invoke(receiver, args);
        }
    }

    static class SetComponentEnabledSettings extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Handles the list form of the call available from API 33. On older releases, or when
            // args[0] is not a List, nothing is applied and 0 is returned without calling the
            // host.
            if (args != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 33 && args[0] != null && args[0] instanceof List) {
                        List<PackageManager.ComponentEnabledSetting> settings = (List<PackageManager.ComponentEnabledSetting>) args[0];
                        for (int index = 0; index < settings.size(); index++) {
                            PackageManager.ComponentEnabledSetting setting = settings.get(index);
                            ComponentName componentName = setting.getComponentName();
                            int newState = setting.getEnabledState();
                            int flags = setting.getEnabledFlags();
                            // The old state is read before the write so that a transition into
                            // enabled can be detected.
                            int oldState = PackageManagerClient.getInstance().getComponentEnabledSetting3(componentName);
                            PackageManagerClient.getInstance().setComponentEnabledSetting3(componentName, newState, flags);
                            // Only a change into COMPONENT_ENABLED_STATE_ENABLED triggers
                            // follow-up work: a receiver running in the virtual client's process
                            // is registered with ReceiverManager, and event 1015 is dispatched
                            // with package_name and class_name.
                            if (componentName != null && oldState != newState && newState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                                try {
                                    ReceiverInfo info = PackageManagerClient.getInstance().getReceiverInfoFromComponent2(componentName, flags, FragmentManager.getCurrentUserId());
                                    if (info != null && TextUtils.equals(info.activityInfo.processName, VirtualClient.getInst().getVirtualClientProcessName())) {
                                        ReceiverManager.getInstance().register(info);
                                    }
                                    Bundle data = new Bundle();
                                    data.putString("package_name", componentName.getPackageName());
                                    data.putString("class_name", componentName.getClassName());
                                    EventDispatcher.dispatch(1015, data);
                                } catch (Exception e) {
                                    AppLogger.errorThrowable(e);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.errorThrowable(e);
                }
            }
            // The change stays on the virtual side; the host never sees it, and 0 is returned.
            return 0;
        }
    }

    static class QueryIntentContentProviders extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            boolean slice = ParceledListSliceUtils.returnsSliceType(method);
            int userId = FragmentManager.getUserId();
            // The virtual results form the base list and host results are appended after them, so
            // virtual providers come first in the answer.
            List<ResolveInfo> list = PackageManagerClient.getInstance().queryIntentProviders((Intent) args[0], (String) args[1], getIntArg(2, args), userId);
            replaceLastUserId(args);
            Object resultObject = method.invoke(receiver, args);
            List<ResolveInfo> resultList;
            if (slice) {
                // When the method returns a slice, the host's inner list is unwrapped by
                // reflection so that it can be filtered in place.
                resultList = (List) Ref_ParceledListSlice.getList.invoke(resultObject);
            } else {
                resultList = (List) resultObject;
            }
            if (resultList != null) {
                for (Iterator<ResolveInfo> iter = resultList.iterator(); iter.hasNext(); ) {
                    ResolveInfo resolveInfo = iter.next();
                    // Host entries that are null, lack providerInfo, or belong to hidden apps are
                    // removed; the rest are adjusted by ComponentFixer before being appended.
                    if (resolveInfo != null && resolveInfo.providerInfo != null && isVisibleHostApp(resolveInfo.providerInfo.applicationInfo)) {
                        ComponentFixer.fixComponentInfo(resolveInfo.providerInfo);
                    } else {
                        iter.remove();
                    }
                }
                list.addAll(resultList);
            }
            return slice ? ParceledListSliceUtils.createSlice(list) : list;
        }
    }

    static class QueryIntentActivities extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            boolean listResult = ParceledListSliceUtils.returnsSliceType(method);
            int userId = FragmentManager.getUserId();
            // The virtual results are the starting list; host results are appended only when the
            // filter flag stays true.
            List<ResolveInfo> list = PackageManagerClient.getInstance().queryIntentActivities2((Intent) args[0], (String) args[1], getIntArg(2, args), userId);
            boolean filter = true;
            if (args[0] != null) {
                Intent intent1 = (Intent) args[0];
                // launcher queries already answered by the virtual side skip the host lookup
                boolean skipHost = false;
                // For example, action MAIN with category LAUNCHER, no selector and two virtual
                // results: the categories lack APP_CALENDAR, so skipHost becomes true and only the
                // virtual list is returned.
                if ("android.intent.action.MAIN".equals(intent1.getAction()) && intent1.getCategories() != null
                        && intent1.getCategories().contains("android.intent.category.LAUNCHER") && list.size() > 0) {
                    // A selector that lacks APP_CALENDAR skips the host outright. Otherwise the
                    // intent's own categories decide, so an APP_CALENDAR category there still lets
                    // the host be queried.
                    if (intent1.getSelector() != null
                            && !intent1.getSelector().hasCategory("android.intent.category.APP_CALENDAR")) {
                        skipHost = true;
                    } else if (!intent1.getCategories().contains("android.intent.category.APP_CALENDAR")) {
                        skipHost = true;
                    }
                }
                // The redirect check runs only when skipHost is false, and it may narrow list in
                // place before the host is skipped.
                if (skipHost || hasAmazonRedirect(intent1, list)) {
                    filter = false;
                }
            }
            if (filter) {
                replaceLastUserId(args);
                Object resultObject = method.invoke(receiver, args);
                if (resultObject != null) {
                    // Host entries that are null, lack activityInfo, or belong to hidden apps are
                    // removed; the others are adjusted by ComponentFixer before being merged.
                    List<ResolveInfo> resultList = listResult ? (List<ResolveInfo>) Ref_ParceledListSlice.getList.invoke(resultObject) : (List<ResolveInfo>) resultObject;
                    if (resultList != null) {
                        for (Iterator<ResolveInfo> iter = resultList.iterator(); iter.hasNext(); ) {
                            ResolveInfo resolveInfo = iter.next();
                            if (resolveInfo == null || resolveInfo.activityInfo == null || !isVisibleHostApp(resolveInfo.activityInfo.applicationInfo)) {
                                iter.remove();
                            } else {
                                ComponentFixer.fixComponentInfo(resolveInfo.activityInfo);
                            }
                        }
                        filterHostActivities(list, resultList);
                    }
                }
            }

            return listResult ? ParceledListSliceUtils.createSlice(list) : list;
        }

        // Adds host results except those that belong to the host app itself
        private void filterHostActivities(List<ResolveInfo> list, List<ResolveInfo> resultList) {
            for (int i = 0; i < resultList.size(); i++) {
                ResolveInfo resolveInfo = resultList.get(i);
                // Entries with a null activityInfo are not added. If the uid lookup throws, the
                // entry is still added: NameNotFoundException is logged as a warning and other
                // exceptions as errors.
                if (resolveInfo.activityInfo != null) {
                    try {
                        int uid = HostPackageManager.getInstance().getPackageUid(resolveInfo.activityInfo.packageName, 0);
                        if (HostContext.getUid() == uid) {
                            continue;
                        }
                    } catch (Exception e) {
                        if (e instanceof PackageManager.NameNotFoundException) {
                            AppLogger.warn(e.getMessage());
                        } else {
                            AppLogger.errorThrowable(e);
                        }
                    }
                    list.add(resolveInfo);
                }
            }
        }

        // Narrows web links opened by the Amazon app to its own activities
        private boolean hasAmazonRedirect(Intent intent, List<ResolveInfo> resultList) {
            boolean isAmazonPackage = "com.amazon.mShop.android.shopping".equals(VirtualClient.getInst().getVirtualClientPkgName());
            // Applies only when the virtual client is that fixed package, the virtual result list
            // is non-empty, and the intent is a VIEW whose data string starts with the https www
            // prefix.
            if (isAmazonPackage && resultList != null && resultList.size() != 0 && intent != null && "android.intent.action.VIEW".equals(intent.getAction()) && !TextUtils.isEmpty(intent.getDataString()) && intent.getDataString().startsWith("https://www.")) {
                List<ResolveInfo> list2 = new ArrayList<>();
                Iterator<ResolveInfo> iter = resultList.iterator();
                while (iter.hasNext()) {
                    ResolveInfo num = iter.next();
                    if (!(num == null || num.activityInfo == null || !"com.amazon.mShop.android.shopping".equals(num.activityInfo.packageName))) {
                        list2.add(num);
                    }
                }
                // If any entry belongs to the client's own package, resultList is cut down to
                // those entries and true tells the caller to skip the host; three results with one
                // match leave one. With no match the list is untouched and false is returned.
                if (list2.size() > 0) {
                    resultList.clear();
                    resultList.addAll(list2);
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    static class QueryContentProviders extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            boolean slice = ParceledListSliceUtils.returnsSliceType(method);
            String processName = (String) args[0];
            int uid = ((Integer) args[1]).intValue();
            // The flags value read here is discarded; the virtual query is made with flags 0.
            getIntArg(2, args);
            List<ProviderInfo> list = PackageManagerClient.getInstance().queryContentProviders2(processName, uid, 0);
            // The host call runs with the caller's arguments as given, with no user id or package
            // rewrite.
            Object result = method.invoke(receiver, args);
            if (result != null) {
                if (slice) {
                    result = Ref_ParceledListSlice.getList.invoke(result);
                }
                List<ProviderInfo> resultList = (List<ProviderInfo>) result;
                for (Iterator<ProviderInfo> iter = resultList.iterator(); iter.hasNext(); ) {
                    ProviderInfo info = iter.next();
                    // Host providers from virtually installed packages are removed, so those
                    // packages appear only through the virtual list; host providers from hidden
                    // apps are removed too.
                    if (!PackageManagerClient.getInstance().isPackageInstalled2(info.packageName)) {
                        if (!isVisibleHostApp(info.applicationInfo)) {
                            iter.remove();
                        }
                    } else {
                        iter.remove();
                    }
                    ComponentFixer.fixComponentInfo(info);
                }
                list.addAll(resultList);
            }
            return slice ? ParceledListSliceUtils.createSlice(list) : list;
        }
    }

    static class HostUidCall extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Only the uid argument is rewritten, through replaceUid; package names and user ids
            // are passed as given.
            replaceUid(args);
            return method.invoke(receiver, args);
        }
    }

    static class SetComponentEnabledSetting extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            ComponentName receiverName = (ComponentName) args[0];
            int newState = ((Integer) args[1]).intValue();
            int flags = ((Integer) args[2]).intValue();

            // The old state is read before the change is applied on the virtual side, so a
            // transition into enabled can be detected; the host never sees the change.
            int oldState = PackageManagerClient.getInstance().getComponentEnabledSetting3(receiverName);
            PackageManagerClient.getInstance().setComponentEnabledSetting3(receiverName, newState, flags);
            // Same follow-up as the list form: register a receiver in the virtual client's process
            // and dispatch event 1015. Failures are logged and 0 is still returned.
            if (oldState != newState && newState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                try {
                    ReceiverInfo info = PackageManagerClient.getInstance().getReceiverInfoFromComponent2(receiverName, flags, FragmentManager.getCurrentUserId());
                    if (info != null && TextUtils.equals(info.activityInfo.processName, VirtualClient.getInst().getVirtualClientProcessName())) {
                        ReceiverManager.getInstance().register(info);
                    }
                    Bundle data = new Bundle();
                    data.putString("package_name", receiverName.getPackageName());
                    data.putString("class_name", receiverName.getClassName());
                    EventDispatcher.dispatch(1015, data);
                } catch (Exception e) {
                    AppLogger.errorThrowable(e);
                }
            }
            return 0;
        }
    }

    static class ClearApplicationUserData extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            IPackageDataObserver packageDataObserver = (IPackageDataObserver) args[1];
            int userId = ((Integer) args[2]).intValue();
            // Delegated entirely to the virtual side with the caller's own user id; the host is
            // not called, and null is returned.
            PackageManagerClient.getInstance().clearApplicationUserData2(packageName, packageDataObserver, userId);
            return null;
        }
    }

    static class ReturnFalse extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Answers false for any arguments without calling the host.
            return Boolean.FALSE;
        }
    }

    static class GetProviderInfo extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            ComponentName componentName = (ComponentName) args[0];
            int flags = getIntArg(1, args);
            // Host-package components go to the host after the trailing user id is rewritten,
            // unlike GetActivityInfo, which forwards them untouched.
            if (HostContext.getPackageName().equals(componentName.getPackageName())) {
                replaceLastUserId(args);
                return method.invoke(receiver, args);
            }
            FragmentManager.getUserId();

            // Virtual lookup first; a host fallback is returned only for a visible app after
            // ComponentFixer adjusts it, otherwise null.
            ProviderInfo info = PackageManagerClient.getInstance().getProviderInfo2(componentName, flags);
            if (info == null) {
                replaceLastUserId(args);
                info = (ProviderInfo) method.invoke(receiver, args);
                if (info != null && isVisibleHostApp(info.applicationInfo)) {
                    ComponentFixer.fixComponentInfo(info);
                } else {
                    return null;
                }
            }

            return info;
        }
    }

    static class HostUserCall extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Only the trailing user id is rewritten before the call is forwarded and its result
            // returned.
            replaceLastUserId(args);
            Object obj = method.invoke(receiver, args);
            return obj;
        }
    }

    static class GetPermissionInfo extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String name = (String) args[0];
            // Flags come from the last argument, wherever it sits, and must be an Integer. A
            // permission unknown to the virtual side falls back to the default MethodProxy
            // behaviour.
            int flags = ((Integer) args[args.length - 1]).intValue();
            PermissionInfo permissionInfo = PackageManagerClient.getInstance().getPermissionInfo2(name, flags);
            if (permissionInfo == null) {
                return super.call(receiver, method, args);
            }
            return permissionInfo;
        }
    }

    static class IsPackageAvailable extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            // A virtually installed package is always available. Otherwise the host decides for
            // the rewritten user.
            if (PackageManagerClient.getInstance().isPackageInstalled2(packageName)) {
                return Boolean.TRUE;
            }
            replaceLastUserId(args);
            return method.invoke(receiver, args);
        }
    }

    static class CheckSignatures extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Only the two-String form is answered virtually, and the instanceof checks rule out
            // nulls. Identical names return 0, the platform's SIGNATURE_MATCH value; any other
            // argument shape goes to the host unchanged.
            if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
                String packageName1 = (String) args[0];
                String packageName2 = (String) args[1];
                if (TextUtils.equals(packageName1, packageName2)) {
                    return 0;
                }
                return PackageManagerClient.getInstance().checkSignatures2(packageName1, packageName2);
            }
            return method.invoke(receiver, args);
        }
    }

    static class GetServiceInfo extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            ComponentName componentName = (ComponentName) args[0];
            int flags = getIntArg(1, args);
            // There is no shortcut for the host's own package here: the virtual lookup comes
            // first, then the host, and a host answer is kept only for a visible app.
            ServiceInfo serviceInfo = PackageManagerClient.getInstance().getServiceInfo2(componentName, flags);

            if (serviceInfo != null) {
                return serviceInfo;
            }
            replaceLastUserId(args);
            serviceInfo = (ServiceInfo) method.invoke(receiver, args);
            if (serviceInfo != null && isVisibleHostApp(serviceInfo.applicationInfo)) {
                ComponentFixer.fixComponentInfo(serviceInfo);
                return serviceInfo;
            }
            return null;
        }
    }

    static class QueryIntentReceivers extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            boolean slice = ParceledListSliceUtils.returnsSliceType(method);
            int userId = FragmentManager.getUserId();
            // The virtual receivers form the base list, and the filtered host receivers are
            // appended after them.
            List<ResolveInfo> list = PackageManagerClient.getInstance().queryIntentReceivers2((Intent) args[0], (String) args[1], getIntArg(2, args), userId);
            replaceLastUserId(args);
            Object listResultObject = method.invoke(receiver, args);
            if (slice) {
                listResultObject = Ref_ParceledListSlice.getList.invoke(listResultObject);
            }
            List<ResolveInfo> resultList = (List) listResultObject;

            if (resultList != null) {

                for (Iterator<ResolveInfo> iter = resultList.iterator(); iter.hasNext(); ) {
                    ResolveInfo resolveInfo = iter.next();
                    // A host receiver survives only if its package is not installed virtually and
                    // its app is visible, so a virtually installed package is listed once, from
                    // the virtual query.
                    if (resolveInfo != null && resolveInfo.activityInfo != null && !PackageManagerClient.getInstance().isPackageInstalled2(resolveInfo.activityInfo.packageName) && isVisibleHostApp(resolveInfo.activityInfo.applicationInfo)) {
                        ComponentFixer.fixComponentInfo(resolveInfo.activityInfo);
                    } else {
                        iter.remove();
                    }
                }
                list.addAll(resultList);
            }
            return slice ? ParceledListSliceUtils.createSlice(list) : list;
        }
    }

    static class DeletePackage extends MethodProxy {
        /**
         * Created on first use and then reused by later calls on the same DeletePackage instance;
         * the started thread is never quit in this code.
         */
        private Handler deleteHandler;

        private Handler getDeleteHandler() {
            // Checked again inside the lock, so concurrent first calls create only one
            // HandlerThread.
            if (deleteHandler == null) {
                synchronized (this) {
                    if (deleteHandler == null) {
                        HandlerThread handlerThread = new HandlerThread("delete_package");
                        handlerThread.start();
                        deleteHandler = new Handler(handlerThread.getLooper());
                    }
                }
            }
            return deleteHandler;
        }

        private static void notifyPackageDeleted(IPackageDeleteObserver observer, String packageName, boolean success) {
            // Result codes are reduced to 1 for success and -1 for failure; an observer exception
            // is logged as a warning and not propagated.
            int returnCode = success ? 1 : -1;
            try {
                observer.packageDeleted(packageName, returnCode);
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
            }
        }

        private static void notifyPackageDeleted2(IPackageDeleteObserver2 observer, String packageName, boolean success) {
            int returnCode = success ? 1 : -1;
            try {
                // The message argument is always "ok", even when success is false.
                observer.onPackageDeleted(packageName, returnCode, "ok");
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
            }
        }

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            try {
                // Nothing is deleted through the host. The outcome comes from
                // isUninstallSuccessful on the virtual side, and the observer is told on the
                // delete thread rather than on the caller's thread.
                boolean success = PackageManagerClient.getInstance().isUninstallSuccessful(packageName);
                int observerIndex = ArrayUtils.indexOfType(args, IPackageDeleteObserver.class, 0);
                int observer2Index = ArrayUtils.indexOfType(args, IPackageDeleteObserver2.class, 0);
                // The older observer type takes precedence when both are present, and only the
                // first argument of the matching type is used.
                if (observerIndex >= 0) {
                    final IPackageDeleteObserver observer = (IPackageDeleteObserver) args[observerIndex];
                    if (observer != null) {
                        getDeleteHandler().post(() -> notifyPackageDeleted(observer, packageName, success));
                    }
                } else if (observer2Index >= 0) {
                    final IPackageDeleteObserver2 observer2 = (IPackageDeleteObserver2) args[observer2Index];
                    if (observer2 != null) {
                        getDeleteHandler().post(() -> notifyPackageDeleted2(observer2, packageName, success));
                    }
                } else {
                    AppLogger.error("deletePackage failed, no observer");
                }
            } catch (Throwable th3) {
                // Any failure is printed and swallowed, and 0 is returned in every case.
                th3.printStackTrace();
            }
            return 0;
        }
    }

    static class QueryIntentServices extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            boolean slice = ParceledListSliceUtils.returnsSliceType(method);
            int userId = FragmentManager.getUserId();
            // The virtual services form the base list; surviving host services are appended after
            // them.
            List<ResolveInfo> list = PackageManagerClient.getInstance().queryIntentServices2((Intent) args[0], (String) args[1], getIntArg(2, args), userId);
            replaceLastUserId(args);
            Object listObject = method.invoke(receiver, args);

            List<ResolveInfo> resultList;
            if (listObject != null) {
                resultList = (List<ResolveInfo>) (slice ? Ref_ParceledListSlice.getList.invoke(listObject) : listObject);
                if (resultList != null) {
                    for (Iterator<ResolveInfo> iter = resultList.iterator(); iter.hasNext(); ) {
                        ResolveInfo resolveInfo = iter.next();
                        if (resolveInfo != null && resolveInfo.serviceInfo != null) {
                            // A host service is kept only if its class name is not already in the
                            // virtual list and its app is visible. Entries that fail either test,
                            // or lack serviceInfo, fall through to removal.
                            if (!containsSameService(resolveInfo, list) && isVisibleHostApp(resolveInfo.serviceInfo.applicationInfo)) {
                                continue;
                            }
                        }

                        iter.remove();
                    }
                    list.addAll(resultList);
                }
            }

            return slice ? ParceledListSliceUtils.createSlice(list) : list;
        }

        /**
         * Matches on serviceInfo.name alone, not on package, so services from two packages with
         * the same class name count as the same; null entries in the virtual list are skipped.
         */
        private boolean containsSameService(ResolveInfo resolveInfo, List<ResolveInfo> list) {
            if (list != null) {
                for (ResolveInfo info : list) {
                    if (info == null || info.serviceInfo == null || info.serviceInfo.name == null) {
                    } else if (info.serviceInfo.name.equals(resolveInfo.serviceInfo.name)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    static class HostPackageCall extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Only the first package name is rewritten, and the user id is left as the caller gave
            // it.
            replaceFirstPackageName(args);
            return method.invoke(receiver, args);
        }
    }

    static class ReturnNull extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Answers null for any arguments without calling the host.
            return null;
        }
    }

    static class FreeStorage extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // No storage is freed. The first IntentSender argument, if any, is fired at once with
            // result code 0 through the host context, and 0 is returned.
            IntentSender sender = (IntentSender) ArrayUtils.findFirst(args, IntentSender.class);
            if (sender != null) {
                sender.sendIntent(HostContext.getContext(), 0, null, null, null);
            }
            return 0;
        }
    }

    static class CheckPermission extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String permissionName = (String) args[0];
            // A permission the virtual side knows returns 0, the platform's PERMISSION_GRANTED
            // value. An unknown one goes to the host with args[2] overwritten by the host user id,
            // so the user id must sit at index 2.
            if (PackageManagerClient.getInstance().getPermissionInfo2(permissionName, 0) == null) {
                args[2] = FragmentManager.getHostUserId();
                return method.invoke(receiver, args);
            }
            return 0;
        }
    }

    static class GetInstallSourceInfo extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // The caller's package name is captured before replaceFirstPackageName rewrites it, so
            // the virtual installer lookup uses the original name.
            String packageName = (String) ArrayUtils.findFirst(args, String.class);
            replaceFirstPackageName(args);
            Object result = method.invoke(receiver, args);
            if (result != null) {
                try {
                    String installer = PackageManagerClient.getInstance().getInstallerPackageName2(packageName);
                    // All three installer fields are set by reflection to the same virtual
                    // installer name. A failure is logged and leaves the host's values in place.
                    RefHelper.setObjectField(result, "mInstallingPackageName", installer);
                    RefHelper.setObjectField(result, "mInitiatingPackageName", installer);
                    RefHelper.setObjectField(result, "mOriginatingPackageName", installer);
                } catch (Throwable e) {
                    AppLogger.errorThrowable(e);
                }
            }
            return result;
        }
    }

    static class ActivitySupportsIntent extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            ComponentName componentName = (ComponentName) args[0];
            Intent intent = (Intent) args[1];
            String resolvedType = (String) args[2];
            // Answered by the virtual side alone from the component, intent and resolved type.
            Boolean result = PackageManagerClient.getInstance().activitySupportsIntent2(componentName, intent, resolvedType);
            return result;
        }
    }

    static class ReturnEmptyList extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Answers an empty list, wrapped in a slice when the reflected return type needs one,
            // without calling the host.
            if (ParceledListSliceUtils.returnsSliceType(method)) {
                return ParceledListSliceUtils.createSlice(new ArrayList<>(0));
            }
            return new ArrayList<>(0);
        }
    }

    static class GetPackagesForUid extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Until the virtual client has initialised, the host answers directly with the
            // caller's arguments.
            if (!VirtualClient.getInst().hasInit()) {
                return method.invoke(receiver, args);
            }
            int uid = (Integer) args[0];
            // the system uid is answered by the host
            if (uid != 1000) {
                // The host's own uid is mapped to the virtual client's uid before the virtual
                // lookup, and a null answer from the virtual side is passed back as null.
                if (uid == HostContext.getUid()) {
                    uid = VirtualClient.getInst().getVirtualClientUid();
                }
                String[] packages = PackageManagerClient.getInstance().getPackagesForUid3(uid);
                if (packages == null) {
                    return null;
                }
                return packages;
            }
            return method.invoke(receiver, args);
        }
    }

    static class ReturnZero extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Answers 0 for any arguments without calling the host.
            return 0;
        }
    }

    static class HostPackageDefaultCall extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            replaceFirstPackageName(args);
            // After the rewrite, control falls back to super.call instead of invoking the receiver
            // directly, so any default MethodProxy handling still runs.
            return super.call(receiver, method, args);
        }
    }

    static class HostPackageUserDefaultCall extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Rewrites both the package name and the user id, then defers to the default
            // MethodProxy behaviour.
            replaceFirstPackageName(args);
            replaceLastUserId(args);
            return super.call(receiver, method, args);
        }
    }

    static class ClearClientData extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            IPackageDataObserver observer = (IPackageDataObserver) args[1];
            // Only the virtual client's own package is cleared here. Other packages, or one for
            // which the virtual side has no ApplicationInfo, go to the host.
            if (packageName.equals(VirtualClient.getInst().getVirtualClientPkgName())) {
                ApplicationInfo info = PackageManagerClient.getInstance().getApplicationInfo4(packageName, 0);
                if (info != null) {
                    File dataDir = new File(info.dataDir);
                    // Each directory is deleted and recreated empty, so its path still exists
                    // afterwards.
                    FileUtils.deleteRecursively(dataDir);
                    dataDir.mkdirs();
                    // deviceProtectedDataDir exists only from API 24, so earlier releases clear
                    // the main data directory alone.
                    if (Build.VERSION.SDK_INT >= 24) {
                        File protectedDataDir = new File(info.deviceProtectedDataDir);
                        FileUtils.deleteRecursively(protectedDataDir);
                        protectedDataDir.mkdirs();
                    }
                    if (observer != null) {
                        // The observer is told that removal succeeded without the delete result
                        // being checked.
                        observer.onRemoveCompleted(packageName, true);
                    }
                    return 0;
                }
            }
            return method.invoke(receiver, args);
        }
    }

    static final class GetPackageInfo extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            int flags = getIntArg(1, args);
            // FLAG_ANY_USER is stripped and the stripped value is written back into args[1], so
            // the host also sees the flags without it; 0x400040 becomes 0x40.
            if ((FLAG_ANY_USER & flags) != 0) {
                flags &= ~FLAG_ANY_USER;
                args[1] = flags;
            }
            // FLAG_FACTORY_ONLY requests skip the virtual side and go to the host for the
            // rewritten user.
            if ((FLAG_FACTORY_ONLY & flags) != 0) {
                replaceLastUserId(args);
                return method.invoke(receiver, args);
            }
            // Same handling of bit 0x4000000 as GetApplicationInfo. Unlike the FLAG_ANY_USER
            // change, this one is not written back into args.
            if ((flags & 0x4000000) != 0) {
                flags &= 0xfbffffff;
                AppLogger.error("getPackageInfo flags error，需要看一下报错是不是这个原因呀");
            }
            boolean state = PackagePolicy.getInstance().isEnabled(VirtualClient.getInst().getVirtualClientPkgName());
            if (VirtualClient.getInst().getVirtualClientPkgName().equals(packageName) || state) {
                flags |= 0x4000000;
            }
            PackageInfo packageInfo = PackageManagerClient.getInstance().getPackageInfo4(packageName, flags);
            if (packageInfo != null) {
                return packageInfo;
            }
            // The host is asked only for packages isVisibleHostPackage accepts; only the embedded
            // applicationInfo is adjusted, and a missing or hidden package yields null.
            if (isVisibleHostPackage(packageName)) {
                replaceLastUserId(args);
                PackageInfo hostInfo = (PackageInfo) method.invoke(receiver, args);
                if (hostInfo != null) {
                    ComponentFixer.fixApplicationInfo(hostInfo.applicationInfo);
                    return hostInfo;
                }
            }
            return null;
        }
    }

    static class GetPermissionGroupInfo extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String name = (String) args[0];
            // Flags must arrive as Integer here. A group unknown to the virtual side falls back to
            // the default MethodProxy behaviour.
            int flags = (Integer) args[1];
            PermissionGroupInfo info = PackageManagerClient.getInstance().getPermissionGroupInfo2(name, flags);
            if (info != null) {
                return info;
            }
            return super.call(receiver, method, args);
        }
    }

    static class ResolveContentProvider extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            String authority = (String) args[0];
            int flags = getIntArg(1, args);
            FragmentManager.getUserId();
            // The authority is resolved on the virtual side first; a host provider is returned
            // only when its app is visible, otherwise null.
            ProviderInfo info = PackageManagerClient.getInstance().resolveContentProvider2(authority, flags);
            if (info == null) {
                replaceLastUserId(args);
                info = (ProviderInfo) method.invoke(receiver, args);
                if (info != null && isVisibleHostApp(info.applicationInfo)) {
                    ComponentFixer.fixComponentInfo(info);
                    return info;
                }
                return null;
            }
            return info;
        }
    }

    static class HostPackageQuery extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Rewrites only the first package name before forwarding the call to the host.
            replaceFirstPackageName(args);
            return method.invoke(receiver, args);
        }
    }

    static class HostPackageUserAction extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Rewrites the first package name and the trailing user id, then returns the host
            // result unchanged.
            replaceFirstPackageName(args);
            replaceLastUserId(args);
            return method.invoke(receiver, args);
        }
    }

    static class HostPackageLookup extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // Rewrites only the first package name before forwarding, and returns the host result
            // unchanged.
            replaceFirstPackageName(args);
            return method.invoke(receiver, args);
        }
    }

    static class FreeStorageAndNotify extends MethodProxy {
        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            // The observer comes from the last argument and is told of success under the virtual
            // client's package name. Nothing is freed, and the requested package is not read.
            IPackageDataObserver observer = (IPackageDataObserver) args[args.length - 1];
            if (observer != null) {
                observer.onRemoveCompleted(VirtualClient.getInst().getVirtualClientPkgName(), true);
            }
            return 0;
        }
    }

}
