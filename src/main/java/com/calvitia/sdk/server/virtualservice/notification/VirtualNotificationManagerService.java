/*
 * Tracks notifications, channels and notification-listener services for packages that run inside a
 * host app, and maps them onto the host's real NotificationManager. dealNotificationId and
 * dealNotificationTag rewrite the ids and tags of every package except the host, and the add
 * methods store rewritten and original values per package so the getOrg methods can map back and
 * cancelAllNotifications can cancel the rewritten ones. Channel and group ids are kept only in
 * memory, per package. A handler thread runs updateListeners once a second after construction and
 * again on each change to the enabled_notification_listeners setting; it rescans listener services
 * and binds them. `lock` guards the listener state, notificationsByTag guards the records, and
 * channelsByPackage guards the channel sets.
 */
package com.calvitia.sdk.server.virtualservice.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.service.notification.INotificationListener;
import android.service.notification.NotificationRankingUpdate;
import android.text.TextUtils;

import com.calvitia.sdk.common.PrefixMatcher;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostNotificationManager;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.NotificationServiceStub;
import com.calvitia.sdk.server.virtualservice.pm.ParcelableList;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.utils.SystemVersionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VirtualNotificationManagerService extends INotificationManager.Stub {

    private static VirtualNotificationManagerService instance;
    /**
     * Marks a tag that dealNotificationTag has already rewritten, so passing that tag through
     * again returns it unchanged.
     */
    private static final String tagPrefix = "_my_tag_pf@";

    /**
     * Creates the single instance lazily under the class lock, which also starts the handler
     * thread and registers the settings observer.
     */
    public static VirtualNotificationManagerService getDefault() {
        synchronized (VirtualNotificationManagerService.class) {
            if (instance == null) {
                instance = new VirtualNotificationManagerService();
            }
        }
        return instance;
    }

    // keys "pkg@uid" of packages whose notifications are switched off
    private final List<String> disabledPackageKeys = new ArrayList<>();
    /**
     * Keyed by package name, not by tag; each list holds that package's records for all users, and
     * `contains` matches on id, tag, package and user only.
     */
    private final HashMap<String, List<NotificationRecord>> notificationsByTag = new HashMap<>();
    /**
     * Guards enabledListenerComponents, boundListeners, connectedListeners and rankingUpdate in
     * the listener methods and connection callbacks.
     */
    private Object lock = new Object();
    private Handler handler;
    /**
     * Set by updateListeners to whether the host's own NotificationServiceStub component is listed
     * in the secure setting; while false, rebindListeners does nothing and the listener queries
     * report no access.
     */
    private boolean listenerAccessEnabled = false;
    /**
     * An entry is dropped by the delete methods once both of its sets become empty.
     */
    private final HashMap<String, Application> channelsByPackage = new HashMap<>();
    /**
     * Rebuilt from scratch by refreshListenerServices; these are the only components
     * rebindListeners tries to bind.
     */
    private List<ComponentName> enabledListenerComponents = new ArrayList<>();
    private List<ListenerConnection> connectedListeners = new ArrayList<>();
    /**
     * A component is added here as soon as a bind is requested, before any connection arrives, so
     * repeated rebind passes don't issue duplicate binds.
     */
    private List<ComponentName> boundListeners = new ArrayList<>();
    /**
     * The last NotificationRankingUpdate given to onListenerConnected; until it is non-null, no
     * listener is bound.
     */
    private Object rankingUpdate;
    private NotificationManager notificationManager;

    public VirtualNotificationManagerService() {
        notificationManager = (NotificationManager) HostContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The observer posts to `handler`, which is only assigned below, so a setting change
        // delivered before then has no handler to post to.
        registerSettingsObserver();
        HandlerThread thread = new HandlerThread("lite-notification-thread");
        thread.start();
        // Message code 1 is the only code handled; it means "rescan and rebind listeners" and is
        // used both here and by the settings observer.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    updateListeners();
                }
            }
        };

        // The first scan runs one second after construction, on the handler thread.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Both callers hold `lock`. A component is skipped if a bind is already recorded for it or a
     * live ListenerConnection serves it. Binding passes user id 0 in an extra. If bindService
     * throws, the component is taken out of boundListeners so a later pass can try again.
     */
    private void rebindListeners() {
        if (!listenerAccessEnabled) {
            return;
        }
        if (rankingUpdate == null) {
            return;
        }
        for (ComponentName component : enabledListenerComponents) {
            if (component == null) {
                continue;
            }
            boolean hasBound = boundListeners.contains(component);
            if (!hasBound) {
                for (ListenerConnection listener : connectedListeners) {
                    if (listener != null) {
                        if (component.equals(listener.component)) {
                            hasBound = true;
                            break;
                        }
                    }
                }
            }
            if (hasBound) {
                continue;
            }
            try {
                HostContext.getApplicationContext().bindService(new Intent().setComponent(component).putExtra("_calvitia_user_id_", 0), new ListenerConnection(component), Context.BIND_AUTO_CREATE);
                boundListeners.add(component);
            } catch (Throwable throwable) {
                boundListeners.remove(component);
                throwable.printStackTrace();
            }
        }

    }

    /**
     * Callers already hold the channelsByPackage monitor; re-entering it here is allowed because
     * Java monitors are reentrant.
     */
    private Application getOrCreateChannels(String pkg) {
        synchronized (channelsByPackage) {
            Application channels = channelsByPackage.get(pkg);
            if (channels == null) {
                channels = new Application();
                channelsByPackage.put(pkg, channels);
            }
            return channels;
        }
    }

    /**
     * Queries the virtual package manager with flags 4 and user 0 and keeps only services that
     * require BIND_NOTIFICATION_LISTENER_SERVICE. Because the list is cleared first and
     * setNotificationListenerStatusLocked removes the component whenever the flag is false, only
     * components of the single package named below end up enabled.
     */
    private void refreshListenerServices() {
        enabledListenerComponents.clear();
        List<ResolveInfo> list = VirtualPackageManagerService.getDefault().queryIntentServicesInternal(new Intent("android.service.notification.NotificationListenerService"), null, 4, 0);
        if (list != null) {
            for (ResolveInfo rInfo : list) {
                if (rInfo.serviceInfo == null) {
                    continue;
                }

                if (!"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(rInfo.serviceInfo.permission)) {
                    continue;
                }
                boolean isGearHead = "com.google.android.projection.gearhead".equals(rInfo.serviceInfo.packageName);

                setNotificationListenerStatusLocked(
                        new ComponentName(
                                rInfo.serviceInfo.packageName,
                                rInfo.serviceInfo.name),
                        isGearHead);
            }
        }
    }

    /**
     * The setting is a ':'-separated list of flattened component names; the result is true only
     * for an exact match of the host's stub component. A null or empty setting, or any exception,
     * gives false.
     */
    private boolean isListenerEnabledInSettings() {
        try {
            final String flat = Settings.Secure.getString(HostContext.getApplicationContext().getContentResolver(), "enabled_notification_listeners");
            if (!TextUtils.isEmpty(flat)) {
                final ComponentName rs = new ComponentName(HostContext.getPackageName(), NotificationServiceStub.class.getName());
                final String[] names = flat.split(":");
                return Arrays.asList(names).contains(rs.flattenToString());
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null for a package that never created channels or whose sets were emptied by the
     * delete methods.
     */
    private Application getChannels(String pkg) {
        synchronized (channelsByPackage) {
            return channelsByPackage.get(pkg);
        }
    }


    /**
     * Watches only the exact setting URI (descendants off); each change queues message 1, so the
     * rescan runs on the handler thread, not on the observer's thread.
     */
    private void registerSettingsObserver() {
        HostContext.getApplicationContext().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("enabled_notification_listeners"), false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                handler.obtainMessage(1).sendToTarget();
            }
        });
    }

    /**
     * The access flag is refreshed before taking `lock`; the rescan and rebind then run together
     * under it, so rebindListeners sees a freshly rebuilt component list.
     */
    private void updateListeners() {
        listenerAccessEnabled = isListenerEnabledInSettings();
        synchronized (lock) {
            refreshListenerServices();
            rebindListeners();
        }
    }

    @Override
    @Deprecated
    public void addNotification(int id, String tag, String pkg, int userId) throws RemoteException {
        // Stores no originals, so lookups by getOrgNotificationTag for this record return null. A
        // record equal on id, tag, package and user is not added again, so the first stored record
        // wins.
        NotificationRecord key = new NotificationRecord(id, null, tag, null, pkg, userId);
        synchronized (notificationsByTag) {
            List<NotificationRecord> recordList = notificationsByTag.get(pkg);
            if (recordList == null) {
                recordList = new ArrayList<>();
                notificationsByTag.put(pkg, recordList);
            }
            if (!recordList.contains(key)) {
                recordList.add(key);
            }
        }
    }

    @Override
    public void addNotificationWithOrigin(int id, int originalId, String tag, String originalTag, String pkg, int userId) throws RemoteException {
        // Stores the original id and tag beside the rewritten ones. Equality ignores the
        // originals, so a second call with the same rewritten id and tag keeps the first call's
        // originals.
        NotificationRecord key = new NotificationRecord(id, originalId, tag, originalTag, pkg, userId);
        synchronized (notificationsByTag) {
            List<NotificationRecord> recordList = notificationsByTag.get(pkg);
            if (recordList == null) {
                recordList = new ArrayList<>();
                notificationsByTag.put(pkg, recordList);
            }
            if (!recordList.contains(key)) {
                recordList.add(key);
            }
        }
    }

    @Override
    public boolean areNotificationsEnabledForPackage(String pkg, int uid) throws RemoteException {
        synchronized (disabledPackageKeys) {
            return !disabledPackageKeys.contains(pkg + "@" + uid);
        }
    }

    @Override
    public void cancelAllNotifications(String pkg, int userId) throws RemoteException {
        // Collects matches under the lock and calls the host NotificationManager only after
        // releasing it. The loop walks backwards so that remove(i) never shifts an entry that has
        // not been visited yet. Records for other users stay, and cancel uses the stored rewritten
        // tag and id.
        List<NotificationRecord> recordList = new ArrayList<>();
        synchronized (notificationsByTag) {
            List<NotificationRecord> records = notificationsByTag.get(pkg);
            if (records != null) {
                for (int i = records.size() - 1; i >= 0; i--) {
                    NotificationRecord ranking = records.get(i);
                    if (ranking.userId == userId) {
                        recordList.add(ranking);
                        records.remove(i);
                    }
                }
            }
        }
        for (NotificationRecord r : recordList) {
            notificationManager.cancel(r.tag, r.id);
        }
    }

    @Override
    public void createNotificationChannelGroups(String pkg, List channelGroupList) throws RemoteException {
        if (channelGroupList == null || pkg == null || channelGroupList.isEmpty()) {
            AppLogger.error("create failed, list is null or pkg is null");
            return;
        }
        synchronized (channelsByPackage) {
            Application app = getOrCreateChannels(pkg);
            if (app == null) {
                AppLogger.error("create failed");
                return;
            }
            app.channelGroupIds.addAll(channelGroupList);
        }
    }

    @Override
    public void createNotificationChannels(String pkg, List channelList) throws RemoteException {
        if (channelList == null || pkg == null || channelList.isEmpty()) {
            AppLogger.error("create failed, list is null or pkg is null");
            return;
        }
        synchronized (channelsByPackage) {
            Application app = getOrCreateChannels(pkg);
            if (app == null) {
                AppLogger.error("create failed");
                return;
            }
            app.channelIds.addAll(channelList);
        }
    }

    @Override
    public int dealNotificationId(int id, String pkg, String tag, int userId) throws RemoteException {
        if (!TextUtils.equals(HostContext.getPackageName(), pkg)) {
            return (id + "_" + pkg).hashCode();
        }
        return id;
    }

    @Override
    public String dealNotificationTag(int id, String pkg, String tag, int userId) throws RemoteException {
        // the host's own notifications keep their tag
        if (TextUtils.equals(HostContext.getPackageName(), pkg)) {
            return tag;
        }

        if (tag != null && tag.startsWith(tagPrefix)) {
            return tag;
        } else if (tag != null) {
            return tagPrefix + pkg + ":" + tag + "@" + userId;
        } else {
            return null;
        }
    }

    @Override
    public boolean deleteNotificationChannel(String pkg, String channel) throws RemoteException {
        // Returns whether the channel was present. The package entry is dropped whenever both sets
        // end up empty, even if this call removed nothing.
        Application app = getChannels(pkg);
        if (app == null) {
            return false;
        }
        synchronized (channelsByPackage) {
            boolean hit = app.channelIds.contains(channel);
            if (hit) {
                app.channelIds.remove(channel);
            }
            if (app.channelIds.isEmpty() && app.channelGroupIds.isEmpty()) {
                channelsByPackage.remove(pkg);
            }
            if (hit) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean deleteNotificationChannelGroup(String pkg, String group) throws RemoteException {
        // Mirrors deleteNotificationChannel for the group set, including dropping the package
        // entry once both sets are empty.
        Application app = getChannels(pkg);
        if (app == null) {
            return false;
        }
        synchronized (channelsByPackage) {
            boolean hit = app.channelGroupIds.contains(group);
            if (hit) {
                app.channelGroupIds.remove(group);
            }
            if (app.channelIds.isEmpty() && app.channelGroupIds.isEmpty()) {
                channelsByPackage.remove(pkg);
            }
            if (hit) {
                return true;
            }
            return false;
        }
    }

    @Override
    public List getAllListeners() throws RemoteException {
        List<IBinder> binders = new ArrayList<>();
        synchronized (lock) {
            for (ListenerConnection listener : connectedListeners) {
                binders.add(listener.binder);
            }
        }
        return binders;
    }

    @Override
    public String getAvaliableNotificationListeners() throws RemoteException {
        synchronized (lock) {
            if (!listenerAccessEnabled) {
                return "";
            }
            final StringBuilder supportedComponents = new StringBuilder();
            for (ComponentName componentName : enabledListenerComponents) {
                if (supportedComponents.length() != 0) {
                    supportedComponents.append(":");
                }
                supportedComponents.append(componentName.flattenToString());
            }
            return supportedComponents.toString();
        }

    }

    @Override
    public ParcelableList getNotificationChannelGroupsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
        Application app = getChannels(pkg);
        if (app == null) {
            return null;
        }
        List<String> ret = new ArrayList<>();
        synchronized (channelsByPackage) {
            ret.addAll(app.channelGroupIds);
        }
        return new ParcelableList<>(ret);
    }

    @Override
    public ParcelableList getNotificationChannelsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
        Application app = getChannels(pkg);
        if (app == null) {
            return null;
        }
        List<String> ret = new ArrayList<>();
        synchronized (channelsByPackage) {
            ret.addAll(app.channelIds);
        }
        return new ParcelableList<>(ret);
    }

    @Override
    public int getOrgNotificationId(int id, String tag, String pkg, int userId) throws RemoteException {
        NotificationRecord key = new NotificationRecord(id, null, tag, null, pkg, userId);
        synchronized (notificationsByTag) {
            List<NotificationRecord> list = notificationsByTag.get(pkg);
            if (list != null) {
                for (NotificationRecord ranking : list) {
                    if (ranking.equals(key)) {
                        return ranking.originalId;
                    }
                }
            }
        }
        throw new NullPointerException("Notification not founded id:" + id + " tag:" + tag);

    }

    @Override
    public String getOrgNotificationTag(int id, String tag, String pkg, int userId) throws RemoteException {
        NotificationRecord key = new NotificationRecord(id, null, tag, null, pkg, userId);
        synchronized (notificationsByTag) {
            List<NotificationRecord> list = notificationsByTag.get(pkg);
            if (list != null) {
                for (NotificationRecord ranking : list) {
                    if (ranking.equals(key)) {
                        return ranking.originalTag;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean isNotificationListenerAccessGranted(ComponentName listener) throws RemoteException {
        if (!listenerAccessEnabled) {
            return false;
        }
        if (listener == null) {
            return false;
        }
        synchronized (lock) {
            return enabledListenerComponents.contains(listener);
        }
    }

    @Override
    public void onListenerConnected(NotificationRankingUpdate nru) throws RemoteException {
        synchronized (lock) {
            rankingUpdate = nru;
            rebindListeners();
        }
    }

    /**
     * Links a rewritten id and tag to the originals; only id, packageName, tag and userId take
     * part in equality, and the originals are just payload.
     */
    private static class NotificationRecord {
        int id;
        Integer originalId;
        String packageName;
        String originalTag;
        String tag;
        int userId;


        NotificationRecord(int id, Integer originalId, String tag, String originalTag, String packageName, int userId) {
            this.id = id;
            this.originalId = originalId;
            this.packageName = packageName;
            this.originalTag = originalTag;
            this.tag = tag;
            this.userId = userId;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof NotificationRecord) {
                NotificationRecord compareObj = (NotificationRecord) obj;
                return compareObj.id == this.id
                        && TextUtils.equals(compareObj.packageName, this.packageName)
                        && TextUtils.equals(this.tag, compareObj.tag)
                        && compareObj.userId == this.userId;
            } else {
                return super.equals(obj);
            }
        }
    }

    /**
     * Per-package sets of channel ids and group ids, filled by the create methods and drained by
     * the delete methods.
     */
    static class Application {
        public Set<String> channelIds = new HashSet<>();
        public Set<String> channelGroupIds = new HashSet<>();
    }

    /**
     * On Android O and later, gathers the host channel ids that PrefixMatcher.hasPrefix reports
     * for the package, then deletes them in a second loop. The log shows the ids themselves when
     * there are at most 10, otherwise only their count. Any exception is logged rather than
     * thrown; channelsByPackage and the notification records are left as they are.
     */
    public void onPackageUninstalled(String pkg) {
        try {
            ArrayList<String> deleteChannels = new ArrayList<>();
            if (SystemVersionUtils.isAndroidOOrLater()) {
                List<NotificationChannel> channels = HostNotificationManager.getInstance().getNotificationChannels();
                if (channels != null) {
                    for (NotificationChannel channel : channels) {
                        String channelId = channel.getId();
                        if (PrefixMatcher.hasPrefix(pkg, channelId)) {
                            deleteChannels.add(channelId);
                        }
                    }
                }
                for (String channel : deleteChannels) {
                    HostNotificationManager.getInstance().deleteNotificationChannel(channel);
                }
            }
            AppLogger.debug("NotificationManager onPackageUninstalled [" + pkg + "] delete notification channels = " + (deleteChannels.size() > 10 ? deleteChannels.size() : deleteChannels));
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }

    }

    /**
     * Made anew for every bind; `component` identifies it in boundListeners, and `binder` is read
     * by getAllListeners.
     */
    private class ListenerConnection implements ServiceConnection {
        IBinder binder = null;
        ComponentName component;

        public ListenerConnection(ComponentName component) {
            this.component = component;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (lock) {
                try {
                    INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                    connectedListeners.add(this);
                    if (listener != null && rankingUpdate != null) {
                        this.binder = listener.asBinder();
                        listener.onListenerConnected((NotificationRankingUpdate) rankingUpdate);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                boundListeners.remove(component);
                connectedListeners.remove(this);
                refreshListenerServices();
            }
        }


        @Override
        public void onBindingDied(ComponentName name) {
            synchronized (lock) {
                boundListeners.remove(component);
                try {
                    // The dead binding is always unbound before a new one is created.
                    HostContext.getApplicationContext().unbindService(this);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                if (!boundListeners.contains(component)) {
                    boundListeners.add(component);
                    handler.postDelayed(() -> {
                        rebind();
                    }, 3500);
                }
                connectedListeners.remove(this);
                refreshListenerServices();
            }
        }

        /**
         * Runs on the handler thread without `lock`; it creates a fresh connection and relies on
         * onBindingDied having already marked the component as bound.
         */
        private void rebind() {
            HostContext.getApplicationContext().bindService(new Intent().setComponent(component).putExtra("_calvitia_user_id_", 0), new ListenerConnection(component), Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Callers hold `lock`. A true flag adds the component, and a false flag removes its first
     * occurrence from the list.
     */
    public void setNotificationListenerStatusLocked(ComponentName component, boolean simulator) {
        if (simulator) {
            enabledListenerComponents.add(component);
        } else {
            enabledListenerComponents.remove(component);
        }
    }

    @Override
    public void setNotificationsEnabledForPackage(String pkg, int uid, boolean enabled) throws RemoteException {
        String key = pkg + "@" + uid;
        synchronized (disabledPackageKeys) {
            if (enabled) {
                if (disabledPackageKeys.contains(key)) {
                    disabledPackageKeys.remove(key);
                }
            } else {
                if (!disabledPackageKeys.contains(key)) {
                    disabledPackageKeys.add(key);
                }
            }
        }
    }
}
