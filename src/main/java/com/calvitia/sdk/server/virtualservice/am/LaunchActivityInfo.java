package com.calvitia.sdk.server.virtualservice.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The launcher activity of a virtual package with the intent that starts it.
 */
public class LaunchActivityInfo implements Parcelable {
    public final ActivityInfo activityInfo;
    public final Intent intent;

    public LaunchActivityInfo(ActivityInfo activityInfo, Intent intent) {
        this.activityInfo = activityInfo;
        this.intent = intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(activityInfo, flags);
        dest.writeParcelable(intent, flags);
    }

    public static final Creator<LaunchActivityInfo> CREATOR = new Creator<LaunchActivityInfo>() {
        @Override
        public LaunchActivityInfo createFromParcel(Parcel source) {
            ClassLoader loader = LaunchActivityInfo.class.getClassLoader();
            return new LaunchActivityInfo(source.readParcelable(loader, ActivityInfo.class),
                    source.readParcelable(loader, Intent.class));
        }

        @Override
        public LaunchActivityInfo[] newArray(int size) {
            return new LaunchActivityInfo[size];
        }
    };
}
