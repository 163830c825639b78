/*
 * Intercepts location-service binder calls and routes them to a virtual location service, passing
 * the virtual client's package name instead of running the real system method. Each nested class
 * handles one intercepted method through invokeMethod, reading arguments by fixed position and
 * returning the virtual service's result or null. Before a request is forwarded, resetRequestFlags
 * and ensureFusedProvider change the LocationRequest in place. ensureFusedProvider calls
 * isProviderAvailable, which looks up the provider at most once under a lock and keeps the answer
 * in static fields shared by every hook.
 */
package com.calvitia.sdk.hook;

import android.content.Context;
import android.location.ILocationListener;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.location.LocationRequest;
import android.os.Build;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.TypedValue;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.location.Ref_LocationRequest;
import com.calvitia.sdk.u406u4c0u4cf.PackageManager;
import com.calvitia.sdk.internal.DecodeState;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;

/**
 * <pre>
 *     desc   : 位置信息Hook代理类
 * </pre>
 */
public class LocationManagerHooks {

    // fused 位置提供者名称
    private static final String LOCATION_PROVIDER_FUSED = "fused";
    /**
     * Set to true by the first caller whose package name matches, before the lookup runs, so the
     * provider is never looked up again even if that lookup throws.
     */
    private static boolean fusedChecked = false;
    /**
     * Cached answer of the single provider lookup, read by every later call whatever providerName
     * it passes.
     */
    private static boolean fusedProviderFound = false;
    private static final Object lock = new Object();
    /**
     * The four key characters used by decodeString's rounds; initKeys assigns them when the class
     * is loaded, before any decode can run.
     */
    public static char keyD;
    public static char keyE;
    public static char keyF;
    public static char keyG;

    static {
        initKeys();
    }

    // 以 TEA 算法解密字符串，结果写入 arr[0]
    private static void decodeString(String offsetStr, int numToDecode, Object[] arr){
        char[] encryptedString = offsetStr != null ? offsetStr.toCharArray() : null;
        String buffer;

        // DecodeState.counter is a shared static index, so two decodes running at the same time
        // would overwrite each other's position without this lock.
        synchronized (DecodeState.lock){
            char[] EMPTY_CHAR_ARRAY = new char[encryptedString.length];
            DecodeState.counter = 0;

            // Input is handled two chars at a time as one 32-bit block of two 16-bit halves, and
            // all char arithmetic wraps modulo 65536.
            char[] v = new char[2];
            // Each step reads counter + 1, so the input length is expected to be even.
            while (DecodeState.counter < encryptedString.length){
                v[0] = encryptedString[DecodeState.counter];
                v[1] = encryptedString[DecodeState.counter + 1];

                // Each pair runs 16 rounds; sum starts at 58224 and drops by 40503 after each
                // round, wrapping as an int.
                for (int sum = 58224, round = 0; round < 16; ++round){
                    v[1] -= (v[0] << 4) + keyF ^ (v[0] >>> 5) + keyG ^ (v[0] + sum);
                    v[0] -= (v[1] << 4) + keyD ^ (v[1] >>> 5) + keyE ^ (v[1] + sum);
                    sum -= 40503;
                }

                EMPTY_CHAR_ARRAY[DecodeState.counter] = v[0];
                EMPTY_CHAR_ARRAY[DecodeState.counter + 1] = v[1];
                DecodeState.counter += 2;
            }
            // Only the first numToDecode decoded chars form the result; the rest of the buffer is
            // dropped.
            buffer = new String(EMPTY_CHAR_ARRAY, 0, numToDecode);
        }
        // The result goes back through the caller's one-element array instead of a return value.
        arr[0] = buffer;
    }

    static void initKeys(){
        keyE = '\u8a3a';
        keyF = '\uc877';
        keyG = '\ud5cb';
        keyD = '\u4b4c';
    }

