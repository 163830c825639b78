/*
 * Tracks the activity tasks of apps run inside the host process and decides, for each start
 * request, which task an activity joins and which existing records must be finished. Tasks live in
 * a SparseArray keyed by system task id, and each holds an activities list whose last element is
 * the top. Records carry marked, started and pending state from one step to the next. A start
 * resolves flags and launch modes, picks a task, marks records to clear, builds a proxy intent
 * aimed at a host stub activity, and launches it either through IActivityManager as the source
 * record's process or through the host Context. attachRecord later binds the created activity's
 * token and task id, applies the deferred clear action and any pending new intent, and
 * finishMarkedActivities finishes what was marked, while pruneDeadTasks keeps the table in line
 * with the system's running tasks.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostActivityManager;
import com.calvitia.sdk.proxy.IntentProxyUtils;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityManagerNative;
import com.calvitia.sdk.reflect.android.app.Ref_IActivityManager;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.ClassUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

/**
 * Table-level changes are made while holding the taskStacks monitor, and each task's activities
 * list is locked on its own while it is walked or edited. The private lookup helpers take no lock
 * on the table themselves.
 */
public class ActivityStack {
    /**
     * What starting an activity clears in its task: nothing, the activity itself, the whole task,
     * or the activities above it.
     */
    enum StateListAnimator {
        /**
         * applyClearAction handles TASK, ACTIVITY and TOP; NONE reaches its default branch and
         * returns false. startActivityInternal and attachRecord both read NONE as "no deferred
         * clear pending".
         */
        NONE, ACTIVITY, TASK, TOP
    }

    /**
     * Character table read by decodeString. initStringTable fills it once from the static
     * initializer, so it is set before any instance exists.
     */
    public static char[] decodedChars;
    /**
     * XOR key that decodeString multiplies by each character position; it is assigned together
     * with decodedChars in initStringTable.
     */
    public static long decodeKey;
    /**
     * Shared step counters. Every assignment to opCounter or opIndex takes a sum modulo 128, which
     * keeps both in 0..127, and several methods choose a branch by the parity of such a sum.
     */
    private static int opCounter = 1;
    /**
     * Read once at class load from AppLogger.isDebug(). It gates the extra logging in
     * startActivityInternal, removeRecord and attachRecord, so a later change to the logger's
     * debug state has no effect here.
     */
    private static final boolean debugLogging;
    private static int opIndex;
    /**
     * Records created by startActivityInternal that still wait for their proxy activity to be
     * attached. startFromIntent only accepts a record found here, and attachRecord removes it. The
     * Collections.synchronizedSet wrapper makes single add, remove and contains calls atomic.
     */
    private final Set<ActivityRecord> activityRecords = Collections.synchronizedSet(new HashSet<>());
    /**
     * Tasks keyed by the system task id. attachRecord stores each task under the id it reports,
     * and getTopRecord and getTaskInfo2 look tasks up by that id. The map object also serves as
     * the lock for table-level changes.
     */
    private final SparseArray<PictureInPictureParams> taskStacks = new SparseArray<>();
    /**
     * Last proxy intent built for each target component, stored as a copy by
     * launchInVirtualProcess. moveTaskToFront reads it to relaunch a task, and entries are dropped
     * when a record for that component is finished or removed.
     */
    private final ArrayMap<ComponentName, Intent> intentsByComponent = new ArrayMap<>();
    /**
     * Host ActivityManager resolved once in the constructor. getTopRecord and moveTaskToFront use
     * it.
     */
    private final ActivityManager activityManager;

    static {
        // Must run first because every later decodeString call, including the one in the
        // constructor, reads decodedChars and decodeKey.
        initStringTable();
        debugLogging = AppLogger.isDebug();
        // With opCounter starting at 1, step is 34 and opIndex becomes 34 % 128 = 34.
        int step = opCounter + 33;
        opIndex = step % 128;
        int parity = step % 2;
    }

