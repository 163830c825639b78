package com.calvitia.sdk.internal;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.servicehook.ServiceHook;
import com.calvitia.sdk.servicehook.ServiceHookManager;
import com.calvitia.sdk.u406u4c0u4cf.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BinderHookInstallerTest {

    /** Hooks are process-wide: each test starts with none. */
    @Before
    public void forgetHooks() {
        ServiceHookManager.services.clear();
    }

    /** Installing the binder hooks puts the clipboard hook's proxy into the clipboard manager, with its method hooks. */
    @Test
    public void installsTheServiceHooksFromTheRegistry() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        BinderHookInstaller.getInstance().installBinderHook();

        assertTrue(BinderHookInstaller.getInstance().isHooked());
        ServiceHook clipboard = ServiceHookManager.services.get(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard instanceof Looper);
        assertTrue(clipboard.tasksByMethod.containsKey("getPrimaryClip"));
        ClipboardManager manager = HostContext.getApplicationContext().getSystemService(ClipboardManager.class);
        Field field = ClipboardManager.class.getDeclaredField("mService");
        field.setAccessible(true);
        assertSame(ServiceHookManager.getInterface(Context.CLIPBOARD_SERVICE), field.get(manager));
    }
}
