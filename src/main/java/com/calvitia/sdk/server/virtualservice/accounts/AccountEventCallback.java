package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;

import java.util.List;

/**
 * What the account store reports to its service (changes and removals); getAccountTypes gives the
 * configuration's timeless account types.
 */
public interface AccountEventCallback {
    void notifyAccountChanged(int userId);

    void notifyAccountRemoved(Account account, String packageName, int userId);

    List<String> getAccountTypes();
}
