/*
 * Answers package manager binder calls for apps run inside the virtual client, with one nested
 * handler per call, each overriding call(who, method, args) where who is the real service object
 * and method can be invoked reflectively to reach the host. Most handlers ask the
 * ExtractedTextRequest service first and fall back to the host only when it has no answer. Before
 * that fallback they rewrite package or user id arguments through inherited helpers. Host results
 * then pass through isVisibleApp or isVisiblePackage and are patched by DelegateLastClassLoader.
 * List results are unwrapped from, and rewrapped into, a ParceledListSlice when
 * returnsParceledListSlice(method) says the call returns one.
 */
package com.calvitia.sdk.client.hook.service.pm;

import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageDeleteObserver2;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import com.calvitia.sdk.application.IntentInterceptor;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.core.DelegateLastClassLoader;
import com.calvitia.sdk.core.ExtractedTextRequest;
import com.calvitia.sdk.event.EventDispatcher;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.content.pm.Ref_ParceledListSlice;
import com.calvitia.sdk.server.virtualservice.pm.IPackageInstaller;
import com.calvitia.sdk.server.virtualservice.pm.ReceiverInfo;
import com.calvitia.sdk.server.virtualservice.pm.installer.SessionInfo;
import com.calvitia.sdk.server.virtualservice.pm.installer.SessionParams;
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
 * Holds the handlers as static nested classes; they share toInt, while argument rewriting and
 * visibility checks come from their common superclass.
 */
class ActionBar {
    private static final int flagForceAccess = 1 << 21;

    private static final int flagStripHidden = 1 << 22;

