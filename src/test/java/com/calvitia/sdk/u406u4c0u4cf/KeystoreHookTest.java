package com.calvitia.sdk.u406u4c0u4cf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.security.keymint.KeyParameter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.system.keystore2.IKeystoreSecurityLevel;
import android.system.keystore2.IKeystoreService;
import android.system.keystore2.KeyDescriptor;
import android.system.keystore2.KeyMetadata;

import com.calvitia.sdk.server.ServerBinders;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.ServiceContext;
import com.calvitia.sdk.core.TaskExecutor;
import com.calvitia.sdk.server.virtualservice.security.LiteKeystoreService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Through the keystore hook, a virtual app records the keys it generates and lists only its own
 * keys and the ones nobody recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class KeystoreHookTest {

    private static KeyDescriptor key(String alias) {
        KeyDescriptor descriptor = new KeyDescriptor();
        descriptor.alias = alias;
        return descriptor;
    }

    @After
    public void reset() throws Exception {
        Field field = VirtualClient.class.getDeclaredField("virtualContext");
        field.setAccessible(true);
        field.set(VirtualClient.getInst(), null);
        ServerBinders.unregister(ServiceContext.KEYSTORE);
    }

    @Test
    public void appListsItsOwnAndUnrecordedKeys() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        LiteKeystoreService keystore = LiteKeystoreService.getDefault();
        ServerBinders.register(ServiceContext.KEYSTORE, keystore);
        keystore.insert("theirs", 10099, "com.game.other");
        PackageInfo info = new PackageInfo();
        info.applicationInfo = new ApplicationInfo();
        Bundle start = new Bundle();
        start.putInt("uid", 10001);
        start.putString("package_name", "com.game");
        start.putParcelable("package_info", info);
        VirtualClient.getInst().initClient(start);

        List<String> generated = new ArrayList<>();
        IKeystoreSecurityLevel level = new IKeystoreSecurityLevel.Default() {
            @Override
            public KeyMetadata generateKey(KeyDescriptor key, KeyDescriptor attestationKey, KeyParameter[] params, int flags, byte[] entropy) {
                generated.add(key.alias);
                return null;
            }

            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        };
        IKeystoreService system = new IKeystoreService.Default() {
            @Override
            public IKeystoreSecurityLevel getSecurityLevel(int securityLevel) {
                return level;
            }

            @Override
            public KeyDescriptor[] listEntries(int domain, long nspace) {
                return new KeyDescriptor[]{key("host_key"), key("mine"), key("theirs")};
            }

            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        };
        IKeystoreService hooked = (IKeystoreService) new DragShadowBuilder(system).getProxy();

        hooked.getSecurityLevel(1).generateKey(key("mine"), null, null, 0, null);
        assertArrayEquals(new String[]{"mine"}, generated.toArray());
        assertArrayEquals(new String[0], keystore.list(new String[]{"mine"}, 10099, "com.game.other"));
        KeyDescriptor[] listed = hooked.listEntries(0, 0);
        assertArrayEquals(new String[]{"host_key", "mine"}, new String[]{listed[0].alias, listed[1].alias});
        assertTrue(listed.length == 2);

        hooked.deleteKey(key("mine"));
        keystore.del("theirs", 10099, "com.game.other");
        CountDownLatch written = new CountDownLatch(1);
        TaskExecutor.post("test", written::countDown);
        assertTrue(written.await(10, TimeUnit.SECONDS));
    }
}
