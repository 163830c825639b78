/*
 * Wraps the system activity manager binder to register and unregister broadcast receivers, send
 * broadcasts, build PendingIntents, finish activities, change orientation, pin tasks, enter
 * picture-in-picture and list tasks and processes. Each call picks the binder method signature by
 * Android release, calling it directly or through RefHelper reflection where the signature
 * differs. Some activity calls go instead to the activity task manager or activity client
 * controller wrappers, by release. Receiver and broadcast calls use the plain Context API when
 * HostContext.isAppProcess is false; otherwise they drive the framework's receiver dispatcher and
 * the binder themselves. Many methods catch failures, log them through AppLogger and return false,
 * null or an empty list; getInstance creates the shared instance on first use.
 */
package com.calvitia.sdk.context.systemservice;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.ContentProviderHolder;
import android.app.IActivityClientController;
import android.app.IActivityManager;
import android.app.IActivityTaskManager;
import android.app.IApplicationThread;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IIntentReceiver;
import android.content.IIntentSender;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserHandle;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.RefHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class HostActivityManager extends HostSystemService<IActivityManager> {

    /**
     * Intent-sender kinds passed as the first argument to getIntentSender and
     * getIntentSenderWithFeature: 1 for a broadcast, 2 for an activity, 3 for an activity result,
     * 4 and 5 for a service and a foreground service. TYPE_ZERO, TYPE_ONE and TYPE_TWO repeat the
     * values 0, 1 and 2 of TYPE_NONE, TYPE_BROADCAST and TYPE_ACTIVITY.
     */
    public static final int TYPE_NONE = 0, TYPE_BROADCAST = 1,
            TYPE_ACTIVITY = 2,
            TYPE_ZERO = 0, TYPE_ONE = 1, TYPE_TWO = 2, TYPE_ACTIVITY_RESULT = 3, TYPE_SERVICE = 4, TYPE_FOREGROUND_SERVICE = 5;
    private final static String TAG = "HostActivityManager";
    /**
     * Set by createInstance; getInstance fills it on first use.
     */
    private static HostActivityManager sInstance;

    protected HostActivityManager() {
        super(Context.ACTIVITY_SERVICE);
    }

    /**
     * Builds a PendingIntent of the given sender kind for one intent under the context's package
     * and user. It asks the activity manager for an IIntentSender and wraps it with
     * PendingIntent's non-public IIntentSender constructor, reached through RefHelper.newInstance.
     * Returns null when the system gives no sender or any step throws, in which case the error is
     * logged. getServicePendingIntent and getReceiverPendingIntent both come through here.
     */
    private PendingIntent buildPendingIntent(Context context, int requestCode, Intent intent, int flags, int type) {
        String packageName = context.getPackageName();
        // A null intent gives a null type, and the types array passed on is then null rather than
        // an array holding one null entry.
        String resolvedType = intent != null ? intent.resolveTypeIfNeeded(context.getContentResolver()) : null;
        try {
            // The intent is readied before it crosses to the system; from Android N the method
            // takes the context, on earlier releases it takes no argument.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                RefHelper.callMethod(intent, "prepareToLeaveProcess", context);
            } else {
                RefHelper.callMethod(intent, "prepareToLeaveProcess");
            }
            IIntentSender target;
            // When AndroidVersionCompat.isAboveAndroid10 holds, the feature variant is used, which
            // also carries the context's attribution tag. In both branches the user id comes from
            // the hidden Context.getUserId, and no options bundle is passed.
            if (AndroidVersionCompat.isAboveAndroid10()) {
                target = getService().getIntentSenderWithFeature(type, packageName, context.getAttributionTag(),
                        null, null, requestCode, new Intent[]{intent},
                        resolvedType != null ? new String[]{resolvedType} : null,
                        flags, null, (Integer) RefHelper.callMethod(context, "getUserId"));
            } else {
                target = getService().getIntentSender(type, packageName,
                        null, null, requestCode, new Intent[]{intent},
                        resolvedType != null ? new String[]{resolvedType} : null,
                        flags, null, (Integer) RefHelper.callMethod(context, "getUserId"));
            }
            return target != null ?
                    (PendingIntent) RefHelper.newInstance(PendingIntent.class, target) : null;
        } catch (Throwable ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    /**
     * Replaces any existing instance; getInstance calls it only while none exists.
     */
    static void createInstance() {
        sInstance = new HostActivityManager();
    }

    @SneakyThrows
    private Intent registerReceiverInternal(BroadcastReceiver receiver, int userId,
                                            IntentFilter filter, String broadcastPermission,
                                            Handler scheduler, int flags) {
        if (!HostContext.isAppProcess()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return HostContext.getApplicationContext().registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
            } else
                return HostContext.getApplicationContext().registerReceiver(receiver, filter, broadcastPermission, scheduler);
        }
        // A null scheduler means the receiver's callbacks run on the main handler.
        Handler handler = scheduler == null ? HostContext.getMainHandler() : scheduler;
        // The Application's base context is used because its mPackageInfo field, the
        // loaded-package object read next, owns the receiver dispatchers.
        Context hostContext = ((Application) HostContext.getApplicationContext().
                getApplicationContext()).getBaseContext();
        String packageName = HostContext.getPackageName();
        Object mPackageInfo = RefHelper.getObjectField(hostContext, "mPackageInfo");
        ActivityThread activityThread = HostContext.getMainThread();
        Instrumentation instrumentation = (Instrumentation) RefHelper.callMethod(activityThread, "getInstrumentation");
        // The final true marks the dispatcher as registered, keeping it in the package's map so
        // that forgetReceiverDispatcher in unregisterReceiver2 can find it again by the same
        // receiver and context.
        IIntentReceiver rd = (IIntentReceiver) RefHelper.callMethod(mPackageInfo, "getReceiverDispatcher",
                receiver, hostContext, handler, instrumentation, true);
        IApplicationThread iApplicationThread = (IApplicationThread)
                RefHelper.callMethod(activityThread, "getApplicationThread");
        // While instrumenting, receivers not explicitly marked as not exported are registered as exported
        int flagX;
        // For example, flags 0 while instrumenting become RECEIVER_EXPORTED, whereas flags that
        // contain RECEIVER_NOT_EXPORTED pass unchanged; when not instrumenting, or when
        // isAboveAndroid12L is false, flags pass unchanged.
        if (AndroidVersionCompat.isAboveAndroid12L()
                && ((Boolean) RefHelper.callMethod(instrumentation, "isInstrumenting")
        ) && (flags & Context.RECEIVER_NOT_EXPORTED) == 0) {
            flagX = flags | Context.RECEIVER_EXPORTED;
        } else {
            flagX = flags;
        }
        Intent intent = null;
        // Three signatures are used: the newest takes a receiver id from
        // AppOpsManager.toReceiverId and is called directly, the middle one adds only the
        // attribution tag and is called by reflection, and the oldest takes neither.
        if (AndroidVersionCompat.isAboveAndroid11()) {
            String redId = (String) RefHelper.callStaticMethod(AppOpsManager.class, "toReceiverId", receiver);
            intent = this.getService().registerReceiverWithFeature(
                    iApplicationThread,
                    packageName,
                    hostContext.getAttributionTag(),
                    redId,
                    rd,
                    filter,
                    broadcastPermission,
                    userId,
                    flagX
            );
        } else if (AndroidVersionCompat.isAboveAndroid10()) {
            intent = (Intent) RefHelper.callMethod(this.getService(), "registerReceiverWithFeature",
                    iApplicationThread,
                    packageName,
                    hostContext.getAttributionTag(),
                    rd,
                    filter,
                    broadcastPermission,
                    userId,
                    flagX);
        } else {
            intent = this.getService().registerReceiver(
                    iApplicationThread,
                    packageName,
                    rd,
                    filter,
                    broadcastPermission,
                    userId,
                    flagX);
        }
        // A non-null result is a sticky intent that already matches the filter. Its extras class
        // loader is set to the application's, and it is readied for this process; the newer form
        // of that step also needs the protected-broadcast check and the context's attribution
        // source.
        if (intent != null) {
            intent.setExtrasClassLoader(HostContext.getApplicationContext().getClassLoader());
            if (AndroidVersionCompat.isAboveAndroid11()) {
                Object attributionSource = RefHelper.callMethod(hostContext, "getAttributionSource");
                boolean isProtectedBroadcast = (boolean) RefHelper.callStaticMethod(ActivityThread.class, "isProtectedBroadcast", intent);
                RefHelper.callMethod(intent, "prepareToEnterProcess", isProtectedBroadcast, attributionSource);
            } else
                RefHelper.callMethod(intent, "prepareToEnterProcess");
        }
        return intent;
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static HostActivityManager getInstance() {
        if (sInstance == null) {
            createInstance();
        }
        return sInstance;
    }

    /**
     * Asks the system to move the task holding this activity token to the back. With nonRoot false
     * this applies only when the activity is the root of its task, as with
     * Activity.moveTaskToBack. Returns false if the call throws.
     */
    public boolean moveActivityToBack(IBinder token, boolean nonRoot) {
        try {
            return this.getService().moveActivityTaskToBack(token, nonRoot);
        } catch (Exception ex) {
            AppLogger.warnThrowable(ex);
        }
        return false;
    }

    /**
     * Turns the raw binder into an IActivityManager proxy through the generated AIDL stub.
     */
    @Override
    public IActivityManager asInterface(IBinder binder) {
        return IActivityManager.Stub.asInterface(binder);
    }

    /**
     * Registers the receiver for the FragmentManager user with no permission, the main handler and
     * flags 0. Failures propagate unchecked.
     */
    public Intent registerReceiver2(BroadcastReceiver receiver, IntentFilter filter) {
        return registerReceiverInternal(receiver,
                FragmentManager.getUserId(), filter, null, null, 0);
    }

    /**
     * Same as registerReceiver2, but passes the caller's flags on; inside the app process these
     * may gain RECEIVER_EXPORTED while instrumenting.
     */
    public Intent registerReceiverWithFlags(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return registerReceiverInternal(receiver,
                FragmentManager.getUserId(), filter, null, null, flags);
    }

    /**
     * Same as registerReceiver2, but delivers on the given handler; inside the app process a null
     * handler falls back to the main handler.
     */
    public Intent registerReceiverWithHandler(BroadcastReceiver receiver, IntentFilter filter, Handler scheduler) {
        return registerReceiverInternal(receiver,
                FragmentManager.getUserId(), filter, null, scheduler, 0);
    }

    /**
     * Wraps registerReceiver2 and turns any throwable into a logged warning and a null result, so
     * null here means either no sticky match or a failure.
     */
    public Intent registerReceiverSafe(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            return registerReceiver2(receiver, filter);
        } catch (Throwable ex) {
            AppLogger.warnThrowable(ex);
            return null;
        }
    }

    /**
     * Wraps registerReceiverWithFlags; any throwable is logged as a warning and gives null.
     */
    public Intent registerReceiverWithFlagsSafe(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        try {
            return registerReceiverWithFlags(receiver, filter, flags);
        } catch (Throwable ex) {
            AppLogger.warnThrowable(ex);
            return null;
        }
    }

    /**
     * Wraps registerReceiverWithHandler; any throwable is logged as a warning and gives null.
     */
    public Intent registerReceiverWithHandlerSafe(BroadcastReceiver receiver, IntentFilter filter, Handler scheduler) {
        try {
            return registerReceiverWithHandler(receiver, filter, scheduler);
        } catch (Throwable ex) {
            AppLogger.warnThrowable(ex);
            return null;
        }
    }

    /**
     * Outside the app process this is a plain sendBroadcast. Inside it, the broadcast goes to the
     * FragmentManager user and is neither ordered nor sticky, with no result receiver and no
     * required permission. The -1 is Activity.RESULT_OK, the initial result code.
     */
    @SneakyThrows
    public void sendBroadcast2(Intent intent) {
        if (!HostContext.isAppProcess()) {
            HostContext.getApplicationContext().sendBroadcast(intent);
            return;
        }
        Context context = HostContext.getApplicationContext();
        // On this path the intent must be non-null, since its type is resolved before anything is
        // sent.
        String resolvedType = intent.resolveTypeIfNeeded(context.getContentResolver());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RefHelper.callMethod(intent, "prepareToLeaveProcess", context);
        } else {
            RefHelper.callMethod(intent, "prepareToLeaveProcess");
        }
        IApplicationThread applicationThread = (IApplicationThread) RefHelper.callMethod(HostContext.getMainThread(), "getApplicationThread");
        // OP_NONE is read by reflection and passed as the app-op argument, so no app-op is tied to
        // delivery.
        int opNone = RefHelper.getStaticIntField(AppOpsManager.class, "OP_NONE");
        // The two feature variants differ by one extra null argument in the newer signature, and
        // the middle one is called by reflection. The two false values ask for a broadcast that is
        // neither ordered nor sticky.
        if (AndroidVersionCompat.isAboveAndroid12L()) {
            this.getService().broadcastIntentWithFeature(applicationThread, context.getAttributionTag(),
                    intent, resolvedType, null, -1, null, null, null, null,
                    null, opNone, null, false, false, FragmentManager.getUserId());
        } else if (AndroidVersionCompat.isAboveAndroid11()) {
            RefHelper.callMethod(this.getService(), "broadcastIntentWithFeature", applicationThread, context.getAttributionTag(),
                    intent, resolvedType, null, -1, null, null, null,
                    null, opNone, null, false, false, FragmentManager.getUserId());
        } else {
            this.getService().broadcastIntent(applicationThread, intent, resolvedType, null,
                    -1, null, null, null,
                    opNone, null, false, false, FragmentManager.getUserId());
        }
    }

    /**
     * Sends through sendBroadcast2, and any throwable is logged as a warning instead of reaching
     * the caller.
     */
    public void sendBroadcastSafe(Intent intent) {
        try {
            sendBroadcast2(intent);
        } catch (Throwable ex) {
            AppLogger.warnThrowable(ex);
        }
    }

    /**
     * Walks up mParent until it reaches the top-level activity, then asks the activity manager to
     * set the orientation for that activity's mToken. For example, a child of one parent takes one
     * recursive call. If a reflective or remote step throws, the error is logged and
     * Activity.setRequestedOrientation is called on the activity at the level where it failed.
     */
    public void setRequestedOrientation2(Activity activity, int requestedOrientation) {
        try {
            Object mParent = RefHelper.getObjectField(activity, "mParent"),
                    token = RefHelper.getObjectField(activity, "mToken");
            if (mParent == null) {
                getService().setRequestedOrientation((IBinder) token, requestedOrientation);
            } else {
                setRequestedOrientation2((Activity) mParent, requestedOrientation);
            }
        } catch (Throwable ex) {
            AppLogger.errorThrowable(ex);
            activity.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Marks a service as foreground, or not, with the given notification id and notification. When
     * AndroidVersionCompat.isAboveAndroid9 holds, the signature with foregroundServiceType is
     * called directly. Otherwise a five-argument form is called by reflection and
     * foregroundServiceType is dropped. Failures are logged as warnings.
     */
    public void setServiceForeground2(ComponentName className, IBinder token,
                                      int id, Notification notification, int flags, int foregroundServiceType) {
        try {
            if (AndroidVersionCompat.isAboveAndroid9())
                getService().setServiceForeground(className, token, id, notification, flags, foregroundServiceType);
            else
                RefHelper.callMethod(getService(), "setServiceForeground", className, token, id, notification, flags);
        } catch (Exception ex) {
            AppLogger.warnThrowable(ex);
        }
    }

    /**
     * Reverses registerReceiverInternal. Outside the app process it uses the application context.
     * Inside it, it removes the receiver's dispatcher from the same base context's mPackageInfo
     * and hands the returned IIntentReceiver to the activity manager. The receiver must be the
     * object that was registered, since the dispatcher is looked up by that object and context.
     */
    public void unregisterReceiver2(BroadcastReceiver receiver) throws RemoteException {
        if (!HostContext.isAppProcess()) {
            HostContext.getApplicationContext().unregisterReceiver(receiver);
            return;
        }
        Context hostContext = ((Application) HostContext.getApplicationContext().
                getApplicationContext()).getBaseContext();
        Object mPackageInfo = RefHelper.getObjectField(hostContext, "mPackageInfo");
        // A system context has no loaded-package object and so no dispatchers to remove.
        if (mPackageInfo == null)
            throw new RuntimeException("Not supported in system context");
        IIntentReceiver recevier = (IIntentReceiver) RefHelper.callMethod(mPackageInfo,
                "forgetReceiverDispatcher", hostContext, receiver);
        getService().unregisterReceiver(recevier);
    }

    /**
     * Wraps unregisterReceiver2; any throwable, including a receiver that was never registered, is
     * logged as a warning.
     */
    public void unregisterReceiverSafe(BroadcastReceiver receiver) {
        try {
            unregisterReceiver2(receiver);
        } catch (Throwable ex) {
            AppLogger.warnThrowable(ex);
        }
    }

    /**
     * Enters picture-in-picture with default parameters, which enterPictureInPictureByToken
     * builds.
     */
    public boolean enterPictureInPicture(Activity activity) {
        return enterPictureInPictureWithParams(activity, null);
    }

    /**
     * Reads the activity's token through the non-public Activity.getActivityToken by reflection. A
     * null token or a reflection failure is logged and gives false without contacting the system.
     */
    public boolean enterPictureInPictureWithParams(Activity activity, PictureInPictureParams params) {
        IBinder token;
        try {
            Method getActivityTokenMethod = Activity.class.getDeclaredMethod("getActivityToken");
            getActivityTokenMethod.setAccessible(true);
            token = (IBinder) getActivityTokenMethod.invoke(activity);
            if (token == null) {
                AppLogger.warn("getActivityToken is null");
                return false;
            }
        } catch (Throwable ex) {
            AppLogger.warnThrowable(ex);
            return false;
        }
        return enterPictureInPictureByToken(token, params);
    }

    /**
     * Needs Android O or later, where PictureInPictureParams exists; below that it logs and
     * returns false. The binder that accepts enterPictureInPictureMode depends on the release: the
     * activity client controller from S, the activity task manager from Q, and the activity
     * manager before that. Each is called by reflection with the token and params, and its boolean
     * is returned; any throwable is logged and gives false.
     */
    public boolean enterPictureInPictureByToken(IBinder token, PictureInPictureParams params) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                // A null params becomes an empty set built by PictureInPictureParams.Builder.
                if (params == null)
                    params = new PictureInPictureParams.Builder().build();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    IActivityClientController activityClientController = HostActivityClientController.getInstance().getService();
                    Method enterMethod = IActivityClientController.class.getDeclaredMethod("enterPictureInPictureMode",
                            IBinder.class, PictureInPictureParams.class);
                    return (boolean) enterMethod.invoke(activityClientController, token, params);
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    IActivityTaskManager activityTaskManager = HostActivityTaskManager.getInstance().getService();
                    Method enterMethod = IActivityTaskManager.class.getDeclaredMethod("enterPictureInPictureMode"
                            , IBinder.class, PictureInPictureParams.class);
                    return (boolean) enterMethod.invoke(activityTaskManager, token, params);
                } else {
                    IActivityManager activityManager = HostActivityManager.getInstance().getService();
                    Method enterMethod = IActivityManager.class.getDeclaredMethod("enterPictureInPictureMode",
                            IBinder.class, PictureInPictureParams.class);
                    return (boolean) enterMethod.invoke(activityManager, token, params);
                }
            } catch (Throwable ex) {
                AppLogger.warnThrowable(ex);
            }
        } else {
            AppLogger.warn("not supported picture-in-picture");
        }
        return false;
    }

    /**
     * Pins the activity's task to the screen (lock task mode) or releases it, on the binder each
     * release exposes it on, as for picture-in-picture. Returns false when the call fails.
     */
    public boolean setActivityPinned(IBinder token, boolean pinned) {
        // Picks the method by name; for example, pinned true invokes
        // startLockTaskModeByToken(token) on the chosen binder.
        String name = pinned ? "startLockTaskModeByToken" : "stopLockTaskModeByToken";
        try {
            Object service;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                service = HostActivityClientController.getInstance().getService();
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                service = HostActivityTaskManager.getInstance().getService();
            } else {
                service = getService();
            }
            // getMethod looks up a public method taking one IBinder on the proxy's runtime class;
            // if none exists it throws, which gives false.
            service.getClass().getMethod(name, IBinder.class).invoke(service, token);
            return true;
        } catch (Throwable ex) {
            AppLogger.warnThrowable(ex);
            return false;
        }
    }

    /**
     * Finishes the activity with no result, leaving its task.
     */
    public boolean finishActivity(IBinder token) {
        return finishActivity(token, 0, null, 0);
    }

    /**
     * resultCode and resultData become the result delivered to the activity's caller, and
     * finishTask selects whether its task is finished too. Returns the system's answer, or false
     * if the call throws.
     */
    public boolean finishActivity(IBinder token, int resultCode, Intent resultData, int finishTask) {
        try {
            return this.getService().finishActivity(token, resultCode, resultData, finishTask);
        } catch (Throwable ex) {
            AppLogger.warnThrowable(ex);
        }
        return false;
    }

    /**
     * Finishes the activity and the ones below it in its task that share its affinity, as
     * Activity.finishAffinity does. Depending on release it goes through
     * HostActivityClientController.finishAffinity,
     * HostActivityTaskManager.finishActivityAffinity3, or the activity manager by reflection.
     * Returns false when the call throws.
     */
    public boolean finishActivityAffinity2(IBinder token) {
        try {
            if (AndroidVersionCompat.isAboveAndroid11()) {
                return HostActivityClientController.getInstance().finishAffinity(token);
            } else if (AndroidVersionCompat.isAboveAndroid9()) {
                return HostActivityTaskManager.getInstance().finishActivityAffinity3(token);
            } else {
                return (Boolean) RefHelper.callMethod(this.getService(), "finishActivityAffinity", token);
            }
        } catch (Exception ex) {
            AppLogger.warnThrowable(ex);
        }
        return false;
    }


    /**
     * The message sent by this PendingIntent is sent to the specified {@link UserHandle}.
     */
    public PendingIntent getIntentSenderForIntents(Context context, int requestCode, Intent[] intents,
                                                   int flags, Bundle options, UserHandle user) {
        try {
            String packageName = context.getPackageName();
            // A null array throws here and is logged, giving null; an empty array gives an empty
            // types array that is still sent to the system.
            String[] resolvedTypes = new String[intents.length];
            // Each intent is readied in turn: stream extras moved into clip data, then prepared to
            // leave the process, then its type resolved. resolvedTypes keeps one entry per intent,
            // which may be null.
            for (int i = 0; i < intents.length; i++) {
                if (AndroidVersionCompat.isAboveAndroid10())
                    RefHelper.callMethod(intents[i], "migrateExtraStreamToClipData", context);
                else
                    RefHelper.callMethod(intents[i], "migrateExtraStreamToClipData");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    RefHelper.callMethod(intents[i], "prepareToLeaveProcess", context);
                } else {
                    RefHelper.callMethod(intents[i], "prepareToLeaveProcess");
                }
                resolvedTypes[i] = intents[i].resolveTypeIfNeeded(context.getContentResolver());
            }
            IIntentSender target = null;
            if (AndroidVersionCompat.isAboveAndroid10()) {
                // The user id comes from UserHandle.getIdentifier, and options go to the system as
                // given.
                target = getService().getIntentSenderWithFeature(TYPE_ACTIVITY, packageName, context.getAttributionTag(),
                        null, null, requestCode, intents, resolvedTypes, flags, options, (Integer) RefHelper.callMethod(user, "getIdentifier"));
            } else {
                target = getService().getIntentSender(TYPE_ACTIVITY, packageName,
                        null, null, requestCode, intents, resolvedTypes,
                        flags, options, (Integer) RefHelper.callMethod(user, "getIdentifier"));
            }
            return target != null ?
                    (PendingIntent) RefHelper.newInstance(PendingIntent.class, target) : null;
        } catch (Throwable ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    /**
     * Multi-intent activity PendingIntent for the context's own user with no options.
     */
    public PendingIntent getActivityPendingIntents(Context context, int requestCode, Intent[] intents, int flags) {
        return getActivityPendingIntentsWithBundle(context, requestCode, intents, flags, null);
    }

    /**
     * Finds the context's user, first through Context.getUser and, if that gives null, through
     * UserHandle.of with getUserId. It then delegates to getIntentSenderForIntents. Errors are
     * logged and give null.
     */
    public PendingIntent getActivityPendingIntentsWithBundle(Context context, int requestCode, Intent[] intents, int flags, Bundle options) {
        try {
            UserHandle userHandle = (UserHandle) RefHelper.callMethod(context, "getUser");
            if (userHandle == null) {
                userHandle = (UserHandle) RefHelper.callStaticMethod(UserHandle.class, "of", RefHelper.callMethod(context, "getUserId"));
            }
            return getIntentSenderForIntents(context, requestCode, intents, flags, options, userHandle);
        } catch (Throwable ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    /**
     * Single-intent counterpart of getIntentSenderForIntents. Its type is resolved before the
     * intent is readied, and a null type sends a null types array. Errors are logged and give
     * null.
     */
    public PendingIntent getActivityPendingIntent(Context context, int requestCode,
                                                  Intent intent, int flags,
                                                  Bundle options, UserHandle user) {
        try {
            String packageName = context.getPackageName();
            String resolvedType = intent != null ? intent.resolveTypeIfNeeded(context.getContentResolver()) : null;
            if (AndroidVersionCompat.isAboveAndroid10())
                RefHelper.callMethod(intent, "migrateExtraStreamToClipData", context);
            else
                RefHelper.callMethod(intent, "migrateExtraStreamToClipData");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                RefHelper.callMethod(intent, "prepareToLeaveProcess", context);
            } else {
                RefHelper.callMethod(intent, "prepareToLeaveProcess");
            }
            IIntentSender target = null;
            if (AndroidVersionCompat.isAboveAndroid10()) {
                target = getService().getIntentSenderWithFeature(TYPE_ACTIVITY, packageName, context.getAttributionTag(),
                        null, null, requestCode, new Intent[]{intent},
                        resolvedType != null ? new String[]{resolvedType} : null,
                        flags, options, (Integer) RefHelper.callMethod(user, "getIdentifier"));
            } else {
                target = getService().getIntentSender(TYPE_ACTIVITY, packageName,
                        null, null, requestCode, new Intent[]{intent},
                        resolvedType != null ? new String[]{resolvedType} : null,
                        flags, options, (Integer) RefHelper.callMethod(user, "getIdentifier"));
            }
            return target != null ?
                    (PendingIntent) RefHelper.newInstance(PendingIntent.class, target) : null;
        } catch (Throwable ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    /**
     * Single activity PendingIntent for the context's user with no options.
     */
    public PendingIntent getActivityPendingIntentDefault(Context context, int requestCode, Intent intent, int flags) {
        return getActivityPendingIntentWithBundle(context, requestCode, intent, flags, null);
    }

    /**
     * Same user lookup as getActivityPendingIntentsWithBundle, then getActivityPendingIntent.
     */
    public PendingIntent getActivityPendingIntentWithBundle(Context context, int requestCode, Intent intent, int flags, Bundle options) {
        try {
            UserHandle userHandle = (UserHandle) RefHelper.callMethod(context, "getUser");
            if (userHandle == null) {
                userHandle = (UserHandle) RefHelper.callStaticMethod(UserHandle.class, "of", RefHelper.callMethod(context, "getUserId"));
            }
            return getActivityPendingIntent(context, requestCode, intent, flags, options, userHandle);
        } catch (Throwable ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    /**
     * Lists the tasks the system reports for pkg as ActivityManager.AppTask objects. It calls
     * getAppTasks on the task service that ActivityManager exposes through its hidden
     * getTaskService, which returns binders. Each binder is turned into an IAppTask by the
     * generated stub and wrapped with AppTask's non-public constructor. If the lookup throws or
     * returns null, the list is empty; an entry whose stub class cannot be loaded is skipped after
     * printing its stack trace.
     */
    public java.util.List<ActivityManager.AppTask> getAppTasks(String pkg) {
        List<ActivityManager.AppTask> list = new ArrayList<>();
        ActivityManager manager = (ActivityManager) HostContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<?> infos = null;
        try {
            infos = (List<?>) RefHelper.callMethod(RefHelper.callMethod(manager, "getTaskService"),
                    "getAppTasks", pkg);
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
        if (infos == null) {
            return list;
        }
        Object token;
        for (int i = 0, count = infos.size(); i < count; i++) {
            try {
                token = infos.get(i);
                list.add((ActivityManager.AppTask) RefHelper.newInstance(ActivityManager.AppTask.class,
                        RefHelper.callStaticMethod(Class.forName("android.app.IAppTask$Stub"), "asInterface"
                                , token)));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Broadcast PendingIntent for one intent on behalf of the given user. The type is resolved
     * before the try, so a null intent throws to the caller instead of giving null. No
     * stream-to-clip-data step is done here.
     */
    public PendingIntent getBroadcastPendingIntent(Context context, int requestCode,
                                                   Intent intent, int flags,
                                                   UserHandle user) {
        String packageName = context.getPackageName();
        String resolvedType = intent.resolveTypeIfNeeded(context.getContentResolver());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                RefHelper.callMethod(intent, "prepareToLeaveProcess", context);
            } else {
                RefHelper.callMethod(intent, "prepareToLeaveProcess");
            }
            IIntentSender target = null;
            if (AndroidVersionCompat.isAboveAndroid10()) {
                target = getService().getIntentSenderWithFeature(TYPE_BROADCAST, packageName, context.getAttributionTag(),
                        null, null, requestCode, new Intent[]{intent},
                        resolvedType != null ? new String[]{resolvedType} : null,
                        flags, null, (Integer) RefHelper.callMethod(user, "getIdentifier"));
            } else {
                target = getService().getIntentSender(TYPE_BROADCAST, packageName,
                        null, null, requestCode, new Intent[]{intent},
                        resolvedType != null ? new String[]{resolvedType} : null,
                        flags, null, (Integer) RefHelper.callMethod(user, "getIdentifier"));
            }
            return target != null ?
                    (PendingIntent) RefHelper.newInstance(PendingIntent.class, target) : null;
        } catch (Throwable ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    /**
     * Uses the calling process's user handle rather than a user taken from the context.
     */
    public PendingIntent getBroadcastPendingIntentDefault(Context context, int requestCode, Intent intent, int flags) {
        return getBroadcastPendingIntent(context, requestCode, intent, flags, android.os.Process.myUserHandle());
    }

    /**
     * Asks the system for the holder of the named provider for the given user; stable selects a
     * stable rather than an unstable reference. When AndroidVersionCompat.isAboveAndroid9 holds,
     * the signature with callingPackage is called directly. Otherwise callingPackage is dropped
     * and the older form is called by reflection. Errors are logged and give null.
     */
    public  final ContentProviderHolder getContentProvider2(IApplicationThread caller,
                                                                     String callingPackage, String name, int userId, boolean stable) {
        try {
            ContentProviderHolder providerHolder = null;
            if (AndroidVersionCompat.isAboveAndroid9())
                providerHolder = getService().getContentProvider(caller, callingPackage, name, userId, stable);
            else
                providerHolder = (ContentProviderHolder) RefHelper.callMethod(getService(), "getContentProvider", caller, name, userId, stable);
            return providerHolder;
        } catch (Throwable ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    /**
     * Builds a sender of kind TYPE_FOREGROUND_SERVICE through buildPendingIntent.
     */
    public PendingIntent getServicePendingIntent(Context context, int requestCode, Intent intent, int flags) {
        return buildPendingIntent(context, requestCode, intent, flags, TYPE_FOREGROUND_SERVICE);
    }

    /**
     * Uses the same parent walk as setRequestedOrientation2, except that a child asks its parent's
     * public getRequestedOrientation instead of recursing. A null reply from the system fails on
     * unboxing. On that or any other failure, the error is logged and the activity's own
     * getRequestedOrientation is returned.
     */
    public int getRequestedOrientation2(Activity activity) {
        int orientation = -1;
        try {
            Object mParent = RefHelper.getObjectField(activity, "mParent"),
                    token = RefHelper.getObjectField(activity, "mToken");
            if (mParent == null) {
                orientation = (Integer) RefHelper.callMethod(getService(), "getRequestedOrientation", token);
            } else {
                orientation = ((Activity) mParent).getRequestedOrientation();
            }
        } catch (Throwable ex) {
            AppLogger.errorThrowable(ex);
            orientation = activity.getRequestedOrientation();
        }
        return orientation;
    }

    /**
     * A RemoteException gives an empty list without logging, while other exceptions reach the
     * caller.
     */
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses2() {
        try {
            return ((IActivityManager) getService()).getRunningAppProcesses();
        } catch (RemoteException ex) {
        }
        return new ArrayList<>();
    }

    /**
     * Builds a TYPE_BROADCAST sender through buildPendingIntent, which takes the user from the
     * context, unlike getBroadcastPendingIntent, which is given one.
     */
    public PendingIntent getReceiverPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        return buildPendingIntent(context, requestCode, intent, flags, TYPE_BROADCAST);
    }
}
