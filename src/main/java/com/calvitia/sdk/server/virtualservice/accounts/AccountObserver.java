package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;

/**
 * Told in the server process when the accounts of a user change or one is removed.
 */
public interface AccountObserver {
    void onAccountChanged(int userId);

    void onAccountRemoved(Account account, String packageName, int userId);
}
