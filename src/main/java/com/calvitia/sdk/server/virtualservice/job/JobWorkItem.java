/*
 * Wraps one platform JobWorkItem as a Parcelable of this package's own type. Parcelling writes
 * just the wrapped item as a nested parcelable. The Parcel constructor reads it back with the
 * framework class loader, so a null item round-trips as null.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.os.Parcel;
import android.os.Parcelable;

public class JobWorkItem implements Parcelable  {

    private android.app.job.JobWorkItem platformItem;

    public JobWorkItem() {
    }

    public JobWorkItem(android.app.job.JobWorkItem jobWorkItem) {
        this.platformItem = jobWorkItem;
    }

    public android.app.job.JobWorkItem getPlatformItem() {
        return platformItem;
    }

    public void setPlatformItem(android.app.job.JobWorkItem platformItem) {
        this.platformItem = platformItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing but the wrapped item, passing the flags on unchanged.
        dest.writeParcelable(this.platformItem, flags);
    }

    protected JobWorkItem(Parcel in) {
        this.platformItem = in.readParcelable(android.app.job.JobWorkItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<JobWorkItem> CREATOR = new Parcelable.Creator<JobWorkItem>() {
        @Override
        public JobWorkItem createFromParcel(Parcel source) {
            return new JobWorkItem(source);
        }

        @Override
        public JobWorkItem[] newArray(int size) {
            return new JobWorkItem[size];
        }
    };
}
