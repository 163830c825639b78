/*
 * Runs one guest job by binding its JobService through the virtual activity manager and relaying
 * traffic between that service and the host's job callback. bindJobService starts the binding, and
 * onServiceConnected stores the remote IJobService and starts the job with the stored parameters.
 * If a stop came first, it instead reports an unacknowledged start followed by a finish. Calls the
 * guest makes back through this callback are passed to the host callback, mostly with the guest
 * job id replaced by the host id. The unbound and hostNotified flags, guarded by this object's
 * lock, keep teardown and the bridge notice to one run each.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.Notification;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;

/**
 * Serves as both the binding's ServiceConnection and an IJobCallback, so one instance follows a
 * single job from bind to unbind.
 */
class JobServiceContext extends IJobCallback.Stub implements ServiceConnection {

    private final JobProxyInfo hostInfo;
    /**
     * Used by later startJob and stopJob calls, and replaceable through setParams.
     */
    private JobParameters params;
    private android.app.job.IJobService jobService;
    /**
     * Host-side callback that receives relayed messages, and replaceable through
     * setHostRunningCallback.
     */
    private IJobCallback callback;
    private boolean unbound = false;
    /**
     * Set only once, by stopJob. startAfterConnect and the three forwarders to the guest check it.
     */
    private boolean stopRequested = false;
    /**
     * True between the guest's start acknowledgement and its stop acknowledgement, finish or empty
     * dequeue.
     */
    private boolean running;
    /**
     * Guards the bridge so onJobFinished fires at most once, whether it is reached through
     * unbindHostService or through a stop before connection.
     */
    private boolean hostNotified = false;
    private final JobFinishedCallback hostBridge;

    public JobServiceContext(JobParameters params, JobProxyInfo info, IJobCallback callback, JobFinishedCallback bridge) {
        this.params = params;
        this.hostInfo = info;
        this.callback = callback;
        this.hostBridge = bridge;
    }

