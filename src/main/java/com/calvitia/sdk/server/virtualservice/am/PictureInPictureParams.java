/*
 * Record of one virtual task: its id, user, affinity, base intent and an ordered list of activity
 * records, with the top at the end. Lookups scan the list under its own lock and classify records
 * by their started and marked flags and by whether they have a process. Marking every record makes
 * the task count as idle. toAppTaskInfo summarises the task from the base intent and the last
 * record's component.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PictureInPictureParams {
    private static int sSequence;
    private static int sNextSequence = 1;
    /**
     * The methods here synchronize on this list object itself.
     */
    public final List<ActivityRecord> activities = new ArrayList<>();
    public int taskId;
    public int userId;
    public String affinity;
    public Intent baseIntent;

    PictureInPictureParams(int taskId, int virtualUserId, String affinity, Intent intent) {
        this.taskId = taskId;
        this.userId = virtualUserId;
        this.affinity = affinity;
        baseIntent = intent;
    }

    /**
     * Scans from the bottom for the first record that is not both started and marked, meaning one
     * not yet started or still unmarked. Returns null if every record is started and marked.
     */
    ActivityRecord findUnmarkedActivity() {
        synchronized (activities) {
            for (int i = 0; i < activities.size(); i++) {
                ActivityRecord activityRecord = activities.get(i);
                if (!activityRecord.started || !activityRecord.marked) {
                    return activityRecord;
                }
            }
            return null;
        }
    }

    /**
     * Equivalent to findTopActivity(false): only started, unmarked records that have a process
     * count.
     */
    public ActivityRecord getTopActivity() {
        int nextSequence = sSequence + 71;
        sNextSequence = nextSequence % 128;
        boolean z = nextSequence % 2 == 0;
        ActivityRecord findTopActivity = findTopActivity(false);
        int nextSequence2 = sNextSequence + 5;
        sSequence = nextSequence2 % 128;
        int i = nextSequence2 % 2;
        return findTopActivity;
    }

    /**
     * Walks down from the top. With z true, the topmost started record wins whatever its mark or
     * process; with z false, it must also be unmarked and have a process. Example: for [A started
     * and unmarked, B started but marked], true gives B and false gives A, provided A has a
     * process.
     */
    public ActivityRecord findTopActivity(boolean z) {
        synchronized (activities) {
            if (activities.isEmpty()) {
                return null;
            }
            for (int size = activities.size() - 1; size >= 0; size--) {
                ActivityRecord activityRecord = (ActivityRecord) activities.get(size);
                if (activityRecord.started && (z || (!activityRecord.marked && activityRecord.process != null))) {
                    return activityRecord;
                }
            }
            return null;
        }
    }

    /**
     * An empty task yields null. Otherwise baseIntent must be non-null, since its component is
     * read, and the last record supplies the top component.
     */
    AppTaskInfo toAppTaskInfo() {
        if (activities.size() <= 0) {
            int nextSequence = sNextSequence + 47;
            sSequence = nextSequence % 128;
            if (nextSequence % 2 != 0) {
                ((PictureInPictureParams) null).superHashCode();
            }
            return null;
        }
        AppTaskInfo appTaskInfo = new AppTaskInfo(taskId,
                baseIntent,
                baseIntent.getComponent(),
                ((ActivityRecord) activities.get(activities.size() - 1)).component);
        int nextSequence2 = sNextSequence + 11;
        sSequence = nextSequence2 % 128;
        if (nextSequence2 % 2 != 0) {
            ((PictureInPictureParams) null).superHashCode();
        }
        return appTaskInfo;
    }

    /**
     * True when no record is both started and unmarked, so an empty task counts as idle.
     */
    public boolean isIdle() {
        synchronized (activities) {
            for (ActivityRecord activityRecord : activities) {
                if (activityRecord.started && !activityRecord.marked) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Afterwards isIdle returns true and findTopActivity(false) returns null until an unmarked
     * started record appears.
     */
    public void markAllActivities() {
        synchronized (activities) {
            for (ActivityRecord activityRecord : activities) {
                activityRecord.marked = true;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
