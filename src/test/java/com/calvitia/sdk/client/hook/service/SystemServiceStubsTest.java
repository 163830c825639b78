package com.calvitia.sdk.client.hook.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.NetworkScoreManager;
import android.os.IRecoverySystem;
import android.os.ISystemUpdateManager;
import android.os.RecoverySystem;
import android.os.SystemUpdateManager;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.internal.HookRegistry;
import com.calvitia.sdk.servicehook.ServiceHookManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The registry's stand-in services: a virtual app's calls on these managers get the stubs' answers, not the device's. */
@RunWith(RobolectricTestRunner.class)
public class SystemServiceStubsTest {

    private Context context;

    @Before
    public void installHooks() {
        ServiceHookManager.services.clear();
        HostContext.init(RuntimeEnvironment.getApplication());
        HookRegistry.registerServiceHooks();
        context = HostContext.getApplicationContext();
    }

    @Test
    public void networkScoreManagerSeesNoScorer() throws Exception {
        NetworkScoreManager manager = context.getSystemService(NetworkScoreManager.class);
        assertNull(manager.getActiveScorerPackage());
        assertTrue(manager.getAllValidScorers().isEmpty());
    }

    /** Robolectric has no recovery or system-update service: the managers are built on the cached binder, as the framework does. */
    @Test
    public void recoverySystemRefusesToPrepareAnUpdate() throws Exception {
        IRecoverySystem service = IRecoverySystem.Stub.asInterface(ServiceHookManager.getBinder(Context.RECOVERY_SERVICE));
        assertFalse(service.clearBcb());
        assertEquals(RecoverySystem.RESUME_ON_REBOOT_REBOOT_ERROR_LSKF_NOT_CAPTURED, service.rebootWithLskf(context.getPackageName(), "ota", false));
    }

    @Test
    public void systemUpdateInfoIsUnknown() {
        SystemUpdateManager manager = new SystemUpdateManager(ISystemUpdateManager.Stub.asInterface(ServiceHookManager.getBinder(Context.SYSTEM_UPDATE_SERVICE)));
        assertEquals(SystemUpdateManager.STATUS_UNKNOWN, manager.retrieveSystemUpdateInfo().getInt(SystemUpdateManager.KEY_STATUS));
    }
}
