package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;

/**
 * An account of the space with the virtual user it belongs to.
 */
public class AccountInfo {
    public final Account account;
    public final int userId;

    public AccountInfo(Account account, int userId) {
        this.account = account;
        this.userId = userId;
    }
}
