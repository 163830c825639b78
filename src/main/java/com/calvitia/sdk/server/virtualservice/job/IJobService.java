package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.content.pm.ParceledListSlice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the job service the space's apps reach as "jobscheduler": their jobs by the
 * app's uid, with work items in the space's own parcel form.
 */
public interface IJobService extends IInterface {

    int schedule(int uid, JobInfo job) throws RemoteException;

    int enqueue(int uid, JobInfo job, JobWorkItem work) throws RemoteException;

    void cancel(int uid, int jobId) throws RemoteException;

    void cancelAll(int uid) throws RemoteException;

    ParceledListSlice getAllPendingJobs(int uid) throws RemoteException;

    JobInfo getPendingJob(int uid, int jobId) throws RemoteException;

    abstract class Stub extends Binder implements IJobService {
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.job.IJobService";
        static final int TRANSACTION_schedule = 1;
        static final int TRANSACTION_enqueue = 2;
        static final int TRANSACTION_cancel = 3;
        static final int TRANSACTION_cancelAll = 4;
        static final int TRANSACTION_getAllPendingJobs = 5;
        static final int TRANSACTION_getPendingJob = 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IJobService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IJobService) {
                return (IJobService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_schedule || code > TRANSACTION_getPendingJob) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_schedule: {
                    int uid = data.readInt();
                    JobInfo job = data.readTypedObject(JobInfo.CREATOR);
                    int result = schedule(uid, job);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_enqueue: {
                    int uid = data.readInt();
                    JobInfo job = data.readTypedObject(JobInfo.CREATOR);
                    JobWorkItem work = data.readTypedObject(JobWorkItem.CREATOR);
                    int result = enqueue(uid, job, work);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_cancel: {
                    int uid = data.readInt();
                    int jobId = data.readInt();
                    cancel(uid, jobId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_cancelAll: {
                    int uid = data.readInt();
                    cancelAll(uid);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getAllPendingJobs: {
                    int uid = data.readInt();
                    ParceledListSlice result = getAllPendingJobs(uid);
                    reply.writeNoException();
                    reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                default: {
                    int uid = data.readInt();
                    int jobId = data.readInt();
                    JobInfo result = getPendingJob(uid, jobId);
                    reply.writeNoException();
                    reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
            }
            return true;
        }

        private static class Proxy implements IJobService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public int schedule(int uid, JobInfo job) throws RemoteException {
                Parcel data = request();
                data.writeInt(uid);
                data.writeTypedObject(job, 0);
                Parcel reply = call(TRANSACTION_schedule, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public int enqueue(int uid, JobInfo job, JobWorkItem work) throws RemoteException {
                Parcel data = request();
                data.writeInt(uid);
                data.writeTypedObject(job, 0);
                data.writeTypedObject(work, 0);
                Parcel reply = call(TRANSACTION_enqueue, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public void cancel(int uid, int jobId) throws RemoteException {
                Parcel data = request();
                data.writeInt(uid);
                data.writeInt(jobId);
                call(TRANSACTION_cancel, data).recycle();
            }

            @Override
            public void cancelAll(int uid) throws RemoteException {
                Parcel data = request();
                data.writeInt(uid);
                call(TRANSACTION_cancelAll, data).recycle();
            }

            @Override
            public ParceledListSlice getAllPendingJobs(int uid) throws RemoteException {
                Parcel data = request();
                data.writeInt(uid);
                Parcel reply = call(TRANSACTION_getAllPendingJobs, data);
                ParceledListSlice result = reply.readTypedObject(ParceledListSlice.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public JobInfo getPendingJob(int uid, int jobId) throws RemoteException {
                Parcel data = request();
                data.writeInt(uid);
                data.writeInt(jobId);
                Parcel reply = call(TRANSACTION_getPendingJob, data);
                JobInfo result = reply.readTypedObject(JobInfo.CREATOR);
                reply.recycle();
                return result;
            }
        }
    }
}
