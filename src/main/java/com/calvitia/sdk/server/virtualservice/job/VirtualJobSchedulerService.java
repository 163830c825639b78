package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.content.pm.ParceledListSlice;
import android.os.RemoteException;

/**
 * The "jobscheduler" front of the space's job scheduling: the same jobs as
 * LiteJobSchedulerService ("jobscheduler_v2") holds, with work items in the space's parcel form.
 */
public class VirtualJobSchedulerService extends IJobService.Stub {
    private static VirtualJobSchedulerService sInstance;

    public static VirtualJobSchedulerService getDefault() {
        synchronized (VirtualJobSchedulerService.class) {
            if (sInstance == null) {
                sInstance = new VirtualJobSchedulerService();
            }
        }
        return sInstance;
    }

    private static LiteJobSchedulerService jobs() {
        return LiteJobSchedulerService.getDefault();
    }

    @Override
    public int schedule(int uid, JobInfo job) throws RemoteException {
        return jobs().schedule(uid, job);
    }

    @Override
    public int enqueue(int uid, JobInfo job, JobWorkItem work) throws RemoteException {
        return jobs().enqueue(uid, job, work != null ? work.getPlatformItem() : null);
    }

    @Override
    public void cancel(int uid, int jobId) {
        jobs().cancel(uid, jobId);
    }

    @Override
    public void cancelAll(int uid) {
        jobs().cancelAll(uid);
    }

    @Override
    public ParceledListSlice getAllPendingJobs(int uid) throws RemoteException {
        return jobs().getAllPendingJobs(uid);
    }

    @Override
    public JobInfo getPendingJob(int uid, int jobId) throws RemoteException {
        return jobs().getPendingJob(uid, jobId);
    }
}
