package com.calvitia.sdk.context.systemservice;

import android.app.job.IJobScheduler;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.pm.ParceledListSlice;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.reflect.RefHelper;

import java.util.Collections;
import java.util.List;

/**
 * Wraps the host IJobScheduler, where the space's jobs run as the host's proxy jobs. From Android
 * 14 the calls take a namespace and the default one (null) is used; older signatures are called
 * by reflection.
 */
public class HostJobScheduler extends HostSystemService<IJobScheduler> {
    private static HostJobScheduler instance;

    protected HostJobScheduler() {
        super(Context.JOB_SCHEDULER_SERVICE);
    }

    static void createInstance() {
        instance = new HostJobScheduler();
    }

    public static HostJobScheduler get() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    @Override
    public IJobScheduler asInterface(IBinder binder) {
        return IJobScheduler.Stub.asInterface(binder);
    }

    private static boolean hasNamespaces() {
        return Build.VERSION.SDK_INT >= 34;
    }

    public int schedule(JobInfo job) throws RemoteException {
        if (hasNamespaces()) {
            return getService().schedule(null, job);
        }
        return (Integer) RefHelper.callMethod(getService(), "schedule", job);
    }

    public int enqueue(JobInfo job, JobWorkItem work) throws RemoteException {
        if (hasNamespaces()) {
            return getService().enqueue(null, job, work);
        }
        return (Integer) RefHelper.callMethod(getService(), "enqueue", job, work);
    }

    public void cancel(int jobId) throws RemoteException {
        if (hasNamespaces()) {
            getService().cancel(null, jobId);
        } else {
            RefHelper.callMethod(getService(), "cancel", jobId);
        }
    }

    public JobInfo getPendingJob(int jobId) throws RemoteException {
        if (hasNamespaces()) {
            return getService().getPendingJob(null, jobId);
        }
        return (JobInfo) RefHelper.callMethod(getService(), "getPendingJob", jobId);
    }

    /**
     * The host's pending jobs in the default namespace; before Android 8 the list came unwrapped.
     */
    @SuppressWarnings("unchecked")
    public List<JobInfo> getAllPendingJobs() throws RemoteException {
        Object jobs = hasNamespaces() ? getService().getAllPendingJobsInNamespace(null)
                : RefHelper.callMethod(getService(), "getAllPendingJobs");
        if (jobs instanceof ParceledListSlice) {
            return ((ParceledListSlice<JobInfo>) jobs).getList();
        }
        return jobs == null ? Collections.<JobInfo>emptyList() : (List<JobInfo>) jobs;
    }
}
