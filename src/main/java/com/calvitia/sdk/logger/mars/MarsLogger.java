/*
 * Android sink that writes AppLogger output through the xlog library into files under a cache
 * directory. The constructor checks that the library is on the classpath, then opens xlog on a
 * background executor. println discards messages until that setup sets the volatile initialized
 * flag, so early log calls are lost rather than queued. isEnabled() is inherited and returns true,
 * so this sink receives text even when AppLogger's debug flag is off.
 */
package com.calvitia.sdk.logger.mars;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.calvitia.sdk.executor.TPExecutors;
import com.calvitia.sdk.logger.FileLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class MarsLogger extends FileLogger {

    /**
     * Volatile because initXlog writes it on an executor thread while println reads it on callers'
     * threads.
     */
    private volatile boolean initialized = false;

    public MarsLogger(Context context) {
        this(context, getLogDir(context));
    }

    public MarsLogger(Context context, File dir) {
        this(context, dir, readPublicKey(context));
    }

    public MarsLogger(Context context, File dir, String pubkey) {
        super(dir);
        // Without the library no setup is scheduled and initialized stays false, so println drops
        // every message.
        if (!isMarsAvailable()) {
            android.util.Log.w("MarsLogger", "mars-xlog not dependent");
            return;
        }
        TPExecutors.getExecutor().execute(() -> initXlog(dir, context, pubkey));
    }

    private void initXlog(File dir, Context context, String pubkey) {
        File logDir = new File(dir, "xlog");
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String procName = null;
        // Derives the process-name prefix: the main process becomes "main", and "pkg:push" under
        // package "pkg" becomes "push"; if no entry matches this pid, it stays null.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid != pid) continue;
                String packageName = context.getPackageName();
                if (packageName.equals(info.processName)) {
                    procName = "main";
                } else {
                    procName = info.processName;
                    procName = procName.replace(packageName + ":", "");
                }
                break;
            }
        }
        Xlog xlog = new Xlog();
        // procName, possibly null, and the key read from assets, also possibly null, are passed
        // straight to xlog.
        Xlog.open(true, 0, Xlog.LEVEL_ALL, logDir.getAbsolutePath(),
                dir.getAbsolutePath(), procName, pubkey);
        xlog.setConsoleLogOpen(0, false);
        // 7 * 24 * 60 * 60 = 604800 seconds, one week.
        xlog.setMaxAliveTime(0, 7 * 24 * 60 * 60);
        // 10 * 1024 * 1024 = 10485760 bytes, 10 MiB.
        xlog.setMaxFileSize(0, 10 * 1024 * 1024);
        // Routes the static xlog Log calls made in println to this instance.
        Log.setLogImp(xlog);
        // Set last, so println never writes before the log implementation is installed.
        initialized = true;
    }

    @Override
    public void println(int priority, String tag, String message) {
        if (!initialized) {
            return;
        }
        // priority uses android.util.Log levels
        switch (priority) {
            // Priorities outside VERBOSE through ERROR, such as ASSERT, match no case and are
            // dropped.
            case android.util.Log.VERBOSE:
                Log.v(tag, message);
                break;
            case android.util.Log.DEBUG:
                Log.d(tag, message);
                break;
            case android.util.Log.INFO:
                Log.i(tag, message);
                break;
            case android.util.Log.WARN:
                Log.w(tag, message);
                break;
            case android.util.Log.ERROR:
                Log.e(tag, message);
                break;
        }
    }

    public static boolean isMarsAvailable() {
        try {
            // Any Exception from the lookup, such as ClassNotFoundException, means the library
            // counts as absent.
            Class.forName("com.tencent.mars.xlog.Log");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static File getExternalLogDir(Context context) {
        return new File(context.getExternalCacheDir(), "logs");
    }

    public static File getLogDir(Context context) {
        return new File(context.getCacheDir(), "logs");
    }

    /**
     * Reads only the first line of the asset named "pubkey"; a missing asset or an empty file
     * yields null.
     */
    public static String readPublicKey(Context context) {
        InputStream is = null;
        BufferedReader br = null;
        String text = null;
        try {
            is = context.getAssets().open("pubkey");
            br = new BufferedReader(new InputStreamReader(is));
            text = br.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the first still lets the
            // second be closed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }
}
