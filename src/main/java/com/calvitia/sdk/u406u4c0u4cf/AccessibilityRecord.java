/*
 * Client-side wrapper for the jobscheduler virtual service, kept as a lazily created singleton.
 * Each call tags the request with the uid from VirtualClient.getInst().getVirtualClientUid(), so
 * scheduling, listing and cancelling all carry that uid. Failures are logged and mapped to 0 from
 * schedule2, -1 from enqueue2, null from the getters, and nothing from the cancel calls.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.client.virtualservice.TaskDescription;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.job.IJobService;

import java.util.List;

@Deprecated
public class AccessibilityRecord extends TaskDescription {

    private static AccessibilityRecord instance;

    private AccessibilityRecord() {
        super("jobscheduler");
    }

    /**
     * Lazy creation runs under the class lock, so one instance is shared.
     */
    public static AccessibilityRecord getInstance() {
        synchronized (AccessibilityRecord.class) {
            if (instance == null) {
                instance = new AccessibilityRecord();
            }
        }
        return instance;
    }

    @Override
    public IInterface toInterface(IBinder b) {
        return asJobService(b);
    }

    public void cancelAllJobs() {
        try {
            ((IJobService) getService()).cancelAll(VirtualClient.getInst().getVirtualClientUid());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public int schedule2(JobInfo jobInfo) {
        try {
            return ((IJobService) getService()).schedule(VirtualClient.getInst().getVirtualClientUid(), jobInfo);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return 0;
        }
    }

    public IJobService asJobService(IBinder b) {
        return IJobService.Stub.asInterface(b);
    }

    /**
     * i is the job id looked up under the client uid; null comes back both when the service
     * returns it and when the call fails.
     */
    public JobInfo getPendingJob2(int i) {
        try {
            return ((IJobService) getService()).getPendingJob(VirtualClient.getInst().getVirtualClientUid(), i);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * The platform JobWorkItem is wrapped in the SDK's own JobWorkItem type before it is sent,
     * since the service method takes that type.
     */
    public int enqueue2(JobInfo jobInfo, JobWorkItem jobWorkItem) {
        try {
            return ((IJobService) getService()).enqueue(VirtualClient.getInst().getVirtualClientUid(), jobInfo, new com.calvitia.sdk.server.virtualservice.job.JobWorkItem(jobWorkItem));
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return -1;
        }
    }

    public List<JobInfo> getAllPendingJobs2() {
        try {
            return ((IJobService) getService()).getAllPendingJobs(VirtualClient.getInst().getVirtualClientUid());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Cancels the job numbered i for the client uid, whereas cancelAllJobs covers every job for
     * that uid.
     */
    public void cancelJob(int i) {
        try {
            ((IJobService) getService()).cancel(VirtualClient.getInst().getVirtualClientUid(), i);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }
}
