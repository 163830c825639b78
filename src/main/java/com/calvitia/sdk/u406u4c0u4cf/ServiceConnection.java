/*
 * Rebuilds a JobWorkItem so that its intent is wrapped for a given user and package. The item's
 * hidden fields are read and written through Ref_JobWorkItem reflection handles.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.app.job.JobWorkItem;
import android.content.Intent;

import com.calvitia.sdk.reflect.android.app.job.Ref_JobWorkItem;
import com.calvitia.sdk.utils.ComponentUtils;

public class ServiceConnection {
    // Items whose intent is already wrapped are returned unchanged
    public static JobWorkItem copyWorkItem(int userId, JobWorkItem jobWorkItem, String packageName) {
        if (jobWorkItem == null) {
            return null;
        }
        Intent intent = Ref_JobWorkItem.getIntent.invoke(jobWorkItem);
        // The "_calvitia_intent_" extra is the marker that this method tests to tell an item is
        // already wrapped.
        if (intent.hasExtra("_calvitia_intent_")) {
            return jobWorkItem;
        }
        // The constructor only takes the wrapped intent. That is why the work id, grants and
        // delivery count are copied over afterwards; without the copies, the new item would lose
        // those values.
        JobWorkItem newWorkItem = (JobWorkItem) Ref_JobWorkItem.ctor.newInstance(ComponentUtils.wrapPendingIntent(userId, 4, packageName, intent, 0));
        Ref_JobWorkItem.mWorkId.set(newWorkItem, Ref_JobWorkItem.mWorkId.get(jobWorkItem));
        Ref_JobWorkItem.mGrants.set(newWorkItem, Ref_JobWorkItem.mGrants.get(jobWorkItem));
        Ref_JobWorkItem.mDeliveryCount.set(newWorkItem, Ref_JobWorkItem.mDeliveryCount.get(jobWorkItem));
        return newWorkItem;
    }
}