    /**
     * Unboxes an argument that may arrive as Long or Integer; a Long is narrowed by the cast and
     * keeps its low 32 bits, so 0x1_0000_0005L gives 5. A null argument throws
     * NullPointerException at getClass, and any other boxed type throws ClassCastException.
     */
    public static int toInt(int index, Object[] args){
        Integer i = null;
        if (args[index].getClass() == Long.class) {
            i = (int) (long) (Long) args[index];
        } else {
            i = (Integer) args[index];
        }
        return i;
    }
    /**
     * Answers instrumentation lookups from the service alone; the host is never called, so a
     * component the service does not know yields null.
     */
    public static class Intent extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            android.content.ComponentName componentName = (android.content.ComponentName) args[0];
            int userId = (int) args[1];
            InstrumentationInfo info = ExtractedTextRequest.get().getInstrumentationInfo(componentName, userId);
            return info;
        }
    }

    /**
     * Rewrites only the leading package argument before forwarding; the user id argument reaches
     * the host unchanged.
     */
    public static class Canvas extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            return method.invoke(who,args);
        }
    }

    /**
     * Hands the package, observer and flags to the service, which does the clearing and any
     * observer reporting; the host is never called and the result is null.
     */
    static class PendingIntent extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String pkg = (String)args[0];
            IPackageDataObserver observer = (IPackageDataObserver)args[1];
            int flags = (int)args[2];
            ExtractedTextRequest.get().clearApplicationUserData(pkg, observer, flags);
            return null;
        }
    }

    /**
     * Swallows the call: the host is not reached and null is returned for every argument set.
     */
    static class BaseBundle extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            return null;
        }
    }

    /**
     * Answers by firing the first IntentSender found among the arguments instead of forwarding
     * anything to the host.
     */
    static class SharedElementCallback extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            android.content.IntentSender sender = (android.content.IntentSender) ArrayUtils.findFirst(args, android.content.IntentSender.class);
            // With no IntentSender among the arguments the call returns 0 and has no side effect.
            if (sender == null){
                return 0;
            }
            // Sends with code 0 and no fill-in intent, callback or handler, through the host
            // context, so the sender fires at once; 0 is returned whether it was sent or not.
            sender.sendIntent(HostContext.getContext(),0,null,null,null);
            return 0;
        }

    }

    /**
     * Rewrites the leading package and the trailing user id, then forwards to the host with the
     * rewritten array.
     */
    static class ComponentName extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            replaceLastUserId(args);
            return method.invoke(who,args);
        }
    }

    /**
     * Queries content providers for an intent by merging the service's matches with the visible
     * part of the host's matches.
     */
    static class Mode extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // Decides both how the host result is unwrapped and how the merged list is returned,
            // so the caller gets the same container type it asked for.
            boolean isShell = com.calvitia.sdk.compat.Fragment.returnsParceledListSlice(method);
            int userId = com.calvitia.sdk.proxy.Fragment.getUserId();
            // The service list is the base of the answer, so virtual matches come first and host
            // matches are appended after them; the service sees the arguments before the user id
            // is rewritten.
            List<ResolveInfo> result = ExtractedTextRequest.get().queryIntentContentProviders((android.content.Intent)args[0],(String)args[1], toInt(2,args),userId);
            replaceLastUserId(args);
            Object res = method.invoke(who, args);
            // A ParceledListSlice host answer is unwrapped through the reflected getList; a plain
            // answer is cast to a List.
            List<ResolveInfo> tmpResult = ( isShell ? (List<ResolveInfo>) Ref_ParceledListSlice.getList.invoke(res) : (List<ResolveInfo>)res);
            if (tmpResult != null ){
                for (Iterator<ResolveInfo> iterator = tmpResult.iterator(); iterator.hasNext();){
                    ResolveInfo info = iterator.next();
                    // Drops null entries, entries without providerInfo, and entries whose
                    // application fails isVisibleApp; survivors are patched in place before being
                    // kept.
                    if (info == null || info.providerInfo == null || !isVisibleApp(info.providerInfo.applicationInfo)) {
                        iterator.remove();
                    } else{
                        DelegateLastClassLoader.fixComponentInfo(info.providerInfo);
                    }
                }
                // Appended with no duplicate check against the service entries.
                result.addAll(tmpResult);
            }
            if (com.calvitia.sdk.compat.Fragment.returnsParceledListSlice(method)){
                return com.calvitia.sdk.compat.Fragment.toParceledListSlice(result);
            }else {
                return result;
            }
        }
    }

    /**
     * Rewrites the leading package and the trailing user id before the host call.
     */
    static class Looper extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            replaceLastUserId(args);
            return method.invoke(who, args);
        }
    }

    /**
     * Returns 0 without reaching the host when the service knows a permission by the name in the
     * first argument, queried with flags 0.
     */
    static class AssetManager extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String pkg = (String)args[0];
            String path = (String)args[1];
            int flags = (int)args[2];
            if (null != ExtractedTextRequest.get().getPermissionInfo(pkg, 0)) {
                return 0;
            }
            // Otherwise the third argument is overwritten with the host user id before forwarding,
            // so the host never sees the value the caller passed there.
            args[2] = com.calvitia.sdk.proxy.Fragment.getHostUserId();
            return method.invoke(who, args);
        }
    }

    /**
     * Looks up a receiver component, preferring the service's record over the host's.
     */
    static class Theme extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            android.content.ComponentName componentName = (android.content.ComponentName) args[0];
            // Components of the host's own package are forwarded with the arguments untouched, not
            // even the user id is rewritten.
            if (HostContext.getPackageName().equals(componentName.getPackageName())) {
                return method.invoke(who, args);
            }
            int userId = toInt(1,args);
            // A non-null service answer is returned directly, without a visibility check or
            // patching.
            ActivityInfo info = ExtractedTextRequest.get().getReceiverInfo(componentName, userId);
            if (info == null){
                replaceLastUserId(args);
                info = (ActivityInfo) method.invoke(who, args);
                // A host answer for an application that fails isVisibleApp is hidden as null; a
                // visible one is patched before return.
                if (info != null && isVisibleApp(info.applicationInfo)) {
                    DelegateLastClassLoader.fixComponentInfo(info);
                    return info;
                }
                return null;
            }else {
                return info;
            }
        }
    }

    /**
     * Queries broadcast receivers for an intent, merging service matches with filtered host
     * matches in the same way as Mode.
     */
    static class MediaController extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            boolean isShell = com.calvitia.sdk.compat.Fragment.returnsParceledListSlice(method);
            int userId = com.calvitia.sdk.proxy.Fragment.getUserId();
            List<ResolveInfo> result = ExtractedTextRequest.get().queryIntentReceivers((android.content.Intent)args[0],(String)args[1], toInt(2,args), userId);
            replaceLastUserId(args);
            Object res = method.invoke(who, args);
            List<ResolveInfo> tmpResult = ( isShell ? (List<ResolveInfo>)Ref_ParceledListSlice.getList.invoke(res) : (List<ResolveInfo>)res);
            if (tmpResult != null ){
                for (Iterator<ResolveInfo> iterator = tmpResult.iterator(); iterator.hasNext();){
                    ResolveInfo info = iterator.next();
                    // Beyond the null and visibility checks, host entries for packages the service
                    // reports as installed are dropped, so such a package is listed only through
                    // the service's own entries.
                    if (info ==null || info.activityInfo == null || ExtractedTextRequest.get().isAppInstalled(info.activityInfo.packageName) || !isVisibleApp(info.activityInfo.applicationInfo)) {
                        iterator.remove();
                    } else {
                        DelegateLastClassLoader.fixComponentInfo(info.activityInfo);
                    }
                }
                result.addAll(tmpResult);
            }
            if (isShell){
                return com.calvitia.sdk.compat.Fragment.toParceledListSlice(result);
            }else {
                return result;
            }
        }
    }

    /**
     * Lists installed packages from the service only, for the user id in the first argument; the
     * host list is never requested.
     */
    static class ContextWrapper extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            boolean isShell = com.calvitia.sdk.compat.Fragment.returnsParceledListSlice(method);
            int userId = toInt(0,args);
            int realUserId = com.calvitia.sdk.proxy.Fragment.getUserId();
            List<PackageInfo> result = ExtractedTextRequest.get().getInstalledPackages(userId);
            if (isShell){
                return com.calvitia.sdk.compat.Fragment.toParceledListSlice(result);
            }else {
                return result;
            }
        }
    }

    /**
     * Lists installed applications from the service only; the host list is never requested, and
     * the list is wrapped when the method returns a ParceledListSlice.
     */
    static class ContentResolver extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            boolean isShell = com.calvitia.sdk.compat.Fragment.returnsParceledListSlice(method);
            int userId = toInt(0, args);
            int realUserId = com.calvitia.sdk.proxy.Fragment.getUserId();
            List<android.content.pm.ApplicationInfo> result = ExtractedTextRequest.get().getInstalledApplications(userId);
            return !isShell? result:com.calvitia.sdk.compat.Fragment.toParceledListSlice(result);
        }
    }

    /**
     * Forwards the install source lookup to the host, then overwrites the package names inside the
     * returned object with the service's installer name.
     */
    static class Context extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // The first String argument is read before replaceFirstPackage rewrites the array, so
            // the installer lookup uses the name the caller asked about.
            String pkg = (String) ArrayUtils.findFirst(args, String.class);
            replaceFirstPackage(args);
            Object install = method.invoke(who, args);
            if (install != null) {
                try {
                    String targetPkg = ExtractedTextRequest.get().getInstallerPackageName(pkg);
                    // All three fields are set to the same installer name by reflection; if any
                    // write fails the error is logged and the host object is returned with
                    // whatever fields were already set.
                    RefHelper.setObjectField(install, "mInstallingPackageName", targetPkg);
                    RefHelper.setObjectField(install, "mInitiatingPackageName", targetPkg);
                    RefHelper.setObjectField(install, "mOriginatingPackageName", targetPkg);
                } catch (Throwable e) {
                    AppLogger.logException(e);
                }
            }
            return install;
        }
    }

    /**
     * Stores a component enabled state in the service and never forwards it to the host.
     */
    static class Parcel extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            android.content.ComponentName name = (android.content.ComponentName) args[0];
            int newState = (int) args[1];
            int origState = (int) args[2];
            // The old state is read before the new one is written, so the test below compares
            // before and after; old 0 with new 1 triggers the block, old 1 with new 1 does not.
            int nowEnableState = ExtractedTextRequest.get().getComponentEnabledSetting(name);
            ExtractedTextRequest.get().setComponentEnabledSetting(name, newState, origState);
            if (nowEnableState != newState && newState == 1) {//表示从无法闭状态 到启用
                try {
                    ReceiverInfo receiverInfo = ExtractedTextRequest.get().getStaticReceiverInfo(name,origState,com.calvitia.sdk.proxy.Fragment.getCurrentUserId());
                    // A receiver is registered with the receiver Application only when its process
                    // name equals the virtual client's own process name.
                    if (receiverInfo != null && TextUtils.equals(receiverInfo.activityInfo.processName, VirtualClient.getInst().getVirtualClientProcessName())) {
                        //如果是静态的时候要保证存活
                        com.calvitia.sdk.client.receiver.Application.get().register(receiverInfo);
                    }
                    android.os.Bundle data = new android.os.Bundle();
                    data.putString("package_name", name.getPackageName());
                    data.putString("class_name", name.getClassName());
                    // Event 1015 carries the component's package_name and class_name; a failure
                    // here is logged and the stored state is kept.
                    EventDispatcher.dispatch(1015, data);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
            // Always reports 0 to the caller.
            return 0;
        }
    }

    /**
     * Looks up a provider component, preferring the service's record over the host's.
     */
    static class Resources extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            android.content.ComponentName componentName = (android.content.ComponentName) args[0];
            int userId = toInt(1, args);
            // For the host's own package the user id is still rewritten before forwarding, unlike
            // Theme and ClipData, which forward the host package untouched.
            if (HostContext.getPackageName().equals(componentName.getPackageName())) {
                replaceLastUserId(args);
                return method.invoke(who, args);
            }
            int realUserId = com.calvitia.sdk.proxy.Fragment.getUserId();
            ProviderInfo info = ExtractedTextRequest.get().getProviderInfo(componentName, userId);
            // Host fallback: null, or an application that fails isVisibleApp, gives null; a
            // visible answer is patched before return.
            if (info == null) {
                replaceLastUserId(args);
                info = (ProviderInfo) method.invoke(who, args);
                if (info != null) {
                    if (isVisibleApp(info.applicationInfo)) {
                        DelegateLastClassLoader.fixComponentInfo(info);
                        return info;
                    } else {
                        return null;
                    }
                }
                return null;
            } else {
                return info;
            }
        }
    }

    /**
     * Returns application info, preferring the service's record; host answers are only used for
     * packages isVisiblePackage accepts.
     */
    static class BroadcastReceiver extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            int flags = toInt(1, args);
            int userId = com.calvitia.sdk.proxy.Fragment.getUserId();
            if (HostContext.getPackageName().equals(packageName)) {
                replaceLastUserId(args);
                return method.invoke(who, args);
            }
            // An incoming 0x4000000 bit is cleared from the local flags and logged, so whether the
            // service sees it depends only on the next test; flags 0x4000080 for another package
            // give 0x80.
            if ((flags & 0x4000000) != 0) {
                flags = flags & (~0x4000000);
                AppLogger.error("getApplicationInfo flags error，需要看一下报错是不是这个原因呀");
            }
            boolean alwaysSupportMultiple = com.calvitia.sdk.core.Context.get().isAlwaysSupportMultiple(VirtualClient.getInst().getVirtualClientPkgName());
            if ((VirtualClient.getInst().getVirtualClientPkgName().equals(packageName)) || alwaysSupportMultiple) {
                // The bit is set for the virtual client's own package or when
                // isAlwaysSupportMultiple holds for it.
                flags = flags | 0x4000000;
            }
            // Only the local copy of the flags was changed; the args array still holds the
            // caller's flags for any host call below.
            android.content.pm.ApplicationInfo info = ExtractedTextRequest.get().getApplicationInfo(packageName,flags);
            if (info != null) {
                return info;
            }
            // A package that fails isVisiblePackage yields null without reaching the host.
            if (!isVisiblePackage(packageName)) {
                return null;
            } else {
                replaceLastUserId(args);
                info = (android.content.pm.ApplicationInfo) method.invoke(who, args);
                if (info != null) {
                    // The host answer is patched with fixApplicationInfo before it is returned.
                    DelegateLastClassLoader.fixApplicationInfo(info);
                }
                return info;
            }
        }
    }

    /**
     * Resolves an intent to one activity, preferring the service's answer; a non-null service
     * answer skips the host, the interceptor and the visibility check.
     */
    static class Typeface extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            android.content.Intent intent = (android.content.Intent) args[0];
            String resolveType = (String) args[1];
            int userId = toInt(2, args);
            ResolveInfo result = ExtractedTextRequest.get().resolveIntent(intent, resolveType, userId);
            if (result == null) {
                replaceLastUserId(args);
                result = (ResolveInfo) method.invoke(who, args);
                try {
                    // An installed interceptor may replace the host answer with a non-null
                    // ResolveInfo; a null from it keeps the host answer, and any exception it
                    // throws is logged and the host answer kept.
                    IntentInterceptor interceptor = com.calvitia.sdk.core.ApplicationInfo.get().getIntentInterceptor();
                    if (interceptor != null) {
                        ResolveInfo interceptResult = interceptor.onInterceptResolveHostIntent(result, intent, resolveType,userId);
                        if (interceptResult != null) {
                            result = interceptResult;
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                // The final answer is dropped when its application fails isVisibleApp; otherwise
                // its activityInfo is patched.
                if (result != null && isVisibleApp(result.activityInfo.applicationInfo)) {
                    DelegateLastClassLoader.fixComponentInfo(result.activityInfo);
                    return result;
                } else {
                    return null;
                }
            }
            return result;
        }

    }

    /**
     * Answers whether an activity supports an intent from the service only; the host is never
     * called.
     */
    static class TaskDescription extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            android.content.ComponentName callingComponent = (android.content.ComponentName) args[0];
            android.content.Intent originalIntent = (android.content.Intent) args[1];
            String resolvedType = (String) args[2];
            return ExtractedTextRequest.get().activitySupportsIntent(callingComponent, originalIntent, resolvedType);
        }
    }

    /**
     * Deletes a package through the service and reports the outcome to the caller's delete
     * observer on a background thread.
     */
    static class AssistContent extends com.calvitia.sdk.core.ServiceConnection {
        /**
         * Created on first use by getHandler and reused for every later call on this instance.
         */
        private android.os.Handler handler;

        /**
         * Lazily starts one handler thread under a lock on this instance; the thread is never
         * quit, so every later delete is reported on that same thread.
         */
        private android.os.Handler getHandler() {
            if (handler == null) {
                synchronized (this) {
                    if (handler == null) {
                        HandlerThread thread = new HandlerThread("delete_package");
                        thread.start();
                        handler = new android.os.Handler(thread.getLooper());
                    }
                }
            }
            return handler;
        }
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            final String packageName = (String) args[0];
            try {
                // The deletion runs in the service before any observer is looked up, so it happens
                // even when no observer is passed.
                final boolean result = ExtractedTextRequest.get().deletePackage(packageName);
                // Both observer kinds are searched; when both are present the older
                // IPackageDeleteObserver is notified and the other is ignored.
                int intObserverIdx = ArrayUtils.indexOfFirst(args, IPackageDeleteObserver.class, 0);
                int intObserver2Idx = ArrayUtils.indexOfFirst(args, IPackageDeleteObserver2.class, 0);
                if (intObserverIdx >= 0) {
                    final IPackageDeleteObserver iPackageDeleteObserver = (IPackageDeleteObserver) args[intObserverIdx];
                    if (iPackageDeleteObserver != null) {
                        // The notification is posted to the handler thread, so the observer hears
                        // the result after this call has already returned.
                        getHandler().post(() -> notifyObserver(iPackageDeleteObserver, packageName, result));
                    }
                } else if (intObserver2Idx >= 0) {
                    final IPackageDeleteObserver2 iPackageDeleteObserver2 = (IPackageDeleteObserver2) args[intObserver2Idx];
                    if (iPackageDeleteObserver2 != null) {
                        getHandler().post(() -> notifyObserver2(iPackageDeleteObserver2, packageName, result));
                    }
                } else {
                    // With no observer the deletion still stands; only the missing observer is
                    // logged.
                    AppLogger.error("deletePackage failed, no observer");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Returns 0 even when deletion failed or threw; the outcome reaches the caller only
            // through the observer code.
            return 0;
        }

        /**
         * A true result is reported as 1 and a false one as -1; exceptions from the remote
         * observer are logged.
         */
        private static void notifyObserver(IPackageDeleteObserver deleteObserver, String packageName, boolean result) {
            try {
                int ret = result ? 1 : -1;
                deleteObserver.packageDeleted(packageName, ret);
            } catch (Throwable cause) {
                AppLogger.logError(cause);
            }
        }

        /**
         * Same codes as notifyObserver, with the message "ok" sent for both outcomes.
         */
        private static void notifyObserver2(IPackageDeleteObserver2 deleteObserver, String packageName, boolean result) {
            try {
                int ret = result ? 1 : -1;
                deleteObserver.onPackageDeleted(packageName, ret, "ok");
            } catch (Throwable cause) {
                AppLogger.logError(cause);
            }
        }
    }

    /**
     * Maps a uid to a name from the service only; the host is never called.
     */
    static class ServiceConnection extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            int uid = (Integer) args[0];
            // uid 7800 is answered for the virtual client's uid
            if (uid == 7800) {
                uid = VirtualClient.getInst().getVirtualClientUid();
            }
            return ExtractedTextRequest.get().getNameForUid(uid);
        }
    }

    /**
     * Compares signatures for two uids from the service only; the first argument is named pid but
     * passed as given.
     */
    static class LoaderManager extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            int pid = (int)args[0];
            int uid = (int)args[1];
            return ExtractedTextRequest.get().checkUidSignatures(pid,uid);
        }
    }

    /**
     * Compares signatures of two packages in the service when exactly two String arguments are
     * given.
     */
    static class Dialog extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            Object res = 0;
            if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
                // Equal names skip the service and return 0, so ("a", "a") answers 0 without any
                // lookup.
                if (!TextUtils.equals((String) args[0], (String) args[1])) {
                    return ExtractedTextRequest.get().checkSignatures((String) args[0], (String) args[1]);
                }
            } else {
                // Any other argument shape is forwarded to the host unchanged.
                res = method.invoke(who, args);
            }
            return res;

        }
    }

    /**
     * Rewrites the trailing user id and forwards; any failure of the host call is logged and
     * answered with null instead of being thrown.
     */
    static class IBinder extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceLastUserId(args);
            try {
                return method.invoke(who, args);
            } catch (Throwable e) {
                AppLogger.logException(e);
            }
            return null;
        }
    }

    /**
     * Queries content providers for a process, merging the service's list with the filtered host
     * list.
     */
    static class Rect extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            boolean isShe = com.calvitia.sdk.compat.Fragment.returnsParceledListSlice(method);
            String processName = (String) args[0];
            int uid = (int) args[1];
            int flags = toInt(2, args);
            // The service is queried with flags 0, not the flags argument, while the host receives
            // the arguments as passed.
            List<ProviderInfo> providers = ExtractedTextRequest.get().queryContentProviders(processName, uid,0);
            Object res = method.invoke(who, args);
            if (res != null) {
                List<ProviderInfo> providerInfos = (isShe ? (List<ProviderInfo>)Ref_ParceledListSlice.getList.invoke(res) : (List<ProviderInfo>) res);
                for (Iterator<ProviderInfo> iterator = providerInfos.iterator(); iterator.hasNext();) {
                    ProviderInfo p = iterator.next();
                    // Host providers are removed when their package is installed through the
                    // service or their application fails isVisibleApp.
                    if (ExtractedTextRequest.get().isAppInstalled(p.packageName) || !isVisibleApp(p.applicationInfo)) {
                        iterator.remove();
                    }
                    DelegateLastClassLoader.fixComponentInfo(p);
                }
                // Host survivors are appended after the service entries with no duplicate check.
                providers.addAll(providerInfos);
            }
            if (isShe) {
                return com.calvitia.sdk.compat.Fragment.toParceledListSlice(providers);
            } else {
                return providers;
            }
        }
    }

    /**
     * Answers with an empty list of the container type the method declares; the host is never
     * called.
     */
    static class Cursor extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            if (com.calvitia.sdk.compat.Fragment.returnsParceledListSlice(method)) {
                return com.calvitia.sdk.compat.Fragment.toParceledListSlice(new ArrayList<>(0));
            }
            return new ArrayList<>(0);
        }
    }

    /**
     * Lists packages for a uid, answering from the service once the virtual client is initialised.
     */
    static class Configuration extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // Before initialisation the host answers every uid.
            if (!VirtualClient.getInst().hasInit()){
                Object ret = method.invoke(who, args);
                return  ret;
            }
            Integer uid = (Integer) args[0];
            // Uid 1000 is always forwarded to the host unchanged.
            if (uid == 1000) {
                return method.invoke(who, args);
            }
            // the host's own uid is looked up as the virtual client's uid
            if (uid == HostContext.getUid()) {
                uid = VirtualClient.getInst().getVirtualClientUid();
            }
            // Every other uid is answered by the service alone; a null from it is returned as
            // null.
            String[] permissions = ExtractedTextRequest.get().getPackagesForUid(uid);
            if (permissions == null) {
                return null;
            }

            return permissions;
        }
    }

    /**
     * Checks a permission against a package from the service only, using the first two String
     * arguments.
     */
    static class FragmentManager extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String groupName = (String) args[0];
            String className = (String) args[1];
            return ExtractedTextRequest.get().checkPermission(groupName, className);
        }

        @Override
        public Object callWithValue(Object who, Method method, Object[] args, Object fakeValue) throws Throwable {
            return super.callWithValue(who, method, args, fakeValue);
        }
    }

    /**
     * Swallows the call and answers 0 without reaching the host.
     */
    static class StateListAnimator extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            return 0;
        }
    }

    /**
     * Rewrites the leading package, then hands the call to the inherited call rather than invoking
     * the host directly.
     */
    static class CursorFactory extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            return super.call(who,method,args);
        }
    }

    /**
     * Rewrites both the leading package and the trailing user id, then hands the call to the
     * inherited call.
     */
    static class Activity extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            replaceLastUserId(args);
            return super.call(who,method,args);
        }
    }

    /**
     * Answers a package lookup, returning 1 for packages the service reports as installed.
     */
    static class ComponentCallbacks2 extends com.calvitia.sdk.core.ServiceConnection.Fragment {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String target = (String) args[0];
            if (ExtractedTextRequest.get().isAppInstalled(target)) {
                return 1;
            }
            if (!isVisiblePackage(target)) {
                // A package that is neither installed through the service nor accepted by
                // isVisiblePackage raises IllegalArgumentException, so the caller sees an unknown
                // package error.
                throw new IllegalArgumentException("Unknown package: " + target);
            } else {
                return method.invoke(who, args);
            }
        }
    }

    /**
     * Rewrites the leading package and the trailing user id before forwarding.
     */
    static class Environment extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            replaceLastUserId(args);
            return method.invoke(who,args);
        }
    }

    /**
     * Clears the virtual client's own data directories itself; other packages go to the host.
     */
    static class PictureInPictureParams extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            IPackageDataObserver observer = (IPackageDataObserver) args[1];
            // Only the virtual client's own package is handled here, and only when the service has
            // application info for it.
            if (packageName.equals(VirtualClient.getInst().getVirtualClientPkgName())){
                android.content.pm.ApplicationInfo info = ExtractedTextRequest.get().getApplicationInfo(packageName, 0);
                if (info != null) {
                    // The directory is deleted and then recreated empty, so the app still finds
                    // its data directory in place afterwards.
                    File dataDir = new File(info.dataDir);
                    FileUtils.deleteDir(dataDir);
                    dataDir.mkdirs();
                    // The device protected directory is cleared the same way only from API 24,
                    // where ApplicationInfo has that field.
                    if (Build.VERSION.SDK_INT >= 24) {
                        File deviceProtectedDataDir = new File(info.deviceProtectedDataDir);
                        FileUtils.deleteDir(deviceProtectedDataDir);
                        deviceProtectedDataDir.mkdirs();
                    }
                    // The observer, if given, is told the removal succeeded, and the host is not
                    // called.
                    if (observer != null) observer.onRemoveCompleted(packageName, true);
                    return 0;
                }
            }
            // Any other package, or a missing service record, is forwarded to the host unchanged.
            return method.invoke(who,args);

        }
    }

    /**
     * Returns package info, preferring the service's record; host answers are only used for
     * packages isVisiblePackage accepts.
     */
    static final class SharedPreferences extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            int flags = toInt(1, args);
            // The 0x00400000 bit is cleared and written back into the arguments, so the host call
            // lacks it too; flags 0x00400040 become 0x40.
            if ((flags & 0x00400000) != 0) {
                flags = flags & ~0x00400000;
                args[1] = flags;
            }
            // with 0x00200000 set the host answers directly
            if ((flags & 0x00200000) != 0) {
                replaceLastUserId(args);
                Object result =  method.invoke(who, args);
                return result;
            }
            // The 0x4000000 bit handling below changes only the local flags: the bit is cleared
            // and logged, then set again for the virtual client's package or when
            // isAlwaysSupportMultiple holds.
            if ((flags & 0x4000000) != 0) {
                flags = flags  & (~0x4000000);
                AppLogger.error("getPackageInfo flags error，需要看一下报错是不是这个原因呀");
            }
            boolean alwaysSupportMultiple = com.calvitia.sdk.core.Context.get().isAlwaysSupportMultiple(VirtualClient.getInst().getVirtualClientPkgName());
            if ((VirtualClient.getInst().getVirtualClientPkgName().equals(packageName)) || alwaysSupportMultiple) {
                flags = flags | 0x4000000;
            }
            // The service gets the adjusted local flags; a non-null answer is returned without the
            // visibility check.
            PackageInfo info = ExtractedTextRequest.get().getPackageInfo(packageName, flags);
            if (info != null) {
                return info;
            }

            // A package failing isVisiblePackage yields null without a host call.
            if (!isVisiblePackage(packageName)) {
                return null;
            }
            replaceLastUserId(args);
            info = (PackageInfo) method.invoke(who, args);
            if (info == null) {
                return null;
            }
            // Only the applicationInfo inside the host answer is patched; other parts of the
            // PackageInfo are returned as the host built them.
            DelegateLastClassLoader.fixApplicationInfo(info.applicationInfo);
            return info;
        }
    }

    /**
     * Looks up a permission by name, preferring the service's record and handing other names to
     * the inherited call.
     */
    static class PackageItemInfo extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String name = (String)args[0];
            // The flags come from the last argument and must be an Integer; a Long there throws
            // ClassCastException at this cast.
            int flags = (int) args[args.length-1];
            PermissionInfo permissionInfo = ExtractedTextRequest.get().getPermissionInfo(name,flags);
            if (permissionInfo != null) {
                return permissionInfo;
            }
            return super.call(who, method, args);
        }
    }

    /**
     * Returns 1 when any argument is a String, without reaching the host; calls without a String
     * go to the inherited call.
     */
    static class Bitmap extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            if (ArrayUtils.indexOfFirst(args, String.class, 0) >= 0) {
                return 1;
            }
            return super.call(who, method, args);
        }
    }

    /**
     * Looks up a permission group, preferring the service's record and handing unknown groups to
     * the inherited call.
     */
    static class PackageManager extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String groupName = (String)args[0];
            int flags = (int)args[1];
            PermissionGroupInfo groupInfo = ExtractedTextRequest.get().getPermissionGroupInfo(groupName, flags);
            if (groupInfo == null) {
                return super.call(who, method, args);
            } else {
                return groupInfo;
            }
        }
    }

    /**
     * Rewrites the leading package and the trailing user id before forwarding.
     */
    static class Fragment extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            replaceLastUserId(args);
            return method.invoke(who,args);
        }
    }

    /**
     * Resolves an intent to one service, preferring the service's answer over the host's.
     */
    static class Handler extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            android.content.Intent intent = (android.content.Intent) args[0];
            String resolvedType = (String) args[1];
            int userId = toInt(2, args);
            int realUserId = com.calvitia.sdk.proxy.Fragment.getUserId();
            // The service receives both the user id argument and the current user id.
            ResolveInfo resolveInfo = ExtractedTextRequest.get().resolveService(intent, resolvedType, userId, realUserId);
            if (resolveInfo == null) {
                replaceLastUserId(args);
                resolveInfo = (ResolveInfo)method.invoke(who, args);
                // A host answer whose application fails isVisibleApp is hidden as null; a visible
                // one is patched first.
                if (resolveInfo == null || !isVisibleApp(resolveInfo.serviceInfo.applicationInfo)){
                    return null;
                }else {
                    DelegateLastClassLoader.fixComponentInfo(resolveInfo.serviceInfo);
                    return resolveInfo;
                }
            } else {
                return resolveInfo;
            }
        }
    }

    /**
     * Applies a batch of component enabled settings in the service; nothing is forwarded to the
     * host.
     */
    static class Creator extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            try {
                if (args != null) {
                    // Only API 33 and later with a List as the first argument is handled; any
                    // other call changes nothing and still returns 0.
                    if (Build.VERSION.SDK_INT >= 33 && args[0] != null && args[0] instanceof List) {
                        List<android.content.pm.PackageManager.ComponentEnabledSetting> enables = (List<android.content.pm.PackageManager.ComponentEnabledSetting>) args[0];
                        for (int i = 0; i < enables.size(); i++) {
                            android.content.pm.PackageManager.ComponentEnabledSetting enabledSetting = enables.get(i);
                            android.content.ComponentName name = enabledSetting.getComponentName();
                            int newType = enabledSetting.getEnabledState();
                            int uninfo = enabledSetting.getEnabledFlags();
                            // Each entry follows the single-setting path in Parcel: read the old
                            // state, store the new one, then react to a change to 1.
                            int nowType = ExtractedTextRequest.get().getComponentEnabledSetting(name);
                            ExtractedTextRequest.get().setComponentEnabledSetting(name, newType, uninfo);
                            // The null name test guards only the receiver registration and event;
                            // the state calls above run for every entry.
                            if (name != null && (nowType != newType && newType == 1)) {
                                try {
                                    ReceiverInfo receiverInfo = ExtractedTextRequest.get().getStaticReceiverInfo(name,uninfo,com.calvitia.sdk.proxy.Fragment.getCurrentUserId());
                                    if (receiverInfo != null && TextUtils.equals(receiverInfo.activityInfo.processName, VirtualClient.getInst().getVirtualClientProcessName())) {
                                        //如果是静态的时候要保证存活
                                        com.calvitia.sdk.client.receiver.Application.get().register(receiverInfo);
                                    }
                                    android.os.Bundle data = new android.os.Bundle();
                                    data.putString("package_name", name.getPackageName());
                                    data.putString("class_name", name.getClassName());
                                    EventDispatcher.dispatch(1015, data);
                                } catch (Exception e) {
                                    // A failure in registration or dispatch is logged and the loop
                                    // moves on to the next entry.
                                    AppLogger.logException(e);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure outside the inner try ends the loop, so entries after it are not
                // applied.
                AppLogger.logException(e);
            }
            return 0;
        }
    }

    /**
     * Queries activities for an intent, starting from the service's matches and adding host
     * matches only in some cases.
     */
    static class Point extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            boolean isShell = com.calvitia.sdk.compat.Fragment.returnsParceledListSlice(method);
            int userId = com.calvitia.sdk.proxy.Fragment.getUserId();
            // The service list is built first because both the launcher test and
            // filterBrowserResults depend on whether it is empty.
            List<ResolveInfo> result = ExtractedTextRequest.get().queryIntentActivities((android.content.Intent)args[0],(String)args[1],toInt(2,args),userId);
            // With MAIN plus the launcher category, a non-empty service list and no
            // CATEGORY_APP_CALENDAR on the intent (or a selector lacking that category), the host
            // is not asked; with an empty service list the host is queried as usual.
            if (args[0] != null && android.content.Intent.ACTION_MAIN.equals(((android.content.Intent)args[0]).getAction())
                    && ((android.content.Intent)args[0]).getCategories()!=null
                    && ((android.content.Intent)args[0]).getCategories().contains("android.intent.category.LAUNCHER")
                    && result.size() > 0
                    && ((((android.content.Intent)args[0]).getSelector() != null
                    && (((android.content.Intent)args[0]).getSelector().getCategories() == null
                    || !((android.content.Intent)args[0]).getSelector().getCategories().contains(android.content.Intent.CATEGORY_APP_CALENDAR)))
                    || !((android.content.Intent)args[0]).getCategories().contains(android.content.Intent.CATEGORY_APP_CALENDAR))
            ) {
                // launcher queries answered by virtual apps skip the host
            } else if (filterBrowserResults((android.content.Intent)args[0], result)
            ) {
            } else {
                replaceLastUserId(args);
                Object res = method.invoke(who, args);
                if (res != null) {
                    // The host answer is unwrapped from a ParceledListSlice when the method
                    // returns one, otherwise cast to a List.
                    List<ResolveInfo> tmpList = res == null ? null : (isShell ? (List<ResolveInfo>) Ref_ParceledListSlice.getList.invoke(res) : (List<ResolveInfo>) res);
                    if (tmpList != null) {
                        for (Iterator<ResolveInfo> iterator = tmpList.iterator(); iterator.hasNext(); ) {
                            ResolveInfo info = iterator.next();
                            // Null entries, entries without activityInfo and entries failing
                            // isVisibleApp are removed; the rest are patched in place.
                            if (info == null || info.activityInfo == null || !isVisibleApp(info.activityInfo.applicationInfo)) {
                                iterator.remove();
                            } else {
                                DelegateLastClassLoader.fixComponentInfo(info.activityInfo);
                            }
                        }
                        mergeResults(result, tmpList);
                    }
                }
            }
            if (isShell){
                return com.calvitia.sdk.compat.Fragment.toParceledListSlice(result);
            }else {
                return result;
            }
        }

        private boolean filterBrowserResults(android.content.Intent intent, List<ResolveInfo> result) {
            if ("com.amazon.mShop.android.shopping".equals(VirtualClient.getInst().getVirtualClientPkgName())
                    && result != null && result.size() != 0 && intent != null && android.content.Intent.ACTION_VIEW.equals(intent.getAction())
                    && !TextUtils.isEmpty(intent.getDataString()) && intent.getDataString().startsWith("https://www.")) {
                List<ResolveInfo> filterResult = new ArrayList<>();
                for (ResolveInfo info : result) {
                    // Only entries whose activity package equals that same fixed name are kept.
                    if (info != null && info.activityInfo != null && "com.amazon.mShop.android.shopping".equals(info.activityInfo.packageName)) {
                        filterResult.add(info);
                    }
                }
                // With no such entry the list is left untouched and false is returned, so the
                // caller goes on to query the host.
                if (filterResult.size() > 0) {
                    result.clear();
                    result.addAll(filterResult);
                    return true;
                }
            }
            return false;
        }

        /**
         * Appends host matches to the service list, skipping activities that belong to the host
         * itself.
         */
        private void mergeResults(List<ResolveInfo> ourResult, List<ResolveInfo> tmpResult) {
            for (int i = 0; i < tmpResult.size(); i++) {
                ResolveInfo info = tmpResult.get(i);
                if (info.activityInfo != null) {
                    try {
                        // An activity is treated as the host's own when its package's host uid
                        // equals the host uid, and is then left out.
                        int uid = HostPackageManager.getInstance().getPackageUid(info.activityInfo.packageName, 0);
                        if (HostContext.getUid() == uid) {
                            continue;
                        }
                    } catch (Exception e) {
                        // A package the host does not know is logged at debug level and still
                        // added; other lookup errors are logged and the entry is also added.
                        if (e instanceof android.content.pm.PackageManager.NameNotFoundException) {
                            AppLogger.debug(e.getMessage());
                        } else {
                            AppLogger.logException(e);
                        }
                    }
                    ourResult.add(info);
                }
            }
        }
    }

    /**
     * Answers FALSE for every call without reaching the host.
     */
    static class Matrix extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            return Boolean.FALSE;
        }

    }

    /**
     * Rewrites the trailing user id and forwards; packages are left as passed.
     */
    static class ColorStateList extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceLastUserId(args);
            return method.invoke(who, args);
        }
    }

    /**
     * Queries services for an intent, merging the service's matches with host matches that do not
     * repeat them.
     */
    static class Drawable extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            boolean isShe = com.calvitia.sdk.compat.Fragment.returnsParceledListSlice(method);
            int userId = com.calvitia.sdk.proxy.Fragment.getUserId();
            List<ResolveInfo> ourResult = ExtractedTextRequest.get().queryIntentServices((android.content.Intent)args[0],(String)args[1],toInt(2,args),userId);
            replaceLastUserId(args);
            Object res = method.invoke(who, args);
            if (res != null) {
                List<ResolveInfo> tmpResult = isShe ? (List<ResolveInfo>) Ref_ParceledListSlice.getList.invoke(res) : (List<ResolveInfo>) res;
                if (tmpResult != null) {
                    for (Iterator<ResolveInfo> iterator = tmpResult.iterator(); iterator.hasNext(); ) {
                        ResolveInfo info = iterator.next();
                        // Host entries are dropped when a service entry has a service of the same
                        // class name, or when their application fails isVisibleApp; unlike Mode
                        // and MediaController, survivors are not patched.
                        if (info == null || info.serviceInfo == null || (containsServiceNamed(info, ourResult) || !isVisibleApp(info.serviceInfo.applicationInfo))) {
                            iterator.remove();
                        }
                    }
                    ourResult.addAll(tmpResult);
                }
            }
            if (isShe) {
                return com.calvitia.sdk.compat.Fragment.toParceledListSlice(ourResult);
            } else {
                return ourResult;
            }
        }

        /**
         * Matches by serviceInfo.name alone, so an equal class name in a different package also
         * counts as a match; a null list matches nothing.
         */
        private boolean containsServiceNamed(ResolveInfo first, List<ResolveInfo> ourResult) {
            if (ourResult == null) {
                return false;
            }
            for (ResolveInfo info : ourResult) {
                if (info != null && info.serviceInfo != null && info.serviceInfo.name != null && info.serviceInfo.name.equals(first.serviceInfo.name)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Resolves a content provider by authority name, trying the service before the host.
     */
    static class Callback extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String name = (String) args[0];
            int flags = toInt(1, args);
            int realUserId = com.calvitia.sdk.proxy.Fragment.getUserId();
            // The service gets the name and flags but no user id; a non-null answer skips the
            // host.
            ProviderInfo providerInfo = ExtractedTextRequest.get().resolveContentProvider(name, flags);
            if (providerInfo == null) {
                replaceLastUserId(args);
                providerInfo = (ProviderInfo)method.invoke(who, args);
                if (providerInfo == null || !isVisibleApp(providerInfo.applicationInfo)){
                    return providerInfo;
                }else {
                    return providerInfo;
                }
            } else {
                return providerInfo;
            }
        }
    }

    /**
     * Rewrites the leading package before forwarding; the user id is left as passed.
     */
    static class VoiceInteractor extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            return method.invoke(who,args);
        }
    }

    /**
     * Rewrites the leading package and the trailing user id before forwarding.
     */
    static class Bundle extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            replaceLastUserId(args);
            return method.invoke(who,args);
        }
    }

    /**
     * Rewrites the leading package and the trailing user id before forwarding.
     */
    static class ApplicationInfo extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            replaceLastUserId(args);
            return method.invoke(who,args);
        }
    }

    /**
     * Replaces the package installer binder with a dynamic proxy that sends each installer call to
     * the service's installer.
     */
    static class IntentSender extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // The host installer is fetched only to borrow its class loader and interface list for
            // the proxy; none of the proxy's calls reach it.
            IInterface iPackageInstaller = (IInterface) method.invoke(who,args);
            IPackageInstaller packageInstaller = ExtractedTextRequest.get().getPackageInstaller();
            return Proxy.newProxyInstance(iPackageInstaller.getClass().getClassLoader(), iPackageInstaller.getClass().getInterfaces(), new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Calls are dispatched by method name alone, so overloads with the same name
                    // share one branch.
                    switch (method.getName()) {
                        case "openSession":
                            return packageInstaller.openSession((Integer)args[0]);
                        case "createSession":
                            return createSession(proxy,method,args);
                        case "updateSessionAppIcon":
                            // Icon and label updates are passed to the service and answered with
                            // 0.
                            int sessionId = (Integer)args[0];
                            android.graphics.Bitmap bitmap = (android.graphics.Bitmap)args[1];
                            packageInstaller.updateSessionAppIcon(sessionId,bitmap);
                            return 0;
                        case "updateSessionAppLabel":
                            int sessionId2 = (Integer)args[0];
                            String appLabel = (String)args[1];
                            packageInstaller.updateSessionAppLabel(sessionId2,appLabel);
                            return 0;
                        case "abandonSession":
                            packageInstaller.abandonSession((Integer)args[0]);
                            return 0;
                        case "getSessionInfo":
                            SessionInfo sessionInfo = packageInstaller.getSessionInfo((Integer)args[0]);
                            // A service SessionInfo is converted to the platform type; a missing
                            // session stays null.
                            return sessionInfo != null ? sessionInfo.toSystemSessionInfo() : null;
                        case "getAllSessions":
                            int userId = (Integer)args[0];
                            com.calvitia.sdk.server.virtualservice.pm.TaskStackBuilder<SessionInfo> taskStackBuilder = packageInstaller.getAllSessions(userId);
                            List<SessionInfo> sessionInfoList;
                            // A null container from the service becomes an empty list, so the
                            // caller receives an empty ParceledListSlice rather than null.
                            if (taskStackBuilder != null) {
                                sessionInfoList = taskStackBuilder.getList();
                            } else {
                                sessionInfoList = Collections.emptyList();
                            }
                            List<PackageInstaller.SessionInfo> sessionInfos = new ArrayList<>(sessionInfoList.size());
                            for (SessionInfo info : sessionInfoList){
                                sessionInfos.add(info.toSystemSessionInfo());
                            }
                            return com.calvitia.sdk.compat.Fragment.toParceledListSlice(sessionInfos);
                        case "getMySessions":
                            String mySessionsPackageName = (String)args[0];
                            int mySessionsUserId = (Integer)args[1];
                            com.calvitia.sdk.server.virtualservice.pm.TaskStackBuilder<SessionInfo> mySessionInfoList = packageInstaller.getMySessions(mySessionsPackageName,mySessionsUserId);
                            List<SessionInfo> sInfoList;
                            // Same conversion as getAllSessions, for one package and user.
                            if (mySessionInfoList != null) {
                                sInfoList = mySessionInfoList.getList();
                            } else {
                                sInfoList = Collections.emptyList();
                            }
                            List<PackageInstaller.SessionInfo> mySessionInfos = new ArrayList<PackageInstaller.SessionInfo>(sInfoList.size());
                            for (SessionInfo info : sInfoList){
                                mySessionInfos.add(info.toSystemSessionInfo());
                            }
                            return com.calvitia.sdk.compat.Fragment.toParceledListSlice(mySessionInfos);
                        case "registerCallback":
                            // The callback is registered under the current user id, not under any
                            // user id the caller passed.
                            packageInstaller.registerCallback((IPackageInstallerCallback) args[0], com.calvitia.sdk.proxy.Fragment.getUserId());
                            return 0;
                        case "unregisterCallback":
                            packageInstaller.unregisterCallback((IPackageInstallerCallback)args[0]);
                            return 0;
                        case "setPermissionsResult":
                            int sessionId1 = (Integer)args[0];
                            boolean accepted = (boolean) args[1];
                            packageInstaller.setPermissionsResult(sessionId1,accepted);
                            return 0;
                        case "getStagedSessions":
                            // Staged sessions are always reported as an empty list.
                            return com.calvitia.sdk.compat.Fragment.toParceledListSlice(Collections.emptyList());
                        case "toString":
                            return "PackageInstaller";
                        default:
                            // Any method not named above, including equals and hashCode, throws a
                            // RuntimeException.
                            throw new RuntimeException("Not support for PackageInstaller method : " + method.getName());
                    }

                }


                // Converts the platform session params into the service's form and creates the
                // session under the current user id with the given installer name.
                private Object createSession(Object proxy, Method method, Object[] args) throws RemoteException {
                    SessionParams sessionParams = SessionParams.fromSystemSessionParams((PackageInstaller.SessionParams)args[0]);
                    String installerPackageName = (String)args[1];
                    return packageInstaller.createSession(sessionParams,installerPackageName,com.calvitia.sdk.proxy.Fragment.getUserId());
                }
            });
        }
    }

    /**
     * Looks up an activity component, preferring the service's record; the host's own package is
     * forwarded untouched.
     */
    static class ClipData extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            android.content.ComponentName componentName = (android.content.ComponentName) args[0];
            if (!HostContext.getPackageName().equals(componentName.getPackageName())) {
                int realUserId = com.calvitia.sdk.proxy.Fragment.getUserId();
                int userId = toInt(1, args);
                // A non-null service answer is returned without a visibility check.
                ActivityInfo info = ExtractedTextRequest.get().getActivityInfo(componentName, userId);
                if (info == null) {
                    replaceLastUserId(args);
                    info = (ActivityInfo) method.invoke(who, args);
                    // A host answer is kept only when its application passes isVisibleApp, and is
                    // patched first.
                    if (info != null && isVisibleApp(info.applicationInfo)) {
                        DelegateLastClassLoader.fixComponentInfo(info);
                        return info;
                    }

                    return null;
                } else {
                    return info;
                }
            } else {
                return method.invoke(who, args);
            }
        }
    }

    /**
     * Forwards a package query only for packages that are installed through the service or
     * visible.
     */
    static class IntentFilter extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // The name is read before replaceFirstPackage rewrites the arguments, so both checks
            // use the package the caller asked about.
            String pkgName = (String) args[0];
            replaceFirstPackage(args);
            replaceLastUserId(args);
            if (!ExtractedTextRequest.get().isAppInstalled(pkgName)) {
                if (!isVisiblePackage(pkgName)) {
                    // A package that is neither installed through the service nor visible gets -1
                    // without a host call.
                    return -1;
                }
            }

            return method.invoke(who, args);
        }
    }

    /**
     * Looks up a service component, preferring the service's record over the host's.
     */
    static class TypedArray extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            ServiceInfo info;
            android.content.ComponentName componentName = (android.content.ComponentName) args[0];
            int userId = toInt(1,args);
            info = ExtractedTextRequest.get().getServiceInfo(componentName, userId);
            if (info != null) {
                return info;
            }
            replaceLastUserId(args);
            info = (ServiceInfo) method.invoke(who, args);
            if (info == null) {
                return null;
            }
            // A host answer is patched when its application passes isVisibleApp and hidden as null
            // otherwise.
            if (isVisibleApp(info.applicationInfo)) {
                DelegateLastClassLoader.fixComponentInfo(info);
            } else {
                return null;
            }
            return info;
        }
    }

    /**
     * Rewrites the leading package before forwarding; the user id is left as passed.
     */
    static class Uri extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstPackage(args);
            return method.invoke(who,args);
        }
    }

    /**
     * Answers a component's enabled state from the service only; the host is never called.
     */
    static class ComponentCallbacks extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            android.content.ComponentName name = (android.content.ComponentName) args[0];
            return ExtractedTextRequest.get().getComponentEnabledSetting(name);
        }
    }

    /**
     * Rewrites every package argument through replaceAllPackages before forwarding.
     */
    static class DatabaseErrorHandler extends com.calvitia.sdk.core.ServiceConnection {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceAllPackages(args);
            return method.invoke(who,args);
        }
    }

    static class DialogInterface extends com.calvitia.sdk.core.ServiceConnection{

        private boolean isFacebookApp(String clz) {
            if ("com.facebook.katana".equals(clz)) {
                return true;
            } else if ("com.facebook.lite".equals(clz)) {
                return true;
            }
            return false;
        }
        /**
         * Answers the installer name from the service only, logging each lookup; any failure is
         * logged and answered with null, and the host is never called.
         */
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            java.lang.String res;
            try {
                java.lang.String target = (java.lang.String) args[0];
                res = ExtractedTextRequest.get().getInstallerPackageName(target);
                AppLogger.info("get [" + target + "] installer = "+ res);
                return res;
            } catch (Throwable e){
                AppLogger.logException(e);
            }
            return null;
        }
    }

    /**
     * Answers true for packages installed through the service; other packages go to the host with
     * the user id rewritten.
     */
    static class Paint extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String type = (String) args[0];
            if (ExtractedTextRequest.get().isAppInstalled(type)) {
                return true;
            }
            replaceLastUserId(args);
            return method.invoke(who,args);
        }
    }

    /**
     * Answers whether the third and fourth arguments hold the same int, without calling the host;
     * 10123 and 10123 give true, and a null there throws.
     */
    static class Application extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            boolean validPid;
            validPid = ((Integer) args[2]).intValue() == ((Integer) args[3]).intValue();
            return validPid;
        }
    }

    /**
     * Returns the service's uid for a shared user name; the boxed result may be null and is
     * returned as is.
     */
    static class SQLiteClosable extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String sqlString = (String) args[0];
            Integer type = ExtractedTextRequest.get().getUidForSharedUser(sqlString);
            return type;
        }
    }

    /**
     * Forwards a shared library query after rewriting its arguments, then filters the host result.
     */
    static class SQLiteDatabase extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // The first String argument is replaced with the host package name.
            int editTable = ArrayUtils.indexOfType(args, String.class, 0);
            if (editTable >= 0) {
                args[editTable] = HostContext.getPackageName();
            }
            // The last argument is passed to replaceUserId as the user id position.
            replaceUserId(args, args.length - 1);
            // The flags are the first Long argument on Android T and later and the first Integer
            // before that; only that one argument has 0x00400000 cleared.
            int flagIndex = AndroidVersionCompat.isAtLeastT() ? ArrayUtils.indexOfType(args, Long.class, 0) : ArrayUtils.indexOfType(args, Integer.class, 0);
            if (flagIndex >= 0) {
                if (AndroidVersionCompat.isAtLeastT()) {
                    long flags = (long)args[flagIndex];
                    if ((flags & 0x00400000) != 0) {
                        flags = flags & ~0x00400000;
                        args[flagIndex] = flags;
                    }
                } else {
                    int flags = (int)args[flagIndex];
                    if ((flags & 0x00400000) != 0) {
                        flags = flags & ~0x00400000;
                        args[flagIndex] = flags;
                    }
                }
            }
            Object result = method.invoke(who, args);

            // drop the Trichrome library from the host result unless it is installed virtually
            try {
                // Below API 26 the result is returned unfiltered.
                if (Build.VERSION.SDK_INT < 26 ) {
                    return result;
                }
                if (result instanceof ParceledListSlice) {
                    List<String> filterLibNames = Arrays.asList("com.google.android.trichromelibrary");
                    ParceledListSlice list = (ParceledListSlice)result;
                    Iterator iterator =  list.getList().iterator();
                    while(iterator.hasNext()){
                        Object item = iterator.next();
                        if (item instanceof SharedLibraryInfo) {
                            String libName = ((SharedLibraryInfo) item).getName();
                            if (filterLibNames.contains(libName)) {
                                // A listed library is removed only when the service does not
                                // report it as installed.
                                if (!ExtractedTextRequest.get().isAppInstalled(libName)) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure while filtering is logged and the host result is returned as far as it
                // was filtered.
                AppLogger.logException(e);
            }
            return result;
        }
    }

    /**
     * Answers 0 for packages installed through the service; other packages go to the host with the
     * user id rewritten.
     */
    static class VirtualPackageCheck extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String pkg = (String) args[0];
            if (ExtractedTextRequest.get().isAppInstalled(pkg)) {
                return 0;
            }
            replaceLastUserId(args);
            return method.invoke(who,args);
        }
    }

    /**
     * Reports an immediate successful removal for the virtual client's package to the observer in
     * the last argument, without calling the host, and returns 0.
     */
    static class TaskStackBuilder extends com.calvitia.sdk.core.ServiceConnection{
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IPackageDataObserver observer = (IPackageDataObserver) args[args.length-1];
            if (observer != null) {
                observer.onRemoveCompleted(VirtualClient.getInst().getVirtualClientPkgName(), true);
            }
            return 0;
        }
    }
}
