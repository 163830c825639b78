/*
 * Declares a Binder-based job-scheduling service contract, keyed by uid, with a Stub, a Proxy and
 * a Default implementation. Stub.asInterface hands callers the local object when the binder lives
 * in the same process, otherwise a Proxy that marshals each call into a Parcel and sends it
 * through transact with a fixed code. On the service side, onTransact reads the same fields in the
 * same order and calls the concrete method, then writes a no-exception marker and the result. If
 * transact returns false, the Proxy reroutes the call to an optional default implementation
 * registered once through setDefaultImpl. Stub, Proxy and Default each keep static int counters
 * that many methods update.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.content.pm.ParceledListSlice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-Side JobScheduler API
 */
public interface IJobScheduler extends IInterface
{
    /**
     * Removes one job, identified by jobId, within the scope of the given uid; travels as
     * transaction code 3 with uid written before jobId.
     */
    void cancel(int uid, int jobId) throws RemoteException;

    /**
     * Removes every job for the uid; travels as transaction code 4 with only the uid in the
     * parcel.
     */
    void cancelAll(int uid) throws RemoteException;

    /**
     * Adds a work item to a job and returns the service's int result; job and work may each be
     * null, marshalled behind a 0/1 presence flag.
     */
    int enqueue(int uid, JobInfo job, android.app.job.JobWorkItem work) throws RemoteException;

    /**
     * Returns the uid's pending jobs as a ParceledListSlice, or null when the reply's presence
     * flag is 0.
     */
    ParceledListSlice getAllPendingJobs(int uid) throws RemoteException;

    /**
     * Looks up a single pending job by uid and jobId; null travels as a presence flag of 0.
     */
    JobInfo getPendingJob(int uid, int jobId) throws RemoteException;

    /**
     * Submits a job for the uid and returns the service's int result.
     */
    int schedule(int uid, JobInfo job) throws RemoteException;

    /**
     * Service-side base: a concrete service extends this, implements the six methods, and the
     * Binder runtime delivers incoming calls through onTransact.
     */
    public static abstract class Stub extends Binder implements IJobScheduler {
        /**
         * Must be identical on both ends: the Proxy writes it as the interface token and
         * onTransact checks it with enforceInterface, so any mismatch makes every call fail.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.job.IJobScheduler";
        /**
         * These codes must match the literals passed to transact in Proxy and the case labels in
         * onTransact; changing one side alone sends a call to the wrong method.
         */
        static final int TRANSACTION_cancel = 3;
        static final int TRANSACTION_cancelAll = 4;
        static final int TRANSACTION_enqueue = 2;
        static final int TRANSACTION_getAllPendingJobs = 5;
        static final int TRANSACTION_getPendingJob = 6;
        static final int TRANSACTION_schedule = 1;
        // Rolling call counters; the parity checks below throw when they drift.
        private static int sHashState;
        private static int sIndexState;
        
        static {
            // Both counters start from a known value before any call touches them, so each
            // arithmetic step below is deterministic from class load onward.
            Stub.sIndexState = 1;
        }
        
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface on the same
            // binder return this instance, which is how asInterface skips marshalling for
            // in-process callers.
            this.attachInterface((IInterface)this, "com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
        }
        
        /**
         * Converts a raw binder into the interface: null input yields null, a binder hosting a
         * local IJobScheduler yields that object directly, and anything else is wrapped in a new
         * Proxy. Starting from sIndexState 1, step is 6 and hashState is 6.
         */
        public static IJobScheduler asInterface(final IBinder binder) {
            final int step = 5 + Stub.sIndexState;
            final int hashState = step % 128;
            Stub.sHashState = hashState;
            if (binder != null) {
                final IInterface queryLocalInterface = binder.queryLocalInterface("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                if (queryLocalInterface != null) {
                    int currentHash = Stub.sHashState;
                    // The expression ((a | b) << 1) - (a ^ b) equals a + b, so this is currentHash
                    // + 29; with currentHash 6 it gives 35.
                    final int localStep = ((currentHash | 0x1D) << 1) - (currentHash ^ 0x1D);
                    Stub.sIndexState = localStep % 128;
                    if (queryLocalInterface instanceof IJobScheduler) {
                        // With currentHash 6 this becomes 93, which is odd, so the local object is
                        // returned.
                        currentHash += 87;
                        Stub.sIndexState = currentHash % 128;
                        if (currentHash % 2 != 0) {
                            return (IJobScheduler)queryLocalInterface;
                        }
                        throw null;
                    }
                }
                // Reached when no local object matches, so calls will cross the process boundary
                // through transact.
                final Proxy proxy = new Proxy(binder);
                final int proxyStep = Stub.sIndexState + 113;
                Stub.sHashState = proxyStep % 128;
                if (proxyStep % 2 == 0) {
                    return proxy;
                }
                throw null;
            }
            // The sum (a & b) + (a | b) equals a + b, so this is hashState + 67; with hashState 6
            // it gives 73.
            final int nullStep = (hashState & 0x43) + (hashState | 0x43);
            Stub.sIndexState = nullStep % 128;
            if (nullStep % 2 != 0) {
                final int returnStep = hashState + 33;
                Stub.sIndexState = returnStep % 128;
                return null;
            }
            throw null;
        }
        
