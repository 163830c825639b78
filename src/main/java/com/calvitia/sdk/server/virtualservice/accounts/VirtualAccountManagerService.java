/*
 * Runs the account-manager binder interface for the virtual environment as a single shared object
 * per process. The binder methods pass their arguments unchanged to one AccountManagerServiceBase,
 * which holds account storage, visibility and authenticator handling, and return what it returns.
 * Events flow the other way through the anonymous AccountEventCallback. On an account change it
 * sends a login-accounts-changed broadcast through VirtualActivityManagerService, may send a
 * throttled check-in broadcast, and then calls every registered AccountObserver. On a removal it
 * only calls the observers. The observers list is the one piece of shared mutable state, and its
 * own monitor guards every read and write. The client-style addAccount overload takes a different
 * path: it goes through AccountManagerClient, which is attached to this service before each use.
 */
package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.calvitia.sdk.systemservice.accounts.AccountManagerClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the IAccountManager stub by delegation, so a change to account behaviour almost
 * always belongs in accountService rather than here. Methods with a void return and an
 * IAccountManagerResponse parameter hand back nothing directly; any outcome has to reach the
 * caller through that response object.
 */
public class VirtualAccountManagerService extends IAccountManager.Stub {
    /**
     * Static accessor that lets the anonymous callback reach the outer instance's observers list.
     * Both notify methods lock the returned list and iterate it. It is the same object
     * registerAccountObserver locks, so registering an observer and delivering notifications can
     * never overlap.
     */
    static List observersOf(VirtualAccountManagerService service) {
        int step = opState + 123;
        int seed = step % 128;
        opSeed = seed;
        int parity = step % 2;
        List<AccountObserver> observers = service.observers;
        int next = (seed & 39) + (seed | 39);
        opState = next % 128;
        if ((next % 2 != 0 ? 12 : 2) != 12) {
            return observers;
        }
        throw null;
    }

