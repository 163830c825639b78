/*
 * Client-side wrapper for the content virtual service, registered under the name content and
 * exposed as a lazily created singleton. Each method casts getService() to IContentService and
 * forwards one sync or content-observer call, filling in the current user from
 * FragmentManager.getUserId() or the host target SDK from HostContext where the service call takes
 * them. Any Exception is logged and replaced by a fixed fallback: false for boolean queries, 0 for
 * getIsSyncable, null for single objects and the adapter array, and a new empty ArrayList for list
 * queries, while void calls simply return.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncInfo;
import android.content.SyncRequest;
import android.content.SyncStatusInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.virtualservice.TaskDescription;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.server.virtualservice.content.IContentService;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityNodeProvider extends TaskDescription {
    private static AccessibilityNodeProvider instance;

    private AccessibilityNodeProvider() {
        super("content");
    }

    /**
     * Creation is guarded by the class lock, and each later call returns the same instance.
     */
    public static AccessibilityNodeProvider getInstance() {
        synchronized (AccessibilityNodeProvider.class) {
            if (instance == null) {
                instance = new AccessibilityNodeProvider();
            }
        }
        return instance;
    }

    /**
     * The flag applies to the user returned by FragmentManager.getUserId() at call time; callers
     * cannot choose the user.
     */
    public void setMasterSyncAutomatically(boolean z) {
        try {
            ((IContentService) getService()).setMasterSyncAutomaticallyAsUser(z, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * false here can mean either that sync is off or that the call failed.
     */
    public boolean getSyncAutomatically2(Account account, String str) {
        try {
            return ((IContentService) getService()).getSyncAutomatically(account, str);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    /**
     * The binder becomes an IContentService proxy through asContentService, matching the casts
     * used in each forwarding method.
     */
    @Override
    public IInterface toInterface(IBinder b) {
        return asContentService(b);
    }

    /**
     * Reads syncability for the FragmentManager user; a failed call returns 0.
     */
    public int getIsSyncable(Account account, String str) {
        try {
            return ((IContentService) getService()).getIsSyncableAsUser(account, str, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return 0;
        }
    }

    public SyncStatusInfo getSyncStatus2(Account account, String str, ComponentName component) {
        try {
            return ((IContentService) getService()).getSyncStatus(account, str, component);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * The int i and the observer go to the service unchanged; removeStatusChangeListener2 takes
     * the same observer to undo this.
     */
    public void addStatusChangeListener2(int i, ISyncStatusObserver iSyncStatusObserver) {
        try {
            ((IContentService) getService()).addStatusChangeListener(i, iSyncStatusObserver);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void removePeriodicSync2(Account account, String str, Bundle bundle) {
        try {
            ((IContentService) getService()).removePeriodicSync(account, str, bundle);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * j is passed through unchanged as the last argument of addPeriodicSync.
     */
    public void addPeriodicSync2(Account account, String str, Bundle bundle, long j) {
        try {
            ((IContentService) getService()).addPeriodicSync(account, str, bundle, j);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void removeStatusChangeListener2(ISyncStatusObserver iSyncStatusObserver) {
        try {
            ((IContentService) getService()).removeStatusChangeListener(iSyncStatusObserver);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * The host's target SDK version is appended as the final argument, so callers never pass it.
     */
    public void registerContentObserver2(Uri uri, boolean z, IContentObserver iContentObserver, int i) {
        try {
            ((IContentService) getService()).registerContentObserver(uri, z, iContentObserver, i, HostContext.getTargetSdkVersion());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public SyncAdapterType[] getSyncAdapterTypes2() {
        try {
            return ((IContentService) getService()).getSyncAdapterTypes();
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public IContentService asContentService(IBinder b) {
        return IContentService.Stub.asInterface(b);
    }

    /**
     * Uses the FragmentManager user; on failure an empty raw ArrayList comes back, so callers can
     * iterate without a null check.
     */
    public List getCurrentSyncsAsUser2() {
        try {
            return ((IContentService) getService()).getCurrentSyncsAsUser(FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return new ArrayList();
        }
    }

    public void setSyncAutomatically(Account account, String str, boolean z) {
        try {
            ((IContentService) getService()).setSyncAutomaticallyAsUser(account, str, z, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void sync2(SyncRequest syncRequest) {
        try {
            ((IContentService) getService()).sync(syncRequest);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public boolean isSyncPending2(Account account, String str, ComponentName component) {
        try {
            return ((IContentService) getService()).isSyncPending(account, str, component);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    /**
     * Unlike getCurrentSyncsAsUser2, this asks for current syncs with no user argument.
     */
    public List<SyncInfo> getCurrentSyncs2() {
        try {
            return ((IContentService) getService()).getCurrentSyncs();
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return new ArrayList();
        }
    }

    public void cancelSync2(Account account, String str, ComponentName component) {
        try {
            ((IContentService) getService()).cancelSync(account, str, component);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void setIsSyncable2(Account account, String str, int i) {
        try {
            ((IContentService) getService()).setIsSyncable(account, str, i);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void unregisterContentObserver2(IContentObserver iContentObserver) {
        try {
            ((IContentService) getService()).unregisterContentObserver(iContentObserver);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * userId comes from the caller here, unlike the methods that use FragmentManager.getUserId();
     * the host target SDK is added as the last argument.
     */
    public void notifyChange2(Uri uri, IContentObserver observer, boolean observerWantsSelfNotifications, boolean syncToNetwork, int userId) {
        try {
            ((IContentService) getService()).notifyChange(uri, observer, observerWantsSelfNotifications, syncToNetwork, userId, HostContext.getTargetSdkVersion());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * A failed call reports false, so master sync looks off instead of raising an error.
     */
    public boolean isMasterSyncAutomatically() {
        try {
            return ((IContentService) getService()).getMasterSyncAutomaticallyAsUser(FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    public boolean isSyncActive2(Account account, String str, ComponentName component) {
        try {
            return ((IContentService) getService()).isSyncActive(account, str, component);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    /**
     * On failure this returns a new empty list instead of null.
     */
    public List<PeriodicSync> getPeriodicSyncs2(Account account, String str, ComponentName component) {
        try {
            return ((IContentService) getService()).getPeriodicSyncs(account, str, component);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return new ArrayList();
        }
    }

    public void requestSync2(Account account, String str, Bundle bundle) {
        try {
            ((IContentService) getService()).requestSync(account, str, bundle);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }
}
