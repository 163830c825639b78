package com.calvitia.sdk.server.virtualservice.content;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncRequest;
import android.content.SyncStatusInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content service of the space: content observers of the virtual apps, told of the changes
 * the apps notify, and the sync settings per user, account and authority. The space runs no sync
 * adapters, so no sync is ever active or pending.
 */
public class VirtualContentService extends IContentService.Stub {
    private static VirtualContentService sInstance;

    /** One registered observer: the uri it watches and whether descendants count. */
    private static final class Observer {
        final Uri uri;
        final boolean descendants;
        final IContentObserver observer;
        final int userId;

        Observer(Uri uri, boolean descendants, IContentObserver observer, int userId) {
            this.uri = uri;
            this.descendants = descendants;
            this.observer = observer;
            this.userId = userId;
        }
    }

    private final List<Observer> observers = new ArrayList<>();
    private final List<ISyncStatusObserver> statusListeners = new ArrayList<>();
    private final Map<String, Integer> syncable = new HashMap<>();
    private final Map<String, Boolean> autoSync = new HashMap<>();
    private final Map<Integer, Boolean> masterSync = new HashMap<>();
    private final Map<String, List<PeriodicSync>> periodicSyncs = new HashMap<>();

    public static VirtualContentService getDefault() {
        synchronized (VirtualContentService.class) {
            if (sInstance == null) {
                sInstance = new VirtualContentService();
            }
        }
        return sInstance;
    }

    private static int userId() {
        return FragmentManager.getUserId();
    }

    private static String key(Account account, String authority, int userId) {
        return userId + "/" + (account != null ? account.type + "/" + account.name : "") + "/" + authority;
    }

    /**
     * The observer hears of a change at its own uri, and of changes below it when it watches
     * descendants.
     */
    private static boolean matches(Observer observer, Uri changed) {
        String watched = observer.uri.toString();
        String uri = changed.toString();
        return uri.equals(watched) || (observer.descendants && uri.startsWith(watched.endsWith("/") ? watched : watched + "/"));
    }

