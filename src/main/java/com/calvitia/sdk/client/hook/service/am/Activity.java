/*
 * Intercepts messages sent to the main thread's ActivityThread.H handler, rewriting or swallowing
 * some of them before the wrapped Handler.Callback sees them. Launch messages arrive directly
 * before Android P and inside EXECUTE_TRANSACTION from P on; their intent and ActivityInfo are
 * swapped for the target resolved by the server-side Application wrapper, and activities that
 * belong in another process are started there instead. New-intent messages have their intents
 * swapped the same way, and activity results go to the ActivityCallbackDelegate, with permission
 * results merged first. Configuration-change transactions may schedule a relaunch. Message codes
 * are read by reflection once in the static initializer. Every string comes from decodeString,
 * which reads a shared table that initDecodeTable must fill first.
 */
package com.calvitia.sdk.client.hook.service.am;

import android.app.ResultInfo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.calvitia.sdk.internal.ApplicationInfo;
import com.calvitia.sdk.internal.AssistContent;
import com.calvitia.sdk.internal.ExtractedTextRequest;
import com.calvitia.sdk.internal.IntentFilter;
import com.calvitia.sdk.internal.TextClassifier;
import com.calvitia.sdk.internal.ViewStructure;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.ComponentUtils;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wraps another Handler.Callback, which receives every message this class does not swallow. In the
 * private handlers, a return of false means "swallow" and true means "pass on".
 */
public class Activity implements Handler.Callback {
    /**
     * Shared by every decodeString call. initDecodeTable fills it first thing in the static
     * initializer, so every later static field can use it.
     */
    public static char[] decodeTable;
    public static long decodeKey;

    /**
     * Constant strings decoded and interned once in the static initializer. They are public so
     * other classes can read them.
     */
    public static final String stringKeyB;
    public static final String stringKeyA;

    /**
     * ActivityThread.H message codes, read by reflection. A code is set to -1 on Android versions
     * where that kind of message is not used.
     */
    private static final int scheduleCrashCode;
    private static final int dispatchBroadcastCode;
    /**
     * A ResultInfo whose mResultWho starts with this prefix is treated by deliverResults as a
     * permission-request result.
     */
    private static String resultWhoPrefix;
    private static final int launchActivityCode;
    private static final int executeTransactionCode;
    private static final int newIntentCode;
    /**
     * Code for the pre-P message that carries activity results. It is -1 from P on, or when the
     * reflective lookup in getBindCode fails.
     */
    private static int bindCode;
    /**
     * May be null. In that case every message not swallowed here gets false, so the Handler falls
     * back to its own handleMessage.
     */
    private Handler.Callback callback;
    /**
     * Re-entrancy guard. It is not synchronized, so it assumes every message is handled on the
     * handler's own thread.
     */
    private boolean inHandleMessage = false;

    static {
        // Must run before any decodeString call below, because decodeString indexes decodeTable
        // directly.
        initDecodeTable();
        // Each decode takes a length, an XOR mask and a start offset into the table, and returns
        // its string through a one-element array.
        int keyBLength = 52 - (ViewConfiguration.getEdgeSlop() >> 16);
        char keyBMask = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        int keyBOffset = 106 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] keyBResult = new Object[1];
        decodeString(keyBLength, keyBMask, keyBOffset, keyBResult);
        stringKeyB = ((String) keyBResult[0]).intern();
        int keyALength = 50 - Color.blue(0);
        long uptime = SystemClock.uptimeMillis();
        char keyAMask = (char) (1 - (uptime < 0 ? -1 : (uptime == 0 ? 0 : 1)));
        float maxVolume = AudioTrack.getMaxVolume();
        int keyAOffset = 57 - (maxVolume > 0 ? 1 : (maxVolume == 0 ? 0 : -1));
        Object[] keyAResult = new Object[1];
        decodeString(keyALength, keyAMask, keyAOffset, keyAResult);
        stringKeyA = ((String) keyAResult[0]).intern();
        // These lookups go through the reflection helpers. They run once per class load and fix
        // the codes for the process lifetime.
        scheduleCrashCode = Ref_ActivityThread.H.SCHEDULE_CRASH.get();
        dispatchBroadcastCode = Ref_ActivityThread.H.DISPATCH_PACKAGE_BROADCAST.get();
        Object[] prefixResult = new Object[1];
        decodeString(Color.rgb(0, 0, 0) + 16777244, (char) (55526 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                Color.rgb(0, 0, 0) + 16778120, prefixResult);
        resultWhoPrefix = ((String) prefixResult[0]).intern();
        // From P on, launches and new intents arrive only inside EXECUTE_TRANSACTION. So the older
        // codes are -1 there, and the transaction code is -1 before P.
        launchActivityCode = AndroidVersionCompat.isAtLeastP() ? -1 : Ref_ActivityThread.H.LAUNCH_ACTIVITY.get();
        executeTransactionCode = AndroidVersionCompat.isAtLeastP() ? Ref_ActivityThread.H.EXECUTE_TRANSACTION.get() : -1;
        newIntentCode = AndroidVersionCompat.isAtLeastP() ? -1 : Ref_ActivityThread.H.NEW_INTENT.get();
        bindCode = getBindCode();
    }

