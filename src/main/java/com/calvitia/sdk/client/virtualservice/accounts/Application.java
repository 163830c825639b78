/*
 * Client-side singleton that forwards account operations to the IAccountManager service obtained
 * from the inherited getService(). Most methods cast that service, make one call and, on any
 * exception, log it and return a fallback (an empty array, null, 0 or false), so callers never see
 * a thrown error. Methods that take an IAccountManagerResponse return nothing and get their answer
 * through that callback. addAccount and startSystemAddAccountSession go through a shared
 * AccountManagerClient instead, which getSystemAccounts attaches to the current service each time
 * it is handed out. toInterface turns a binder into the IAccountManager proxy.
 */
package com.calvitia.sdk.client.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.client.virtualservice.TaskDescription;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.server.virtualservice.accounts.IAccountManager;

import java.util.Map;

public class Application extends TaskDescription {

    /**
     * Created lazily by getInstance and never reset afterwards.
     */
    private static Application instance;
    /**
     * One client shared by all callers; getSystemAccounts re-attaches the current service before
     * each use.
     */
    private final com.calvitia.sdk.systemservice.accounts.AccountManagerClient systemAccounts = new com.calvitia.sdk.systemservice.accounts.AccountManagerClient();

    public static  final int FLAG_DEFAULT = 0;

    private Application() {
        super("account");
    }

    public static Application getInstance() {
        // The null check and creation happen under the class lock, so concurrent first calls build
        // a single instance.
        synchronized (Application.class) {
            if (instance == null ) {
                instance = new Application();
            }
        }
        return instance;
    }

    public Account[] getAccounts2(String type, String opPackageName) {
        // On failure this returns an empty array rather than null, so callers can iterate the
        // result without a check.
        try {
            return ((IAccountManager) getService()).getAccounts(type, opPackageName);
        }catch (Exception e) {
            AppLogger.errorThrowable(e);
            return new Account[0];
        }
    }

    public Account[] getAccountsForClient(String type) {
        // Queries on behalf of the virtual client's package name as reported by VirtualClient.
        return getAccounts2(type, VirtualClient.getInst().getVirtualClientPkgName());
    }

