/*
 * Implements the scheduler binder interface for guest uids by translating each call onto the host
 * JobScheduler. Scheduling and enqueueing wrap the guest JobInfo through JobProxyInfo. Cancel and
 * lookup compute a host id from the uid and job id. Listing reads every host pending job, keeps
 * those with a recorded uid that matches, and returns either the host or the restored guest form.
 * Failures are logged and become RESULT_FAILURE or an empty or partial list, except in
 * getPendingJob, where exceptions propagate.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.pm.ParceledListSlice;
import android.os.RemoteException;

import com.calvitia.sdk.utils.ParceledListSliceUtils;
import com.calvitia.sdk.context.systemservice.HostJobScheduler;
import com.calvitia.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class LiteJobSchedulerService extends IJobScheduler.Stub {

    private static LiteJobSchedulerService defaultInstance;

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls share one
     * object.
     */
    public static LiteJobSchedulerService getDefault() {
        synchronized (LiteJobSchedulerService.class) {
            if (defaultInstance == null)
                defaultInstance = new LiteJobSchedulerService();
        }
        return defaultInstance;
    }

    private LiteJobSchedulerService() {
    }

    @Override
    public int schedule(int uid, JobInfo job) throws RemoteException {
        // A null job is rejected before any wrapping or host call.
        if (job == null) return JobScheduler.RESULT_FAILURE;
        try {
            JobInfo info = JobProxyInfo.wrapJobInfo(uid, job);
            if (AppLogger.isDebug()) {
                AppLogger.debug("JobSchedulerService Scheduling job = " + job + ", proxy job = " + info);
            }
            HostJobScheduler hostJobScheduler = HostJobScheduler.get();
            // The host scheduler's result code is returned unchanged.
            return hostJobScheduler.schedule(info);
        } catch (Throwable tr) {
            AppLogger.errorThrowable(tr);
        }
        return JobScheduler.RESULT_FAILURE;
    }

    @Override
    public int enqueue(int uid, JobInfo job, android.app.job.JobWorkItem work) throws RemoteException {
        if (job == null) return JobScheduler.RESULT_FAILURE;
        try {
            JobInfo info = JobProxyInfo.wrapJobInfo(uid, job);
            if (AppLogger.isDebug()) {
                AppLogger.debug("JobSchedulerService Enqueueing job = " + job + " work = " + work);
            }

            HostJobScheduler hostJobScheduler = HostJobScheduler.get();
            return hostJobScheduler.enqueue(info, work);
        } catch (Throwable tr) {
            AppLogger.errorThrowable(tr);
        }
        return JobScheduler.RESULT_FAILURE;
    }

    @Override
    public void cancel(int uid, int jobId) {
        try {
            // Cancels by the host id computed from uid and job id; the guest job id itself is
            // never passed to the host.
            int newJobId = JobProxyInfo.generateHostJobId(uid, jobId);
            HostJobScheduler.get().cancel(newJobId);
            AppLogger.debug("JobSchedulerService cancel uid = " + uid + ", jobId = " + jobId + ", hostJobId = " + newJobId);
        } catch (Throwable tr) {
            AppLogger.errorThrowable(tr);
        }
    }

    @Override
    public void cancelAll(int uid) {
        try {
            // Host forms are requested because cancel needs the host id returned by getId, not the
            // guest id of a restored job.
            List<JobInfo> jobsForUid = getAllPendingJobsForList(uid, false);
            for (JobInfo jobInfo : jobsForUid) {
                HostJobScheduler.get().cancel(jobInfo.getId());
            }
            AppLogger.debug("JobSchedulerService cancelAll uid = " + uid + ", jobsForUid = " + jobsForUid);
        } catch (Throwable tr) {
            AppLogger.errorThrowable(tr);
        }
    }

    @Override
    public JobInfo getPendingJob(int uid, int jobId) throws RemoteException {
        int newJobId = JobProxyInfo.generateHostJobId(uid, jobId);
        // The host job is turned back into its guest view before it is returned.
        return JobProxyInfo.restoreJobInfo(HostJobScheduler.get().getPendingJob(newJobId));
    }

    @Override
    public ParceledListSlice getAllPendingJobs(int uid) throws RemoteException {
        List<JobInfo> allJobs = getAllPendingJobsForList(uid, true);
        return ParceledListSliceUtils.createSlice(allJobs);
    }

    public List<JobInfo> getAllPendingJobsForList(int targetUid, boolean extracted) {
        List<JobInfo> result = new ArrayList<>();
        try {
            HostJobScheduler hostJobScheduler = HostJobScheduler.get();
            for (JobInfo jobInfo : hostJobScheduler.getAllPendingJobs()) {
                // Host jobs with no recorded uid are skipped, as are jobs for which restoreJobInfo
                // gives null.
                Integer integer = JobProxyInfo.getExtraUid(jobInfo);
                if (integer == null) continue;
                JobInfo info = JobProxyInfo.restoreJobInfo(jobInfo);
                if (info == null) continue;
                // a target uid of -1 matches jobs of every uid
                if (integer != targetUid && -1 != targetUid) continue;
                // With extracted true the restored guest JobInfo is collected; with false, the
                // host JobInfo.
                if (extracted) {
                    result.add(info);
                }else {
                    result.add(jobInfo);
                }
            }
        } catch (Throwable tr) {
            // A failure partway through the loop still returns the jobs collected before it.
            AppLogger.errorThrowable(tr);
        }
        return result;
    }
}
