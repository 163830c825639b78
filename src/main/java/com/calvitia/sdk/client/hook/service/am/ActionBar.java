/*
 * Wraps the main-thread Handler callback of ActivityThread, so that launch, new-intent, result,
 * crash and package-broadcast messages pass through here first, then go to the chained callback
 * and then to the handler itself. handleMessage picks a branch by comparing msg.what with message
 * codes read once from ActivityThread.H in the static initializer. When a branch reports false,
 * handleMessage consumes the message. Launch handling unwraps the target Intent and ActivityInfo
 * through Application, rewrites the launch record or item, and then lets the launch go on,
 * re-queues it after binding the process, or finishes it. Results go to the
 * ActivityCallbackDelegate, and configuration changes end in either a relaunch or an in-place
 * update. Field names, extras keys and log text come from decodeString, which needs
 * initDecodeTables to have filled decodeTable first.
 */
package com.calvitia.sdk.client.hook.service.am;

import android.app.Activity;
import android.app.ResultInfo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.application.ActivityCallbackDelegate;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.client.hook.service.app.InstrumentationLiteApp;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostActivityManager;
import com.calvitia.sdk.event.EventDispatcher;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.app.Ref_Activity;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityClient;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityManagerNative;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityThread;
import com.calvitia.sdk.reflect.android.app.Ref_ClientTransactionHandler;
import com.calvitia.sdk.reflect.android.app.Ref_IActivityManager;
import com.calvitia.sdk.reflect.android.app.servertransaction.Ref_ActivityConfigurationChangeItem;
import com.calvitia.sdk.reflect.android.app.servertransaction.Ref_ActivityResultItem;
import com.calvitia.sdk.reflect.android.app.servertransaction.Ref_ClientTransaction;
import com.calvitia.sdk.reflect.android.app.servertransaction.Ref_LaunchActivityItem;
import com.calvitia.sdk.reflect.android.app.servertransaction.Ref_NewIntentItem;
import com.calvitia.sdk.reflect.android.app.servertransaction.Ref_TopResumedActivityChangeItem;
import com.calvitia.sdk.reflect.com.android.internal.content.Ref_ReferrerIntent;
import com.calvitia.sdk.u406u4c0u4cf.Configuration;
import com.calvitia.sdk.u406u4c0u4cf.IntentFilter;
import com.calvitia.sdk.u406u4c0u4cf.TaskStackBuilder;
import com.calvitia.sdk.u406u4c0u4cf.PermissionServiceClient;
import com.calvitia.sdk.u406u4c0u4cf.WindowInsets;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.ComponentUtils;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements Handler.Callback, so returning true from handleMessage stops Handler.dispatchMessage
 * from running the handler's own handleMessage, and returning false lets it run.
 */
public class ActionBar implements Handler.Callback {
    /**
     * Filled once by initDecodeTables and read by every decodeString call; each decoded string is
     * a slice of it.
     */
    public static char[] decodeTable;
    /**
     * Multiplier that decodeString mixes into each character, scaled by the character's index.
     */
    public static long decodeKey;
    /**
     * Extras key under which dispatchPermissionResult reads and writes the int array of grant
     * results.
     */
    public static final String extraKeyA;
    /**
     * Extras key under which dispatchPermissionResult reads and writes the String array of
     * permission names.
     */
    public static final String extraKeyB;
    private static final int crashWhat;
    private static final int broadcastWhat;
    /**
     * ResultInfo.mResultWho values that start with this prefix are routed as permission results
     * rather than activity results.
     */
    private static String resultWhoPrefix;
    private static final int launchWhat;
    private static final int executeWhat;
    private static final int newIntentWhat;
    /**
     * Stays -1 unless the static initializer finds the field below API 28; a lookup failure is
     * logged and leaves -1.
     */
    private static int resultsWhat = -1;
    /**
     * Next callback in the chain; handleMessage forwards to it after its own processing, and when
     * it is null handleMessage returns false.
     */
    private Handler.Callback callback;
    /**
     * Re-entrancy guard. handleMessage sets it on entry and clears it on every exit path,
     * including a thrown Throwable.
     */
    private boolean handling = false;

