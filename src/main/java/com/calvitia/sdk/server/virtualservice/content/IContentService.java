/*
 * Defines a binder interface for content-observer and sync-setting calls, plus the Stub, Proxy and
 * Default classes that carry those calls between processes. A caller turns an IBinder into an
 * IContentService through Stub.asInterface, which returns the local object when one is attached to
 * the binder under DESCRIPTOR and otherwise wraps the binder in Proxy. Proxy writes each call's
 * token and arguments into a Parcel under a fixed transaction code. Stub.onTransact reads them
 * back in the same order, calls the abstract method and writes the reply. When transact returns
 * false, Proxy passes the call to the implementation stored by setDefaultImpl, if one is stored.
 */
package com.calvitia.sdk.server.virtualservice.content;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncRequest;
import android.content.SyncStatusInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IContentService extends IInterface {
    /**
     * Sent as transaction 14. The layout is an Account presence flag with the Account, the string,
     * a Bundle presence flag with the Bundle, and finally the long. A null Account or Bundle
     * travels as a lone 0 flag and reaches the implementation as null.
     */
    void addPeriodicSync(Account account, String str, Bundle bundle, long j)
            throws RemoteException;

    /**
     * Sent as transaction 32, with the int written before the observer's binder. The receiving
     * Stub rebuilds the observer from that binder with ISyncStatusObserver.Stub.asInterface before
     * calling the implementation.
     */
    void addStatusChangeListener(int i, ISyncStatusObserver iSyncStatusObserver)
            throws RemoteException;

    /**
     * Sent as transaction 7: Account flag and Account, the string, then ComponentName flag and
     * ComponentName. A null ComponentName goes out as flag 0 and arrives as null.
     */
    void cancelSync(Account account, String str, ComponentName componentName)
            throws RemoteException;

    /**
     * Sent as transaction 8 in the same layout as cancelSync, with the int appended after the
     * optional ComponentName.
     */
    void cancelSyncAsUser(Account account, String str, ComponentName componentName, int i)
            throws RemoteException;

    /**
     * Sent as transaction 23 with no arguments after the token. The result is written with
     * Parcel.writeList and read back with readArrayList and Proxy's class loader, so its elements
     * must be types that this generic list encoding can carry.
     */
    List getCurrentSyncs() throws RemoteException;

    /**
     * Sent as transaction 24 with the int as its only argument. The list result uses the same
     * writeList and readArrayList pairing as getCurrentSyncs.
     */
    List getCurrentSyncsAsUser(int i) throws RemoteException;

    /**
     * Sent as transaction 16: optional Account, then the string. The int result is written
     * straight after the success header and read back unchanged.
     */
    int getIsSyncable(Account account, String str) throws RemoteException;

    /**
     * Sent as transaction 17 in getIsSyncable's layout, with the int appended after the string.
     */
    int getIsSyncableAsUser(Account account, String str, int i) throws RemoteException;

    /**
     * Sent as transaction 21 with no arguments. The boolean reply travels as an int, 1 for true
     * and 0 for false.
     */
    boolean getMasterSyncAutomatically() throws RemoteException;

    /**
     * Sent as transaction 22 with the int as its only argument. The boolean reply is encoded as 1
     * or 0.
     */
    boolean getMasterSyncAutomaticallyAsUser(int i) throws RemoteException;

    /**
     * Sent as transaction 13: optional Account, the string, optional ComponentName. The list comes
     * back through writeTypedList and is rebuilt with createTypedArrayList(PeriodicSync.CREATOR),
     * which keeps the element order.
     */
    List<PeriodicSync> getPeriodicSyncs(Account account, String str, ComponentName componentName)
            throws RemoteException;

    /**
     * Sent as transaction 25. The array is written with writeTypedArray and flag 1, and rebuilt
     * with createTypedArray(SyncAdapterType.CREATOR).
     */
    SyncAdapterType[] getSyncAdapterTypes() throws RemoteException;

    /**
     * Sent as transaction 26, in getSyncAdapterTypes' form but with the int written after the
     * token.
     */
    SyncAdapterType[] getSyncAdapterTypesAsUser(int i) throws RemoteException;

    /**
     * Sent as transaction 9: optional Account, then the string. The boolean reply is 1 or 0 on the
     * wire, and Proxy treats any non-zero value as true.
     */
    boolean getSyncAutomatically(Account account, String str) throws RemoteException;

    /**
     * Sent as transaction 10: optional Account, the string, then the int. The boolean reply is
     * encoded as 1 or 0.
     */
    boolean getSyncAutomaticallyAsUser(Account account, String str, int i) throws RemoteException;

    /**
     * Sent as transaction 28: optional Account, the string, optional ComponentName. The reply
     * object is itself optional, either a 1 flag followed by the SyncStatusInfo or a lone 0 flag
     * that Proxy turns back into null.
     */
    SyncStatusInfo getSyncStatus(Account account, String str, ComponentName componentName)
            throws RemoteException;

    /**
     * Sent as transaction 29 in getSyncStatus's layout, with the int appended after the optional
     * ComponentName. The reply uses the same optional-object form.
     */
    SyncStatusInfo getSyncStatusAsUser(Account account, String str, ComponentName componentName,
            int i) throws RemoteException;

    /**
     * Sent as transaction 27: optional Account, the string, optional ComponentName. The boolean
     * reply travels as an int.
     */
    boolean isSyncActive(Account account, String str, ComponentName componentName)
            throws RemoteException;

    /**
     * Sent as transaction 30, with the same argument layout and reply form as isSyncActive.
     */
    boolean isSyncPending(Account account, String str, ComponentName componentName)
            throws RemoteException;

    /**
     * Sent as transaction 31 in isSyncPending's layout, with the int written last.
     */
    boolean isSyncPendingAsUser(Account account, String str, ComponentName componentName, int i)
            throws RemoteException;

    /**
     * Sent as transaction 3: optional Uri, the observer's binder, the two booleans as ints in
     * declaration order, then the two ints. Changing the order on one side only would shift every
     * later field and feed wrong values into the implementation.
     */
    void notifyChange(Uri uri, IContentObserver iContentObserver, boolean z, boolean z2, int i,
            int i2) throws RemoteException;

    /**
     * Sent as transaction 2: optional Uri, the boolean as an int, the observer's binder, then the
     * two ints. Here the boolean comes before the observer, whereas notifyChange writes the
     * observer before its booleans.
     */
    void registerContentObserver(Uri uri, boolean z, IContentObserver iContentObserver, int i,
            int i2) throws RemoteException;

    /**
     * Sent as transaction 15: optional Account, the string, optional Bundle. The reply carries
     * nothing beyond the success or exception header.
     */
    void removePeriodicSync(Account account, String str, Bundle bundle) throws RemoteException;

    /**
     * Sent as transaction 33 with only the observer's binder, which is null when the observer is
     * null.
     */
    void removeStatusChangeListener(ISyncStatusObserver iSyncStatusObserver)
            throws RemoteException;

    /**
     * Sent as transaction 4: optional Account, the string, optional Bundle, using the same
     * flag-then-object pattern as removePeriodicSync.
     */
    void requestSync(Account account, String str, Bundle bundle)
            throws RemoteException;

    /**
     * Sent as transaction 18: optional Account, the string, then the int, which is passed through
     * unchanged.
     */
    void setIsSyncable(Account account, String str, int i) throws RemoteException;

    /**
     * Sent as transaction 19, with the boolean as the single argument, written as 1 or 0.
     */
    void setMasterSyncAutomatically(boolean z) throws RemoteException;

    /**
     * Sent as transaction 20: the boolean as 1 or 0, followed by the int.
     */
    void setMasterSyncAutomaticallyAsUser(boolean z, int i) throws RemoteException;

    /**
     * Sent as transaction 11: optional Account, the string, then the boolean as 1 or 0.
     */
    void setSyncAutomatically(Account account, String str, boolean z)
            throws RemoteException;

    /**
     * Sent as transaction 12 in setSyncAutomatically's layout, with the int appended last.
     */
    void setSyncAutomaticallyAsUser(Account account, String str, boolean z, int i)
            throws RemoteException;

    /**
     * Sent as transaction 5 with the SyncRequest as the only argument: a presence flag, followed
     * by the request when it is non-null.
     */
    void sync(SyncRequest syncRequest) throws RemoteException;

    /**
     * Sent as transaction 6: the optional SyncRequest followed by the int.
     */
    void syncAsUser(SyncRequest syncRequest, int i) throws RemoteException;

    /**
     * Sent as transaction 1 with only the observer's binder. The Stub rebuilds an IContentObserver
     * from it with IContentObserver.Stub.asInterface.
     */
    void unregisterContentObserver(IContentObserver iContentObserver) throws RemoteException;

    /**
     * Abstract binder-side base class. A service subclasses it and implements the interface
     * methods, and onTransact maps each incoming transaction code onto one of them. Through
     * asInterface it is also the entry point for turning a received IBinder into a usable
     * IContentService.
     */
    public static abstract class Stub extends Binder implements IContentService {
        /**
         * Interface token written first by each Proxy call and checked by enforceInterface on the
         * Stub side. Both sides must use exactly the same string, or enforceInterface rejects the
         * call.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.content.IContentService";
        /**
         * Transaction codes used by onTransact's switch. Proxy passes the same numbers to transact
         * as literals rather than through these constants, so renumbering a call means changing
         * both places.
         */
        static final int TRANSACTION_addPeriodicSync = 14;
        static final int TRANSACTION_addStatusChangeListener = 32;
        static final int TRANSACTION_cancelSync = 7;
        static final int TRANSACTION_cancelSyncAsUser = 8;
        static final int TRANSACTION_getCurrentSyncs = 23;
        static final int TRANSACTION_getCurrentSyncsAsUser = 24;
        static final int TRANSACTION_getIsSyncable = 16;
        static final int TRANSACTION_getIsSyncableAsUser = 17;
        static final int TRANSACTION_getMasterSyncAutomatically = 21;
        static final int TRANSACTION_getMasterSyncAutomaticallyAsUser = 22;
        static final int TRANSACTION_getPeriodicSyncs = 13;
        static final int TRANSACTION_getSyncAdapterTypes = 25;
        static final int TRANSACTION_getSyncAdapterTypesAsUser = 26;
        static final int TRANSACTION_getSyncAutomatically = 9;
        static final int TRANSACTION_getSyncAutomaticallyAsUser = 10;
        static final int TRANSACTION_getSyncStatus = 28;
        static final int TRANSACTION_getSyncStatusAsUser = 29;
        static final int TRANSACTION_isSyncActive = 27;
        static final int TRANSACTION_isSyncPending = 30;
        static final int TRANSACTION_isSyncPendingAsUser = 31;
        static final int TRANSACTION_notifyChange = 3;
        static final int TRANSACTION_registerContentObserver = 2;
        static final int TRANSACTION_removePeriodicSync = 15;
        static final int TRANSACTION_removeStatusChangeListener = 33;
        static final int TRANSACTION_requestSync = 4;
        static final int TRANSACTION_setIsSyncable = 18;
        static final int TRANSACTION_setMasterSyncAutomatically = 19;
        static final int TRANSACTION_setMasterSyncAutomaticallyAsUser = 20;
        static final int TRANSACTION_setSyncAutomatically = 11;
        static final int TRANSACTION_setSyncAutomaticallyAsUser = 12;
        static final int TRANSACTION_sync = 5;
        static final int TRANSACTION_syncAsUser = 6;
        static final int TRANSACTION_unregisterContentObserver = 1;
        /**
         * Static counters shared by the Stub methods. A method adds a fixed step to one counter,
         * stores the sum modulo 128 in the other and branches on the sum's parity. With sRotateG
         * starting at 1, the first asInterface call computes 1 + 15 = 16 and stores 16 in
         * sRotateF.
         */
        private static int sRotateF;
        private static int sRotateG = 1;

        /**
         * Registers this object as the local implementation under DESCRIPTOR. As a result,
         * queryLocalInterface on this binder returns it, and asInterface can skip the Proxy for
         * callers in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into an IContentService. A null binder leads to the null returns below. A
         * binder whose local interface for DESCRIPTOR is an IContentService is returned as that
         * object, so calls go straight to it. Any other binder is wrapped in a new Proxy, so calls
         * are marshalled into transactions.
         */
        public static IContentService asInterface(IBinder binder) {
            // Steps the counters before any binder work. Sums wrap at 128, so for example sRotateG
            // = 120 gives 135, which is stored in sRotateF as 7.
            int g0 = sRotateG;
            int i = g0 + 15;
            sRotateF = i % 128;
            int i2 = i % 2;
            // Null binder: the counters are stepped twice more and null is returned in place of a
            // service. No Proxy is built around a null binder.
            if (binder == null) {
                g0 += 25;
                int i3 = g0 % 128;
                sRotateF = i3;
                if (g0 % 2 != 0) {
                    int i4 = 13 / 0;
                }
                i3 += 67;
                sRotateG = i3 % 128;
                if (i3 % 2 != 0) {
                    return null;
                }
                int i6 = 46 / 0;
                return null;
            }
            // Asks the binder for an object attached under DESCRIPTOR. The result is non-null when
            // a Stub in this process attached itself through its constructor.
            IInterface iInterfaceQueryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterfaceQueryLocalInterface != null) {
                int i7 = sRotateF;
                // (i7 & 71) + (i7 | 71) equals i7 + 71, because every bit set in both operands is
                // counted once by the AND and once by the OR. For i7 = 16: 16 & 71 = 0 and 16 | 71
                // = 87, so the sum is 87 = 16 + 71.
                int i8 = (i7 & 71) + (i7 | 71);
                int i9 = i8 % 128;
                sRotateG = i9;
                boolean isLocal;
                if (i8 % 2 == 0) {
                    isLocal = iInterfaceQueryLocalInterface instanceof IContentService;
                    int i10 = 19 / 0;
                } else {
                    isLocal = iInterfaceQueryLocalInterface instanceof IContentService;
                }
                // Only an object that is really an IContentService is returned directly. A local
                // interface of another type falls through to the Proxy below.
                if (isLocal) {
                    IContentService iContentService = (IContentService) iInterfaceQueryLocalInterface;
                    int i11 = (i9 & 51) + (i9 | 51);
                    sRotateF = i11 % 128;
                    if (i11 % 2 == 0) {
                        return iContentService;
                    }
                    int i12 = 46 / 0;
                    return iContentService;
                }
            }
            // Remote binder, or a local object of another type: calls go through a Proxy that
            // sends transactions on this binder.
            return new Proxy(binder);
        }

        /**
         * Returns the fallback implementation that Proxy methods use when transact returns false.
         * It stays null until setDefaultImpl stores one. For example, with sRotateG = 1 the sum 1
         * + 87 = 88 is even, so Proxy.sDefaultImpl is returned.
         */
        public static IContentService getDefaultImpl() {
            int i = sRotateG + 87;
            sRotateF = i % 128;
            if (i % 2 == 0) {
                return Proxy.sDefaultImpl;
            }
            throw null;
        }

        /**
         * Stores the fallback implementation once. A call made after one is already stored throws
         * IllegalStateException. A null argument leaves the slot empty and returns false, and a
         * successful store returns true. The slot is static, so the stored implementation applies
         * to every Proxy instance in the process.
         */
        public static boolean setDefaultImpl(IContentService iContentService) {
            int i = sRotateF;
            // ((i | 125) << 1) - (i ^ 125) equals i + 125, because twice the OR minus the XOR
            // leaves twice the AND plus the XOR, which is the sum. For i = 3: 3 | 125 = 127 and 3
            // ^ 125 = 126, so 254 - 126 = 128 = 3 + 125.
            int i2 = ((i | 125) << 1) - (i ^ 125);
            sRotateG = i2 % 128;
            int i3 = i2 % 2;
            // The once-only rule is checked before the argument. Passing null after an
            // implementation is stored therefore still throws instead of returning false.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i4 = sRotateF;
            // Worked value: with sRotateF = 16, 16 | 73 = 89 and 16 ^ 73 = 89, so (89 << 1) - 89 =
            // 89 = 16 + 73. That is odd, so the branch that can store the implementation is taken.
            int i5 = ((i4 | 73) << 1) - (i4 ^ 73);
            sRotateG = i5 % 128;
            if (i5 % 2 != 0) {
                if (iContentService != null) {
                    int i7 = sRotateF + 113;
                    sRotateG = i7 % 128;
                    int i8 = i7 % 2;
                    Proxy.sDefaultImpl = iContentService;
                    int i9 = sRotateF;
                    int i10 = (i9 & 29) + (i9 | 29);
                    sRotateG = i10 % 128;
                    if (i10 % 2 != 0) {
                        return true;
                    }
                    throw null;
                }
                // A null implementation is not stored, and the caller learns this from the false
                // result.
                return false;
            }
            throw null;
        }

        /**
         * Handles each incoming transaction. It checks the interface token, reads the arguments in
         * the order the matching Proxy method wrote them, and calls the abstract method. It then
         * writes the success header and any result into the reply and returns true. Codes outside
         * the switch go to Binder.onTransact together with the flags.
         */
        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The character comparison amounts to i == 1598968902, the value of
            // IBinder.INTERFACE_TRANSACTION. For that code the descriptor is written into the
            // reply without a token check, and the call is reported as handled.
            if ((i == 1598968902 ? '8' : 'E') == '8') {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            switch (i) {
                case 1:
                    // enforceInterface consumes the token written by Proxy's writeInterfaceToken
                    // and rejects data meant for another interface. It must come before any
                    // argument read in every case, or the reads would start at the token.
                    parcel.enforceInterface(DESCRIPTOR);
                    // The observer arrives as a strong binder. IContentObserver.Stub.asInterface
                    // turns it into a local object or a proxy before the implementation sees it.
                    unregisterContentObserver(IContentObserver.Stub.asInterface(parcel.readStrongBinder()));
                    // writeNoException marks the reply as successful. Proxy's readException
                    // expects this header before any result data.
                    parcel2.writeNoException();
                    return true;
                case 2: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Uri uri;
                    // Presence flag for the optional Uri: non-zero means a Uri follows and is
                    // built with Uri.CREATOR, and zero passes null to the implementation. The same
                    // flag-then-object pattern is used for every nullable Parcelable in this
                    // switch.
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateF;
                        int i4 = ((i3 | 11) << 1) - (i3 ^ 11);
                        sRotateG = i4 % 128;
                        if (i4 % 2 == 0) {
                            uri = Uri.CREATOR.createFromParcel(parcel);
                            int i5 = 27 / 0;
                        } else {
                            uri = Uri.CREATOR.createFromParcel(parcel);
                        }
                    } else {
                        uri = null;
                    }
                    boolean z2;
                    // Boolean arguments travel as ints, and any non-zero value counts as true.
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateG + 43;
                        sRotateF = i3 % 128;
                        int i4 = i3 % 2;
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    // Java evaluates the arguments left to right, so the binder is read before the
                    // two ints. This matches Proxy's write order of observer, userHandle, pid.
                    registerContentObserver(uri, z2, IContentObserver.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case 3: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Uri uri2;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateF + 13;
                        sRotateG = i3 % 128;
                        if (i3 % 2 == 0) {
                            Uri.CREATOR.createFromParcel(parcel);
                            throw null;
                        }
                        uri2 = Uri.CREATOR.createFromParcel(parcel);
                    } else {
                        uri2 = null;
                    }
                    // Here the observer binder is read before the booleans, the reverse of
                    // registerContentObserver, because Proxy.notifyChange writes it right after
                    // the Uri.
                    IContentObserver contentObserverAsInterface2 = IContentObserver.Stub.asInterface(parcel.readStrongBinder());
                    boolean z3;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateG + 9;
                        sRotateF = i3 % 128;
                        z3 = i3 % 2 == 0;
                    } else {
                        z3 = false;
                    }
                    // The second boolean is read as a plain non-zero test of the next int.
                    boolean z4 = parcel.readInt() != 0;
                    // The two trailing ints are read left to right, in the order Proxy wrote
                    // userHandle and then callingUid.
                    notifyChange(uri2, contentObserverAsInterface2, z3, z4, parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case 4: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateG;
                        int i4 = (i3 & 117) + (i3 | 117);
                        sRotateF = i4 % 128;
                        if (i4 % 2 == 0) {
                            account = Account.CREATOR.createFromParcel(parcel);
                        } else {
                            account = Account.CREATOR.createFromParcel(parcel);
                            int i5 = 72 / 0;
                        }
                    } else {
                        account = null;
                    }
                    // Left-to-right evaluation reads the string, then the Bundle flag, then the
                    // Bundle, which matches Proxy.requestSync's write order.
                    requestSync(account, parcel.readString(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    return true;
                }
                case 5:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The optional SyncRequest is the only field, and a 0 flag passes null to
                    // sync.
                    sync(parcel.readInt() != 0 ? SyncRequest.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    return true;
                case 6:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The request flag and request are read before the int because arguments are
                    // evaluated in order.
                    syncAsUser(parcel.readInt() != 0 ? SyncRequest.CREATOR.createFromParcel(parcel) : null, parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case 7: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // The Account and the ComponentName both use the flag pattern, with the string
                    // written between them.
                    Account account2 = parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null;
                    String string2 = parcel.readString();
                    ComponentName componentName = null;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateG;
                        int i4 = (i3 & 77) + (i3 | 77);
                        sRotateF = i4 % 128;
                        int i5 = i4 % 2;
                        componentName = ComponentName.CREATOR.createFromParcel(parcel);
                    }
                    cancelSync(account2, string2, componentName);
                    parcel2.writeNoException();
                    return true;
                }
                case 8: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account3;
                    if (parcel.readInt() == 0) {
                        account3 = null;
                    } else {
                        int i3 = sRotateG;
                        int i4 = ((i3 | 121) << 1) - (i3 ^ 121);
                        sRotateF = i4 % 128;
                        int i5 = i4 % 2;
                        account3 = Account.CREATOR.createFromParcel(parcel);
                    }
                    String str = parcel.readString();
                    ComponentName componentName2 = null;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateF + 7;
                        sRotateG = i3 % 128;
                        int i4 = i3 % 2;
                        componentName2 = ComponentName.CREATOR.createFromParcel(parcel);
                    }
                    // The int is read after the optional ComponentName, because
                    // Proxy.cancelSyncAsUser appends it last.
                    cancelSyncAsUser(account3, str, componentName2, parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case 9: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // The Account is read completely before the string. The boolean result is
                    // written as 1 or 0 after the success header.
                    boolean syncAutomatically = getSyncAutomatically(parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null, parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(syncAutomatically ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getSyncAutomaticallyAsUser /* 10 */: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account4 = null;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateG;
                        int i4 = (i3 ^ 89) + ((i3 & 89) << 1);
                        sRotateF = i4 % 128;
                        int i5 = i4 % 2;
                        account4 = Account.CREATOR.createFromParcel(parcel);
                    }
                    // After the optional Account, the string and then the int are read as argument
                    // order dictates.
                    boolean syncAutomaticallyAsUser = getSyncAutomaticallyAsUser(account4, parcel.readString(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(syncAutomaticallyAsUser ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setSyncAutomatically /* 11 */: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account5 = null;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateG + 27;
                        sRotateF = i3 % 128;
                        if (i3 % 2 != 0) {
                            Account.CREATOR.createFromParcel(parcel);
                            throw null;
                        }
                        account5 = Account.CREATOR.createFromParcel(parcel);
                    }
                    String str3 = parcel.readString();
                    boolean z5 = false;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateF + 13;
                        sRotateG = i3 % 128;
                        int i4 = i3 % 2;
                        z5 = true;
                    }
                    // The implementation receives the flag as a boolean, set only when the wire
                    // int was non-zero.
                    setSyncAutomatically(account5, str3, z5);
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_setSyncAutomaticallyAsUser /* 12 */: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account6 = null;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateG;
                        int i4 = (i3 & 49) + (i3 | 49);
                        sRotateF = i4 % 128;
                        if (i4 % 2 != 0) {
                            Account.CREATOR.createFromParcel(parcel);
                            throw null;
                        }
                        account6 = Account.CREATOR.createFromParcel(parcel);
                    }
                    // Argument evaluation reads the string, the boolean's int and then the user
                    // int, in Proxy's write order.
                    setSyncAutomaticallyAsUser(account6, parcel.readString(), parcel.readInt() != 0, parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_getPeriodicSyncs /* 13 */: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account7;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateG;
                        int i4 = (i3 ^ 11) + ((i3 & 11) << 1);
                        sRotateF = i4 % 128;
                        if (i4 % 2 == 0) {
                            account7 = Account.CREATOR.createFromParcel(parcel);
                        } else {
                            account7 = Account.CREATOR.createFromParcel(parcel);
                            int i5 = 98 / 0;
                        }
                    } else {
                        account7 = null;
                    }
                    // The list goes into the reply through writeTypedList after the success
                    // header. Proxy reverses this with createTypedArrayList(PeriodicSync.CREATOR).
                    List<PeriodicSync> periodicSyncs = getPeriodicSyncs(account7, parcel.readString(), parcel.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    parcel2.writeTypedList(periodicSyncs);
                    return true;
                }
                case TRANSACTION_addPeriodicSync /* 14 */: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account8;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateF + 115;
                        sRotateG = i3 % 128;
                        if (i3 % 2 == 0) {
                            account8 = Account.CREATOR.createFromParcel(parcel);
                            int i4 = 69 / 0;
                        } else {
                            account8 = Account.CREATOR.createFromParcel(parcel);
                        }
                    } else {
                        account8 = null;
                    }
                    // The long is read last, after the optional Bundle, matching
                    // Proxy.addPeriodicSync's final writeLong.
                    addPeriodicSync(account8, parcel.readString(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, parcel.readLong());
                    parcel2.writeNoException();
                    return true;
                }
                case 15: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account9;
                    if (parcel.readInt() == 0) {
                        account9 = null;
                    } else {
                        int i3 = sRotateG + 83;
                        sRotateF = i3 % 128;
                        if (i3 % 2 != 0) {
                            account9 = Account.CREATOR.createFromParcel(parcel);
                            int i4 = 51 / 0;
                        } else {
                            account9 = Account.CREATOR.createFromParcel(parcel);
                        }
                    }
                    // Same flag pattern as requestSync. There is no result beyond the success
                    // header.
                    removePeriodicSync(account9, parcel.readString(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    return true;
                }
                case 16: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // The int result is written unchanged. For example, a 1 from the
                    // implementation reaches Proxy.getIsSyncable as 1.
                    int isSyncable = getIsSyncable(parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null, parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(isSyncable);
                    return true;
                }
                case 17: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // Same as case 16 with one more int, read after the string.
                    int isSyncableAsUser = getIsSyncableAsUser(parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(isSyncableAsUser);
                    return true;
                }
                case 18: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account11 = null;
                    if (parcel.readInt() != 0) {
                        account11 = Account.CREATOR.createFromParcel(parcel);
                        int i3 = sRotateG + 89;
                        sRotateF = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    // The int is passed to setIsSyncable without any range check here.
                    setIsSyncable(account11, parcel.readString(), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_setMasterSyncAutomatically /* 19 */:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The only argument is a boolean encoded as an int.
                    setMasterSyncAutomatically(parcel.readInt() != 0);
                    parcel2.writeNoException();
                    return true;
                case 20: {
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean z6 = false;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateF + 7;
                        sRotateG = i3 % 128;
                        int i4 = i3 % 2;
                        z6 = true;
                    }
                    // The flag int comes before the user int, matching
                    // Proxy.setMasterSyncAutomaticallyAsUser.
                    setMasterSyncAutomaticallyAsUser(z6, parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case 21: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // No arguments follow the token, and the boolean reply is written as 1 or 0.
                    boolean masterSyncAutomatically = getMasterSyncAutomatically();
                    parcel2.writeNoException();
                    parcel2.writeInt(masterSyncAutomatically ? 1 : 0);
                    return true;
                }
                case 22: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // The user int is the only argument, and the reply is the boolean as 1 or 0.
                    boolean masterSyncAutomaticallyAsUser = getMasterSyncAutomaticallyAsUser(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(masterSyncAutomaticallyAsUser ? 1 : 0);
                    return true;
                }
                case 23: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // writeList writes the list generically. Proxy reads it back with
                    // readArrayList and its own class loader.
                    List currentSyncs = getCurrentSyncs();
                    parcel2.writeNoException();
                    parcel2.writeList(currentSyncs);
                    return true;
                }
                case 24: {
                    parcel.enforceInterface(DESCRIPTOR);
                    List currentSyncsAsUser = getCurrentSyncsAsUser(parcel.readInt());
                    parcel2.writeNoException();
                    // Same list encoding as case 23, for the per-user variant.
                    parcel2.writeList(currentSyncsAsUser);
                    return true;
                }
                case 25: {
                    parcel.enforceInterface(DESCRIPTOR);
                    SyncAdapterType[] syncAdapterTypes = getSyncAdapterTypes();
                    parcel2.writeNoException();
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, passed to each element's
                    // writeToParcel because the array is a return value.
                    parcel2.writeTypedArray(syncAdapterTypes, 1);
                    return true;
                }
                case 26: {
                    parcel.enforceInterface(DESCRIPTOR);
                    SyncAdapterType[] syncAdapterTypesAsUser = getSyncAdapterTypesAsUser(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeTypedArray(syncAdapterTypesAsUser, 1);
                    return true;
                }
                case 27: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Account flag, Account, string, ComponentName
                    // flag, ComponentName.
                    boolean zIsSyncActive = isSyncActive(parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    parcel2.writeInt(zIsSyncActive ? 1 : 0);
                    return true;
                }
                case 28: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account13 = parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null;
                    String str10 = parcel.readString();
                    ComponentName componentName5 = null;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateF + 53;
                        sRotateG = i3 % 128;
                        if (i3 % 2 == 0) {
                            ComponentName.CREATOR.createFromParcel(parcel);
                            throw null;
                        }
                        componentName5 = ComponentName.CREATOR.createFromParcel(parcel);
                        int i4 = sRotateG;
                        int i5 = ((i4 | 41) << 1) - (i4 ^ 41);
                        sRotateF = i5 % 128;
                        int i6 = i5 % 2;
                    }
                    SyncStatusInfo syncStatus = getSyncStatus(account13, str10, componentName5);
                    parcel2.writeNoException();
                    // A null status is sent as a lone 0 so that Proxy.getSyncStatus can return
                    // null. Otherwise a 1 precedes the serialized SyncStatusInfo.
                    if (syncStatus != null) {
                        int i3 = sRotateG + 5;
                        sRotateF = i3 % 128;
                        if (i3 % 2 != 0) {
                            parcel2.writeInt(1);
                            syncStatus.writeToParcel(parcel2, 0);
                        } else {
                            parcel2.writeInt(1);
                            syncStatus.writeToParcel(parcel2, 1);
                        }
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                }
                case 29: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account14 = parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null;
                    String str11 = parcel.readString();
                    ComponentName componentName6 = null;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateG + 123;
                        sRotateF = i3 % 128;
                        if (i3 % 2 != 0) {
                            ComponentName.CREATOR.createFromParcel(parcel);
                            throw null;
                        }
                        componentName6 = ComponentName.CREATOR.createFromParcel(parcel);
                        int i4 = sRotateF;
                        int i5 = (i4 ^ 21) + ((i4 & 21) << 1);
                        sRotateG = i5 % 128;
                        int i6 = i5 % 2;
                    }
                    // The user int is read after the optional ComponentName, matching
                    // Proxy.getSyncStatusAsUser.
                    SyncStatusInfo syncStatusAsUser = getSyncStatusAsUser(account14, str11, componentName6, parcel.readInt());
                    parcel2.writeNoException();
                    if (syncStatusAsUser != null) {
                        int i3 = sRotateF + 91;
                        sRotateG = i3 % 128;
                        if (i3 % 2 == 0) {
                            parcel2.writeInt(0);
                        } else {
                            parcel2.writeInt(1);
                        }
                        syncStatusAsUser.writeToParcel(parcel2, 1);
                    } else {
                        // A null result goes out as a lone 0 flag.
                        parcel2.writeInt(0);
                    }
                    return true;
                }
                case 30: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account15;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateF + 117;
                        sRotateG = i3 % 128;
                        if (i3 % 2 == 0) {
                            Account.CREATOR.createFromParcel(parcel);
                            throw null;
                        }
                        account15 = Account.CREATOR.createFromParcel(parcel);
                    } else {
                        account15 = null;
                    }
                    boolean zIsSyncPending = isSyncPending(account15, parcel.readString(), parcel.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    parcel2.writeInt(zIsSyncPending ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isSyncPendingAsUser /* 31 */: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Account account16 = parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null;
                    String str13 = parcel.readString();
                    ComponentName componentName7 = null;
                    if (parcel.readInt() != 0) {
                        int i3 = sRotateG + 87;
                        sRotateF = i3 % 128;
                        if (i3 % 2 != 0) {
                            ComponentName.CREATOR.createFromParcel(parcel);
                            throw null;
                        }
                        componentName7 = ComponentName.CREATOR.createFromParcel(parcel);
                    }
                    boolean zIsSyncPendingAsUser = isSyncPendingAsUser(account16, str13, componentName7, parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(zIsSyncPendingAsUser ? 1 : 0);
                    return true;
                }
                case 32:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The mask int is read before the observer binder, matching
                    // Proxy.addStatusChangeListener.
                    addStatusChangeListener(parcel.readInt(), ISyncStatusObserver.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_removeStatusChangeListener /* 33 */:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Only the observer binder is read, and asInterface turns a null binder into a
                    // null observer.
                    removeStatusChangeListener(ISyncStatusObserver.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                // Unknown codes go to Binder.onTransact, which returns false for codes it does not
                // recognise.
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * For a Stub, the binder and the interface are the same object, so asBinder hands back
         * this.
         */
        @Override // android.os.Binder, android.os.IInterface
        public IBinder asBinder() {
            int i2 = sRotateF;
            int i = i2 + 91;
            sRotateG = i % 128;
            int i1 = i % 2;
            // ((i2 | 19) << 1) - (i2 ^ 19) equals i2 + 19. For i2 = 16: 16 | 19 = 19 and 16 ^ 19 =
            // 3, so 38 - 3 = 35 = 16 + 19.
            int i3 = ((i2 | 19) << 1) - (i2 ^ 19);
            sRotateG = i3 % 128;
            if (i3 % 2 != 0) {
                return this;
            }
            throw null;
        }

        /**
         * Client-side implementation for binders without a local IContentService. Each method
         * writes the token and arguments into a data Parcel, calls transact on mRemote and reads
         * the reply Parcel. Both parcels come from Parcel.obtain and are recycled in a finally
         * block, so they are released even when transact or a read throws.
         */
        private static class Proxy implements IContentService {
            /**
             * Fallback implementation set through Stub.setDefaultImpl and read back through
             * Stub.getDefaultImpl. Being static, it is shared by all Proxy instances.
             */
            public static IContentService sDefaultImpl;
            /**
             * Static counters stepped by Proxy methods, separate from the Stub's counters. Each
             * sum is reduced modulo 128, so the stored values stay in 0..127.
             */
            private static int sProxyFlagB;
            private static int sProxyFlagC = 1;
            /**
             * The binder every transaction is sent through. It is set once by the constructor and
             * also returned by asBinder.
             */
            private IBinder mRemote;

            /**
             * Created by Stub.asInterface, which has already handled the null-binder case before
             * getting here.
             */
            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Sends transaction 1 with the observer's binder. On the path that builds the
             * transaction, if transact returns false and a default implementation is stored, the
             * call goes to that implementation instead of reading the reply. Otherwise
             * readException rethrows any exception the service wrote.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void unregisterContentObserver(IContentObserver iContentObserver) throws RemoteException {
                int i = sProxyFlagC + 47;
                sProxyFlagB = i % 128;
                if (i % 2 == 0) {
                    Parcel parcelObtain = Parcel.obtain();
                    Parcel parcelObtain2 = Parcel.obtain();
                    try {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        IBinder binder;
                        if (iContentObserver != null) {
                            int i2 = sProxyFlagC + 3;
                            sProxyFlagB = i2 % 128;
                            int i3 = i2 % 2;
                            if (i3 == 0) {
                                binder = iContentObserver.asBinder();
                            } else {
                                iContentObserver.asBinder();
                                throw null;
                            }
                        } else {
                            int i2 = sProxyFlagB + 55;
                            sProxyFlagC = i2 % 128;
                            int i3 = i2 % 2;
                            binder = null;
                        }
                        // A null observer is sent as a null binder, which the Stub turns back into
                        // null.
                        parcelObtain.writeStrongBinder(binder);
                        // Flags 0 make this a two-way call, so transact returns only after the
                        // reply has been filled in.
                        if (!this.mRemote.transact(1, parcelObtain, parcelObtain2, 0)) {
                            int i2 = sProxyFlagC + 95;
                            sProxyFlagB = i2 % 128;
                            int i3 = i2 % 2;
                            if (i3 != 0) {
                                getDefaultImpl();
                                throw null;
                            }
                            if (getDefaultImpl() != null) {
                                int i4 = sProxyFlagB + 81;
                                sProxyFlagC = i4 % 128;
                                int i5 = i4 % 2;
                                if (i5 == 0) {
                                    getDefaultImpl().unregisterContentObserver(iContentObserver);
                                    int i6 = 6 / 0;
                                    return;
                                }
                                getDefaultImpl().unregisterContentObserver(iContentObserver);
                                return;
                            }
                        }
                        // readException reads the header written by writeNoException, or rethrows
                        // the exception the service wrote in its place.
                        parcelObtain2.readException();
                        return;
                    } finally {
                        parcelObtain2.recycle();
                        parcelObtain.recycle();
                    }
                }
                Parcel parcelObtain3 = Parcel.obtain();
                Parcel parcelObtain4 = Parcel.obtain();
                try {
                    parcelObtain3.writeInterfaceToken(Stub.DESCRIPTOR);
                    throw null;
                } finally {
                    parcelObtain4.recycle();
                    parcelObtain3.recycle();
                }
            }

            /**
             * Sends transaction 2. The write order must stay in step with case 2 of onTransact:
             * Uri flag and Uri, boolean as an int, observer binder, userHandle, then pid.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void registerContentObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userHandle, int pid) throws RemoteException {
                int i = sProxyFlagC + 87;
                sProxyFlagB = i % 128;
                int i1 = i % 2;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A non-null Uri is written as a 1 flag followed by the Uri's own
                    // serialization, and a null Uri is written as just 0.
                    if (uri != null) {
                        int i2 = sProxyFlagC + 101;
                        sProxyFlagB = i2 % 128;
                        int i3 = i2 % 2;
                        if (i3 != 0) {
                            parcelObtain.writeInt(1);
                            uri.writeToParcel(parcelObtain, 1);
                        } else {
                            parcelObtain.writeInt(1);
                            uri.writeToParcel(parcelObtain, 0);
                        }
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // The boolean is written before the observer, the position case 2 of
                    // onTransact expects.
                    parcelObtain.writeInt(notifyForDescendants ? 1 : 0);
                    IBinder binder;
                    if (observer != null) {
                        binder = observer.asBinder();
                    } else {
                        binder = null;
                        int i2 = sProxyFlagB + 73;
                        sProxyFlagC = i2 % 128;
                        int i3 = i2 % 2;
                    }
                    // A null observer is written as a null binder.
                    parcelObtain.writeStrongBinder(binder);
                    parcelObtain.writeInt(userHandle);
                    parcelObtain.writeInt(pid);
                    // The reply is read when the service handled the code, or when no fallback
                    // exists. Only an unhandled code with a stored default implementation routes
                    // the call to that implementation.
                    if (this.mRemote.transact(2, parcelObtain, parcelObtain2, 0) || getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        getDefaultImpl().registerContentObserver(uri, notifyForDescendants, observer, userHandle, pid);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 3 with the observer binder placed right after the Uri and before
             * the two booleans. This is the order case 3 of onTransact reads.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void notifyChange(Uri uri, IContentObserver observer, boolean observerWantsSelfNotifications, boolean syncToNetwork, int userHandle, int callingUid) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (uri != null) {
                        parcelObtain.writeInt(1);
                        uri.writeToParcel(parcelObtain, 0);
                        int i = sProxyFlagC + 95;
                        sProxyFlagB = i % 128;
                        int i1 = i % 2;
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // A null observer becomes a null binder on the wire.
                    parcelObtain.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    parcelObtain.writeInt(observerWantsSelfNotifications ? 1 : 0);
                    parcelObtain.writeInt(syncToNetwork ? 1 : 0);
                    parcelObtain.writeInt(userHandle);
                    parcelObtain.writeInt(callingUid);
                    // Same routing rule as registerContentObserver: the reply is read unless
                    // transact returns false and a default implementation exists.
                    if (this.mRemote.transact(3, parcelObtain, parcelObtain2, 0) || getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        int i2 = sProxyFlagC + 7;
                        sProxyFlagB = i2 % 128;
                        int i3 = i2 % 2;
                        getDefaultImpl().notifyChange(uri, observer, observerWantsSelfNotifications, syncToNetwork, userHandle, callingUid);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 4: Account flag and Account, the authority string, then the extras
             * Bundle under a presence flag.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void requestSync(Account account, String authority, Bundle extras) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        int i2 = sProxyFlagC + 21;
                        sProxyFlagB = i2 % 128;
                        int i3 = i2 % 2;
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                        int i4 = sProxyFlagC + 69;
                        sProxyFlagB = i4 % 128;
                        int i5 = i4 % 2;
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // The authority is written even when null, because Parcel.writeString encodes
                    // null and the Stub's readString returns it.
                    parcelObtain.writeString(authority);
                    if (extras == null) {
                        parcelObtain.writeInt(0);
                        int i2 = sProxyFlagB + 91;
                        sProxyFlagC = i2 % 128;
                        int i3 = i2 % 2;
                    } else {
                        int i2 = sProxyFlagC + 51;
                        sProxyFlagB = i2 % 128;
                        int i3 = i2 % 2;
                        if (i3 != 0) {
                            parcelObtain.writeInt(0);
                        } else {
                            parcelObtain.writeInt(1);
                        }
                        extras.writeToParcel(parcelObtain, 0);
                    }
                    // An unhandled code with a stored default implementation calls that
                    // implementation with the original arguments. In every other case the reply
                    // header is read.
                    if (!this.mRemote.transact(4, parcelObtain, parcelObtain2, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().requestSync(account, authority, extras);
                    } else {
                        parcelObtain2.readException();
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 5 carrying only the optional SyncRequest.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void sync(SyncRequest syncRequest) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (syncRequest != null) {
                        parcelObtain.writeInt(1);
                        syncRequest.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // The fallback is consulted only when transact returns false. With none
                    // stored, the method falls through to readException.
                    if (!this.mRemote.transact(5, parcelObtain, parcelObtain2, 0)) {
                        int i = sProxyFlagB + 87;
                        sProxyFlagC = i % 128;
                        int i1 = i % 2;
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().sync(syncRequest);
                            return;
                        }
                    }
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
                int i2 = sProxyFlagC + 81;
                sProxyFlagB = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 61 / 0;
                }
            }

            /**
             * Sends transaction 6: the optional SyncRequest, then the user int.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void syncAsUser(SyncRequest syncRequest, int userId) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (syncRequest == null) {
                        parcelObtain.writeInt(0);
                    } else {
                        int i2 = sProxyFlagB + 111;
                        sProxyFlagC = i2 % 128;
                        int i3 = i2 % 2;
                        parcelObtain.writeInt(1);
                        syncRequest.writeToParcel(parcelObtain, 0);
                    }
                    // userId follows the optional request, and the Stub reads it after the request
                    // through argument evaluation order.
                    parcelObtain.writeInt(userId);
                    if (this.mRemote.transact(6, parcelObtain, parcelObtain2, 0) || getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        int i2 = sProxyFlagC + 13;
                        sProxyFlagB = i2 % 128;
                        int i3 = i2 % 2;
                    } else {
                        int i4 = sProxyFlagB + 81;
                        sProxyFlagC = i4 % 128;
                        int i5 = i4 % 2;
                        getDefaultImpl().syncAsUser(syncRequest, userId);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 7: Account flag and Account, the authority, then ComponentName
             * flag and ComponentName.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void cancelSync(Account account, String authority, ComponentName cname) throws RemoteException {
                int i = sProxyFlagC + 95;
                sProxyFlagB = i % 128;
                int i1 = i % 2;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    parcelObtain.writeString(authority);
                    // A null ComponentName sends only a 0 flag. Otherwise the method writes 1
                    // followed by the component's serialization.
                    if (cname == null) {
                        parcelObtain.writeInt(0);
                    } else {
                        parcelObtain.writeInt(1);
                        cname.writeToParcel(parcelObtain, 0);
                        int i4 = sProxyFlagC + 101;
                        sProxyFlagB = i4 % 128;
                        int i5 = i4 % 2;
                    }
                    // When transact returns false, the default implementation is called if one is
                    // stored. Otherwise, or when transact succeeded, the reply header is checked.
                    if (!this.mRemote.transact(7, parcelObtain, parcelObtain2, 0)) {
                        int i6 = sProxyFlagB + 19;
                        sProxyFlagC = i6 % 128;
                        int i7 = i6 % 2;
                        if (i7 == 0) {
                            getDefaultImpl();
                            throw null;
                        }
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().cancelSync(account, authority, cname);
                            return;
                        }
                    }
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 8 in cancelSync's layout with userId appended, and applies the
             * same fallback rule.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void cancelSyncAsUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    parcelObtain.writeString(authority);
                    if (cname == null) {
                        parcelObtain.writeInt(0);
                    } else {
                        int i3 = sProxyFlagB + 49;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                        parcelObtain.writeInt(1);
                        cname.writeToParcel(parcelObtain, 0);
                    }
                    parcelObtain.writeInt(userId);
                    if (!this.mRemote.transact(8, parcelObtain, parcelObtain2, 0)) {
                        int i5 = sProxyFlagB + 37;
                        sProxyFlagC = i5 % 128;
                        int i6 = i5 % 2;
                        if (i6 == 0) {
                            getDefaultImpl();
                            throw null;
                        }
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().cancelSyncAsUser(account, authority, cname, userId);
                            return;
                        }
                    }
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 9 with the optional Account and providerName, and turns the int
             * reply into a boolean in which any non-zero value is true. The transaction is built
             * on the branch taken when sProxyFlagC + 115 is even.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public boolean getSyncAutomatically(Account account, String providerName) throws RemoteException {
                int i = sProxyFlagC + 115;
                sProxyFlagB = i % 128;
                if (i % 2 == 0) {
                    Parcel parcelObtain = Parcel.obtain();
                    Parcel parcelObtain2 = Parcel.obtain();
                    try {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        if (account == null) {
                            parcelObtain.writeInt(0);
                        } else {
                            parcelObtain.writeInt(1);
                            account.writeToParcel(parcelObtain, 0);
                        }
                        parcelObtain.writeString(providerName);
                        if (!this.mRemote.transact(9, parcelObtain, parcelObtain2, 0)) {
                            int i3 = sProxyFlagB + 23;
                            sProxyFlagC = i3 % 128;
                            int i4 = i3 % 2;
                            if (i4 == 0) {
                                getDefaultImpl();
                                throw null;
                            }
                            if (getDefaultImpl() != null) {
                                return getDefaultImpl().getSyncAutomatically(account, providerName);
                            }
                        }
                        parcelObtain2.readException();
                        // readException must come before readInt, because the reply starts with
                        // the status header. Reading the int first would return that header
                        // instead of the result.
                        return parcelObtain2.readInt() != 0;
                    } finally {
                        parcelObtain2.recycle();
                        parcelObtain.recycle();
                    }
                }
                Parcel parcelObtain3 = Parcel.obtain();
                Parcel parcelObtain4 = Parcel.obtain();
                try {
                    parcelObtain3.writeInterfaceToken(Stub.DESCRIPTOR);
                    throw null;
                } finally {
                    parcelObtain4.recycle();
                    parcelObtain3.recycle();
                }
            }

            /**
             * Sends transaction 10, with providerName and userId following the optional Account. A
             * non-zero reply int becomes true and zero becomes false.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public boolean getSyncAutomaticallyAsUser(Account account, String providerName, int userId) throws RemoteException {
                int i = sProxyFlagC + 13;
                sProxyFlagB = i % 128;
                int i2 = i % 2;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    parcelObtain.writeString(providerName);
                    parcelObtain.writeInt(userId);
                    if (!this.mRemote.transact(10, parcelObtain, parcelObtain2, 0)) {
                        int i3 = sProxyFlagB + 121;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                        if (getDefaultImpl() != null) {
                            int i5 = sProxyFlagB + 89;
                            sProxyFlagC = i5 % 128;
                            int i6 = i5 % 2;
                            return getDefaultImpl().getSyncAutomaticallyAsUser(account, providerName, userId);
                        }
                    }
                    parcelObtain2.readException();
                    // The result starts as true and is set to false only when the reply int is 0.
                    boolean z = true;
                    if (parcelObtain2.readInt() != 0) {
                        int i7 = sProxyFlagB + 25;
                        sProxyFlagC = i7 % 128;
                        int i8 = i7 % 2;
                    } else {
                        z = false;
                    }
                    return z;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 11 with the optional Account, providerName and the sync flag as 1
             * or 0. As in getSyncAutomatically, the transaction is built on the branch for an even
             * counter sum.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void setSyncAutomatically(Account account, String providerName, boolean sync) throws RemoteException {
                int i = sProxyFlagC + 109;
                sProxyFlagB = i % 128;
                if (i % 2 == 0) {
                    Parcel parcelObtain = Parcel.obtain();
                    Parcel parcelObtain2 = Parcel.obtain();
                    try {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        if (account != null) {
                            parcelObtain.writeInt(1);
                            account.writeToParcel(parcelObtain, 0);
                        } else {
                            parcelObtain.writeInt(0);
                        }
                        parcelObtain.writeString(providerName);
                        parcelObtain.writeInt(sync ? 1 : 0);
                        if (!this.mRemote.transact(11, parcelObtain, parcelObtain2, 0)) {
                            int i2 = sProxyFlagB + 11;
                            sProxyFlagC = i2 % 128;
                            int i3 = i2 % 2;
                            if (getDefaultImpl() != null) {
                                getDefaultImpl().setSyncAutomatically(account, providerName, sync);
                                return;
                            }
                        }
                        parcelObtain2.readException();
                        return;
                    } finally {
                        parcelObtain2.recycle();
                        parcelObtain.recycle();
                    }
                }
                Parcel parcelObtain3 = Parcel.obtain();
                Parcel parcelObtain4 = Parcel.obtain();
                try {
                    parcelObtain3.writeInterfaceToken(Stub.DESCRIPTOR);
                    throw null;
                } finally {
                    parcelObtain4.recycle();
                    parcelObtain3.recycle();
                }
            }

            /**
             * Sends transaction 12: optional Account, providerName, sync as an int, then userId.
             * If transact succeeds or no default implementation is stored, the reply header is
             * read.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void setSyncAutomaticallyAsUser(Account account, String providerName, boolean sync, int userId) throws RemoteException {
                int i = sProxyFlagB + 115;
                sProxyFlagC = i % 128;
                int i2 = i % 2;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        parcelObtain.writeInt(0);
                        int i3 = sProxyFlagB + 71;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                    } else {
                        int i3 = sProxyFlagB + 7;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                    }
                    parcelObtain.writeString(providerName);
                    parcelObtain.writeInt(sync ? 1 : 0);
                    parcelObtain.writeInt(userId);
                    if (this.mRemote.transact(12, parcelObtain, parcelObtain2, 0) || getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        int i5 = sProxyFlagB + 63;
                        sProxyFlagC = i5 % 128;
                        int i6 = i5 % 2;
                        return;
                    }
                    int i3 = sProxyFlagB + 7;
                    sProxyFlagC = i3 % 128;
                    int i4 = i3 % 2;
                    if (i4 != 0) {
                        getDefaultImpl().setSyncAutomaticallyAsUser(account, providerName, sync, userId);
                        return;
                    }
                    getDefaultImpl().setSyncAutomaticallyAsUser(account, providerName, sync, userId);
                    throw null;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 13 and rebuilds the list from the reply with PeriodicSync.CREATOR.
             * If transact returns false and a default implementation is stored, that
             * implementation's list is returned unchanged.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public List<PeriodicSync> getPeriodicSyncs(Account account, String providerName, ComponentName cname) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    int i1;
                    if (account != null) {
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                        i1 = sProxyFlagB + 33;
                        sProxyFlagC = i1 % 128;
                    } else {
                        parcelObtain.writeInt(0);
                        i1 = sProxyFlagC + 113;
                        sProxyFlagB = i1 % 128;
                    }
                    int i2 = i1 % 2;
                    parcelObtain.writeString(providerName);
                    if (cname != null) {
                        parcelObtain.writeInt(1);
                        cname.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    if (!this.mRemote.transact(13, parcelObtain, parcelObtain2, 0) && getDefaultImpl() != null) {
                        List<PeriodicSync> periodicSyncs = getDefaultImpl().getPeriodicSyncs(account, providerName, cname);
                        int i3 = sProxyFlagC + 93;
                        sProxyFlagB = i3 % 128;
                        int i4 = i3 % 2;
                        return periodicSyncs;
                    }
                    parcelObtain2.readException();
                    // createTypedArrayList reverses writeTypedList from onTransact. It runs before
                    // the finally block recycles the reply, so the list is complete when returned.
                    List<PeriodicSync> list = parcelObtain2.createTypedArrayList(PeriodicSync.CREATOR);
                    int i5 = sProxyFlagC + 59;
                    sProxyFlagB = i5 % 128;
                    if (i5 % 2 == 0) {
                        return list;
                    }
                    throw null;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 14: optional Account, providerName, extras under a presence flag,
             * then the long written last.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void addPeriodicSync(Account account, String providerName, Bundle extras, long pollFrequency) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                        int i3 = sProxyFlagC + 7;
                        sProxyFlagB = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    parcelObtain.writeString(providerName);
                    if (extras == null) {
                        parcelObtain.writeInt(0);
                    } else {
                        int i5 = sProxyFlagC + 103;
                        sProxyFlagB = i5 % 128;
                        int i6 = i5 % 2;
                        if (i6 != 0) {
                            parcelObtain.writeInt(0);
                        } else {
                            parcelObtain.writeInt(1);
                        }
                        extras.writeToParcel(parcelObtain, 0);
                    }
                    // The long must stay last, because case 14 of onTransact reads it after the
                    // optional Bundle.
                    parcelObtain.writeLong(pollFrequency);
                    if (this.mRemote.transact(14, parcelObtain, parcelObtain2, 0) || getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        int i7 = sProxyFlagB + 49;
                        sProxyFlagC = i7 % 128;
                        int i8 = i7 % 2;
                        getDefaultImpl().addPeriodicSync(account, providerName, extras, pollFrequency);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 15: optional Account, providerName and optional Bundle. It returns
             * nothing beyond rethrowing a service exception.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void removePeriodicSync(Account account, String providerName, Bundle extras) throws RemoteException {
                int i = sProxyFlagC + 29;
                sProxyFlagB = i % 128;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (i % 2 != 0) {
                        int i2 = 18 / 0;
                    }
                    if (account != null) {
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                        int i3 = sProxyFlagB + 15;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    parcelObtain.writeString(providerName);
                    if (extras != null) {
                        parcelObtain.writeInt(1);
                        extras.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    if (!this.mRemote.transact(15, parcelObtain, parcelObtain2, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().removePeriodicSync(account, providerName, extras);
                    } else {
                        parcelObtain2.readException();
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 16 and returns the reply int exactly as the service wrote it. A
             * default implementation answers instead when transact returns false.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public int getIsSyncable(Account account, String providerName) throws RemoteException {
                int i = sProxyFlagC + 25;
                sProxyFlagB = i % 128;
                int i2 = i % 2;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    parcelObtain.writeString(providerName);
                    if (!this.mRemote.transact(16, parcelObtain, parcelObtain2, 0)) {
                        int i3 = sProxyFlagC + 109;
                        sProxyFlagB = i3 % 128;
                        int i4 = i3 % 2;
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getIsSyncable(account, providerName);
                        }
                    }
                    parcelObtain2.readException();
                    // The int is read only after readException has consumed the status header.
                    int readInt = parcelObtain2.readInt();
                    int i5 = sProxyFlagC + 121;
                    sProxyFlagB = i5 % 128;
                    int i6 = i5 % 2;
                    return readInt;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 17 with userId written after providerName, and returns the raw
             * reply int.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public int getIsSyncableAsUser(Account account, String providerName, int userId) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        int i3 = sProxyFlagB + 25;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    parcelObtain.writeString(providerName);
                    parcelObtain.writeInt(userId);
                    if (!this.mRemote.transact(17, parcelObtain, parcelObtain2, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().getIsSyncableAsUser(account, providerName, userId);
                    }
                    parcelObtain2.readException();
                    int readInt = parcelObtain2.readInt();
                    int i5 = sProxyFlagB + 79;
                    sProxyFlagC = i5 % 128;
                    int i6 = i5 % 2;
                    return readInt;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 18: optional Account, providerName, then the syncable int. An
             * unhandled code with a stored default implementation goes to that implementation.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void setIsSyncable(Account account, String providerName, int syncable) throws RemoteException {
                int i = sProxyFlagC + 87;
                sProxyFlagB = i % 128;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (i % 2 != 0) {
                        int i2 = 29 / 0;
                    }
                    if (account != null) {
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                        int i3 = sProxyFlagB + 109;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    parcelObtain.writeString(providerName);
                    parcelObtain.writeInt(syncable);
                    if (this.mRemote.transact(18, parcelObtain, parcelObtain2, 0) || getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        int i5 = sProxyFlagC + 17;
                        sProxyFlagB = i5 % 128;
                        if (i5 % 2 == 0) {
                            return;
                        }
                        throw null;
                    }
                    int i6 = sProxyFlagC + 63;
                    sProxyFlagB = i6 % 128;
                    int i7 = i6 % 2;
                    if (i7 == 0) {
                        getDefaultImpl().setIsSyncable(account, providerName, syncable);
                        return;
                    }
                    getDefaultImpl().setIsSyncable(account, providerName, syncable);
                    throw null;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends the sync flag as a single int after the token. If transact returns false and a
             * default implementation exists, that implementation receives the flag. Otherwise the
             * reply header is read.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void setMasterSyncAutomatically(boolean sync) throws RemoteException {
                int i = sProxyFlagB + 13;
                sProxyFlagC = i % 128;
                char c = i % 2 == 0 ? ' ' : ')';
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    boolean transacted;
                    if (c != ' ') {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        parcelObtain.writeInt(sync ? 1 : 0);
                        transacted = this.mRemote.transact(19, parcelObtain, parcelObtain2, 0);
                    } else {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        parcelObtain.writeInt(sync ? 1 : 0);
                        transacted = this.mRemote.transact(96, parcelObtain, parcelObtain2, 1);
                    }
                    if (!transacted && getDefaultImpl() != null) {
                        int i4 = sProxyFlagB + 1;
                        sProxyFlagC = i4 % 128;
                        int i5 = i4 % 2;
                        getDefaultImpl().setMasterSyncAutomatically(sync);
                        return;
                    }
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 20 with the flag as 1 or 0 followed by userId. The fallback rule
             * matches the other Proxy methods.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void setMasterSyncAutomaticallyAsUser(boolean sync, int userId) throws RemoteException {
                int i = sProxyFlagB + 61;
                sProxyFlagC = i % 128;
                int i2 = i % 2;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeInt(sync ? 1 : 0);
                    parcelObtain.writeInt(userId);
                    if (!this.mRemote.transact(20, parcelObtain, parcelObtain2, 0)) {
                        int i3 = sProxyFlagB + 63;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setMasterSyncAutomaticallyAsUser(sync, userId);
                            return;
                        }
                    }
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
                int i5 = sProxyFlagC + 89;
                sProxyFlagB = i5 % 128;
                if (i5 % 2 == 0) {
                    return;
                }
                int i6 = 69 / 0;
            }

            /**
             * Sends a token-only transaction and decodes the reply int as the boolean result. A
             * default implementation answers when transact returns false.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public boolean getMasterSyncAutomatically() throws RemoteException {
                int i = sProxyFlagB + 75;
                sProxyFlagC = i % 128;
                int i1 = i % 2;
                boolean z = false;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    boolean transacted;
                    if (i1 == 0) {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        transacted = this.mRemote.transact(110, parcelObtain, parcelObtain2, 1);
                    } else {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        transacted = this.mRemote.transact(21, parcelObtain, parcelObtain2, 0);
                    }
                    if (!transacted && getDefaultImpl() != null) {
                        return getDefaultImpl().getMasterSyncAutomatically();
                    }
                    parcelObtain2.readException();
                    if (parcelObtain2.readInt() != 0) {
                        int i2 = sProxyFlagB + 19;
                        sProxyFlagC = i2 % 128;
                        if (i2 % 2 != 0) {
                            z = true;
                        }
                    }
                    return z;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 22 with userId, and a non-zero reply int becomes true.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public boolean getMasterSyncAutomaticallyAsUser(int userId) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeInt(userId);
                    if (!this.mRemote.transact(22, parcelObtain, parcelObtain2, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().getMasterSyncAutomaticallyAsUser(userId);
                    }
                    parcelObtain2.readException();
                    if (parcelObtain2.readInt() != 0) {
                        int i3 = sProxyFlagC + 67;
                        sProxyFlagB = i3 % 128;
                        int i4 = i3 % 2;
                        z = true;
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
                int i5 = sProxyFlagB + 65;
                sProxyFlagC = i5 % 128;
                int i6 = i5 % 2;
                return z;
            }

            /**
             * Sends transaction 23 and reads the list with readArrayList. Proxy's class loader
             * resolves the element classes written by writeList on the Stub side.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public List getCurrentSyncs() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(23, parcelObtain, parcelObtain2, 0)) {
                        int i = sProxyFlagC + 93;
                        sProxyFlagB = i % 128;
                        int i2 = i % 2;
                        if (i2 != 0) {
                            getDefaultImpl();
                            throw null;
                        }
                        if (getDefaultImpl() != null) {
                            List currentSyncs = getDefaultImpl().getCurrentSyncs();
                            int i3 = sProxyFlagC + 17;
                            sProxyFlagB = i3 % 128;
                            int i4 = i3 % 2;
                            return currentSyncs;
                        }
                    }
                    parcelObtain2.readException();
                    return parcelObtain2.readArrayList(getClass().getClassLoader());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 24 with userId and reads the list the same way as getCurrentSyncs.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public List getCurrentSyncsAsUser(int userId) throws RemoteException {
                int i = sProxyFlagC + 17;
                sProxyFlagB = i % 128;
                int i2 = i % 2;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeInt(userId);
                    if (!this.mRemote.transact(24, parcelObtain, parcelObtain2, 0) && getDefaultImpl() != null) {
                        int i3 = sProxyFlagB + 117;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                        if (i4 == 0) {
                            List currentSyncsAsUser = getDefaultImpl().getCurrentSyncsAsUser(userId);
                            int i5 = 92 / 0;
                            return currentSyncsAsUser;
                        }
                        return getDefaultImpl().getCurrentSyncsAsUser(userId);
                    }
                    parcelObtain2.readException();
                    return parcelObtain2.readArrayList(getClass().getClassLoader());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends a token-only transaction and rebuilds the array with SyncAdapterType.CREATOR.
             * createTypedArray reverses the writeTypedArray call in onTransact.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public SyncAdapterType[] getSyncAdapterTypes() throws RemoteException {
                int i = sProxyFlagC + 23;
                sProxyFlagB = i % 128;
                int i1 = i % 2;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    boolean transacted;
                    if (i1 != 0) {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        transacted = this.mRemote.transact(84, parcelObtain, parcelObtain2, 0);
                    } else {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        transacted = this.mRemote.transact(25, parcelObtain, parcelObtain2, 0);
                    }
                    if (!transacted && getDefaultImpl() != null) {
                        int i2 = sProxyFlagB + 77;
                        sProxyFlagC = i2 % 128;
                        int i3 = i2 % 2;
                        if (i3 != 0) {
                            return getDefaultImpl().getSyncAdapterTypes();
                        }
                        getDefaultImpl().getSyncAdapterTypes();
                        throw null;
                    }
                    parcelObtain2.readException();
                    return parcelObtain2.createTypedArray(SyncAdapterType.CREATOR);
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 26 with userId and rebuilds the SyncAdapterType array from the
             * reply.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public SyncAdapterType[] getSyncAdapterTypesAsUser(int userId) throws RemoteException {
                int i = sProxyFlagB + 107;
                sProxyFlagC = i % 128;
                int i2 = i % 2;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeInt(userId);
                    if (!this.mRemote.transact(26, parcelObtain, parcelObtain2, 0)) {
                        int i3 = sProxyFlagC + 89;
                        sProxyFlagB = i3 % 128;
                        int i4 = i3 % 2;
                        boolean hasDefaultImpl;
                        if (i4 != 0) {
                            IContentService defaultImpl = getDefaultImpl();
                            int i5 = 71 / 0;
                            hasDefaultImpl = defaultImpl != null;
                        } else {
                            hasDefaultImpl = getDefaultImpl() != null;
                        }
                        if (hasDefaultImpl) {
                            return getDefaultImpl().getSyncAdapterTypesAsUser(userId);
                        }
                    }
                    parcelObtain2.readException();
                    return parcelObtain2.createTypedArray(SyncAdapterType.CREATOR);
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 27 with the optional Account, the authority and the optional
             * ComponentName, and a non-zero reply int means true. The transaction is built on the
             * branch where sProxyFlagB + 65 is odd.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public boolean isSyncActive(Account account, String authority, ComponentName cname) throws RemoteException {
                int i = sProxyFlagB + 65;
                sProxyFlagC = i % 128;
                if (i % 2 != 0) {
                    Parcel parcelObtain = Parcel.obtain();
                    Parcel parcelObtain2 = Parcel.obtain();
                    try {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        boolean z = true;
                        if (account != null) {
                            parcelObtain.writeInt(1);
                            account.writeToParcel(parcelObtain, 0);
                        } else {
                            parcelObtain.writeInt(0);
                        }
                        parcelObtain.writeString(authority);
                        if (cname != null) {
                            parcelObtain.writeInt(1);
                            cname.writeToParcel(parcelObtain, 0);
                        } else {
                            parcelObtain.writeInt(0);
                        }
                        if (!this.mRemote.transact(27, parcelObtain, parcelObtain2, 0) && getDefaultImpl() != null) {
                            return getDefaultImpl().isSyncActive(account, authority, cname);
                        }
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            int i2 = sProxyFlagB + 55;
                            sProxyFlagC = i2 % 128;
                            int i3 = i2 % 2;
                        } else {
                            z = false;
                        }
                        return z;
                    } finally {
                        parcelObtain2.recycle();
                        parcelObtain.recycle();
                    }
                }
                Parcel parcelObtain3 = Parcel.obtain();
                Parcel parcelObtain4 = Parcel.obtain();
                try {
                    parcelObtain3.writeInterfaceToken(Stub.DESCRIPTOR);
                    throw null;
                } finally {
                    parcelObtain4.recycle();
                    parcelObtain3.recycle();
                }
            }

            /**
             * Sends transaction 28 and returns the status object, or null when the reply carries a
             * 0 presence flag.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public SyncStatusInfo getSyncStatus(Account account, String authority, ComponentName cname) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                        int i3 = sProxyFlagC + 31;
                        sProxyFlagB = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    parcelObtain.writeString(authority);
                    if (cname == null) {
                        parcelObtain.writeInt(0);
                    } else {
                        int i5 = sProxyFlagC + 83;
                        sProxyFlagB = i5 % 128;
                        int i6 = i5 % 2;
                        if (i6 != 0) {
                            parcelObtain.writeInt(0);
                            cname.writeToParcel(parcelObtain, 1);
                        } else {
                            parcelObtain.writeInt(1);
                            cname.writeToParcel(parcelObtain, 0);
                        }
                        int i7 = sProxyFlagB + 35;
                        sProxyFlagC = i7 % 128;
                        int i8 = i7 % 2;
                    }
                    // Stays null unless the reply's presence flag is non-zero.
                    SyncStatusInfo info = null;
                    if (!this.mRemote.transact(28, parcelObtain, parcelObtain2, 0)) {
                        int i9 = sProxyFlagB + 15;
                        sProxyFlagC = i9 % 128;
                        int i10 = i9 % 2;
                        if (i10 == 0) {
                            getDefaultImpl();
                            throw null;
                        }
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getSyncStatus(account, authority, cname);
                        }
                    }
                    parcelObtain2.readException();
                    // Presence flag written by case 28 of onTransact. A 0 means the service
                    // returned null and no SyncStatusInfo follows.
                    if (parcelObtain2.readInt() != 0) {
                        int i11 = sProxyFlagB + 63;
                        sProxyFlagC = i11 % 128;
                        int i12 = i11 % 2;
                        info = SyncStatusInfo.CREATOR.createFromParcel(parcelObtain2);
                    }
                    return info;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 29 with userId after the optional ComponentName. It returns a
             * SyncStatusInfo when the reply flag is non-zero and null otherwise.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public SyncStatusInfo getSyncStatusAsUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        parcelObtain.writeInt(0);
                    } else {
                        parcelObtain.writeInt(1);
                        account.writeToParcel(parcelObtain, 0);
                        int i1 = sProxyFlagB + 73;
                        sProxyFlagC = i1 % 128;
                        int i2 = i1 % 2;
                    }
                    parcelObtain.writeString(authority);
                    if (cname == null) {
                        parcelObtain.writeInt(0);
                    } else {
                        int i3 = sProxyFlagB + 121;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                        parcelObtain.writeInt(1);
                        cname.writeToParcel(parcelObtain, 0);
                    }
                    parcelObtain.writeInt(userId);
                    if (!this.mRemote.transact(29, parcelObtain, parcelObtain2, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().getSyncStatusAsUser(account, authority, cname, userId);
                    }
                    parcelObtain2.readException();
                    // The object is built from the reply before the finally block recycles it.
                    if (parcelObtain2.readInt() != 0) {
                        return SyncStatusInfo.CREATOR.createFromParcel(parcelObtain2);
                    }
                    int i5 = sProxyFlagC + 1;
                    sProxyFlagB = i5 % 128;
                    int i6 = i5 % 2;
                    return null;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 30 and maps a non-zero reply int to true. The transaction is built
             * on the branch where sProxyFlagB + 15 is odd.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public boolean isSyncPending(Account account, String authority, ComponentName cname) throws RemoteException {
                int i = sProxyFlagB + 15;
                sProxyFlagC = i % 128;
                int i2 = i % 2;
                boolean z = false;
                if (i2 != 0) {
                    Parcel parcelObtain = Parcel.obtain();
                    Parcel parcelObtain2 = Parcel.obtain();
                    try {
                        parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        if (account == null) {
                            parcelObtain.writeInt(0);
                        } else {
                            parcelObtain.writeInt(1);
                            account.writeToParcel(parcelObtain, 0);
                        }
                        parcelObtain.writeString(authority);
                        if (cname == null) {
                            parcelObtain.writeInt(0);
                        } else {
                            parcelObtain.writeInt(1);
                            cname.writeToParcel(parcelObtain, 0);
                        }
                        if (!this.mRemote.transact(30, parcelObtain, parcelObtain2, 0) && getDefaultImpl() != null) {
                            boolean syncPending = getDefaultImpl().isSyncPending(account, authority, cname);
                            int i3 = sProxyFlagC + 3;
                            sProxyFlagB = i3 % 128;
                            int i4 = i3 % 2;
                            return syncPending;
                        }
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            int i5 = sProxyFlagB + 57;
                            sProxyFlagC = i5 % 128;
                            int i6 = i5 % 2;
                            z = true;
                        }
                        return z;
                    } finally {
                        parcelObtain2.recycle();
                        parcelObtain.recycle();
                    }
                }
                Parcel parcelObtain3 = Parcel.obtain();
                Parcel parcelObtain4 = Parcel.obtain();
                try {
                    parcelObtain3.writeInterfaceToken(Stub.DESCRIPTOR);
                    throw null;
                } finally {
                    parcelObtain4.recycle();
                    parcelObtain3.recycle();
                }
            }

            /**
             * Sends transaction 31: optional Account, the authority, optional ComponentName, then
             * userId. The result starts as true and is cleared when the reply int is 0.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public boolean isSyncPendingAsUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean z = true;
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        parcelObtain.writeInt(0);
                    } else {
                        int i1 = sProxyFlagB + 91;
                        sProxyFlagC = i1 % 128;
                        int i2 = i1 % 2;
                        if (i2 == 0) {
                            parcelObtain.writeInt(0);
                        } else {
                            parcelObtain.writeInt(1);
                        }
                        account.writeToParcel(parcelObtain, 0);
                    }
                    parcelObtain.writeString(authority);
                    if (cname == null) {
                        parcelObtain.writeInt(0);
                    } else {
                        int i3 = sProxyFlagC + 77;
                        sProxyFlagB = i3 % 128;
                        int i4 = i3 % 2;
                        parcelObtain.writeInt(1);
                        cname.writeToParcel(parcelObtain, 0);
                    }
                    parcelObtain.writeInt(userId);
                    if (!this.mRemote.transact(31, parcelObtain, parcelObtain2, 0) && getDefaultImpl() != null) {
                        int i5 = sProxyFlagB + 43;
                        sProxyFlagC = i5 % 128;
                        int i6 = i5 % 2;
                        if (i6 != 0) {
                            return getDefaultImpl().isSyncPendingAsUser(account, authority, cname, userId);
                        }
                        getDefaultImpl().isSyncPendingAsUser(account, authority, cname, userId);
                        throw null;
                    }
                    parcelObtain2.readException();
                    if (parcelObtain2.readInt() != 0) {
                        int i7 = sProxyFlagC + 99;
                        sProxyFlagB = i7 % 128;
                        int i8 = i7 % 2;
                    } else {
                        z = false;
                    }
                    return z;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 32 with the mask int before the callback's binder. A null callback
             * is sent as a null binder.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void addStatusChangeListener(int mask, ISyncStatusObserver callback) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeInt(mask);
                    IBinder binder;
                    if (callback == null) {
                        binder = null;
                    } else {
                        int i2 = sProxyFlagB + 21;
                        sProxyFlagC = i2 % 128;
                        int i3 = i2 % 2;
                        if (i3 != 0) {
                            binder = callback.asBinder();
                        } else {
                            callback.asBinder();
                            throw null;
                        }
                    }
                    parcelObtain.writeStrongBinder(binder);
                    if (!this.mRemote.transact(32, parcelObtain, parcelObtain2, 0)) {
                        int i4 = sProxyFlagC + 101;
                        sProxyFlagB = i4 % 128;
                        int i5 = i4 % 2;
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().addStatusChangeListener(mask, callback);
                            int i6 = sProxyFlagC + 111;
                            sProxyFlagB = i6 % 128;
                            if (i6 % 2 == 0) {
                                return;
                            }
                            throw null;
                        }
                    }
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            /**
             * Sends transaction 33 carrying only the callback binder, or a null binder for a null
             * callback.
             */
            @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
            public void removeStatusChangeListener(ISyncStatusObserver callback) throws RemoteException {
                int i = sProxyFlagC + 79;
                sProxyFlagB = i % 128;
                int i2 = i % 2;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.mRemote.transact(33, parcelObtain, parcelObtain2, 0)) {
                        int i3 = sProxyFlagB + 63;
                        sProxyFlagC = i3 % 128;
                        int i4 = i3 % 2;
                        if (i4 == 0) {
                            getDefaultImpl();
                            throw null;
                        }
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().removeStatusChangeListener(callback);
                            return;
                        }
                    }
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
                int i5 = sProxyFlagB + 119;
                sProxyFlagC = i5 % 128;
                int i6 = i5 % 2;
            }

            /**
             * Hands back mRemote, the binder given to the constructor, rather than this Proxy.
             */
            @Override // android.os.IInterface
            public IBinder asBinder() {
                int i = sProxyFlagB + 9;
                sProxyFlagC = i % 128;
                if ((i % 2 == 0 ? 'A' : (char) 14) == 14) {
                    return this.mRemote;
                }
                throw null;
            }

            /**
             * Returns the same DESCRIPTOR string that the Stub checks with enforceInterface.
             */
            public String getInterfaceDescriptor() {
                int i = sProxyFlagB + 91;
                sProxyFlagC = i % 128;
                if (i % 2 != 0) {
                    return Stub.DESCRIPTOR;
                }
                throw null;
            }
        }
    }

    /**
     * Do-nothing implementation. Its void methods only step static counters, and its value methods
     * return false, 0 or null on their returning paths. It can be stored through
     * Stub.setDefaultImpl, or subclassed to override selected calls.
     */
    public static class Default implements IContentService {
        /**
         * Counters private to Default. Each method adds a fixed step to one and stores the sum
         * modulo 128 in the other.
         */
        private static int sDefaultFlagA;
        private static int sDefaultFlagB = 1;

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void unregisterContentObserver(IContentObserver iContentObserver) throws RemoteException {
            int i = sDefaultFlagA + 1;
            sDefaultFlagB = i % 128;
            if (i % 2 == 0) {
                int i2 = 30 / 0;
            }
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void registerContentObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userHandle, int pid) throws RemoteException {
            int i = sDefaultFlagB + 35;
            sDefaultFlagA = i % 128;
            if (i % 2 != 0) {
                int i2 = 3 / 0;
            }
        }

        /**
         * Ignores every argument. Only sDefaultFlagA changes, to (sDefaultFlagB + 101) % 128, so
         * for example 1 gives 102.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void notifyChange(Uri uri, IContentObserver observer, boolean observerWantsSelfNotifications, boolean syncToNetwork, int userHandle, int callingUid) throws RemoteException {
            int i = sDefaultFlagB + 101;
            sDefaultFlagA = i % 128;
            int i2 = i % 2;
        }

        /**
         * Ignores its arguments, and the only state change is sDefaultFlagA becoming
         * (sDefaultFlagB + 93) % 128.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void requestSync(Account account, String authority, Bundle extras) throws RemoteException {
            int i = sDefaultFlagB + 93;
            sDefaultFlagA = i % 128;
            int i2 = i % 2;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void sync(SyncRequest syncRequest) throws RemoteException {
            int i = sDefaultFlagA + 11;
            sDefaultFlagB = i % 128;
            int i2 = i % 2;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void syncAsUser(SyncRequest syncRequest, int userId) throws RemoteException {
            int i = sDefaultFlagB + 5;
            sDefaultFlagA = i % 128;
            int i2 = i % 2;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void cancelSync(Account account, String authority, ComponentName cname) throws RemoteException {
            int i = sDefaultFlagA + 67;
            sDefaultFlagB = i % 128;
            int i2 = i % 2;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void cancelSyncAsUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException {
            int i = sDefaultFlagA + 85;
            sDefaultFlagB = i % 128;
            int i2 = i % 2;
        }

        /**
         * Returns false on its returning path. Both counter steps start from the same snapshot b:
         * for b = 1 they give 58 and 52, so sDefaultFlagA ends as 52, which is even.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public boolean getSyncAutomatically(Account account, String providerName) throws RemoteException {
            int b = sDefaultFlagB;
            int i = b + 57;
            sDefaultFlagA = i % 128;
            int i2 = i % 2;
            int i3 = b + 51;
            sDefaultFlagA = i3 % 128;
            if (i3 % 2 == 0) {
                return false;
            }
            throw null;
        }

        /**
         * Returns false. The second step starts from the first stored value: with sDefaultFlagB =
         * 1, sDefaultFlagA becomes 12 and then sDefaultFlagB becomes 127.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public boolean getSyncAutomaticallyAsUser(Account account, String providerName, int userId) throws RemoteException {
            int i = sDefaultFlagB + 11;
            int i1 = sDefaultFlagA = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 115;
            sDefaultFlagB = i3 % 128;
            int i4 = i3 % 2;
            return false;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void setSyncAutomatically(Account account, String providerName, boolean sync) throws RemoteException {
            int i = sDefaultFlagA + 57;
            sDefaultFlagB = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void setSyncAutomaticallyAsUser(Account account, String providerName, boolean sync, int userId) throws RemoteException {
            int i = sDefaultFlagA + 17;
            sDefaultFlagB = i % 128;
            int i2 = i % 2;
        }

        /**
         * Returns null in place of a list when sDefaultFlagB + 123 is even, for example 1 + 123 =
         * 124.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public List<PeriodicSync> getPeriodicSyncs(Account account, String providerName, ComponentName cname) throws RemoteException {
            int i = sDefaultFlagB + 123;
            sDefaultFlagA = i % 128;
            if (i % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void addPeriodicSync(Account account, String providerName, Bundle extras, long pollFrequency) throws RemoteException {
            int i = sDefaultFlagA + 7;
            sDefaultFlagB = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void removePeriodicSync(Account account, String providerName, Bundle extras) throws RemoteException {
            int i = sDefaultFlagB + 93;
            sDefaultFlagA = i % 128;
            int i2 = i % 2;
        }

        /**
         * The result is 1 when sDefaultFlagA + 21 is even and 0 when it is odd. For sDefaultFlagA
         * = 0 the sum is 21, which gives 0. The next step, 21 + 25 = 46, is even, so that 0 is
         * returned.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public int getIsSyncable(Account account, String providerName) throws RemoteException {
            int i = sDefaultFlagA + 21;
            int i1 = i % 128;
            sDefaultFlagB = i1;
            int i2 = 0;
            if (i % 2 == 0) {
                i2 = 1;
            }
            i1 += 25;
            sDefaultFlagA = i1 % 128;
            if (i1 % 2 == 0) {
                return i2;
            }
            int i3 = 83 / 0;
            return i2;
        }

        /**
         * Returns 0 when the second sum is even. For sDefaultFlagA = 0 that is 19 + 15 = 34.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public int getIsSyncableAsUser(Account account, String providerName, int userId) throws RemoteException {
            int i = sDefaultFlagA + 19;
            int i1 = sDefaultFlagB = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 15;
            sDefaultFlagA = i3 % 128;
            if (i3 % 2 == 0) {
                return 0;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void setIsSyncable(Account account, String providerName, int syncable) throws RemoteException {
            int i = sDefaultFlagA + 69;
            sDefaultFlagB = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void setMasterSyncAutomatically(boolean sync) throws RemoteException {
            int i = sDefaultFlagB + 87;
            sDefaultFlagA = i % 128;
            if (i % 2 == 0) {
                return;
            }
            int i2 = 85 / 0;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void setMasterSyncAutomaticallyAsUser(boolean sync, int userId) throws RemoteException {
            int i = sDefaultFlagB + 1;
            sDefaultFlagA = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        /**
         * Returns false. From sDefaultFlagA = 0, 53 is stored in sDefaultFlagB and then 53 + 59 =
         * 112 in sDefaultFlagA.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public boolean getMasterSyncAutomatically() throws RemoteException {
            int i = sDefaultFlagA + 53;
            int i1 = sDefaultFlagB = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 59;
            sDefaultFlagA = i3 % 128;
            if (i3 % 2 == 0) {
                return false;
            }
            throw null;
        }

        /**
         * The result is true when sDefaultFlagA + 97 is even. For 0 the sum 97 is odd, giving
         * false, and 97 + 31 = 128 is even, so false is returned.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public boolean getMasterSyncAutomaticallyAsUser(int userId) throws RemoteException {
            int i = sDefaultFlagA + 97;
            int i2 = i % 128;
            sDefaultFlagB = i2;
            boolean z = !(i % 2 != 0);
            i2 += 31;
            sDefaultFlagA = i2 % 128;
            if (i2 % 2 == 0) {
                return z;
            }
            throw null;
        }

        /**
         * Returns null. The second step adds 43 to the first stored value.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public List getCurrentSyncs() throws RemoteException {
            int i = sDefaultFlagB + 45;
            int i1 = i % 128;
            sDefaultFlagA = i1;
            if (i % 2 != 0) {
                int i2 = 35 / 0;
            }
            i1 += 43;
            sDefaultFlagB = i1 % 128;
            int i3 = i1 % 2;
            return null;
        }

        /**
         * Returns null. Both steps start from the snapshot a, so the later store to sDefaultFlagB
         * replaces the earlier one.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public List getCurrentSyncsAsUser(int userId) throws RemoteException {
            int a = sDefaultFlagA;
            int i = a + 111;
            sDefaultFlagB = i % 128;
            int i2 = i % 2;
            int i3 = a + 91;
            sDefaultFlagB = i3 % 128;
            if (i3 % 2 != 0) {
                return null;
            }
            throw null;
        }

        /**
         * Returns null. Both steps use the snapshot b, so for b = 1 sDefaultFlagA ends as 70.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public SyncAdapterType[] getSyncAdapterTypes() throws RemoteException {
            int b = sDefaultFlagB;
            int i = b + 91;
            sDefaultFlagA = i % 128;
            int i2 = i % 2;
            int i3 = b + 69;
            sDefaultFlagA = i3 % 128;
            if (i3 % 2 == 0) {
                return null;
            }
            throw null;
        }

        /**
         * Returns null after two counter steps, the second starting from the value stored by the
         * first.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public SyncAdapterType[] getSyncAdapterTypesAsUser(int userId) throws RemoteException {
            int i = sDefaultFlagB + 27;
            int i1 = sDefaultFlagA = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 117;
            sDefaultFlagB = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }

        /**
         * Returns false. For b = 1 the second sum is 74, which is even.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public boolean isSyncActive(Account account, String authority, ComponentName cname) throws RemoteException {
            int b = sDefaultFlagB;
            int i = b + 65;
            sDefaultFlagA = i % 128;
            int i2 = i % 2;
            int i3 = b + 73;
            sDefaultFlagA = i3 % 128;
            if (i3 % 2 == 0) {
                return false;
            }
            throw null;
        }

        /**
         * Returns null. For sDefaultFlagB = 1, sDefaultFlagA becomes 36 and sDefaultFlagB becomes
         * 69, which is odd, so null is returned.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public SyncStatusInfo getSyncStatus(Account account, String authority, ComponentName cname) throws RemoteException {
            int i = sDefaultFlagB + 35;
            int i1 = sDefaultFlagA = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 33;
            sDefaultFlagB = i3 % 128;
            if (i3 % 2 != 0) {
                return null;
            }
            throw null;
        }

        /**
         * Returns null on the path where sDefaultFlagB + 31 is even and the next sum is odd. For
         * sDefaultFlagB = 1 these are 32 and 51.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public SyncStatusInfo getSyncStatusAsUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException {
            int i = sDefaultFlagB + 31;
            int i1 = i % 128;
            sDefaultFlagA = i1;
            if (i % 2 == 0) {
                i1 += 19;
                sDefaultFlagB = i1 % 128;
                if (i1 % 2 != 0) {
                    return null;
                }
                throw null;
            }
            throw null;
        }

        /**
         * Returns false. For sDefaultFlagB = 1 the sums are 74 and 159, and 159 is stored as 31
         * after % 128.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public boolean isSyncPending(Account account, String authority, ComponentName cname) throws RemoteException {
            int i = sDefaultFlagB + 73;
            int i1 = sDefaultFlagA = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 85;
            sDefaultFlagB = i3 % 128;
            int i4 = i3 % 2;
            return false;
        }

        /**
         * Returns false. For a = 0 the sums are 11 and 79, and 79 is odd.
         */
        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public boolean isSyncPendingAsUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException {
            int a = sDefaultFlagA;
            int i = a + 11;
            sDefaultFlagB = i % 128;
            int i2 = i % 2;
            int i3 = a + 79;
            sDefaultFlagB = i3 % 128;
            if (i3 % 2 != 0) {
                return false;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void addStatusChangeListener(int mask, ISyncStatusObserver callback) throws RemoteException {
            int i = sDefaultFlagB + 49;
            sDefaultFlagA = i % 128;
            if (i % 2 == 0) {
                return;
            }
            int i2 = 4 / 0;
        }

        @Override // com.calvitia.sdk.server.virtualservice.content.IContentService
        public void removeStatusChangeListener(ISyncStatusObserver callback) throws RemoteException {
            int i = sDefaultFlagB + 121;
            sDefaultFlagA = i % 128;
            int i2 = i % 2;
        }

        /**
         * Returns null, since Default is not backed by a Binder. For sDefaultFlagA = 0, 57 is odd,
         * and 57 + 93 = 150 is stored as 22.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            int i = sDefaultFlagA + 57;
            int i1 = i % 128;
            sDefaultFlagB = i1;
            if (i % 2 != 0) {
                i1 += 93;
                sDefaultFlagA = i1 % 128;
                int i2 = i1 % 2;
                return null;
            }
            throw null;
        }
    }
}
