/*
 * Sets up xCrash to capture native crashes and ANRs, then turns each captured log file into a
 * reportCrash call. onTrace builds the xCrash parameters and registers one shared callback for
 * both handlers. The callback parses the tombstone, picks a report type, fills gaps in signal,
 * reason and body, and deletes the log file in non-debuggable builds.
 */
package com.calvitia.sdk.trace;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.util.Map;

import xcrash.ICrashCallback;
import xcrash.TombstoneParser;
import xcrash.XCrash;

public class XCrashTrace extends ActionBar {

    /**
     * One callback instance serves both the native and the ANR handler, so the report type is read
     * from the parsed log, not from which handler fired.
     */
    private final ICrashCallback crashCallback = new ICrashCallback() {
        @Override
        public void onCrash(String logPath, String logContent) throws Exception {
            try {
                File file = new File(logPath);
                AppLogger.debug("xCrashTrace onCrash log path:" + logPath + ", " + file.length() + " bytes");
                Map<String, String> rawInfo = TombstoneParser.parse(file.getAbsolutePath(), logContent);
                String signal = rawInfo.get("signal");
                String reason = rawInfo.get("xcrash error");

                String crash_thread = rawInfo.get("tname");
                String tid = rawInfo.get("tid");
                String plainCrashType = rawInfo.get("Crash type");
                // A crash type of java or native maps to native, anr stays anr, and any other
                // value, null included, is passed through unchanged.
                String reportType = "native";
                if ("java".equals(plainCrashType)) {
                    reportType = "native";
                } else if ("native".equals(plainCrashType)) {
                    reportType = "native";
                } else if ("anr".equals(plainCrashType)) {
                    reportType = "anr";
                } else {
                    reportType = plainCrashType;
                }

                // When the file reads back empty, the body is rebuilt from the parsed fields, one
                // line per entry, such as [tid] = 1234.
                String rawBodyInfo = FileUtils.readFileToString(file);
                StringBuilder builder = new StringBuilder();
                if (TextUtils.isEmpty(rawBodyInfo)) {
                    for (Map.Entry<String, String> entry : rawInfo.entrySet()) {
                        builder.append("[").append(entry.getKey()).append("] = ").append(entry.getValue()).append("\n");
                    }
                    rawBodyInfo = builder.toString();
                }

                String processName = rawInfo.get("pname");
                // With no signal field the name becomes the process name plus ANR_EXCEPTION, so
                // pname com.demo gives com.demo ANR_EXCEPTION and a missing pname gives null
                // ANR_EXCEPTION through string concatenation; the reason then falls back to that
                // name.
                if (TextUtils.isEmpty(signal)) {
                    signal = processName + " ANR_EXCEPTION";
                }
                if (TextUtils.isEmpty(reason)) {
                    reason = signal;
                }
                reportCrash(reportType, signal, reason, rawBodyInfo, crash_thread, tid);

                // Debuggable hosts keep the log file on disk; other builds remove it after it has
                // been reported.
                if (!HostContext.isDebuggable()) {
                    FileUtils.deleteFile(file);
                }
            } catch (Throwable e) {
                AppLogger.error("xCrashTrace onCrash error", e);
            }
        }
    };

    /**
     * Returns the host package's versionName, or an empty string when the package lookup fails.
     */
    private String getAppVersion(Application context) {
        PackageManager pm = context.getPackageManager();
        String version = "";
        try {
            PackageInfo pi;
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.error("XCrashTrace get app version error");
        }
        return version;
    }

    public static boolean isXCrashAvailable() {
        try {
            Class.forName("xcrash.XCrash");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void onTrace(Application context, boolean trace_anr, boolean trace_native_crash) {
        if (!isXCrashAvailable()) {
            AppLogger.error("xCrash SDK is not integrated");
            return;
        }
        AppLogger.debug("xCrash init start enableTraceAnr:" + trace_anr + " enableTraceNativeCrash:" + trace_native_crash);
        // The Java crash handler is disabled, logcat capture is zero lines for each buffer, native
        // and ANR rethrow are on, and each handler keeps at most 10 log files.
        XCrash.InitParameters initParameters = new XCrash.InitParameters()
                .setAppVersion(getAppVersion(context))
                .disableJavaCrashHandler()
                .setNativeRethrow(true)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsWhiteList(new String[]{"^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                .setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(crashCallback)
                .setNativeLogcatEventsLines(0)
                .setNativeLogcatSystemLines(0)
                .setNativeLogcatMainLines(0)

                .setAnrCheckProcessState(false)
                .setAnrRethrow(true)
                .setAnrLogCountMax(10)
                .setAnrCallback(crashCallback)

                .setLogFileMaintainDelayMs(1000);
        // The handler flags are set on the finished builder and must be applied before
        // XCrash.init, which takes these parameters.
        if (trace_anr) {
            initParameters.enableAnrCrashHandler();
        } else {
            initParameters.disableAnrCrashHandler();
        }
        if (trace_native_crash) {
            initParameters.enableNativeCrashHandler();
        } else {
            initParameters.disableNativeCrashHandler();
        }
        XCrash.init(context, initParameters);
        AppLogger.debug("XCrash init end");
    }
}