    static {
        // Must run before the decodeString calls below, because decodeString indexes decodeTable.
        initDecodeTables();
        Object[] holder = new Object[1];
        decodeString(ExpandableListView.getPackedPositionType(0L) + 52,
                (char) (32517 - Long.signum(ViewConfiguration.getZoomControlsTimeout())),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 106, holder);
        // Each decoded string is interned and kept, so later extras lookups compare against a
        // single instance.
        extraKeyA = ((String) holder[0]).intern();
        decodeString(50 - View.combineMeasuredStates(0, 0),
                (char) (10867 - Long.signum(SystemClock.uptimeMillis())),
                56 - TextUtils.getTrimmedLength(""), holder);
        extraKeyB = ((String) holder[0]).intern();
        // Message codes are read reflectively from ActivityThread.H so they match the running
        // platform.
        crashWhat = Ref_ActivityThread.H.SCHEDULE_CRASH.get();
        broadcastWhat = Ref_ActivityThread.H.DISPATCH_PACKAGE_BROADCAST.get();
        decodeString(28 - TextUtils.indexOf("", "", 0, 0), (char) (TextUtils.indexOf("", "", 0, 0) + 48022),
                904 - View.MeasureSpec.getSize(0), holder);
        resultWhoPrefix = ((String) holder[0]).intern();
        // From API 28 (P) launches and new intents arrive inside EXECUTE_TRANSACTION, so the older
        // codes are set to -1 and only executeWhat is used. Below 28 the reverse holds.
        launchWhat = AndroidVersionCompat.isAtLeastP() ? -1 : Ref_ActivityThread.H.LAUNCH_ACTIVITY.get();
        executeWhat = AndroidVersionCompat.isAtLeastP() ? Ref_ActivityThread.H.EXECUTE_TRANSACTION.get() : -1;
        newIntentWhat = AndroidVersionCompat.isAtLeastP() ? -1 : Ref_ActivityThread.H.NEW_INTENT.get();
        try {
            // Below API 28 the results message code comes from a static int field of a class whose
            // name is also decoded.
            if (!AndroidVersionCompat.isAtLeastP()) {
                decodeString(29 - Long.signum(SystemClock.elapsedRealtimeNanos()),
                        (char) (View.combineMeasuredStates(0, 0) + 3452),
                        931 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)), holder);
                Class<?> handlerClass = Class.forName(((String) holder[0]).intern());
                float minVolume = AudioTrack.getMinVolume();
                decodeString((ViewConfiguration.getPressedStateDuration() >> 16) + 11,
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        960 - (ViewConfiguration.getKeyRepeatDelay() >> 16), holder);
                resultsWhat = RefHelper.getStaticIntField(handlerClass, ((String) holder[0]).intern());
            }
        } catch (Throwable th) {
            // A failure here leaves resultsWhat at -1 and does not abort class initialisation.
            AppLogger.warnThrowable(th);
        }
    }

    /**
     * The wrapped callback usually comes from the handler being hooked. It can be replaced later
     * through setCallback.
     */
    public ActionBar(Handler.Callback callback) {
        this.callback = callback;
    }

    // Decodes an obfuscated string from the table into holder[0].
    private static void decodeString(int length, char cryptKey, int tableOffset, Object[] holder) {
        // Held because the loop index lives in the shared static TaskStackBuilder.decodeIndex; two
        // threads decoding at once would corrupt each other's index.
        synchronized (TaskStackBuilder.decodeLock) {
            char[] dest = new char[length];
            for (TaskStackBuilder.decodeIndex = 0; TaskStackBuilder.decodeIndex < length; TaskStackBuilder.decodeIndex++) {
                // Character i is decodeTable[tableOffset + i] XOR (i * decodeKey, truncated to its
                // low 16 bits) XOR cryptKey. At i = 0 the product is zero, so the first character
                // is just decodeTable[tableOffset] ^ cryptKey. tableOffset + length must not go
                // past the table's 984 entries.
                dest[TaskStackBuilder.decodeIndex] = (char) ((int) (decodeTable[tableOffset + TaskStackBuilder.decodeIndex] ^ (((long) TaskStackBuilder.decodeIndex) * decodeKey)) ^ cryptKey);
            }
            // The result is returned through holder[0], so callers reuse one holder array across
            // several decodes.
            holder[0] = new String(dest);
        }
    }

    /**
     * Finds the activity token of a ClientTransaction. When the platform's ClientTransaction has
     * an mActivityToken field it reads that. Otherwise it reads a decoded field from the lifecycle
     * state request. Any failure is logged and gives null.
     */
    private static IBinder getActivityToken(Object transaction) {
        IBinder token = null;
        try {
            if (Ref_ClientTransaction.mActivityToken != null) {
                token = Ref_ClientTransaction.mActivityToken.get(transaction);
            } else {
                Object request = Ref_ClientTransaction.mLifecycleStateRequest.get(transaction);
                // With no lifecycle request and no token field, the token stays null. Callers then
                // pass null to getActivityClient and to launchActivity.
                if (request != null) {
                    Object[] holder = new Object[1];
                    decodeString(14 - (ViewConfiguration.getScrollBarSize() >> 8), (char) ExpandableListView.getPackedPositionGroup(0L), View.getDefaultSize(0, 0) + 890, holder);
                    token = (IBinder) RefHelper.getObjectField(request, ((String) holder[0]).intern());
                }
            }
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return token;
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    public Handler.Callback getCallback() {
        return this.callback;
    }

    // Legacy targets (below API 13) implicitly handle screen size changes.
    private int filterConfigChanges(int configChanges) {
        int mask = configChanges;
        // Reads the host application's target SDK, not that of the activity being configured.
        if (HostContext.getApplicationContext().getApplicationInfo().targetSdkVersion < 13) {
            mask = mask | 2048 | 1024;
        }
        return mask;
    }

    /**
     * Handles the pre-API-28 results message. It reads the activity token from msg.obj through a
     * decoded field name, looks up the ActivityClientRecord in the main thread's mActivities map,
     * and passes the decoded results list to deliverActivityResults.
     */
    private void dispatchResultsMessage(Message recv) {
        try {
            Object[] holder = new Object[1];
            decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 5, (char) (TextUtils.lastIndexOf("", '0', 0) + 1), ViewConfiguration.getTapTimeout() >> 16, holder);
            IBinder token = (IBinder) RefHelper.getObjectField(recv.obj, ((String) holder[0]).intern());
            Object activityRecord = Ref_ActivityThread.mActivities.get(HostContext.getMainThread()).get(token);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            decodeString(6 - TextUtils.lastIndexOf("", '0', 0), (char) (55712 - Gravity.getAbsoluteGravity(0, 0)), 6 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), holder);
            deliverActivityResults(activityRecord, (List) RefHelper.getObjectField(recv.obj, ((String) holder[0]).intern()));
        } catch (Throwable th) {
            AppLogger.warnThrowable(th);
        }
    }

    /**
     * Returns true to let the launch go on to the chained callback and ActivityThread, or false to
     * make handleMessage consume the message. From API 28 the second argument is a
     * LaunchActivityItem and message.obj is the transaction; below 28 it is the
     * ActivityClientRecord itself.
     */
    private boolean launchActivity(Message message, Object launchActivityItem) {
        Intent intent;
        if (AndroidVersionCompat.isAtLeastP()) {
            intent = Ref_LaunchActivityItem.mIntent.get(launchActivityItem);
        } else {
            intent = Ref_ActivityThread.ActivityClientRecord.intent.get(launchActivityItem);
        }
        // Application unwraps the intent the host received into the target intent, ActivityInfo
        // and token. A null intent or null info means there is nothing to redirect, so the launch
        // proceeds unchanged.
        com.calvitia.sdk.server.virtualservice.am.Application application = new com.calvitia.sdk.server.virtualservice.am.Application(intent);
        Intent launchIntent = application.intent;
        if (launchIntent == null) {
            return true;
        }
        IBinder token = AndroidVersionCompat.isAtLeastP() ? getActivityToken(message.obj) : Ref_ActivityThread.ActivityClientRecord.token.get(launchActivityItem);
        ActivityInfo activityInfo = application.activityInfo;
        if (activityInfo == null) {
            return true;
        }
        // The client process is not initialised yet. If the package is installed and bindProcess2
        // succeeds, a copy of the message is put at the front of the queue and the original is
        // consumed, so the launch is replayed once binding has happened.
        if (!VirtualClient.getInst().hasInit()) {
            String pkg = activityInfo.packageName;
            // An uninstalled package lets the original launch run unchanged instead of finishing
            // it.
            if (!PackageManagerClient.getInstance().isPackageInstalled2(pkg)) {
                return true;
            }
            boolean bind = WindowInsets.getInstance().bindProcess2(activityInfo.packageName, activityInfo.processName);
            if (bind) {
                ((Handler) Ref_ActivityThread.mH.get(HostContext.getMainThread())).sendMessageAtFrontOfQueue(Message.obtain(message));
                return false;
            }
            return finishActivityLater(token, activityInfo);
        } else if (TextUtils.equals(activityInfo.processName, VirtualClient.getInst().getVirtualClientProcessName())) {
            VirtualClient.getInst().bindApplication(activityInfo.packageName, activityInfo.processName);
            Object activityManager = Ref_ActivityManagerNative.getDefault.invoke();
            // The task id is asked of the system activity manager with the host token, then
            // reported together with the unwrapped token so both records can be paired.
            int taskId = Ref_IActivityManager.getTaskForActivity.invoke(activityManager, token, false).intValue();
            WindowInsets.getInstance().activityCreated2(application.token, token, taskId);
            // Extras are restored with the target app's class loader, so its Parcelable extras can
            // be unmarshalled.
            ComponentUtils.restoreFillInExtras(launchIntent, VirtualClient.getInst().getClassLoader(activityInfo.applicationInfo));
            if (AndroidVersionCompat.isAtLeastP()) {
                // From API 31 (S) ActivityThread already holds a launching record for this token.
                // Its intent, info and LoadedApk are swapped so the activity is built from the
                // target package.
                if (AndroidVersionCompat.isAtLeastS()) {
                    if (Ref_ActivityThread.getLaunchingActivity != null) {
                        Object r = Ref_ActivityThread.getLaunchingActivity.invoke(HostContext.getMainThread(), token);
                        if (r != null) {
                            Object compatInfo = Ref_ActivityThread.ActivityClientRecord.compatInfo.get(r);
                            android.app.LoadedApk loadedApk = Ref_ActivityThread.getPackageInfoNoCheck.invoke(HostContext.getMainThread(), activityInfo.applicationInfo, compatInfo);
                            Ref_ActivityThread.ActivityClientRecord.intent.set(r, launchIntent);
                            Ref_ActivityThread.ActivityClientRecord.activityInfo.set(r, activityInfo);
                            Ref_ActivityThread.ActivityClientRecord.packageInfo.set(r, loadedApk);
                        }
                    }
                }
                if (AndroidVersionCompat.isAtLeastS()) {
                    // Only when the item carries an activity client controller is the
                    // ActivityClient singleton pointed at Configuration.binderStub.
                    if (Ref_LaunchActivityItem.mActivityClientController != null && Ref_LaunchActivityItem.mActivityClientController.get(launchActivityItem) != null) {
                        Ref_ActivityClient.ActivityClientControllerSingleton.mKnownInstance.set(Ref_ActivityClient.INTERFACE_SINGLETON.get(), Configuration.binderStub);
                    }
                }
                Bundle state = Ref_LaunchActivityItem.mState.get(launchActivityItem);
                if (state != null) {
                    // Saved state is unparcelled later with this class loader, so classes of the
                    // target app can be found.
                    state.setClassLoader(VirtualClient.getInst().getClassLoader());
                }
                Ref_LaunchActivityItem.mIntent.set(launchActivityItem, launchIntent);
                Ref_LaunchActivityItem.mInfo.set(launchActivityItem, activityInfo);
            } else {
                Ref_ActivityThread.ActivityClientRecord.intent.set(launchActivityItem, launchIntent);
                Ref_ActivityThread.ActivityClientRecord.activityInfo.set(launchActivityItem, activityInfo);
            }
            return true;
        } else {
            return finishActivityLater(token, activityInfo);
        }
    }

    /**
     * Starts the package's launch intent through routeIntent, then deals with the host launch.
     * From API 31 it clears saved and persistent state on the launching record and returns true,
     * so the launch proceeds without old state. Below 31 it posts finishActivityAffinity2 and
     * returns false, which consumes the launch message.
     */
    private boolean finishActivityLater(IBinder token, ActivityInfo activityInfo) {
        Intent intent = PackageManagerClient.getInstance().getLaunchIntent(activityInfo.packageName);
        WindowInsets.getInstance().routeIntent(intent);
        if (AndroidVersionCompat.isAtLeastS()) {
            try {
                // If the record lookup throws, including for a null record, the error is only
                // logged and true is still returned.
                Object r = Ref_ActivityThread.getLaunchingActivity.invoke(HostContext.getMainThread(), token);
                Ref_ActivityThread.ActivityClientRecord.state.set(r, null);
                Ref_ActivityThread.ActivityClientRecord.persistentState.set(r, null);
            } catch (Throwable e) {
                AppLogger.warnThrowable(e);
            }
        } else {
            ((Handler) Ref_ActivityThread.mH.get(HostContext.getMainThread())).post(new Runnable() {
                @Override
                public void run() {
                    HostActivityManager.getInstance().finishActivityAffinity2(token);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Returns false only after scheduling a relaunch, which makes handleMessage consume the
     * transaction. The third argument is the ActivityClientRecord that handleLaunchTransaction
     * found for the token.
     */
    private boolean handleConfigChange(IBinder token, Object transaction, Object freshActivityItem) {
        Activity activity = WindowInsets.getInstance().getActivityByToken(token);
        android.content.res.Configuration applyConfig = Ref_ActivityConfigurationChangeItem.mConfiguration.get(transaction);
        // Configurations last applied per activity are cached under activity.toString(). On the
        // first change for an activity, its current configuration is used instead.
        android.content.res.Configuration cachedConfig = InstrumentationLiteApp.configurationMap.get(activity.toString());
        if (cachedConfig == null) {
            cachedConfig = getActivityConfiguration(activity);
        }
        // A copy of the previous configuration, taken before the cache is overwritten below, so it
        // can be written back after an in-place update.
        android.content.res.Configuration previousConfig = new android.content.res.Configuration(cachedConfig);
        // Bit mask of the configuration aspects that differ between the cached and the incoming
        // configuration.
        int changes = TaskDescription.computeConfigChanges(cachedConfig, applyConfig, token, activity);
        int configChanges = filterConfigChanges(Ref_Activity.mActivityInfo.get(activity).configChanges);
        boolean handled = true;
        ActivityCallbackDelegate delegate = IntentFilter.getInstance().getActivityCallbackDelegate();
        if (delegate != null) {
            // A delegate returning true from onConfigurationChanged claims the change. Then no
            // relaunch happens whatever the mask says.
            handled = !delegate.onConfigurationChanged(activity, applyConfig);
        }
        // The cache is updated before the decision, so the next change is compared against this
        // incoming configuration even when a relaunch follows.
        InstrumentationLiteApp.configurationMap.put(activity.toString(), new android.content.res.Configuration(applyConfig));
        Object[] holder = new Object[1];
        float maxVolume = AudioTrack.getMaxVolume();
        decodeString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 42, (char) (56843 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), KeyEvent.keyCodeFromString("") + 244, holder);
        String logTag = ((String) holder[0]).intern();
        decodeString(TextUtils.getCapsMode("", 0, 0) + 23, (char) View.MeasureSpec.getMode(0), TextUtils.lastIndexOf("", '0', 0, 0) + 288, holder);
        AppLogger.debug(logTag + changes + ((String) holder[0]).intern() + configChanges);
        // Relaunch needs change bits the activity does not declare. Example: changes 0x480 with
        // configChanges 0x80 leaves 0x400, so a relaunch; changes 0x80 with the same configChanges
        // leaves 0, so no relaunch. Activities whose class name matches one of three decoded names
        // are also excluded.
        if (handled && ((~configChanges) & changes) != 0 && activity.getComponentName() != null) {
            String activityName = activity.getComponentName().getClassName();
            decodeString(Long.signum(SystemClock.elapsedRealtimeNanos()) + 48, (char) (2243 - TextUtils.indexOf("", '0', 0)), TextUtils.indexOf("", "", 0) + 310, holder);
            if (!activityName.equals(((String) holder[0]).intern())) {
                String activityName2 = activity.getComponentName().getClassName();
                decodeString((ViewConfiguration.getPressedStateDuration() >> 16) + 41, (char) View.resolveSizeAndState(0, 0, 0), View.combineMeasuredStates(0, 0) + 359, holder);
                if (!activityName2.equals(((String) holder[0]).intern())) {
                    String activityName3 = activity.getComponentName().getClassName();
                    float complexToFloat = TypedValue.complexToFloat(0);
                    decodeString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 70, (char) (Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 1), 400 - (ViewConfiguration.getScrollBarSize() >> 8), holder);
                    if (!activityName3.equals(((String) holder[0]).intern())) {
                        decodeString(Drawable.resolveOpacity(0, 0) + 78, (char) (ViewConfiguration.getJumpTapTimeout() >> 16), ExpandableListView.getPackedPositionType(0L) + 470, holder);
                        AppLogger.debug(((String) holder[0]).intern(), new Object[0]);
                        // The record must carry the new configuration before the relaunch is
                        // scheduled, or the relaunched activity would be created with the old one.
                        replaceActivityConfiguration(transaction, freshActivityItem);
                        Ref_ActivityThread.scheduleRelaunchActivity.invoke(HostContext.getMainThread(), token);
                        return false;
                    }
                }
            }
        }
        decodeString(Color.red(0) + 94, (char) (49611 - (ViewConfiguration.getEdgeSlop() >> 16)), (ViewConfiguration.getTapTimeout() >> 16) + 548, holder);
        AppLogger.debug(((String) holder[0]).intern(), new Object[0]);
        try {
            // For an in-place change, the activity's configuration is compared with the incoming
            // one through a reflectively called Configuration method that returns an int.
            android.content.res.Configuration config = getActivityConfiguration(activity);
            decodeString(TextUtils.indexOf("", "") + 14, (char) (21566 - View.MeasureSpec.makeMeasureSpec(0, 0)), 641 - TextUtils.lastIndexOf("", '0', 0), holder);
            if (((Integer) RefHelper.invokeNonStaticMethod(config, new Class[]{android.content.res.Configuration.class},
                    ((String) holder[0]).intern(), new Object[]{applyConfig})).intValue() == 0) {
                decodeString((KeyEvent.getMaxKeyCode() >> 16) + 14, (char) (44984 - Gravity.getAbsoluteGravity(0, 0)), 656 - (ViewConfiguration.getScrollBarSize() >> 8), holder);
                // When that method returns 0, a Configuration field declared on Activity is set
                // back to the copy saved before the cache update.
                Field activityConfig = Ref_Activity.TYPE.getDeclaredField(((String) holder[0]).intern());
                activityConfig.setAccessible(true);
                activityConfig.set(activity, previousConfig);
            }
        } catch (Exception ex) {
            decodeString(36 - Color.green(0), (char) TextUtils.indexOf("", "", 0), 670 - (android.os.Process.myTid() >> 22), holder);
            // Reflection failures here are logged at debug level, and the change still goes on to
            // the framework.
            AppLogger.debug(((String) holder[0]).intern(), ex);
        }
        return true;
    }

    /**
     * Reads permission names and grant results from the result Intent and reports them to
     * PermissionServiceClient. When a legacy storage fix is needed, it rebuilds both arrays from
     * buildResultMap and writes them into the original ResultInfo data, so the framework's own
     * delivery sees the rebuilt arrays. The delegate gets the same arrays.
     */
    private void dispatchPermissionResult(Activity activity, ResultInfo result, Intent intentResult, ActivityCallbackDelegate activityCallbackDelegate) {
        if (intentResult == null) {
            return;
        }
        String[] permissions = intentResult.getStringArrayExtra(ActionBar.extraKeyB);
        int[] results = intentResult.getIntArrayExtra(ActionBar.extraKeyA);
        PermissionServiceClient.getInstance().notifyPermissionsResult(permissions, results);
        if (PermissionServiceClient.getInstance().needsLegacyStorageFix()) {
            Map fixedPermissions = PermissionServiceClient.getInstance().buildResultMap(permissions, results);
            // Both arrays come from one map, so names and results stay index-aligned. Their order
            // follows the map's iteration order.
            permissions = (String[]) fixedPermissions.keySet().toArray(new String[0]);
            results = ArrayUtils.toIntArray(fixedPermissions.values());
            result.mData.putExtra(ActionBar.extraKeyB, permissions);
            result.mData.putExtra(ActionBar.extraKeyA, results);
        }
        if (activityCallbackDelegate != null) {
            activityCallbackDelegate.onRequestPermissionsResult(activity, permissions, results);
        }
    }

    /**
     * Results with no resultWho go to the delegate as ordinary activity results. Those whose
     * resultWho starts with resultWhoPrefix are handled as permission results. Any other resultWho
     * is left alone. A copy of mData carries this client's class loader, so the original Intent
     * keeps its own.
     */
    private void dispatchResult(Activity activity, ResultInfo result, ActivityCallbackDelegate delegate) {
        Intent resultData = null;
        if (result.mData != null) {
            resultData = new Intent(result.mData);
            resultData.setExtrasClassLoader(VirtualClient.getInst().getClassLoader());
        }
        if (result.mResultWho == null) {
            if (delegate != null) {
                delegate.onActivityResult(activity, result.mRequestCode, result.mResultCode, resultData);
            }
        } else if (result.mResultWho.startsWith(ActionBar.resultWhoPrefix)) {
            dispatchPermissionResult(activity, result, resultData, delegate);
        }
    }

    /**
     * Does nothing for a null or empty list or before the client is initialised. The Activity is
     * taken from the record through a decoded field name. The delegate is fetched again for each
     * non-null result, so a delegate changed during delivery applies to the remaining results.
     */
    private void deliverActivityResults(Object activityRecord, List<ResultInfo> results) {
        if (results != null && results.size() != 0 && VirtualClient.getInst().hasInit()) {
            Object[] holder = new Object[1];
            decodeString(8 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (64856 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), View.combineMeasuredStates(0, 0) + 12, holder);
            Activity activity = (Activity) RefHelper.getObjectField(activityRecord, ((String) holder[0]).intern());
            for (int i = 0; i < results.size(); i++) {
                ResultInfo result = results.get(i);
                if (result != null) {
                    ActivityCallbackDelegate delegate = IntentFilter.getInstance().getActivityCallbackDelegate();
                    dispatchResult(activity, result, delegate);
                }
            }
            float scrollFriction = ViewConfiguration.getScrollFriction();
            decodeString(27 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), 20 - Color.green(0), holder);
            String logTag = ((String) holder[0]).intern();
            String activityText = String.valueOf(activity);
            float scrollFriction1 = ViewConfiguration.getScrollFriction();
            decodeString(KeyEvent.keyCodeFromString("") + 9, (char) (1 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1)), View.resolveSize(0, 0) + 47, holder);
            AppLogger.debug(logTag + activityText + ((String) holder[0]).intern() + results);
        }
    }

    /**
     * Returns true, consuming the broadcast, only when every listed package was this client's own
     * package. With arg1 other than 0 or no package array, the message passes through untouched.
     * Otherwise the array is replaced by the filtered copy and false lets the broadcast go on.
     */
    private boolean filterPackageList(Message msg) {
        try {
            int uid = msg.arg1;
            String[] packages = (String[]) msg.obj;
            if (uid != 0 || packages == null) {
                return false;
            }
            List<String> validPackages = new ArrayList<>();
            for (int i = 0; i < packages.length; i++) {
                String pkg = packages[i];
                // Drop the virtual client's own package from the broadcast
                if (!VirtualClient.getInst().hasInit() || !VirtualClient.getInst().getVirtualClientPkgName().equals(pkg)) {
                    validPackages.add(pkg);
                }
            }
            // An empty array here also covers an empty input array, which is consumed the same
            // way.
            if (validPackages.isEmpty()) {
                return true;
            }
            msg.obj = validPackages.toArray(new String[0]);
        } catch (Throwable e) {
            AppLogger.warnThrowable(e);
        }
        return false;
    }

    /**
     * Handles API 28+ EXECUTE_TRANSACTION messages, inspecting only the first callback item. A
     * missing activity record marks a launch, and only then is a LaunchActivityItem sent to
     * launchActivity. With a record, new-intent, result, top-resumed and configuration items are
     * routed by exact class match.
     */
    private boolean handleLaunchTransaction(Message message) {
        Object transactionObj = message.obj;
        IBinder token = getActivityToken(transactionObj);
        Object clientTransactionHandler = Ref_ClientTransactionHandler.getActivityClient.invoke(HostContext.getMainThread(), token);
        List<?> callbacks = Ref_ClientTransaction.mActivityCallbacks.get(transactionObj);
        if (callbacks == null) {
            return true;
        }
        if (callbacks.isEmpty()) {
            return true;
        }
        Object transactionItem = callbacks.get(0);
        if (transactionItem == null) {
            return true;
        }
        Class<?> itemClass = transactionItem.getClass();
        if (clientTransactionHandler == null) {
            if (Ref_LaunchActivityItem.TYPE == itemClass) {
                return launchActivity(message, transactionItem);
            }
        } else if (Ref_NewIntentItem.TYPE == itemClass) {
            return handleNewIntent(message, transactionItem);
        } else if (Ref_ActivityResultItem.TYPE == itemClass) {
            try {
                Object[] holder = new Object[1];
                float scrollFriction = ViewConfiguration.getScrollFriction();
                float complexToFloat = TypedValue.complexToFloat(0);
                decodeString(16 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), 158 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)), holder);
                // Here the handler's record is the ActivityClientRecord for the token, so
                // deliverActivityResults can read its Activity.
                deliverActivityResults(clientTransactionHandler, (List) RefHelper.getObjectField(transactionItem, ((String) holder[0]).intern()));
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
            }
        } else {
            if (Ref_TopResumedActivityChangeItem.TYPE != null && Ref_TopResumedActivityChangeItem.TYPE == itemClass) {
                try {
                    // When the requested top state differs from the record's current state, the
                    // transaction goes on normally. When the read values match, or the read
                    // throws, the item is logged and false consumes the transaction.
                    if (Ref_TopResumedActivityChangeItem.mOnTop.get(transactionItem) != Ref_ActivityThread.ActivityClientRecord.isTopResumedActivity.get(clientTransactionHandler)) {
                        return true;
                    }
                    Object[] holder = new Object[1];
                    decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 71, (char) (1 - Long.signum(ViewConfiguration.getZoomControlsTimeout())), 173 - (ViewConfiguration.getWindowTouchSlop() >> 8), holder);
                    AppLogger.error(((String) holder[0]).intern() + String.valueOf(Ref_TopResumedActivityChangeItem.mOnTop.get(transactionItem)));
                } catch (Throwable th) {
                    // ignored
                }
                return false;
            }
            if (Ref_ActivityConfigurationChangeItem.TYPE != null && Ref_ActivityConfigurationChangeItem.TYPE == itemClass) {
                return handleConfigChange(token, transactionItem, clientTransactionHandler);
            }
        }
        return true;
    }

    /**
     * From API 28 the intents come from a NewIntentItem, below 28 from the NewIntentData in
     * msg.obj. Each one is unwrapped through Application and rebuilt as a ReferrerIntent with the
     * original referrer, and the list is then replaced in place so the framework delivers the
     * unwrapped intents. Always returns true.
     */
    private boolean handleNewIntent(Message message, Object transactionObj) {
        List intentList = null;
        try {
            if (AndroidVersionCompat.isAtLeastP()) {
                intentList = Ref_NewIntentItem.mIntents.get(transactionObj);
            } else {
                intentList = (List) Ref_ActivityThread.NewIntentData.mIntents.get(transactionObj);
            }
        } catch (Throwable th) {
            AppLogger.warnThrowable(th);
        }
        if (intentList != null && intentList.size() != 0) {
            try {
                Intent intent = (Intent) intentList.get(0);
                Object[] holder = new Object[1];
                float maxVolume = AudioTrack.getMaxVolume();
                float length = PointF.length(0.0F, 0.0F);
                decodeString(9 - TextUtils.getOffsetAfter("", 0), (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1), 840 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), holder);
                String logTag = ((String) holder[0]).intern();
                decodeString(View.MeasureSpec.getSize(0) + 6, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), 849 - Color.blue(0), holder);
                String logTag2 = ((String) holder[0]).intern();
                int flags = intent.getFlags();
                decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10, (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 6105), 855 - View.resolveSize(0, 0), holder);
                EventDispatcher.dispatchWarning(logTag, logTag2 + flags + ((String) holder[0]).intern() + intent, null);
                List<Intent> processedIntents = new ArrayList<>();
                for (Object intentObj : intentList) {
                    Intent intent2 = (Intent) intentObj;
                    Intent db = new com.calvitia.sdk.server.virtualservice.am.Application(intent2).intent;
                    // If any intent cannot be unwrapped, the list is left untouched and
                    // already-converted entries are discarded.
                    if (db == null) {
                        decodeString((ViewConfiguration.getTapTimeout() >> 16) + 9, (char) View.MeasureSpec.makeMeasureSpec(0, 0), 840 - (ViewConfiguration.getPressedStateDuration() >> 16), holder);
                        String logTag3 = ((String) holder[0]).intern();
                        decodeString(25 - View.resolveSizeAndState(0, 0, 0), (char) TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 865, holder);
                        EventDispatcher.dispatchWarning(logTag3, ((String) holder[0]).intern() + intent, null);
                        return true;
                    }
                    Object rdIntnet = Ref_ReferrerIntent.ctor.newInstance(db, Ref_ReferrerIntent.mReferrer.get(intentObj));
                    processedIntents.add((Intent) rdIntnet);
                }
                // The list object itself is mutated rather than replaced, because the framework
                // keeps its own reference to it.
                intentList.clear();
                intentList.addAll(processedIntents);
            } catch (Throwable th2) {
                AppLogger.warnThrowable(th2);
            }
        }
        return true;
    }

    /**
     * Prefers a Configuration field declared on Activity, found by a decoded name. If reflection
     * fails, it logs and returns the configuration of the activity's resources.
     */
    private android.content.res.Configuration getActivityConfiguration(Activity activity) {
        android.content.res.Configuration applyConfig = activity.getResources().getConfiguration();
        Object[] holder = new Object[1];
        try {
            decodeString(14 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (44984 - TextUtils.getOffsetAfter("", 0)), 656 - (ViewConfiguration.getScrollDefaultDelay() >> 16), holder);
            Field activityConfig = Ref_Activity.TYPE.getDeclaredField(((String) holder[0]).intern());
            activityConfig.setAccessible(true);
            applyConfig = (android.content.res.Configuration) activityConfig.get(activity);
        } catch (Exception ex) {
            decodeString(56 - KeyEvent.normalizeMetaState(0), (char) (KeyEvent.keyCodeFromString("") + 29331), KeyEvent.getDeadChar(0, 0) + 706, holder);
            AppLogger.debug(((String) holder[0]).intern() + ex);
        }
        return applyConfig;
    }

    /**
     * Writes the incoming configuration into a declared ActivityClientRecord field on the record,
     * so the relaunch scheduled afterwards uses it. Failures are logged and do not stop the
     * relaunch.
     */
    private void replaceActivityConfiguration(Object configurationChangeItem, Object activityRecord) {
        Object[] holder = new Object[1];
        try {
            android.content.res.Configuration finalConfig = Ref_ActivityConfigurationChangeItem.mConfiguration.get(configurationChangeItem);
            decodeString(ImageFormat.getBitsPerPixel(0) + 15, (char) (TextUtils.indexOf("", '0', 0) + 34119), View.MeasureSpec.getMode(0) + 762, holder);
            Field configField = Ref_ActivityThread.ActivityClientRecord.TYPE.getDeclaredField(((String) holder[0]).intern());
            configField.setAccessible(true);
            configField.set(activityRecord, finalConfig);
        } catch (Exception ex) {
            decodeString(Color.green(0) + 64, (char) (Color.rgb(0, 0, 0) + 16808736), Color.blue(0) + 776, holder);
            AppLogger.error(((String) holder[0]).intern() + ex);
        }
    }

    @Override
    public boolean handleMessage(Message recv) {
        // Messages arriving while one is being processed are left to the handler
        if (this.handling) {
            return false;
        }
        this.handling = true;
        try {
            if (launchWhat == recv.what) {
                // A false result from launchActivity means the launch was re-queued or finished,
                // so the message is consumed.
                if (!launchActivity(recv, recv.obj)) {
                    this.handling = false;
                    return true;
                }
            } else if (AndroidVersionCompat.isAtLeastP() && executeWhat == recv.what) {
                // The transaction handler is also used for some non-launch items. Its false result
                // covers relaunch, a duplicate top-resumed change and a finished launch.
                if (!handleLaunchTransaction(recv)) {
                    this.handling = false;
                    return true;
                }
            } else if (crashWhat == recv.what) {
                Object[] holder = new Object[1];
                decodeString(13 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (19790 - Long.signum(SystemClock.elapsedRealtimeNanos())), Long.signum(android.os.Process.getElapsedCpuTime()) + 970, holder);
                String reason = ((String) holder[0]).intern();
                // The crash reason defaults to a decoded text unless the message carries a String.
                // The crash message skips the chained callback and returns false, so the
                // framework's own crash handling runs.
                if (recv.obj instanceof String) {
                    reason = (String) recv.obj;
                }
                new RemoteException(reason).printStackTrace();
                this.handling = false;
                return false;
            } else if (newIntentWhat == recv.what) {
                if (!handleNewIntent(recv, recv.obj)) {
                    this.handling = false;
                    return true;
                }
            } else if (resultsWhat == recv.what) {
                dispatchResultsMessage(recv);
            } else if (broadcastWhat == recv.what && filterPackageList(recv)) {
                this.handling = false;
                return true;
            }
            Handler.Callback callback2 = this.callback;
            if (callback2 == null) {
                this.handling = false;
                return false;
            }
            // After any branch that did not consume the message, its fate is decided by the
            // chained callback.
            boolean handled = callback2.handleMessage(recv);
            this.handling = false;
            return handled;
        } catch (Throwable th) {
            this.handling = false;
            // The guard is cleared before rethrowing, so a failure does not leave later messages
            // bypassing interception.
            throw th;
        }
    }

    /**
     * Sets decodeKey and fills decodeTable with 984 chars read as big-endian UTF-16 pairs from the
     * ISO-8859-1 bytes of the literal. Any failure, such as the source being too short, is
     * rethrown unchecked.
     */
    static void initDecodeTables() {
        try {
            decodeKey = 2354722186116014148L;
            char[] result = new char[984];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(result, 0, 984);
            decodeTable = result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        // The cast to the type parameter is erased, so any Throwable is thrown as is without being
        // declared. The caller's throw statement is never reached.
        throw (T) ex;
    }
}
