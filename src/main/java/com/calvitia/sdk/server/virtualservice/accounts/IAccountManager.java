package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface of the virtual account service: the accounts, passwords, user data, auth tokens
 * and visibility of the apps in the space.
 */
public interface IAccountManager extends IInterface {

    String getPassword(Account account) throws RemoteException;

    String getUserData(Account account, String key) throws RemoteException;

    AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException;

    Account[] getAccounts(String accountType, String opPackageName) throws RemoteException;

    Account[] getAccountsForPackage(String packageName, int uid, String opPackageName) throws RemoteException;

    Account[] getAccountsByTypeForPackage(String accountType, String packageName, String opPackageName) throws RemoteException;

    Account[] getAccountsAsUser(String accountType, int userId, String opPackageName) throws RemoteException;

    void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String opPackageName) throws RemoteException;

    void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, String opPackageName) throws RemoteException;

    boolean addAccountExplicitly(Account account, String password, Bundle extras) throws RemoteException;

    void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException;

    void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivityLaunch, int userId) throws RemoteException;

    boolean removeAccountExplicitly(Account account) throws RemoteException;

    void invalidateAuthToken(String accountType, String authToken) throws RemoteException;

    String peekAuthToken(Account account, String authTokenType) throws RemoteException;

    void setAuthToken(Account account, String authTokenType, String authToken) throws RemoteException;

    void setPassword(Account account, String password) throws RemoteException;

    void clearPassword(Account account) throws RemoteException;

    void setUserData(Account account, String key, String value) throws RemoteException;

    void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options) throws RemoteException;

    void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException;

    void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options, int userId) throws RemoteException;

    void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException;

    void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException;

    void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch, int userId) throws RemoteException;

    boolean accountAuthenticated(Account account) throws RemoteException;

    void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException;

    void renameAccount(IAccountManagerResponse response, Account account, String newName) throws RemoteException;

    String getPreviousName(Account account) throws RemoteException;

    void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException;

    void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException;

    void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId) throws RemoteException;

    void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String statusToken) throws RemoteException;

    Map getPackagesAndVisibilityForAccount(Account account) throws RemoteException;

    boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) throws RemoteException;

    boolean setAccountVisibility(Account account, String packageName, int newVisibility) throws RemoteException;

    int getAccountVisibility(Account account, String packageName) throws RemoteException;

    Map getAccountsAndVisibilityForPackage(String packageName, String accountType) throws RemoteException;

    void registerAccountListener(String[] accountTypes, String opPackageName) throws RemoteException;

    void unregisterAccountListener(String[] accountTypes, String opPackageName) throws RemoteException;

    boolean isMyVisibleAccountType(String accountType) throws RemoteException;

    abstract class Stub extends Binder implements IAccountManager {
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.accounts.IAccountManager";
        static final int TRANSACTION_getPassword = 1;
        static final int TRANSACTION_getUserData = 2;
        static final int TRANSACTION_getAuthenticatorTypes = 3;
        static final int TRANSACTION_getAccounts = 4;
        static final int TRANSACTION_getAccountsForPackage = 5;
        static final int TRANSACTION_getAccountsByTypeForPackage = 6;
        static final int TRANSACTION_getAccountsAsUser = 7;
        static final int TRANSACTION_hasFeatures = 8;
        static final int TRANSACTION_getAccountsByFeatures = 9;
        static final int TRANSACTION_addAccountExplicitly = 10;
        static final int TRANSACTION_removeAccount = 11;
        static final int TRANSACTION_removeAccountAsUser = 12;
        static final int TRANSACTION_removeAccountExplicitly = 13;
        static final int TRANSACTION_invalidateAuthToken = 14;
        static final int TRANSACTION_peekAuthToken = 15;
        static final int TRANSACTION_setAuthToken = 16;
        static final int TRANSACTION_setPassword = 17;
        static final int TRANSACTION_clearPassword = 18;
        static final int TRANSACTION_setUserData = 19;
        static final int TRANSACTION_getAuthToken = 20;
        static final int TRANSACTION_addAccount = 21;
        static final int TRANSACTION_addAccountAsUser = 22;
        static final int TRANSACTION_updateCredentials = 23;
        static final int TRANSACTION_editProperties = 24;
        static final int TRANSACTION_confirmCredentialsAsUser = 25;
        static final int TRANSACTION_accountAuthenticated = 26;
        static final int TRANSACTION_getAuthTokenLabel = 27;
        static final int TRANSACTION_renameAccount = 28;
        static final int TRANSACTION_getPreviousName = 29;
        static final int TRANSACTION_startAddAccountSession = 30;
        static final int TRANSACTION_startUpdateCredentialsSession = 31;
        static final int TRANSACTION_finishSessionAsUser = 32;
        static final int TRANSACTION_isCredentialsUpdateSuggested = 33;
        static final int TRANSACTION_getPackagesAndVisibilityForAccount = 34;
        static final int TRANSACTION_addAccountExplicitlyWithVisibility = 35;
        static final int TRANSACTION_setAccountVisibility = 36;
        static final int TRANSACTION_getAccountVisibility = 37;
        static final int TRANSACTION_getAccountsAndVisibilityForPackage = 38;
        static final int TRANSACTION_registerAccountListener = 39;
        static final int TRANSACTION_unregisterAccountListener = 40;
        static final int TRANSACTION_isMyVisibleAccountType = 41;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAccountManager) {
                return (IAccountManager) iin;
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
            if (code < TRANSACTION_getPassword || code > TRANSACTION_isMyVisibleAccountType) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getPassword: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String result = getPassword(account);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case TRANSACTION_getUserData: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String key = data.readString();
                    String result = getUserData(account, key);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case TRANSACTION_getAuthenticatorTypes: {
                    int userId = data.readInt();
                    AuthenticatorDescription[] result = getAuthenticatorTypes(userId);
                    reply.writeNoException();
                    reply.writeTypedArray(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getAccounts: {
                    String accountType = data.readString();
                    String opPackageName = data.readString();
                    Account[] result = getAccounts(accountType, opPackageName);
                    reply.writeNoException();
                    reply.writeTypedArray(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getAccountsForPackage: {
                    String packageName = data.readString();
                    int uid = data.readInt();
                    String opPackageName = data.readString();
                    Account[] result = getAccountsForPackage(packageName, uid, opPackageName);
                    reply.writeNoException();
                    reply.writeTypedArray(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getAccountsByTypeForPackage: {
                    String accountType = data.readString();
                    String packageName = data.readString();
                    String opPackageName = data.readString();
                    Account[] result = getAccountsByTypeForPackage(accountType, packageName, opPackageName);
                    reply.writeNoException();
                    reply.writeTypedArray(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getAccountsAsUser: {
                    String accountType = data.readString();
                    int userId = data.readInt();
                    String opPackageName = data.readString();
                    Account[] result = getAccountsAsUser(accountType, userId, opPackageName);
                    reply.writeNoException();
                    reply.writeTypedArray(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_hasFeatures: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = data.readTypedObject(Account.CREATOR);
                    String[] features = data.createStringArray();
                    String opPackageName = data.readString();
                    hasFeatures(response, account, features, opPackageName);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getAccountsByFeatures: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    String[] features = data.createStringArray();
                    String opPackageName = data.readString();
                    getAccountsByFeatures(response, accountType, features, opPackageName);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_addAccountExplicitly: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String password = data.readString();
                    Bundle extras = data.readTypedObject(Bundle.CREATOR);
                    boolean result = addAccountExplicitly(account, password, extras);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_removeAccount: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = data.readTypedObject(Account.CREATOR);
                    boolean expectActivityLaunch = data.readInt() != 0;
                    removeAccount(response, account, expectActivityLaunch);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_removeAccountAsUser: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = data.readTypedObject(Account.CREATOR);
                    boolean expectActivityLaunch = data.readInt() != 0;
                    int userId = data.readInt();
                    removeAccountAsUser(response, account, expectActivityLaunch, userId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_removeAccountExplicitly: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    boolean result = removeAccountExplicitly(account);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_invalidateAuthToken: {
                    String accountType = data.readString();
                    String authToken = data.readString();
                    invalidateAuthToken(accountType, authToken);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_peekAuthToken: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String authTokenType = data.readString();
                    String result = peekAuthToken(account, authTokenType);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case TRANSACTION_setAuthToken: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String authTokenType = data.readString();
                    String authToken = data.readString();
                    setAuthToken(account, authTokenType, authToken);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_setPassword: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String password = data.readString();
                    setPassword(account, password);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_clearPassword: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    clearPassword(account);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_setUserData: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String key = data.readString();
                    String value = data.readString();
                    setUserData(account, key, value);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getAuthToken: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = data.readTypedObject(Account.CREATOR);
                    String authTokenType = data.readString();
                    boolean notifyOnAuthFailure = data.readInt() != 0;
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle options = data.readTypedObject(Bundle.CREATOR);
                    getAuthToken(response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, options);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_addAccount: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    String authTokenType = data.readString();
                    String[] requiredFeatures = data.createStringArray();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle options = data.readTypedObject(Bundle.CREATOR);
                    addAccount(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_addAccountAsUser: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    String authTokenType = data.readString();
                    String[] requiredFeatures = data.createStringArray();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle options = data.readTypedObject(Bundle.CREATOR);
                    int userId = data.readInt();
                    addAccountAsUser(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options, userId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_updateCredentials: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = data.readTypedObject(Account.CREATOR);
                    String authTokenType = data.readString();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle options = data.readTypedObject(Bundle.CREATOR);
                    updateCredentials(response, account, authTokenType, expectActivityLaunch, options);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_editProperties: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    editProperties(response, accountType, expectActivityLaunch);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_confirmCredentialsAsUser: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = data.readTypedObject(Account.CREATOR);
                    Bundle options = data.readTypedObject(Bundle.CREATOR);
                    boolean expectActivityLaunch = data.readInt() != 0;
                    int userId = data.readInt();
                    confirmCredentialsAsUser(response, account, options, expectActivityLaunch, userId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_accountAuthenticated: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    boolean result = accountAuthenticated(account);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_getAuthTokenLabel: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    String authTokenType = data.readString();
                    getAuthTokenLabel(response, accountType, authTokenType);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_renameAccount: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = data.readTypedObject(Account.CREATOR);
                    String newName = data.readString();
                    renameAccount(response, account, newName);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getPreviousName: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String result = getPreviousName(account);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case TRANSACTION_startAddAccountSession: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    String authTokenType = data.readString();
                    String[] requiredFeatures = data.createStringArray();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle options = data.readTypedObject(Bundle.CREATOR);
                    startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_startUpdateCredentialsSession: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = data.readTypedObject(Account.CREATOR);
                    String authTokenType = data.readString();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle options = data.readTypedObject(Bundle.CREATOR);
                    startUpdateCredentialsSession(response, account, authTokenType, expectActivityLaunch, options);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_finishSessionAsUser: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Bundle sessionBundle = data.readTypedObject(Bundle.CREATOR);
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle appInfo = data.readTypedObject(Bundle.CREATOR);
                    int userId = data.readInt();
                    finishSessionAsUser(response, sessionBundle, expectActivityLaunch, appInfo, userId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_isCredentialsUpdateSuggested: {
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = data.readTypedObject(Account.CREATOR);
                    String statusToken = data.readString();
                    isCredentialsUpdateSuggested(response, account, statusToken);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getPackagesAndVisibilityForAccount: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    Map result = getPackagesAndVisibilityForAccount(account);
                    reply.writeNoException();
                    reply.writeMap(result);
                    break;
                }
                case TRANSACTION_addAccountExplicitlyWithVisibility: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String password = data.readString();
                    Bundle extras = data.readTypedObject(Bundle.CREATOR);
                    Map visibility = data.readHashMap(getClass().getClassLoader());
                    boolean result = addAccountExplicitlyWithVisibility(account, password, extras, visibility);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_setAccountVisibility: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String packageName = data.readString();
                    int newVisibility = data.readInt();
                    boolean result = setAccountVisibility(account, packageName, newVisibility);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_getAccountVisibility: {
                    Account account = data.readTypedObject(Account.CREATOR);
                    String packageName = data.readString();
                    int result = getAccountVisibility(account, packageName);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_getAccountsAndVisibilityForPackage: {
                    String packageName = data.readString();
                    String accountType = data.readString();
                    Map result = getAccountsAndVisibilityForPackage(packageName, accountType);
                    reply.writeNoException();
                    reply.writeMap(result);
                    break;
                }
                case TRANSACTION_registerAccountListener: {
                    String[] accountTypes = data.createStringArray();
                    String opPackageName = data.readString();
                    registerAccountListener(accountTypes, opPackageName);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_unregisterAccountListener: {
                    String[] accountTypes = data.createStringArray();
                    String opPackageName = data.readString();
                    unregisterAccountListener(accountTypes, opPackageName);
                    reply.writeNoException();
                    break;
                }
                default: {
                    String accountType = data.readString();
                    boolean result = isMyVisibleAccountType(accountType);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
            }
            return true;
        }

        private static class Proxy implements IAccountManager {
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
            public String getPassword(Account account) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                Parcel reply = call(TRANSACTION_getPassword, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public String getUserData(Account account, String key) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                data.writeString(key);
                Parcel reply = call(TRANSACTION_getUserData, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException {
                Parcel data = request();
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_getAuthenticatorTypes, data);
                AuthenticatorDescription[] result = reply.createTypedArray(AuthenticatorDescription.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public Account[] getAccounts(String accountType, String opPackageName) throws RemoteException {
                Parcel data = request();
                data.writeString(accountType);
                data.writeString(opPackageName);
                Parcel reply = call(TRANSACTION_getAccounts, data);
                Account[] result = reply.createTypedArray(Account.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public Account[] getAccountsForPackage(String packageName, int uid, String opPackageName) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeInt(uid);
                data.writeString(opPackageName);
                Parcel reply = call(TRANSACTION_getAccountsForPackage, data);
                Account[] result = reply.createTypedArray(Account.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public Account[] getAccountsByTypeForPackage(String accountType, String packageName, String opPackageName) throws RemoteException {
                Parcel data = request();
                data.writeString(accountType);
                data.writeString(packageName);
                data.writeString(opPackageName);
                Parcel reply = call(TRANSACTION_getAccountsByTypeForPackage, data);
                Account[] result = reply.createTypedArray(Account.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public Account[] getAccountsAsUser(String accountType, int userId, String opPackageName) throws RemoteException {
                Parcel data = request();
                data.writeString(accountType);
                data.writeInt(userId);
                data.writeString(opPackageName);
                Parcel reply = call(TRANSACTION_getAccountsAsUser, data);
                Account[] result = reply.createTypedArray(Account.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String opPackageName) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeTypedObject(account, 0);
                data.writeStringArray(features);
                data.writeString(opPackageName);
                call(TRANSACTION_hasFeatures, data).recycle();
            }

            @Override
            public void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, String opPackageName) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeString(accountType);
                data.writeStringArray(features);
                data.writeString(opPackageName);
                call(TRANSACTION_getAccountsByFeatures, data).recycle();
            }

            @Override
            public boolean addAccountExplicitly(Account account, String password, Bundle extras) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                data.writeString(password);
                data.writeTypedObject(extras, 0);
                Parcel reply = call(TRANSACTION_addAccountExplicitly, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeTypedObject(account, 0);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                call(TRANSACTION_removeAccount, data).recycle();
            }

            @Override
            public void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivityLaunch, int userId) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeTypedObject(account, 0);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                data.writeInt(userId);
                call(TRANSACTION_removeAccountAsUser, data).recycle();
            }

            @Override
            public boolean removeAccountExplicitly(Account account) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                Parcel reply = call(TRANSACTION_removeAccountExplicitly, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void invalidateAuthToken(String accountType, String authToken) throws RemoteException {
                Parcel data = request();
                data.writeString(accountType);
                data.writeString(authToken);
                call(TRANSACTION_invalidateAuthToken, data).recycle();
            }

            @Override
            public String peekAuthToken(Account account, String authTokenType) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                data.writeString(authTokenType);
                Parcel reply = call(TRANSACTION_peekAuthToken, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public void setAuthToken(Account account, String authTokenType, String authToken) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                data.writeString(authTokenType);
                data.writeString(authToken);
                call(TRANSACTION_setAuthToken, data).recycle();
            }

            @Override
            public void setPassword(Account account, String password) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                data.writeString(password);
                call(TRANSACTION_setPassword, data).recycle();
            }

            @Override
            public void clearPassword(Account account) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                call(TRANSACTION_clearPassword, data).recycle();
            }

            @Override
            public void setUserData(Account account, String key, String value) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                data.writeString(key);
                data.writeString(value);
                call(TRANSACTION_setUserData, data).recycle();
            }

            @Override
            public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeTypedObject(account, 0);
                data.writeString(authTokenType);
                data.writeInt(notifyOnAuthFailure ? 1 : 0);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                data.writeTypedObject(options, 0);
                call(TRANSACTION_getAuthToken, data).recycle();
            }

            @Override
            public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeString(accountType);
                data.writeString(authTokenType);
                data.writeStringArray(requiredFeatures);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                data.writeTypedObject(options, 0);
                call(TRANSACTION_addAccount, data).recycle();
            }

            @Override
            public void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options, int userId) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeString(accountType);
                data.writeString(authTokenType);
                data.writeStringArray(requiredFeatures);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                data.writeTypedObject(options, 0);
                data.writeInt(userId);
                call(TRANSACTION_addAccountAsUser, data).recycle();
            }

            @Override
            public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeTypedObject(account, 0);
                data.writeString(authTokenType);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                data.writeTypedObject(options, 0);
                call(TRANSACTION_updateCredentials, data).recycle();
            }

            @Override
            public void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeString(accountType);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                call(TRANSACTION_editProperties, data).recycle();
            }

            @Override
            public void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch, int userId) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeTypedObject(account, 0);
                data.writeTypedObject(options, 0);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                data.writeInt(userId);
                call(TRANSACTION_confirmCredentialsAsUser, data).recycle();
            }

            @Override
            public boolean accountAuthenticated(Account account) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                Parcel reply = call(TRANSACTION_accountAuthenticated, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeString(accountType);
                data.writeString(authTokenType);
                call(TRANSACTION_getAuthTokenLabel, data).recycle();
            }

            @Override
            public void renameAccount(IAccountManagerResponse response, Account account, String newName) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeTypedObject(account, 0);
                data.writeString(newName);
                call(TRANSACTION_renameAccount, data).recycle();
            }

            @Override
            public String getPreviousName(Account account) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                Parcel reply = call(TRANSACTION_getPreviousName, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeString(accountType);
                data.writeString(authTokenType);
                data.writeStringArray(requiredFeatures);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                data.writeTypedObject(options, 0);
                call(TRANSACTION_startAddAccountSession, data).recycle();
            }

            @Override
            public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeTypedObject(account, 0);
                data.writeString(authTokenType);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                data.writeTypedObject(options, 0);
                call(TRANSACTION_startUpdateCredentialsSession, data).recycle();
            }

            @Override
            public void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeTypedObject(sessionBundle, 0);
                data.writeInt(expectActivityLaunch ? 1 : 0);
                data.writeTypedObject(appInfo, 0);
                data.writeInt(userId);
                call(TRANSACTION_finishSessionAsUser, data).recycle();
            }

            @Override
            public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String statusToken) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(response != null ? response.asBinder() : null);
                data.writeTypedObject(account, 0);
                data.writeString(statusToken);
                call(TRANSACTION_isCredentialsUpdateSuggested, data).recycle();
            }

            @Override
            public Map getPackagesAndVisibilityForAccount(Account account) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                Parcel reply = call(TRANSACTION_getPackagesAndVisibilityForAccount, data);
                Map result = reply.readHashMap(getClass().getClassLoader());
                reply.recycle();
                return result;
            }

            @Override
            public boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                data.writeString(password);
                data.writeTypedObject(extras, 0);
                data.writeMap(visibility);
                Parcel reply = call(TRANSACTION_addAccountExplicitlyWithVisibility, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean setAccountVisibility(Account account, String packageName, int newVisibility) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                data.writeString(packageName);
                data.writeInt(newVisibility);
                Parcel reply = call(TRANSACTION_setAccountVisibility, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public int getAccountVisibility(Account account, String packageName) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(account, 0);
                data.writeString(packageName);
                Parcel reply = call(TRANSACTION_getAccountVisibility, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public Map getAccountsAndVisibilityForPackage(String packageName, String accountType) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeString(accountType);
                Parcel reply = call(TRANSACTION_getAccountsAndVisibilityForPackage, data);
                Map result = reply.readHashMap(getClass().getClassLoader());
                reply.recycle();
                return result;
            }

            @Override
            public void registerAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
                Parcel data = request();
                data.writeStringArray(accountTypes);
                data.writeString(opPackageName);
                call(TRANSACTION_registerAccountListener, data).recycle();
            }

            @Override
            public void unregisterAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
                Parcel data = request();
                data.writeStringArray(accountTypes);
                data.writeString(opPackageName);
                call(TRANSACTION_unregisterAccountListener, data).recycle();
            }

            @Override
            public boolean isMyVisibleAccountType(String accountType) throws RemoteException {
                Parcel data = request();
                data.writeString(accountType);
                Parcel reply = call(TRANSACTION_isMyVisibleAccountType, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }
        }
    }
}
