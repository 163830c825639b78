package com.calvitia.sdk.server.virtualservice.accounts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;

import com.calvitia.sdk.context.HostContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The accounts of the space: visibility per app, what a new password drops, renames, and that they are kept. */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    private final List<Integer> changes = new ArrayList<>();
    private final AccountEventCallback callback = new AccountEventCallback() {
        @Override
        public void notifyAccountChanged(int userId) {
            changes.add(userId);
        }

        @Override
        public void notifyAccountRemoved(Account account, String packageName, int userId) {
        }

        @Override
        public List<String> getAccountTypes() {
            return Collections.emptyList();
        }
    };
    private final Account account = new Account("player@game", "com.game.account");

    @Before
    public void setUp() {
        HostContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void accountsPerAppAreKept() throws Exception {
        AccountManagerServiceBase store = new AccountManagerServiceBase(callback);
        Bundle extras = new Bundle();
        extras.putString("level", "7");
        assertTrue(store.addAccountExplicitly(account, "secret", extras));
        assertFalse(store.addAccountExplicitly(account, "again", null));
        assertEquals(Collections.singletonList(0), changes);

        store.setAccountVisibility(account, "com.other.app", AccountManager.VISIBILITY_NOT_VISIBLE);
        assertArrayEquals(new Account[]{account}, store.getAccounts("com.game.account", "com.game.app"));
        assertEquals(0, store.getAccounts("com.game.account", "com.other.app").length);

        store.setAuthToken(account, "full", "token-1");
        store.setPassword(account, "changed");
        assertNull(store.peekAuthToken(account, "full"));

        Bundle[] renamed = new Bundle[1];
        store.renameAccount(new IAccountManagerResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                renamed[0] = value;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        }, account, "hero@game");
        Account hero = new Account("hero@game", "com.game.account");
        assertEquals("hero@game", renamed[0].getString(AccountManager.KEY_ACCOUNT_NAME));

        AccountManagerServiceBase reloaded = new AccountManagerServiceBase(callback);
        assertEquals("7", reloaded.getUserData(hero, "level"));
        assertEquals("changed", reloaded.getPassword(hero));
        assertEquals("player@game", reloaded.getPreviousName(hero));
        assertEquals(AccountManager.VISIBILITY_NOT_VISIBLE, reloaded.getAccountVisibility(hero, "com.other.app"));
    }
}