    @Override
    public void registerContentObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userHandle, int targetSdkVersion) {
        synchronized (observers) {
            observers.add(new Observer(uri, notifyForDescendants, observer, userHandle));
        }
    }

    @Override
    public void unregisterContentObserver(IContentObserver observer) {
        synchronized (observers) {
            observers.removeIf(item -> item.observer.asBinder() == observer.asBinder());
        }
    }

    @Override
    public void notifyChange(Uri uri, IContentObserver observer, boolean observerWantsSelfNotifications, boolean syncToNetwork, int userHandle, int targetSdkVersion) {
        List<Observer> targets = new ArrayList<>();
        synchronized (observers) {
            for (Observer item : observers) {
                if (item.userId == userHandle && matches(item, uri)) {
                    targets.add(item);
                }
            }
        }
        for (Observer item : targets) {
            boolean self = observer != null && item.observer.asBinder() == observer.asBinder();
            if (self && !observerWantsSelfNotifications) {
                continue;
            }
            try {
                item.observer.onChange(self, uri, userHandle);
            } catch (RemoteException e) {
                unregisterContentObserver(item.observer);
                AppLogger.warnThrowable(e);
            }
        }
    }

    private void statusChanged() {
        List<ISyncStatusObserver> listeners;
        synchronized (statusListeners) {
            listeners = new ArrayList<>(statusListeners);
        }
        for (ISyncStatusObserver listener : listeners) {
            try {
                listener.onStatusChanged(android.content.ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
            } catch (RemoteException e) {
                AppLogger.warnThrowable(e);
            }
        }
    }

    @Override
    public void addStatusChangeListener(int mask, ISyncStatusObserver callback) {
        synchronized (statusListeners) {
            statusListeners.add(callback);
        }
    }

    @Override
    public void removeStatusChangeListener(ISyncStatusObserver callback) {
        synchronized (statusListeners) {
            statusListeners.removeIf(item -> item.asBinder() == callback.asBinder());
        }
    }

    @Override
    public void requestSync(Account account, String authority, Bundle extras) {
        AppLogger.debug("no sync adapter runs in the space: " + authority);
    }

    @Override
    public void sync(SyncRequest request) {
        syncAsUser(request, userId());
    }

    @Override
    public void syncAsUser(SyncRequest request, int userId) {
        AppLogger.debug("no sync adapter runs in the space: " + request);
    }

    @Override
    public void cancelSync(Account account, String authority, ComponentName cname) {
    }

    @Override
    public void cancelSyncAsUser(Account account, String authority, ComponentName cname, int userId) {
    }

    @Override
    public boolean getSyncAutomatically(Account account, String providerName) {
        return getSyncAutomaticallyAsUser(account, providerName, userId());
    }

    @Override
    public boolean getSyncAutomaticallyAsUser(Account account, String providerName, int userId) {
        synchronized (autoSync) {
            Boolean value = autoSync.get(key(account, providerName, userId));
            return value != null && value;
        }
    }

    @Override
    public void setSyncAutomatically(Account account, String providerName, boolean sync) {
        setSyncAutomaticallyAsUser(account, providerName, sync, userId());
    }

    @Override
    public void setSyncAutomaticallyAsUser(Account account, String providerName, boolean sync, int userId) {
        synchronized (autoSync) {
            autoSync.put(key(account, providerName, userId), sync);
        }
        statusChanged();
    }

    @Override
    public List<PeriodicSync> getPeriodicSyncs(Account account, String providerName, ComponentName cname) {
        synchronized (periodicSyncs) {
            List<PeriodicSync> list = periodicSyncs.get(key(account, providerName, userId()));
            return list != null ? new ArrayList<>(list) : new ArrayList<>();
        }
    }

    /**
     * A periodic sync with equal extras replaces the one there, so its period changes.
     */
    @Override
    public void addPeriodicSync(Account account, String providerName, Bundle extras, long pollFrequency) {
        synchronized (periodicSyncs) {
            List<PeriodicSync> list = periodicSyncs.computeIfAbsent(key(account, providerName, userId()), k -> new ArrayList<>());
            list.removeIf(item -> PeriodicSync.syncExtrasEquals(item.extras, extras));
            list.add(new PeriodicSync(account, providerName, extras, pollFrequency));
        }
        statusChanged();
    }

    @Override
    public void removePeriodicSync(Account account, String providerName, Bundle extras) {
        synchronized (periodicSyncs) {
            List<PeriodicSync> list = periodicSyncs.get(key(account, providerName, userId()));
            if (list != null) {
                list.removeIf(item -> PeriodicSync.syncExtrasEquals(item.extras, extras));
            }
        }
        statusChanged();
    }

    @Override
    public int getIsSyncable(Account account, String providerName) {
        return getIsSyncableAsUser(account, providerName, userId());
    }

    /**
     * Unknown until set (-1), as the framework answers.
     */
    @Override
    public int getIsSyncableAsUser(Account account, String providerName, int userId) {
        synchronized (syncable) {
            Integer value = syncable.get(key(account, providerName, userId));
            return value != null ? value : -1;
        }
    }

    @Override
    public void setIsSyncable(Account account, String providerName, int syncable) {
        synchronized (this.syncable) {
            this.syncable.put(key(account, providerName, userId()), syncable);
        }
        statusChanged();
    }

    @Override
    public void setMasterSyncAutomatically(boolean flag) {
        setMasterSyncAutomaticallyAsUser(flag, userId());
    }

    @Override
    public void setMasterSyncAutomaticallyAsUser(boolean flag, int userId) {
        synchronized (masterSync) {
            masterSync.put(userId, flag);
        }
        statusChanged();
    }

    @Override
    public boolean getMasterSyncAutomatically() {
        return getMasterSyncAutomaticallyAsUser(userId());
    }

    /**
     * On until a user turns it off, as on a new device.
     */
    @Override
    public boolean getMasterSyncAutomaticallyAsUser(int userId) {
        synchronized (masterSync) {
            Boolean value = masterSync.get(userId);
            return value == null || value;
        }
    }

    @Override
    public List getCurrentSyncs() {
        return new ArrayList<>();
    }

    @Override
    public List getCurrentSyncsAsUser(int userId) {
        return new ArrayList<>();
    }

    @Override
    public SyncAdapterType[] getSyncAdapterTypes() {
        return new SyncAdapterType[0];
    }

    @Override
    public SyncAdapterType[] getSyncAdapterTypesAsUser(int userId) {
        return new SyncAdapterType[0];
    }

    @Override
    public boolean isSyncActive(Account account, String authority, ComponentName cname) {
        return false;
    }

    @Override
    public SyncStatusInfo getSyncStatus(Account account, String authority, ComponentName cname) {
        return null;
    }

    @Override
    public SyncStatusInfo getSyncStatusAsUser(Account account, String authority, ComponentName cname, int userId) {
        return null;
    }

    @Override
    public boolean isSyncPending(Account account, String authority, ComponentName cname) {
        return false;
    }

    @Override
    public boolean isSyncPendingAsUser(Account account, String authority, ComponentName cname, int userId) {
        return false;
    }
}
