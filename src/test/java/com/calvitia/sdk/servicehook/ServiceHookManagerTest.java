package com.calvitia.sdk.servicehook;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.IClipboard;
import android.os.IInterface;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.internal.TraceInvocationHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ServiceHookManagerTest {

    /** Hooks are process-wide: each test starts with none. */
    @Before
    public void forgetHooks() {
        ServiceHookManager.services.clear();
    }

    /** Hooking a service puts the proxy into its manager's service field; calls then go through the method hooks. */
    @Test
    public void hookedServiceReplacesTheManagersBinderAndRoutesCalls() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        ClipboardManager manager = HostContext.getApplicationContext().getSystemService(ClipboardManager.class);
        Field field = ClipboardManager.class.getDeclaredField("mService");
        field.setAccessible(true);
        IInterface real = (IInterface) field.get(manager);

        ServiceHookManager.hookService(Context.CLIPBOARD_SERVICE, TraceInvocationHandler.class, real);

        IInterface hooked = ServiceHookManager.getInterface(Context.CLIPBOARD_SERVICE);
        assertSame(hooked, field.get(manager));
        assertTrue(hooked.asBinder() instanceof BinderProxy);
        assertSame(hooked, hooked.asBinder().queryLocalInterface("android.content.IClipboard"));

        ServiceHookManager.services.get(Context.CLIPBOARD_SERVICE).addTask("hasClipboardText", new MethodHook() {
            @Override
            public boolean interceptWith(Object o, Method method, Object[] args, MethodConsumer completer) {
                completer.setResult(true);
                return true;
            }
        });
        assertTrue(((IClipboard) hooked).hasClipboardText("any.pkg", null, 0, 0));

        // A hook that completes the call with an error makes the call throw it.
        SecurityException refused = new SecurityException("refused");
        ServiceHookManager.services.get(Context.CLIPBOARD_SERVICE).addTask("hasPrimaryClip", new MethodHook() {
            @Override
            public boolean interceptWith(Object o, Method method, Object[] args, MethodConsumer completer) {
                completer.setError(refused);
                return true;
            }
        });
        try {
            ((IClipboard) hooked).hasPrimaryClip("any.pkg", null, 0, 0);
            fail();
        } catch (SecurityException e) {
            assertSame(refused, e);
        }
    }
}
