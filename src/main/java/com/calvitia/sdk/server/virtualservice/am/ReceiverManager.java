/*
 * Keeps a registry of dynamically registered broadcast receivers and delivers broadcasts inside
 * the virtual environment. registerReceiver and unregisterReceiver add and remove one filter per
 * receiver binder, both in the receivers map and in the intent resolver, and a death link removes
 * the entry if the binder dies. sendBroadcast3 hands an intent to a background pool, where
 * dispatchBroadcast merges static receivers from the virtual package manager with matching dynamic
 * ones. It starts any static receiver process that is not running, then sends one proxied intent
 * per referrer package through the host context.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.proxy.IntentProxyUtils;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.utils.PrintUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReceiverManager {

    /**
     * Two worker threads, so two broadcasts can be dispatched at once and need not finish in the
     * order they were submitted.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Each receiver binder maps to the single filter registration it owns; this map's lock also
     * guards the resolver.
     */
    private final Map<IBinder, VoiceInteractor> receivers = new HashMap<>();
    /**
     * The recipient is kept per binder so unlinkDeath can pass the same object to unlinkToDeath.
     */
    private final Map<IBinder, IBinder.DeathRecipient> deathRecipients = new HashMap<>();

    /**
     * Filters match a package only by exact name, and results are ordered by resultSorter.
     */
    private final com.calvitia.sdk.server.virtualservice.pm.Activity<VoiceInteractor, ResolveInfo> receiverResolver = new com.calvitia.sdk.server.virtualservice.pm.Activity<VoiceInteractor, ResolveInfo>() {

        @Override
        protected boolean isPackageForFilter(String packageName, VoiceInteractor filter) {
            return packageName.equals(filter.packageName);
        }

        @Override
        protected VoiceInteractor[] newArray(int size) {
            return new VoiceInteractor[size];
        }

        @Override
        protected void sortResults(List<ResolveInfo> src) {
            Collections.sort(src, resultSorter);
        }

        // Only the package and process names are filled in, and match and userId are ignored;
        // dispatchBroadcast reads just the package name from these results.
        @Override
        protected ResolveInfo newResult(VoiceInteractor interactor, int match, int userId) {
            ResolveInfo resolveInfo = new ResolveInfo();
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.packageName = interactor.packageName;
            activityInfo.processName = interactor.processName;
            resolveInfo.activityInfo = activityInfo;
            return resolveInfo;
        }
    };

    private void dispatchBroadcast(Intent intent) {
        try {
            List<ResolveInfo> receivers = new ArrayList<>();
            // Static receivers come from the virtual package manager for user 0, and dynamic ones
            // come from this class's resolver.
            List<ResolveInfo> broadcastReceivers = VirtualPackageManagerService.getDefault().queryBroadcastReceiversAsUser(intent, 0, 0);
            if (broadcastReceivers != null) {
                receivers.addAll(broadcastReceivers);
            }
            List<ResolveInfo> resolveInfos = queryReceivers(intent, 0);
            if (resolveInfos != null) {
                receivers.addAll(resolveInfos);
            }
            if (receivers.isEmpty()) {
                AppLogger.debug("send broadcast receiver not found -> " + PrintUtils.toDebugString(intent));
                return;
            }
            // start the processes of static receivers that are not running yet
            for (int i = 0; i < broadcastReceivers.size(); i++) {
                // A failure for one receiver is logged and the loop moves on to the next.
                try {
                    long startTime = SystemClock.uptimeMillis();
                    ActivityInfo activityInfo = broadcastReceivers.get(i).activityInfo;
                    String packageName = activityInfo.packageName;
                    String processName = activityInfo.processName;
                    if (VirtualActivityManagerService.getDefault().findProcessLocked(processName) == null) {
                        AppLogger.debug("send broadcast start process [" + processName + "] " + activityInfo);
                        ProviderInfo providerInfo = new ProviderInfo();
                        providerInfo.applicationInfo = VirtualPackageManagerService.getDefault().getApplicationInfo(packageName, 0);
                        providerInfo.packageName = packageName;
                        providerInfo.processName = processName;
                        providerInfo.authority = "";
                        // Acquiring a provider client for a stub ProviderInfo brings the process
                        // up here; the stub has an empty authority and carries only the app info
                        // and the package and process names.
                        VirtualActivityManagerService.getDefault().acquireProviderClient(com.calvitia.sdk.proxy.FragmentManager.getUserId(), providerInfo);
                        AppLogger.debug("send broadcast start process [" + processName + "] " + activityInfo + " " + (SystemClock.uptimeMillis() - startTime) + "ms");
                    }
                } catch (Exception e) {
                    AppLogger.error("send broadcast start process error", e);
                }
            }
            // A LinkedHashSet keeps first-seen order and drops repeats: receivers in packages A, A
            // and B whose referrers are all R yield one send to R.
            Set<String> packages = new LinkedHashSet<>();
            for (ResolveInfo info : receivers) {
                if (info == null) {
                    continue;
                }
                if (info.activityInfo != null && !TextUtils.isEmpty(info.activityInfo.packageName)) {
                    packages.add(VirtualPackageManagerService.getDefault().getReferrer(info.activityInfo.packageName));
                }
            }
            for (String pkg : packages) {
                // Each send wraps the original intent through IntentProxyUtils and pins it to one
                // package, so the host delivers it only to that package.
                Intent newIntent = IntentProxyUtils.toProxyIntent(intent, 0);
                newIntent.setPackage(pkg);
                AppLogger.debug("send broadcast proxy intent = " + PrintUtils.toDebugString(newIntent));
                HostContext.getContext().sendBroadcast(newIntent);
            }
        } catch (Exception err) {
            // The whole dispatch runs on a pool thread, so errors are only logged, because the
            // caller has already returned.
            AppLogger.errorThrowable(err);
        }
    }

    public void sendBroadcast3(Intent intent) {
        executor.submit(() -> dispatchAsync(intent));
    }

    private void dispatchAsync(Intent intent) {
        dispatchBroadcast(intent);
    }

    private void removeReceiver(IBinder iBinder) {
        // The death link is dropped before the entry, outside the receivers lock; an unknown
        // binder leaves both maps unchanged.
        unlinkDeath(iBinder);
        try {
            synchronized (receivers) {
                // The map and the resolver are updated together under the same lock that
                // queryReceivers holds, so a query never sees one without the other.
                VoiceInteractor interactor = receivers.remove(iBinder);
                if (interactor != null) {
                    receiverResolver.removeFilter(interactor);
                    AppLogger.debug("remove dynamic receiver count = " + receivers.size() + " -> " + iBinder + ", " + interactor);
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public List<ResolveInfo> queryReceivers(Intent intent, int i) {
        // Bit 65536 of the flags is passed to the resolver as a boolean. The resolver is read
        // under the lock its registrations take.
        String type = intent.resolveTypeIfNeeded(HostContext.getContext().getContentResolver());
        synchronized (receivers) {
            return receiverResolver.queryIntent(intent, type, (i & 65536) != 0, 0);
        }
    }

    void unregisterReceiver(IIntentReceiver receiver) {
        if (receiver != null) {
            removeReceiver(receiver.asBinder());
        }
    }

    void registerReceiver(String packageName, String processName, IIntentReceiver receiver, IntentFilter intentFilter) {
        try {
            if (receiver == null || intentFilter == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(processName)) {
                return;
            }
            IBinder iBinder = receiver.asBinder();
            synchronized (receivers) {
                // A binder that is already registered keeps its first filter, and the new filter
                // is dropped.
                if (receivers.containsKey(iBinder)) {
                    return;
                }
                VoiceInteractor value = new VoiceInteractor(packageName, processName, intentFilter);
                receivers.put(iBinder, value);
                receiverResolver.addFilter(value);
                AppLogger.debug("add dynamic receiver count = " + receivers.size() + " -> " + iBinder + ", " + value);
            }
            // Linking happens after the lock is released; if it fails, the receiver stays
            // registered but is not cleaned up on death.
            linkDeath(iBinder);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    private void linkDeath(IBinder iBinder) {
        try {
            IBinder.DeathRecipient deathRecipient = () -> onBinderDied(iBinder);
            // The recipient is stored before linking, so a failed link still leaves an entry that
            // unlinkDeath removes later.
            deathRecipients.put(iBinder, deathRecipient);
            iBinder.linkToDeath(deathRecipient, 0);
        } catch (Throwable th) {
            AppLogger.warn("linkToDeath " + th.getMessage());
        }
    }

    private void unlinkDeath(IBinder iBinder) {
        try {
            IBinder.DeathRecipient deathRecipient = deathRecipients.remove(iBinder);
            if (deathRecipient != null) {
                iBinder.unlinkToDeath(deathRecipient, 0);
            }
        } catch (Throwable th) {
            AppLogger.warn("unlinkToDeath " + th.getMessage());
        }
    }

    private void onBinderDied(IBinder iBinder) {
        // A dead registering binder is removed exactly as an explicit unregister would remove it.
        removeReceiver(iBinder);
    }
}
