/*
 * Carries details of one package as public fields that callers fill directly: its name, its
 * PackageInfo, source and data directories, version name, and install and update times. It crosses
 * a Parcel as a version int followed by the fields in a fixed order. The PackageInfo is written
 * inline by its own writeToParcel and read back through PackageInfo.CREATOR.
 */
package com.calvitia.sdk.model;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于存储应用的具体安装信息
 */
public class PackageDetailInfo implements Parcelable {
    private static final int DEFAULT_VERSION = 1;
    public static final Creator<PackageDetailInfo> CREATOR = new Creator<PackageDetailInfo>() {
        public PackageDetailInfo[] createArray(int size) {
            return new PackageDetailInfo[size];
        }

        public PackageDetailInfo createInstance(Parcel source) {
            return new PackageDetailInfo(source);
        }

        @Override
        public PackageDetailInfo createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public PackageDetailInfo[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * Starts at DEFAULT_VERSION and is replaced by whatever number a Parcel read finds; nothing in
     * this class checks it.
     */
    private int version = DEFAULT_VERSION;
    public String packageName;
    public PackageInfo packageInfo;
    public String sourceDir;
    public String dataDir;
    public String versionName;
    public long firstInstallTime;
    public long lastUpdateTime;

    public PackageDetailInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, overwriting every field of this instance,
     * including version.
     */
    public void readFromParcel(final Parcel parcel) {
        this.version = parcel.readInt();
        this.packageName = parcel.readString();
        this.packageInfo = PackageInfo.CREATOR.createFromParcel(parcel);
        this.sourceDir = parcel.readString();
        this.dataDir = parcel.readString();
        this.versionName = parcel.readString();
        this.firstInstallTime = parcel.readLong();
        this.lastUpdateTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        dest.writeString(this.packageName);
        // packageInfo must be set before writing, since a method is called on it; a null here
        // throws NullPointerException.
        this.packageInfo.writeToParcel(dest, flags);
        dest.writeString(this.sourceDir);
        dest.writeString(this.dataDir);
        dest.writeString(this.versionName);
        dest.writeLong(this.firstInstallTime);
        dest.writeLong(this.lastUpdateTime);
    }

    /**
     * Reads in the same sequence as readFromParcel; CREATOR uses it to make new instances, so both
     * readers must change together with writeToParcel.
     */
    protected PackageDetailInfo(Parcel in) {
        this.version = in.readInt();
        this.packageName = in.readString();
        this.packageInfo = PackageInfo.CREATOR.createFromParcel(in);
        this.sourceDir = in.readString();
        this.dataDir = in.readString();
        this.versionName = in.readString();
        this.firstInstallTime = in.readLong();
        this.lastUpdateTime = in.readLong();
    }
}
