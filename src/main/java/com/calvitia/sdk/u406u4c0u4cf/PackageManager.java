package com.calvitia.sdk.u406u4c0u4cf;

import android.content.AttributionSource;
import android.content.pm.ApplicationInfo;
import android.os.IInterface;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.event.EventDispatcher;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.content.Ref_AttributionSource;
import com.calvitia.sdk.reflect.android.content.Ref_AttributionSourceState;
import com.calvitia.sdk.servicehook.MethodConsumer;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class PackageManager extends com.calvitia.sdk.servicehook.MethodHook {
    // Replaces the first AttributionSource argument with a copy carrying the host's uid and package name.
    protected static void fixAttributionSource(Object[] args) {
        // AttributionSource exists only on Android 12 and later, so older releases return here and
        // leave the arguments untouched.
        if (!AndroidVersionCompat.isAboveAndroid11()) {
            return;
        }
        int index = indexOfInstance(args, AttributionSource.class);
        if (!(index >= 0)) {
            return;
        }
        AttributionSource attributionSource = (AttributionSource) args[index];
        // The arguments are the existing source and its next link. If construction fails, the
        // caller's argument stays in place and only a warning is dispatched.
        AttributionSource previous = (AttributionSource) RefHelper.newInstance(AttributionSource.class,
                attributionSource, attributionSource.getNext());
        if (!(previous != null)) {
            EventDispatcher.dispatchWarning("AttributionSource",
                    "MethodHandler handleFirstLeftAttributionSource AttributionSource is null", null);
            return;
        }
        // The uid and package are written into the new instance after it has taken the argument's
        // slot, not into the object the caller passed.
        args[index] = previous;
        Object attributionState = Ref_AttributionSource.mAttributionSourceState(previous);
        Ref_AttributionSourceState.setUid(attributionState, HostContext.getUid());
        Ref_AttributionSourceState.setPackageName(attributionState, HostContext.getPackageName());
    }

    public static void replaceIntegerArg(Object[] args, int index) {
        try {
            // The guard checks only that the array is non-empty. An index past either end is
            // absorbed by the IndexOutOfBoundsException catch, and nothing is changed.
            if (args == null || !(args.length > 0) || !(args[index] instanceof Integer)) {
                return;
            }
            args[index] = FilterWriter.replacementValue();
        } catch (IndexOutOfBoundsException ignored) {
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
    }

    public static void replaceMatchingWithUid(Object[] args, Integer uid) {
        if (args == null) {
            return;
        }
        // The scan runs from the end, so only the last Integer equal to uid is replaced. uid must
        // be non-null once an Integer argument is reached.
        for (int i = args.length - 1; i >= 0; i--) {
            if ((args[i] instanceof Integer) && uid.equals(args[i])) {
                args[i] = Integer.valueOf(HostContext.getUid());
                return;
            }
        }
    }

    public static boolean isHostOrAllowedPackage(String packageName) {
        // A null packageName fails this equals test and goes to the allowed-package check.
        if (!HostContext.getPackageName().equals(packageName)) {
            return com.calvitia.sdk.context.Fragment.isAllowedPackage(packageName);
        }
        return true;
    }

    public static String extractPackageName(Object[] args) {
        if (!(args == null)) {
            for (int i = 0; i < args.length; i++) {
                // Strings that are not installed packages are skipped. Only the first installed
                // one is swapped for the host package, and its original value is returned.
                if (!(!(args[i] instanceof String))) {
                    String packageName = (String) args[i];
                    if (!PackageManagerClient.getInstance().isPackageInstalled2(packageName)) {
                        continue;
                    }
                    args[i] = HostContext.getPackageName();
                    return packageName;
                }
            }
            return null;
        }
        return null;
    }

    public static String extractPackageNameFrom(Object[] args, int startIndex) {
        if (args == null) {
            return null;
        }
        for (int i = startIndex; i < args.length; i++) {
            if (args[i] instanceof String) {
                String packageName = (String) args[i];
                if (PackageManagerClient.getInstance().isPackageInstalled2(packageName)) {
                    args[i] = HostContext.getPackageName();
                    return packageName;
                }
            }
        }
        return null;
    }

    /**
     * Matches the exact class by equals, so subclasses do not count. A null types array throws.
     */
    public static int indexOfClass(Class[] types, Class<?> target) {
        int index = 0;
        while (true) {
            if (index >= types.length) {
                return -1;
            }
            if (types[index].equals(target)) {
                return index;
            }
            index++;
        }
    }

    public static int indexOfInstance(Object[] args, Class<?> target) {
        if (args == null) {
            return -1;
        }
        for (int i = 0; i < args.length; i++) {
            Object currentObj = args[i];
            // A null element never matches. Both exact-class and subtype instances match.
            if ((currentObj != null && currentObj.getClass() == target) || target.isInstance(currentObj)) {
                return i;
            }
        }
        return -1;
    }

    public static String extractFirstString(Object[] args) {
        // Unlike extractPackageName, this replaces the first String whatever its value, with no
        // installed-package check.
        int index = ArrayUtils.indexOfType(args, String.class);
        if (!(index != -1)) {
            return null;
        }
        String pkgName = (String) args[index];
        args[index] = HostContext.getPackageName();
        return pkgName;
    }

    public static String extractStringAt(Object[] args, int index) {
        // The search starts at index, so Strings before it are left alone.
        int found = ArrayUtils.indexOfTypeFrom(args, String.class, index);
        if (!(found != -1)) {
            return null;
        }
        String pkgName = (String) args[found];
        args[found] = HostContext.getPackageName();
        return pkgName;
    }

    public static void replaceLastZeroId(Object[] args) {
        // With user id 0 there is nothing to rewrite. Otherwise only the last Integer 0 gets the
        // current user id.
        if (com.calvitia.sdk.proxy.FragmentManager.getUserId() == 0) {
            return;
        }
        for (int i = args.length - 1; i >= 0; i--) {
            if ((args[i] instanceof Integer) && args[i] == Integer.valueOf(0)) {
                args[i] = Integer.valueOf(com.calvitia.sdk.proxy.FragmentManager.getUserId());
                return;
            }
        }
    }

    public static void replaceFirstZeroId(Object[] args) {
        // Same as replaceLastZeroId, but the first Integer 0 from the front is replaced.
        if (com.calvitia.sdk.proxy.FragmentManager.getUserId() == 0) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            if ((args[i] instanceof Integer) && args[i] == Integer.valueOf(0)) {
                args[i] = Integer.valueOf(com.calvitia.sdk.proxy.FragmentManager.getUserId());
                return;
            }
        }
    }

    // True for system apps and updated system apps; otherwise only for the host or allowed packages.
    public static boolean shouldHookApplication(ApplicationInfo info) {
        // A null info is never hooked.
        if (!(!(info == null))) {
            return false;
        }
        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM
                && (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
            return isHostOrAllowedPackage(info.packageName);
        }
        return true;
    }

    public static class Application extends PackageManager {
        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            fixAttributionSource(args);
            return super.invokeMethod(target, method, args);
        }
    }

    public static class TaskStackBuilder extends PackageManager {
        private final int argIndex;

        public TaskStackBuilder(int argIndex) {
            this.argIndex = argIndex;
        }

        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            extractStringAt(args, this.argIndex);
            return super.isHandled(target, method, args);
        }
    }

    public static class TaskDescription extends PackageManager {
        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            // The uid swap runs before the first String is replaced. Each step touches a different
            // argument type.
            replaceMatchingWithUid(args, VirtualClient.getInst().getVirtualClientUid());
            extractFirstString(args);
            return super.isHandled(target, method, args);
        }
    }

    public static class Dialog extends PackageManager {
        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            replaceMatchingWithUid(args, VirtualClient.getInst().getVirtualClientUid());
            return super.isHandled(target, method, args);
        }
    }

    public static class SharedElementCallback extends PackageManager {
        private final int argIndex;

        public SharedElementCallback(int argIndex) {
            this.argIndex = argIndex;
        }

        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            // This reads as "differs from the client uid". Only an exact match is rewritten to the
            // host uid. The argument at argIndex must be a non-null Integer, or unboxing throws.
            if (!(!(((Integer) args[this.argIndex]).intValue() != VirtualClient.getInst().getVirtualClientUid()))) {
                return super.isHandled(target, method, args);
            }
            args[this.argIndex] = Integer.valueOf(HostContext.getUid());
            return super.isHandled(target, method, args);
        }
    }

    public static class StateListAnimator extends PackageManager {
        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            extractPackageName(args);
            return super.isHandled(target, method, args);
        }
    }

    public static class Fragment extends PackageManager {
        private final int argIndex;

        public Fragment(int argIndex) {
            this.argIndex = argIndex;
        }

        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            // An out-of-range index, a null array or a non-String value leaves the arguments as
            // they are.
            if (!(!(args == null))
                    && (this.argIndex >= 0)
                    && (this.argIndex < args.length)
                    && (args[this.argIndex] instanceof String)) {
                args[this.argIndex] = HostContext.getPackageName();
            }
            return super.isHandled(target, method, args);
        }
    }

    public abstract static class VoiceInteractor extends PackageManager {
        @Override
        public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
            Object result = super.invokeMethod(target, method, args);
            // A non-null result must implement IInterface, or the cast throws.
            if (!(result == null)) {
                IInterface extra = (IInterface) result;
                return createProxy(extra, createInvocationHandler(extra));
            }
            // A null result is logged and passed through without a proxy.
            AppLogger
                    .warn(target + "." + method.getName() + " result is " + ((Object) null));
            return null;
        }

        public Object createProxy(IInterface extra, InvocationHandler handler) {
            // getInterfaces lists only the interfaces declared directly by the result's concrete
            // class. The proxy exposes just those.
            return Proxy.newProxyInstance(extra.getClass().getClassLoader(),
                    extra.getClass().getInterfaces(), handler);
        }

        public abstract InvocationHandler createInvocationHandler(IInterface extra);
    }

    public static class Activity extends PackageManager {
        final Object target;

        public Activity(Object target) {
            this.target = target;
        }

        @Override
        public boolean interceptWith(Object receiver, Method method, Object[] args,
                                     MethodConsumer consumer) {
            // Every call gets the same fixed target as its result and returns true, whatever the
            // receiver or arguments.
            consumer.setResult(this.target);
            return true;
        }
    }

    public static class ActionBar extends PackageManager {
        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            extractFirstString(args);
            return super.isHandled(target, method, args);
        }
    }

    public static class FragmentManager extends PackageManager {
        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            extractPackageArg(args);
            return super.isHandled(target, method, args);
        }

        public static String extractPackageArg(Object[] args) {
            if (!(!(args == null))) {
                return null;
            }
            int i = 0;
            while (true) {
                if (i >= args.length) {
                    return null;
                }
                // Any String qualifies. The first one is replaced with the host package and its
                // old value returned.
                if (!(args[i] instanceof String)) {
                    i++;
                } else {
                    String packageArg = (String) args[i];
                    args[i] = HostContext.getPackageName();
                    return packageArg;
                }
            }
        }
    }

    public static class LoaderManager extends PackageManager {
        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            // The last Integer 0 is turned into the user id first. Then the first installed
            // package name is swapped.
            replaceLastZeroId(args);
            extractPackageName(args);
            return super.isHandled(target, method, args);
        }
    }

    public static class PendingIntent extends PackageManager {
        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            replaceLastZeroId(args);
            return super.isHandled(target, method, args);
        }
    }
}
