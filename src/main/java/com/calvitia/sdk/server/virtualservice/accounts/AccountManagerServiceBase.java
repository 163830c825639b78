package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.IAccountManagerResponse;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.SparseArray;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The accounts of the virtual users: each account with its password, user data, auth tokens and
 * per-package visibility, kept in the server's preferences. Requests that need the account's
 * authenticator bind the authenticator service of the app in the space that declares the type.
 */
public class AccountManagerServiceBase {
    private static final String PREFS = "calvitia_accounts";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final AccountEventCallback callback;
    private final SparseArray<List<Entry>> users = new SparseArray<>();

    public AccountManagerServiceBase(AccountEventCallback callback) {
        this.callback = callback;
    }

    /** One account and what is stored with it. */
    private static final class Entry {
        Account account;
        String password;
        String previousName;
        final Map<String, String> userData = new HashMap<>();
        final Map<String, String> authTokens = new HashMap<>();
        final Map<String, Integer> visibility = new HashMap<>();
    }

    private static int callingUserId() {
        return com.calvitia.sdk.proxy.FragmentManager.getUserId();
    }

    private static SharedPreferences prefs() {
        return HostContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private List<Entry> entries(int userId) {
        List<Entry> list = users.get(userId);
        if (list == null) {
            list = load(userId);
            users.put(userId, list);
        }
        return list;
    }

    private Entry find(int userId, Account account) {
        if (account == null) {
            return null;
        }
        for (Entry entry : entries(userId)) {
            if (entry.account.equals(account)) {
                return entry;
            }
        }
        return null;
    }

    private static List<Entry> load(int userId) {
        List<Entry> list = new ArrayList<>();
        String json = prefs().getString("user_" + userId, null);
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Entry entry = new Entry();
                entry.account = new Account(item.getString("name"), item.getString("type"));
                entry.password = item.optString("password", null);
                entry.previousName = item.optString("previousName", null);
                readMap(item.optJSONObject("userData"), entry.userData);
                readMap(item.optJSONObject("authTokens"), entry.authTokens);
                JSONObject visibility = item.optJSONObject("visibility");
                if (visibility != null) {
                    for (Iterator<String> keys = visibility.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        entry.visibility.put(key, visibility.getInt(key));
                    }
                }
                list.add(entry);
            }
        } catch (JSONException e) {
            AppLogger.warnThrowable(e);
        }
        return list;
    }

    private static void readMap(JSONObject object, Map<String, String> into) throws JSONException {
        if (object != null) {
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                into.put(key, object.getString(key));
            }
        }
    }

    /**
     * Writes the user's accounts and tells the service that they changed.
     */
    private void saveAndNotify(int userId) {
        // The list is read and written under the lock its changes take, so each write holds a
        // whole, current snapshot.
        synchronized (users) {
            JSONArray array = new JSONArray();
            try {
                for (Entry entry : entries(userId)) {
                    JSONObject item = new JSONObject();
                    item.put("name", entry.account.name);
                    item.put("type", entry.account.type);
                    item.putOpt("password", entry.password);
                    item.putOpt("previousName", entry.previousName);
                    item.put("userData", new JSONObject(entry.userData));
                    item.put("authTokens", new JSONObject(entry.authTokens));
                    item.put("visibility", new JSONObject(entry.visibility));
                    array.put(item);
                }
            } catch (JSONException e) {
                AppLogger.warnThrowable(e);
            }
            prefs().edit().putString("user_" + userId, array.toString()).apply();
        }
        callback.notifyAccountChanged(userId);
    }

    /**
     * A package sees an account unless its visibility for that package says it must not.
     */
    private static boolean isVisible(Entry entry, String packageName) {
        Integer visibility = packageName != null ? entry.visibility.get(packageName) : null;
        return visibility == null || (visibility != AccountManager.VISIBILITY_NOT_VISIBLE
                && visibility != AccountManager.VISIBILITY_USER_MANAGED_NOT_VISIBLE);
    }

    private Account[] visibleAccounts(int userId, String accountType, String packageName) {
        synchronized (users) {
            List<Account> result = new ArrayList<>();
            for (Entry entry : entries(userId)) {
                if ((accountType == null || accountType.equals(entry.account.type)) && isVisible(entry, packageName)) {
                    result.add(entry.account);
                }
            }
            return result.toArray(new Account[0]);
        }
    }

    public Account[] getAccounts(String accountType, String opPackageName) {
        return getAccountsAsUser(accountType, callingUserId(), opPackageName);
    }

    public Account[] getAccountsAsUser(String accountType, int userId, String opPackageName) {
        return visibleAccounts(userId, accountType, opPackageName);
    }

    public Account[] getAccountsForPackage(String packageName, int uid, String opPackageName) {
        return visibleAccounts(com.calvitia.sdk.proxy.FragmentManager.getUserId(uid), null, packageName);
    }

    public Account[] getAccountsByTypeForPackage(String accountType, String packageName, String opPackageName) {
        return visibleAccounts(callingUserId(), accountType, packageName);
    }

    /**
     * All accounts of the given users, whoever may see them.
     */
    public AccountInfo[] getAllAccounts(int[] userIds) {
        synchronized (users) {
            List<AccountInfo> result = new ArrayList<>();
            for (int userId : userIds) {
                for (Entry entry : entries(userId)) {
                    result.add(new AccountInfo(entry.account, userId));
                }
            }
            return result.toArray(new AccountInfo[0]);
        }
    }

    public boolean addAccountExplicitly(Account account, String password, Bundle extras) {
        return addAccountExplicitlyWithVisibility(account, password, extras, null);
    }

    /**
     * Adds the account unless the user has it already; the extras' strings become its user data.
     */
    public boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) {
        int userId = callingUserId();
        synchronized (users) {
            if (account == null || find(userId, account) != null) {
                return false;
            }
            Entry entry = new Entry();
            entry.account = account;
            entry.password = password;
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        entry.userData.put(key, (String) value);
                    }
                }
            }
            if (visibility != null) {
                for (Object item : visibility.entrySet()) {
                    Map.Entry pair = (Map.Entry) item;
                    entry.visibility.put((String) pair.getKey(), (Integer) pair.getValue());
                }
            }
            entries(userId).add(entry);
        }
        saveAndNotify(userId);
        return true;
    }

    public boolean removeAccountExplicitly(Account account) {
        return removeAccountInternal(callingUserId(), account);
    }

    private boolean removeAccountInternal(int userId, Account account) {
        synchronized (users) {
            Entry entry = find(userId, account);
            if (entry == null) {
                return false;
            }
            entries(userId).remove(entry);
        }
        ServiceInfo authenticator = findAuthenticator(account.type, userId);
        callback.notifyAccountRemoved(account, authenticator != null ? authenticator.packageName : null, userId);
        saveAndNotify(userId);
        return true;
    }

    public boolean accountAuthenticated(Account account) {
        synchronized (users) {
            return find(callingUserId(), account) != null;
        }
    }

    public String getPassword(Account account) {
        synchronized (users) {
            Entry entry = find(callingUserId(), account);
            return entry != null ? entry.password : null;
        }
    }

    /**
     * A new password drops the tokens the old one earned.
     */
    public void setPassword(Account account, String password) {
        int userId = callingUserId();
        synchronized (users) {
            Entry entry = find(userId, account);
            if (entry == null) {
                return;
            }
            entry.password = password;
            entry.authTokens.clear();
        }
        saveAndNotify(userId);
    }

    public void clearPassword(Account account) {
        setPassword(account, null);
    }

    public String getUserData(Account account, String key) {
        synchronized (users) {
            Entry entry = find(callingUserId(), account);
            return entry != null ? entry.userData.get(key) : null;
        }
    }

    public void setUserData(Account account, String key, String value) {
        int userId = callingUserId();
        synchronized (users) {
            Entry entry = find(userId, account);
            if (entry == null) {
                return;
            }
            if (value == null) {
                entry.userData.remove(key);
            } else {
                entry.userData.put(key, value);
            }
        }
        saveAndNotify(userId);
    }

    public String peekAuthToken(Account account, String authTokenType) {
        synchronized (users) {
            Entry entry = find(callingUserId(), account);
            return entry != null ? entry.authTokens.get(authTokenType) : null;
        }
    }

    public void setAuthToken(Account account, String authTokenType, String authToken) {
        int userId = callingUserId();
        synchronized (users) {
            Entry entry = find(userId, account);
            if (entry == null) {
                return;
            }
            if (authToken == null) {
                entry.authTokens.remove(authTokenType);
            } else {
                entry.authTokens.put(authTokenType, authToken);
            }
        }
        saveAndNotify(userId);
    }

    /**
     * Forgets the token wherever an account of the type holds it.
     */
    public void invalidateAuthToken(String accountType, String authToken) {
        int userId = callingUserId();
        synchronized (users) {
            for (Entry entry : entries(userId)) {
                if (entry.account.type.equals(accountType)) {
                    entry.authTokens.values().remove(authToken);
                }
            }
        }
        saveAndNotify(userId);
    }

    public String getPreviousName(Account account) {
        synchronized (users) {
            Entry entry = find(callingUserId(), account);
            return entry != null ? entry.previousName : null;
        }
    }

    /**
     * The account keeps its data under the new name; the response gets the renamed account.
     */
    public void renameAccount(IAccountManagerResponse response, Account account, String newName) throws RemoteException {
        int userId = callingUserId();
        Account renamed = new Account(newName, account.type);
        synchronized (users) {
            Entry entry = find(userId, account);
            if (entry == null || find(userId, renamed) != null) {
                response.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "cannot rename " + account);
                return;
            }
            entry.previousName = account.name;
            entry.account = renamed;
        }
        saveAndNotify(userId);
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, renamed.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, renamed.type);
        response.onResult(result);
    }

    public boolean setAccountVisibility(Account account, String packageName, int newVisibility) {
        int userId = callingUserId();
        synchronized (users) {
            Entry entry = find(userId, account);
            if (entry == null) {
                return false;
            }
            entry.visibility.put(packageName, newVisibility);
        }
        saveAndNotify(userId);
        return true;
    }

    public int getAccountVisibility(Account account, String packageName) {
        synchronized (users) {
            Entry entry = find(callingUserId(), account);
            Integer visibility = entry != null ? entry.visibility.get(packageName) : null;
            return visibility != null ? visibility : AccountManager.VISIBILITY_UNDEFINED;
        }
    }

    public Map<String, Integer> getPackagesAndVisibilityForAccount(Account account) {
        synchronized (users) {
            Entry entry = find(callingUserId(), account);
            return entry != null ? new HashMap<>(entry.visibility) : new HashMap<>();
        }
    }

    public Map<Account, Integer> getAccountsAndVisibilityForPackage(String packageName, String accountType) {
        synchronized (users) {
            Map<Account, Integer> result = new HashMap<>();
            for (Entry entry : entries(callingUserId())) {
                if (accountType == null || accountType.equals(entry.account.type)) {
                    Integer visibility = entry.visibility.get(packageName);
                    result.put(entry.account, visibility != null ? visibility : AccountManager.VISIBILITY_UNDEFINED);
                }
            }
            return result;
        }
    }

    /**
     * Every change is broadcast to all apps of the space, so a listener needs no registration.
     */
    public void registerAccountListener(String[] accountTypes, String opPackageName) {
    }

    public void unregisterAccountListener(String[] accountTypes, String opPackageName) {
    }

    public boolean isMyVisibleAccountType(String accountType) {
        return findAuthenticator(accountType, callingUserId()) != null;
    }

    /**
     * The account authenticators the apps of the space declare, as the framework reads them.
     */
    private List<ServiceInfo> authenticators(int userId) {
        List<ServiceInfo> result = new ArrayList<>();
        List<ResolveInfo> services = VirtualPackageManagerService.getDefault().queryIntentServicesAsUser(
                new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT), PackageManager.GET_META_DATA, userId);
        if (services != null) {
            for (ResolveInfo info : services) {
                result.add(info.serviceInfo);
            }
        }
        return result;
    }

    private AuthenticatorDescription describe(ServiceInfo info) {
        try (XmlResourceParser parser = new FragmentManager().loadXmlMetaData(HostContext.getContext(), info, AccountManager.AUTHENTICATOR_META_DATA_NAME)) {
            if (parser == null) {
                return null;
            }
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT && type != XmlPullParser.START_TAG) {
                // up to the root element
            }
            String accountType = parser.getAttributeValue(ANDROID_NS, "accountType");
            if (!"account-authenticator".equals(parser.getName()) || accountType == null) {
                return null;
            }
            return new AuthenticatorDescription(accountType, info.packageName,
                    parser.getAttributeResourceValue(ANDROID_NS, "label", 0),
                    parser.getAttributeResourceValue(ANDROID_NS, "icon", 0),
                    parser.getAttributeResourceValue(ANDROID_NS, "smallIcon", 0),
                    parser.getAttributeResourceValue(ANDROID_NS, "accountPreferences", 0),
                    parser.getAttributeBooleanValue(ANDROID_NS, "customTokens", false));
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
            return null;
        }
    }

    public AuthenticatorDescription[] getAuthenticatorTypes(int userId) {
        List<AuthenticatorDescription> result = new ArrayList<>();
        for (ServiceInfo info : authenticators(userId)) {
            AuthenticatorDescription description = describe(info);
            if (description != null) {
                result.add(description);
            }
        }
        return result.toArray(new AuthenticatorDescription[0]);
    }

    private ServiceInfo findAuthenticator(String accountType, int userId) {
        for (ServiceInfo info : authenticators(userId)) {
            AuthenticatorDescription description = describe(info);
            if (description != null && description.type.equals(accountType)) {
                return info;
            }
        }
        return null;
    }

    /**
     * One request to an account's authenticator: binds its service, runs the request and hands
     * the answer to the caller's response, then unbinds.
     */
    private abstract class Session extends IAccountAuthenticatorResponse.Stub implements ServiceConnection {
        final IAccountManagerResponse response;
        final String accountType;
        final int userId;
        IAccountAuthenticator authenticator;

        Session(IAccountManagerResponse response, String accountType, int userId) {
            this.response = response;
            this.accountType = accountType;
            this.userId = userId;
        }

        abstract void run() throws RemoteException;

        /** Called with the authenticator's answer before the caller gets it. */
        void onAnswer(Bundle result) {
        }

        void bind() {
            ServiceInfo info = findAuthenticator(accountType, userId);
            if (info == null) {
                onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "no authenticator for " + accountType);
                return;
            }
            Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT);
            intent.setComponent(new ComponentName(info.packageName, info.name));
            if (!VirtualActivityManagerService.getDefault().bindService(HostContext.getContext(), intent, this, Context.BIND_AUTO_CREATE)) {
                onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "cannot bind authenticator of " + accountType);
            }
        }

        private void unbind() {
            if (authenticator != null) {
                authenticator = null;
                VirtualActivityManagerService.getDefault().unbindService(HostContext.getContext(), this);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            authenticator = IAccountAuthenticator.Stub.asInterface(service);
            try {
                run();
            } catch (RemoteException e) {
                onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (authenticator != null) {
                onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "authenticator disconnected");
            }
        }

        @Override
        public void onResult(Bundle result) {
            unbind();
            try {
                if (result != null) {
                    onAnswer(result);
                }
                response.onResult(result);
            } catch (RemoteException e) {
                AppLogger.warnThrowable(e);
            }
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            unbind();
            try {
                response.onError(errorCode, errorMessage);
            } catch (RemoteException e) {
                AppLogger.warnThrowable(e);
            }
        }
    }

    public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        addAccountAsUser(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options, callingUserId());
    }

    public void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options, int userId) {
        new Session(response, accountType, userId) {
            @Override
            void run() throws RemoteException {
                authenticator.addAccount(this, accountType, authTokenType, requiredFeatures, options);
            }
        }.bind();
    }

    public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        new Session(response, accountType, callingUserId()) {
            @Override
            void run() throws RemoteException {
                authenticator.startAddAccountSession(this, accountType, authTokenType, requiredFeatures, options);
            }
        }.bind();
    }

    public void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId) throws RemoteException {
        String accountType = sessionBundle != null ? sessionBundle.getString(AccountManager.KEY_ACCOUNT_TYPE) : null;
        new Session(response, accountType, userId) {
            @Override
            void run() throws RemoteException {
                authenticator.finishSession(this, accountType, sessionBundle);
            }
        }.bind();
    }

    public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        new Session(response, account.type, callingUserId()) {
            @Override
            void run() throws RemoteException {
                authenticator.updateCredentials(this, account, authTokenType, options);
            }
        }.bind();
    }

    public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        new Session(response, account.type, callingUserId()) {
            @Override
            void run() throws RemoteException {
                authenticator.startUpdateCredentialsSession(this, account, authTokenType, options);
            }
        }.bind();
    }

    public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String statusToken) throws RemoteException {
        new Session(response, account.type, callingUserId()) {
            @Override
            void run() throws RemoteException {
                authenticator.isCredentialsUpdateSuggested(this, account, statusToken);
            }
        }.bind();
    }

    public void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException {
        new Session(response, accountType, callingUserId()) {
            @Override
            void run() throws RemoteException {
                authenticator.editProperties(this, accountType);
            }
        }.bind();
    }

    public void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch, int userId) throws RemoteException {
        new Session(response, account.type, userId) {
            @Override
            void run() throws RemoteException {
                authenticator.confirmCredentials(this, account, options);
            }
        }.bind();
    }

    public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException {
        new Session(response, accountType, callingUserId()) {
            @Override
            void run() throws RemoteException {
                authenticator.getAuthTokenLabel(this, authTokenType);
            }
        }.bind();
    }

    public void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String opPackageName) throws RemoteException {
        new Session(response, account.type, callingUserId()) {
            @Override
            void run() throws RemoteException {
                authenticator.hasFeatures(this, account, features);
            }
        }.bind();
    }

    /**
     * A stored token answers at once; otherwise the authenticator is asked and the token it
     * returns is stored.
     */
    public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        String token = peekAuthToken(account, authTokenType);
        if (token != null) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
            response.onResult(result);
            return;
        }
        new Session(response, account.type, callingUserId()) {
            @Override
            void run() throws RemoteException {
                authenticator.getAuthToken(this, account, authTokenType, options);
            }

            @Override
            void onAnswer(Bundle result) {
                String authToken = result.getString(AccountManager.KEY_AUTHTOKEN);
                if (authToken != null) {
                    setAuthToken(account, authTokenType, authToken);
                }
            }
        }.bind();
    }

    public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException {
        removeAccountAsUser(response, account, expectActivityLaunch, callingUserId());
    }

    /**
     * The account goes once its authenticator allows it.
     */
    public void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivityLaunch, int userId) throws RemoteException {
        new Session(response, account.type, userId) {
            @Override
            void run() throws RemoteException {
                authenticator.getAccountRemovalAllowed(this, account);
            }

            @Override
            void onAnswer(Bundle result) {
                if (result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT)) {
                    removeAccountInternal(userId, account);
                }
            }
        }.bind();
    }

    /**
     * Without features every account of the type qualifies; with features the authenticator is
     * asked about each account in turn.
     */
    public void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, String opPackageName) throws RemoteException {
        Account[] accounts = getAccounts(accountType, opPackageName);
        List<Account> matches = new ArrayList<>();
        if (features == null || features.length == 0) {
            respondAccounts(response, accounts);
            return;
        }
        new Session(response, accountType, callingUserId()) {
            private int next;

            @Override
            void run() throws RemoteException {
                if (next < accounts.length) {
                    authenticator.hasFeatures(this, accounts[next], features);
                } else {
                    super.onResult(accountsBundle(matches.toArray(new Account[0])));
                }
            }

            @Override
            public void onResult(Bundle result) {
                if (result != null && result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT)) {
                    matches.add(accounts[next]);
                }
                next++;
                try {
                    run();
                } catch (RemoteException e) {
                    onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, e.getMessage());
                }
            }
        }.bind();
    }

    private static Bundle accountsBundle(Account[] accounts) {
        Bundle result = new Bundle();
        result.putParcelableArray(AccountManager.KEY_ACCOUNTS, (Parcelable[]) accounts);
        return result;
    }

    private static void respondAccounts(IAccountManagerResponse response, Account[] accounts) throws RemoteException {
        response.onResult(accountsBundle(accounts));
    }
}
