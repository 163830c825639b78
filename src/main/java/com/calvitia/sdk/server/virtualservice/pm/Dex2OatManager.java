/*
 * Compiles the dex code of installed APKs into oat files on a background thread, deferring each
 * job until no package install is in progress. enqueueDex2oat puts a task in an in-memory queue
 * and also saves it as JSON in a shared-preferences file keyed by referrer and package name. When
 * startWorker next runs, unfinished tasks are restored oldest first. The worker wakes every 20
 * seconds and asks the InstallingCountProvider whether installs are running; if none are, it takes
 * one task, deletes its saved copy and runs installPackageDex2oat. That method can also be called
 * directly to compile synchronously.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.internal.OatCompiler;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.JSONModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class Dex2OatManager {
    /**
     * Created lazily by getPreferences; holds one JSON string per pending task, keyed by
     * Dex2OatTaskInfo.key().
     */
    private SharedPreferences preferences;
    /**
     * Filled by enqueueDex2oat on the caller's thread and by the restore step in processQueue, and
     * drained by the worker thread, hence a concurrent queue.
     */
    private final Queue<Dex2OatTaskInfo> pendingTasks = new ConcurrentLinkedQueue<>();

    // Runs dex2oat once more for the Facebook app on Android Q+ when no oat file was produced.
    private void handleSpecialDex2oat(String referrer, String packageName, String apkFilepath, File oatFile) {
        try {
            if ("com.facebook.katana".equals(packageName)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    // A second compile is attempted only when the first call left no file at
                    // oatFile; any failure in it is logged and swallowed.
                    if (oatFile.exists()) {
                        return;
                    }
                    AppLogger.debug("dex2oat-task - install package: dex2oat handleSpecialDex2oat ");
                    OatCompiler.dexToOat(referrer, packageName, apkFilepath, oatFile.getAbsolutePath());
                }
            }
        } catch (Throwable th) {
            AppLogger.warnThrowable(th);
        }
    }

    private SharedPreferences getPreferences() {
        if (this.preferences == null) {
            // Mode 0 is Context.MODE_PRIVATE; the "dex2oat_task" file is opened on first access
            // and reused afterwards.
            this.preferences = HostContext.getApplicationContext().getSharedPreferences("dex2oat_task", 0);
        }
        return this.preferences;
    }

    /**
     * Ascending order, so the oldest task runs first; for timestamps 200 and 100 the task stamped
     * 100 comes first.
     */
    private static int compareByTimestamp(Dex2OatTaskInfo o1, Dex2OatTaskInfo o2) {
        return Long.compare(o1.timestamp, o2.timestamp);
    }

    // Restores persisted tasks, then runs them one by one whenever no package is being installed.
    private void processQueue(InstallingCountProvider application) {
        try {
            SharedPreferences prefs = getPreferences();
            Map<String, ?> map = prefs.getAll();
            Set<? extends Map.Entry<String, ?>> entrySet = map == null ? new HashSet<>() : map.entrySet();
            List<Dex2OatTaskInfo> taskInfoList = new ArrayList<>();
            for (Map.Entry<String, ?> entry : entrySet) {
                Object value = entry.getValue();
                // Only string values are treated as tasks; strings that parse returns null for are
                // dropped.
                if (value instanceof String) {
                    Dex2OatTaskInfo info = Dex2OatTaskInfo.parse((String) value);
                    if (info != null) {
                        taskInfoList.add(info);
                    }
                }
            }
            Collections.sort(taskInfoList, (o1, o2) -> {
                return compareByTimestamp(o1, o2);
            });
            // Restored tasks are appended after anything enqueued before the worker started.
            this.pendingTasks.addAll(taskInfoList);
            AppLogger.info("dex2oat-task - start queue " + this.pendingTasks.size());
            while (true) {
                // The loop never exits, so this runs for the life of the thread; each pass handles
                // at most one task, so tasks start at least 20 seconds apart.
                SystemClock.sleep(20000);
                if (!this.pendingTasks.isEmpty()) {
                    int count = application.getInstallingCount();
                    // While any install is running the task stays queued and is tried again on the
                    // next pass.
                    if (count > 0) {
                        AppLogger.debug("dex2oat-task - wait for package installing " + count);
                    } else {
                        Dex2OatTaskInfo taskInfo = this.pendingTasks.poll();
                        if (taskInfo != null) {
                            String key = taskInfo.key();
                            // The saved entry is removed before compiling, so a task interrupted
                            // mid-compile is not restored on the next start.
                            prefs.edit().remove(key).commit();
                            AppLogger.info("dex2oat-task - start dex2oat [" + key + "] Pending = " + this.pendingTasks.size());
                            installPackageDex2oat(taskInfo.referrer, taskInfo.packageName, new File(taskInfo.apkFilepath), new File(taskInfo.oatFilepath));
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * Runs dex2oat synchronously on the calling thread for baseFile into oatFile, then the
     * package-specific retry; errors are logged rather than thrown, and the elapsed uptime is
     * logged whether or not compilation succeeded.
     */
    public void installPackageDex2oat(String referrer, String packageName, File baseFile, File oatFile) {
        long startTime = SystemClock.uptimeMillis();
        String oatFilepath = oatFile.getAbsolutePath();
        try {
            String baseFilepath = baseFile.getAbsolutePath();
            AppLogger.debug("dex2oat-task - install package dex2oat start [" + packageName + "] = " + oatFilepath + ", baseApk = " + baseFilepath + ", " + baseFile.exists());
            OatCompiler.dexToOat(referrer, packageName, baseFilepath, oatFilepath);
            handleSpecialDex2oat(referrer, packageName, baseFilepath, oatFile);
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
        }
        AppLogger.debug("dex2oat-task - install package dex2oat finished [" + packageName + "] = " + oatFilepath + ", " + oatFile.exists() + ", " + (SystemClock.uptimeMillis() - startTime) + "ms");
    }

    /**
     * Starts a new named HandlerThread and posts processQueue to it; because processQueue loops
     * forever, that thread's looper never handles another message.
     */
    public void startWorker(InstallingCountProvider application) {
        try {
            HandlerThread thread = new HandlerThread("dex2oat-task-thread");
            thread.start();
            new Handler(thread.getLooper()).post(() -> processQueue(application));
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * Only schedules the work; compilation happens later on the worker thread. The task is queued
     * in memory first, then saved with commit, which writes synchronously.
     */
    public void enqueueDex2oat(String packageAuthority, String packageName, File baseFile, File oatFile) {
        long startTime = SystemClock.uptimeMillis();
        String oatFilepath = oatFile.getAbsolutePath();
        try {
            Dex2OatTaskInfo taskInfo = new Dex2OatTaskInfo(packageAuthority, packageName, baseFile.getAbsolutePath(), oatFilepath);
            this.pendingTasks.offer(taskInfo);
            // Tasks share a key when referrer and package name match, so a later enqueue
            // overwrites the saved entry while the in-memory queue keeps both tasks.
            getPreferences().edit().putString(taskInfo.key(), taskInfo.toJson().toString()).commit();
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        AppLogger.debug("dex2oat-task - install package dex2oat enqueue [" + packageName + "] = " + oatFilepath + ", " + oatFile.exists() + ", " + (SystemClock.uptimeMillis() - startTime) + "ms");
    }

    /**
     * Supplies the number of package installs in progress; the worker defers tasks while it is
     * above zero.
     */
    interface InstallingCountProvider {
        int getInstallingCount();
    }

    /**
     * One pending compile job; its JSON form is what gets stored in preferences and restored at
     * worker start.
     */
    private static class Dex2OatTaskInfo implements JSONModel {
        private String apkFilepath;
        private String oatFilepath;
        private String packageName;
        private String referrer;
        private long timestamp;

        private Dex2OatTaskInfo() {
        }

        /**
         * Returns null for an empty string or malformed JSON, logging the parse error.
         */
        private static Dex2OatTaskInfo parse(String json) {
            try {
                if (!TextUtils.isEmpty(json)) {
                    JSONObject taskInfo = new JSONObject(json);
                    Dex2OatTaskInfo info = new Dex2OatTaskInfo();
                    info.fromJson(taskInfo);
                    return info;
                }
            } catch (Exception exce) {
                AppLogger.error("dex2oat-task - Dex2OatTaskInfo readFromJSONObject error -> " + exce.getMessage());
            }
            return null;
        }

        public Dex2OatTaskInfo(String referrer, String packageName, String apkFilepath, String oatFilepath) {
            this.referrer = referrer;
            this.packageName = packageName;
            this.apkFilepath = apkFilepath;
            this.oatFilepath = oatFilepath;
            // Wall-clock creation time, used only to order restored tasks.
            this.timestamp = System.currentTimeMillis();
        }

        /**
         * For example referrer "a" and package "b" give the key "a-b".
         */
        private String key() {
            return String.format("%s-%s", this.referrer, this.packageName);
        }

        @Override // com.calvitia.sdk.model.JSONModel
        public JSONObject toJson() throws JSONException {
            JSONObject taskInfo = new JSONObject();
            taskInfo.put("referrer", this.referrer);
            taskInfo.put("packageName", this.packageName);
            taskInfo.put("apkFilepath", this.apkFilepath);
            taskInfo.put("oatFilepath", this.oatFilepath);
            taskInfo.put("timestamp", this.timestamp);
            return taskInfo;
        }

        @Override // com.calvitia.sdk.model.JSONModel
        public void fromJson(JSONObject jsonObject) throws JSONException {
            // The opt getters do not throw on missing keys: an absent string becomes empty and an
            // absent timestamp becomes 0, which sorts such a task first.
            this.referrer = jsonObject.optString("referrer");
            this.packageName = jsonObject.optString("packageName");
            this.apkFilepath = jsonObject.optString("apkFilepath");
            this.oatFilepath = jsonObject.optString("oatFilepath");
            this.timestamp = jsonObject.optLong("timestamp");
        }
    }
}
