/*
 * Intercepts notification-service calls made on behalf of a guest package and rewrites them so the
 * real service sees the host package and host uid, while the guest sees its own ids, tags,
 * channels and groups. Each nested handler is a PackageManager subclass whose invokeMethod edits
 * args with helpers such as extractPackageName and replaceLastZeroId, then forwards through
 * method.invoke on the proxy or through super.invokeMethod. Posting handlers remap the id and tag
 * through LiteNotificationManager and record the original pair with addNotificationFromOrigin. The
 * single-cancel handler applies the same remapping so it hits the posted key, and the listing
 * handler undoes it with restoreIdAndTag. Channel and group handlers convert ids and objects on
 * the way in and filter or convert results on the way out; the seed and cursor counters are
 * static, so every call of a class shares its pair.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.pm.ParceledListSlice;
import android.net.Uri;
import android.os.Build;
import android.os.DeadSystemException;
import android.service.notification.StatusBarNotification;

import com.calvitia.sdk.application.NotificationInterceptor;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.internal.LiteNotificationManager;
import com.calvitia.sdk.event.EventDispatcher;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.reflect.android.content.pm.Ref_ParceledListSlice;
import com.calvitia.sdk.reflect.android.service.notification.Ref_StatusBarNotification;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.ContentProviderProxyUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

class Gravity {

    // Counters whose parity selects between the equivalent branches below.
    private static int seed;
    private static int cursor = 1;

    /**
     * Answers a per-package notifications-enabled query. For any package other than the host it
     * returns LiteNotificationManager's stored answer and never reaches the real service; only the
     * host's own package is forwarded, with the arguments unchanged.
     */
    static class Application extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int step = seed + 85;
            cursor = step % 128;
            int parity = step % 2;
            int one = 1;
            String pkg;
            if ((parity == 0 ? 1 : 0) != 1) {
                pkg = (String) args[0];
                // The ternary yields 4 when pkg is not the host package, so a guest package takes
                // the early return.
                if ((HostContext.getPackageName().equals(pkg) ? 43 : 4) == 4) {
                    return LiteNotificationManager.getInstance().areNotificationsEnabled(pkg);
                }
            } else {
                pkg = (String) args[0];
                if (!HostContext.getPackageName().equals(pkg)) {
                    return LiteNotificationManager.getInstance().areNotificationsEnabled(pkg);
                }
            }
            Object rtn = method.invoke(proxy, args);
            int step2 = seed + 5;
            cursor = step2 % 128;
            if ((step2 % 2 != 0 ? 0 : one) == 0) {
                return rtn;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Stores a per-package enabled flag. For a guest package the flag is kept only in
     * LiteNotificationManager and the call returns Integer 0 without reaching the real service;
     * the host package's call is forwarded unchanged.
     */
    static class ContextWrapper extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int zero = 0;
            String pkg = (String) args[0];
            // 39 is chosen only when pkg equals the host package, so this block is the
            // pass-through path for the host.
            if ((HostContext.getPackageName().equals(pkg) ? 39 : 58) != 58) {
                int step = cursor + 7;
                seed = step % 128;
                if (step % 2 != 0) {
                    Object rtn = method.invoke(proxy, args);
                    try {
                        int trap = 1 / 0;
                        return rtn;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                return method.invoke(proxy, args);
            }
            // The flag is the first Boolean in args, found by type, so it is picked up wherever it
            // sits in the list.
            boolean arg = (Boolean) args[ArrayUtils.indexOfClass(args, Boolean.class)];
            // Nothing reaches the real service on this path, so this call leaves the service's own
            // setting for that package untouched.
            LiteNotificationManager.getInstance().setNotificationsEnabled(pkg, arg);
            Integer result = 0;
            int step = cursor + 109;
            seed = step % 128;
            if ((step % 2 != 0 ? 1 : zero) == 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Cancels all notifications for a package. When PackageManagerClient reports pkg as installed,
     * the cancel is carried out by LiteNotificationManager and 0 is returned with no call to the
     * real service; otherwise the last zero id argument is replaced and the call is forwarded.
     */
    static class TaskDescription extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int step = seed + 51;
            cursor = step % 128;
            String pkg;
            if (step % 2 == 0) {
                pkg = (String) args[0];
                PackageManager.extractPackageName(args);
                if ((PackageManagerClient.getInstance().isPackageInstalled2(pkg) ? 34 : 58) != 58) {
                    LiteNotificationManager.getInstance().cancelAllNotifications2(pkg);
                    return 0;
                }
            } else {
                pkg = (String) args[0];
                PackageManager.extractPackageName(args);
                if ((PackageManagerClient.getInstance().isPackageInstalled2(pkg) ? 1 : 0) != 0) {
                    LiteNotificationManager.getInstance().cancelAllNotifications2(pkg);
                    return 0;
                }
            }
            // Reached only for packages that isPackageInstalled2 does not report as installed.
            PackageManager.replaceLastZeroId(args);
            Object rtn = method.invoke(proxy, args);
            int step2 = cursor + 95;
            seed = step2 % 128;
            if (step2 % 2 == 0) {
                return rtn;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Declares nothing of its own, so it handles calls exactly as PendingIntent does.
     */
    static class FragmentManager extends PendingIntent {
    }

    /**
     * Posts a notification that carries a tag. Host-package calls are forwarded after only
     * replaceLastZeroId. For a guest package the id and tag are remapped, the channel adjusted,
     * canNotify may refuse the post, the original id and tag are recorded, package arguments
     * become the host's, and a NotificationInterceptor may swallow the post before it reaches the
     * service.
     */
    static class PendingIntent extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int zero = 0;
            String pkg1 = (String) args[0];
            // Runs before the host check, so even the host's own pass-through call gets the zero
            // id replaced.
            PackageManager.replaceLastZeroId(args);
            if (HostContext.getPackageName().equals(pkg1)) {
                return method.invoke(proxy, args);
            }
            // Both positions are found by type; the first Integer in args is treated as the
            // notification id.
            int nidx = ArrayUtils.indexOfClass(args, Notification.class);
            int idx = ArrayUtils.indexOfClass(args, Integer.class);
            int tidx;
            if (Build.VERSION.SDK_INT >= 18) {
                int step = seed + 31;
                cursor = step % 128;
                if (step % 2 == 0) {
                    tidx = 4;
                } else {
                    tidx = 2;
                }
            } else {
                // Below API 18 the tag is read from index 1.
                tidx = 1;
            }
            int originalId = (Integer) args[idx];
            String pkg2 = (String) args[tidx];
            // The id is remapped first because dealNotificationTag2 takes the remapped id; both
            // results are written back into args so the forwarded call uses them.
            int id = LiteNotificationManager.getInstance().dealNotificationId2(originalId, pkg1, pkg2);
            args[idx] = id;
            String tag = LiteNotificationManager.getInstance().dealNotificationTag2(id, pkg1, pkg2);
            args[tidx] = tag;
            Notification n = (Notification) args[nidx];
            // Adjusted before canNotify runs, so canNotify sees the notification with its channel
            // already adjusted.
            LiteNotificationManager.getInstance().adjustNotificationChannel(n, pkg1, false);
            // A refused post returns 0 before anything is recorded or sent, leaving no mapping for
            // this id.
            if (!LiteNotificationManager.getInstance().canNotify(id, n, pkg1)) {
                int step = seed + 109;
                cursor = step % 128;
                int parity = step % 2;
                return 0;
            }
            // Recorded while pkg1 still holds the guest package, pairing the remapped id with
            // originalId and the original tag pkg2, so later lookups such as restoreIdAndTag can
            // undo the mapping.
            LiteNotificationManager.getInstance().addNotificationFromOrigin(id, originalId, pkg1, tag, pkg2);
            args[0] = HostContext.getPackageName();
            // The ternary gives 0 when args[1] is a String, so a second package argument is
            // rewritten too; a non-String value at that index is left alone.
            if ((args[1] instanceof String ? 0 : 1) != 1) {
                args[1] = HostContext.getPackageName();
            }
            intercept: {
                try {
                    // The interceptor is asked with the guest package, original tag and original
                    // id, not the remapped ones.
                    NotificationInterceptor interceptor = IntentFilter.getInstance().getNotificationInterceptor();
                    if ((interceptor != null ? 1 : zero) != 1) {
                        break intercept;
                    }
                    if (!interceptor.shouldInterceptNotification(pkg1, pkg2, originalId, n)) {
                        break intercept;
                    }
                } catch (Exception t) {
                    AppLogger.errorThrowable(t);
                    break intercept;
                }
                int step = cursor + 21;
                seed = step % 128;
                int parity = step % 2;
                // An intercepted post returns null without calling the service; the mapping
                // recorded above is kept.
                return null;
            }
            return method.invoke(proxy, args);
        }
    }

    /**
     * Cancels a single tagged notification. From Android 10 the tag is read at index 2 and the id
     * at 3, otherwise the tag at 1 and the id at 2. For a guest package the id and tag are
     * remapped with the same dealNotificationId2 and dealNotificationTag2 calls as the posting
     * path, so the cancel names the key the post produced; host calls go through unchanged.
     */
    static class StateListAnimator extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int step = seed + 111;
            cursor = step % 128;
            int tagIdx = 2;
            if (step % 2 != 0) {
                int idIdx;
                if ((AndroidVersionCompat.isAboveAndroid10() ? 1 : 0) != 0) {
                    idIdx = 3;
                } else {
                    idIdx = 2;
                }
                if (AndroidVersionCompat.isAboveAndroid10()) {
                    int step2 = seed + 103;
                    cursor = step2 % 128;
                    int parity = step2 % 2;
                } else {
                    int step2 = seed + 7;
                    cursor = step2 % 128;
                    int parity = step2 % 2;
                    tagIdx = 1;
                }
                String pkg = (String) args[0];
                PackageManager.extractPackageName(args);
                if (AndroidVersionCompat.isAboveAndroid10()) {
                    // From Android 10 the argument at index 1 is also passed to
                    // extractPackageNameFrom.
                    PackageManager.extractPackageNameFrom(args, 1);
                }
                PackageManager.replaceLastZeroId(args);
                // 55 is chosen when pkg is not the host package, so this block remaps only guest
                // cancels.
                if ((HostContext.getPackageName().equals(pkg) ? 15 : 55) != 15) {
                    String tag = (String) args[tagIdx];
                    int originalId = (Integer) args[idIdx];
                    // Example: a guest cancel of id 7 with tag t gets the id
                    // dealNotificationId2(7, pkg, t), and its tag is then derived from that new
                    // id, the same sequence the enqueue handler used.
                    int id = LiteNotificationManager.getInstance().dealNotificationId2(originalId, pkg, tag);
                    args[idIdx] = id;
                    args[tagIdx] = LiteNotificationManager.getInstance().dealNotificationTag2(id, pkg, tag);
                    return method.invoke(proxy, args);
                }
                return method.invoke(proxy, args);
            }
            AndroidVersionCompat.isAboveAndroid10();
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Lists active notifications for the host package and translates each back for the guest. The
     * call is made with args[0] set to the host package; when the method's return type is the
     * list-slice type, each StatusBarNotification gets its channel adjusted and its id and tag
     * restored in place, and the same result object is returned.
     */
    static class AssistContent extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            // The guest name is saved before args[0] is overwritten, because every per-item lookup
            // after the call needs it.
            String pkg = (String) args[0];
            args[0] = HostContext.getPackageName();
            PackageManager.replaceLastZeroId(args);
            Object obj = method.invoke(proxy, args);
            // Results of any other type are returned without change.
            if (com.calvitia.sdk.utils.ParceledListSliceUtils.returnsSliceType(method)) {
                // The list is read reflectively from the slice and its elements are changed in
                // place, so the returned slice carries the restored values.
                List list = Ref_ParceledListSlice.getList.invoke(obj);
                if (list != null) {
                    int step = cursor + 13;
                    seed = step % 128;
                    int parity = step % 2;
                    // A null or empty list leaves the result as the service returned it.
                    if ((list.size() > 0 ? 50 : 52) != 52) {
                        Iterator iterator = list.iterator();
                        while ((iterator.hasNext() ? 49 : 39) != 39) {
                            int step2 = seed + 55;
                            cursor = step2 % 128;
                            StatusBarNotification sbn;
                            if ((step2 % 2 == 0 ? 0 : 1) != 1) {
                                sbn = (StatusBarNotification) iterator.next();
                                LiteNotificationManager.getInstance().adjustNotificationChannel(sbn.getNotification(), pkg, false);
                            } else {
                                sbn = (StatusBarNotification) iterator.next();
                                LiteNotificationManager.getInstance().adjustNotificationChannel(sbn.getNotification(), pkg, true);
                            }
                            // Ids and tags are restored after the channel adjustment, one
                            // notification at a time.
                            Gravity.restoreIdAndTag(sbn, pkg);
                        }
                    }
                }
            }
            int step = seed + 5;
            cursor = step % 128;
            int parity = step % 2;
            return obj;
        }
    }

    /**
     * A null lookup leaves that field as it is. Both lookups use the remapped id, read before
     * the id field is written.
     */
    public static void restoreIdAndTag(StatusBarNotification sbn, String pkg) {
        int step = cursor + 105;
        seed = step % 128;
        int parity = step % 2;
        int mappedId = sbn.getId();
        // The lookup key is the posted id, the guest package and the posted tag; a null result
        // means no mapping was recorded for that key.
        Integer id = LiteNotificationManager.getInstance().getOrgNotificationId2(mappedId, pkg, sbn.getTag());
        int zero = 0;
        if ((id != null ? 0 : 1) == 0) {
            int step2 = seed + 73;
            cursor = step2 % 128;
            int parity2 = step2 % 2;
            // The field is set through reflection, so the caller's StatusBarNotification is
            // changed in place.
            Ref_StatusBarNotification.id.set(sbn, id);
        }
        // sbn.getTag() still returns the posted tag here because the tag field is written only
        // after this lookup.
        String tag = LiteNotificationManager.getInstance().getOrgNotificationTag2(mappedId, pkg, sbn.getTag());
        if ((tag == null ? 1 : zero) == 0) {
            int step2 = seed + 87;
            cursor = step2 % 128;
            int parity2 = step2 % 2;
            Ref_StatusBarNotification.tag.set(sbn, tag);
        }
    }

    /**
     * Creates a list of channels for the calling package. Each channel in the ParceledListSlice at
     * args[1] is adjusted in place, and from API 26 a sound whose URI uses the android.resource
     * scheme is replaced by a proxy URI built from the same authority, keeping the channel's audio
     * attributes. The adjusted list is then sent through super.invokeMethod.
     */
    static class ActionBar extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            String pkg = PackageManager.extractPackageName(args);
            List list = ((ParceledListSlice) args[1]).getList();
            // Each channel is changed in place inside the slice, so the adjusted objects are what
            // super.invokeMethod sends.
            for (NotificationChannel c : (List<NotificationChannel>) list) {
                LiteNotificationManager.getInstance().adjustChannel(c, pkg, false);
                if ((Build.VERSION.SDK_INT >= 26 ? 1 : 0) != 0 && c.getSound() != null) {
                    Uri uri = c.getSound();
                    // The ternary yields 30 only for android.resource URIs; every other scheme
                    // keeps its sound.
                    if (("android.resource".equals(uri.getScheme()) ? 30 : 44) != 30) {
                        continue;
                    }
                    int step = cursor + 87;
                    seed = step % 128;
                    int parity = step % 2;
                    c.setSound(ContentProviderProxyUtils.buildResourceProxyUri(0, uri.getAuthority(), uri), c.getAudioAttributes());
                }
            }
            // An IllegalStateException from the real service is reported with the method name
            // followed by the list size, such as the name then 3 for a three-channel list, logged,
            // and turned into a null return; any other cause is rethrown.
            try {
                return super.invokeMethod(proxy, method, args);
            } catch (InvocationTargetException t) {
                if (!(t.getCause() instanceof IllegalStateException)) {
                    throw t;
                }
                EventDispatcher.dispatchWarning(method.getName() + " " + list.size(), t.getMessage(), t);
                AppLogger.errorThrowable(t);
                int step = seed + 83;
                cursor = step % 128;
                int parity = step % 2;
                return null;
            }
        }
    }

    /**
     * Posts a notification without a tag. Host calls are forwarded after replaceLastZeroId. For a
     * guest package the first Integer in args is remapped, canNotify may refuse the post, the
     * original id is recorded with null tag fields, args[0] becomes the host package, an
     * interceptor may drop the post, and the notification's channel is adjusted just before the
     * forwarded call.
     */
    static class LoaderManager extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int step = seed + 33;
            cursor = step % 128;
            String pkg;
            if ((step % 2 == 0 ? 50 : 99) != 99) {
                pkg = (String) args[1];
                PackageManager.replaceLastZeroId(args);
                if (HostContext.getPackageName().equals(pkg)) {
                    return method.invoke(proxy, args);
                }
            } else {
                pkg = (String) args[0];
                PackageManager.replaceLastZeroId(args);
                if (HostContext.getPackageName().equals(pkg)) {
                    return method.invoke(proxy, args);
                }
            }
            int nidx = ArrayUtils.indexOfClass(args, Notification.class);
            int idx = ArrayUtils.indexOfClass(args, Integer.class);
            int originalId = (Integer) args[idx];
            // A null tag is passed here and recorded below, since this call carries no tag.
            int id = LiteNotificationManager.getInstance().dealNotificationId2(originalId, pkg, null);
            args[idx] = id;
            Notification n = (Notification) args[nidx];
            if (!LiteNotificationManager.getInstance().canNotify(id, n, pkg)) {
                int step2 = seed + 57;
                cursor = step2 % 128;
                if (step2 % 2 == 0) {
                    return 1;
                }
                return 0;
            }
            // Recorded while pkg still holds the guest name; args[0] is overwritten only
            // afterwards.
            LiteNotificationManager.getInstance().addNotificationFromOrigin(id, originalId, pkg, null, null);
            args[0] = HostContext.getPackageName();
            intercept: {
                Exception error;
                failed: {
                    NotificationInterceptor interceptor;
                    try {
                        // A null interceptor skips straight to channel adjustment and the
                        // forwarded call.
                        interceptor = IntentFilter.getInstance().getNotificationInterceptor();
                        if ((interceptor != null ? 1 : 0) != 1) {
                            break intercept;
                        }
                    } catch (Exception t) {
                        error = t;
                        break failed;
                    }
                    int step2 = cursor + 99;
                    seed = step2 % 128;
                    int parity = step2 % 2;
                    try {
                        if (parity == 0) {
                            // Unlike the tagged path, the interceptor receives the remapped id
                            // read back from args[idx], with null for the tag; a true answer
                            // returns null without posting.
                            if ((interceptor.shouldInterceptNotification(pkg, null, ((Integer) args[idx]).intValue(), n) ? 90 : 82) != 82) {
                                return null;
                            }
                            break intercept;
                        }
                        interceptor.shouldInterceptNotification(pkg, null, (Integer) args[idx], n);
                    } catch (Exception t) {
                        error = t;
                        break failed;
                    }
                    try {
                        try {
                            throw null;
                        } catch (Exception t) {
                            error = t;
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // Any exception from getting or asking the interceptor is logged and the post
                // continues.
                AppLogger.errorThrowable(error);
            }
            // The channel is adjusted only after canNotify and the interceptor have run, so both
            // see the channel as the guest set it.
            LiteNotificationManager.getInstance().adjustNotificationChannel(n, pkg, false);
            return method.invoke(proxy, args);
        }
    }

    /**
     * Adjusts the channel of a notification inside a call before forwarding it, unless
     * LiteNotificationManager reports lite mode disabled, in which case the call passes through
     * untouched. Only the first Notification found in args is adjusted, and only when both args
     * and the extracted package name are non-null.
     */
    public static class BroadcastReceiver extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object proxy, Method method, Object[] args) throws Throwable {
            String pkg = PackageManager.extractPackageName(args);
            // 96 is chosen when lite mode is not disabled, so this block is the adjusting path.
            if ((LiteNotificationManager.getInstance().isLiteDisabled(false) ? 46 : 96) != 46) {
                if ((args != null ? 45 : 96) != 96) {
                    int next = cursor;
                    int step = next + 23;
                    seed = step % 128;
                    int parity = step % 2;
                    if (pkg != null) {
                        next += 85;
                        seed = next % 128;
                        int i;
                        if ((next % 2 != 0 ? 87 : 79) != 79) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                        for (; i < args.length; i++) {
                            Object obj = args[i];
                            if (obj instanceof Notification) {
                                int step2 = seed + 11;
                                cursor = step2 % 128;
                                int parity2 = step2 % 2;
                                LiteNotificationManager.getInstance().adjustNotificationChannel((Notification) obj, pkg, false);
                                // Stops at the first Notification; any later Notification argument
                                // keeps its channel.
                                break;
                            }
                        }
                    }
                }
                Object rtn = super.invokeMethod(proxy, method, args);
                int step = seed + 35;
                cursor = step % 128;
                int parity = step % 2;
                return rtn;
            }
            int step = seed + 107;
            cursor = step % 128;
            if (step % 2 == 0) {
                Object rtn = super.invokeMethod(proxy, method, args);
                try {
                    int trap = 19 / 0;
                    return rtn;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return super.invokeMethod(proxy, method, args);
        }
    }

    /**
     * Lists channels for a guest: the guest name is extracted, a host uid is written into a uid
     * slot of args, and the returned list is passed through filterChannelList keyed by the guest
     * name.
     */
    public static class ClipData extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int step = cursor + 35;
            seed = step % 128;
            String packageName;
            if ((step % 2 != 0 ? 34 : 63) != 34) {
                packageName = PackageManager.extractPackageName(objArr);
                objArr[1] = HostContext.getUid();
            } else {
                packageName = PackageManager.extractPackageName(objArr);
                objArr[0] = HostContext.getUid();
            }
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            return LiteNotificationManager.getInstance().filterChannelList(invokeMethod, packageName);
        }
    }

    /**
     * Forwards a call and treats any failure, including one raised by the real service, as
     * unsupported: the Throwable is logged and null is returned in place of a result.
     */
    static class ComponentCallbacks extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int step = cursor + 19;
            seed = step % 128;
            int parity = step % 2;
            Object invokeMethod;
            try {
                invokeMethod = super.invokeMethod(obj, method, objArr);
            } catch (Throwable th) {
                AppLogger.error("unsupported this api", th);
                return null;
            }
            int step2 = seed + 93;
            cursor = step2 % 128;
            if ((step2 % 2 == 0 ? 52 : 50) != 52) {
                return invokeMethod;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Fetches one channel group. The group id at args[0] is converted for the guest package named
     * at args[1], and the package and uid slots become the host's, so the service is asked for the
     * host-side group; a NotificationChannelGroup result is adjusted before return, any other
     * result is returned unchanged.
     */
    public static class PictureInPictureParams extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int step = seed + 65;
            cursor = step % 128;
            int parity = step % 2;
            int zero = 0;
            String groupId = (String) objArr[0];
            // Read before objArr[1] is overwritten, as it keys both adjustGroupId and adjustGroup.
            String packageName = (String) objArr[1];
            // Converted with the flag false before the call; the returned group is adjusted with
            // true below.
            objArr[0] = LiteNotificationManager.getInstance().adjustGroupId(groupId, packageName, false);
            objArr[1] = HostContext.getPackageName();
            objArr[2] = HostContext.getUid();
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            if ((invokeMethod instanceof NotificationChannelGroup ? 0 : 1) != 1) {
                LiteNotificationManager.getInstance().adjustGroup((NotificationChannelGroup) invokeMethod, packageName, true);
            }
            int step2 = cursor + 55;
            seed = step2 % 128;
            if ((step2 % 2 == 0 ? 1 : zero) != 0) {
                return invokeMethod;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Lists channels and filters the result with filterChannelList for the guest package extracted
     * from args; unlike the other channel-listing handler, no uid is written into args.
     */
    public static class ComponentName extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int step = cursor + 51;
            seed = step % 128;
            int parity = step % 2;
            String packageName = PackageManager.extractPackageName(objArr);
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            Object filtered = LiteNotificationManager.getInstance().filterChannelList(invokeMethod, packageName);
            int step2 = cursor + 25;
            seed = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : 0) != 1) {
                return filtered;
            }
            try {
                int trap = 28 / 0;
                return filtered;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Lists channel groups: a host uid replaces one argument slot, and the result is filtered by
     * filterGroupList for the guest package.
     */
    public static class ComponentCallbacks2 extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int step = seed + 109;
            cursor = step % 128;
            String str;
            if ((step % 2 == 0 ? 99 : 95) != 95) {
                str = PackageManager.extractPackageName(objArr);
                objArr[0] = HostContext.getUid();
            } else {
                str = PackageManager.extractPackageName(objArr);
                objArr[1] = HostContext.getUid();
            }
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            return LiteNotificationManager.getInstance().filterGroupList(invokeMethod, str);
        }
    }

    /**
     * Creates channel groups. Unless lite mode is disabled, the first ParceledListSlice in args is
     * located and every NotificationChannelGroup in it is adjusted in place for the guest package
     * before the call is forwarded; with no slice or no package name the arguments pass unchanged.
     */
    public static class Activity extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            String packageName = PackageManager.extractPackageName(objArr);
            if (LiteNotificationManager.getInstance().isLiteDisabled(false)) {
                return super.invokeMethod(obj, method, objArr);
            }
            // findFirstInstance checks index 1 first and otherwise scans the whole array from
            // index 0.
            Object findFirstInstance = Gravity.findFirstInstance(objArr, 1, Ref_ParceledListSlice.TYPE);
            if (findFirstInstance != null && (packageName != null ? 0 : 1) == 0) {
                int step = seed + 33;
                cursor = step % 128;
                Iterator it = ((List) (step % 2 == 0 ? Ref_ParceledListSlice.getList.invoke(findFirstInstance)
                        : Ref_ParceledListSlice.getList.invoke(findFirstInstance))).iterator();
                while ((it.hasNext() ? 1 : 0) != 0) {
                    NotificationChannelGroup group = (NotificationChannelGroup) it.next();
                    LiteNotificationManager.getInstance().adjustGroup(group, packageName, false);
                }
            }
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            int step = seed + 7;
            cursor = step % 128;
            if ((step % 2 == 0 ? 72 : 48) != 72) {
                return invokeMethod;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Rewrites the channel id at args[1] for the guest package before forwarding, skipped when
     * lite mode is disabled; the result is returned as the service gives it.
     */
    public static class Dialog extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int step = cursor + 87;
            seed = step % 128;
            int parity = step % 2;
            String packageName = PackageManager.extractPackageName(objArr);
            if ((!LiteNotificationManager.getInstance().isLiteDisabled(false) ? 30 : 8) == 30) {
                objArr[1] = LiteNotificationManager.getInstance().adjustChannelId((String) objArr[1], packageName, false);
            }
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            int step2 = cursor + 41;
            seed = step2 % 128;
            int parity2 = step2 % 2;
            return invokeMethod;
        }
    }

    /**
     * Creates channels for a package with a uid. The uid slot becomes the host's, each channel in
     * the ParceledListSlice at args[2] is adjusted in place, and from API 26 an android.resource
     * sound is swapped for a proxy URI. A Throwable during this pass is logged and ends it,
     * leaving later channels unadjusted, but the call is still forwarded.
     */
    public static class Fragment extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            String packageName = PackageManager.extractPackageName(objArr);
            objArr[1] = HostContext.getUid();
            adjust: {
                Throwable error;
                failed: {
                    Iterator it;
                    try {
                        it = ((ParceledListSlice) objArr[2]).getList().iterator();
                    } catch (Throwable th) {
                        error = th;
                        break failed;
                    }
                    while (true) {
                        NotificationChannel notificationChannel;
                        try {
                            do {
                                if ((it.hasNext() ? 1 : 0) == 0) {
                                    break adjust;
                                }
                                notificationChannel = (NotificationChannel) it.next();
                                LiteNotificationManager.getInstance().adjustChannel(notificationChannel, packageName, false);
                            } while ((Build.VERSION.SDK_INT >= 26 ? 1 : 0) == 0);
                        } catch (Throwable th) {
                            error = th;
                            break;
                        }
                        int step = seed + 33;
                        cursor = step % 128;
                        int parity = step % 2;
                        try {
                            if (parity == 0) {
                                notificationChannel.getSound();
                                throw null;
                            }
                            // A channel without a sound goes straight to the next iteration.
                            if (notificationChannel.getSound() == null) {
                                continue;
                            }
                        } catch (Throwable th) {
                            error = th;
                            break;
                        }
                        int step2 = cursor + 113;
                        seed = step2 % 128;
                        int parity2 = step2 % 2;
                        try {
                            Uri sound = notificationChannel.getSound();
                            // Only android.resource sounds are redirected; other URIs stay as the
                            // guest set them.
                            if ("android.resource".equals(sound.getScheme())) {
                                notificationChannel.setSound(ContentProviderProxyUtils.buildResourceProxyUri(0, sound.getAuthority(), sound),
                                        notificationChannel.getAudioAttributes());
                            }
                        } catch (Throwable th) {
                            error = th;
                            break;
                        }
                    }
                }
                // Reached only by breaking out of the failed block, so error is always set when it
                // is logged.
                AppLogger.errorThrowable(error);
            }
            return super.invokeMethod(obj, method, objArr);
        }
    }

    /**
     * Creates one channel group: the uid slot becomes the host's and the NotificationChannelGroup
     * taken from args is adjusted in place for the guest package before forwarding.
     */
    public static class Intent extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int step = seed + 55;
            cursor = step % 128;
            if ((step % 2 == 0 ? 15 : 64) != 15) {
                String packageName = PackageManager.extractPackageName(objArr);
                objArr[1] = HostContext.getUid();
                NotificationChannelGroup group = (NotificationChannelGroup) objArr[2];
                LiteNotificationManager.getInstance().adjustGroup(group, packageName, false);
            } else {
                String packageName = PackageManager.extractPackageName(objArr);
                objArr[1] = HostContext.getUid();
                NotificationChannelGroup group = (NotificationChannelGroup) objArr[4];
                LiteNotificationManager.getInstance().adjustGroup(group, packageName, true);
            }
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            int step2 = seed + 47;
            cursor = step2 % 128;
            int parity = step2 % 2;
            return invokeMethod;
        }
    }

    /**
     * Updates one channel: the uid at args[1] becomes the host's and the NotificationChannel at
     * args[2] is adjusted in place for the guest package before forwarding.
     */
    public static class ContentResolver extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int step = seed + 87;
            cursor = step % 128;
            int parity = step % 2;
            String packageName = PackageManager.extractPackageName(objArr);
            objArr[1] = HostContext.getUid();
            NotificationChannel channel = (NotificationChannel) objArr[2];
            LiteNotificationManager.getInstance().adjustChannel(channel, packageName, false);
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            int step2 = seed + 27;
            cursor = step2 % 128;
            if ((step2 % 2 == 0 ? 0 : 1) != 0) {
                return invokeMethod;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Lists channel groups and filters the result with filterGroupList for the guest package.
     * Failures are reported through EventDispatcher; a DeadSystemException on API 24 or later
     * yields null, while anything else is rethrown.
     */
    public static class SharedElementCallback extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int step = cursor + 109;
            seed = step % 128;
            int branch = step % 2 != 0 ? 52 : 94;
            try {
                if (branch != 94) {
                    String packageName = PackageManager.extractPackageName(objArr);
                    Object invokeMethod = super.invokeMethod(obj, method, objArr);
                    LiteNotificationManager.getInstance().filterGroupList(invokeMethod, packageName);
                    throw null;
                }
                String packageName = PackageManager.extractPackageName(objArr);
                Object invokeMethod = super.invokeMethod(obj, method, objArr);
                return LiteNotificationManager.getInstance().filterGroupList(invokeMethod, packageName);
            } catch (Throwable th) {
                // SDK_INT is tested first so the DeadSystemException type check only runs on API
                // 24 and later, where that class exists. Example: an IllegalStateException on API
                // 30 gives 93, so it is reported and rethrown.
                if (Build.VERSION.SDK_INT < 24 || (th instanceof DeadSystemException ? 98 : 93) != 98) {
                    EventDispatcher.dispatchWarning("Notification", "getNotificationChannelGroups", th);
                    throw th;
                }
                int step2 = seed + 97;
                cursor = step2 % 128;
                int parity = step2 % 2;
                EventDispatcher.dispatchWarning("Notification", "getNotificationChannelGroups error DeadSystemException", th);
                return null;
            }
        }
    }

    /**
     * Returns targetObjects[start] when it is an instance of targetClass; otherwise scans the
     * whole array from index 0 and returns the first instance, or null if none matches. Any
     * Throwable, such as a null array or an out-of-range start, is printed and gives null.
     * Example: with start 1 and a one-element array the first read throws, so the result is null
     * without a scan, even if index 0 matches.
     */
    public static Object findFirstInstance(Object[] targetObjects, int start, Class targetClass) {
        Object found;
        search: {
            int i;
            Throwable error;
            try {
                found = targetObjects[start];
                if ((targetClass.isInstance(found) ? 1 : 0) == 1) {
                    break search;
                }
                // The fallback scan starts at 0, so index start is checked a second time.
                i = 0;
            } catch (Throwable th) {
                error = th;
                error.printStackTrace();
                return null;
            }
            while (true) {
                int length;
                try {
                    length = targetObjects.length;
                } catch (Throwable th) {
                    error = th;
                    break;
                }
                if (i >= length) {
                    return null;
                }
                int step = cursor + 39;
                seed = step % 128;
                int parity = step % 2;
                Object candidate;
                int matches;
                try {
                    if (parity != 0) {
                        targetClass.isInstance(targetObjects[i]);
                        throw null;
                    }
                    candidate = targetObjects[i];
                    matches = targetClass.isInstance(candidate) ? 1 : 0;
                } catch (Throwable th) {
                    error = th;
                    break;
                }
                if (matches != 1) {
                    i++;
                    int step2 = seed + 11;
                    cursor = step2 % 128;
                    int parity2 = step2 % 2;
                    continue;
                }
                int step2 = seed + 31;
                cursor = step2 % 128;
                if (step2 % 2 == 0) {
                    try {
                        int trap = 23 / 0;
                        return candidate;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return candidate;
            }
            error.printStackTrace();
            return null;
        }
        int step = seed + 15;
        cursor = step % 128;
        if (step % 2 == 0) {
            try {
                int trap = 89 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return found;
    }

    /**
     * Fetches one channel group by id: the id at args[1] is converted for the guest package before
     * forwarding, and a NotificationChannelGroup result is adjusted back; other results are
     * returned unchanged.
     */
    public static class TaskStackBuilder extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            String packageName = PackageManager.extractPackageName(objArr);
            String groupId = (String) objArr[1];
            objArr[1] = LiteNotificationManager.getInstance().adjustGroupId(groupId, packageName, false);
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            if ((invokeMethod instanceof NotificationChannelGroup ? 1 : 0) != 0) {
                int step = seed + 9;
                cursor = step % 128;
                if ((step % 2 == 0 ? 30 : 71) != 71) {
                    LiteNotificationManager.getInstance().adjustGroup((NotificationChannelGroup) invokeMethod, packageName, false);
                } else {
                    LiteNotificationManager.getInstance().adjustGroup((NotificationChannelGroup) invokeMethod, packageName, true);
                }
            }
            int step = cursor + 55;
            seed = step % 128;
            int parity = step % 2;
            return invokeMethod;
        }
    }

    /**
     * Fetches one channel: the uid slot becomes the host's, the channel id at args[2] is converted
     * for the guest with the flag false, and a NotificationChannel result is adjusted with the
     * flag true before return; other results are returned unchanged.
     */
    public static class VoiceInteractor extends PackageManager {
        private static int seed;
        private static int cursor = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int step = cursor + 9;
            seed = step % 128;
            int parity = step % 2;
            String packageName = PackageManager.extractPackageName(objArr);
            objArr[1] = HostContext.getUid();
            String channelId = (String) objArr[2];
            // Converted before the call so the service is asked for the host-side channel id.
            objArr[2] = LiteNotificationManager.getInstance().adjustChannelId(channelId, packageName, false);
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            if ((invokeMethod instanceof NotificationChannel ? 4 : 97) == 4) {
                LiteNotificationManager.getInstance().adjustChannel((NotificationChannel) invokeMethod, packageName, true);
            }
            int step2 = cursor + 45;
            seed = step2 % 128;
            int parity2 = step2 % 2;
            return invokeMethod;
        }
    }
}