    public  Map<Account,Integer> getAccountsAndVisibilityForPackage2(String packageName, String accountType) {
        // Returns null, not an empty map, when the call fails, so callers must check before use.
        try {
            return ((IAccountManager) getService()).getAccountsAndVisibilityForPackage(packageName, accountType);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public Map<String, Integer> getPackagesAndVisibilityForAccount2(Account account) {
        try {
            return ((IAccountManager) getService()).getPackagesAndVisibilityForAccount(account);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public int getAccountVisibility2(Account account, String opPackageName){
        // Any failure yields 0, which a caller cannot tell apart from a visibility of 0 reported
        // by the service itself.
        try {
            return ((IAccountManager) getService()).getAccountVisibility(account, opPackageName);
        }catch (Exception e) {
            AppLogger.errorThrowable(e);
            return 0;
        }
    }

    public String getUserData2(Account account, String key) {
        // This method and the string getters below return null when the call throws.
        try {
            return ((IAccountManager) getService()).getUserData(account, key);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public String getPassword2(Account account) {
        try {
            return ((IAccountManager) getService()).getPassword(account);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public  String getPreviousName2(Account account) {
        try {
            return ((IAccountManager) getService()).getPreviousName(account);
        }catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public  String peekAuthToken2(Account account, String authTokenType) {
        try {
            return ((IAccountManager) getService()).peekAuthToken(account, authTokenType);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public AuthenticatorDescription[] getAuthenticatorTypes2() {
        try {
            // Queries for the user id from FragmentManager.getUserId(); a failed call yields an
            // empty array.
            return ((IAccountManager) getService()).getAuthenticatorTypes(FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return new AuthenticatorDescription[0];
        }
    }

    /** An account type is the space's when an authenticator installed in the space declares it. */
    public boolean isVirtualAccountType(String type) {
        // Example: if the authenticators declare types "a" and "b", then "b" returns true and "c"
        // returns false. A failed lookup gives an empty array, so every type then reads as false.
        AuthenticatorDescription[] types = getAuthenticatorTypes2();
        // Guards against the service itself returning a null array, which the wrapper passes
        // through unchanged.
        if (types != null) {
            for (AuthenticatorDescription description : types) {
                if (description.type.equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void getAccountsByFeatures2(IAccountManagerResponse response, String accountType, String[] features, String opPackageName) {
        // The answer arrives through response. On failure the exception is only logged, and
        // nothing here reports it to response.
        try {
            ((IAccountManager) getService()).getAccountsByFeatures(response, accountType, features, opPackageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public boolean addAccountExplicitly2(Account account, String password, Bundle extras) {
        // Returns false on failure, the same value as a request the service declines.
        try {
            return ((IAccountManager) getService()).addAccountExplicitly(account, password, extras);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return false;
    }

    public boolean addAccountExplicitlyWithVisibility2(Account account, String password, Bundle extras, Map visibility) {
        try {
            return ((IAccountManager) getService()).addAccountExplicitlyWithVisibility(account, password, extras, visibility);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return false;
    }

    public void removeAccount2(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) {
        // The outcome is delivered to response; a failed call is only logged.
        try {
             ((IAccountManager) getService()).removeAccount(response, account, expectActivityLaunch);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public boolean removeAccountExplicitly2(Account account) {
        try {
            return ((IAccountManager) getService()).removeAccountExplicitly(account);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return false;
    }

    public void invalidateAuthToken2(String accountType, String authToken) {
        try {
             ((IAccountManager) getService()).invalidateAuthToken(accountType, authToken);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void getAuthToken2(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options) {
        try {
            ((IAccountManager) getService()).getAuthToken(response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, options);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * Unlike the wrapper methods, this goes through the system accounts client and returns that
     * client's future. A caller-supplied options bundle is modified in place.
     */
    public AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
                                                   String[] requiredFeatures, Bundle addAccountOptions, Activity activity,
                                                   AccountManagerCallback<Bundle> callback, Handler handler) {
        // A missing options bundle is replaced so that the package name can still be added.
        if (addAccountOptions == null) {
            addAccountOptions = new Bundle();
        }
        // Tags the request with the virtual client's package only once VirtualClient has
        // initialised; before that, the options pass through untagged.
        if (VirtualClient.getInst().hasInit()) {
            addAccountOptions.putString(PACKAGE_NAME_KEY , VirtualClient.getInst().getVirtualClientPkgName());
        }
        return getSystemAccounts().addAccount(accountType, authTokenType, requiredFeatures, addAccountOptions, activity, callback, handler);
    }

    /**
     * Options key under which addAccount stores the calling package name.
     */
    public static final String PACKAGE_NAME_KEY = "androidPackageName";

    public void startAddAccountSession2(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        // Sends the request to the service from getService(); startSystemAddAccountSession sends
        // the same request through the system accounts client.
        try {
            ((IAccountManager) getService()).startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void confirmCredentialsAsUser2(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch) {
        // The user id comes from FragmentManager.getUserId(), not from the caller.
        try {
            ((IAccountManager) getService()).confirmCredentialsAsUser(response, account, options, expectActivityLaunch, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void updateCredentials2(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle loginOptions) {
        try {
            ((IAccountManager) getService()).updateCredentials(response, account, authTokenType, expectActivityLaunch, loginOptions);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void startUpdateCredentialsSession2(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) {
        try {
            ((IAccountManager) getService()).startUpdateCredentialsSession(response, account, authTokenType, expectActivityLaunch, options);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void isCredentialsUpdateSuggested2(IAccountManagerResponse response, Account account, String statusToken) {
        try {
            ((IAccountManager) getService()).isCredentialsUpdateSuggested(response, account, statusToken);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void editProperties2(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) {
        try {
            ((IAccountManager) getService()).editProperties(response, accountType, expectActivityLaunch);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void startSystemAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        // Bypasses the wrapper error handling: anything thrown by the system client reaches the
        // caller.
        getSystemAccounts().startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
    }

    public void finishSessionAsUser2(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId) {
        try {
            ((IAccountManager) getService()).finishSessionAsUser(response, sessionBundle, expectActivityLaunch, appInfo, userId);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void finishSession(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo) {
        // Fills in the user id from FragmentManager.getUserId(); finishSessionAsUser2 lets the
        // caller choose it.
        finishSessionAsUser2(response, sessionBundle, expectActivityLaunch, appInfo, FragmentManager.getUserId());
    }

    public boolean accountAuthenticated2(Account account) {
        try {
            // Returns false on failure as well as when the service reports false.
            return ((IAccountManager) getService()).accountAuthenticated(account);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return false;
    }

    public void clearPassword2(Account account) {
        // This setter and the ones below return nothing, so a failed write shows only in the log.
        try {
            ((IAccountManager) getService()).clearPassword(account);
        }catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void setPassword2(Account account, String password) {
        try {
            ((IAccountManager) getService()).setPassword(account, password);
        }catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void setUserData2(Account account, String key, String value) {
        try {
            ((IAccountManager) getService()).setUserData(account, key, value);
        }catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void setAuthToken2(Account account, String authTokenType, String authToken) {
        try {
            ((IAccountManager) getService()).setAuthToken(account, authTokenType, authToken);
        }catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void renameAccount2(IAccountManagerResponse response, Account account, String newName) {
        try {
            ((IAccountManager) getService()).renameAccount(response, account, newName);
        }catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void getAuthTokenLabel2(IAccountManagerResponse response, String accountType, String authTokenType) {
        try {
            ((IAccountManager) getService()).getAuthTokenLabel(response, accountType, authTokenType);
        }catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public boolean setAccountVisibility2(Account account, String packageName, int newVisibility){
        try {
            // Returns false when the call throws, the same value as a change the service rejects.
            return ((IAccountManager) getService()).setAccountVisibility(account, packageName, newVisibility);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    public boolean isMyVisibleAccountType2(String accountType){
        try {
            // A failed call reads as "not visible".
            return ((IAccountManager) getService()).isMyVisibleAccountType(accountType);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    public void registerAccountListener2(String[] accountTypes, String opPackageName) {
        // A failed registration is only logged; the caller gets no signal that listeners are not
        // in place.
        try {
            ((IAccountManager) getService()).registerAccountListener(accountTypes, opPackageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }
    public void unregisterAccountListener2(String[] accountTypes, String opPackageName) {
        // Takes the same arguments as registerAccountListener2, and failures are likewise only
        // logged.
        try {
            ((IAccountManager) getService()).unregisterAccountListener(accountTypes, opPackageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void hasFeatures2(IAccountManagerResponse response, Account account, String[] features, String opPackageName) {
        // The feature check answers through response; a failed call is only logged.
        try {
            ((IAccountManager) getService()).hasFeatures(response, account, features, opPackageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public IAccountManager toAccountManager(IBinder iBinder) {
        // Uses the AIDL Stub helper, which returns a local object when the binder lives in this
        // process and a proxy otherwise.
        return IAccountManager.Stub.asInterface(iBinder);
    }

    @Override
    public IInterface toInterface(IBinder iBinder) {
        // Delegates to toAccountManager, so the generic override returns the account interface.
        return toAccountManager(iBinder);
    }

    public com.calvitia.sdk.systemservice.accounts.AccountManagerClient getSystemAccounts() {
        // Attaches whatever getService() returns at the time of each call, so the shared client
        // follows the latest service. Concurrent callers receive the same object.
        systemAccounts.attach((IAccountManager) getService());
        return systemAccounts;
    }
}
