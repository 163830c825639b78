package com.calvitia.sdk.u406u4c0u4cf;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvitia.sdk.context.ServiceContext;
import com.calvitia.sdk.server.virtualservice.security.IKeystoreService;

/**
 * Client of the virtual keystore service (server: security/LiteKeystoreService), asked under the
 * keystore's service name: which key aliases belong to which virtual app.
 */
public final class BufferType extends com.calvitia.sdk.client.virtualservice.TaskDescription {
    private static BufferType instance;

    private BufferType() {
        super(ServiceContext.KEYSTORE);
    }

    public static BufferType getInstance() {
        synchronized (BufferType.class) {
            if (instance == null) {
                instance = new BufferType();
            }
        }
        return instance;
    }

    @Override
    public IInterface toInterface(IBinder binder) {
        return IKeystoreService.Stub.asInterface(binder);
    }

    public void insertEntry(String alias, int uid, String packageName) throws RemoteException {
        ((IKeystoreService) getService()).insert(alias, uid, packageName);
    }

    public void deleteEntry(String alias, int uid, String packageName) throws RemoteException {
        ((IKeystoreService) getService()).del(alias, uid, packageName);
    }

    /** The aliases of the given ones that the app may see. */
    public String[] listEntries(String[] aliases, int uid, String packageName) throws RemoteException {
        return ((IKeystoreService) getService()).list(aliases, uid, packageName);
    }
}
