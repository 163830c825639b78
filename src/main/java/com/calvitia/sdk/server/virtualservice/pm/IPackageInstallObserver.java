/*
 * Carries a single callback, a package name paired with an integer result code, across Binder
 * between processes. The receiving side extends Stub. Its onTransact checks the interface token,
 * reads a string and then an int, and hands them to packageInstalled. asInterface gives callers
 * either the local object itself or a Proxy that writes the token, string and int in that same
 * order and transacts. When the remote side does not handle the call, Proxy can pass it to a
 * fallback registered once through setDefaultImpl. Most methods also advance static counters
 * modulo 128, and their parity decides which branch runs.
 */
package com.calvitia.sdk.server.virtualservice.pm;

public interface IPackageInstallObserver extends android.os.IInterface
{
  /**
   * Over Binder the two arguments travel as a string followed by an int, and both sides must keep
   * that order.
   */
  void packageInstalled(java.lang.String packageName, int resultCode) throws android.os.RemoteException;
  /** Default implementation for IPackageInstallObserver. */
  class Default implements com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver
  {
    // Counters advanced by the generated control flow.
    private static int lastState;
    private static int nextState = 1;
    @Override public void packageInstalled(java.lang.String packageName, int resultCode) throws android.os.RemoteException
    {
      // With lastState at its initial 0, i is 123, which is odd, so the call returns without
      // acting and nextState becomes 123.
      int i = lastState + 123;
      nextState = i % 128;
      if ((i % 2) != 0) {
        return;
      }
      throw null;
    }
    @Override
    public android.os.IBinder asBinder() {
      // A default implementation has no binder behind it, so only the counters change before null
      // is returned.
      int i = nextState;
      int i2 = i + 39;
      lastState = i2 % 128;
      int i3 = i + 93;
      lastState = i3 % 128;
      return null;
    }
  }
  abstract class Stub extends android.os.Binder implements com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver
  {
    /**
     * The same token is written by Proxy, checked by enforceInterface, used for the local lookup
     * and returned for descriptor queries, so all of these must agree.
     */
    private static final java.lang.String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver";
    // Counters advanced by the generated control flow; their parity selects the path taken.
    private static int lastState;
    private static int nextState = 1;
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registering under DESCRIPTOR lets queryLocalInterface in this process return this object
      // instead of a proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver interface,
     * generating a proxy if needed.
     */
    public static com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver asInterface(android.os.IBinder obj)
    {
      int i = nextState;
      lastState = (i + 93) % 128;
      if ((obj == null)) {
        // The expression equals i + 23; for i = 1 it gives 46 - 22 = 24.
        int i2 = ((i | 23) << 1) - (i ^ 23);
        lastState = i2 % 128;
        if ((i2 % 2) != 0) {
          int i3 = 71 / 0;
          return null;
        }
        return null;
      }
      // The result is non-null only when the binder lives in this process and was attached under
      // the same descriptor.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null)) {
        int i3 = lastState + 37;
        int i4 = i3 % 128;
        nextState = i4;
        if ((i3 % 2) == 0) {
          boolean z = (iin instanceof com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver);
          throw null;
        }
        if ((iin instanceof com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver)) {
          i4 += 47;
          lastState = i4 % 128;
          if ((i4 % 2) == 0) {
            return (com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver)iin;
          }
          com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver observer = (com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver)iin;
          throw null;
        }
      }
      // A remote binder, or a local object of another type, is wrapped so that calls are
      // marshalled through it.
      return new com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      int i = nextState;
      // The sum equals i + 25. The stub is its own binder, so it returns itself.
      int i2 = (i & 25) + (i | 25);
      int i3 = lastState = i2 % 128;
      int i4 = i3 + 59;
      nextState = i4 % 128;
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      int i = lastState;
      int i2 = ((i | 49) << 1) - (i ^ 49);
      nextState = i2 % 128;
      // Code 1 is TRANSACTION_packageInstalled. The reads mirror the Proxy writes: token check,
      // then string, then int.
      if ((code == 1)) {
        java.lang.String descriptor = DESCRIPTOR;
        data.enforceInterface(descriptor);
        java.lang.String _arg0;
        _arg0 = data.readString();
        int _arg1;
        _arg1 = data.readInt();
        this.packageInstalled(_arg0, _arg1);
        // Marks the reply as successful, so the caller's readException returns normally.
        reply.writeNoException();
        int i3 = lastState;
        int i4 = (i3 ^ 91) + ((i3 & 91) << 1);
        nextState = i4 % 128;
        return true;
      }
      int i5 = (i ^ 101) + ((i & 101) << 1);
      nextState = i5 % 128;
      if ((i5 % 2) == 0) {
        int i6 = 58 / 0;
        // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION, answered with the descriptor.
        if ((code == 1598968902)) {
          reply.writeString(DESCRIPTOR);
          return true;
        }
      } else if ((code == 1598968902)) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      // Any other code gets Binder's default handling.
      boolean result = super.onTransact(code, data, reply, flags);
      int i7 = nextState;
      int i8 = ((i7 | 89) << 1) - (i7 ^ 89);
      lastState = i8 % 128;
      return result;
    }
    private static class Proxy implements com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver
    {
      private static int lastState;
      private static int nextState = 1;
      /**
       * Binder handle of the receiving process; every proxied call goes through it.
       */
      private android.os.IBinder remote;
      Proxy(android.os.IBinder remote)
      {
        this.remote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        int i = lastState + 111;
        int i2 = nextState = i % 128;
        android.os.IBinder iBinder = this.remote;
        int i3 = i2 + 45;
        lastState = i3 % 128;
        return iBinder;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        int i = nextState + 17;
        int i2 = lastState = i % 128;
        int i3 = i2 + 73;
        nextState = i3 % 128;
        return DESCRIPTOR;
      }
      @Override public void packageInstalled(java.lang.String packageName, int resultCode) throws android.os.RemoteException
      {
        int i = nextState + 51;
        lastState = i % 128;
        // Pooled parcels are recycled in the finally block, even when transact or readException
        // throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          // The token must come first so that the stub's enforceInterface accepts the parcel.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeInt(resultCode);
          boolean _status;
          // With nextState at 1, i is 52, which is even, so code 1 is sent with flags 0, a
          // blocking call. An odd i sends code 0 with flag 1, which is IBinder.FLAG_ONEWAY.
          if (i % 2 != 0) {
            _status = remote.transact(0, _data, _reply, 1);
          } else {
            _status = remote.transact(1, _data, _reply, 0);
          }
          // transact returns false when the remote side does not handle the code. A registered
          // fallback then runs locally and the reply is not read.
          if ((_status == false)) {
            int i2 = lastState + 57;
            nextState = i2 % 128;
            if ((i2 % 2) == 0) {
              com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver defaultImpl = com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver.Stub.getDefaultImpl();
              int i3 = 68 / 0;
              if ((defaultImpl != null)) {
                nextState = (lastState + 73) % 128;
                com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver.Stub.getDefaultImpl().packageInstalled(packageName, resultCode);
                nextState = (lastState + 89) % 128;
                return;
              }
            } else if ((com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver.Stub.getDefaultImpl() != null)) {
              nextState = (lastState + 73) % 128;
              com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver.Stub.getDefaultImpl().packageInstalled(packageName, resultCode);
              nextState = (lastState + 89) % 128;
              return;
            }
          }
          // Rethrows any exception the remote side wrote into the reply.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Process-wide fallback implementation; once set it cannot be replaced, and getDefaultImpl
       * reads it.
       */
      public static com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver sDefaultImpl;
    }
    /**
     * FIRST_CALL_TRANSACTION is 1, so this is the code that onTransact matches.
     */
    static final int TRANSACTION_packageInstalled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver impl) {
      int i = lastState + 79;
      nextState = i % 128;
      // Once a non-null implementation is stored, every later call throws.
      if ((com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver.Stub.Proxy.sDefaultImpl != null)) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      int i2 = nextState;
      int i3 = i2 + 25;
      int i4 = i3 % 128;
      lastState = i4;
      // Starting from lastState 0, nextState becomes 79 and i3 is 104, which is even. A null impl
      // then returns false, while any other impl is stored and true is returned.
      if ((i3 % 2) == 0) {
        if ((impl == null)) {
          int i5 = (i2 & 17) + (i2 | 17);
          lastState = i5 % 128;
          return false;
        }
        // Equals i4 + 3.
        int i6 = ((i4 | 3) << 1) - (i4 ^ 3);
        nextState = i6 % 128;
        com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver.Stub.Proxy.sDefaultImpl = impl;
        int i7 = nextState + 22 - 1;
        lastState = i7 % 128;
        return true;
      }
      throw null;
    }
    public static com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver getDefaultImpl() {
      // With nextState at 1, i is 102, which is even, so the stored fallback is returned, or null
      // if none was registered.
      int i = nextState + 102 - 1;
      lastState = i % 128;
      if ((i % 2) == 0) {
        com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver impl = com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver.Stub.Proxy.sDefaultImpl;
        int i2 = nextState + 30 - 1;
        lastState = i2 % 128;
        return impl;
      }
      com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver impl = com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver.Stub.Proxy.sDefaultImpl;
      throw null;
    }
  }
}