    /**
     * 仅当包名与解密出的字符串一致时，检测宿主中是否存在指定的定位提供者
     * 检测只进行一次，结果会被缓存
     */
    private static boolean isProviderAvailable(String packageName, String providerName) {
        float complexValue = TypedValue.complexToFloat(0);
        // complexToFloat(0) gives 0.0, so the sign expression yields 0 and decodeLength is 22.
        int decodeLength = (complexValue > 0 ? 1 : (complexValue == 0 ? 0 : -1)) + 22;
        Object[] result = new Object[1];
        decodeString("", decodeLength, result);
        // A package name that does not match returns false at once and leaves the cache untouched,
        // so a later matching call can still do the lookup.
        if (!TextUtils.equals(packageName, ((String)result[0]).intern())) {
            return false;
        }

        synchronized (lock) {
            if (!fusedChecked) {
                fusedChecked = true;
                // The lookup uses the host application's own LocationManager, not a virtualized
                // one.
                LocationManager locationManager = (LocationManager) HostContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                LocationProvider locationProvider = locationManager.getProvider(providerName);
                if (locationProvider != null) {
                    fusedProviderFound = true;
                }
            }
        }
        return fusedProviderFound;
    }

    // 清除请求中的 AppOp 隐藏标记和 WorkSource
    private static void resetRequestFlags(LocationRequest request) {
        // A null request is left alone, so callers may pass an argument slot that is empty.
        if (request == null)
            return ;
        // The reflected fields can be null where the platform lacks them, so each one is checked
        // before use.
        if (Ref_LocationRequest.mHideFromAppOps != null) {
            Ref_LocationRequest.mHideFromAppOps.set(request, false);
        }
        // On R and later the existing WorkSource is emptied in place and the method returns; on
        // earlier versions the field is set to null instead.
        if (AndroidVersionCompat.isAtLeastR() && Ref_LocationRequest.mWorkSource != null) {
            WorkSource workSource = (WorkSource) Ref_LocationRequest.mWorkSource.get(request);
            if (workSource != null) {
                workSource.clear();
            }
            return ;
        }
        if (Ref_LocationRequest.mWorkSource != null) {
            Ref_LocationRequest.mWorkSource.set(request, null);
        }
    }

    // 当位置提供者是 "passive" 且 fused 提供者可用时，将提供者切换为 "fused"
    private static void ensureFusedProvider(LocationRequest request) {
        String provider = Ref_LocationRequest.getProvider.invoke(request);
        if (provider != null) {
            // Only a request for the passive provider is rewritten, and only when fused exists for
            // the virtual client's package; other providers pass through unchanged.
            if (provider.equals(LocationManager.PASSIVE_PROVIDER) && isProviderAvailable(VirtualClient.getInst().getVirtualClientPkgName(), LOCATION_PROVIDER_FUSED)) {
                Ref_LocationRequest.mProvider.set(request, LOCATION_PROVIDER_FUSED);
            }
        }
    }

