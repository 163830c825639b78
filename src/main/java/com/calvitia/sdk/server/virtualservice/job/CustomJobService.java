package com.calvitia.sdk.server.virtualservice.job;

import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.logger.AppLogger;

/**
 * A job service that answers the host scheduler's IJobService calls itself, so a subclass sees
 * every call (network changes and transferred-bytes queries too) with the job's parameters, and
 * reports back through the parameters' callback.
 */
public abstract class CustomJobService extends Service {

    private final IJobService.Stub binder = new IJobService.Stub() {
        @Override
        public void startJob(JobParameters params) {
            boolean ongoing = onStartJob(params);
            try {
                getJobCallback(params).acknowledgeStartMessage(params.getJobId(), ongoing);
            } catch (RemoteException e) {
                AppLogger.warnThrowable(e);
            }
        }

        @Override
        public void stopJob(JobParameters params) {
            boolean reschedule = onStopJob(params);
            try {
                getJobCallback(params).acknowledgeStopMessage(params.getJobId(), reschedule);
            } catch (RemoteException e) {
                AppLogger.warnThrowable(e);
            }
        }

        @Override
        public void onNetworkChanged(JobParameters params) {
            CustomJobService.this.onNetworkChanged(params);
        }

        @Override
        public void getTransferredDownloadBytes(JobParameters params, JobWorkItem workItem) {
            onDownloadBytesTransferred(params, workItem);
        }

        @Override
        public void getTransferredUploadBytes(JobParameters params, JobWorkItem workItem) {
            onUploadBytesTransferred(params, workItem);
        }
    };

    public static IJobCallback getJobCallback(JobParameters params) {
        return params.getCallback();
    }

    /**
     * Tells the host that the job's work is done; the host reschedules it when asked.
     */
    public void finishJob(JobParameters params, boolean reschedule) {
        try {
            getJobCallback(params).jobFinished(params.getJobId(), reschedule);
        } catch (RemoteException e) {
            AppLogger.warnThrowable(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public abstract boolean onStartJob(JobParameters params);

    public abstract boolean onStopJob(JobParameters params);

    public abstract void onNetworkChanged(JobParameters params);

    public abstract void onDownloadBytesTransferred(JobParameters params, JobWorkItem workItem);

    public abstract void onUploadBytesTransferred(JobParameters params, JobWorkItem workItem);
}
