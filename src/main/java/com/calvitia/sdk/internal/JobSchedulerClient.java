package com.calvitia.sdk.internal;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.pm.ParceledListSlice;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.client.virtualservice.TaskDescription;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.job.IJobScheduler;

import java.util.ArrayList;
import java.util.List;

public class JobSchedulerClient extends TaskDescription {
   private static JobSchedulerClient instance;

   private JobSchedulerClient() {
      super("jobscheduler_v2");
   }

   private int callingUid() {
      return VirtualClient.getInst().hasInit() ? VirtualClient.getInst().getVirtualClientUid() : HostContext.getUid();
   }

   public static JobSchedulerClient getInstance() {
      synchronized (JobSchedulerClient.class) {
         if (instance == null) {
            instance = new JobSchedulerClient();
         }
      }
      return instance;
   }

   @Override
   public IInterface toInterface(IBinder binder) {
      return this.asJobScheduler(binder);
   }

   public int enqueueJob(JobInfo job, JobWorkItem work) {
      try {
         return ((IJobScheduler) this.getService()).enqueue(this.callingUid(), job, work);
      } catch (Exception e) {
         AppLogger.errorThrowable(e);
         return 0;
      }
   }

   public List<JobInfo> listPendingJobs() {
      try {
         ParceledListSlice pendingJobs = ((IJobScheduler) this.getService()).getAllPendingJobs(this.callingUid());
         if (pendingJobs != null) {
            return pendingJobs.getList();
         }
      } catch (Throwable e) {
         AppLogger.errorThrowable(e);
      }

      return new ArrayList<>();
   }

   public JobInfo getPendingJobById(int jobId) {
      try {
         return ((IJobScheduler) this.getService()).getPendingJob(this.callingUid(), jobId);
      } catch (Exception e) {
         AppLogger.errorThrowable(e);
         return null;
      }
   }

   public int schedulePendingJob(JobInfo job) {
      try {
         return ((IJobScheduler) this.getService()).schedule(this.callingUid(), job);
      } catch (Exception e) {
         AppLogger.errorThrowable(e);
         return 0;
      }
   }

   public void cancelAllJobs() {
      try {
         ((IJobScheduler) this.getService()).cancelAll(this.callingUid());
      } catch (Exception e) {
         AppLogger.errorThrowable(e);
      }
   }

   public void cancelJob(int jobId) {
      try {
         ((IJobScheduler) this.getService()).cancel(this.callingUid(), jobId);
      } catch (Exception e) {
         AppLogger.errorThrowable(e);
      }
   }

   public IJobScheduler asJobScheduler(IBinder binder) {
      return IJobScheduler.Stub.asInterface(binder);
   }
}
