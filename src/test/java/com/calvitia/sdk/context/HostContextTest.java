package com.calvitia.sdk.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

/** HostContext.init classifies the process by its name and gives the host's context and package. */
@RunWith(RobolectricTestRunner.class)
public class HostContextTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The process-wide singleton is set once; each case starts it anew under another process name. */
    private ProcessType initAs(String processName) throws Exception {
        Field holder = Class.forName(HostContext.class.getName() + "$ActionBar").getDeclaredField("INSTANCE");
        holder.setAccessible(true);
        Field initialized = HostContext.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(holder.get(null), false);
        ShadowApplication.setProcessName(processName);
        HostContext.init(app);
        return HostContext.getProcessType();
    }

    @After
    public void restore() throws Exception {
        initAs(app.getPackageName());
    }

    @Test
    public void initClassifiesTheMainProcessAndGivesTheHost() throws Exception {
        assertEquals(ProcessType.MAIN, initAs(app.getPackageName()));
        assertTrue(HostContext.isMainProcess());
        assertSame(app, HostContext.getApplicationContext());
        assertEquals(app.getPackageName(), HostContext.getPackageName());
        assertEquals(app.getPackageName(), HostContext.getProcessName());
    }

    @Test
    public void serverAppAndOtherProcesses() throws Exception {
        String pkg = app.getPackageName();
        assertEquals(ProcessType.SERVER, initAs(pkg + ":server"));
        assertEquals(ProcessType.APP, initAs(pkg + ":vlapp0A"));
        assertEquals(ProcessType.UNDEFINED, initAs(pkg + ":vlappxyz"));
        assertEquals(ProcessType.UNDEFINED, initAs(pkg + ":push"));
    }
}
