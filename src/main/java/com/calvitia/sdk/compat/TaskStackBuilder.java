package com.calvitia.sdk.compat;

import android.app.job.JobWorkItem;
import android.content.Intent;

import com.calvitia.sdk.intent.EOFException;
import com.calvitia.sdk.intent.Toast;
import com.calvitia.sdk.reflect.android.app.job.Ref_JobWorkItem;

/**
 * Holds the JobWorkItem cloning helper.
 */
public class TaskStackBuilder {
    /**
     * Returns null for null input. Items whose intent already carries the "_calvitia_intent_" extra
     * are returned unchanged. Otherwise a new item is built from the resolved intent, and its work
     * id, grants and delivery count are copied from the original.
     */
    public static JobWorkItem cloneWithIntent(JobWorkItem jobWorkItem) {
        if (jobWorkItem == null) {
            return null;
        }

        // Reads the stored intent by reflection. An item already carrying the marker extra is
        // returned as is rather than resolved a second time.
        if (Ref_JobWorkItem.getIntent
                .invoke(jobWorkItem).hasExtra("_calvitia_intent_")) {
            return jobWorkItem;
        }

        Intent intent = Toast
                .resolve(jobWorkItem.getIntent(), false).intent;

        // Sets the class loader before the intent's extras are read, so their classes resolve
        // against this library's loader.
        EOFException.setClassLoader(intent, TaskStackBuilder.class.getClassLoader());

        JobWorkItem clonedItem = (JobWorkItem) Ref_JobWorkItem.ctor
                .newInstance(intent);

        // Copy fields not exposed by the public API.
        int workId = Ref_JobWorkItem.mWorkId.get(jobWorkItem);
        Ref_JobWorkItem.mWorkId.set(clonedItem, workId);

        Object grants = Ref_JobWorkItem.mGrants.get(jobWorkItem);
        Ref_JobWorkItem.mGrants.set(clonedItem, grants);

        int deliveryCount = Ref_JobWorkItem.mDeliveryCount
                .get(jobWorkItem);
        Ref_JobWorkItem.mDeliveryCount.set(clonedItem,
                deliveryCount);

        return clonedItem;
    }
}
