/*
 * Wraps a real binder so that transactions, pings, death links and dumps are forwarded to it,
 * while queryLocalInterface returns a fixed local interface. Code that asks this binder for its
 * local interface gets the hooked object, but raw transactions still reach the original service.
 */
package com.calvitia.sdk.servicehook;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.FileDescriptor;

public class BinderProxy extends Binder {
    /**
     * Receives every forwarded call; all methods dereference it, so it must not be null.
     */
    private IBinder delegate;
    private IInterface localInterface;

    public BinderProxy(IBinder delegate, IInterface localInterface) {
        this.delegate = delegate;
        this.localInterface = localInterface;
    }

    /**
     * A RemoteException from the delegate is printed and swallowed rather than passed to the
     * caller.
     */
    @Override
    public void dump(FileDescriptor fd, String[] args) {
        try {
            delegate.dump(fd, args);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) {
        try {
            delegate.dumpAsync(fd, args);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public IBinder getDelegate() {
        return delegate;
    }

    /**
     * Returns null when the delegate throws, after printing the stack trace.
     */
    @Override
    public String getInterfaceDescriptor() {
        try {
            return delegate.getInterfaceDescriptor();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isBinderAlive() {
        return delegate.isBinderAlive();
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) {
        try {
            delegate.linkToDeath(recipient, flags);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The incoming parcels go unchanged to the delegate's transact, and its success flag is
     * returned as this binder's result.
     */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return delegate.transact(code, data, reply, flags);
    }

    @Override
    public boolean pingBinder() {
        return delegate.pingBinder();
    }

    /**
     * The descriptor is ignored, so every query returns the same stored interface, including null
     * if none was given.
     */
    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return localInterface;
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return delegate.unlinkToDeath(recipient, flags);
    }
}
