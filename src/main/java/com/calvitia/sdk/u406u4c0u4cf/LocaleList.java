/*
 * Routes calls made through a content-service proxy either to AccessibilityNodeProvider or,
 * through the base class's invokeMethod or a direct Method.invoke, to the original target. Most
 * nested handlers check the argument array for an Account followed by a String authority and other
 * typed arguments. They then ask the accounts Application whether the account type is virtual, and
 * only then call the matching AccessibilityNodeProvider method, returning its value or null. The
 * observer and notify handlers route by Uri instead, through isAuthorityEnabled.
 * registeredObservers links registering (TaskStackBuilder) to unregistering (ClipData). Each
 * handler also advances its own private static counters modulo 128.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.accounts.Account;
import android.content.ISyncStatusObserver;
import android.content.SyncInfo;
import android.content.SyncRequest;
import android.content.pm.ProviderInfo;
import android.database.IContentObserver;
import android.os.Build;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.reflect.RefHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hook handlers for content service calls. Calls for virtual account types and enabled
 * providers are served by {@link AccessibilityNodeProvider}; everything else goes to the original.
 */
public class LocaleList {
    /**
     * Counter pair shared by the two static helpers below; every update stores a value reduced
     * modulo 128, so both stay in 0..127.
     */
    private static int seed = 1;
    // Observers registered through the virtual service, so that unregistering can be routed back to it.
    static List<IContentObserver> registeredObservers = Collections.synchronizedList(new ArrayList<>());
    private static int state;

    static {
        // With seed at its initial 1, i is 126 and state starts at 126.
        int i = seed + 125;
        state = i % 128;
        int parity = i % 2;
    }

    /**
     * Resolves the uri's authority through PackageManagerClient with flags 0. It yields true only
     * when a ProviderInfo comes back and its enabled flag is set, so an authority that does not
     * resolve counts as not enabled.
     */
    private static boolean isProviderEnabled(android.net.Uri uri) {
        PackageManagerClient view = PackageManagerClient.getInstance();
        String authority = uri.getAuthority();
        boolean enabled = false;
        ProviderInfo info = view.resolveContentProvider2(authority, 0);
        // The counter updates below happen only on the enabled path and do not change the result.
        if ((info != null ? 1 : 0) == 1 && info.enabled) {
            int i = state + 91;
            int next = seed = i % 128;
            int parity = i % 2;
            int after = next + 33;
            state = after % 128;
            int afterParity = after % 2;
            enabled = true;
        }
        return enabled;
    }

