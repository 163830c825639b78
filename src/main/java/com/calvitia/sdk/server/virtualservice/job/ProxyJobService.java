/*
 * Serves as the host job service that every wrapped job is pointed at, and hands each run to a
 * JobServiceContext that binds the guest's real service. onStartJob decodes the guest identity
 * with JobProxyInfo, strips those extras and posts the start to a background handler thread.
 * Stops, network changes and byte-transfer notices are posted to the same thread, so they run in
 * order with starts. Live contexts sit in a static map keyed by host job id, shared by all
 * instances and guarded by synchronizing on the map.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.IJobCallback;
import android.app.job.JobParameters;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.SparseArray;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.app.job.Ref_JobParameters;
import com.calvitia.sdk.u406u4c0u4cf.Externalizable;
import com.calvitia.sdk.utils.PrintUtils;

public class ProxyJobService extends CustomJobService {
    /**
     * Keyed by the host job id that the system passes in params. Entries are added in startJob and
     * removed on stop or when a context reports it has finished.
     */
    private static final SparseArray<JobServiceContext> runningContexts = new SparseArray<>();
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        Externalizable.replaceActivityManagerSingleton();
        // A single thread runs every posted start, stop and notification one after another.
        HandlerThread thread = new HandlerThread("ProxyJobService");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    // Routes the job's callback through the given context and hands it the parameters.
    private void attachToContext(JobServiceContext context, JobParameters params, JobProxyInfo info) {
        // The callback the system put in params is kept as the context's host callback. It is then
        // replaced by the context's binder, so the guest's calls reach the context first.
        context.setHostRunningCallback(IJobCallback.Stub.asInterface(Ref_JobParameters.callback.get(params)));
        Ref_JobParameters.jobId.set(params, info.getJobId());
        Ref_JobParameters.callback.set(params, context.asBinder());
        context.setParams(params);
    }

    private JobServiceContext createContext(JobParameters params, JobProxyInfo info) {
        // The system callback must be read here, before the callback in params is replaced further
        // down.
        IJobCallback cb = getJobCallback(params);
        // The guest's service sees its own job id, not the host id.
        Ref_JobParameters.jobId.set(params, info.getJobId());
        // Create a job context.
        JobServiceContext jsc = new JobServiceContext(params, info, cb, new JobFinishedCallback() {
            @Override
            public void onJobFinished(int jobId) {
                synchronized (runningContexts) {
                    runningContexts.remove(jobId);
                }
            }
        });
        Ref_JobParameters.callback.set(params, jsc.asBinder());
        return jsc;
    }

    /**
     * Any context already registered under this key is stopped first, so the map holds at most one
     * context per host id. Failures while stopping it are only logged.
     */
    private void startJob(int jobId, JobParameters params, JobProxyInfo info) {
        final JobServiceContext existContext;
        synchronized (runningContexts) {
            existContext = runningContexts.get(jobId);
            runningContexts.remove(jobId);
        }
        if (existContext != null) {
            try {
                existContext.stopJob();
            } catch (Throwable throwable) {
                AppLogger.warnThrowable(throwable);
            }
        }
        JobServiceContext context = createContext(params, info);
        synchronized (runningContexts) {
            runningContexts.put(jobId, context);
        }
        // If the guest service cannot be bound, the start is acknowledged as not running and the
        // guest job is cancelled through LiteJobSchedulerService by guest uid and id.
        if (!context.bindJobService()) {
            try {
                context.acknowledgeStartMessage(jobId, false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            LiteJobSchedulerService.getDefault().cancel(info.getUid(), info.getJobId());
        }
    }


    private void stopJobInternal(JobParameters params) {
        AppLogger.debug("JobSchedulerService stopJobInternal [" + this + "] " + PrintUtils.toDebugString(params));
        try {
            // The lookup key is the host id from the system, the same key startJob used.
            final int jobId = params.getJobId();
            JobProxyInfo.removeExtras(params);
            final JobServiceContext existContext;
            synchronized (runningContexts) {
                existContext = runningContexts.get(jobId);
                runningContexts.remove(jobId);
            }
            if (existContext != null) {
                existContext.stopJob();
            }
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
    }

    /**
     * Always returns true. After onDestroy the handler is null and the stop is skipped.
     */
    private boolean stopJobAsync(JobParameters params) {
        if (handler == null) {
            return true;
        }
        handler.post(() -> stopJobInternal(params));
        return true;
    }

    private boolean startJobInternal(JobParameters params) {
        try {
            AppLogger.debug("JobSchedulerService startJobInternal [" + this + "] " + PrintUtils.toDebugString(params));
            // The host id is captured now because createContext later overwrites the job id in
            // params with the guest id.
            final int id = params.getJobId();
            JobProxyInfo info = JobProxyInfo.fromParameters(params);
            // Extras are stripped only after fromParameters has read them.
            JobProxyInfo.removeExtras(params);
            if (info == null) {
                AppLogger.warn("JobSchedulerService startJobInternal: no job for id " + id);
                return false;
            }
            // The start itself runs later on the handler thread; this method only reports that it
            // was accepted.
            handler.post(() -> startJob(id, params, info));
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            // On an exception the job is finished as failed and false is returned.
            finishJob(params, false);
            return false;
        }
        return true;
    }

    /**
     * These dispatchers only look a context up without removing it, and do nothing when no context
     * is running for the id.
     */
    private static void dispatchDownloadBytes(JobParameters params, android.app.job.JobWorkItem workItem) {
        final int jobId = params.getJobId();
        final JobServiceContext existContext;
        synchronized (runningContexts) {
            existContext = runningContexts.get(jobId);
        }
        if (existContext != null) {
            existContext.getTransferredDownloadBytes(params, workItem);
        }
    }


    private static void dispatchUploadBytes(JobParameters params, android.app.job.JobWorkItem workItem) {
        final int jobId = params.getJobId();
        final JobServiceContext existContext;
        synchronized (runningContexts) {
            existContext = runningContexts.get(jobId);
        }
        if (existContext != null) {
            existContext.getTransferredUploadBytes(params, workItem);
        }
    }

    private static void dispatchNetworkChanged(JobParameters params) {
        final int jobId = params.getJobId();
        final JobServiceContext existContext;
        synchronized (runningContexts) {
            existContext = runningContexts.get(jobId);
        }
        if (existContext != null) {
            existContext.onNetworkChanged(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // quitSafely still delivers messages that are already due and drops later ones.
            // Clearing the handler makes stopJobAsync stop posting.
            handler.getLooper().quitSafely();
            handler = null;
        }
    }

    @Override
    public void onNetworkChanged(JobParameters params) {
        handler.post(() -> dispatchNetworkChanged(params));
    }

    @Override
    public void onDownloadBytesTransferred(JobParameters params, android.app.job.JobWorkItem workItem) {
        handler.post(() -> dispatchDownloadBytes(params, workItem));
    }

    @Override
    public void onUploadBytesTransferred(JobParameters params, android.app.job.JobWorkItem workItem) {
        handler.post(() -> dispatchUploadBytes(params, workItem));
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return stopJobAsync(params);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return startJobInternal(params);
    }
}
