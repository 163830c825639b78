package com.calvitia.sdk.server.virtualservice.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A task of the space: its top activity is the last started one not finishing, and a task with none left is idle. */
@RunWith(RobolectricTestRunner.class)
public class TaskRecordTest {

    private static ActivityRecord record(String name, ProcessRecord process) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = "com.game.a";
        info.name = name;
        ActivityRecord record = new ActivityRecord(0, new Intent().setClassName("com.game.a", name), info, null, null);
        record.process = process;
        record.started = true;
        return record;
    }

    @Test
    public void topActivityAndIdleTask() {
        ProcessRecord process = new ProcessRecord(1, "com.game.a");
        Intent base = new Intent().setClassName("com.game.a", "com.game.a.Main");
        PictureInPictureParams task = new PictureInPictureParams(7, 0, "com.game.a", base);
        ActivityRecord main = record("com.game.a.Main", process);
        ActivityRecord detail = record("com.game.a.Detail", process);
        task.activities.add(main);
        task.activities.add(detail);

        assertSame(detail, task.getTopActivity());
        assertEquals(new ComponentName("com.game.a", "com.game.a.Detail"), task.toAppTaskInfo().topActivity);
        assertEquals(base.getComponent(), task.toAppTaskInfo().baseActivity);

        detail.marked = true;
        assertSame(main, task.getTopActivity());
        assertFalse(task.isIdle());

        task.markAllActivities();
        assertNull(task.getTopActivity());
        assertTrue(task.isIdle());
    }
}