    /**
     * Shared routing test for the notify and register-observer handlers: a true result sends the
     * uri to the virtual service, and a false one leaves it for the original.
     */
    static boolean isAuthorityEnabled(android.net.Uri uri) {
        int i = state + 109;
        seed = i % 128;
        int odd = i % 2 == 0 ? 0 : 1;
        // The counters are advanced before the provider lookup, so they move even when the lookup
        // returns false.
        boolean enabled = isProviderEnabled(uri);
        if (odd == 0) {
            try {
                int never = 23 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return enabled;
    }

    /**
     * Handles a periodic-sync add whose arguments are an Account, a String authority, a Bundle of
     * extras and a Long period.
     */
    public static class TaskDescription extends PackageManager {
        private static int state;
        private static int seed = 1;

        /**
         * Only a call with all four typed arguments and a virtual account type is served by
         * addPeriodicSync2. That path returns null in place of the original's result. Any other
         * shape, including a null args array, goes to super.invokeMethod.
         */
        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int seed = LocaleList.TaskDescription.seed;
            int i = seed + 111;
            state = i % 128;
            int parity = i % 2;
            if (args != null) {
                seed += 43;
                int next = seed % 128;
                state = next;
                int nextParity = seed % 2;
                // The length test runs first, so reading args[0] through args[3] stays in range; a
                // call with three or fewer arguments is forwarded untouched.
                if (args.length > 3 && args[0] instanceof Account && (args[1] instanceof String ? 6 : 69) == 6) {
                    next += 119;
                    LocaleList.TaskDescription.seed = next % 128;
                    int afterParity = next % 2;
                    // instanceof is false for null, so a null extras Bundle or a null period makes
                    // the call fall through to the original rather than reach the virtual service.
                    if (args[2] instanceof android.os.Bundle && (args[3] instanceof Long ? 0 : 1) == 0
                            && com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                            .isVirtualAccountType(((Account) args[0]).type)) {
                        // The four arguments are passed on as cast, in their original order.
                        AccessibilityNodeProvider.getInstance()
                                .addPeriodicSync2((Account) args[0], (String) args[1], (android.os.Bundle) args[2],
                                        (Long) args[3]);
                        return null;
                    }
                }
            }
            // Reached for every call not claimed above; the original's return value is passed back
            // unchanged.
            Object result = super.invokeMethod(target, method, args);
            int end = state + 17;
            LocaleList.TaskDescription.seed = end % 128;
            int endParity = end % 2;
            return result;
        }
    }

    /**
     * Handles a periodic-sync removal taking an Account, a String authority and a Bundle of
     * extras.
     */
    public static class PictureInPictureParams extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            // More than two arguments are needed so that args[2] can be read below; shorter or
            // null argument arrays go straight to the original.
            if (args != null && args.length > 2) {
                int i = state + 95;
                seed = i % 128;
                // Both arms of the parity test check the same instanceof Account, so the counter
                // value never changes which calls are intercepted.
                if ((i % 2 == 0 ? (args[0] instanceof Account ? 1 : 0) != 0 : (args[0] instanceof Account ? 1 : 0) != 0)
                        && args[1] instanceof String && args[2] instanceof android.os.Bundle
                        && com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .isVirtualAccountType(((Account) args[0]).type)) {
                    // For a virtual account the removal happens only in the virtual service, and
                    // null is returned to the caller.
                    AccessibilityNodeProvider.getInstance()
                            .removePeriodicSync2((Account) args[0], (String) args[1], (android.os.Bundle) args[2]);
                    int next = seed + 119;
                    state = next % 128;
                    int parity = next % 2;
                    return null;
                }
            }
            return super.invokeMethod(target, method, args);
        }
    }

    /**
     * Answers a syncable-state query for an Account and authority from the virtual service when
     * the account type is virtual.
     */
    public static class StateListAnimator extends PackageManager.PendingIntent {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            if (args != null) {
                int seed = LocaleList.StateListAnimator.seed;
                int i = seed + 55;
                state = i % 128;
                int parity = i % 2;
                // At least two arguments with an Account first are needed before the authority and
                // account type are examined.
                if (args.length > 1 && (args[0] instanceof Account ? 0 : 1) == 0) {
                    seed += 55;
                    state = seed % 128;
                    if ((seed % 2 != 0 ? args[0] instanceof String : (args[1] instanceof String ? 53 : 32) != 32)
                            && com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                            .isVirtualAccountType(((Account) args[0]).type)) {
                        int next = state + 59;
                        LocaleList.StateListAnimator.seed = next % 128;
                        int nextParity = next % 2;
                        // The value from getIsSyncable replaces the original's result outright;
                        // the original is not called on this path.
                        return AccessibilityNodeProvider.getInstance().getIsSyncable((Account) args[0], (String) args[1]);
                    }
                }
            }
            return super.invokeMethod(target, method, args);
        }
    }

    /**
     * Handles setting the syncable state, taking an Account, a String authority and an Integer
     * value.
     */
    public static class BroadcastReceiver extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            // The numeric selects encode plain tests: a non-null args gives 7, which is not 10, so
            // the block runs.
            if ((args != null ? 7 : 10) != 10) {
                int length = args.length;
                int marker = 75;
                // Needs more than two arguments, since args[2] is read below.
                if ((length > 2 ? 75 : 55) == 75 && args[0] instanceof Account) {
                    int state = BroadcastReceiver.state;
                    int next = state + 121;
                    seed = next % 128;
                    int parity = next % 2;
                    // A null third argument fails instanceof Integer, yields the marker 75, and
                    // the call is forwarded.
                    if ((args[1] instanceof String ? 1 : 0) != 0 && (args[2] instanceof Integer ? 76 : marker) == 76) {
                        int after = state + 57;
                        seed = after % 128;
                        int afterParity = after % 2;
                        // A virtual type gives 57, which passes the != 95 test; a non-virtual type
                        // gives 95 and the call falls through to the original. For example, a type
                        // the accounts Application reports as virtual reaches setIsSyncable2.
                        if ((!com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                                .isVirtualAccountType(((Account) args[0]).type)
                                ? 95 : 57) != 95) {
                            // The state is stored only in the virtual service, and the caller
                            // receives null.
                            AccessibilityNodeProvider.getInstance()
                                    .setIsSyncable2((Account) args[0], (String) args[1], (Integer) args[2]);
                            return null;
                        }
                    }
                }
            }
            Object result = super.invokeMethod(target, method, args);
            int i = BroadcastReceiver.state + 9;
            seed = i % 128;
            int endParity = i % 2;
            return result;
        }
    }

    /**
     * Answers whether a sync is active for an Account and authority from the virtual service when
     * the account type is virtual.
     */
    public static class PendingIntent extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            // Each test maps to a pair of markers: non-null args gives 46, more than one argument
            // gives 66, and an Account first gives 47. All three must match for interception.
            if ((args != null ? 46 : 7) == 46 && (args.length > 1 ? 66 : 40) == 66
                    && (args[0] instanceof Account ? 47 : 62) == 47) {
                int i = state + 5;
                seed = i % 128;
                if ((i % 2 == 0 ? (args[1] instanceof String ? 63 : 1) == 63 : args[1] instanceof String)
                        && com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .isVirtualAccountType(((Account) args[0]).type)) {
                    int next = state + 115;
                    seed = next % 128;
                    AccessibilityNodeProvider provider;
                    Account account;
                    Object authority;
                    if (next % 2 == 0) {
                        provider = AccessibilityNodeProvider.getInstance();
                        account = (Account) args[1];
                        authority = args[1];
                    } else {
                        provider = AccessibilityNodeProvider.getInstance();
                        account = (Account) args[0];
                        authority = args[1];
                    }
                    // Passes null as the third argument, and the Boolean result goes straight back
                    // to the caller.
                    return provider.isSyncActive2(account, (String) authority, null);
                }
            }
            Object result = super.invokeMethod(target, method, args);
            int i = state + 77;
            seed = i % 128;
            if (i % 2 == 0) {
                try {
                    int never = 3 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
    }

    /**
     * Serves the current-syncs list from the virtual service for every call.
     */
    public static class Application extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            // The args array is not read here, and the original target is never invoked, so a
            // caller only sees syncs known to AccessibilityNodeProvider.
            int i = state + 71;
            seed = i % 128;
            List<SyncInfo> list;
            if ((i % 2 == 0 ? 83 : 21) != 21) {
                list = AccessibilityNodeProvider.getInstance().getCurrentSyncs2();
                try {
                    int never = 96 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                // The list from getCurrentSyncs2 is returned as is.
                list = AccessibilityNodeProvider.getInstance().getCurrentSyncs2();
            }
            int next = state + 45;
            seed = next % 128;
            int parity = next % 2;
            return list;
        }
    }

    /**
     * Answers whether a sync is pending for an Account and authority from the virtual service when
     * the account type is virtual.
     */
    public static class Fragment extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int i = state + 71;
            int next = i % 128;
            seed = next;
            int parity = i % 2;
            if (args != null) {
                next += 43;
                state = next % 128;
                // Beyond the length test chosen by parity, an Account first, a String second and a
                // virtual account type are all required.
                if (((next % 2 != 0 ? 1 : 0) != 0 ? args.length > 0 : (args.length > 1 ? 0 : 1) == 0)
                        && (args[0] instanceof Account ? 56 : 41) == 56 && args[1] instanceof String
                        && com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .isVirtualAccountType(((Account) args[0]).type)) {
                    int after = seed + 115;
                    state = after % 128;
                    AccessibilityNodeProvider provider;
                    Account account;
                    Object authority;
                    if (after % 2 != 0) {
                        provider = AccessibilityNodeProvider.getInstance();
                        account = (Account) args[0];
                        authority = args[0];
                    } else {
                        provider = AccessibilityNodeProvider.getInstance();
                        account = (Account) args[0];
                        authority = args[1];
                    }
                    // Queries the virtual service with null as the third argument.
                    Boolean pending = provider.isSyncPending2(account, (String) authority, null);
                    int last = seed + 111;
                    state = last % 128;
                    if (last % 2 == 0) {
                        return pending;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // Calls not claimed above are forwarded to the original.
            Object result = super.invokeMethod(target, method, args);
            int end = seed + 45;
            state = end % 128;
            if (end % 2 == 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Registers a sync-status listener with the virtual service, taking an Integer mask and an
     * ISyncStatusObserver.
     */
    public static class Activity extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int i = state + 89;
            seed = i % 128;
            if (i % 2 != 0) {
                // The call is forwarded when args is null, has fewer than two entries, or its
                // first two entries are not an Integer and an ISyncStatusObserver. No account
                // check applies, so every well-formed listener goes to the virtual service.
                if ((args != null ? 0 : 1) != 0 || args.length <= 1 || (args[0] instanceof Integer ? 1 : 0) == 0
                        || (args[1] instanceof ISyncStatusObserver ? 33 : 40) == 40) {
                    return super.invokeMethod(target, method, args);
                }
                // The listener is added only to the virtual service and the caller gets null.
                AccessibilityNodeProvider.getInstance()
                        .addStatusChangeListener2((Integer) args[0], (ISyncStatusObserver) args[1]);
                int next = seed + 85;
                state = next % 128;
                if (next % 2 != 0) {
                    try {
                        int never = 43 / 0;
                        return null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Removes a sync-status listener from the virtual service whenever the first argument is an
     * ISyncStatusObserver.
     */
    public static class VoiceInteractor extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int i = state + 3;
            seed = i % 128;
            int parity = i % 2;
            // No registry is consulted, unlike content observers, so any listener passed here is
            // removed from the virtual service and the original is skipped.
            if ((args != null ? 1 : 0) != 0 && args.length > 0 && (args[0] instanceof ISyncStatusObserver ? 1 : 0) == 1) {
                AccessibilityNodeProvider.getInstance().removeStatusChangeListener2((ISyncStatusObserver) args[0]);
                return null;
            }
            // Empty, null or differently typed argument arrays fall back to the original.
            Object result = super.invokeMethod(target, method, args);
            int next = state + 17;
            seed = next % 128;
            int nextParity = next % 2;
            return result;
        }
    }

    /**
     * Sets the master sync flag in the virtual service when the first argument is a Boolean.
     */
    public static class ComponentName extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            // A null args array, an empty one or a non-Boolean first argument all send the call to
            // the original, so a null Boolean is forwarded rather than unboxed.
            if ((args != null ? 1 : 0) != 1 || (args.length <= 0 ? 0 : 1) == 0 || !(args[0] instanceof Boolean)) {
                Object result = super.invokeMethod(target, method, args);
                int i = seed + 47;
                state = i % 128;
                int parity = i % 2;
                return result;
            }
            // The flag is set only in the virtual service, and null stands in for the void result.
            AccessibilityNodeProvider.getInstance().setMasterSyncAutomatically((Boolean) args[0]);
            int i = state + 85;
            seed = i % 128;
            int parity = i % 2;
            return null;
        }
    }

    /**
     * Reports the master sync flag from the virtual service for every call; the arguments are
     * ignored and the original is not invoked.
     */
    public static class LoaderManager extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int i = seed + 55;
            state = i % 128;
            int parity = i % 2;
            Boolean masterSync = AccessibilityNodeProvider.getInstance().isMasterSyncAutomatically();
            int next = state + 97;
            seed = next % 128;
            int nextParity = next % 2;
            return masterSync;
        }
    }

    /**
     * Returns the periodic syncs for an Account and authority from the virtual service when the
     * account type is virtual.
     */
    public static class FragmentManager extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            // The call must have a non-null args array with more than one entry and an Account
            // first, or it is forwarded.
            if ((args != null ? 0 : 1) != 1 && (args.length > 1 ? 70 : 62) != 62 && args[0] instanceof Account) {
                int state = LocaleList.FragmentManager.state;
                int i = state + 91;
                seed = i % 128;
                int parity = i % 2;
                if ((args[1] instanceof String ? 1 : 0) == 1) {
                    state += 41;
                    seed = state % 128;
                    // Both parity arms ask isVirtualAccountType about args[0]; a virtual type
                    // gives true, or 22 on the other arm, which matches 22, so routing does not
                    // depend on the counter.
                    if (state % 2 == 0
                            ? com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                            .isVirtualAccountType(((Account) args[0]).type)
                            : (com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                            .isVirtualAccountType(((Account) args[0]).type)
                            ? 22 : 10) == 22) {
                        int next = LocaleList.FragmentManager.state + 23;
                        seed = next % 128;
                        int nextParity = next % 2;
                        // Null goes in as the third argument, and the returned list replaces the
                        // original's result.
                        return AccessibilityNodeProvider.getInstance()
                                .getPeriodicSyncs2((Account) args[0], (String) args[1], null);
                    }
                }
            }
            // Non-virtual accounts and other argument shapes are answered by the original.
            Object result = super.invokeMethod(target, method, args);
            int i = LocaleList.FragmentManager.state + 37;
            seed = i % 128;
            int endParity = i % 2;
            return result;
        }
    }

    /**
     * Handles setting automatic sync for an Account, a String authority and a Boolean flag.
     */
    public static class ComponentCallbacks extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int seed = ComponentCallbacks.seed;
            int i = seed + 121;
            state = i % 128;
            if (i % 2 == 0) {
                // Requires a non-null args array of more than two entries with an Account and a
                // String in the first two positions.
                if ((args != null ? 0 : 1) == 0 && args.length > 2 && args[0] instanceof Account
                        && (args[1] instanceof String ? 0 : 1) != 1) {
                    seed += 79;
                    int next = seed % 128;
                    state = next;
                    int parity = seed % 2;
                    // The third argument must be a Boolean, so a null flag is forwarded instead of
                    // being unboxed.
                    if (args[2] instanceof Boolean) {
                        next += 89;
                        ComponentCallbacks.seed = next % 128;
                        if (next % 2 == 0
                                ? com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                                .isVirtualAccountType(((Account) args[1]).type)
                                : com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                                .isVirtualAccountType(((Account) args[0]).type)) {
                            int after = ComponentCallbacks.seed + 71;
                            state = after % 128;
                            AccessibilityNodeProvider provider;
                            Account account;
                            String authority;
                            Object sync;
                            if ((after % 2 != 0 ? 92 : 54) != 54) {
                                provider = AccessibilityNodeProvider.getInstance();
                                account = (Account) args[1];
                                authority = (String) args[1];
                                sync = args[5];
                            } else {
                                provider = AccessibilityNodeProvider.getInstance();
                                account = (Account) args[0];
                                authority = (String) args[1];
                                sync = args[2];
                            }
                            // Stores the automatic-sync flag in the virtual service, and the
                            // caller receives null.
                            provider.setSyncAutomatically(account, authority, (Boolean) sync);
                            return null;
                        }
                    }
                }
                // Calls that fail any of the tests above reach the original target.
                return super.invokeMethod(target, method, args);
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Answers whether automatic sync is on for an Account and authority from the virtual service
     * when the account type is virtual.
     */
    public static class Dialog extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            if (args != null && (args.length > 1 ? 1 : 0) != 0) {
                int i = state + 95;
                seed = i % 128;
                // Both parity arms test args[0] instanceof Account, only with different markers
                // (95 or 40 when it is an Account). The String test and the virtual-type test,
                // where virtual gives 0, which differs from 1, complete the condition.
                if (((i % 2 == 0 ? 0 : 1) != 0 ? (args[0] instanceof Account ? 95 : 84) == 95
                        : (args[0] instanceof Account ? 40 : 90) != 90) && args[1] instanceof String
                        && (com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .isVirtualAccountType(((Account) args[0]).type) ? 0
                        : 1) != 1) {
                    int next = state + 115;
                    seed = next % 128;
                    AccessibilityNodeProvider provider;
                    Account account;
                    Object authority;
                    if (next % 2 == 0) {
                        provider = AccessibilityNodeProvider.getInstance();
                        account = (Account) args[1];
                        authority = args[1];
                    } else {
                        provider = AccessibilityNodeProvider.getInstance();
                        account = (Account) args[0];
                        authority = args[1];
                    }
                    // The virtual service's answer is returned directly, and the original is not
                    // called.
                    return provider.getSyncAutomatically2(account, (String) authority);
                }
            }
            // Every other call is forwarded and its result returned unchanged.
            Object result = super.invokeMethod(target, method, args);
            int i = state + 91;
            seed = i % 128;
            int parity = i % 2;
            return result;
        }
    }

    /**
     * Cancels a sync for an Account and authority in the virtual service when the account type is
     * virtual.
     */
    public static class ActionBar extends PackageManager.PendingIntent {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int i = LocaleList.ActionBar.state + 85;
            seed = i % 128;
            if (i % 2 != 0) {
                // A null args array selects 91 and fails the first test, so the original handles
                // it.
                if ((args != null ? 33 : 91) != 91 && args.length > 1 && (args[0] instanceof Account ? 1 : 0) == 1
                        && (args[1] instanceof String ? 60 : 47) == 60
                        && (com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .isVirtualAccountType(((Account) args[0]).type) ? 1
                        : 0) != 0) {
                    // Null is passed as the third argument, and the caller gets null back.
                    AccessibilityNodeProvider.getInstance().cancelSync2((Account) args[0], (String) args[1], null);
                    return null;
                }
                // Non-virtual or differently shaped calls go to the original.
                Object result = super.invokeMethod(target, method, args);
                int next = seed + 45;
                LocaleList.ActionBar.state = next % 128;
                int parity = next % 2;
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Handles a sync request given as a SyncRequest object anywhere in the argument list, reading
     * its target account through reflection.
     */
    public static class ComponentCallbacks2 extends PackageManager.PendingIntent {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int state = ComponentCallbacks2.state;
            int marker = 9;
            int i = state + 9;
            seed = i % 128;
            int parity = i % 2;
            // indexOfInstance gives the position of the first SyncRequest in args; -1 means none
            // was found and the call is forwarded.
            int index = PackageManager.indexOfInstance(args, SyncRequest.class);
            // Breaking out of lookup skips both the virtual sync and the error print, and goes
            // straight to the original.
            lookup: {
                if (index != -1) {
                    int next = seed + 37;
                    ComponentCallbacks2.state = next % 128;
                    int nextParity = next % 2;
                    SyncRequest request = (SyncRequest) args[index];
                    Throwable error;
                    // Breaking out of attempt means reflection or sync2 threw; the stack trace is
                    // printed and the original still gets the call.
                    attempt: {
                        try {
                            // The account is read from the request's private mAccountToSync field,
                            // because it is not taken from a public getter here.
                            Account account = (Account) RefHelper.getObjectField(request, "mAccountToSync");
                            // A request with no account (null) gives 42, which differs from 54, so
                            // it is left to the original.
                            if ((account != null ? 54 : 42) != 54) {
                                break lookup;
                            }
                            // A virtual type gives 20, which matches, and continues to sync2; any
                            // other type gives the marker 9 and is forwarded.
                            if ((com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                                    .isVirtualAccountType(account.type) ? 20
                                    : marker) != 20) {
                                break lookup;
                            }
                        } catch (Throwable caught) {
                            error = caught;
                            break attempt;
                        }
                        int after = seed + 55;
                        ComponentCallbacks2.state = after % 128;
                        int afterParity = after % 2;
                        try {
                            // The whole SyncRequest is handed to the virtual service, and on
                            // success null is returned.
                            AccessibilityNodeProvider.getInstance().sync2(request);
                        } catch (Throwable caught) {
                            error = caught;
                            break attempt;
                        }
                        int last = ComponentCallbacks2.state + 115;
                        seed = last % 128;
                        if ((last % 2 == 0 ? 0 : 1) != 0) {
                            return null;
                        }
                        try {
                            int never = 6 / 0;
                            return null;
                        } catch (Throwable caught) {
                            throw caught;
                        }
                    }
                    // A failure in the virtual path is printed rather than rethrown, so the
                    // original target handles the request instead.
                    error.printStackTrace();
                }
            }
            return super.invokeMethod(target, method, args);
        }
    }

    /**
     * Requests a sync for an Account, a String authority and a Bundle of extras in the virtual
     * service when the account type is virtual.
     */
    public static class AssistContent extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            // More than two arguments are required, with an Account first and a String second.
            if ((args != null ? 1 : 0) == 1 && (args.length > 2 ? 1 : 0) == 1 && (args[0] instanceof Account ? 33 : 57) != 57
                    && args[1] instanceof String) {
                int i = state + 13;
                seed = i % 128;
                if ((i % 2 == 0 ? (args[4] instanceof android.os.Bundle ? 19 : 22) == 19
                        : args[2] instanceof android.os.Bundle)
                        && (com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .isVirtualAccountType(((Account) args[0]).type) ? 26
                        : 20) == 26) {
                    int next = seed + 55;
                    state = next % 128;
                    AccessibilityNodeProvider provider;
                    Account account;
                    String authority;
                    Object extras;
                    if (next % 2 != 0) {
                        provider = AccessibilityNodeProvider.getInstance();
                        account = (Account) args[0];
                        authority = (String) args[1];
                        extras = args[3];
                    } else {
                        provider = AccessibilityNodeProvider.getInstance();
                        account = (Account) args[0];
                        authority = (String) args[1];
                        extras = args[2];
                    }
                    // The request is sent only to the virtual service, and null replaces the
                    // original's void result.
                    provider.requestSync2(account, authority, (android.os.Bundle) extras);
                    return null;
                }
            }
            // Anything not claimed is passed to the original.
            return super.invokeMethod(target, method, args);
        }
    }

    /**
     * Delivers a content-change notification. Uris whose provider authority is enabled go to the
     * virtual service with the current user id from com.calvitia.sdk.proxy.FragmentManager; the
     * rest go to the original.
     */
    public static class SharedElementCallback extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
            // On API 24 and later, a sixth argument, when present, is replaced with the constant
            // 22 before any other argument is read.
            if (Build.VERSION.SDK_INT >= 24 && (args.length >= 6 ? 0 : 1) == 0) {
                args[5] = 22;
            }
            // The positions are fixed: args[1] is the observer and args[2] is the self-notify
            // Boolean.
            IContentObserver observer = (IContentObserver) args[1];
            boolean selfNotify = (Boolean) args[2];
            boolean syncToNetwork;
            // The fourth argument is either a flags int or a boolean.
            if (args[3] instanceof Integer) {
                // Only the lowest bit of the flags is read. For example, flags 3 gives 3 & 1 = 1,
                // so syncToNetwork is true, while flags 2 gives 0 and false.
                if ((((Integer) args[3]).intValue() & 1) != 0) {
                    int i = state + 13;
                    seed = i % 128;
                    int parity = i % 2;
                    syncToNetwork = true;
                } else {
                    int i = state + 53;
                    seed = i % 128;
                    int parity = i % 2;
                    syncToNetwork = false;
                }
            } else {
                // The older form passes syncToNetwork directly as a Boolean.
                syncToNetwork = (Boolean) args[3];
            }
            // From API 30 the first argument is a Uri array, and each uri is routed on its own.
            // The uris whose authority is not enabled are passed together to a single invocation
            // of the original. Enabled uris are sent to the virtual service one at a time.
            if (AndroidVersionCompat.isAtLeastR()) {
                // This rewrites the array once, before the loop, so the forwarded invocation gets
                // the rewritten arguments.
                PackageManager.replaceLastZeroId(args);
                // Each element is tested on its own, so one call can be split between the virtual
                // service and the original.
                android.net.Uri[] uris = (android.net.Uri[]) args[0];
                int length = uris.length;
                List<android.net.Uri> forwarded = new ArrayList<>();
                for (int i = 0; (i < length ? 0 : 1) != 1; i++) {
                    android.net.Uri uri = uris[i];
                    // A uri whose authority is not enabled is kept for the single forwarded call,
                    // in its original order.
                    if ((LocaleList.isAuthorityEnabled(uri) ? 0 : 1) != 0) {
                        forwarded.add(uri);
                    } else {
                        int next = state + 55;
                        seed = next % 128;
                        if (next % 2 == 0) {
                            AccessibilityNodeProvider.getInstance()
                                    .notifyChange2(uri, observer, selfNotify, syncToNetwork,
                                            com.calvitia.sdk.proxy.FragmentManager.getUserId());
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // Each enabled uri gets its own notifyChange2 call with the same observer,
                        // flags and user id.
                        AccessibilityNodeProvider.getInstance()
                                .notifyChange2(uri, observer, selfNotify, syncToNetwork,
                                        com.calvitia.sdk.proxy.FragmentManager.getUserId());
                    }
                }
                // When every uri was enabled the list is empty and the original target is not
                // invoked at all. For example, with [a enabled, b not, c not], a goes to the
                // virtual service and one call carries [b, c].
                if (!forwarded.isEmpty()) {
                    // This writes the reduced array back into the caller's args array before
                    // invoking the target directly through Method.invoke.
                    args[0] = forwarded.toArray(new android.net.Uri[0]);
                    method.invoke(target, args);
                }
                // 0 is returned whatever the forwarded call returned.
                return 0;
            }
            // Before API 30 the first argument is a single Uri.
            android.net.Uri uri = (android.net.Uri) args[0];
            // An enabled authority gives 77, so only a not-enabled uri takes this branch; its args
            // get replaceLastZeroId and are invoked directly on the target.
            if ((LocaleList.isAuthorityEnabled(uri) ? 77 : 29) != 77) {
                PackageManager.replaceLastZeroId(args);
                return method.invoke(target, args);
            }
            int i = seed + 79;
            state = i % 128;
            // Both branches make the same notifyChange2 call and return 0, so the counter does not
            // affect the outcome.
            if ((i % 2 != 0 ? 28 : 89) != 28) {
                AccessibilityNodeProvider.getInstance()
                        .notifyChange2(uri, observer, selfNotify, syncToNetwork,
                                com.calvitia.sdk.proxy.FragmentManager.getUserId());
                return 0;
            }
            AccessibilityNodeProvider.getInstance()
                    .notifyChange2(uri, observer, selfNotify, syncToNetwork,
                            com.calvitia.sdk.proxy.FragmentManager.getUserId());
            return 0;
        }
    }

    /**
     * Unregisters a content observer, sending it to the virtual service only if it was registered
     * there earlier.
     */
    public static class ClipData extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
            // args[0] is taken as the observer; a null observer skips the registry and goes
            // straight to the target.
            IContentObserver observer = (IContentObserver) args[0];
            if ((observer != null ? 78 : 35) == 78) {
                int i = state + 113;
                seed = i % 128;
                int parity = i % 2;
                // List.remove drops one matching entry and reports whether any existed, so each
                // earlier registration allows one virtual unregister. An observer that was never
                // added here is handled by the original.
                if ((LocaleList.registeredObservers.remove(observer) ? 1 : 0) == 1) {
                    int next = seed + 37;
                    state = next % 128;
                    if (next % 2 != 0) {
                        AccessibilityNodeProvider.getInstance().unregisterContentObserver2(observer);
                        try {
                            int never = 45 / 0;
                            return null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // The observer is removed from the virtual service and null is returned
                    // instead of calling the target.
                    AccessibilityNodeProvider.getInstance().unregisterContentObserver2(observer);
                    return null;
                }
            }
            // Non-virtual observers are passed to the target through Method.invoke with the
            // unchanged arguments.
            return method.invoke(target, args);
        }
    }

    /**
     * Registers a content observer either with the virtual service or with the original, depending
     * on whether the uri's provider authority is enabled.
     */
    public static class TaskStackBuilder extends PackageManager {
        private static int state;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
            int sdk = Build.VERSION.SDK_INT;
            int enabledFlag = 1;
            if (sdk >= 24) {
                int i = seed + 27;
                state = i % 128;
                if ((i % 2 != 0 ? 0 : 1) != 0 ? args.length >= 5 : args.length >= 2) {
                    args[4] = 22;
                    int next = seed + 45;
                    state = next % 128;
                    int parity = next % 2;
                }
            }
            // The argument positions are fixed: uri first, the descendants flag second and the
            // observer third.
            android.net.Uri uri = (android.net.Uri) args[0];
            boolean notifyForDescendants = (Boolean) args[1];
            IContentObserver observer = (IContentObserver) args[2];
            // An enabled authority selects enabledFlag (1), which passes the != 0 test; a
            // not-enabled one gives 0 and the call is forwarded.
            if ((!LocaleList.isAuthorityEnabled(uri) ? 0 : enabledFlag) != 0) {
                int i = seed + 63;
                state = i % 128;
                int parity = i % 2;
                // The observer is recorded before the virtual registration so that ClipData can
                // recognise it later; registering the same observer twice adds two entries.
                LocaleList.registeredObservers.add(observer);
                AccessibilityNodeProvider.getInstance()
                        .registerContentObserver2(uri, notifyForDescendants, observer,
                                com.calvitia.sdk.proxy.FragmentManager.getUserId());
                // Integer 0 is returned in place of the original's result for observers registered
                // virtually.
                Integer zero = 0;
                int next = seed + 47;
                state = next % 128;
                int nextParity = next % 2;
                return zero;
            }
            // Forwarded registrations get replaceFirstZeroId, where the notify handler uses
            // replaceLastZeroId, and are then invoked directly on the target.
            PackageManager.replaceFirstZeroId(args);
            return method.invoke(target, args);
        }
    }
}
