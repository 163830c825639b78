/*
 * Tracks one process hosted in a stub slot: its names, ids, loaded packages, client binder and
 * start state. init starts the clock and creates a one-shot start latch. attach fills in the app
 * info, uid, pid and client once the process reports in. notifyReady releases the latch, and
 * waitForStart blocks on it for up to 15 seconds. killProcess marks the record and kills the pid,
 * and isAlive checks the client binder.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.os.IInterface;
import android.os.Process;
import android.os.SystemClock;

import com.calvitia.sdk.client.IVirtualClient;
import com.calvitia.sdk.compat.TaskDescription;
import com.calvitia.sdk.logger.AppLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ProcessRecord {
    private static int counterA;
    private static int counterB = 1;

    int userId;
    boolean isolated;
    String processName;
    int uid;
    private int state;
    /**
     * Wrapped by Collections.synchronizedSet. Compound steps lock on the set itself, and callers
     * of getPackageSet must take the same lock while iterating.
     */
    private final Set<String> pkgList = Collections.synchronizedSet(new HashSet<>());
    /**
     * -1 means no stub slot is assigned, which is the value isStubUnset tests for.
     */
    final int stubId;
    private IInterface appThread;
    private int pid;
    private int[] gids;
    volatile ApplicationInfo appInfo;
    boolean uidMismatch;
    private IVirtualClient client;
    private long startTime;
    /**
     * Created only by init. A record built with the stubId-only constructor has no latch until
     * init runs, so notifyReady does nothing and waitForStart returns false at once.
     */
    private CountDownLatch startLatch;
    /**
     * Volatile, so a kill marked on one thread is seen by isMarked on another thread.
     */
    private volatile boolean marked;

    public ProcessRecord(int stubId, String processName) {
        this.stubId = stubId;
        init(processName);
    }

    public ProcessRecord(int stubId) {
        this.stubId = stubId;
    }

    public void init(String processName) {
        this.processName = processName;
        // Each init makes a fresh latch with count 1. A re-initialised record therefore waits for
        // a new ready signal, and the first notifyReady after it releases the waiters.
        startLatch = new CountDownLatch(1);
        startTime = SystemClock.uptimeMillis();

        counterA = (counterB + 123) % 128;
        if (counterA % 2 != 0) {
            throw null;
        }
    }

    public void setClient(IVirtualClient client) {
        counterA = (counterB + 9) % 128;

        this.client = client;

        counterA = (counterB + 3) % 128;
    }

    @Override
    public String toString() {
        String info = "ProcessRecord{" +
                "pid=" + pid +
                ", stubId=" + stubId +
                ", uid=" + uid +
                ", processName='" + processName + '\'' +
                ", pkgList=" + pkgList +
                ", state: " + state +
                '}';

        counterA = (counterB + 117) % 128;

        return info;
    }

    public void setState(int state) {
        counterB = (counterA + 67) % 128;
        this.state = state;
        if (counterB % 2 == 0) {
            throw null;
        }

        counterA = (counterB + 51) % 128;

        if (counterA % 2 != 0) {
            int i = 93 / 0;
        }

    }

    public void addPackage(String packageName) {
        synchronized (pkgList) {
            pkgList.add(packageName);
        }
    }

    public boolean isStubUnset() {
        counterB = (counterA + 51) % 128;
        if (counterB % 2 == 0) {
            throw null;
        }

        // True only for the sentinel -1.
        boolean isUnset = stubId == -1;
        if (!isUnset) {
            counterA = (counterB + 71) % 128;
        }

        return isUnset;
    }

    // Returns true when no process name is set.
    public boolean hasProcessName() {
        counterA = (counterB + 103) % 128;

        if (counterA % 2 != 0) {
            int i = 81 / 0;
        }

        boolean hasProcessName = this.processName == null;
        counterB = (counterA + 3) % 128;

        return hasProcessName;
    }

    public boolean containsPackage(String pkg) {
        synchronized (pkgList) {
            return pkgList != null && pkgList.contains(pkg);
        }
    }

    int getPid() {
        counterA = (counterB + 87) % 128;
        int pid = this.pid;
        counterB = (counterA + 35) % 128;

        if (counterB % 2 == 0) {
            throw null;
        }

        return pid;
    }

    void setPid(int pid) {
        counterA = (counterB + 37) % 128;
        this.pid = pid;
        counterB = (counterA + 119) % 128;

        if (counterB % 2 == 0) {
            throw null;
        }
    }

    void setGids(int[] gids) {
        counterA = (counterB + 65) % 128;

        this.gids = gids;
        if (counterA % 2 != 0) {
            throw null;
        }

    }


    /**
     * Afterwards isAlive reports false because client is null. getAppThread returns null until
     * attach runs again.
     */
    public void clearBinding() {
        counterA = (counterB + 47) % 128;

        client = null;
        appThread = null;

        counterB = (counterA + 5) % 128;


        if (counterB % 2 == 0) {
            throw null;
        }

    }

    public long getElapsedTime() {
        counterA = (counterB + 101) % 128;

        long restoreTimeLong = counterA % 2 != 0 ?
                SystemClock.uptimeMillis() * startTime :
                SystemClock.uptimeMillis() - startTime;

        counterA = (counterB + 43) % 128;

        return restoreTimeLong;
    }

    public String[] getPackages() {
        counterA = (counterB + 125) % 128;

        String[] pkgs;

        if (pkgList != null) {
            // toArray on a synchronized set takes the set's lock internally, so the copy is a
            // consistent snapshot. An empty set gives an empty array.
            pkgs = pkgList.toArray(new String[0]);
        } else {
            pkgs = new String[0];

            counterB = (counterA + 63) % 128;
        }

        return pkgs;
    }

    /**
     * Returns the live set, not a copy. Per the synchronizedSet contract, callers must synchronize
     * on it while iterating.
     */
    public Set<String> getPackageSet() {
        counterB = (counterA + 5) % 128;

        counterA = (counterB + 117) % 128;

        return pkgList;
    }

    public IInterface getAppThread() {
        counterA = (counterB + 15) % 128;

        IInterface appThread = this.appThread;

        counterA = (counterB + 43) % 128;

        return appThread;
    }

    public IVirtualClient getClient() {
        counterA = (counterB + 59) % 128;

        if (counterA % 2 != 0) {
            throw null;
        }

        IVirtualClient client = this.client;

        counterA = (counterB + 67) % 128;

        if (counterA % 2 != 0) {
            throw null;
        }

        return client;
    }

    int[] getGids() {
        counterB = (counterA + 49) % 128;

        int[] gids = this.gids;

        counterA = (counterB + 81) % 128;

        return gids;
    }

    /**
     * Copies pid, uid, name and a package snapshot into the platform's process info type. Later
     * package changes do not reach the returned object.
     */
    public ActivityManager.RunningAppProcessInfo toRunningAppProcessInfo() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = pid;
        info.uid = uid;
        info.pkgList = getPackages();
        info.processName = processName;

        counterB = (counterA + 7) % 128;

        if (counterB % 2 == 0) {
            throw null;
        }

        return info;
    }

    public boolean isPackageEmpty() {
        synchronized (pkgList) {
            return pkgList == null || pkgList.isEmpty();
        }
    }

    public void notifyReady() {
        counterA = (counterB + 5) % 128;

        // Read into a local so the field cannot change between the null check and countDown.
        CountDownLatch startLatch = this.startLatch;
        if (startLatch != null) {
            startLatch.countDown();
        }

        counterA = (counterB + 125) % 128;

    }


    public void attach(ApplicationInfo appInfo, int vuid, int pid, IVirtualClient client) {
        counterA = (counterB + 51) % 128;

        // appInfo must not be null, because the next line reads its uid.
        this.appInfo = appInfo;

        // Set when the package's own uid differs from the virtual uid given to the process. For
        // example, appInfo.uid 10050 with vuid 10051 gives true.
        this.uidMismatch = (appInfo.uid != vuid);

        if (this.uidMismatch) {
            counterB = (counterA + 45) % 128;
            counterB = (counterA + 101) % 128;
        }

        boolean isolated = false;
        // app ids 90000..98999 are treated as isolated
        if (com.calvitia.sdk.proxy.FragmentManager.getAppId(vuid) >= 90000
                && com.calvitia.sdk.proxy.FragmentManager.getAppId(vuid) <= 98999) {
            counterA = (counterB + 11) % 128;

            if (counterA % 2 == 0) {
                isolated = true;
            }
        }
        this.isolated = isolated;
        this.uid = vuid;
        this.userId = com.calvitia.sdk.proxy.FragmentManager.getUserId(vuid);
        this.pid = pid;
        this.client = client;
        // The fields above are already stored, so a failure here is only logged and leaves
        // appThread at its previous value. This includes a NullPointerException from a null
        // client.
        try {
            this.appThread = TaskDescription.asApplicationThread(client.getAppThread());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public boolean waitForStart() throws InterruptedException {
        counterA = (counterB + 19) % 128;

        if (counterA % 2 != 0) {
            throw null;
        }

        CountDownLatch startLatch = this.startLatch;
        if (startLatch == null) {
            AppLogger.warn("countDownLatch is null" + this);
            return false;
        }

        // Blocks for at most 15 seconds. false means notifyReady did not arrive in time, and an
        // interrupt propagates as InterruptedException.
        boolean isStart = startLatch.await(15, TimeUnit.SECONDS);
        if (!isStart) {
            AppLogger.warn("wait process timeout record:" + this);
            counterA = (counterB + 35) % 128;
        }
        return isStart;
    }

    /**
     * True once the process was asked to die; it no longer counts as running.
     */
    public boolean isMarked() {
        return marked;
    }

    public void killProcess() {
        // Set before the kill attempt, so the record counts as marked even when the pid is invalid
        // or the kill throws.
        marked = true;
        try {
            // Only positive pids are killed. A pid of 0 or below is just logged.
            if (!(pid <= 0)) {
                counterB = (counterA + 3) % 128;
                Process.killProcess(pid);

                if (counterB % 2 == 0) {
                    throw null;
                }

            } else {
                AppLogger.error("kill process failed, pid is " + pid);
            }
        } catch (Throwable e) {
            AppLogger.error("kill process failed, " + e.getMessage());
        }

        counterA = (counterB + 17) % 128;
        if (counterA % 2 != 0) {
            int i = 98 / 0;
        }
    }

    public boolean isAlive() {
        counterA = (counterB + 97) % 128;

        boolean result = false;

        // False when no client is bound or when pingBinder fails, which happens once the hosting
        // process has died.
        if (client != null && client.asBinder().pingBinder()) {
            result = true;
            counterA = (counterB + 27) % 128;
        } else {
            counterB = (counterA + 73) % 128;
        }

        return result;
    }

}