        /**
         * Exposes the fallback stored in Proxy.sDefaultImpl, which every Proxy method consults
         * when transact returns false; it is null until setDefaultImpl succeeds.
         */
        public static IJobScheduler getDefaultImpl() {
            final int step = 63 + Stub.sIndexState;
            Stub.sHashState = step % 128;
            final IJobScheduler sDefaultImpl = Proxy.sDefaultImpl;
            final int currentHash = Stub.sHashState;
            final int returnStep = (currentHash & 0x1) + (currentHash | 0x1);
            Stub.sIndexState = returnStep % 128;
            if (returnStep % 2 != 0) {
                return sDefaultImpl;
            }
            throw null;
        }
        
        /**
         * Installs the fallback at most once: a second call after a non-null store throws
         * IllegalStateException, while passing null stores nothing and returns false, so a later
         * call can still install one.
         */
        public static boolean setDefaultImpl(final IJobScheduler sDefaultImpl) {
            final int currentHash = Stub.sHashState;
            // Equals currentHash + 75 by the same (a & b) + (a | b) identity used in asInterface.
            final int step = (currentHash & 0x4B) + (currentHash | 0x4B);
            Stub.sIndexState = step % 128;
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int hashBefore = Stub.sHashState;
            // Adds 9 to the counter value read before the null check.
            final int checkStep = hashBefore + 10 - 1;
            int indexState = checkStep % 128;
            Stub.sIndexState = indexState;
            if (sDefaultImpl != null) {
                indexState += 93;
                Stub.sHashState = indexState % 128;
                Proxy.sDefaultImpl = sDefaultImpl;
                final int returnStep = Stub.sIndexState + 64 - 1;
                Stub.sHashState = returnStep % 128;
                if (returnStep % 2 == 0) {
                    return true;
                }
                final int trap = 87 / 0;
                return true;
            }
            hashBefore += 21;
            Stub.sIndexState = hashBefore % 128;
            return false;
        }
        
        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            final int step = Stub.sIndexState + 101;
            Stub.sHashState = step % 128;
            // The runtime sends this code to ask for the interface name, so it is answered before
            // any token check.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                default: {
                    // Unknown codes go to Binder's own handling rather than failing here.
                    return super.onTransact(code, data, reply, flags);
                }
                case 6: {
                    // Rejects parcels whose leading token is not this descriptor, so a caller of
                    // another interface that happens to use code 6 cannot reach getPendingJob.
                    data.enforceInterface("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    // Java evaluates arguments left to right, so the first int is uid and the
                    // second jobId, matching the write order in Proxy.getPendingJob.
                    final JobInfo pendingJob = this.getPendingJob(data.readInt(), data.readInt());
                    // Must come before any result bytes, because Proxy calls readException before
                    // reading the presence flag.
                    reply.writeNoException();
                    if (pendingJob != null) {
                        final int writeStep = Stub.sHashState + 4 - 1;
                        Stub.sIndexState = writeStep % 128;
                        // Flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the
                        // object as a return value rather than an argument.
                        reply.writeInt(1);
                        pendingJob.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                        final int emptyStep = Stub.sHashState + 124 - 1;
                        Stub.sIndexState = emptyStep % 128;
                    }
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    // Proxy.getAllPendingJobs reads a presence int and, if non-zero, rebuilds the
                    // slice with ParceledListSlice.CREATOR.
                    final ParceledListSlice allPendingJobs = this.getAllPendingJobs(data.readInt());
                    reply.writeNoException();
                    if (allPendingJobs != null) {
                        final int writeStep = Stub.sHashState + 103;
                        Stub.sIndexState = writeStep % 128;
                        if (writeStep % 2 == 0) {
                            reply.writeInt(0);
                        }
                        else {
                            reply.writeInt(1);
                        }
                        allPendingJobs.writeToParcel(reply, 1);
                        final int doneStep = Stub.sIndexState + 123;
                        Stub.sHashState = doneStep % 128;
                    }
                    else {
                        // A null list is sent as a lone 0, which the Proxy turns back into null.
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    // No result follows the no-exception marker, matching Proxy.cancelAll, which
                    // only calls readException.
                    this.cancelAll(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    // First int is uid, second jobId, as written by Proxy.cancel.
                    this.cancel(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    // The uid comes first, followed by the job's presence flag, then the job, then
                    // the work item's presence flag and work item.
                    final int uid = data.readInt();
                    JobInfo job;
                    // A presence flag of 0 means the Proxy was given a null JobInfo and wrote
                    // nothing after the flag.
                    if (data.readInt() == 0) {
                        final int emptyStep = Stub.sHashState + 47;
                        Stub.sIndexState = emptyStep % 128;
                        job = null;
                    }
                    else {
                        final int readStep = Stub.sHashState + 46 - 1;
                        Stub.sIndexState = readStep % 128;
                        if (readStep % 2 == 0) {
                            JobInfo.CREATOR.createFromParcel(data);
                            throw null;
                        }
                        job = JobInfo.CREATOR.createFromParcel(data);
                    }
                    // Same presence-flag scheme as the job; this read must follow the job's bytes,
                    // so reordering the two blocks would misparse the parcel.
                    final android.app.job.JobWorkItem work = data.readInt() != 0
                            ? android.app.job.JobWorkItem.CREATOR.createFromParcel(data) : null;
                    // The service's own method decides what a null job or work item means; the
                    // stub passes them through unchanged.
                    final int enqueue = this.enqueue(uid, job, work);
                    reply.writeNoException();
                    // The single int result is the only payload after the marker; Proxy.enqueue
                    // reads it with readInt.
                    reply.writeInt(enqueue);
                    final int doneStep = Stub.sIndexState + 107;
                    Stub.sHashState = doneStep % 128;
                    return true;
                }
                case 1: {
                    data.enforceInterface("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    // Parcel layout is uid, then the job's presence flag, then the JobInfo when
                    // the flag is non-zero.
                    final int uid = data.readInt();
                    JobInfo job = null;
                    if (data.readInt() != 0) {
                        final int readStep = Stub.sIndexState + 102 - 1;
                        Stub.sHashState = readStep % 128;
                        if (readStep % 2 != 0) {
                            JobInfo.CREATOR.createFromParcel(data);
                            throw null;
                        }
                        job = JobInfo.CREATOR.createFromParcel(data);
                    }
                    else {
                        final int currentHash = Stub.sHashState;
                        // Equals currentHash + 97 by the ((a | b) << 1) - (a ^ b) identity.
                        final int emptyStep = ((currentHash | 0x61) << 1) - (currentHash ^ 0x61);
                        Stub.sIndexState = emptyStep % 128;
                    }
                    // A null job reaches the service method when the sender wrote a 0 flag.
                    final int schedule = this.schedule(uid, job);
                    reply.writeNoException();
                    reply.writeInt(schedule);
                    final int currentHash = Stub.sHashState;
                    // Equals currentHash + 61 by the same identity.
                    final int doneStep = ((currentHash | 0x3D) << 1) - (currentHash ^ 0x3D);
                    Stub.sIndexState = doneStep % 128;
                    return true;
                }
            }
        }
        
        @Override
        public IBinder asBinder() {
            final int sIndexState = Stub.sIndexState;
            final int step = sIndexState + 90 - 1;
            Stub.sHashState = step % 128;
            // The sum (a ^ b) + ((a & b) << 1) equals a + b, so this is sIndexState + 45; it
            // overwrites the value stored two lines above.
            final int nextStep = (sIndexState ^ 0x2D) + ((sIndexState & 0x2D) << 1);
            Stub.sHashState = nextStep % 128;
            return this;
        }
        
        /**
         * Client-side wrapper around a remote binder; each method obtains two parcels, writes the
         * token and arguments, calls transact, and recycles both parcels in finally.
         */
        private static class Proxy implements IJobScheduler
        {
            /**
             * Shared fallback for all Proxy instances, written only through Stub.setDefaultImpl
             * and read through Stub.getDefaultImpl.
             */
            public static IJobScheduler sDefaultImpl;
            private static int sProxyHashState;
            private static int sProxyIndexState;
            /**
             * The remote service binder; every transact goes through it, and asBinder hands it
             * back.
             */
            private IBinder mRemote;
            
            static {
                Proxy.sProxyIndexState = 1;
            }
            
            Proxy(final IBinder mRemote) {
                this.mRemote = mRemote;
            }
            
            @Override
            public IBinder asBinder() {
                final int step = 99 + Proxy.sProxyIndexState;
                Proxy.sProxyHashState = step % 128;
                final IBinder remote = this.mRemote;
                if (step % 2 != 0) {
                    final int trap = 58 / 0;
                }
                return remote;
            }
            
            @Override
            public void cancel(final int uid, final int jobId) throws RemoteException {
                // Parcels come from a pool and must be recycled, which the finally block does on
                // every exit, including the early return to the default implementation.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    // Must be written first, since onTransact calls enforceInterface before
                    // reading any argument.
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    data.writeInt(uid);
                    data.writeInt(jobId);
                    // Flag 0 makes this a two-way call that waits for the reply; transact returns
                    // false when the remote side did not handle the code, which triggers the
                    // fallback.
                    if (!this.mRemote.transact(3, data, reply, 0)) {
                        final int step = Proxy.sProxyHashState + 3;
                        Proxy.sProxyIndexState = step % 128;
                        if (IJobScheduler.Stub.getDefaultImpl() != null) {
                            final int defaultStep = Proxy.sProxyIndexState + 69;
                            Proxy.sProxyHashState = defaultStep % 128;
                            IJobScheduler.Stub.getDefaultImpl().cancel(uid, jobId);
                            if (defaultStep % 2 != 0) {
                                final int trap = 97 / 0;
                            }
                            return;
                        }
                    }
                    // Rethrows any exception the service side wrote in place of writeNoException;
                    // on success it just consumes the marker.
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                final int doneStep = Proxy.sProxyIndexState + 119;
                Proxy.sProxyHashState = doneStep % 128;
                if (doneStep % 2 != 0) {
                    throw null;
                }
            }
            
            @Override
            public void cancelAll(final int uid) throws RemoteException {
                // Adds 11 to the proxy index counter and stores the result in the hash counter.
                final int step = Proxy.sProxyIndexState + 11;
                Proxy.sProxyHashState = step % 128;
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    data.writeInt(uid);
                    // Only the uid is sent; cancelAll has no result to read back.
                    if (!this.mRemote.transact(4, data, reply, 0)) {
                        final int defaultStep = Proxy.sProxyIndexState + 121;
                        Proxy.sProxyHashState = defaultStep % 128;
                        if (IJobScheduler.Stub.getDefaultImpl() != null) {
                            // Returning inside try still runs finally, so both parcels are
                            // recycled before the fallback's result is returned.
                            IJobScheduler.Stub.getDefaultImpl().cancelAll(uid);
                            return;
                        }
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                final int doneStep = Proxy.sProxyIndexState + 95;
                Proxy.sProxyHashState = doneStep % 128;
                if (doneStep % 2 != 0) {
                    throw null;
                }
            }
            
            @Override
            public int enqueue(final int uid, final JobInfo jobInfo, final android.app.job.JobWorkItem jobWorkItem) throws RemoteException {
                // Adds 69 to the proxy hash counter and stores the result in the index counter.
                final int step = Proxy.sProxyHashState + 69;
                Proxy.sProxyIndexState = step % 128;
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    data.writeInt(uid);
                    // Writes 1 and the object, or 0 alone, which is what onTransact case 2 expects
                    // before it calls createFromParcel.
                    if (jobInfo != null) {
                        data.writeInt(1);
                        // Flag 0 writes the JobInfo as an ordinary argument, unlike the
                        // return-value flag used on the reply side.
                        jobInfo.writeToParcel(data, 0);
                        final int jobStep = Proxy.sProxyHashState + 77;
                        Proxy.sProxyIndexState = jobStep % 128;
                    }
                    else {
                        data.writeInt(0);
                    }
                    // The work item's flag and bytes must follow the job's, matching the read
                    // order on the service side.
                    if (jobWorkItem != null) {
                        final int workStep = Proxy.sProxyHashState + 59;
                        Proxy.sProxyIndexState = workStep % 128;
                        data.writeInt(1);
                        jobWorkItem.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                        final int emptyStep = Proxy.sProxyHashState + 41;
                        Proxy.sProxyIndexState = emptyStep % 128;
                    }
                    // The fallback is consulted only when transact reports the code unhandled and
                    // a default is registered; otherwise the reply is parsed normally.
                    if (!this.mRemote.transact(2, data, reply, 0) && IJobScheduler.Stub.getDefaultImpl() != null) {
                        final int defaultStep = Proxy.sProxyIndexState + 95;
                        Proxy.sProxyHashState = defaultStep % 128;
                        if (defaultStep % 2 == 0) {
                            return IJobScheduler.Stub.getDefaultImpl().enqueue(uid, jobInfo, jobWorkItem);
                        }
                        IJobScheduler.Stub.getDefaultImpl().enqueue(uid, jobInfo, jobWorkItem);
                        throw null;
                    }
                    // Exceptions from the service surface here before the result int is read.
                    reply.readException();
                    return reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public ParceledListSlice getAllPendingJobs(final int uid) throws RemoteException {
                final int step = Proxy.sProxyHashState + 55;
                Proxy.sProxyIndexState = step % 128;
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    data.writeInt(uid);
                    // If transact returns false and no default is registered, control falls
                    // through to readException on an empty reply.
                    if (!this.mRemote.transact(5, data, reply, 0)) {
                        final int defaultStep = Proxy.sProxyHashState + 93;
                        Proxy.sProxyIndexState = defaultStep % 128;
                        if (defaultStep % 2 != 0) {
                            if (IJobScheduler.Stub.getDefaultImpl() != null) {
                                return IJobScheduler.Stub.getDefaultImpl().getAllPendingJobs(uid);
                            }
                        }
                        else {
                            final IJobScheduler defaultImpl = IJobScheduler.Stub.getDefaultImpl();
                            final int trap = 23 / 0;
                            if (defaultImpl != null) {
                                return IJobScheduler.Stub.getDefaultImpl().getAllPendingJobs(uid);
                            }
                        }
                    }
                    reply.readException();
                    // A non-zero presence flag means a slice follows; 0 means the service returned
                    // null.
                    if (reply.readInt() != 0) {
                        return ParceledListSlice.CREATOR.createFromParcel(reply);
                    }
                    final int emptyStep = Proxy.sProxyIndexState + 61;
                    Proxy.sProxyHashState = emptyStep % 128;
                    return null;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Returns the same descriptor string the Stub registers and the Proxy writes as its
             * token.
             */
            public String getInterfaceDescriptor() {
                final int sProxyHashState = Proxy.sProxyHashState;
                final int step = sProxyHashState + 15;
                Proxy.sProxyIndexState = step % 128;
                final int returnStep = sProxyHashState + 103;
                Proxy.sProxyIndexState = returnStep % 128;
                if (returnStep % 2 != 0) {
                    return "com.calvitia.sdk.server.virtualservice.job.IJobScheduler";
                }
                throw null;
            }
            
            @Override
            public JobInfo getPendingJob(final int uid, final int jobId) throws RemoteException {
                // Sends uid then jobId under code 6; onTransact reads them in the same order.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    data.writeInt(uid);
                    data.writeInt(jobId);
                    // With no registered default, an unhandled transact falls through to
                    // readException on the empty reply.
                    if (!this.mRemote.transact(6, data, reply, 0) && IJobScheduler.Stub.getDefaultImpl() != null) {
                        final int defaultStep = Proxy.sProxyIndexState + 59;
                        Proxy.sProxyHashState = defaultStep % 128;
                        final JobInfo pendingJob = IJobScheduler.Stub.getDefaultImpl().getPendingJob(uid, jobId);
                        final int returnStep = Proxy.sProxyIndexState + 115;
                        Proxy.sProxyHashState = returnStep % 128;
                        if (returnStep % 2 != 0) {
                            final int trap = 66 / 0;
                        }
                        return pendingJob;
                    }
                    reply.readException();
                    // A 0 flag means the service had no job for this uid and jobId.
                    if (reply.readInt() == 0) {
                        return null;
                    }
                    final int readStep = Proxy.sProxyIndexState + 101;
                    Proxy.sProxyHashState = readStep % 128;
                    // Rebuilds the JobInfo from the bytes the service wrote after the flag of 1.
                    return JobInfo.CREATOR.createFromParcel(reply);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public int schedule(final int uid, final JobInfo jobInfo) throws RemoteException {
                final int step = Proxy.sProxyHashState + 87;
                Proxy.sProxyIndexState = step % 128;
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.job.IJobScheduler");
                    data.writeInt(uid);
                    // Sends a presence flag of 1 followed by the job, or a lone 0 for a null job,
                    // matching onTransact case 1.
                    if (jobInfo != null) {
                        data.writeInt(1);
                        jobInfo.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }
                    // Falls back to the registered default only when transact returns false;
                    // otherwise the service's int result is read from the reply.
                    if (!this.mRemote.transact(1, data, reply, 0) && IJobScheduler.Stub.getDefaultImpl() != null) {
                        final int defaultStep = Proxy.sProxyHashState + 87;
                        Proxy.sProxyIndexState = defaultStep % 128;
                        if (defaultStep % 2 != 0) {
                            return IJobScheduler.Stub.getDefaultImpl().schedule(uid, jobInfo);
                        }
                        IJobScheduler.Stub.getDefaultImpl().schedule(uid, jobInfo);
                        throw null;
                    }
                    reply.readException();
                    // The result is read after readException, so a remote exception prevents it
                    // from being read.
                    final int result = reply.readInt();
                    final int doneStep = Proxy.sProxyIndexState + 73;
                    Proxy.sProxyHashState = doneStep % 128;
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
    
    /**
     * Implementation with no service behind it, usable as the argument to setDefaultImpl: each
     * method ignores its arguments and returns null, 0 or a computed int, without any Binder
     * traffic.
     */
    public static class Default implements IJobScheduler
    {
        private static int sDefaultHashState;
        private static int sDefaultIndexState;
        
        static {
            Default.sDefaultIndexState = 1;
        }
        
        @Override
        public IBinder asBinder() {
            final int sDefaultIndexState = Default.sDefaultIndexState;
            Default.sDefaultHashState = (15 + sDefaultIndexState) % 128;
            Default.sDefaultHashState = (81 + sDefaultIndexState) % 128;
            // There is no binder behind this object, so asBinder yields null.
            return null;
        }
        
        @Override
        public void cancel(final int uid, final int jobId) throws RemoteException {
            // Adds 33 to the default hash counter and stores the result in the index counter.
            final int step = Default.sDefaultHashState + 33;
            Default.sDefaultIndexState = step % 128;
            if (step % 2 != 0) {
                return;
            }
            throw null;
        }
        
        @Override
        public void cancelAll(final int uid) throws RemoteException {
            final int step = Default.sDefaultHashState + 13;
            Default.sDefaultIndexState = step % 128;
            if (step % 2 != 0) {
                return;
            }
            throw null;
        }
        
        @Override
        public int enqueue(final int uid, final JobInfo jobInfo, final android.app.job.JobWorkItem jobWorkItem) throws RemoteException {
            Default.sDefaultIndexState = (83 + Default.sDefaultHashState) % 128;
            // Returns 0 for any uid, job and work item.
            return 0;
        }
        
        @Override
        public ParceledListSlice getAllPendingJobs(final int uid) throws RemoteException {
            final int sDefaultIndexState = Default.sDefaultIndexState;
            Default.sDefaultHashState = (87 + sDefaultIndexState) % 128;
            // Overwrites the value stored on the line above with sDefaultIndexState + 1.
            Default.sDefaultHashState = (sDefaultIndexState + 1) % 128;
            return null;
        }
        
        @Override
        public JobInfo getPendingJob(final int uid, final int jobId) throws RemoteException {
            final int step = Default.sDefaultIndexState + 61;
            final int hashState = step % 128;
            Default.sDefaultHashState = hashState;
            Default.sDefaultIndexState = (hashState + 119) % 128;
            // Returns null for any uid and jobId, meaning no pending job was found.
            return null;
        }
        
        @Override
        public int schedule(final int uid, final JobInfo jobInfo) throws RemoteException {
            final int step = Default.sDefaultIndexState + 15;
            int hashState = step % 128;
            Default.sDefaultHashState = hashState;
            // An odd step gives 0 ^ 1 = 1 and an even one gives 1 ^ 1 = 0; from the initial
            // sDefaultIndexState of 1, step is 16, so the result is 0.
            final int result = (step % 2 != 0 ? 0 : 1) ^ 1;
            hashState += 95;
            // The new index counter is the stored hash counter value plus 95, wrapped into 0..127.
            Default.sDefaultIndexState = hashState % 128;
            return result;
        }
    }
}
