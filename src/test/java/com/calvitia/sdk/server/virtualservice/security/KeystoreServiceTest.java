package com.calvitia.sdk.server.virtualservice.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.core.TaskExecutor;
import com.calvitia.sdk.provider.ProviderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Keystore aliases: an app lists only the aliases its uid made, and aliases nobody recorded. */
@RunWith(RobolectricTestRunner.class)
public class KeystoreServiceTest {

    @Test
    public void listingKeepsTheCallersOwnAndUnrecordedAliases() throws RemoteException, InterruptedException {
        HostContext.init(RuntimeEnvironment.getApplication());
        LiteKeystoreService keystore = LiteKeystoreService.getDefault();
        keystore.insert("10001_login", 10001, "com.game.one");
        keystore.insert("10002_login", 10002, "com.game.two");

        String[] all = {"10001_login", "10002_login", "host_key"};
        assertArrayEquals(new String[] {"10001_login", "host_key"}, keystore.list(all, 10001, "com.game.one"));
        assertArrayEquals(new String[] {"10002_login"}, keystore.list(all, 10002, "com.example.storeapp"));
        keystore.del("10001_login", 10001, "com.game.one");
        assertArrayEquals(all, keystore.list(all, 10002, "com.game.two"));
        assertNull(keystore.list(null, 10001, "com.game.one"));

        // the rows are written in the background: wait for them, leaving the shared store empty
        keystore.del("10002_login", 10002, "com.game.two");
        CountDownLatch written = new CountDownLatch(1);
        TaskExecutor.post("test", written::countDown);
        assertTrue(written.await(10, TimeUnit.SECONDS));
        assertTrue(ProviderDatabase.getInstance().exportDatabase().getAliases().isEmpty());
    }
}