    public Activity(Handler.Callback callback) {
        this.callback = callback;
    }

    public Handler.Callback getCallback() {
        return callback;
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages re-entering while one is being handled are left to the default handling
        if (inHandleMessage) {
            return false;
        }
        // The finally block clears the flag even if a handler throws, so later messages are not
        // all skipped.
        inHandleMessage = true;
        try {
            // A handler returning false means it consumed the message. Returning true here tells
            // Handler.dispatchMessage to stop, so neither the wrapped callback nor H's own
            // handleMessage runs.
            if (launchActivityCode == message.what) {
                if (!handleLaunchActivity(message, message.obj)) {
                    return true;
                }
            } else if (AndroidVersionCompat.isAtLeastP() && executeTransactionCode == message.what) {
                if (!handleTransaction(message)) {
                    return true;
                }
            } else if (scheduleCrashCode == message.what) {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] defaultName = new Object[1];
                decodeString((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 13, (char) (Color.alpha(0) + 7539),
                        971 - Color.blue(0), defaultName);
                String exName = ((String) defaultName[0]).intern();
                if (message.obj instanceof String) {
                    exName = (String) message.obj;
                }
                new RemoteException(exName).printStackTrace();
                return false;
            } else if (newIntentCode == message.what) {
                if (!handleNewIntent(message, message.obj)) {
                    return true;
                }
            } else if (bindCode == message.what) {
                handleActivityResult(message);
            } else if (dispatchBroadcastCode == message.what) {
                if (filterPackageNames(message)) {
                    return true;
                }
            }
            // Reached by every message not swallowed above, including unmatched codes.
            return callback != null && callback.handleMessage(message);
        } finally {
            inHandleMessage = false;
        }
    }

    /**
     * Drops the virtual client's own package from a type-0 package broadcast, and returns true
     * (swallow) only when nothing remains. Example: [clientPkg, "a"] sets message.obj to ["a"] and
     * returns false; [clientPkg] alone returns true. An empty array also returns true. Other
     * types, a null array, or any exception return false and leave the message as it was.
     */
    private boolean filterPackageNames(Message message) {
        try {
            int type = message.arg1;
            String[] packages = (String[]) message.obj;
            if (type != 0 || packages == null) {
                return false;
            }
            List<String> newList = new ArrayList<>();
            for (String pkgName : packages) {
                // hasInit is checked first, so the client package name is only read once the
                // client is initialized. Before that, every entry is kept.
                if (VirtualClient.getInst().hasInit() && VirtualClient.getInst().getVirtualClientPkgName().equals(pkgName)) {
                    continue;
                }
                newList.add(pkgName);
            }
            if (!newList.isEmpty()) {
                // A new array replaces message.obj, so the array the sender built is not modified.
                message.obj = newList.toArray(new String[0]);
                return false;
            }
            return true;
        } catch (Throwable e) {
            AppLogger.logThrowable(e);
        }
        return false;
    }

