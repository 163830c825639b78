/*
 * Serves a binder for the platform job-service interface. Start and stop calls go to
 * JobWorkServiceProxyStub with this service as the context. Queries for transferred download or
 * upload bytes are answered later on the host main thread: the job's callback is looked up through
 * CustomJobService and acknowledged with zero bytes. Any failure there is logged rather than
 * thrown back across the binder.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.JobWorkServiceProxyStub;
import com.calvitia.sdk.reflect.android.app.job.Ref_JobWorkItem;

@Deprecated
public class JobServiceProxyStub extends Service {

    /**
     * One stub instance lives as long as the service, so every bind receives the same binder.
     */
    private final android.app.job.IJobService jobServiceStub = new android.app.job.IJobService.Stub() {
        @Override
        public void startJob(JobParameters params) {
            JobWorkServiceProxyStub.sendStartJob(JobServiceProxyStub.this, params);
        }

        @Override
        public void stopJob(JobParameters params) {
            JobWorkServiceProxyStub.sendStopJob(JobServiceProxyStub.this, params);
        }

        @Override
        public void getTransferredDownloadBytes(JobParameters params, android.app.job.JobWorkItem item) throws RemoteException {
            // Posting returns at once, so the caller gets its answer through the job callback and
            // not through this method.
            HostContext.getMainHandler().post(() -> acknowledgeDownloadBytes(params, item));
        }

        private static void acknowledgeDownloadBytes(JobParameters params, android.app.job.JobWorkItem workItem) {
            try {
                IJobCallback callback = CustomJobService.getJobCallback(params);
                int jobId = params.getJobId();
                // A null work item is reported as work id -1; otherwise the id is read
                // reflectively from the platform item's mWorkId field.
                int workId = workItem != null ? Ref_JobWorkItem.mWorkId.get(workItem) : -1;
                // The transferred byte count reported is always 0.
                callback.acknowledgeGetTransferredDownloadBytesMessage(jobId, workId, 0);
            } catch (Throwable tr) {
                // Failures are only logged, so nothing escapes the posted runnable, including a
                // failed callback lookup or reflective read.
                AppLogger.warnThrowable(tr);
            }
        }

        @Override
        public void getTransferredUploadBytes(JobParameters params, android.app.job.JobWorkItem work) throws RemoteException {
            HostContext.getMainHandler().post(() -> acknowledgeUploadBytes(params, work));
        }

        private static void acknowledgeUploadBytes(JobParameters params, android.app.job.JobWorkItem workItem) {
            try {
                IJobCallback callback = CustomJobService.getJobCallback(params);
                int jobId = params.getJobId();
                int workId = workItem != null ? Ref_JobWorkItem.mWorkId.get(workItem) : -1;
                callback.acknowledgeGetTransferredUploadBytesMessage(jobId, workId, 0);
            } catch (Throwable tr) {
                AppLogger.warnThrowable(tr);
            }
        }

        @Override
        public void onNetworkChanged(JobParameters params) throws RemoteException {
            AppLogger.debug("onNetworkChanged() not implemented. Must override in a subclass.");
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return jobServiceStub.asBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