    public boolean bindJobService() {
        try {
            Intent intent = new Intent();
            ComponentName name = hostInfo.getService();
            // Rebuilds the component from its package and class names before binding.
            intent.setComponent(new ComponentName(name.getPackageName(), name.getClassName()));
            // Any throwable is logged and returns false, so the caller sees the same result as a
            // refused binding.
            return VirtualActivityManagerService.getDefault().bindService(HostContext.getApplicationContext(), intent, this, Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND);
        } catch (Throwable throwable) {
            AppLogger.errorThrowable(throwable);
            return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // stopJob takes the same lock, so a stop and a connection cannot interleave between the
        // stopRequested check and the start.
        synchronized (this) {
            jobService = IJobService.Stub.asInterface(service);
            startAfterConnect();
        }
    }

    private void startAfterConnect() {
        if (!stopRequested) {
            if (jobService != null) {
                startJobRemote();
                return;
            }
        }
        // Reached when a stop was requested before connection or the binder was null. The host
        // then gets a start not acknowledged and a finish without reschedule.
        callbackEmpty();
    }

    public void callbackEmpty() {
        try {
            callback.acknowledgeStartMessage(hostInfo.getHostId(), false);
            callback.jobFinished(hostInfo.getHostId(), false);
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        } finally {
            // The finally block unbinds even if either host call throws.
            unbindHostService();
        }
    }

    private synchronized void notifyHostFinished() {
        if (hostBridge != null && !hostNotified) {
            hostNotified = true;
            hostBridge.onJobFinished(hostInfo.getHostId());
        }
    }

    /**
     * The unbound flag limits unbinding and onJobFinished to one run per context. This holds
     * even though jobFinished, an empty dequeue, stopJob and a failed start can all reach this
     * method.
     */
    private void unbindHostService() {
        synchronized (this) {
            if (!unbound) {
                VirtualActivityManagerService.getDefault().unbindService(HostContext.getApplicationContext(), this);
                notifyHostFinished();
                // Set while still holding the lock, so a second caller sees it and skips both the
                // unbind and the notice.
                unbound = true;
            }
        }
    }

    /**
     * Used when the remote start fails. It reports a finish without reschedule and tears down the
     * binding.
     */
    private void finishJobCallback() {
        try {
            callback.jobFinished(hostInfo.getHostId(), false);
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        } finally {
            unbindHostService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        try {
            // Unbinds through the application context directly, not the virtual manager. Clearing
            // jobService afterwards turns later forwards and startJob calls into no-ops.
            HostContext.getApplicationContext().unbindService(this);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        jobService = null;
    }

    public void startJob() {
        // Does nothing before connection, because onServiceConnected starts the job itself.
        if (jobService == null) {
            return;
        }
        startJobRemote();
    }

    private void startJobRemote() {
        try {
            jobService.startJob(params);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            finishJobCallback();
        }
    }

    public void stopJob() {
        try {
            synchronized (this) {
                // Repeated stop calls return here with no further effect.
                if (stopRequested) {
                    return;
                }
                stopRequested = true;
                if (jobService == null) {
                    // No connection yet: the bridge is told now. If the connection arrives later,
                    // startAfterConnect sees stopRequested and sends callbackEmpty.
                    notifyHostFinished();
                    return;
                }
                // A failure here is logged by the outer catch, and control still reaches the
                // unbind below.
                jobService.stopJob(params);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        unbindHostService();
    }

    @Override
    public void acknowledgeStartMessage(int jobId, boolean ongoing) throws RemoteException {
        running = true;
        // The guest's jobId is dropped, and the host id is sent instead.
        callback.acknowledgeStartMessage(hostInfo.getHostId(), ongoing);
    }

    @Override
    public void acknowledgeStopMessage(int jobId, boolean reschedule) throws RemoteException {
        running = false;
        callback.acknowledgeStopMessage(hostInfo.getHostId(), reschedule);
    }

    @Override
    public JobWorkItem dequeueWork(int jobId) throws RemoteException {
        try {
            JobWorkItem item = callback.dequeueWork(hostInfo.getHostId());
            if (item != null) {
                // The host's item is copied using the user id derived from the job's uid and the
                // guest service's package.
                return com.calvitia.sdk.u406u4c0u4cf.ServiceConnection.copyWorkItem(FragmentManager.getUserId(hostInfo.getUid()), item, hostInfo.getService().getPackageName());
            }
            // An empty queue ends the job and releases the binding.
            running = false;
            unbindHostService();
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
            // A failure from the host queue stops the job, and the method returns null as it does
            // for an empty queue.
            stopJob();
        }
        return null;
    }

    @Override
    public void jobFinished(int jobId, boolean reschedule) throws RemoteException {
        running = false;
        // The host hears of the finish before the binding is released.
        callback.jobFinished(hostInfo.getHostId(), reschedule);
        unbindHostService();
        AppLogger.debug("JobServiceContext.jobFinished -> jobId = " + jobId + ", hostJobId = " + hostInfo.getHostId() + ", reschedule = " + reschedule + ", " + hostInfo.getService());
    }

    @Override
    public boolean completeWork(int jobId, int workId) throws RemoteException {
        callback.completeWork(hostInfo.getHostId(), workId);
        // Always reports true, whatever the host call did.
        return true;
    }

    @Override
    public void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long download) throws RemoteException {
        callback.acknowledgeGetTransferredDownloadBytesMessage(jobId, workId, download);
    }

    @Override
    public void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long upload) throws RemoteException {
        callback.acknowledgeGetTransferredUploadBytesMessage(jobId, workId, upload);
    }

    /**
     * The forwarders to the guest do nothing after a stop or before connection, and they only log
     * remote failures.
     */
    public void onNetworkChanged(JobParameters params) {
        if (!stopRequested) {
            if (jobService != null) {
                try {
                    jobService.onNetworkChanged(params);
                } catch (Throwable throwable) {
                    AppLogger.warnThrowable(throwable);
                }
            }
        }
    }

    public void getTransferredDownloadBytes(JobParameters params, JobWorkItem item) {
        if (!stopRequested) {
            if (jobService != null) {
                try {
                    jobService.getTransferredDownloadBytes(params, item);
                } catch (Throwable throwable) {
                    AppLogger.warnThrowable(throwable);
                }
            }
        }
    }

    public void getTransferredUploadBytes(JobParameters params, JobWorkItem item) {
        if (!stopRequested) {
            if (jobService != null) {
                try {
                    jobService.getTransferredUploadBytes(params, item);
                } catch (Throwable throwable) {
                    AppLogger.warnThrowable(throwable);
                }
            }
        }
    }

    @Override
    public void updateTransferredNetworkBytes(int jobId, JobWorkItem item, long download, long upload) throws RemoteException {
        // Unlike the start, stop, finish, dequeue and complete relays, this call and the four
        // similar relays pass the jobId through as given.
        callback.updateTransferredNetworkBytes(jobId, item, download, upload);
    }

    @Override
    public void updateEstimatedNetworkBytes(int jobId, JobWorkItem item, long download, long upload) throws RemoteException {
        callback.updateEstimatedNetworkBytes(jobId, item, download, upload);
    }

    @Override
    public void setNotification(int jobId, int notificationId, Notification notification, int jobEndNotificationPolicy) throws RemoteException {
        callback.setNotification(jobId, notificationId, notification, jobEndNotificationPolicy);
    }

    /**
     * Replaces the parameters that later startJob and stopJob calls send to the guest.
     */
    public void setParams(JobParameters params) {
        this.params = params;
    }

    /**
     * Every relay made after this call goes to the new host callback.
     */
    public void setHostRunningCallback(IJobCallback callback) {
        this.callback = callback;
    }
}