    /**
     * Finds the first ILocationListener argument from index 0 and reports it to the virtual
     * service; the real method is never called and null is returned.
     */
    public static class ListenerCallbackFinished extends PackageManager {
        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            if (args != null) {
                int listenerIndex = ArrayUtils.indexOfType(args, ILocationListener.class, 0);
                if (listenerIndex >= 0 && args[listenerIndex] != null) {
                    com.calvitia.sdk.client.virtualservice.location.Application.getInstance().locationCallbackFinished2((ILocationListener) args[listenerIndex]);
                }
            }
            return null;
        }
    }

    /**
     * Gets all its behaviour from ForwardingCall, which defers to the base handler.
     */
    public static class InheritedForwardingCall extends ForwardingCall {
    }

    public static class SuperCall extends PackageManager.StateListAnimator {
        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            return super.invokeMethod(proxy, method, args);
        }
    }

    public static class ForwardingCall extends PackageManager.StateListAnimator {
        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            return super.invokeMethod(proxy, method, args);
        }
    }

    /**
     * Expects the listener at index 0 and the PendingIntent at index 1, and hands both to the
     * virtual service under the virtual client's package; null is returned.
     */
    public static class RemoveUpdates extends PackageManager.StateListAnimator {
        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            ILocationListener PackageName = (ILocationListener) args[0];
            android.app.PendingIntent PkgName = (android.app.PendingIntent) args[1];
            com.calvitia.sdk.client.virtualservice.location.Application.getInstance().removeUpdates2(PackageName,PkgName,
                    VirtualClient.getInst().getVirtualClientPkgName());

            return null;
        }
    }

    /**
     * Expects request, listener and PendingIntent at indexes 0 to 2; on R it also reads the
     * attribution tag and package name at 4 and 5, and on other versions these stay null.
     */
    public static class RequestLocationUpdates extends PackageManager.StateListAnimator {
        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            LocationRequest PackageName;
            ILocationListener PkgName;
            android.app.PendingIntent PkgName2;
            String attributionTag = null;
            String packageName = null;

            PackageName = (LocationRequest) args[0];
            PkgName = (ILocationListener) args[1];
            PkgName2 = (android.app.PendingIntent) args[2];

            // The request is changed before it is handed on, so the virtual service receives it
            // with flags cleared and a passive provider swapped for fused.
            resetRequestFlags(PackageName);
            ensureFusedProvider(PackageName);

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                attributionTag = (String) args[4];
                packageName = (String) args[5];
            }
            com.calvitia.sdk.client.virtualservice.location.Application.getInstance().requestLocationUpdates2(PackageName, PkgName,
                    PkgName2, VirtualClient.getInst().getVirtualClientPkgName(), (attributionTag), packageName);
            return null;
        }
    }

    public static class UnregisterLocationListener extends PackageManager {
        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            com.calvitia.sdk.client.virtualservice.location.Application.getInstance().unregisterLocationListener2((ILocationListener) args[0]);
            return null;
        }
    }

    public static class RegisterLocationListener extends PackageManager.TaskStackBuilder {
        public RegisterLocationListener() {
            super(2);
        }

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            // Argument layout: package at 0, request at 1, listener at 2, attribution at 4 and a
            // second package name at 5; index 3 is not read.
            String packageName = (String) args[0];
            LocationRequest request = (LocationRequest) args[1];
            ILocationListener listener = (ILocationListener) args[2];
            String attributionID = (String) args[4];
            String packageName2 = (String) args[5];

            resetRequestFlags(request);
            ensureFusedProvider(request);

            // The virtual client's package name is sent with the caller-supplied names, so the
            // service sees both.
            String clientPkgName = VirtualClient.getInst().getVirtualClientPkgName();

            com.calvitia.sdk.client.virtualservice.location.Application.getInstance().registerLocationListener2(packageName, request, listener, clientPkgName, attributionID, packageName2);
            return null;
        }
    }


    /**
     * Runs the base handler after extractPackageName; any Throwable from either step is logged and
     * swallowed, so the caller gets a default value, not an exception.
     */
    public static class SafeInvoke extends PackageManager {
        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            try {
                PackageManager.extractPackageName(args);
                return super.invokeMethod(proxy, method, args);
            }
            catch (Throwable e) {
                AppLogger.warnThrowable(e);
                // 出错时，返回 boolean 的方法返回 false，其余返回 null
                if (method.getReturnType() == boolean.class) {
                    return Boolean.FALSE;
                }
            }
            return null;
        }
    }

    /**
     * From S on, reads the package, LastLocationRequest and attribution tag at indexes 0, 1 and 3
     * and returns at once without changing the request. Below S, index 0 is a LocationRequest
     * whose flags are reset, and only on R is an attribution tag read from index 2.
     */
    public static class GetLastLocation extends PackageManager.StateListAnimator {
        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            String pkg;
            String attributionTag;
            Location location;
            pkg = VirtualClient.getInst().getVirtualClientPkgName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                String packageName = (String) args[0];
                LastLocationRequest request = (LastLocationRequest) args[1];
                String attributionTag2 = (String) args[3];
                return com.calvitia.sdk.client.virtualservice.location.Application.getInstance().getLastLocationApi312(packageName, request, pkg, attributionTag2);
            }
            LocationRequest request2 = (LocationRequest) args[0];
            resetRequestFlags(request2);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                attributionTag = (String) args[2];
            }
            else {
                attributionTag = null;
            }
            location = com.calvitia.sdk.client.virtualservice.location.Application.getInstance().getLastLocation2(request2, pkg, attributionTag);

            return location;
        }
    }

}
