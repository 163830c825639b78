package com.calvitia.sdk.server.virtualservice.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.calvitia.sdk.context.HostContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The running processes of the space: their packages and names, stub slots, and removal when one dies. */
@RunWith(RobolectricTestRunner.class)
public class ProcessListTest {

    private static ProcessRecord process(int stubId, String name, String packageName, int pid) {
        ProcessRecord record = new ProcessRecord(stubId, name);
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.uid = 10100 + stubId;
        record.attach(info, info.uid, pid, null);
        record.addPackage(packageName);
        return record;
    }

    @Test
    public void runningPackagesAndProcesses() {
        HostContext.init(RuntimeEnvironment.getApplication());
        ProcessList list = new ProcessList();
        list.addRecord(process(1, "com.game.a", "com.game.a", 501));
        list.addRecord(process(2, "com.game.b:remote", "com.game.b", 502));

        assertEquals(Arrays.asList("com.game.a", "com.game.b"), list.getPackageNames());
        assertEquals(Arrays.asList("com.game.a", "com.game.b:remote"), list.getProcessNames());
        assertTrue(list.hasProcess("com.game.b", false));
        assertTrue(list.hasProcess("com.game.b:remote", true));
        assertFalse(list.hasProcess("com.game.b:remote", false));
        assertEquals("com.game.b:remote", list.getRecord(502).processName);
        assertEquals(3, list.nextFreeStubId());
        assertFalse(list.isStubIdFree(2));

        list.removeProcess(502);
        assertEquals(Collections.singletonList("com.game.a"), list.getPackageNames());
        assertTrue(list.isStubIdFree(2));
    }
}
