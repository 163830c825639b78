/*
 * Wraps the binder of the "account" service in a lazily created singleton that forwards account
 * operations to an IAccountManager. createInterface turns the raw binder into that interface, and
 * each wrapper casts the inherited getService() result to it and makes one call. Failures are
 * logged through AppLogger and replaced by a neutral value, such as null, false, 0 or an empty
 * array, so callers never see the exception. Adding accounts goes through a session object
 * instead, which getSession binds to the current service before handing it out. Some calls fill in
 * the virtual client's package name or the current user id themselves.
 */
package com.calvitia.sdk.client.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.client.virtualservice.Application;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.Fragment;
import com.calvitia.sdk.server.virtualservice.accounts.IAccountManager;
import com.calvitia.sdk.systemservice.accounts.TaskDescription;

import java.util.Map;

public class Activity extends Application {

    public static final int ACCOUNT_SERVICE_ID = 0;

    private static Activity instance;

    /**
     * This session type is the TaskDescription from systemservice.accounts, not the receiver class
     * of the same name. One instance lasts as long as the singleton and is shared by every caller
     * of getSession.
     */
    private final TaskDescription session;

    /**
     * Bundle key under which addAccount stores the virtual client's package name.
     */
    public static final String ANDROID_PACKAGE_NAME_KEY = "androidPackageName";

    @Override
    public IInterface createInterface(IBinder binder) {
        return asAccountManager(binder);
    }

    public static Activity getInstance() {
        // The null check and the creation both sit inside a lock on the class, so concurrent first
        // calls build a single instance.
        synchronized (Activity.class) {
            if (instance == null) {
                instance = new Activity();
            }
        }
        return instance;
    }

    private Activity() {
        super("account");
        this.session = new TaskDescription();
    }

    public IAccountManager asAccountManager(IBinder iface) {
        return IAccountManager.Stub.asInterface(iface);
    }

    public TaskDescription getSession() {
        // The service is fetched and set again on every call, so the one shared session always
        // holds whatever getService returns at that moment.
        this.session.setAccountManager((IAccountManager) getService());
        return this.session;
    }

