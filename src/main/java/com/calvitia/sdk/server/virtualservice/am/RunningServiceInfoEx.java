package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager.RunningServiceInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A running service of a virtual app as its client reports it, carried across the binder to the
 * activity service and turned back into the platform type for the app.
 */
public class RunningServiceInfoEx implements Parcelable {
    private final RunningServiceInfo info;

    public RunningServiceInfoEx(RunningServiceInfo info) {
        this.info = info;
    }

    public RunningServiceInfo toRunningServiceInfo() {
        return info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        info.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RunningServiceInfoEx> CREATOR = new Creator<RunningServiceInfoEx>() {
        @Override
        public RunningServiceInfoEx createFromParcel(Parcel in) {
            return new RunningServiceInfoEx(RunningServiceInfo.CREATOR.createFromParcel(in));
        }

        @Override
        public RunningServiceInfoEx[] newArray(int size) {
            return new RunningServiceInfoEx[size];
        }
    };
}
