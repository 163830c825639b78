/*
 * Singleton wrapper over the system account service binder, which the base class looks up under
 * Context.ACCOUNT_SERVICE. The add methods call addAccountExplicitly variants reflectively. They
 * pass the host package name as an extra last argument when AndroidVersionCompat.isAboveAndroid11
 * is true, and they turn any failure into a logged false. Account queries use the typed AIDL call
 * and let RemoteException reach the caller.
 */
package com.calvitia.sdk.context.systemservice;

import android.accounts.Account;
import android.accounts.IAccountManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.RefHelper;

import java.util.Map;

public class HostAccountManager extends HostSystemService<IAccountManager> {
    private static HostAccountManager instance;

    protected HostAccountManager() {
        super(Context.ACCOUNT_SERVICE);
    }

    /**
     * Always replaces the instance. HostServices.initAll calls it directly, while getInstance
     * calls it only when none exists yet.
     */
    static void init() {
        instance = new HostAccountManager();
    }

    public static HostAccountManager getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    @Override
    public IAccountManager asInterface(IBinder b) {
        return IAccountManager.Stub.asInterface(b);
    }

    /**
     * A null account throws inside the try, so it is logged and yields false instead of reaching
     * the caller.
     */
    public boolean addAccount(final Account account, final String accountType, final Bundle userdata) {
        try {
            if (account == null) {
                throw new IllegalArgumentException("account is null");
            }
            boolean isAdded;
            if (AndroidVersionCompat.isAboveAndroid11()) {
                // A null result from the reflective call fails on unboxing. The catch below then
                // turns that failure into false as well.
                isAdded = (Boolean) RefHelper.callMethod(getService(), "addAccountExplicitly", account,
                        accountType, userdata, HostContext.getPackageName());
            } else {
                isAdded = (Boolean) RefHelper.callMethod(getService(), "addAccountExplicitly", account, accountType, userdata);
            }
            return isAdded;
        } catch (Throwable exc) {
            AppLogger.errorThrowable(exc);
        }
        return false;
    }

    public boolean addAccountWithVisibility(final Account account, final String accountType,
                                            final Bundle userdata, final Map<String, Integer> visibility) {
        try {
            if (account == null) {
                throw new IllegalArgumentException("account is null");
            }
            if (AndroidVersionCompat.isAboveAndroid11()) {
                return (Boolean) RefHelper.callMethod(getService(), "addAccountExplicitlyWithVisibility", account, accountType,
                        userdata, visibility, HostContext.getPackageName());
            } else {
                return (Boolean) RefHelper.callMethod(getService(), "addAccountExplicitlyWithVisibility", account, accountType, userdata, visibility);
            }
        } catch (Throwable exc) {
            AppLogger.errorThrowable(exc);
        }
        return false;
    }

    public Account[] getAccounts(String accountType) throws RemoteException {
        // Uses the user id reported by FragmentManager.getUserId.
        return getAccountsForUser(accountType, FragmentManager.getUserId());
    }

    public Account[] getAccountsForUser(String accountType, int userId) throws RemoteException {
        try {
            String opPackageName;
            // From API 29 the op package name is sent; below that, the plain package name.
            if (Build.VERSION.SDK_INT >= 29) {
                opPackageName = HostContext.getContext().getOpPackageName();
            } else {
                opPackageName = HostContext.getContext().getPackageName();
            }
            return getService().getAccountsAsUser(accountType, userId, opPackageName);
        } catch (RemoteException exc) {
            // From Android R on, rethrowFromSystemServer throws a RuntimeException in place of the
            // checked exception. Earlier versions rethrow the RemoteException itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                throw exc.rethrowFromSystemServer();
            }
            throw exc;
        }
    }
}