    public String getPassword2(Account account) {
        // As in every wrapper below, a null service raises a NullPointerException and a failed
        // binder call raises a RemoteException. Both land in the catch, and here the caller gets
        // null.
        try {
            return ((IAccountManager) getService()).getPassword(account);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return null;
    }

    public String getUserData2(Account account, String key) {
        try {
            return ((IAccountManager) getService()).getUserData(account, key);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return null;
    }

    public AuthenticatorDescription[] getAuthenticatorTypes2() {
        try {
            // The user id comes from the Fragment in the proxy package, a different class from the
            // virtualservice Fragment.
            return ((IAccountManager) getService()).getAuthenticatorTypes(Fragment.getUserId());
        } catch (Exception e){
            AppLogger.error(e);
        }
        // On failure this returns an empty array rather than null, so callers can iterate over the
        // result without a null check.
        return new AuthenticatorDescription[0];
    }

    public Account[] getAccounts2(String type, String packageName) {
        try {
            return ((IAccountManager) getService()).getAccounts(type, packageName);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return new Account[0];
    }

    public Account[] getAccountsForPackage(String type) {
        // The package argument is always the virtual client's package name taken from
        // VirtualClient.
        return getAccounts2(type, VirtualClient.getInst().getVirtualClientPkgName());
    }

    /**
     * This wrapper and the other void ones that take an IAccountManagerResponse deliver their
     * results through that response. If the call throws, nothing here invokes the response, so the
     * caller hears nothing back.
     */
    public void hasFeatures2(IAccountManagerResponse accountManagerResponse, Account account, String[] list, String packageStr) {
        try {
            ((IAccountManager) getService()).hasFeatures(accountManagerResponse, account, list, packageStr);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void getAccountsByFeatures2(IAccountManagerResponse accountManagerResponse, String str, String[] list, String packageStr) {
        try {
            ((IAccountManager) getService()).getAccountsByFeatures(accountManagerResponse, str, list, packageStr);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    /**
     * A false result from a failed call looks the same as the service declining to add the
     * account.
     */
    public boolean addAccountExplicitly2(Account account, String str, Bundle bundle) {
        try {
            return ((IAccountManager) getService()).addAccountExplicitly(account, str, bundle);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return false;
    }

    public void removeAccount2(IAccountManagerResponse accountManagerResponse, Account account, boolean z) {
        try {
            ((IAccountManager) getService()).removeAccount(accountManagerResponse, account, z);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public boolean removeAccountExplicitly2(Account account) {
        try {
            return ((IAccountManager) getService()).removeAccountExplicitly(account);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return false;
    }

    public void invalidateAuthToken2(String str, String str2) {
        try {
            ((IAccountManager) getService()).invalidateAuthToken(str, str2);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public String peekAuthToken2(Account account, String str) {
        try {
            return ((IAccountManager) getService()).peekAuthToken(account, str);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return null;
    }

    public void setAuthToken2(Account account, String str, String str2) {
        try {
            ((IAccountManager) getService()).setAuthToken(account, str, str2);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void setPassword2(Account account, String str) {
        try {
            ((IAccountManager) getService()).setPassword(account, str);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void clearPassword2(Account account) {
        try {
            ((IAccountManager) getService()).clearPassword(account);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void setUserData2(Account account, String str, String str2) {
        try {
            ((IAccountManager) getService()).setUserData(account, str, str2);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void getAuthToken2(IAccountManagerResponse accountManagerResponse, Account account, String str, boolean z, boolean z2, Bundle bundle) {
        try {
            ((IAccountManager) getService()).getAuthToken(accountManagerResponse, account, str, z, z2, bundle);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public AccountManagerFuture<Bundle> addAccount(String str, String str2, String[] strArr, Bundle bundle, android.app.Activity activity, AccountManagerCallback<Bundle> accountManagerCallback, Handler handler) {
        // A caller's own bundle is written into, not copied. Only a null bundle is replaced by a
        // fresh one.
        Bundle bundle2 = bundle == null ? new Bundle() : bundle;
        // The package name is added only once VirtualClient reports that it has initialised.
        // Before that, the options pass through unchanged.
        if (VirtualClient.getInst().hasInit()){
            bundle2.putString(ANDROID_PACKAGE_NAME_KEY, VirtualClient.getInst().getVirtualClientPkgName());
        }
        // Unlike the direct wrappers, this call has no catch, so any exception from the session
        // reaches the caller.
        return getSession().addAccount(str, str2, strArr, bundle2, activity, accountManagerCallback, handler);
    }

    public void addAccountSession(IAccountManagerResponse accountManagerResponse, String str, String str2, String[] strArr, boolean z, Bundle bundle) {
        // This goes to the session's addAccount overload that takes a response, not to the
        // service, and it also has no catch here.
        getSession().addAccount(accountManagerResponse, str, str2, strArr, z, bundle);
    }

    public void updateCredentials2(IAccountManagerResponse accountManagerResponse, Account account, String str, boolean z, Bundle bundle) {
        try {
            ((IAccountManager) getService()).updateCredentials(accountManagerResponse, account, str, z, bundle);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void editProperties2(IAccountManagerResponse accountManagerResponse, String str, boolean z) {
        try {
            ((IAccountManager) getService()).editProperties(accountManagerResponse, str, z);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void confirmCredentials(IAccountManagerResponse accountManagerResponse, Account account, Bundle bundle, boolean z) {
        // This uses the AsUser variant with the proxy Fragment's user id, so callers of this
        // method cannot pick the user.
        try {
            ((IAccountManager) getService()).confirmCredentialsAsUser(accountManagerResponse, account, bundle, z, Fragment.getUserId());
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public boolean isAccountAuthenticated(Account account) {
        try {
            return ((IAccountManager) getService()).accountAuthenticated(account);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return false;
    }

    public void getAuthTokenLabel2(IAccountManagerResponse accountManagerResponse, String str, String str2) {
        try {
            ((IAccountManager) getService()).getAuthTokenLabel(accountManagerResponse, str, str2);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void renameAccount2(IAccountManagerResponse accountManagerResponse, Account account, String str) {
        try {
            ((IAccountManager) getService()).renameAccount(accountManagerResponse, account, str);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public String getPreviousName2(Account account) {
        try {
            return ((IAccountManager) getService()).getPreviousName(account);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return null;
    }

    public void startAddAccountSession2(IAccountManagerResponse accountManagerResponse, String str, String str2, String[] strArr, boolean z, Bundle bundle) {
        try {
            ((IAccountManager) getService()).startAddAccountSession(accountManagerResponse, str, str2, strArr, z, bundle);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void startUpdateCredentialsSession2(IAccountManagerResponse accountManagerResponse, Account account, String str, boolean z, Bundle bundle){
        try {
            ((IAccountManager) getService()).startUpdateCredentialsSession(accountManagerResponse, account, str, z, bundle);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void finishSession(IAccountManagerResponse accountManagerResponse, Bundle bundle, boolean z, Bundle bundle2) {
        // The user id is filled in the same way here. Callers who need a different user call
        // finishSessionAsUser2 directly.
        finishSessionAsUser2(accountManagerResponse, bundle, z, bundle2, Fragment.getUserId());
    }

    public void finishSessionAsUser2(IAccountManagerResponse accountManagerResponse, Bundle bundle, boolean z, Bundle bundle2, int userId) {
        try {
            ((IAccountManager) getService()).finishSessionAsUser(accountManagerResponse, bundle, z, bundle2, userId);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void isCredentialsUpdateSuggested2(IAccountManagerResponse accountManagerResponse, Account account, String str) {
        try {
            ((IAccountManager) getService()).isCredentialsUpdateSuggested(accountManagerResponse, account, str);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public Map<String, Integer> getPackagesAndVisibilityForAccount2(Account account) {
        try {
            return ((IAccountManager) getService()).getPackagesAndVisibilityForAccount(account);
        } catch (Exception e){
            AppLogger.error(e);
        }
        // Wrappers that return a map fall back to null, not an empty map, so callers must check
        // before iterating.
        return null;
    }

    public boolean addAccountExplicitlyWithVisibility2(Account account, String str, Bundle bundle, Map map) {
        try {
            return ((IAccountManager) getService()).addAccountExplicitlyWithVisibility(account, str, bundle, map);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return false;
    }

    public boolean setAccountVisibility2(Account account, String str, int i) {
        try {
            return ((IAccountManager) getService()).setAccountVisibility(account, str, i);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return false;
    }

    public int getAccountVisibility2(Account account, String str) {
        try {
            return ((IAccountManager) getService()).getAccountVisibility(account, str);
        } catch (Exception e){
            AppLogger.error(e);
        }
        // Returns 0 on failure, so a failed call cannot be told apart from a visibility of 0
        // reported by the service.
        return 0;
    }

    public Map<Account, Integer> getAccountsAndVisibilityForPackage2(String str, String str2) {
        try {
            return ((IAccountManager) getService()).getAccountsAndVisibilityForPackage(str, str2);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return null;
    }

    /**
     * A failed registration is only logged, so the caller cannot tell whether the listener is in
     * place. The same holds for unregisterAccountListener2.
     */
    public void registerAccountListener2(String[] strArr, String str) {
        try {
            ((IAccountManager) getService()).registerAccountListener(strArr, str);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public void unregisterAccountListener2(String[] strArr, String str) {
        try {
            ((IAccountManager) getService()).unregisterAccountListener(strArr, str);
        } catch (Exception e){
            AppLogger.error(e);
        }
    }

    public boolean isMyVisibleAccountType2(String str) {
        try {
            // Returns false on any failure, the same value as a type that is not visible.
            return ((IAccountManager) getService()).isMyVisibleAccountType(str);
        } catch (Exception e){
            AppLogger.error(e);
        }
        return false;
    }
}