    /**
     * Pre-P result delivery. Reads a binder field and a results-list field from msg.obj by decoded
     * field names, then finds the ActivityClientRecord in ActivityThread.mActivities keyed by that
     * binder and hands the list to deliverResults. Any failure is logged, and the message still
     * passes on in handleMessage.
     */
    private void handleActivityResult(Message msg) {
        try {
            Object obj = msg.obj;
            Object[] binderFieldName = new Object[1];
            decodeString(5 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    (char) (2276 - ExpandableListView.getPackedPositionGroup(0L)),
                    TextUtils.lastIndexOf("", '0') + 1, binderFieldName);
            IBinder binder = (IBinder) RefHelper.getObjectField(obj, ((String) binderFieldName[0]).intern());
            Object activityRecord = Ref_ActivityThread.mActivities.get(HostContext.getMainThread()).get(binder);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float complexFloat = TypedValue.complexToFloat(0);
            Object[] listFieldName = new Object[1];
            decodeString((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 7,
                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                    5 - (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1), listFieldName);
            List<ResultInfo> results = (List) RefHelper.getObjectField(obj, ((String) listFieldName[0]).intern());
            deliverResults(activityRecord, results);
        } catch (Throwable e) {
            AppLogger.logThrowable(e);
        }
    }

    /**
     * Sends each non-null ResultInfo to the delegate and logs the batch at the end. It does
     * nothing for a null or empty list, or before the virtual client is initialized, because the
     * class loader below comes from the client. The activity is read out of the record by a
     * decoded field name; the record is an ActivityClientRecord from both the pre-P and the
     * transaction paths.
     */
    private void deliverResults(Object activityRecord, List<ResultInfo> results) {
        if (results == null || results.size() == 0) {
            return;
        }
        if (!VirtualClient.getInst().hasInit()) {
            return;
        }
        Object[] activityFieldName = new Object[1];
        decodeString(7 - android.os.Process.getGidForName(""), (char) Color.blue(0),
                android.os.Process.getGidForName("") + 13, activityFieldName);
        android.app.Activity activity = (android.app.Activity) RefHelper.getObjectField(activityRecord,
                ((String) activityFieldName[0]).intern());
        for (int i = 0; i < results.size(); i++) {
            ResultInfo info = results.get(i);
            if (info == null) {
                continue;
            }
            Intent intent = null;
            if (info.mData != null) {
                // The data is copied so the client class loader can be set for unparcelling
                // app-defined extras without touching info.mData. A result without data passes a
                // null Intent.
                intent = new Intent(info.mData);
                intent.setExtrasClassLoader(VirtualClient.getInst().getClassLoader());
            }
            ActivityCallbackDelegate delegate = ApplicationInfo.getInstance().getActivityCallbackDelegate();
            // A null mResultWho marks a result for the activity itself. Without a delegate it is
            // skipped. Results whose mResultWho has any other prefix are ignored here.
            if (info.mResultWho == null) {
                if (delegate == null) {
                    continue;
                }
                delegate.onActivityResult(activity, info.mRequestCode, info.mResultCode, intent);
            } else if (info.mResultWho.startsWith(resultWhoPrefix)) {
                dispatchPermissionResult(activity, info, intent, delegate);
            }
        }
        // Debug line of the form prefix, activity, separator, results list.
        Object[] logPrefix = new Object[1];
        decodeString(27 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (char) (ExpandableListView.getPackedPositionChild(0L) + 12218),
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 20, logPrefix);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] logSeparator = new Object[1];
        decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9,
                (char) (ViewConfiguration.getTapTimeout() >> 16),
                47 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), logSeparator);
        AppLogger.debug(((String) logPrefix[0]).intern() + activity + ((String) logSeparator[0]).intern() + results);
    }

    /**
     * Reads the permission names and grant states from the result extras, under decoded keys, and
     * records them in TextClassifier. When merging is enabled, both arrays are replaced by the
     * merged map's keys and values. A null data intent returns before anything is recorded.
     */
    private void dispatchPermissionResult(android.app.Activity activity, ResultInfo info, Intent data, ActivityCallbackDelegate delegate) {
        if (data == null) {
            return;
        }
        Object[] stringArrayKey = new Object[1];
        decodeString(49 - TextUtils.indexOf("", '0', 0, 0), (char) (-1 - TextUtils.lastIndexOf("", '0')),
                56 - (ViewConfiguration.getJumpTapTimeout() >> 16), stringArrayKey);
        String[] pers = data.getStringArrayExtra(((String) stringArrayKey[0]).intern());
        Object[] intArrayKey = new Object[1];
        decodeString((android.os.Process.myPid() >> 22) + 52, (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                105 - TextUtils.indexOf("", '0'), intArrayKey);
        int[] statue = data.getIntArrayExtra(((String) intArrayKey[0]).intern());
        TextClassifier.getInstance().recordResults(pers, statue);
        if (TextClassifier.getInstance().shouldMergeResults()) {
            Map<String, Integer> permissionMap = TextClassifier.getInstance().mergeResults(pers, statue);
            // The pairing of names and states relies on keySet and values of the same map
            // iterating in the same order.
            pers = permissionMap.keySet().toArray(new String[0]);
            statue = ArrayUtils.toIntArray(permissionMap.values());
            Object[] putStringArrayKey = new Object[1];
            decodeString(50 - ExpandableListView.getPackedPositionGroup(0L), (char) (android.os.Process.myPid() >> 22),
                    55 - MotionEvent.axisFromString(""), putStringArrayKey);
            // The merged arrays are written into info.mData, the intent the framework later
            // delivers, not into the copy passed in as data.
            info.mData.putExtra(((String) putStringArrayKey[0]).intern(), pers);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            float length = PointF.length(0.0F, 0.0F);
            Object[] putIntArrayKey = new Object[1];
            decodeString((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 52,
                    (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), Color.green(0) + 106, putIntArrayKey);
            info.mData.putExtra(((String) putIntArrayKey[0]).intern(), statue);
        }
        // Without a delegate, the merged arrays only end up in the result intent.
        if (delegate == null) {
            return;
        }
        delegate.onRequestPermissionsResult(activity, pers, statue);
    }

    /**
     * Looks only at the first callback item of the transaction. An empty list, a null first item,
     * or an unrecognized item type returns true so the transaction runs unchanged; a null callback
     * list does the same. The token comes from getTokenFromTransaction, and the existing
     * ActivityClientRecord is looked up through getActivityClient.
     */
    private boolean handleTransaction(Message msg) {
        Object clientTransaction = msg.obj;
        IBinder binder = getTokenFromTransaction(clientTransaction);
        Object activityClient = Ref_ClientTransactionHandler.getActivityClient.invoke(HostContext.getActivityThread(), binder);
        List<Object> callbackItems = Ref_ClientTransaction.mActivityCallbacks.get(clientTransaction);
        if (callbackItems != null) {
            if (callbackItems.isEmpty()) {
                return true;
            }
            Object callbackItem = callbackItems.get(0);
            if (callbackItem == null) {
                return true;
            }
            Class callbackItemClazz = callbackItem.getClass();
            // No client record means the activity does not exist yet, so only a LaunchActivityItem
            // is intercepted in that case.
            if (activityClient == null) {
                if (Ref_LaunchActivityItem.TYPE == callbackItemClazz) {
                    return handleLaunchActivity(msg, callbackItem);
                }
            } else if (Ref_NewIntentItem.TYPE == callbackItemClazz) {
                return handleNewIntent(msg, callbackItem);
            } else if (Ref_ActivityResultItem.TYPE == callbackItemClazz) {
                try {
                    Object[] listFieldName = new Object[1];
                    // Results are delivered to the delegate and the transaction still passes on. A
                    // failure is logged without blocking the transaction.
                    decodeString(15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 31685),
                            TextUtils.getCapsMode("", 0, 0) + 158, listFieldName);
                    List<ResultInfo> results = (List) RefHelper.getObjectField(callbackItem,
                            ((String) listFieldName[0]).intern());
                    deliverResults(activityClient, results);
                } catch (Throwable e) {
                    AppLogger.logThrowable(e);
                }
            } else if (Ref_TopResumedActivityChangeItem.TYPE != null && Ref_TopResumedActivityChangeItem.TYPE == callbackItemClazz) {
                try {
                    // When mOnTop already matches the record's isTopResumedActivity, the change is
                    // logged and swallowed. A real change returns true and proceeds. An exception
                    // while reading either value also ends in a swallow.
                    if (Ref_TopResumedActivityChangeItem.mOnTop.get(callbackItem)
                            != Ref_ActivityThread.ActivityClientRecord.isTopResumedActivity.get(activityClient)) {
                        return true;
                    }
                    Object[] logMessage = new Object[1];
                    decodeString(KeyEvent.keyCodeFromString("") + 71, (char) TextUtils.getOffsetAfter("", 0),
                            173 - (ViewConfiguration.getScrollBarSize() >> 8), logMessage);
                    AppLogger.e(((String) logMessage[0]).intern()
                            + String.valueOf(Ref_TopResumedActivityChangeItem.mOnTop.get(callbackItem)));
                } catch (Throwable ignore) {
                }
                return false;
            } else if (Ref_ActivityConfigurationChangeItem.TYPE != null && Ref_ActivityConfigurationChangeItem.TYPE == callbackItemClazz) {
                return handleConfigurationChange(binder, callbackItem, activityClient);
            }
        }
        return true;
    }

    /**
     * Decides between relaunching the activity and letting a configuration change through. The
     * current configuration comes from InstrumentationLiteApp.configurationMap, keyed by
     * activity.toString(), and falls back to the activity's own. The change mask from
     * Application.diffConfiguration is then tested against the activity's declared configChanges.
     * The delegate can veto a relaunch by returning true from onConfigurationChanged.
     */
    private boolean handleConfigurationChange(IBinder binder, Object callbackItem, Object oClient) {
        android.app.Activity activity = ViewStructure.getInstance().getActivity(binder);
        Configuration newConfig = (Configuration) Ref_ActivityConfigurationChangeItem.mConfiguration.get(callbackItem);
        Configuration currentConfiguration = InstrumentationLiteApp.configurationMap.get(activity.toString());
        if (currentConfiguration == null) {
            currentConfiguration = getActivityConfiguration(activity);
        }

        // The pre-change values are kept here, because the map entry is overwritten below. They
        // are written back into the activity later, in the no-relaunch path.
        Configuration currentConfigurationCopy = new Configuration(currentConfiguration);

        int changeConfigs = Application.diffConfiguration(currentConfiguration, newConfig, binder, activity);
        // The declared configChanges come from the activity's mActivityInfo. addConfigChangeFlags
        // widens them for old target SDKs.
        int configChangeFlags = addConfigChangeFlags(Ref_Activity.mActivityInfo.get(activity).configChanges);
        boolean handled;
        ActivityCallbackDelegate delegate = ApplicationInfo.getInstance().getActivityCallbackDelegate();
        if (delegate == null) {
            handled = true;
        } else {
            handled = !delegate.onConfigurationChanged(activity, newConfig);
        }
        // The map is updated before any return, so the next change diffs against this
        // configuration.
        InstrumentationLiteApp.configurationMap.put(activity.toString(), new Configuration(newConfig));
        Object[] logPrefix = new Object[1];
        decodeString(TextUtils.lastIndexOf("", '0') + 44, (char) KeyEvent.getDeadChar(0, 0),
                -16776972 - Color.rgb(0, 0, 0), logPrefix);
        long elapsed = SystemClock.elapsedRealtime();
        Object[] logSeparator = new Object[1];
        decodeString(24 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1), (char) (Color.rgb(0, 0, 0) + 16777216),
                TextUtils.indexOf("", '0', 0, 0) + 288, logSeparator);
        AppLogger.debug(((String) logPrefix[0]).intern() + changeConfigs + ((String) logSeparator[0]).intern()
                + configChangeFlags);
        // A relaunch needs at least one changed bit the activity did not declare. Example: with an
        // orientation change (0x80) and configChanges 0x80, 0x80 & ~0x80 is 0, so there is no
        // relaunch. With configChanges 0, the result is 0x80, so the activity is relaunched.
        if (handled && (changeConfigs & ~configChangeFlags) != 0 && activity.getComponentName() != null) {
            Object[] excludedClass = new Object[1];
            // Three decoded class names are exempt from relaunch. The same result array is reused
            // for each comparison.
            decodeString(49 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 310, excludedClass);
            if (!activity.getComponentName().getClassName().equals(((String) excludedClass[0]).intern())) {
                decodeString(41 - TextUtils.indexOf("", "", 0, 0), (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 359, excludedClass);
                if (!activity.getComponentName().getClassName().equals(((String) excludedClass[0]).intern())) {
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    decodeString(69 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                            401 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), excludedClass);
                    if (!activity.getComponentName().getClassName().equals(((String) excludedClass[0]).intern())) {
                        Object[] relaunchMessage = new Object[1];
                        decodeString(TextUtils.getTrimmedLength("") + 78,
                                (char) (24726 - (android.os.Process.myTid() >> 22)),
                                469 - android.os.Process.getGidForName(""), relaunchMessage);
                        AppLogger.debug(((String) relaunchMessage[0]).intern(), new Object[0]);
                        // The record's configuration is updated before scheduleRelaunchActivity,
                        // so the relaunch starts from the new values. Returning false swallows the
                        // original item.
                        updateClientRecordConfiguration(oClient, callbackItem);
                        Ref_ActivityThread.scheduleRelaunchActivity.invoke(HostContext.getActivityThread(), binder);
                        return false;
                    }
                }
            }
        }
        Object[] updateMessage = new Object[1];
        decodeString(94 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) KeyEvent.normalizeMetaState(0),
                (android.os.Process.myPid() >> 22) + 548, updateMessage);
        AppLogger.debug(((String) updateMessage[0]).intern(), new Object[0]);
        try {
            Configuration activityConfiguration = getActivityConfiguration(activity);
            float complexFloat = TypedValue.complexToFloat(0);
            Object[] methodName = new Object[1];
            decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 14,
                    (char) (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1),
                    642 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), methodName);
            // A decoded comparison method is invoked on the activity's configuration, with the new
            // configuration as argument. A nonzero result means they differ, and the transaction
            // proceeds normally.
            int compareResult = (int) RefHelper.invokeNonStaticMethod(activityConfiguration, new Class[]{Configuration.class},
                    ((String) methodName[0]).intern(), new Object[]{newConfig});
            if (compareResult != 0) {
                return true;
            }
            float minVolume = AudioTrack.getMinVolume();
            Object[] fieldName = new Object[1];
            decodeString(14 - View.getDefaultSize(0, 0), (char) View.getDefaultSize(0, 0),
                    656 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), fieldName);
            // When they compare equal, the activity's configuration field, found by a decoded name
            // on Ref_Activity.TYPE, is set to the saved pre-change copy before the transaction
            // proceeds.
            Field configField = Ref_Activity.TYPE.getDeclaredField(((String) fieldName[0]).intern());
            configField.setAccessible(true);
            configField.set(activity, currentConfigurationCopy);
        } catch (Exception e) {
            // Any reflective failure is logged at debug level, and the transaction still proceeds.
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] errorMessage = new Object[1];
            decodeString((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 35,
                    (char) (54548 - View.MeasureSpec.getSize(0)),
                    670 - (ViewConfiguration.getPressedStateDuration() >> 16), errorMessage);
            AppLogger.debug(((String) errorMessage[0]).intern(), new Object[]{e});
        }
        return true;
    }

    /**
     * Starts from the resources' configuration and replaces it with the value of a declared
     * Activity field read reflectively. If the field cannot be read, the error is logged and the
     * resources' value is returned.
     */
    private Configuration getActivityConfiguration(android.app.Activity activity) {
        Configuration currentConfiguration = activity.getResources().getConfiguration();
        try {
            float complexFloat = TypedValue.complexToFloat(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] fieldName = new Object[1];
            decodeString(14 - (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1),
                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                    AndroidCharacter.getMirror('0') + 608, fieldName);
            Field configField = Ref_Activity.TYPE.getDeclaredField(((String) fieldName[0]).intern());
            configField.setAccessible(true);
            currentConfiguration = (Configuration) configField.get(activity);
        } catch (Exception e) {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] errorMessage = new Object[1];
            decodeString((ViewConfiguration.getTapTimeout() >> 16) + 56,
                    (char) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 54468),
                    705 - ExpandableListView.getPackedPositionChild(0L), errorMessage);
            AppLogger.debug(((String) errorMessage[0]).intern() + e);
        }
        return currentConfiguration;
    }

    /**
     * Checks the host context's targetSdkVersion. Below 13, screen-size changes count as handled
     * by the activity. Example: configChanges 0x80 becomes 0x80 | 0x400 | 0x800 = 0xC80.
     */
    private int addConfigChangeFlags(int changeAttribute) {
        if (HostContext.getContext().getApplicationInfo().targetSdkVersion < 13) {
            return changeAttribute | ActivityInfo.CONFIG_SCREEN_SIZE | ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE;
        }
        return changeAttribute;
    }

    /**
     * Copies the configuration carried by the change item into a declared field of
     * ActivityClientRecord, found by a decoded name. A failure is only logged, and the relaunch is
     * still scheduled.
     */
    private void updateClientRecordConfiguration(Object activityClientRecord, Object callbackItem) {
        try {
            Configuration mConfiguration = (Configuration) Ref_ActivityConfigurationChangeItem.mConfiguration.get(callbackItem);
            Object[] fieldName = new Object[1];
            decodeString(14 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    (char) (52101 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 762, fieldName);
            Field configField = Ref_ActivityThread.ActivityClientRecord.TYPE.getDeclaredField(((String) fieldName[0]).intern());
            configField.setAccessible(true);
            configField.set(activityClientRecord, mConfiguration);
        } catch (Exception e) {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] errorMessage = new Object[1];
            decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 65, (char) (15808 - MotionEvent.axisFromString("")),
                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 776, errorMessage);
            AppLogger.e(((String) errorMessage[0]).intern() + e);
        }

    }

    /**
     * arg is the ActivityClientRecord before P and the LaunchActivityItem from P on. The
     * server-side Application wrapper resolves the target intent, ActivityInfo and record.
     * Launches with no target intent or no info return true and run unchanged.
     */
    private boolean handleLaunchActivity(Message message, Object arg) {
        Intent intent;
        if (!AndroidVersionCompat.isAtLeastP()) {
            intent = Ref_ActivityThread.ActivityClientRecord.intent.get(arg);
        } else {
            intent = Ref_LaunchActivityItem.mIntent.get(arg);
        }
        com.calvitia.sdk.server.virtualservice.am.Application application =
                new com.calvitia.sdk.server.virtualservice.am.Application(intent);
        Intent targetIntent = application.intent;
        if (targetIntent == null) {
            return true;
        }
        // From P on, the token comes from the enclosing transaction in message.obj, not from the
        // item.
        IBinder mToken = null;
        if (AndroidVersionCompat.isAtLeastP()) {
            mToken = getTokenFromTransaction(message.obj);
        } else {
            mToken = Ref_ActivityThread.ActivityClientRecord.token.get(arg);
        }

        ActivityInfo info = application.activityInfo;
        if (info == null) {
            return true;
        }
        // Before the client is initialized, a package that is not installed passes through
        // unchanged. A package that may not run in this process is sent to launchInNewProcess.
        // Otherwise a copy of the message is queued at the front and the original is swallowed.
        if (!VirtualClient.getInst().hasInit()) {
            if (!ExtractedTextRequest.getInstance().isInstalled(info.packageName)) {
                return true;
            }
            if (!ViewStructure.getInstance().canRunInProcess(info.packageName, info.processName)) {
                return launchInNewProcess(mToken, info);
            }
            Ref_ActivityThread.mH.get(HostContext.getActivityThread()).sendMessageAtFrontOfQueue(Message.obtain(message));
            return false;
        }
        // A target assigned to a different process than this client's is launched there instead.
        if (!TextUtils.equals(info.processName, VirtualClient.getInst().getVirtualClientProcessName())) {
            return launchInNewProcess(mToken, info);
        }

        // The application is bound before the task lookup and before the class loader for its
        // ApplicationInfo is requested.
        VirtualClient.getInst().bindApplication(info.packageName, info.processName);
        // IActivityManager.getTaskForActivity is called with onlyRoot false, so any activity in
        // the task yields its id.
        int taskId = (int) Ref_IActivityManager.getTaskForActivity.invoke(Ref_ActivityManagerNative.getDefault.invoke(), mToken, false);
        ViewStructure.getInstance().onActivityLaunched(application.record, mToken, taskId);
        ComponentUtils.setIntentClassLoader(targetIntent, VirtualClient.getInst().getClassLoader(info.applicationInfo));
        if (AndroidVersionCompat.isAtLeastP()) {
            // On S and later, the framework may already have created the launching record. Its
            // intent, ActivityInfo and LoadedApk are replaced, so it matches the rewritten item.
            if (AndroidVersionCompat.isAtLeastS() && Ref_ActivityThread.getLaunchingActivity != null) {
                Object activityRecord = Ref_ActivityThread.getLaunchingActivity.invoke(HostContext.getActivityThread(), mToken);
                if (activityRecord != null) {
                    Object compatInfo = Ref_ActivityThread.ActivityClientRecord.compatInfo.get(activityRecord);
                    Object loadedApk = Ref_ActivityThread.getPackageInfoNoCheck.invoke(HostContext.getActivityThread(), info.applicationInfo, compatInfo);
                    Ref_ActivityThread.ActivityClientRecord.intent.set(activityRecord, targetIntent);
                    Ref_ActivityThread.ActivityClientRecord.activityInfo.set(activityRecord, info);
                    Ref_ActivityThread.ActivityClientRecord.packageInfo.set(activityRecord, loadedApk);
                }
            }
            // When the item carries an activity client controller, the cached ActivityClient
            // controller singleton is pointed at IntentFilter.activityClientController.
            if (AndroidVersionCompat.isAtLeastS() && Ref_LaunchActivityItem.mActivityClientController != null && Ref_LaunchActivityItem.mActivityClientController.get(arg) != null) {
                Object instance = Ref_ActivityClient.INTERFACE_SINGLETON.get();
                Ref_ActivityClient.ActivityClientControllerSingleton.mKnownInstance.set(instance, IntentFilter.activityClientController);
            }
            // Saved instance state is given the client class loader so app-defined Parcelables in
            // it can be restored.
            Bundle mState = Ref_LaunchActivityItem.mState.get(arg);
            if(mState != null){
                mState.setClassLoader(VirtualClient.getInst().getClassLoader());
            }
            // The item itself is rewritten last. Returning true lets the framework launch the
            // resolved target.
            Ref_LaunchActivityItem.mIntent.set(arg, targetIntent);
            Ref_LaunchActivityItem.mInfo.set(arg, info);
        } else {
            Ref_ActivityThread.ActivityClientRecord.intent.set(arg, targetIntent);
            Ref_ActivityThread.ActivityClientRecord.activityInfo.set(arg, info);
        }
        return true;
    }

    /**
     * Starts the package's launch intent, which comes from ExtractedTextRequest, through
     * ViewStructure. Below S, it posts a finish of the current token on the main handler and
     * returns false, swallowing the launch. On S and later, it clears the launching record's saved
     * and persistent state and returns true so the launch proceeds.
     */
    private boolean launchInNewProcess(IBinder mToken, ActivityInfo info) {
        Intent splitIntent = ExtractedTextRequest.getInstance().getLaunchIntent(info.packageName);
        ViewStructure.getInstance().startActivity(splitIntent);
        if (!AndroidVersionCompat.isAtLeastS()) {
            Ref_ActivityThread.mH.get(HostContext.getActivityThread()).post(new Runnable() {
                @Override
                public void run() {
                    HostActivityManager.getInstance().finishActivity(mToken);
                }
            });
            return false;
        }
        try {
            Object record = Ref_ActivityThread.getLaunchingActivity.invoke(HostContext.getActivityThread(), mToken);
            Ref_ActivityThread.ActivityClientRecord.state.set(record, null);
            Ref_ActivityThread.ActivityClientRecord.persistentState.set(record, null);

        } catch (Throwable e) {
            AppLogger.logThrowable(e);
        }
        return true;
    }


    /**
     * The intents come from NewIntentData before P and from NewIntentItem after. A null or empty
     * list passes through. An event with the first intent's flags is dispatched before any
     * rewriting. Every path returns true, so the message always reaches the framework.
     */
    private boolean handleNewIntent(Message message, Object arg) {
        try {
            List<Intent> intents = null;
            if (!AndroidVersionCompat.isAtLeastP()) {
                intents = Ref_ActivityThread.NewIntentData.mIntents.get(arg);
            } else {
                intents = Ref_NewIntentItem.mIntents.get(arg);
            }
            if (intents == null) {
                return true;
            }
            if (intents.size() == 0) {
                return true;
            }
            Intent targetIntent = intents.get(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] eventName = new Object[1];
            decodeString(TextUtils.getOffsetAfter("", 0) + 9, (char) (8725 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 839, eventName);
            String event = ((String) eventName[0]).intern();
            float minVolume = AudioTrack.getMinVolume();
            Object[] eventPrefix = new Object[1];
            decodeString(5 - (byte) KeyEvent.getModifierMetaStateMask(), (char) View.MeasureSpec.getSize(0),
                    849 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), eventPrefix);
            String prefix = ((String) eventPrefix[0]).intern();
            int flags = targetIntent.getFlags();
            Object[] eventSeparator = new Object[1];
            decodeString(10 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) (64523 - TextUtils.getOffsetBefore("", 0)),
                    855 - (android.os.Process.myTid() >> 22), eventSeparator);
            EventDispatcher.dispatch(event, prefix + flags + ((String) eventSeparator[0]).intern() + targetIntent, null);
            List<Intent> newIntents = new ArrayList<>();
            for (Intent intent : intents) {
                // If any intent fails to resolve, a failure event is dispatched and the method
                // returns before the list is touched, so no intents are replaced.
                Intent splitIntent = new com.calvitia.sdk.server.virtualservice.am.Application(intent).intent;
                if (splitIntent == null) {
                    Object[] failEventName = new Object[1];
                    decodeString((byte) KeyEvent.getModifierMetaStateMask() + 10,
                            (char) (8725 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                            840 - View.combineMeasuredStates(0, 0), failEventName);
                    String failEvent = ((String) failEventName[0]).intern();
                    Object[] failMessage = new Object[1];
                    decodeString(25 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (View.getDefaultSize(0, 0) + 63829),
                            View.MeasureSpec.getMode(0) + 865, failMessage);
                    EventDispatcher.dispatch(failEvent, ((String) failMessage[0]).intern() + targetIntent, null);
                    return true;
                }
                // Each resolved intent is wrapped in a ReferrerIntent that keeps the original
                // referrer.
                newIntents.add((Intent) Ref_ReferrerIntent.ctor.newInstance(splitIntent, Ref_ReferrerIntent.mReferrer.get(intent)));
            }
            // The list is changed in place, so the item or record that owns it delivers the
            // replacements.
            intents.clear();
            intents.addAll(newIntents);
        } catch (Throwable e) {
            AppLogger.logThrowable(e);
        }
        return true;
    }

    /**
     * Uses the transaction's mActivityToken field where it exists. Otherwise it reads a binder
     * field, by decoded name, from the lifecycle state request. The result is null when neither
     * yields a token or when reflection throws.
     */
    private static IBinder getTokenFromTransaction(Object obj) {
        IBinder mToken = null;
        try {
            if (Ref_ClientTransaction.mActivityToken != null) {
                mToken = (IBinder) Ref_ClientTransaction.mActivityToken.get(obj);
            } else {
                Object mLifecycleStateRequest = Ref_ClientTransaction.mLifecycleStateRequest.get(obj);
                if (mLifecycleStateRequest != null) {
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] binderFieldName = new Object[1];
                    decodeString(TextUtils.lastIndexOf("", '0') + 15,
                            (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1),
                            890 - View.MeasureSpec.makeMeasureSpec(0, 0), binderFieldName);
                    mToken = (IBinder) RefHelper.getObjectField(mLifecycleStateRequest, ((String) binderFieldName[0]).intern());
                }
            }

        } catch (Exception e) {
            AppLogger.debug(e);
        }
        return mToken;
    }

    /**
     * Only before P: loads a class by decoded name and reads a static int field by decoded name.
     * Otherwise, or on any failure, it returns -1.
     */
    private static int getBindCode() {
        int code = -1;
        try {
            if (!AndroidVersionCompat.isAtLeastP()) {
                float complexFloat = TypedValue.complexToFloat(0);
                Object[] className = new Object[1];
                decodeString(28 - (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1),
                        (char) (Color.green(0) + 25842), 931 - TextUtils.lastIndexOf("", '0', 0), className);
                Class<?> holderClass = Class.forName(((String) className[0]).intern());
                Object[] fieldName = new Object[1];
                decodeString(11 - KeyEvent.keyCodeFromString(""), (char) Color.red(0), 960 - Color.green(0), fieldName);
                code = RefHelper.getStaticIntField(holderClass, ((String) fieldName[0]).intern());
            }
        } catch (Throwable e) {
            AppLogger.logThrowable(e);
        }
        return code;
    }

    /**
     * Fills the 984-char table from a byte string read as ISO-8859-1 and viewed as chars. A
     * ByteBuffer defaults to big-endian, and every pair of bytes forms one char, so the source
     * must supply 1968 bytes. Any failure is rethrown unchecked and fails class initialization.
     */
    static void initDecodeTable() {
        try {
            decodeKey = -432285065381890881L;
            char[] table = new char[984];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 984);

            decodeTable = table;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rebuilds a string from the shared table: each char is XORed with its index times the key and with the mask
    private static void decodeString(int count, char c1, int c2, Object[] result) {
        // AssistContent.index is a shared static counter, so callers are serialized on
        // AssistContent.lock. Example: count 3 and offset 10 read table entries 10 to 12, XORing
        // entry i with i times the key and then with the mask. c2 + count must not exceed 984.
        synchronized (AssistContent.lock) {
            char[] chars = new char[count];
            AssistContent.index = 0;
            while (AssistContent.index < count) {
                chars[AssistContent.index] = (char) ((int) (decodeTable[AssistContent.index + c2]
                        ^ (long) (AssistContent.index) * decodeKey) ^ c1);
                AssistContent.index++;
            }
            result[0] = new String(chars);
        }
    }

    /**
     * The unchecked cast is erased, so any Throwable, checked or not, is thrown unchanged. The
     * declared return type lets callers write throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
