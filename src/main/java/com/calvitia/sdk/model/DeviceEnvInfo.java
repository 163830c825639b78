package com.calvitia.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The device environment that virtual apps see instead of the host's: device properties by name
 * (for example "MODEL" or "BRAND"), each value replacing the host's.
 */
public class DeviceEnvInfo implements Parcelable {
    public final Map<String, String> properties = new HashMap<>();

    public DeviceEnvInfo() {
    }

    protected DeviceEnvInfo(Parcel in) {
        in.readMap(properties, String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(properties);
    }

    public static final Creator<DeviceEnvInfo> CREATOR = new Creator<DeviceEnvInfo>() {
        @Override
        public DeviceEnvInfo createFromParcel(Parcel source) {
            return new DeviceEnvInfo(source);
        }

        @Override
        public DeviceEnvInfo[] newArray(int size) {
            return new DeviceEnvInfo[size];
        }
    };
}
