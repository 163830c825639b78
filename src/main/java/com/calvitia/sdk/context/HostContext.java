/*
 * Holds facts about the current process in one lazily created instance: its context, ids, package
 * and process name, a role derived from that name, the ActivityThread and the debuggable flag.
 * init fills these once and then opens a ConditionVariable. Until then the static getters return
 * 0, null or false. waitForInit lets a background thread block until init has finished.
 * setApplication can supply the context on its own, which is all getApplicationContext and
 * getTargetSdkVersion need.
 */
package com.calvitia.sdk.context;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.calvitia.sdk.compat.VoiceInteractor;
import com.calvitia.sdk.logger.AppLogger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

public final class HostContext {
    public static final String MAIN_PROCESS = "main";
    /**
     * init picks SERVER when the process name, with the package name removed, equals this same
     * text.
     */
    public static final String SERVER_PROCESS_SUFFIX = ":server";
    private Context context;
    private int uid;
    private int pid;
    private String packageName;
    private String processName;
    private ProcessType processType;
    private boolean debuggable;
    private ActivityThread mainThread;
    /**
     * Built on the main looper when the instance is first created, so it posts to the main thread
     * whichever thread touches HostContext first.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both fields are volatile because init writes them on one thread while isInitialized and
     * waitForInit may read them on another.
     */
    private volatile boolean initialized;
    private volatile ConditionVariable readyCondition;

    /**
     * Tries three sources in turn and moves on whenever the previous one gives null or an empty
     * string. Failures are logged, not thrown, and the result can still be null.
     */
    private static String resolveProcessName(Context context) {
        String processName = null;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = android.app.Application.getProcessName();
            } else {
                Class activityThreadClass = Class.forName("android.app.ActivityThread");
                Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
                method.setAccessible(true);
                processName = (String) method.invoke(null);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        if (TextUtils.isEmpty(processName)) {
            processName = VoiceInteractor.getProcessName();
        }
        // As a last resort, scans the running processes for the entry whose pid equals this
        // process's pid.
        if (TextUtils.isEmpty(processName)) {
            try {
                ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> appProcessList = mgr.getRunningAppProcesses();
                if (appProcessList != null) {
                    int pid = Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                        if (appProcess.pid == pid) {
                            processName = appProcess.processName;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
            }
        }
        return processName;
    }

    public static void setApplication(android.app.Application application) {
        if (application != null) {
            HostContext.ActionBar.INSTANCE.context = application;
        }
    }

    /**
     * Throws if neither init nor setApplication has stored a context; the message starts with the
     * pid.
     */
    public static Context getApplicationContext() {
        Context context = HostContext.ActionBar.INSTANCE.context;
        if (context == null) {
            throw new IllegalArgumentException(Process.myPid() + " applicationContext is null.");
        }
        return context;
    }

    public static Context getContext() {
        return getApplicationContext();
    }

    public static Handler getMainHandler() {
        return HostContext.ActionBar.INSTANCE.mainHandler;
    }

    public static ActivityThread getMainThread() {
        return HostContext.ActionBar.INSTANCE.mainThread;
    }

    public static ActivityThread getActivityThread() {
        return getMainThread();
    }

    public static String getHostPackageName() {
        return getPackageName();
    }

    public static String getPackageName() {
        return HostContext.ActionBar.INSTANCE.packageName;
    }

    public static int getPid() {
        return HostContext.ActionBar.INSTANCE.pid;
    }

    public static String getProcessName() {
        return HostContext.ActionBar.INSTANCE.processName;
    }

    /**
     * This is null before init, so isMainProcess, isServerProcess, isAppProcess and
     * isUndefinedProcess all return false until then.
     */
    public static ProcessType getProcessType() {
        return HostContext.ActionBar.INSTANCE.processType;
    }

    public static int getTargetSdkVersion() {
        return getApplicationContext().getApplicationInfo().targetSdkVersion;
    }

    public static int getUid() {
        return HostContext.ActionBar.INSTANCE.uid;
    }

    public static boolean isAppProcess() {
        return ProcessType.APP == HostContext.ActionBar.INSTANCE.processType;
    }

    public static boolean isDebuggable() {
        return HostContext.ActionBar.INSTANCE.debuggable;
    }

    public static boolean isMainProcess() {
        return ProcessType.MAIN == HostContext.ActionBar.INSTANCE.processType;
    }

    public static boolean isServerProcess() {
        return ProcessType.SERVER == HostContext.ActionBar.INSTANCE.processType;
    }

    public static boolean isInitialized() {
        return HostContext.ActionBar.INSTANCE.initialized;
    }

    public static boolean isUndefinedProcess() {
        return ProcessType.UNDEFINED == HostContext.ActionBar.INSTANCE.processType;
    }

    public static synchronized void init(Context context) {
        try {
            // Later calls return at once, and synchronized keeps two threads from filling the
            // fields together.
            if (isInitialized()) return;
            HostContext ctx = HostContext.ActionBar.INSTANCE;
            ctx.readyCondition = new ConditionVariable();
            ctx.context = context;
            ctx.pid = Process.myPid();
            ctx.uid = Process.myUid();
            ctx.packageName = context.getPackageName();
            String processName = resolveProcessName(context);
            // An empty name keeps the replace and equals calls below from failing, and the process
            // is then classified as UNDEFINED.
            if (processName == null) processName = "";
            ctx.processName = processName;
            // Worked cases for package "com.example.host": process "com.example.host" is MAIN.
            // "com.example.host:server" leaves ":server" and is SERVER. "com.example.host:vlapp3f"
            // leaves ":vlapp3f", which matches the hex pattern, and is APP.
            // "com.example.host:push" is UNDEFINED. Note that replace removes every occurrence of
            // the package name, not just a leading one.
            String partName = processName.replace(ctx.packageName, "");
            boolean appProcess = Pattern.matches(":vlapp[A-Fa-f0-9]+$", partName);
            if (ctx.packageName.equals(processName)) {
                ctx.processType = ProcessType.MAIN;
            } else if (":server".equals(partName)) {
                ctx.processType = ProcessType.SERVER;
            } else if (appProcess) {
                ctx.processType = ProcessType.APP;
            } else {
                ctx.processType = ProcessType.UNDEFINED;
            }

            ctx.mainThread = ActivityThread.currentActivityThread();
            ctx.debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

            AppLogger.debug("AppContext setup " + ctx);

            // The flag is set before the condition opens, so a thread released from waitForInit
            // sees initialized as true.
            ctx.initialized = true;
            ctx.readyCondition.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once on the main thread. It also returns at once when init has never started,
     * because readyCondition is still null then.
     */
    public void waitForInit() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        if (readyCondition != null) {
            readyCondition.block();
        }
    }

    @Override
    public String toString() {
        return "context=" + context +
                ", uid=" + uid +
                ", pid=" + pid +
                ", packageName='" + packageName + '\'' +
                ", processName='" + processName + '\'' +
                ", processType=" + processType +
                ", debuggable=" + debuggable +
                ", mainThread=" + mainThread +
                '}';
    }

    private HostContext() {}

    /**
     * Holder class: INSTANCE is created on first use, and class loading ensures it is created only
     * once.
     */
    private static class ActionBar {
        private static final HostContext INSTANCE = new HostContext();
    }
}
