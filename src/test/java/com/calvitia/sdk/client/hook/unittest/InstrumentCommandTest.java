package com.calvitia.sdk.client.hook.unittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.IInstrumentationWatcher;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calvitia.sdk.server.ServerBinders;
import com.calvitia.sdk.CalviTia;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.server.virtualservice.am.IActivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An {@code am instrument} command given to the client object starts that instrumentation in the
 * space through the activity service and returns once its tests have all reported. (The service
 * fails to initialise on its blank hidden strings, so the test registers one that runs one test.)
 */
@RunWith(RobolectricTestRunner.class)
public class InstrumentCommandTest {

    @After
    public void unregister() throws Exception {
        ServerBinders.unregister("activity");
    }

    @Test
    public void anInstrumentCommandRunsTheTestsInTheSpace() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        List<Object[]> started = new ArrayList<>();
        IActivityManager service = (IActivityManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startInstrumentation")) {
                        started.add(args);
                        Bundle test = new Bundle();
                        test.putInt("numtests", 1);
                        test.putInt("current", 1);
                        test.putString("test", "opensTheGame");
                        IInstrumentationWatcher watcher = (IInstrumentationWatcher) args[4];
                        watcher.instrumentationStatus((ComponentName) args[0], 1, test);
                        watcher.instrumentationStatus((ComponentName) args[0], 0, test);
                        return true;
                    }
                    return method.getName().equals("getRunningPackageNames") ? Collections.singletonList("com.game") : null;
                });
        Binder binder = new Binder();
        binder.attachInterface(service, "com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        ServerBinders.register("activity", binder);

        Bundle command = new Bundle();
        command.putString("shell", "am instrument -w -e class 'com.game.GameTest' --no-hidden-api-checks --no-restart "
                + "com.game.test/.Runner");
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        CalviTia.n().startInstrumentation(host, command);

        assertEquals(1, started.size());
        Object[] args = started.get(0);
        assertEquals(new ComponentName("com.game.test", "com.game.test.Runner"), args[0]);
        // the platform's flags: test-API checks are off unless --no-test-api-access
        assertEquals(ActivityManager.INSTR_FLAG_DISABLE_HIDDEN_API_CHECKS | ActivityManager.INSTR_FLAG_DISABLE_TEST_API_CHECKS
                | ActivityManager.INSTR_FLAG_NO_RESTART, args[2]);
        Bundle arguments = (Bundle) args[3];
        assertEquals("com.game.GameTest", arguments.getString("class"));
        assertNotNull(arguments.getBinder("HostServiceConnection"));
        assertTrue(args[4] instanceof InstrumentWatcher);
    }

    /**
     * The command line's rules: the component is the last word, quoted values lose their quotes,
     * "-e notAnnotation" pairs are dropped, unknown options are skipped, "--user all" is every user.
     */
    @Test
    public void theCommandLinesOptionsAreRead() {
        Bundle command = new Bundle();
        command.putString("shell", "am  instrument -r -e size \"small\" -e notAnnotation com.game.Flaky --bogus "
                + "-p /sdcard/prof --user all com.game.test/com.game.Runner");
        InstrumentArguments arguments = new InstrumentCommandRunner(null, command).arguments;

        assertEquals("com.game.test/com.game.Runner", arguments.componentNameArg);
        assertTrue(arguments.rawMode);
        assertEquals("small", arguments.args.getString("size"));
        assertFalse(arguments.args.containsKey("notAnnotation"));
        assertEquals("/sdcard/prof", arguments.profileFile);
        assertEquals(-1, arguments.userId);
        assertFalse(arguments.wait);
    }
}
