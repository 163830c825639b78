/*
 * Redirects a guest app's scheduled job to the host by rewriting a copy of its JobInfo and
 * carrying the guest's identity in the job's extras. wrapJobInfo copies the job, swaps in a
 * host-wide id and the ProxyJobService component, and stores the guest id, uid and component under
 * four reserved keys. When the job runs, fromParameters reads those keys back from the
 * JobParameters, and removeExtras then strips them. restoreJobInfo rebuilds the guest's own view
 * of a wrapped JobInfo.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.reflect.android.app.job.Ref_JobInfo;
import com.calvitia.sdk.reflect.android.net.Ref_NetworkCapabilities;
import com.calvitia.sdk.reflect.android.net.Ref_NetworkRequest;

public class JobProxyInfo {
    /**
     * These four keys are written by wrapJobInfo and read by the other methods; restoreJobInfo and
     * removeExtras strip all four so the guest sees only its own extras.
     */
    private static final String KEY_JOB_ID = "__job_id__";
    private static final String KEY_JOB_UID = "__job_uid__";
    private static final String KEY_COMPONENT_PACKAGE = "__job_component_package__";
    private static final String KEY_COMPONENT_CLASS = "__job_component_class__";

    /**
     * Hashes the text "uid_jobId", e.g. uid 10005 and job 3 give "10005_3", so the same pair
     * always maps to the same host id and equal job ids under different uids hash different
     * strings.
     */
    public static int generateHostJobId(int uid, int jobId) {
        return Math.abs((uid + "_" + jobId).hashCode());
    }

    /**
     * Works on a parcel copy, so the caller's JobInfo is left unchanged.
     */
    public static JobInfo wrapJobInfo(int uid, JobInfo origin) {
        int hostJobId = generateHostJobId(uid, origin.getId());
        JobInfo copyInfo = copyJobInfo(origin);
        // Only on API 28 to 30 are the copied network request's capabilities tied to the host's
        // uid through reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            if (Build.VERSION.SDK_INT < 31) {
                NetworkRequest networkRequest = copyInfo.getRequiredNetwork();
                NetworkCapabilities networkCapabilities = Ref_NetworkRequest.networkCapabilities.get(networkRequest);
                Ref_NetworkCapabilities.setSingleUid.invoke(networkCapabilities, HostContext.getUid());
            }
        }
        PersistableBundle bundle = copyInfo.getExtras();
        // A job without extras gets a new bundle set into the copy, because the keys below need a
        // bundle to live in.
        if (bundle == null) {
            bundle = new PersistableBundle();
            Ref_JobInfo.extras.set(copyInfo, bundle);
        }
        // The guest id is read from origin because the copy's id is overwritten further down.
        bundle.putInt(KEY_JOB_ID, origin.getId());
        bundle.putInt(KEY_JOB_UID, uid);
        // Save the service entry point
        ComponentName componentName = origin.getService();
        if (componentName != null) {
            bundle.putString(KEY_COMPONENT_PACKAGE, componentName.getPackageName());
            bundle.putString(KEY_COMPONENT_CLASS, componentName.getClassName());
        }
        // Every wrapped job is pointed at ProxyJobService in the host, and the guest component
        // survives only in the extras saved above.
        componentName = new ComponentName(HostContext.getApplicationContext(), ProxyJobService.class);
        // Change the job id and job service component.
        Ref_JobInfo.jobId.set(copyInfo, hostJobId);
        Ref_JobInfo.service.set(copyInfo, componentName);
        return copyInfo;
    }

    /**
     * Returns null unless the extras hold a component package; otherwise it returns a copy with
     * the guest id and service put back and the four keys removed.
     */
    public static JobInfo restoreJobInfo(JobInfo jobInfo) {
        if (jobInfo != null) {
            PersistableBundle bundle = jobInfo.getExtras();
            if (bundle != null) {
                // Falls back to the job's current id when the guest id key is missing.
                int id = bundle.getInt(KEY_JOB_ID, jobInfo.getId());
                String pkg = bundle.getString(KEY_COMPONENT_PACKAGE);
                String cls = bundle.getString(KEY_COMPONENT_CLASS);
                if (!TextUtils.isEmpty(pkg)) {
                    // Copying before removing keys keeps the caller's JobInfo and its bundle
                    // intact.
                    jobInfo = copyJobInfo(jobInfo);
                    bundle = jobInfo.getExtras();
                    bundle.remove(KEY_COMPONENT_PACKAGE);
                    bundle.remove(KEY_COMPONENT_CLASS);
                    bundle.remove(KEY_JOB_ID);
                    bundle.remove(KEY_JOB_UID);
                    Ref_JobInfo.jobId.set(jobInfo, id);
                    Ref_JobInfo.service.set(jobInfo, new ComponentName(pkg, cls));
                    return jobInfo;
                }
            }
        }
        return null;
    }

    /**
     * Returns null rather than 0 when no uid was stored, so callers can tell wrapped jobs from
     * others.
     */
    public static Integer getExtraUid(JobInfo jobInfo) {
        PersistableBundle bundle = jobInfo.getExtras();
        if (bundle != null) {
            if (bundle.containsKey(KEY_JOB_UID)) {
                return bundle.getInt(KEY_JOB_UID);
            }
        }
        return null;
    }

    /**
     * Keys are stripped only when the job-id key is present.
     */
    public static void removeExtras(JobParameters parameters) {
        if (parameters == null) {
            return;
        }
        PersistableBundle bundle = parameters.getExtras();
        if (bundle != null && bundle.containsKey(KEY_JOB_ID)) {
            bundle.remove(KEY_JOB_ID);
            bundle.remove(KEY_JOB_UID);
            bundle.remove(KEY_COMPONENT_PACKAGE);
            bundle.remove(KEY_COMPONENT_CLASS);
        }
    }

    /**
     * hostId is the id the system ran the job under, while jobId and uid come from the extras. It
     * returns null when parameters are null or lack the job-id key, so it must run before
     * removeExtras on the same parameters.
     */
    public static JobProxyInfo fromParameters(JobParameters parameters) {
        if (parameters != null) {
            PersistableBundle bundle = parameters.getExtras();
            if (bundle.containsKey(KEY_JOB_ID)) {
                JobProxyInfo jobInfo = new JobProxyInfo(parameters.getJobId());
                jobInfo.jobId = bundle.getInt(KEY_JOB_ID);
                jobInfo.uid = bundle.getInt(KEY_JOB_UID);
                String pkg = bundle.getString(KEY_COMPONENT_PACKAGE);
                String cls = bundle.getString(KEY_COMPONENT_CLASS);
                if (!TextUtils.isEmpty(pkg)) {
                    jobInfo.service = new ComponentName(pkg, cls);
                }
                return jobInfo;
            }
        }
        return null;
    }

    /**
     * Writing to a parcel, rewinding to position 0 and reading through CREATOR yields a new
     * JobInfo. The rewind is needed because reading starts at the current position, which sits at
     * the end after writing.
     */
    private static JobInfo copyJobInfo(JobInfo origin) {
        Parcel dst = Parcel.obtain();
        origin.writeToParcel(dst, 0);
        dst.setDataPosition(0);
        JobInfo copyInfo = JobInfo.CREATOR.createFromParcel(dst);
        dst.recycle();
        return copyInfo;
    }

    private final int hostId;
    private int jobId;
    private int uid;
    /**
     * Stays null when no component package was stored.
     */
    private ComponentName service;

    private JobProxyInfo(int hostId) {
        this.hostId = hostId;
    }

    public int getHostId() {
        return hostId;
    }

    public int getUid() {
        return uid;
    }

    public int getJobId() {
        return jobId;
    }

    public ComponentName getService() {
        return service;
    }

    @Override
    public String toString() {
        return "JobProxyInfo{" +
                "uid=" + uid +
                ", id=" + jobId +
                ", hostId=" + hostId +
                ", service=" + service;
    }
}