    /**
     * Resolves the ActivityManager from the host Context. The service name comes from
     * decodeString, whose seed, offset and length are computed from platform calls. The decoded
     * result is read back from out[0] and interned.
     */
    ActivityStack() {
        Context context = HostContext.getContext();
        char seed = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
        int offset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
        int length = 7 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] out = new Object[1];
        decodeString(seed, offset, length, out);
        // getSystemService returns Object, so the cast only succeeds when the decoded name selects
        // the activity service; any other service fails here with ClassCastException.
        activityManager = (ActivityManager) context.getSystemService(((String) out[0]).intern());
    }

    /**
     * Finds a task containing a record whose component belongs to packageName. Tasks are walked
     * from a high index down to 0, and each task's records from the top down. A match ends only
     * the record scan, so params is overwritten by every later match and the lowest-index matching
     * task is returned. An empty table or no match returns null, and every record scanned must
     * have a non-null component.
     */
    private PictureInPictureParams findParamsByPackage(String packageName) {
        PictureInPictureParams params = null;
        if ((taskStacks.size() > 0 ? 0 : 1) != 1) {
            int step = opCounter + 45;
            opIndex = step % 128;
            int index;
            if ((step % 2 != 0 ? 28 : 51) != 28) {
                index = taskStacks.size() - 1;
            } else {
                index = taskStacks.size() >>> 1;
            }
            // Example: if tasks at indices 0 and 2 both hold the package, index 2 matches first
            // and index 0 then overwrites it, so the task at index 0 is returned.
            while (index >= 0) {
                int loopStep = opIndex + 23;
                opCounter = loopStep % 128;
                PictureInPictureParams candidate;
                int recordIndex;
                if (loopStep % 2 == 0) {
                    candidate = taskStacks.valueAt(index);
                    recordIndex = candidate.activities.size() << 1;
                } else {
                    candidate = taskStacks.valueAt(index);
                    recordIndex = candidate.activities.size() - 1;
                }
                while (true) {
                    if (recordIndex >= 0) {
                        int matchStep = opIndex + 73;
                        opCounter = matchStep % 128;
                        if (matchStep % 2 == 0) {
                            boolean equals = packageName.equals(candidate.activities.get(recordIndex).component.getPackageName());
                            try {
                                int trap = 7 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (!equals) {
                                recordIndex--;
                                continue;
                            }
                            params = candidate;
                        } else {
                            if ((packageName.equals(candidate.activities.get(recordIndex).component.getPackageName()) ? 69 : 99) == 99) {
                                recordIndex--;
                                continue;
                            }
                            params = candidate;
                        }
                    }
                    // Reached after a match or when the task's records are used up; either way the
                    // scan moves on to the next lower index.
                    index--;
                    break;
                }
            }
        }
        return params;
    }

    /**
     * Works like findParamsByPackage but walks tasks upward from index 0. A match breaks only the
     * record loop, so later matches overwrite params and the highest-index task holding a record
     * of packageName is returned, or null when none does.
     */
    private PictureInPictureParams findParamsByPackageLoose(String packageName) {
        PictureInPictureParams params = null;
        if ((taskStacks.size() > 0 ? 46 : 83) == 46) {
            int index = 0;
            while ((index < taskStacks.size() ? 1 : 0) == 1) {
                PictureInPictureParams candidate = taskStacks.valueAt(index);
                int recordIndex = candidate.activities.size() - 1;
                while ((recordIndex >= 0 ? 1 : 0) != 0) {
                    int step = opIndex + 17;
                    opCounter = step % 128;
                    int parity = step % 2;
                    if (!packageName.equals(candidate.activities.get(recordIndex).component.getPackageName())) {
                        recordIndex--;
                        continue;
                    }
                    int foundStep = opCounter + 5;
                    opIndex = foundStep % 128;
                    int foundParity = foundStep % 2;
                    params = candidate;
                    break;
                }
                index++;
                int nextStep = opIndex + 69;
                opCounter = nextStep % 128;
                int nextParity = nextStep % 2;
            }
        }
        int exitStep = opCounter + 93;
        opIndex = exitStep % 128;
        int exitParity = exitStep % 2;
        return params;
    }

    /**
     * Returns the first task in table order that belongs to userId, has an affinity equal to
     * taskKey and is not idle. Objects.equals lets a null taskKey match a task whose affinity is
     * null. A task with no base intent is returned at once; otherwise its base intent flags
     * decide. When nothing qualifies, the loop runs off the end and returns null.
     */
    private PictureInPictureParams findParamsByAffinity(int userId, String taskKey) {
        int entryStep = opIndex + 101;
        opCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        int index = 0;
        while (true) {
            int size = taskStacks.size();
            int keepLooking = 1;
            if ((index < size ? 0 : 1) == 1) {
                return null;
            }
            PictureInPictureParams params = taskStacks.valueAt(index);
            if ((userId == params.userId ? 0 : 1) != 1 && Objects.equals(taskKey, params.affinity)
                    && (!params.isIdle() ? 0 : 1) == 0) {
                int step = opCounter + 55;
                int next = step % 128;
                opIndex = next;
                int parity = step % 2;
                Intent rootIntent = params.baseIntent;
                if (rootIntent == null) {
                    return params;
                }
                next += 9;
                opCounter = next % 128;
                int flagParity = next % 2;
                int flags = rootIntent.getFlags();
                if (flagParity == 0) {
                    if ((flags | 0x80000) != 524288) {
                        keepLooking = 0;
                    }
                    if (keepLooking == 0) {
                        return params;
                    }
                } else if (((flags & 0x80000) != 524288 ? 1 : 0) == 1) {
                    return params;
                }
            }
            index++;
        }
    }

    /**
     * Returns the first task whose activities list holds a record with exactly this binder token,
     * compared by identity. A null token returns null without scanning. Each task's list is locked
     * while it is walked, so edits made under the same lock cannot interleave with the loop.
     */
    private PictureInPictureParams findParamsByToken(IBinder token) {
        if (token != null) {
            for (int i = 0; i < this.taskStacks.size(); i++) {
                PictureInPictureParams pictureInPictureParams = this.taskStacks.valueAt(i);
                synchronized (pictureInPictureParams.activities) {
                    for (ActivityRecord r2 : pictureInPictureParams.activities) {
                        if (r2.token != token) {
                            continue;
                        } else {
                            return pictureInPictureParams;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only for a non-null intent whose explicit component equals a fixed component built from
     * two decoded strings; implicit and null intents give false. startActivityInternal uses it to
     * stop an existing task from being brought forward for that component.
     */
    private boolean isLauncherComponent(Intent intent) {
        boolean matches = false;
        if ((intent != null ? 33 : 14) != 14) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                char pkgSeed = (char) Color.alpha(0);
                int pkgOffset = 216 - TextUtils.getCapsMode("", 0, 0);
                int pkgLength = 61 - ExpandableListView.getPackedPositionGroup(0L);
                Object[] pkgOut = new Object[1];
                decodeString(pkgSeed, pkgOffset, pkgLength, pkgOut);
                String packageName = ((String) pkgOut[0]).intern();
                char clsSeed = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int clsOffset = Drawable.resolveOpacity(0, 0) + 277;
                int clsLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 37;
                Object[] clsOut = new Object[1];
                decodeString(clsSeed, clsOffset, clsLength, clsOut);
                String className = ((String) clsOut[0]).intern();
                // ComponentName.equals compares both the package and the class strings, so the
                // same class name under another package does not match.
                if ((component.equals(new ComponentName(packageName, className)) ? 0 : 1) == 0) {
                    int step = opIndex + 35;
                    int next = opCounter = step % 128;
                    int parity = step % 2;
                    int nextStep = next + 63;
                    opIndex = nextStep % 128;
                    int nextParity = nextStep % 2;
                    matches = true;
                }
            }
        }
        return matches;
    }

    /**
     * Starts intent on behalf of process: its app thread is passed as the caller and token as the
     * activity expecting a result. The value returned is startInProcess2's status code, which is 0
     * when the reflective call fails.
     */
    private int getStartFlagsInternal(ProcessRecord process, IBinder token, Intent intent, String resultWho, int requestCode, Bundle options) {
        int step = opIndex + 65;
        opCounter = step % 128;
        int parity = step % 2;
        int result = startInProcess2(process.getAppThread(), token, intent, resultWho, requestCode, options);
        int exitStep = opCounter + 11;
        opIndex = exitStep % 128;
        if ((exitStep % 2 != 0 ? 27 : 37) != 27) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds the proxy intent the system actually launches. The result targets a stub activity
     * class, chosen from processIndex and targetInfo, inside the host package mapped from the
     * app's package. It carries the target component flattened into its type, and has the original
     * intent, targetInfo, userId and record saved into it through Application.saveToIntent. The
     * incoming intent is copied first, so later edits the caller makes to its own intent do not
     * reach the saved one.
     */
    private Intent buildProxyIntent(Intent intent, int processIndex, int userId, ActivityRecord r, ActivityInfo targetInfo) {
        Intent intent2 = new Intent(intent);
        Intent intent3 = new Intent();
        int screenOrientation = targetInfo.screenOrientation;
        int none = 0;
        orientation: {
            // For orientation 3 (ActivityInfo.SCREEN_ORIENTATION_BEHIND), the task's current top
            // activity supplies a concrete orientation, which is written into targetInfo before
            // the stub class is chosen. This edits the caller's ActivityInfo in place, and it is
            // skipped when the record has no task yet or the task has no top activity.
            if ((screenOrientation == 3 ? 0 : 1) != 1) {
                int step = opIndex + 71;
                int next = step % 128;
                opCounter = next;
                PictureInPictureParams task;
                if ((step % 2 == 0 ? 1 : 0) != 0) {
                    task = r.task;
                    int present;
                    try {
                        int trap = 1 / 0;
                        present = task != null ? 68 : 36;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (present == 36) {
                        break orientation;
                    }
                } else {
                    task = r.task;
                    if ((task != null ? 1 : 0) != 1) {
                        break orientation;
                    }
                }
                next += 7;
                opIndex = next % 128;
                if (next % 2 != 0) {
                    task.getTopActivity();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                if (task.getTopActivity() != null) {
                    targetInfo.screenOrientation = r.task.getTopActivity().info.screenOrientation;
                }
            }
        }
        // getProxyActivityClass receives the possibly rewritten targetInfo, which is why the
        // orientation step comes first. The real target never appears as this intent's component,
        // only in its type and saved extras.
        intent3.setClassName(VirtualPackageManagerService.getDefault().getHostPackageName(targetInfo.packageName),
                com.calvitia.sdk.proxy.StateListAnimator.getProxyActivityClass(processIndex, targetInfo));
        ComponentName component = intent2.getComponent();
        // An implicit intent is given the component from targetInfo, so the flattened type always
        // names a concrete class. For example, package "p" with class "p.Main" flattens to
        // "p/p.Main".
        if (component == null) {
            component = new ComponentName(targetInfo.packageName, targetInfo.name);
        }
        // The record's own intent gains the component only if it had none, so a record created
        // from an implicit intent can later be matched by component.
        Intent recordIntent = r.intent;
        if ((recordIntent != null ? 1 : none) == 1) {
            int step = opCounter + 41;
            opIndex = step % 128;
            int parity = step % 2;
            if (recordIntent.getComponent() == null) {
                r.intent.setComponent(component);
                int setStep = opCounter + 89;
                opIndex = setStep % 128;
                int setParity = setStep % 2;
            }
        }
        // startInProcess2 later passes intent.getType() as the resolved type, so this value
        // travels with the proxy start.
        intent3.setType(component.flattenToString());
        // Application is used here to carry the four values inside intent3. startFromIntent reads
        // the record back through new Application(intent).token.
        new Application(intent2, targetInfo, userId, r).saveToIntent(intent3);
        return intent3;
    }

    /**
     * Scans from the top of the task down and returns the first record for component that is not
     * already marked, so a record already scheduled to finish is never chosen twice. Returns null
     * when there is none.
     */
    private ActivityRecord findRecordInTask(PictureInPictureParams params, ComponentName component) {
        synchronized (params.activities) {
            for (int i = params.activities.size() - 1; i >= 0; i--) {
                ActivityRecord r = params.activities.get(i);
                if (!r.marked && r.component.equals(component)) {
                    return r;
                }
            }
            return null;
        }
    }

    /**
     * Returns a mutable copy of the system's running tasks, limited to maxNum entries. The service
     * is looked up again from a decoded name instead of through the activityManager field.
     */
    private List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum, int flags) {
        Context context = HostContext.getContext();
        float maxVolume = AudioTrack.getMaxVolume();
        char seed = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        int offset = -1 - ExpandableListView.getPackedPositionChild(0L);
        int length = 8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] out = new Object[1];
        decodeString(seed, offset, length, out);
        ActivityManager am = (ActivityManager) context.getSystemService(((String) out[0]).intern());
        // The copy is what lets pruneDeadTasks remove entries through its list iterator without
        // touching the list the service returned.
        ArrayList<ActivityManager.RunningTaskInfo> list = new ArrayList<>(am.getRunningTasks(maxNum));
        int step = opCounter + 77;
        opIndex = step % 128;
        int parity = step % 2;
        return list;
    }

    // XORs a slice of the packed string table into out[0].
    private static void decodeString(char seed, int offset, int length, Object[] out) {
        String result;
        // The loop position lives in a static field of another class, so holding the shared lock
        // keeps two decoders from advancing the same index. Each call still gets its own chars
        // buffer.
        synchronized (com.calvitia.sdk.internal.TaskStackBuilder.lock) {
            char[] chars = new char[length];
            com.calvitia.sdk.internal.TaskStackBuilder.index = 0;
            while (true) {
                int index = com.calvitia.sdk.internal.TaskStackBuilder.index;
                if (index >= length) {
                    break;
                }
                // Each output char is the table char at offset + position, XORed with position *
                // decodeKey and with seed, then cut to 16 bits by the char cast. At position 0 the
                // key term is 0 * decodeKey = 0, so only the seed changes that char. offset +
                // length must stay within the table's 1063 chars, or this line throws
                // ArrayIndexOutOfBoundsException.
                chars[index] = (char) (int) (decodedChars[offset + index] ^ index * decodeKey ^ seed);
                index++;
                com.calvitia.sdk.internal.TaskStackBuilder.index = index;
            }
            result = new String(chars);
        }
        // The result comes back through a one-element array rather than a return value; callers
        // read out[0] and intern it.
        out[0] = result;
    }

    /**
     * True only when component equals the second decoded component and differs from the first; a
     * match on the first, or on neither, gives false. startActivityInternal uses it to decide
     * whether a single-top start onto an identical top record becomes a new intent instead of a
     * fresh instance.
     */
    private boolean isSpecialComponent(ComponentName component) {
        boolean special = false;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char firstPkgSeed = (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 33189);
        int firstPkgOffset = 474 - Color.green(0);
        int firstPkgLength = Color.blue(0) + 19;
        Object[] firstPkgOut = new Object[1];
        decodeString(firstPkgSeed, firstPkgOffset, firstPkgLength, firstPkgOut);
        String firstPackage = ((String) firstPkgOut[0]).intern();
        char firstClsSeed = (char) (25331 - TextUtils.indexOf("", "", 0));
        int firstClsOffset = 493 - (ViewConfiguration.getLongPressTimeout() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int firstClsLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 32;
        Object[] firstClsOut = new Object[1];
        decodeString(firstClsSeed, firstClsOffset, firstClsLength, firstClsOut);
        String firstClass = ((String) firstClsOut[0]).intern();
        if (!new ComponentName(firstPackage, firstClass).equals(component)) {
            char secondPkgSeed = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            int secondPkgOffset = View.getDefaultSize(0, 0) + 526;
            int secondPkgLength = Color.argb(0, 0, 0, 0) + 10;
            Object[] secondPkgOut = new Object[1];
            decodeString(secondPkgSeed, secondPkgOffset, secondPkgLength, secondPkgOut);
            String secondPackage = ((String) secondPkgOut[0]).intern();
            char secondClsSeed = (char) (28126 - ExpandableListView.getPackedPositionType(0L));
            int secondClsOffset = 536 - (android.os.Process.myTid() >> 22);
            int secondClsLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 34;
            Object[] secondClsOut = new Object[1];
            decodeString(secondClsSeed, secondClsOffset, secondClsLength, secondClsOut);
            String secondClass = ((String) secondClsOut[0]).intern();
            if ((!new ComponentName(secondPackage, secondClass).equals(component) ? 0 : 1) == 0) {
                int step = opCounter + 19;
                int next = opIndex = step % 128;
                int parity = step % 2;
                int nextStep = next + 107;
                opCounter = nextStep % 128;
                int nextParity = nextStep % 2;
                special = true;
            }
        }
        return special;
    }

    /**
     * Starts the target as a new host task when no reusable virtual task was found. The record
     * gets no result target and is added to neither a task list nor activityRecords here, so a
     * task list receives it only through attachRecord. Returns -1 when no process record exists
     * for the target, and otherwise 0 after the host Context start.
     */
    private int startHostActivity(int launchFlags, int userId, Intent intent, ActivityInfo info, Bundle options) {
        int step = opCounter + 25;
        opIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            ActivityRecord r = createRecord(userId, intent, info, null);
            r.options = options;
            Intent proxyIntent = launchInVirtualProcess(userId, r, intent, info);
            if (proxyIntent == null) {
                int failStep = opCounter + 75;
                opIndex = failStep % 128;
                int failParity = failStep % 2;
                return -1;
            }
            // The caller's computed flags are kept and four more are forced: NEW_TASK
            // (0x10000000), MULTIPLE_TASK (0x08000000), RESET_TASK_IF_NEEDED (0x00200000) and
            // NEW_DOCUMENT (0x80000). NEW_TASK lets a Context that is not an Activity start an
            // activity, and MULTIPLE_TASK with NEW_DOCUMENT asks the system for a separate task.
            proxyIntent.addFlags(launchFlags);
            proxyIntent.addFlags(268435456);
            proxyIntent.addFlags(134217728);
            proxyIntent.addFlags(2097152);
            proxyIntent.addFlags(524288);
            // Options are passed only when they were given, using the two-argument startActivity
            // overload.
            if ((options != null ? 1 : 0) != 1) {
                HostContext.getContext().startActivity(proxyIntent);
            } else {
                int optionsStep = opCounter + 97;
                opIndex = optionsStep % 128;
                if (optionsStep % 2 != 0) {
                    HostContext.getContext().startActivity(proxyIntent, options);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                HostContext.getContext().startActivity(proxyIntent, options);
            }
            return 0;
        }
        ActivityRecord r = createRecord(userId, intent, info, null);
        r.options = options;
        launchInVirtualProcess(userId, r, intent, info);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the first task of userId that still holds an unmarked record for component, or null
     * when none does. startActivityInternal uses it for launchMode 3 (singleInstance) targets.
     */
    private PictureInPictureParams findParamsByUserAndComponent(int userId, ComponentName component) {
        for (int i = 0; i < this.taskStacks.size(); i++) {
            PictureInPictureParams params = this.taskStacks.valueAt(i);
            if (userId == params.userId) {
                synchronized (params.activities) {
                    for (ActivityRecord r : params.activities) {
                        if (!r.marked && r.component.equals(component)) {
                            return params;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finishes every record that is both marked and started. The client process is asked to finish
     * the record's token when it can be reached; then the record leaves its task and its
     * component's cached intent is dropped. Marked records that were never started stay in the
     * list. If finishActivity throws, the error is logged and the record remains, so a later call
     * tries again. Tasks are walked from the last index down while the table lock is held.
     */
    private void finishMarkedActivities() {
        synchronized (this.taskStacks) {
            for (int i = this.taskStacks.size(); i-- > 0; ) {
                PictureInPictureParams params = this.taskStacks.valueAt(i);
                synchronized (params.activities) {
                    Iterator<ActivityRecord> it = params.activities.iterator();
                    while (it.hasNext()) {
                        ActivityRecord r = it.next();
                        if (r.marked && r.started) {
                            try {
                                // A started record with no live client is still removed from its
                                // task, so records of dead processes do not stay listed.
                                if (r.process != null && r.process.getClient() != null) {
                                    r.process.getClient().finishActivity(r.token);
                                }
                                it.remove();
                                this.intentsByComponent.remove(r.component);
                            } catch (Exception e) {
                                AppLogger.errorThrowable(e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the running process record for the target's package and process name. When none
     * exists it returns null, and startActivityInternal and startHostActivity then report -1.
     * Otherwise it builds the proxy intent for that process's stub slot, caches a copy per
     * component for moveTaskToFront, and binds the record to the process with started set to true;
     * startActivityInternal may later reset started for specific packages.
     */
    private Intent launchInVirtualProcess(int userId, ActivityRecord r, Intent intent, ActivityInfo targetInfo) {
        int step = opIndex + 21;
        opCounter = step % 128;
        int parity = step % 2;
        ProcessRecord process = VirtualActivityManagerService
                .getDefault().findProcessByNames(targetInfo.packageName, targetInfo.processName);
        if ((process == null ? 0 : 1) != 0) {
            Intent tmp = buildProxyIntent(intent, process.stubId, userId, r, targetInfo);
            ComponentName component = new ComponentName(targetInfo.packageName, targetInfo.name);
            // A copy is stored because callers go on to add flags to tmp; the cache keeps the
            // flags as they were built here.
            this.intentsByComponent.put(component, new Intent(tmp));
            char seed = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int offset = View.resolveSize(0, 0) + 570;
            int length = 21 - TextUtils.indexOf("", '0', 0);
            Object[] out = new Object[1];
            decodeString(seed, offset, length, out);
            AppLogger.debug(((String) out[0]).intern() + component);
            r.process = process;
            r.started = true;
            return tmp;
        }
        int failStep = opIndex + 59;
        opCounter = failStep % 128;
        int failParity = failStep % 2;
        return null;
    }

    /**
     * Returns the first task of userId whose base intent names the same component as intent. Tasks
     * without a base intent are skipped, and two null components count as equal through
     * Objects.equals. Used for document-mode starts and for targets with an empty task key.
     */
    private PictureInPictureParams findParamsByIntent(int userId, Intent intent) {
        for (int i = 0; i < this.taskStacks.size(); i++) {
            PictureInPictureParams params = this.taskStacks.valueAt(i);
            if ((userId == params.userId ? 81 : 34) != 34) {
                int step = opIndex + 91;
                int next = step % 128;
                opCounter = next;
                if (step % 2 == 0) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                if (params.baseIntent != null) {
                    next += 55;
                    opIndex = next % 128;
                    int parity = next % 2;
                    if ((Objects.equals(intent.getComponent(), params.baseIntent.getComponent()) ? 0 : 1) == 0) {
                        int matchStep = opIndex + 3;
                        opCounter = matchStep % 128;
                        if (matchStep % 2 != 0) {
                            return params;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Clears a task for CLEAR_TASK starts of singleTask targets, but only for three packages named
     * by decoded strings; any other package returns at once without touching params. When it
     * applies, every record in params is marked, the started ones are finished and dead tasks are
     * pruned, so the start that follows builds on an emptied task.
     */
    private void handleTaskLaunch(Intent intent, ActivityInfo targetInfo, PictureInPictureParams params) {
        String currentPackage = targetInfo.packageName;
        float maxVolume = AudioTrack.getMaxVolume();
        char firstSeed = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
        int firstOffset = 61 - MotionEvent.axisFromString("");
        float pointLength = PointF.length(0.0F, 0.0F);
        int firstLength = 43 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        Object[] firstOut = new Object[1];
        decodeString(firstSeed, firstOffset, firstLength, firstOut);
        if ((!currentPackage.equals(((String) firstOut[0]).intern()) ? 32 : 19) == 32) {
            String checkedPackage = targetInfo.packageName;
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            char secondSeed = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
            int secondOffset = 105 - Color.blue(0);
            int secondLength = 40 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] secondOut = new Object[1];
            decodeString(secondSeed, secondOffset, secondLength, secondOut);
            if (!checkedPackage.equals(((String) secondOut[0]).intern())) {
                String launchedPackage = targetInfo.packageName;
                char thirdSeed = (char) (Color.rgb(0, 0, 0) + 16777216);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int thirdOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 145;
                int thirdLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 43;
                Object[] thirdOut = new Object[1];
                decodeString(thirdSeed, thirdOffset, thirdLength, thirdOut);
                if (!launchedPackage.equals(((String) thirdOut[0]).intern())) {
                    int step = opIndex + 61;
                    opCounter = step % 128;
                    int parity = step % 2;
                    return;
                }
            }
        }
        boolean launchTask = hasFlag(intent, 32768);
        // launchMode 2 is singleTask and 32768 is FLAG_ACTIVITY_CLEAR_TASK (0x8000). params must
        // be non-null, since a brand-new task has nothing to clear.
        if ((targetInfo.launchMode == 2 ? 38 : 2) != 2 && launchTask && (params != null ? 66 : 94) == 66) {
            int step = opCounter + 47;
            opIndex = step % 128;
            if ((step % 2 != 0 ? 13 : 50) == 13) {
                params.markAllActivities();
                finishMarkedActivities();
                pruneDeadTasks();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            params.markAllActivities();
            finishMarkedActivities();
            pruneDeadTasks();
        }
        int exitStep = opIndex + 61;
        opCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Returns whether any bit of flag is set in the intent's flags; callers pass single-bit
     * constants, so this works as a presence test. Example: flags 0x10008000 with flag 32768
     * leaves 0x8000, which is non-zero, so the result is true.
     */
    private static boolean hasFlag(Intent intent, int flag) {
        int step = opIndex + 15;
        opCounter = step % 128;
        int odd = step % 2 == 0 ? 0 : 1;
        int flags = intent.getFlags() & flag;
        boolean r = odd != 0 ? flags != 0 : flags != 0;
        int exitStep = opIndex + 95;
        opCounter = exitStep % 128;
        if ((exitStep % 2 != 0 ? 1 : 0) == 1) {
            return r;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Compares packageName with a decoded package name. startActivityInternal returns 0 without
     * launching when this is true for a NEW_TASK plus RESET_TASK_IF_NEEDED start onto an existing
     * task.
     */
    private boolean isExcludedPackage(String packageName) {
        int step = opIndex + 5;
        opCounter = step % 128;
        boolean excluded;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            float maxVolume = AudioTrack.getMaxVolume();
            char seed = (char) (57252 - (maxVolume > 2.0F ? 1 : maxVolume == 2.0F ? 0 : -1));
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) * 25755;
            int length = 24 >> ViewConfiguration.getMaximumDrawingCacheSize() / 41;
            Object[] out = new Object[1];
            decodeString(seed, offset, length, out);
            excluded = ((String) out[0]).intern().equals(packageName) | false;
        } else {
            float maxVolume = AudioTrack.getMaxVolume();
            char seed = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 57252);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int offset = 190 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            int length = 27 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] out = new Object[1];
            decodeString(seed, offset, length, out);
            // On this path the result is true for every package except the decoded one.
            excluded = !((String) out[0]).intern().equals(packageName);
        }
        return excluded;
    }

    /**
     * Calls the system's IActivityManager.startActivity by reflection, finding each argument slot
     * from the method's parameter types so one routine fits several signatures. The caller thread
     * goes first, the host package name just before the Intent and the resolved type just after
     * it. Any throwable from the call is logged and turned into a return of 0.
     */
    private int startInProcess2(IInterface activity, IBinder caller, Intent intent,
            String resultWho, int requestCode, Bundle options) {
        int step = opCounter + 15;
        opIndex = step % 128;
        int parity = step % 2;
        Class[] types = Ref_IActivityManager.startActivity.getParameterTypes();
        Object[] p = new Object[types.length];
        p[0] = activity;
        int intentIndex = ArrayUtils.indexOf(types, Intent.class);
        // Example with parameter types (IApplicationThread, String, Intent, String, IBinder,
        // String, int, int, ProfilerInfo, Bundle): the Intent is at 2, so the package goes to 1
        // and the type to 3. The first IBinder at or after 2 is at 4, which gives resultWho 5 and
        // requestCode 6, and the Bundle is at 9. Because the search starts at 2, earlier slots are
        // never taken as resultTo.
        int resultToIndex = ArrayUtils.indexOfFrom(types, IBinder.class, 2);
        int idxOptions = ArrayUtils.indexOf(types, Bundle.class);
        int typeIndex = intentIndex + 1;
        p[intentIndex] = intent;
        p[resultToIndex] = caller;
        p[resultToIndex + 1] = resultWho;
        p[resultToIndex + 2] = requestCode;
        // A signature without a Bundle parameter reports -1 here, and the options are dropped.
        if ((idxOptions != -1 ? 88 : 60) == 88) {
            int optionsStep = opIndex + 103;
            opCounter = optionsStep % 128;
            if (optionsStep % 2 == 0) {
                p[idxOptions] = options;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            p[idxOptions] = options;
        }
        p[typeIndex] = intent.getType();
        int odd = 1;
        // The calling package is the host's own name, not the virtual app's.
        p[intentIndex - 1] = HostContext.getPackageName();
        ClassUtils.fillDefaultValues(types, p);
        int result;
        try {
            result = Ref_IActivityManager.startActivity.invokeWithException(Ref_ActivityManagerNative.getDefault.invoke(),
                    p).intValue();
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
            return 0;
        }
        int exitStep = opCounter + 69;
        opIndex = exitStep % 128;
        if ((exitStep % 2 != 0 ? 0 : odd) != 0) {
            return result;
        }
        try {
            int trap = 97 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Wraps the start in a new ActivityRecord. The fifth argument is this user's record holding
     * resultTo, or null when resultTo is null or not found.
     */
    private ActivityRecord createRecord(int userId, Intent intent, ActivityInfo targetInfo, IBinder resultTo) {
        ActivityRecord record = new ActivityRecord(userId, intent, targetInfo, resultTo, findRecord(userId, resultTo));
        int step = opIndex + 91;
        opCounter = step % 128;
        int parity = step % 2;
        return record;
    }

    /**
     * Drops tasks the system no longer reports as running. The table is walked from its last index
     * down, so removeAt never shifts an entry still to be visited. Each matched RunningTaskInfo is
     * removed from the working list, so it cannot confirm a second entry. Example: with tasks 5, 7
     * and 9 at indices 0 to 2 and running ids {5, 9}, 9 is found, 7 is removed and 5 is found,
     * leaving {5, 9}.
     */
    private void pruneDeadTasks() {
        int step = opCounter + 85;
        opIndex = step % 128;
        if (step % 2 != 0) {}
        // Integer.MAX_VALUE asks for every task the service will report.
        List<ActivityManager.RunningTaskInfo> taskList = getRunningTasks(Integer.MAX_VALUE, 0);
        int size = this.taskStacks.size();
        while (true) {
            int index = size - 1;
            if ((size > 0 ? 1 : 0) != 1) {
                return;
            }
            PictureInPictureParams task = this.taskStacks.valueAt(index);
            ListIterator<ActivityManager.RunningTaskInfo> it = taskList.listIterator();
            boolean alive;
            while (true) {
                if (!it.hasNext()) {
                    alive = false;
                    break;
                }
                int loopStep = opCounter + 35;
                opIndex = loopStep % 128;
                int loopParity = loopStep % 2;
                if (it.next().id != task.taskId) {
                    continue;
                }
                it.remove();
                char seed = (char) KeyEvent.keyCodeFromString("");
                int offset = 15 - (android.os.Process.myTid() >> 22);
                int length = 33 - KeyEvent.keyCodeFromString("");
                Object[] out = new Object[1];
                decodeString(seed, offset, length, out);
                AppLogger.debug(((String) out[0]).intern() + task.taskId);
                int foundStep = opIndex + 51;
                opCounter = foundStep % 128;
                int foundParity = foundStep % 2;
                alive = true;
                break;
            }
            if (!alive) {
                this.taskStacks.removeAt(index);
                char seed = (char) Color.blue(0);
                int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15;
                int length = 33 - Color.green(0);
                Object[] out = new Object[1];
                decodeString(seed, offset, length, out);
                String message = ((String) out[0]).intern();
                int taskId = task.taskId;
                char suffixSeed = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 38248);
                int suffixOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 48;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int suffixLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 13;
                Object[] suffixOut = new Object[1];
                decodeString(suffixSeed, suffixOffset, suffixLength, suffixOut);
                AppLogger.debug(message + taskId + ((String) suffixOut[0]).intern() + alive);
                int removedStep = opCounter + 35;
                opIndex = removedStep % 128;
                int removedParity = removedStep % 2;
            }
            // size becomes the index just handled, so the next pass looks at the entry below it;
            // the loop ends when size reaches 0.
            size = index;
        }
    }

    /**
     * Hands intent to an existing activity instead of starting a new one. The calling package is
     * the source record's package, or a decoded default when there is no source. A started record
     * whose process has a client gets handleNewIntent at once, and errors are only logged.
     * Otherwise the pair is parked in pendingNewIntent, which attachRecord delivers and then
     * clears. A null topTaskRecord does nothing.
     */
    private void deliverNewIntent(ActivityRecord forwardHead, ActivityRecord topTaskRecord, Intent intent) {
        int current = opIndex;
        int step = current + 101;
        opCounter = step % 128;
        int parity = step % 2;
        if (topTaskRecord == null) {
            return;
        }
        int none = 0;
        String stringVar;
        if ((forwardHead != null ? 0 : 1) != 0) {
            char seed = (char) (37377 - TextUtils.lastIndexOf("", '0', 0));
            int offset = 7 - TextUtils.lastIndexOf("", '0', 0, 0);
            int length = TextUtils.indexOf("", '0', 0, 0) + 8;
            Object[] out = new Object[1];
            decodeString(seed, offset, length, out);
            stringVar = ((String) out[0]).intern();
        } else {
            current += 109;
            opCounter = current % 128;
            if (current % 2 == 0) {
                forwardHead.component.getPackageName();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            stringVar = forwardHead.component.getPackageName();
        }
        if (topTaskRecord.started) {
            int startedStep = opIndex + 25;
            int next = startedStep % 128;
            opCounter = next;
            int startedParity = startedStep % 2;
            ProcessRecord process = topTaskRecord.process;
            if ((process != null ? 1 : none) == 1) {
                next += 35;
                opIndex = next % 128;
                int processParity = next % 2;
                if (process.getClient() != null) {
                    try {
                        // Both outcomes return, so a failed delivery is not also parked for later.
                        topTaskRecord.process.getClient().handleNewIntent(stringVar, topTaskRecord.token, intent);
                        return;
                    } catch (Exception e) {
                        AppLogger.errorThrowable(e);
                        return;
                    }
                }
            }
        }
        // A second call before attachment replaces the earlier pending intent, so only the latest
        // one is delivered.
        topTaskRecord.pendingNewIntent = new LoaderManager(stringVar, intent);
    }

    /**
     * True when component equals any of three components built from decoded strings, and false
     * otherwise. startActivityInternal gives a match the same handling as a singleTop start.
     */
    private boolean isBlockedComponent(ComponentName component) {
        int lastIndex = TextUtils.lastIndexOf("", '0');
        boolean blocked = true;
        int firstPkgOffset = 314 - View.MeasureSpec.getMode(0);
        int firstPkgLength = View.getDefaultSize(0, 0) + 26;
        Object[] firstPkgOut = new Object[1];
        decodeString((char) (lastIndex + 1), firstPkgOffset, firstPkgLength, firstPkgOut);
        String firstPackage = ((String) firstPkgOut[0]).intern();
        char firstClsSeed = (char) (39164 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        int firstClsOffset = 340 - View.MeasureSpec.getSize(0);
        float maxVolume = AudioTrack.getMaxVolume();
        int firstClsLength = 24 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] firstClsOut = new Object[1];
        decodeString(firstClsSeed, firstClsOffset, firstClsLength, firstClsOut);
        String firstClass = ((String) firstClsOut[0]).intern();
        int step;
        if (!new ComponentName(firstPackage, firstClass).equals(component)) {
            char secondPkgSeed = (char) Gravity.getAbsoluteGravity(0, 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int secondPkgOffset = 364 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            int secondPkgLength = Color.green(0) + 15;
            Object[] secondPkgOut = new Object[1];
            decodeString(secondPkgSeed, secondPkgOffset, secondPkgLength, secondPkgOut);
            String secondPackage = ((String) secondPkgOut[0]).intern();
            long cpuTime = android.os.Process.getElapsedCpuTime();
            char secondClsSeed = (char) (42606 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
            int secondClsOffset = 378 - (ViewConfiguration.getLongPressTimeout() >> 16);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int secondClsLength = 44 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            Object[] secondClsOut = new Object[1];
            decodeString(secondClsSeed, secondClsOffset, secondClsLength, secondClsOut);
            String secondClass = ((String) secondClsOut[0]).intern();
            if (!new ComponentName(secondPackage, secondClass).equals(component)) {
                float thirdPkgVolume = AudioTrack.getMaxVolume();
                char thirdPkgSeed = (char) (35655 - (thirdPkgVolume > 0.0F ? 1 : thirdPkgVolume == 0.0F ? 0 : -1));
                long threadTime = SystemClock.currentThreadTimeMillis();
                int thirdPkgOffset = 422 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                int thirdPkgLength = 13 - ExpandableListView.getPackedPositionType(0L);
                Object[] thirdPkgOut = new Object[1];
                decodeString(thirdPkgSeed, thirdPkgOffset, thirdPkgLength, thirdPkgOut);
                String thirdPackage = ((String) thirdPkgOut[0]).intern();
                float thirdClsVolume = AudioTrack.getMaxVolume();
                char thirdClsSeed = (char) (4060 - (thirdClsVolume > 0.0F ? 1 : thirdClsVolume == 0.0F ? 0 : -1));
                float offsetVolume = AudioTrack.getMaxVolume();
                int thirdClsOffset = 435 - (offsetVolume > 0.0F ? 1 : offsetVolume == 0.0F ? 0 : -1);
                int thirdClsLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40;
                Object[] thirdClsOut = new Object[1];
                decodeString(thirdClsSeed, thirdClsOffset, thirdClsLength, thirdClsOut);
                String thirdClass = ((String) thirdClsOut[0]).intern();
                if (!new ComponentName(thirdPackage, thirdClass).equals(component)) {
                    blocked = false;
                } else {
                    step = opCounter + 13;
                    opIndex = step % 128;
                    int parity = step % 2;
                }
            } else {
                step = opCounter + 13;
                opIndex = step % 128;
                int parity = step % 2;
            }
        } else {
            step = opCounter + 13;
            opIndex = step % 128;
            int parity = step % 2;
        }
        int exitStep = opCounter + 37;
        opIndex = exitStep % 128;
        int exitParity = exitStep % 2;
        return blocked;
    }

    /**
     * Looks only through tasks of userId and compares tokens by identity. The loop has no early
     * exit, so if a token appeared twice, the last record visited would win. A null token returns
     * null.
     */
    private ActivityRecord findRecord(int userId, IBinder token) {
        ActivityRecord result = null;
        if (token != null) {
            for (int i = 0; i < this.taskStacks.size(); i++) {
                PictureInPictureParams pictureInPictureParams = this.taskStacks.valueAt(i);
                if (pictureInPictureParams.userId == userId) {
                    synchronized (pictureInPictureParams.activities) {
                        for (ActivityRecord record : pictureInPictureParams.activities) {
                            if (record.token == token) {
                                result = record;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the component of the record holding token for userId, looked up under the table
     * lock, or null.
     */
    ComponentName getComponentByToken(int userId, IBinder token) {
        synchronized (this.taskStacks) {
            ActivityRecord atr = findRecord(userId, token);
            if (atr != null) {
                return atr.component;
            }
        }
        return null;
    }

    /**
     * Finds the record that should receive the result of the activity behind tokenResult. From
     * that record it follows resultTo to the requester; when that token is no longer known, the
     * record's stored resultToAR is used instead. If the requester itself has a resultTo and the
     * original record carries the forward-result flag, one more hop is taken, provided that record
     * exists. Example: C started by B with FORWARD_RESULT, and B started by A for a result: C's
     * requester is B, B has a resultTo and C forwards, so A is returned.
     */
    ActivityRecord findResultRecord(int userId, IBinder tokenResult) {
        int current = opIndex;
        int one = 1;
        int step = current + 1;
        opCounter = step % 128;
        if (step % 2 != 0) {
            ActivityRecord result = findRecord(userId, tokenResult);
            if (result == null) {
                return null;
            }
            ActivityRecord tokenResult2 = findRecord(userId, result.resultTo);
            if ((tokenResult2 == null ? 24 : 73) == 24) {
                int fallbackStep = opCounter + 3;
                opIndex = fallbackStep % 128;
                int fallbackParity = fallbackStep % 2;
                tokenResult2 = result.resultToAR;
            }
            int zero = 0;
            if ((tokenResult2 != null ? 1 : 0) == 1 && tokenResult2.resultTo != null) {
                int forwardStep = opIndex + 35;
                opCounter = forwardStep % 128;
                if (forwardStep % 2 == 0) {
                    boolean hasForwardFlag = result.hasForwardResultFlag();
                    int noForward;
                    try {
                        int trap = 84 / 0;
                        noForward = hasForwardFlag ? 0 : one;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (noForward != 0) {
                        return tokenResult2;
                    }
                } else if ((result.hasForwardResultFlag() ? 1 : zero) != 1) {
                    return tokenResult2;
                }
                ActivityRecord forwardRecord = findRecord(userId, tokenResult2.resultTo);
                if ((forwardRecord != null ? 63 : 81) != 81) {
                    return forwardRecord;
                }
            }
            return tokenResult2;
        }
        findRecord(userId, tokenResult);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Package of the record findResultRecord returns, which is the result receiver rather than the
     * token's own activity; null when there is none.
     */
    String getPackageByToken(int userId, IBinder token) {
        int step = opIndex + 45;
        opCounter = step % 128;
        int odd = step % 2 == 0 ? 0 : 1;
        String result = null;
        if (odd == 1) {
            ActivityRecord result2 = findResultRecord(userId, token);
            if ((result2 != null ? 15 : 61) != 61) {
                int foundStep = opIndex + 55;
                opCounter = foundStep % 128;
                int foundParity = foundStep % 2;
                result = result2.info.packageName;
            }
            return result;
        }
        findResultRecord(userId, token);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Component of the result receiver found by findResultRecord, or null.
     */
    ComponentName getResultComponent(int userId, IBinder token) {
        int step = opCounter + 103;
        opIndex = step % 128;
        int odd = step % 2 != 0 ? 1 : 0;
        ComponentName name = null;
        if (odd != 1) {
            ActivityRecord result = findResultRecord(userId, token);
            if (result != null) {
                int current = opCounter;
                int foundStep = current + 13;
                opIndex = foundStep % 128;
                int foundParity = foundStep % 2;
                name = result.component;
                int afterStep = current + 51;
                opIndex = afterStep % 128;
                int afterParity = afterStep % 2;
            }
            int exitStep = opIndex + 79;
            opCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            return name;
        }
        findResultRecord(userId, token);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Entry point for starting an activity for userId. Returns 0 when the start was handled (a
     * task reused, a new intent delivered, or the start skipped) and -1 when no process exists or
     * no caller can be found; otherwise it returns the system's status from startInProcess2. The
     * steps run in order: prune, resolve the source, decode flags and launch modes, pick a task,
     * mark records to clear, create the record, and launch from a source process or as a new host
     * task.
     */
    int startActivityInternal(int userId, Intent intent, ActivityInfo targetInfo, IBinder resultTo, Bundle options, String resultWho, int requestCode) {
        IBinder resultToken = resultTo;
        synchronized (this.taskStacks) {
            // Pruning first keeps a task the system already dropped from being chosen as the
            // destination.
            pruneDeadTasks();
        }
        ActivityRecord sourceRecord = findRecord(userId, resultTo);
        // A token that matches no record is logged, then treated as no caller: no result target
        // and no source task.
        if (resultTo != null && sourceRecord == null) {
            char seed = (char) (ExpandableListView.getPackedPositionGroup(0L) + 44615);
            int offset = 592 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int length = TextUtils.lastIndexOf("", '0') + 26;
            Object[] out = new Object[1];
            decodeString(seed, offset, length, out);
            AppLogger.debug(((String) out[0]).intern() + resultTo);
        }
        PictureInPictureParams targetTask;
        if (sourceRecord != null) {
            targetTask = sourceRecord.task;
        } else {
            resultToken = null;
            targetTask = null;
        }
        // The task key is compared with task affinities; when it is empty, the lookup below
        // matches by intent component instead.
        String key = IntentProxyUtils.getTaskKey(targetInfo);
        // Intent flags: NEW_TASK 0x10000000, RESET_TASK_IF_NEEDED 0x00200000 and CLEAR_TOP
        // 0x04000000. CLEAR_TASK 0x8000 and MULTIPLE_TASK 0x08000000 count only together with
        // NEW_TASK. SINGLE_TOP is 0x20000000, REORDER_TO_FRONT 0x20000 is ignored under CLEAR_TOP,
        // and FORWARD_RESULT is 0x02000000.
        boolean isNewTask = hasFlag(intent, 268435456);
        boolean resetTask = hasFlag(intent, 2097152);
        boolean clearTop = hasFlag(intent, 67108864);
        int clearTask;
        if (isNewTask && hasFlag(intent, 32768)) {
            clearTask = 1;
        } else {
            clearTask = 0;
        }
        int multipleTask = isNewTask && hasFlag(intent, 134217728) ? 1 : 0;
        boolean singleTop = hasFlag(intent, 536870912);
        int reorderToFront = hasFlag(intent, 131072) && !clearTop ? 1 : 0;
        boolean forwardResult = hasFlag(intent, 33554432);
        int launchMode = targetInfo.launchMode;
        int documentLaunchMode = targetInfo.documentLaunchMode;
        // 0x20 is ActivityInfo.FLAG_EXCLUDE_FROM_RECENTS. When it is set, or the intent carries
        // EXCLUDE_FROM_RECENTS (0x800000), the proxy keeps 0x800000; otherwise launchFlags starts
        // at 0. These flags go onto the proxy intent, not the original.
        int excludeFromRecents = targetInfo.flags & 0x20;
        int launchFlags = 8388608;
        if (excludeFromRecents == 0 && !hasFlag(intent, 8388608)) {
            launchFlags = 0;
        }
        // NO_ANIMATION (0x10000) and RETAIN_IN_RECENTS (0x2000) pass through to the proxy
        // unchanged.
        if (hasFlag(intent, 65536)) {
            launchFlags |= 0x10000;
        }
        if (hasFlag(intent, 8192)) {
            launchFlags |= 0x2000;
        }
        // 0x80 is ActivityInfo.FLAG_NO_HISTORY, which is mapped to the intent flag NO_HISTORY
        // (0x40000000).
        if ((targetInfo.flags & 0x80) != 0 || hasFlag(intent, 1073741824)) {
            launchFlags |= 0x40000000;
        }
        // singleTop (1), singleTask (2) and singleInstance (3) all get single-top handling below.
        if (launchMode == 1 || launchMode == 2 || launchMode == 3) {
            singleTop = true;
        }
        // FORWARD_RESULT hands the source's own result target to the new activity: resultToken
        // becomes the token of the record that started the source, and the proxy also carries
        // 0x2000000. Without a source or a live target, it only logs a warning and keeps the
        // current resultToken.
        if (forwardResult) {
            IBinder sourceResultTo;
            if (sourceRecord != null && (sourceResultTo = sourceRecord.resultTo) != null) {
                ActivityRecord forwardTarget = findRecord(userId, sourceResultTo);
                if (forwardTarget != null) {
                    launchFlags |= 0x2000000;
                    resultToken = forwardTarget.token;
                } else {
                    char seed = (char) (TextUtils.getTrimmedLength("") + 41360);
                    int offset = Gravity.getAbsoluteGravity(0, 0) + 617;
                    int length = KeyEvent.normalizeMetaState(0) + 22;
                    Object[] out = new Object[1];
                    decodeString(seed, offset, length, out);
                    AppLogger.warn(((String) out[0]).intern() + intent);
                }
            } else {
                float pointLength = PointF.length(0.0F, 0.0F);
                char seed = (char) (41360 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                int offset = 617 - View.MeasureSpec.getSize(0);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int length = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 22;
                Object[] out = new Object[1];
                decodeString(seed, offset, length, out);
                AppLogger.warn(((String) out[0]).intern() + intent);
            }
        }
        ComponentName name;
        // An activity-alias resolves to its targetActivity, so task lookups match the real class.
        if (targetInfo.targetActivity != null) {
            name = new ComponentName(targetInfo.packageName, targetInfo.targetActivity);
        } else {
            name = new ComponentName(targetInfo.packageName, targetInfo.name);
        }
        int newDocument;
        // documentLaunchMode 1 (intoExisting) adds NEW_DOCUMENT and searches by intent. Mode 2
        // (always) adds NEW_DOCUMENT and MULTIPLE_TASK and forces a fresh task, and mode 3 (never)
        // cancels MULTIPLE_TASK. Mode 0 and any other value change nothing.
        if (documentLaunchMode == 1) {
            intent.addFlags(524288);
            newDocument = 1;
        } else if (documentLaunchMode == 2) {
            intent.addFlags(524288);
            intent.addFlags(134217728);
            newDocument = 0;
            multipleTask = 1;
        } else if (documentLaunchMode == 0 || documentLaunchMode != 3) {
            newDocument = 0;
        } else {
            newDocument = 0;
            multipleTask = 0;
        }
        PictureInPictureParams findParamsByIntent;
        // A forced new task leaves no candidate. Otherwise a start without NEW_TASK joins the
        // source's task when a result is requested, or when the source is not singleInstance and
        // the target is standard or singleTop. Failing that, singleInstance searches by component,
        // an empty key searches by intent component, and any other key searches by affinity.
        // Example: a standard activity started without flags from a record in task 12, with
        // requestCode -1, lands in task 12.
        if (multipleTask == 0) {
            if (newDocument != 0) {
                findParamsByIntent = findParamsByIntent(userId, intent);
            } else {
                if (!isNewTask && sourceRecord != null
                        && (requestCode >= 0 || sourceRecord.info.launchMode != 3 && (launchMode == 0 || launchMode == 1))) {
                    findParamsByIntent = targetTask;
                } else {
                    findParamsByIntent = null;
                }
                if (findParamsByIntent == null) {
                    if (launchMode == 3) {
                        findParamsByIntent = findParamsByUserAndComponent(userId, name);
                    } else if (key.isEmpty()) {
                        findParamsByIntent = findParamsByIntent(userId, intent);
                    } else {
                        findParamsByIntent = findParamsByAffinity(userId, key);
                    }
                }
            }
        } else {
            findParamsByIntent = null;
        }
        // Runs before the chosen task is inspected, so a CLEAR_TASK start for one of
        // handleTaskLaunch's packages sees an emptied task.
        handleTaskLaunch(intent, targetInfo, findParamsByIntent);
        // A NEW_TASK plus RESET_TASK_IF_NEEDED start without CLEAR_TASK onto an existing task
        // returns 0 without starting anything when isExcludedPackage is true for the target
        // package.
        if (clearTask == 0 && isNewTask && resetTask && findParamsByIntent != null && isExcludedPackage(targetInfo.packageName)) {
            return 0;
        }
        // An existing, non-idle task is brought forward and reused. Otherwise, including for the
        // component isLauncherComponent matches, the start goes to startHostActivity at the end.
        if (findParamsByIntent != null && !findParamsByIntent.isIdle() && !isLauncherComponent(intent)) {
            moveTaskToFront(findParamsByIntent, targetInfo, intent);
            // A plain repeat of the task's root start starts nothing: standard mode, no clearing
            // or reorder flags, no result requested, and a matching base intent with identical
            // flags. The first record in list order with the same component gets the intent
            // through deliverNewIntent, and 0 is returned even when no such record exists.
            if ((launchMode == 0 && !singleTop && clearTask == 0 && !clearTop && reorderToFront == 0 && requestCode <= 0
                    && resultToken == null
                    && IntentProxyUtils.intentsMatch(findParamsByIntent.baseIntent, intent)
                    && findParamsByIntent.baseIntent.getFlags() == intent.getFlags() ? 1 : 0) != 0) {
                for (ActivityRecord next : findParamsByIntent.activities) {
                    ComponentName component = next.component;
                    if (component != null && component.equals(intent.getComponent())) {
                        deliverNewIntent(sourceRecord, next, intent);
                        break;
                    }
                }
                return 0;
            }
            // Captured before anything is marked, as a fallback caller in case the task's top
            // record has no token when the proxy is launched.
            ActivityRecord previousTop = findParamsByIntent.findTopActivity(false);
            StateListAnimator action = StateListAnimator.NONE;
            // singleTask, singleInstance and CLEAR_TOP all clear the records above an existing
            // instance of the target.
            if (launchMode == 2 || launchMode == 3 || clearTop) {
                action = StateListAnimator.TOP;
            }
            boolean clearRequired;
            // With REORDER_TO_FRONT, an identical top record just receives the intent. Otherwise,
            // when the target sits lower in the task, its topmost unmarked instance is marked so a
            // new instance can replace it on top; clearRequired reports whether that happened, and
            // the action drops to NONE either way.
            if (reorderToFront != 0) {
                StateListAnimator action2 = StateListAnimator.ACTIVITY;
                ActivityRecord topTaskRecord = findParamsByIntent.getTopActivity();
                if (topTaskRecord != null && name.equals(topTaskRecord.component)) {
                    deliverNewIntent(sourceRecord, topTaskRecord, intent);
                    return 0;
                }
                Iterator<ActivityRecord> it2 = findParamsByIntent.activities.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        if (!it2.next().component.equals(name)) {
                            continue;
                        }
                        clearRequired = applyClearAction(findParamsByIntent, name, action2, false);
                    } else {
                        clearRequired = false;
                    }
                    action = StateListAnimator.NONE;
                    break;
                }
            } else {
                clearRequired = false;
            }
            // CLEAR_TASK overrides any earlier choice and empties the whole task.
            if (clearTask != 0) {
                action = StateListAnimator.TASK;
            }
            // Under single-top handling, TOP and TASK are applied now with exclusive set, so TOP
            // keeps the existing instance and marks only the records above it, while NONE forces
            // clearRequired. When clearRequired holds, the top is the target and
            // isSpecialComponent matches, the start becomes a new intent to that record and the
            // marked records are finished. The action is then reset to NONE, so nothing is
            // deferred.
            if (singleTop || isBlockedComponent(name)) {
                if (action != StateListAnimator.TOP && action != StateListAnimator.TASK) {
                    if (action == StateListAnimator.NONE) {
                        clearRequired = true;
                    }
                } else {
                    clearRequired = applyClearAction(findParamsByIntent, name, action, true);
                }
                if (clearRequired) {
                    ActivityRecord topRecord = findParamsByIntent.getTopActivity();
                    if (topRecord != null && topRecord.component.equals(name) && isSpecialComponent(topRecord.component)) {
                        deliverNewIntent(sourceRecord, topRecord, intent);
                        finishMarkedActivities();
                        return 0;
                    }
                }
                action = StateListAnimator.NONE;
            }
            // Only records marked above are finished here; marked records that were never started
            // stay until a later finishMarkedActivities call.
            if (clearRequired) {
                finishMarkedActivities();
            }
            // resultToken is either the forwarded target from the FORWARD_RESULT step or null when
            // the caller was unknown.
            ActivityRecord resultRecord = createRecord(userId, intent, targetInfo, resultToken);
            resultRecord.requestCode = requestCode;
            resultRecord.resultWho = resultWho;
            resultRecord.options = options;
            // A non-NONE action is applied by attachRecord, without exclusive, once the new
            // activity is attached, so the older instance is marked then rather than now.
            resultRecord.pendingClearAction = action;
            resultRecord.task = findParamsByIntent;
            Intent launchInVirtualProcess = launchInVirtualProcess(userId, resultRecord, intent, targetInfo);
            // With no process for the target, -1 is returned and the record never enters a task or
            // activityRecords.
            if (launchInVirtualProcess == null) {
                return -1;
            }
            // Adding the record to activityRecords lets startFromIntent recognise it when the
            // proxy intent comes back.
            findParamsByIntent.activities.add(resultRecord);
            this.activityRecords.add(resultRecord);
            launchInVirtualProcess.addFlags(launchFlags);
            // The system start needs a caller in the destination task. When the destination
            // differs from the source's task, or the source is missing or marked, the task's top
            // record as findTopActivity(false) reports is used instead, and previousTop is used
            // when that one has no token.
            if (targetTask != findParamsByIntent || sourceRecord == null || sourceRecord.marked) {
                sourceRecord = findParamsByIntent.findTopActivity(false);
                if (sourceRecord == null || sourceRecord.token == null) {
                    sourceRecord = previousTop;
                }
            }
            // With a caller process, the start goes through startInProcess2 as that caller and its
            // status is returned. started stays true except for two packages named by decoded
            // strings, where it is reset to false, so finishMarkedActivities and
            // removeProcessRecords skip the record.
            if (sourceRecord != null && sourceRecord.process != null) {
                String pkgProcess = targetInfo.packageName;
                char seed = (char) (KeyEvent.getMaxKeyCode() >> 16);
                int offset = 638 - TextUtils.lastIndexOf("", '0', 0, 0);
                int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 21;
                Object[] out = new Object[1];
                decodeString(seed, offset, length, out);
                if (!pkgProcess.equals(((String) out[0]).intern())) {
                    String otherPackage = targetInfo.packageName;
                    char otherSeed = (char) (37406 - View.combineMeasuredStates(0, 0));
                    int otherOffset = TextUtils.getOffsetBefore("", 0) + 660;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int otherLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 20;
                    Object[] otherOut = new Object[1];
                    decodeString(otherSeed, otherOffset, otherLength, otherOut);
                    if (!otherPackage.equals(((String) otherOut[0]).intern())) {
                        resultRecord.started = true;
                    } else {
                        resultRecord.started = false;
                    }
                } else {
                    resultRecord.started = false;
                }
                return getStartFlagsInternal(sourceRecord.process, sourceRecord.token, launchInVirtualProcess, resultWho, requestCode, options);
            }
            // No caller process was found. The case is logged in debug builds, and 0 is returned
            // only when the source's class equals one decoded class name; otherwise the result is
            // -1.
            if (debugLogging) {
                char seed = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                int offset = 681 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int length = 24 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] out = new Object[1];
                decodeString(seed, offset, length, out);
                AppLogger.warn(((String) out[0]).intern() + intent);
            }
            if (sourceRecord != null) {
                ComponentName component = sourceRecord.component;
                if (component != null) {
                    String className = component.getClassName();
                    char seed = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 21992);
                    int offset = TextUtils.indexOf("", "", 0, 0) + 705;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 66;
                    Object[] out = new Object[1];
                    decodeString(seed, offset, length, out);
                    if (className.equals(((String) out[0]).intern())) {
                        return 0;
                    }
                }
            }
            return -1;
        }
        // No reusable task was found, so the target opens as a new host task.
        return startHostActivity(launchFlags, userId, intent, targetInfo, options);
    }

    /**
     * Maps the system's top running task to its virtual task and returns that task's top record.
     * Returns null when the service reports nothing or the id is not in the table.
     */
    ActivityRecord getTopRecord() {
        synchronized (this.taskStacks) {
            List<ActivityManager.RunningTaskInfo> runningTasks = this.activityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo topTask;
            if (runningTasks != null && runningTasks.size() > 0) {
                topTask = runningTasks.get(0);
            } else {
                topTask = null;
            }
            if (topTask != null) {
                // Tasks are stored under the system id, so the id from RunningTaskInfo indexes the
                // table directly.
                PictureInPictureParams params = this.taskStacks.get(topTask.id);
                if (params != null) {
                    return params.getTopActivity();
                }
            }
            return null;
        }
    }

    /**
     * Collects, for each task, the record findUnmarkedActivity returns, keeping it only when its
     * process name equals processName, so at most one record per task is returned.
     */
    List<ActivityRecord> getRecordsByProcess(String processName) {
        List<ActivityRecord> result = new ArrayList<>();
        synchronized (this.taskStacks) {
            for (int i = 0; i < this.taskStacks.size(); i++) {
                ActivityRecord r = this.taskStacks.valueAt(i).findUnmarkedActivity();
                if ((r != null) && processName.equals(r.process.processName)) {
                    result.add(r);
                }
            }
            return result;
        }
    }

    /**
     * Marks the record for token and the records below it in the same task, walking toward the
     * bottom while each shares the record's task key and stopping at the first that differs. The
     * marked, started ones are then finished outside the table lock. Example: bottom-to-top [A key
     * x, B key y, C key y] with C's token marks C and B and leaves A. Returns false in every path,
     * including when the token is unknown.
     */
    boolean markTaskRecords(int userId, IBinder token) {
        synchronized (this.taskStacks) {
            ActivityRecord resultRecord = findRecord(userId, token);
            if (resultRecord == null) {
                return false;
            }
            String key = IntentProxyUtils.getTaskKey(resultRecord.info);
            synchronized (resultRecord.task.activities) {
                for (int index = resultRecord.task.activities.indexOf(resultRecord); index >= 0; index--) {
                    ActivityRecord next = resultRecord.task.activities.get(index);
                    if (!IntentProxyUtils.getTaskKey(next.info).equals(key)) {
                        break;
                    }
                    next.marked = true;
                }
            }
        }
        finishMarkedActivities();
        return false;
    }

    /**
     * Replays a proxy intent for a record created by startActivityInternal. The record is read
     * back from the intent and must still be in activityRecords, meaning it is not yet attached.
     * An unknown record logs a warning and returns -1.
     */
    int startFromIntent(Intent intent) {
        synchronized (this.taskStacks) {
            ActivityRecord originRecord = (ActivityRecord) new Application(intent).token;
            if (originRecord != null && this.activityRecords.contains(originRecord)) {
                // With no task yet, the intent is started from the host Context directly, with no
                // result routing.
                if (originRecord.task == null) {
                    HostContext.getContext().startActivity(intent);
                    return 0;
                }
                // The result target counts as the caller only when it sits in the same task;
                // otherwise the task's top record is the caller. The original resultWho,
                // requestCode and options are reused.
                ActivityRecord triggerRecord = findRecord(originRecord.userId, originRecord.resultTo);
                if (triggerRecord == null || triggerRecord.task != originRecord.task) {
                    triggerRecord = originRecord.task.getTopActivity();
                }
                return getStartFlagsInternal(triggerRecord.process, triggerRecord.token, intent,
                        originRecord.resultWho, originRecord.requestCode, originRecord.options);
            }
            float complexToFloat = TypedValue.complexToFloat(0);
            char seed = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 844;
            int length = 27 - Drawable.resolveOpacity(0, 0);
            Object[] out = new Object[1];
            decodeString(seed, offset, length, out);
            AppLogger.warn(((String) out[0]).intern());
            return -1;
        }
    }

    /**
     * Works like findRecord but across all users. The last matching record visited wins, and a
     * null token gives null.
     */
    ActivityRecord findRecordByToken(IBinder token) {
        ActivityRecord result = null;
        if (token != null) {
            for (int i = 0; i < this.taskStacks.size(); i++) {
                PictureInPictureParams pictureInPictureParams = this.taskStacks.valueAt(i);
                synchronized (pictureInPictureParams.activities) {
                    for (ActivityRecord next : pictureInPictureParams.activities) {
                        if (next.token == token) {
                            result = next;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Snapshot of one task as an AppTaskInfo, or null when taskId is not in the table.
     */
    AppTaskInfo getTaskInfo2(int taskId) {
        PictureInPictureParams pictureInPictureParams;
        synchronized (this.taskStacks) {
            pictureInPictureParams = this.taskStacks.get(taskId);
            if ((pictureInPictureParams != null ? (char) 14 : 'Z') != 'Z') {
                return pictureInPictureParams.toAppTaskInfo();
            }
            return null;
        }
    }

    /**
     * Package of the activity behind activityToken for userId, meaning the token's own record,
     * unlike getPackageByToken; null when unknown.
     */
    String getPackageName(int userId, IBinder activityToken) {
        synchronized (this.taskStacks) {
            ActivityRecord result = findRecord(userId, activityToken);
            if (result != null) {
                return result.info.packageName;
            }
            return null;
        }
    }

    /**
     * Drops the records of a process that has gone. After pruning, every started record whose
     * process is null or has removedProcess's pid leaves its task and its component cache entry,
     * while records not yet started are kept. A task emptied this way is removed from the table;
     * because the walk goes downward, the lower indices still to visit stay unchanged.
     */
    void removeProcessRecords(ProcessRecord removedProcess) {
        synchronized (this.taskStacks) {
            pruneDeadTasks();
            for (int i = this.taskStacks.size(); i-- > 0; ) {
                PictureInPictureParams task = this.taskStacks.valueAt(i);
                synchronized (task.activities) {
                    Iterator<ActivityRecord> it = task.activities.iterator();
                    while (it.hasNext()) {
                        ActivityRecord record = it.next();
                        if (record.started) {
                            ProcessRecord process = record.process;
                            if (process != null && process.getPid() != removedProcess.getPid()) {
                                continue;
                            }
                            it.remove();
                            // Emptiness is checked right after each removal, so a task loses its
                            // table entry as soon as its last record goes.
                            if (task.activities.isEmpty()) {
                                this.taskStacks.remove(task.taskId);
                                char seed = (char) (27191 - View.MeasureSpec.getMode(0));
                                int offset = 819 - Color.red(0);
                                int length = TextUtils.lastIndexOf("", '0') + 26;
                                Object[] out = new Object[1];
                                decodeString(seed, offset, length, out);
                                AppLogger.debug(((String) out[0]).intern() + task);
                            }
                            this.intentsByComponent.remove(record.component);
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the task findParamsByPackage finds for packageName exists and is not idle. Dead
     * tasks are pruned first, so a task the system dropped does not count.
     */
    boolean hasTaskForPackage(String packageName) {
        PictureInPictureParams params;
        // Pruned and searched under the lock the task table's changes take.
        synchronized (this.taskStacks) {
            pruneDeadTasks();
            params = findParamsByPackage(packageName);
        }
        boolean found = false;
        if ((params != null ? 3 : 82) != 82) {
            int step = opCounter + 69;
            opIndex = step % 128;
            if ((step % 2 != 0 ? 67 : 68) != 68) {
                params.isIdle();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((!params.isIdle() ? 1 : 0) == 1) {
                return true;
            }
        }
        int exitStep = opCounter + 39;
        opIndex = exitStep % 128;
        int exitParity = exitStep % 2;
        return found;
    }

    /**
     * Starts each intent in order through startActivityInternal with the same resultTo and
     * options, no resultWho and requestCode 0. The individual results are not checked, and 0 is
     * returned once all are done. targetInfo needs an entry for every intent.
     */
    int startActivities(int userId, Intent[] intents, ActivityInfo[] targetInfo, IBinder resultTo, Bundle options) {
        int step = opCounter + 57;
        opIndex = step % 128;
        int parity = step % 2;
        int index = 0;
        while (true) {
            if ((index < intents.length ? 0 : 1) != 0) {
                int exitStep = opCounter + 5;
                opIndex = exitStep % 128;
                if ((exitStep % 2 != 0 ? 0 : 1) == 1) {
                    return 0;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int loopStep = opCounter + 61;
            opIndex = loopStep % 128;
            int loopParity = loopStep % 2;
            startActivityInternal(userId, intents[index], targetInfo[index], resultTo, options, null, 0);
            index++;
        }
    }

    /**
     * Linear search of the system's running tasks for taskId; returns null when it is not among
     * them.
     */
    ActivityManager.RunningTaskInfo getRunningTaskInfo(int taskId) {
        int step = opIndex + 77;
        opCounter = step % 128;
        int parity = step % 2;
        ListIterator<ActivityManager.RunningTaskInfo> listIterator = getRunningTasks(Integer.MAX_VALUE, 0).listIterator();
        while ((listIterator.hasNext() ? 77 : 10) != 10) {
            int loopStep = opIndex + 109;
            opCounter = loopStep % 128;
            int loopParity = loopStep % 2;
            ActivityManager.RunningTaskInfo runningTaskInfo = listIterator.next();
            if ((runningTaskInfo.id == taskId ? 1 : 0) != 0) {
                int foundStep = opIndex + 47;
                opCounter = foundStep % 128;
                int foundParity = foundStep % 2;
                return runningTaskInfo;
            }
        }
        return null;
    }

    /**
     * Returns one AppTaskInfo per task holding at least one record of packageName. The record scan
     * stops at the first match, so each task is added once however many matching records it has,
     * and tasks whose toAppTaskInfo returns null are skipped.
     */
    List<AppTaskInfo> getTaskInfosForPackage(String packageName) {
        List<AppTaskInfo> tasks = new ArrayList<>();
        if ((this.taskStacks.size() > 0 ? 25 : 64) == 25) {
            int index = 0;
            while ((index < this.taskStacks.size() ? 35 : 10) != 10) {
                int step = opIndex + 7;
                opCounter = step % 128;
                int parity = step % 2;
                PictureInPictureParams stack = this.taskStacks.valueAt(index);
                int sizeActivityRecord = stack.activities.size() - 1;
                while (true) {
                    if (sizeActivityRecord >= 0) {
                        int matchStep = opIndex + 105;
                        opCounter = matchStep % 128;
                        if (matchStep % 2 == 0) {
                            packageName.equals(stack.activities.get(sizeActivityRecord).component.getPackageName());
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        if ((packageName.equals(stack.activities.get(sizeActivityRecord).component.getPackageName()) ? 38 : 81) == 81) {
                            sizeActivityRecord--;
                            continue;
                        }
                        AppTaskInfo taskInfo = stack.toAppTaskInfo();
                        if (taskInfo != null) {
                            tasks.add(taskInfo);
                            int addStep = opIndex + 17;
                            opCounter = addStep % 128;
                            int addParity = addStep % 2;
                        }
                    }
                    index++;
                    break;
                }
            }
        }
        return tasks;
    }

    /**
     * Only flags the record. It is finished the next time finishMarkedActivities runs, for example
     * at the end of attachRecord or moveRecordToTop.
     */
    void markRecord(int userId, IBinder token) {
        synchronized (this.taskStacks) {
            ActivityRecord result = findRecord(userId, token);
            if (result != null) {
                result.marked = true;
            }
        }
    }

    /**
     * Moves the record to the end of its task's list, which is the top. Pruning and finishing
     * marked records first keeps stale entries from sitting above it.
     */
    void moveRecordToTop(int userId, IBinder token) {
        synchronized (this.taskStacks) {
            pruneDeadTasks();
            finishMarkedActivities();
            ActivityRecord result = findRecord(userId, token);
            if (result != null) {
                synchronized (result.task.activities) {
                    result.task.activities.remove(result);
                    result.task.activities.add(result);
                }
            }
        }
    }

    /**
     * Marks records of a task according to clearAction and reports whether the action found
     * something. TASK marks every record and returns true when the list is non-empty; ACTIVITY
     * marks the topmost unmarked instance of forwardComponent. TOP finds the topmost instance,
     * marked or not, and marks from it to the top, or from the record above it when exclusive;
     * NONE and no match return false. Example: for [A, B, C], TOP on B marks B and C, or only C
     * when exclusive, while TOP on C with exclusive marks nothing yet returns true.
     */
    boolean applyClearAction(PictureInPictureParams findParamsByPackage, ComponentName forwardComponent, StateListAnimator clearAction, boolean exclusive) {
        synchronized (findParamsByPackage.activities) {
            boolean cleared = true;
            boolean marked = false;
            switch (clearAction) {
                case TASK: {
                    Iterator<ActivityRecord> it = findParamsByPackage.activities.iterator();
                    while (it.hasNext()) {
                        it.next().marked = true;
                        marked = true;
                    }
                    return marked;
                }
                case ACTIVITY: {
                    ActivityRecord record = findRecordInTask(findParamsByPackage, forwardComponent);
                    if (record != null) {
                        record.marked = true;
                        return cleared;
                    }
                    break;
                }
                case TOP: {
                    int index = findParamsByPackage.activities.size() - 1;
                    while (true) {
                        if (index < 0) {
                            index = -1;
                            break;
                        }
                        if (findParamsByPackage.activities.get(index).component.equals(forwardComponent)) {
                            break;
                        }
                        index--;
                    }
                    if (index >= 0) {
                        // Exclusive clearing keeps the matched record and marks only those above it.
                        int skip;
                        if (exclusive) {
                            skip = 1;
                        } else {
                            skip = 0;
                        }
                        // The skip flag advances index before each bounds check, so every position
                        // from the start index to the end is marked once; with exclusive set, the
                        // first advance passes over the matched record.
                        while (true) {
                            if (skip != 0) {
                                index++;
                                skip = 0;
                                continue;
                            }
                            if (index >= findParamsByPackage.activities.size()) {
                                return cleared;
                            }
                            findParamsByPackage.activities.get(index).marked = true;
                            skip = 1;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Removes the record for token from its task and from the component cache, and returns it
     * marked; returns null when the token is unknown. The activity itself is not finished here,
     * and an emptied task stays in the table.
     */
    ActivityRecord removeRecord(int userId, IBinder token) {
        synchronized (this.taskStacks) {
            pruneDeadTasks();
            ActivityRecord result = findRecord(userId, token);
            if (result != null) {
                if (debugLogging) {
                    char seed = (char) (58128 - TextUtils.getOffsetBefore("", 0));
                    float minVolume = AudioTrack.getMinVolume();
                    int offset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 799;
                    int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 20;
                    Object[] out = new Object[1];
                    decodeString(seed, offset, length, out);
                    String prefix = ((String) out[0]).intern();
                    String infoText = String.valueOf(result.info);
                    char taskSeed = (char) ExpandableListView.getPackedPositionType(0L);
                    int taskOffset = 790 - TextUtils.indexOf("", "", 0);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int taskLength = 9 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    Object[] taskOut = new Object[1];
                    decodeString(taskSeed, taskOffset, taskLength, taskOut);
                    AppLogger.debug(prefix + infoText + ((String) taskOut[0]).intern() + result.task.taskId);
                }
                result.marked = true;
                synchronized (result.task.activities) {
                    result.task.activities.remove(result);
                    this.intentsByComponent.remove(result.component);
                }
            }
            return result;
        }
    }

    /**
     * Binds a record to the activity the system created for it, identified by token, in system
     * task taskId. The record leaves activityRecords and joins the task that already holds its
     * token; failing that, it joins its planned task re-keyed under taskId, or a new task built
     * from the process user, the record's task key and its intent. Any deferred clear action is
     * applied, the record is initialised and pushed on top, a pending new intent is delivered, and
     * marked records are finished.
     */
    void attachRecord(ProcessRecord process, IBinder token, int taskId, ActivityRecord existingRecord) {
        if (debugLogging) {
            long threadTime = SystemClock.currentThreadTimeMillis();
            char seed = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int offset = 773 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 18;
            Object[] out = new Object[1];
            decodeString(seed, offset, length, out);
            String prefix = ((String) out[0]).intern();
            String infoText = String.valueOf(existingRecord.info);
            char taskSeed = (char) ExpandableListView.getPackedPositionGroup(0L);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int taskOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 789;
            int taskLength = 9 - Drawable.resolveOpacity(0, 0);
            Object[] taskOut = new Object[1];
            decodeString(taskSeed, taskOffset, taskLength, taskOut);
            AppLogger.debug(prefix + infoText + ((String) taskOut[0]).intern() + taskId);
        }
        synchronized (this.taskStacks) {
            this.activityRecords.remove(existingRecord);
            pruneDeadTasks();
            PictureInPictureParams stack = findParamsByToken(existingRecord.token);
            // Re-keying example: a record planned for the task stored under 12 but created in
            // system task 15 removes entry 12, sets taskId to 15 and stores the same task, records
            // included, under 15.
            if (stack == null) {
                stack = existingRecord.task;
                if (stack != null) {
                    this.taskStacks.remove(stack.taskId);
                    stack.taskId = taskId;
                } else {
                    stack = new PictureInPictureParams(taskId, process.userId, IntentProxyUtils.getTaskKey(existingRecord.info),
                            existingRecord.intent);
                }
                this.taskStacks.put(taskId, stack);
            }
            PictureInPictureParams previousTask = existingRecord.task;
            // A record that moved between tasks leaves the old list. It is also removed from the
            // new list, so the add below never duplicates it.
            if (previousTask != null && previousTask != stack) {
                synchronized (previousTask.activities) {
                    existingRecord.task.activities.remove(existingRecord);
                }
            }
            existingRecord.task = stack;
            synchronized (stack.activities) {
                stack.activities.remove(existingRecord);
            }
            StateListAnimator pendingClearAction = existingRecord.pendingClearAction;
            StateListAnimator none = StateListAnimator.NONE;
            // Applied before the record is added back and without exclusive, so TOP marks the
            // older instance and everything above it while the new record, added afterwards, stays
            // unmarked.
            if (pendingClearAction != none) {
                applyClearAction(stack, existingRecord.component, pendingClearAction, false);
                existingRecord.pendingClearAction = none;
            }
            // The record is initialised with its final task, process and token before it is pushed
            // on top.
            existingRecord.init(stack, process, token);
            stack.activities.add(existingRecord);
            LoaderManager pendingNewIntent = existingRecord.pendingNewIntent;
            if (pendingNewIntent != null) {
                // A delivery failure is logged and the pending intent is cleared either way, so
                // each one is tried only once.
                try {
                    existingRecord.process.getClient().handleNewIntent(pendingNewIntent.callingPackage, existingRecord.token,
                            pendingNewIntent.intent);
                } catch (Exception e) {
                    AppLogger.errorThrowable(e);
                }
                existingRecord.pendingNewIntent = null;
            }
            // Finishes what the deferred clear marked, now that the new activity exists.
            finishMarkedActivities();
        }
    }

    /**
     * Brings the task findParamsByPackage returns for packageName to the front, using its top
     * record's ActivityInfo and no intent. A missing or empty task is only logged. Exceptions are
     * caught and logged, and nothing is returned, so callers cannot tell whether a task moved.
     */
    void bringTaskForPackageToFront(String packageName) {
        int step = opCounter + 21;
        opIndex = step % 128;
        int parity = step % 2;
        Exception error;
        failed: {
            PictureInPictureParams params;
            logged: {
                found: {
                    try {
                        if ((parity != 0 ? 95 : 71) != 95) {
                            pruneDeadTasks();
                            params = findParamsByPackage(packageName);
                            if (params != null) {
                                break found;
                            }
                            break logged;
                        }
                        pruneDeadTasks();
                        params = findParamsByPackage(packageName);
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    try {
                        int trap = 80 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (params == null) {
                        break logged;
                    }
                }
                int foundStep = opCounter + 13;
                opIndex = foundStep % 128;
                int foundParity = foundStep % 2;
                nonEmpty: {
                    boolean empty;
                    try {
                        if ((foundParity != 0 ? 47 : 63) != 47) {
                            if ((!params.activities.isEmpty() ? 1 : 0) != 1) {
                                break logged;
                            }
                            break nonEmpty;
                        }
                        empty = params.activities.isEmpty();
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    try {
                        try {
                            int trap = 4 / 0;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                    try {
                        if (empty) {
                            break logged;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                }
                try {
                    List<ActivityRecord> list = params.activities;
                    // The last list entry is the top record; its info selects the cached proxy
                    // intent that moveTaskToFront may relaunch.
                    ActivityRecord topTaskRecord = list.get(list.size() - 1);
                    if ((topTaskRecord != null ? 42 : 32) != 32) {
                        moveTaskToFront(params, topTaskRecord.info, null);
                    }
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
            }
            try {
                char seed = (char) (-1 - TextUtils.indexOf("", '0'));
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int offset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1045;
                int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 18;
                Object[] out = new Object[1];
                decodeString(seed, offset, length, out);
                // Reached both after a move and when no task was found, so params may be logged as
                // null.
                AppLogger.debug(((String) out[0]).intern() + params);
                return;
            } catch (Exception e) {
                error = e;
            }
        }
        AppLogger.errorThrowable(error);
    }

    /**
     * False only when intent explicitly targets one fixed component built from two decoded
     * strings; a null intent or any other target gives true. moveTaskToFront skips its direct move
     * by id when this is false.
     */
    boolean isNotSelfIntent(Intent intent) {
        int step = opIndex + 119;
        opCounter = step % 128;
        int parity = step % 2;
        if (intent != null) {
            char pkgSeed = (char) (20030 - (ViewConfiguration.getFadingEdgeLength() >> 16));
            int pkgOffset = 871 - View.resolveSizeAndState(0, 0, 0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int pkgLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 18;
            Object[] pkgOut = new Object[1];
            decodeString(pkgSeed, pkgOffset, pkgLength, pkgOut);
            String packageName = ((String) pkgOut[0]).intern();
            char clsSeed = (char) (KeyEvent.getDeadChar(0, 0) + 59439);
            int clsOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 891;
            float maxVolume = AudioTrack.getMaxVolume();
            int clsLength = 70 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            Object[] clsOut = new Object[1];
            decodeString(clsSeed, clsOffset, clsLength, clsOut);
            String className = ((String) clsOut[0]).intern();
            if ((new ComponentName(packageName, className).equals(intent.getComponent()) ? 28 : 9) == 28) {
                int matchStep = opCounter + 7;
                opIndex = matchStep % 128;
                int matchParity = matchStep % 2;
                return false;
            }
        }
        return true;
    }

    /**
     * Brings a virtual task to the front and reports whether it acted. It reads, by reflection, an
     * object chain from the task's RunningTaskInfo ending in an int kept as windowingMode. From
     * API 29 on, mode 2 scans the host package's app tasks for this task id; other modes move the
     * task by id unless isNotSelfIntent rejects the intent. Below API 29, or when no app task
     * matches, a cached proxy intent may relaunch the task instead. Failures are logged and return
     * false.
     */
    boolean moveTaskToFront(PictureInPictureParams params, ActivityInfo targetInfo, Intent intent) {
        if ((params != null ? 7 : 31) != 31) {
            Throwable error;
            failed: {
                int windowingMode;
                fallback: {
                    Iterator<ActivityManager.AppTask> it;
                    pinned: {
                        try {
                            ActivityManager.RunningTaskInfo taskInfo = getRunningTaskInfo(params.taskId);
                            char configSeed = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 8814);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int configOffset = 960 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int configLength = 14 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            Object[] configOut = new Object[1];
                            decodeString(configSeed, configOffset, configLength, configOut);
                            Configuration configuration = (Configuration) RefHelper.getObjectField(taskInfo,
                                    ((String) configOut[0]).intern());
                            long seedNanos = SystemClock.elapsedRealtimeNanos();
                            char windowSeed = (char) (55829
                                    - (seedNanos < 0L ? -1 : seedNanos == 0L ? 0 : 1));
                            long offsetNanos = SystemClock.elapsedRealtimeNanos();
                            int windowOffset = (offsetNanos < 0L ? -1 : offsetNanos == 0L ? 0 : 1) + 971;
                            int windowLength = 67 - AndroidCharacter.getMirror('0');
                            Object[] windowOut = new Object[1];
                            decodeString(windowSeed, windowOffset, windowLength, windowOut);
                            Object windowConfiguration = RefHelper.getObjectField(configuration, ((String) windowOut[0]).intern());
                            char modeSeed = (char) View.MeasureSpec.getMode(0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int modeOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 990;
                            int modeLength = 14 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] modeOut = new Object[1];
                            decodeString(modeSeed, modeOffset, modeLength, modeOut);
                            windowingMode = RefHelper.getIntField(windowConfiguration, ((String) modeOut[0]).intern());
                            // The int is read before the version check, so the relaunch test
                            // further down also has windowingMode below API 29.
                            if (Build.VERSION.SDK_INT < 29) {
                                break fallback;
                            }
                            if (windowingMode == 2) {
                                it = HostActivityManager.getInstance()
                                        .getAppTasks(VirtualPackageManagerService.getDefault()
                                        .getHostPackageName(targetInfo.packageName)).iterator();
                                break pinned;
                            }
                            if (isNotSelfIntent(intent)) {
                                this.activityManager.moveTaskToFront(params.taskId, 0);
                                return true;
                            }
                        } catch (Throwable th) {
                            error = th;
                            break failed;
                        }
                        int step = opIndex + 43;
                        opCounter = step % 128;
                        return step % 2 == 0;
                    }
                    while (true) {
                        try {
                            if (!it.hasNext()) {
                                break;
                            }
                        } catch (Throwable th) {
                            error = th;
                            break failed;
                        }
                        int step = opCounter + 21;
                        opIndex = step % 128;
                        int parity = step % 2;
                        try {
                            if (parity != 0) {
                                int taskId = it.next().getTaskInfo().taskId;
                                throw null;
                            }
                            ActivityManager.AppTask appTask = it.next();
                            if (appTask.getTaskInfo().taskId == params.taskId) {
                                if ((intent != null ? 0 : 1) == 0) {
                                    String action = intent.getAction();
                                    char seed = (char) View.MeasureSpec.getMode(0);
                                    int offset = 1004 - ExpandableListView.getPackedPositionChild(0L);
                                    int length = 25 - TextUtils.indexOf("", '0', 0, 0);
                                    Object[] out = new Object[1];
                                    decodeString(seed, offset, length, out);
                                    if (!Objects.equals(action, ((String) out[0]).intern())) {
                                        // The first record's token identifies the activity passed
                                        // to setActivityPinned. The task must hold at least one
                                        // record, or get(0) throws and the surrounding catch logs
                                        // it.
                                        HostActivityManager.getInstance().setActivityPinned(params.activities.get(0).token, false);
                                        this.activityManager.moveTaskToFront(params.taskId, 0);
                                        return true;
                                    }
                                }
                                // appTask.moveToFront is used when there is no intent or when its
                                // action equals the decoded one.
                                appTask.moveToFront();
                                return true;
                            }
                        } catch (Throwable th) {
                            error = th;
                            break failed;
                        }
                    }
                }
                moveOnly: {
                    Intent intent2;
                    try {
                        ComponentName toLaunch = new ComponentName(targetInfo.packageName, targetInfo.name);
                        // The cache holds the proxy intent launchInVirtualProcess built for this
                        // component. Without one, the task is only moved by id and false is
                        // returned even if the move worked.
                        intent2 = this.intentsByComponent.get(toLaunch);
                        if ((intent2 != null ? 65 : 99) == 99) {
                            break moveOnly;
                        }
                    } catch (Throwable th) {
                        error = th;
                        break failed;
                    }
                    int step = opIndex + 113;
                    opCounter = step % 128;
                    int parity = step % 2;
                    Intent copy;
                    relaunch: {
                        try {
                            if ((parity == 0 ? 1 : 0) != 0 ? windowingMode != 3 : (windowingMode == 2 ? 0 : 1) != 0) {
                                break moveOnly;
                            }
                            // For an app installed on the host, the cached proxy intent is cloned
                            // as it is. Otherwise an Intent stored as a Parcelable in its extras
                            // under a decoded key is taken and pointed at the cached component;
                            // missing extras throw and are logged.
                            if (VirtualPackageManagerService.getDefault().isHostInstalled(targetInfo.packageName)) {
                                copy = (Intent) intent2.clone();
                                break relaunch;
                            }
                        } catch (Throwable th) {
                            error = th;
                            break failed;
                        }
                        int extrasStep = opIndex + 73;
                        opCounter = extrasStep % 128;
                        int extrasParity = extrasStep % 2;
                        try {
                            Bundle extras = intent2.getExtras();
                            char seed = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int offset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                    + 1030;
                            int length = Color.rgb(0, 0, 0) + 16777230;
                            Object[] out = new Object[1];
                            decodeString(seed, offset, length, out);
                            copy = (Intent) extras.getParcelable(((String) out[0]).intern());
                            copy.setComponent(intent2.getComponent());
                        } catch (Throwable th) {
                            error = th;
                            break failed;
                        }
                        int afterStep = opCounter + 73;
                        opIndex = afterStep % 128;
                        int afterParity = afterStep % 2;
                    }
                    try {
                        // NEW_TASK (0x10000000) lets the host Context start it, and
                        // REORDER_TO_FRONT (0x20000) makes the system raise an existing instance
                        // in the task instead of stacking another.
                        copy.addFlags(268435456);
                        copy.addFlags(131072);
                        HostContext.getContext().startActivity(copy);
                        return true;
                    } catch (Throwable th) {
                        error = th;
                        break failed;
                    }
                }
                try {
                    this.activityManager.moveTaskToFront(params.taskId, 0);
                    return false;
                } catch (Throwable th) {
                    error = th;
                }
            }
            AppLogger.errorThrowable(error);
        }
        return false;
    }

    // Loads the packed string table read by decodeString.
    static void initStringTable() {
        try {
            decodeKey = 4057955605316460938L;
            char[] chars = new char[1063];
            // The literal's bytes, one per char under ISO-8859-1, are read back two bytes per char
            // in the ByteBuffer's default big-endian order to fill exactly 1063 chars. Any
            // throwable, including the checked UnsupportedEncodingException that getBytes
            // declares, leaves through rethrowUnchecked, so class initialisation fails instead of
            // continuing with an unset table.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1063);
            decodedChars = chars;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Returns false whenever flags & mask is 0; for example, flags 0x20 with mask 0x10 share no
     * bit and give false.
     */
    private static boolean hasFlagBits(int flags, int mask) {
        int step = opIndex + 41;
        int next = step % 128;
        opCounter = next;
        int parity = step % 2;
        boolean set = true;
        if (((flags & mask) != 0 ? 1 : 0) != 0) {
            next += 47;
            opIndex = next % 128;
            if ((next % 2 != 0 ? 14 : 91) == 91) {
                return set;
            }
        }
        return false;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // unchanged, checked or not. The declared RuntimeException return type only lets callers
        // write throw rethrowUnchecked(...); no value is ever returned.
        throw (T) throwable;
    }
}