    private static int opSeed = 1;
    private static int opState;
    /**
     * Set once by getDefault and never cleared, so every caller in the process shares one service,
     * one backing store and one observers list.
     */
    private static VirtualAccountManagerService sInstance;
    /**
     * Client-side helper reached only through attachApplication. The attach call binds it to this
     * service, so requests made through it come back into the same instance and backing store.
     */
    private final AccountManagerClient application = new AccountManagerClient();
    /**
     * The one backing store for every binder call. The callback passed to its constructor is the
     * only route by which account events raised inside the store reach broadcasts and observers.
     */
    private final AccountManagerServiceBase accountService = new AccountManagerServiceBase(new AccountEventCallback() {
        // 12 hours between check-in broadcasts
        private static final long CHECKIN_INTERVAL_MS = 43200000L;
        private static int opSeed = 1;
        private static int opState;
        // Belongs to the single callback instance and is not synchronized. Its start value of 0
        // means the first account change after startup always sends a check-in, because now − 0 is
        // far larger than twelve hours.
        private long lastCheckinTime = 0;

        // The userId parameter plays no part in the decision. One timer is shared by all users, so
        // a change for one user can use up the interval for everyone.
        private void sendCheckinIfDue(int userId) {
            int step = opState + 51;
            opSeed = step % 128;
            int parity = step % 2;
            long now = System.currentTimeMillis();
            // Math.abs means a clock that jumps backwards by more than twelve hours also triggers
            // a check-in. Example with lastCheckinTime = 100,000,000: a now of 143,200,001 gives a
            // gap of 43,200,001, which is greater than 43,200,000, so it fires. A now of
            // 143,200,000 gives a gap exactly equal to the interval, so it does not fire.
            if (Math.abs(now - lastCheckinTime) > CHECKIN_INTERVAL_MS) {
                // The timestamp is recorded before the broadcast is sent. If sendBroadcast throws,
                // the interval is still counted as used and the next attempt waits another twelve
                // hours.
                lastCheckinTime = now;
                Intent intent = new Intent("android.server.checkin.CHECKIN_NOW");
                // Goes out through VirtualActivityManagerService's sendBroadcast, the same route
                // as the account-changed broadcast in notifyAccountChanged.
                VirtualActivityManagerService.getDefault().sendBroadcast(intent);
                int next = opSeed + 63;
                opState = next % 128;
                int nextParity = next % 2;
            }
        }

        @Override
        public void notifyAccountChanged(int userId) {
            Intent intent = new Intent(android.accounts.AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION);
            VirtualActivityManagerService.getDefault().sendBroadcast(intent);
            sendCheckinIfDue(userId);
            // Holding the list's monitor keeps registerAccountObserver from adding an entry
            // mid-iteration, which would make the ArrayList iterator throw
            // ConcurrentModificationException. The lock is held for as long as any observer runs,
            // so a slow observer blocks registration.
            synchronized (observersOf(VirtualAccountManagerService.this)) {
                // The try surrounds the whole loop, not each call. An exception from one observer
                // is logged and ends this pass, and observers registered after it are not told
                // about this change.
                try {
                    for (Iterator iterator = observersOf(VirtualAccountManagerService.this).iterator(); iterator.hasNext();) {
                        AccountObserver observer = (AccountObserver) iterator.next();
                        observer.onAccountChanged(userId);
                    }
                } catch (Throwable th) {
                    AppLogger.warnThrowable(th);
                }
            }
        }

        @Override
        public void notifyAccountRemoved(Account account, String packageName, int userId) {
            synchronized (observersOf(VirtualAccountManagerService.this)) {
                try {
                    // Has the same per-pass behaviour as the change loop: the first observer that
                    // throws is logged and ends delivery of this removal to the observers after
                    // it.
                    for (Iterator iterator = observersOf(VirtualAccountManagerService.this).iterator(); iterator.hasNext();) {
                        AccountObserver observer = (AccountObserver) iterator.next();
                        observer.onAccountRemoved(account, packageName, userId);
                    }
                } catch (Throwable th) {
                    AppLogger.warnThrowable(th);
                }
            }
        }

        @Override
        public List<String> getAccountTypes() {
            int step = opSeed + 73;
            opState = step % 128;
            int parity = step % 2;
            List<String> accountTypes = ConfigurationManagerService.getDefault().getConfiguration().getTimelessAccountTypes();
            int next = opState + 23;
            opSeed = next % 128;
            int nextParity = next % 2;
            return accountTypes;
        }
    });
    /**
     * Holds registered observers in registration order without duplicates, and it is notified in
     * that order. Nothing in this class ever removes an entry, so an observer stays registered for
     * the life of the service.
     */
    private final List<AccountObserver> observers = new ArrayList<>();

    /**
     * Calls attach(this) every time the client is needed, not just once, and then returns the same
     * AccountManagerClient instance held in the application field.
     */
    private AccountManagerClient attachApplication() {
        int seed = opSeed;
        int step = (seed & 43) + (seed | 43);
        opState = step % 128;
        int parity = step % 2;
        this.application.attach(this);
        AccountManagerClient client = this.application;
        int seed2 = opSeed;
        int next = (seed2 & 105) + (seed2 | 105);
        opState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            return client;
        }
        throw null;
    }

    /**
     * Lazy creation is guarded by the class monitor, so two threads racing on the first call still
     * produce only one instance. Every later call returns that same object.
     */
    public static VirtualAccountManagerService getDefault() {
        synchronized (VirtualAccountManagerService.class) {
            if (sInstance == null) {
                sInstance = new VirtualAccountManagerService();
            }
        }
        return sInstance;
    }

    @Override
    public boolean accountAuthenticated(Account account) throws RemoteException {
        int step = opState + 11;
        opSeed = step % 128;
        boolean authenticated;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            authenticated = this.accountService.accountAuthenticated(account);
        } else {
            authenticated = this.accountService.accountAuthenticated(account);
            int fault = 72 / 0;
        }
        return authenticated;
    }

    @Override
    public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        int seed = opSeed;
        int step = (seed ^ 105) + ((seed & 105) << 1);
        opState = step % 128;
        int parity = step % 2;
        this.accountService.addAccount(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
        int state = opState;
        int next = ((state | 81) << 1) - (state ^ 81);
        opSeed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            int fault = 1 / 0;
        }
    }

    @Override
    public void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options, int userId) throws RemoteException {
        int state = opState;
        int step = (state ^ 87) + ((state & 87) << 1);
        opSeed = step % 128;
        int parity = step % 2;
        this.accountService.addAccountAsUser(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options, userId);
        int state2 = opState;
        int next = (state2 ^ 9) + ((state2 & 9) << 1);
        opSeed = next % 128;
        if ((next % 2 == 0 ? 27 : 93) == 93) {
            return;
        }
        throw null;
    }

    @Override
    public boolean addAccountExplicitly(Account account, String password, Bundle extras) throws RemoteException {
        int seed = opSeed;
        int step = (seed & 11) + (seed | 11);
        opState = step % 128;
        int parity = step % 2;
        boolean added = this.accountService.addAccountExplicitly(account, password, extras);
        int state = opState;
        int next = ((state | 45) << 1) - (state ^ 45);
        opSeed = next % 128;
        int nextParity = next % 2;
        return added;
    }

    @Override
    public boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) throws RemoteException {
        int state = opState;
        int step = (state & 15) + (state | 15);
        opSeed = step % 128;
        int parity = step % 2;
        boolean added = this.accountService.addAccountExplicitlyWithVisibility(account, password, extras, visibility);
        int seed = opSeed;
        int next = (seed & 19) + (seed | 19);
        opState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return added;
        }
        int fault = 54 / 0;
        return added;
    }

    @Override
    public void clearPassword(Account account) throws RemoteException {
        int step = opSeed + 81;
        opState = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) == 0) {
            this.accountService.clearPassword(account);
            int seed = opSeed;
            int next = (seed ^ 61) + ((seed & 61) << 1);
            opState = next % 128;
            if ((next % 2 != 0 ? 1 : zero) != 1) {
                return;
            }
            throw null;
        }
        this.accountService.clearPassword(account);
        throw null;
    }

    @Override
    public void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch, int userId) throws RemoteException {
        int step = opState + 59;
        opSeed = step % 128;
        int parity = step % 2;
        this.accountService.confirmCredentialsAsUser(response, account, options, expectActivityLaunch, userId);
        int next = opState + 19;
        opSeed = next % 128;
        if ((next % 2 == 0 ? 27 : 5) != 27) {
            return;
        }
        throw null;
    }

    @Override
    public void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException {
        int step = opSeed + 57;
        opState = step % 128;
        if ((step % 2 != 0 ? 98 : 95) != 98) {
            this.accountService.editProperties(response, accountType, expectActivityLaunch);
        } else {
            this.accountService.editProperties(response, accountType, expectActivityLaunch);
            int fault = 33 / 0;
        }
        int next = opState + 114 - 1;
        opSeed = next % 128;
        if ((next % 2 == 0 ? 79 : 53) != 53) {
            int fault = 27 / 0;
        }
    }

    @Override
    public void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId) throws RemoteException {
        int step = opState + 42 - 1;
        opSeed = step % 128;
        int parity = step % 2;
        this.accountService.finishSessionAsUser(response, sessionBundle, expectActivityLaunch, appInfo, userId);
        int seed = opSeed;
        int next = (seed ^ 19) + ((seed & 19) << 1);
        opState = next % 128;
        if ((next % 2 != 0 ? 30 : 77) == 77) {
            return;
        }
        throw null;
    }

    @Override
    public int getAccountVisibility(Account account, String packageName) {
        int step = opSeed + 31;
        opState = step % 128;
        int parity = step % 2;
        int visibility = this.accountService.getAccountVisibility(account, packageName);
        int state = opState;
        int next = ((state | 93) << 1) - (state ^ 93);
        opSeed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return visibility;
        }
        int fault = 28 / 0;
        return visibility;
    }

    @Override
    public Account[] getAccounts(String accountType, String opPackageName) {
        int step = opState + 27;
        opSeed = step % 128;
        int parity = step % 2;
        Account[] accounts = this.accountService.getAccounts(accountType, opPackageName);
        int next = opSeed + 5;
        opState = next % 128;
        int nextParity = next % 2;
        return accounts;
    }

    @Override
    public Map getAccountsAndVisibilityForPackage(String packageName, String accountType) {
        int seed = opSeed;
        int step = (seed ^ 115) + ((seed & 115) << 1);
        opState = step % 128;
        int parity = step % 2;
        Map<Account, Integer> visibilities = this.accountService.getAccountsAndVisibilityForPackage(packageName, accountType);
        int state = opState;
        int next = (state & 89) + (state | 89);
        opSeed = next % 128;
        if ((next % 2 == 0 ? 56 : 37) == 37) {
            return visibilities;
        }
        throw null;
    }

    @Override
    public Account[] getAccountsAsUser(String accountType, int userId, String opPackageName) throws RemoteException {
        int state = opState;
        int step = ((state | 43) << 1) - (state ^ 43);
        opSeed = step % 128;
        int parity = step % 2;
        Account[] accounts = this.accountService.getAccountsAsUser(accountType, userId, opPackageName);
        int state2 = opState;
        int next = (state2 ^ 105) + ((state2 & 105) << 1);
        opSeed = next % 128;
        int nextParity = next % 2;
        return accounts;
    }

    @Override
    public void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, String opPackageName) throws RemoteException {
        int state = opState;
        int step = (state ^ 35) + ((state & 35) << 1);
        opSeed = step % 128;
        if ((step % 2 == 0 ? 54 : 45) != 54) {
            this.accountService.getAccountsByFeatures(response, accountType, features, opPackageName);
            int state2 = opState;
            int next = (state2 ^ 31) + ((state2 & 31) << 1);
            opSeed = next % 128;
            int nextParity = next % 2;
            return;
        }
        this.accountService.getAccountsByFeatures(response, accountType, features, opPackageName);
        throw null;
    }

    @Override
    public Account[] getAccountsByTypeForPackage(String accountType, String packageName, String opPackageName) throws RemoteException {
        int seed = opSeed;
        int step = (seed ^ 73) + ((seed & 73) << 1);
        opState = step % 128;
        int parity = step % 2;
        Account[] accounts = this.accountService.getAccountsByTypeForPackage(accountType, packageName, opPackageName);
        int next = opState + 106 - 1;
        opSeed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return accounts;
        }
        try {
            int fault = 50 / 0;
            return accounts;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public Account[] getAccountsForPackage(String packageName, int uid, String opPackageName) {
        int state = opState;
        int step = (state & 115) + (state | 115);
        opSeed = step % 128;
        int parity = step % 2;
        Account[] accounts = this.accountService.getAccountsForPackage(packageName, uid, opPackageName);
        int next = opState + 43;
        opSeed = next % 128;
        int nextParity = next % 2;
        return accounts;
    }

    /**
     * A public helper outside the binder interface. It asks the store for AccountInfo records,
     * passing a one-element int array that holds 0.
     */
    public AccountInfo[] getAllAccounts() {
        int state = opState;
        int step = (state & 123) + (state | 123);
        opSeed = step % 128;
        if ((step % 2 == 0 ? 76 : 38) == 38) {
            AccountInfo[] accounts = this.accountService.getAllAccounts(new int[]{0});
            int next = opState + 46 - 1;
            opSeed = next % 128;
            int nextParity = next % 2;
            return accounts;
        }
        this.accountService.getAllAccounts(new int[]{0});
        throw null;
    }

    @Override
    public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        int step = opSeed + 77;
        opState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            this.accountService.getAuthToken(response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, options);
            int next = opSeed + 87;
            opState = next % 128;
            int nextParity = next % 2;
            return;
        }
        this.accountService.getAuthToken(response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, options);
        throw null;
    }

    @Override
    public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException {
        int seed = opSeed;
        int step = (seed ^ 89) + ((seed & 89) << 1);
        opState = step % 128;
        int parity = step % 2;
        this.accountService.getAuthTokenLabel(response, accountType, authTokenType);
        int seed2 = opSeed;
        int next = ((seed2 | 61) << 1) - (seed2 ^ 61);
        opState = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public AuthenticatorDescription[] getAuthenticatorTypes(int userId) {
        int step = opSeed + 117;
        opState = step % 128;
        int parity = step % 2;
        AuthenticatorDescription[] descriptions = this.accountService.getAuthenticatorTypes(userId);
        int state = opState;
        int next = ((state | 71) << 1) - (state ^ 71);
        opSeed = next % 128;
        if ((next % 2 == 0 ? 6 : 41) == 41) {
            return descriptions;
        }
        throw null;
    }

    @Override
    public Map getPackagesAndVisibilityForAccount(Account account) throws RemoteException {
        int state = opState;
        int step = (state ^ 47) + ((state & 47) << 1);
        opSeed = step % 128;
        if ((step % 2 == 0 ? 82 : 89) != 82) {
            Map<String, Integer> visibilities = this.accountService.getPackagesAndVisibilityForAccount(account);
            int next = opState + 67;
            opSeed = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                return visibilities;
            }
            throw null;
        }
        this.accountService.getPackagesAndVisibilityForAccount(account);
        throw null;
    }

    @Override
    public String getPassword(Account account) {
        int step = opSeed + 63;
        opState = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            return this.accountService.getPassword(account);
        }
        this.accountService.getPassword(account);
        throw null;
    }

    @Override
    public String getPreviousName(Account account) throws RemoteException {
        int seed = opSeed;
        int step = (seed & 9) + (seed | 9);
        opState = step % 128;
        int parity = step % 2;
        String previousName = this.accountService.getPreviousName(account);
        int next = opState + 126 - 1;
        opSeed = next % 128;
        int nextParity = next % 2;
        return previousName;
    }

    @Override
    public String getUserData(Account account, String key) {
        int seed = opSeed;
        int step = (seed ^ 23) + ((seed & 23) << 1);
        opState = step % 128;
        if ((step % 2 != 0 ? 74 : 83) == 83) {
            return this.accountService.getUserData(account, key);
        }
        this.accountService.getUserData(account, key);
        throw null;
    }

    @Override
    public void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String opPackageName) throws RemoteException {
        int step = opSeed + 18 - 1;
        opState = step % 128;
        int parity = step % 2;
        this.accountService.hasFeatures(response, account, features, opPackageName);
        int seed = opSeed;
        int next = (seed & 75) + (seed | 75);
        opState = next % 128;
        if ((next % 2 != 0 ? 58 : 68) == 68) {
            return;
        }
        throw null;
    }

    @Override
    public void invalidateAuthToken(String accountType, String authToken) {
        int state = opState;
        int step = (state ^ 43) + ((state & 43) << 1);
        opSeed = step % 128;
        if ((step % 2 == 0 ? 64 : 87) != 64) {
            this.accountService.invalidateAuthToken(accountType, authToken);
        } else {
            this.accountService.invalidateAuthToken(accountType, authToken);
            int fault = 67 / 0;
        }
    }

    @Override
    public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String statusToken) throws RemoteException {
        int step = opState + 33;
        opSeed = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity == 0 ? 1 : 0) != 1) {
            this.accountService.isCredentialsUpdateSuggested(response, account, statusToken);
        } else {
            this.accountService.isCredentialsUpdateSuggested(response, account, statusToken);
            int fault = 2 / 0;
        }
        int next = opState + 111;
        opSeed = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 1) {
            return;
        }
        throw null;
    }

    @Override
    public boolean isMyVisibleAccountType(String accountType) {
        int step = opState + 87;
        opSeed = step % 128;
        int parity = step % 2;
        boolean visible = this.accountService.isMyVisibleAccountType(accountType);
        int seed = opSeed;
        int next = (seed ^ 123) + ((seed & 123) << 1);
        opState = next % 128;
        int nextParity = next % 2;
        return visible;
    }

    @Override
    public String peekAuthToken(Account account, String authTokenType) {
        int step = opState + 87;
        opSeed = step % 128;
        int parity = step % 2;
        String authToken = this.accountService.peekAuthToken(account, authTokenType);
        int seed = opSeed;
        int next = ((seed | 115) << 1) - (seed ^ 115);
        opState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            return authToken;
        }
        throw null;
    }

    @Override
    public void registerAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
        int sum = opState + 44;
        int one = 1;
        int step = sum - 1;
        opSeed = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            this.accountService.registerAccountListener(accountTypes, opPackageName);
            int seed = opSeed;
            int next = (seed & 125) + (seed | 125);
            opState = next % 128;
            if ((next % 2 != 0 ? 0 : one) != 0) {
                return;
            }
            throw null;
        }
        this.accountService.registerAccountListener(accountTypes, opPackageName);
        throw null;
    }

    /**
     * Duplicates are detected with List.contains, which uses equals. Registering the same or an
     * equal observer again does nothing, so each observer is called once per event.
     */
    public void registerAccountObserver(AccountObserver accountObserver) {
        synchronized (this.observers) {
            if (!this.observers.contains(accountObserver)) {
                this.observers.add(accountObserver);
            }
        }
    }

    @Override
    public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException {
        int step = opState + 61;
        opSeed = step % 128;
        int parity = step % 2;
        this.accountService.removeAccount(response, account, expectActivityLaunch);
        int next = opState + 69;
        opSeed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        throw null;
    }

    @Override
    public void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivityLaunch, int userId) throws RemoteException {
        int state = opState;
        int step = (state ^ 33) + ((state & 33) << 1);
        opSeed = step % 128;
        int parity = step % 2;
        this.accountService.removeAccountAsUser(response, account, expectActivityLaunch, userId);
        int seed = opSeed;
        int next = (seed & 15) + (seed | 15);
        opState = next % 128;
        if ((next % 2 != 0 ? 1 : 99) != 1) {
            return;
        }
        throw null;
    }

    @Override
    public boolean removeAccountExplicitly(Account account) {
        int step = opSeed + 7;
        opState = step % 128;
        int parity = step % 2;
        boolean removed = this.accountService.removeAccountExplicitly(account);
        int state = opState;
        int next = (state ^ 25) + ((state & 25) << 1);
        opSeed = next % 128;
        if ((next % 2 == 0 ? 59 : 39) == 39) {
            return removed;
        }
        throw null;
    }

    @Override
    public void renameAccount(IAccountManagerResponse response, Account account, String newName) throws RemoteException {
        int step = opState + 3;
        opSeed = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            this.accountService.renameAccount(response, account, newName);
            int fault = 9 / 0;
        } else {
            this.accountService.renameAccount(response, account, newName);
        }
    }

    @Override
    public boolean setAccountVisibility(Account account, String packageName, int newVisibility) {
        int step = opSeed + 88 - 1;
        opState = step % 128;
        int parity = step % 2;
        boolean changed = this.accountService.setAccountVisibility(account, packageName, newVisibility);
        int next = opState + 24 - 1;
        opSeed = next % 128;
        int nextParity = next % 2;
        return changed;
    }

    @Override
    public void setAuthToken(Account account, String authTokenType, String authToken) {
        int state = opState;
        int one = 1;
        int step = (state ^ 103) + ((state & 103) << 1);
        opSeed = step % 128;
        if ((step % 2 == 0 ? 59 : 46) == 46) {
            this.accountService.setAuthToken(account, authTokenType, authToken);
            int seed = opSeed;
            int next = (seed & 71) + (seed | 71);
            opState = next % 128;
            if ((next % 2 == 0 ? 0 : one) != 0) {
                int fault = 98 / 0;
                return;
            }
            return;
        }
        this.accountService.setAuthToken(account, authTokenType, authToken);
        throw null;
    }

    @Override
    public void setPassword(Account account, String password) throws RemoteException {
        int step = opSeed + 85;
        opState = step % 128;
        int parity = step % 2;
        this.accountService.setPassword(account, password);
        int next = opState + 44 - 1;
        opSeed = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            int fault = 20 / 0;
        }
    }

    @Override
    public void setUserData(Account account, String key, String value) throws RemoteException {
        int state = opState;
        int step = (state & 95) + (state | 95);
        opSeed = step % 128;
        int parity = step % 2;
        this.accountService.setUserData(account, key, value);
        int state2 = opState;
        int next = (state2 & 65) + (state2 | 65);
        opSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        int seed = opSeed;
        int step = ((seed | 27) << 1) - (seed ^ 27);
        opState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            this.accountService.startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
            int seed2 = opSeed;
            int next = (seed2 & 37) + (seed2 | 37);
            opState = next % 128;
            if ((next % 2 != 0 ? 19 : 76) == 76) {
                return;
            }
            throw null;
        }
        this.accountService.startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
        throw null;
    }

    @Override
    public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        int seed = opSeed;
        int step = (seed ^ 45) + ((seed & 45) << 1);
        opState = step % 128;
        int parity = step % 2;
        this.accountService.startUpdateCredentialsSession(response, account, authTokenType, expectActivityLaunch, options);
        int next = opState + 109;
        opSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void unregisterAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
        int step = opState + 26 - 1;
        opSeed = step % 128;
        int parity = step % 2;
        this.accountService.unregisterAccountListener(accountTypes, opPackageName);
        int seed = opSeed;
        int next = (seed & 113) + (seed | 113);
        opState = next % 128;
        if ((next % 2 != 0 ? 91 : 28) != 91) {
            return;
        }
        throw null;
    }

    @Override
    public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        int state = opState;
        int one = 1;
        int step = (state ^ 9) + ((state & 9) << 1);
        opSeed = step % 128;
        if ((step % 2 == 0 ? 42 : 49) == 49) {
            this.accountService.updateCredentials(response, account, authTokenType, expectActivityLaunch, options);
            int seed = opSeed;
            int next = (seed & 45) + (seed | 45);
            opState = next % 128;
            if ((next % 2 == 0 ? 0 : one) != 0) {
                int fault = 42 / 0;
                return;
            }
            return;
        }
        this.accountService.updateCredentials(response, account, authTokenType, expectActivityLaunch, options);
        throw null;
    }

    /**
     * Client-style overload, not part of the binder interface. It goes through the attached
     * AccountManagerClient and returns an AccountManagerFuture, delivering the result to callback
     * on handler instead of through an IAccountManagerResponse.
     */
    public AccountManagerFuture<Bundle> addAccount(String accountType,
                                                   String authTokenType,
                                                   String[] requiredFeatures,
                                                   Bundle options,
                                                   android.app.Activity activity,
                                                   AccountManagerCallback<Bundle> callback,
                                                   Handler handler) {
        int step = opSeed + 81;
        opState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            return this.attachApplication().addAccount(accountType, authTokenType, requiredFeatures, options, activity, callback, handler);
        }
        this.attachApplication().addAccount(accountType, authTokenType, requiredFeatures, options, activity, callback, handler);
        throw null;
    }
}
