package com.calvitia.sdk.server.virtualservice.pm.installer;

import android.content.ComponentName;
import android.content.pm.DataLoaderParams;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameters of an install session, as the virtual installer keeps them; `from` copies them
 * out of the framework's session parameters that an app passes in.
 */
public class SessionParams implements Parcelable {
    public int mode;
    public int installFlags;
    public long sizeBytes;
    public String appPackageName;
    public Bitmap appIcon;
    public String appLabel;
    public boolean isMultiPackage;
    public boolean isStaged;
    public DataLoaderParams dataLoaderParams;
    /**
     * The folder that holds the sessions' saved metadata.
     */
    public String backupDirName;

    public SessionParams(int mode) {
        this.mode = mode;
    }

    public static SessionParams from(PackageInstaller.SessionParams params) {
        SessionParams result = new SessionParams(params.mode);
        result.installFlags = params.installFlags;
        result.sizeBytes = params.sizeBytes;
        result.appPackageName = params.appPackageName;
        result.appIcon = params.appIcon;
        result.appLabel = params.appLabel;
        result.isMultiPackage = params.isMultiPackage;
        result.isStaged = params.isStaged;
        result.dataLoaderParams = params.dataLoaderParams;
        return result;
    }

    protected SessionParams(Parcel in) {
        mode = in.readInt();
        installFlags = in.readInt();
        sizeBytes = in.readLong();
        appPackageName = in.readString();
        appIcon = in.readTypedObject(Bitmap.CREATOR);
        appLabel = in.readString();
        isMultiPackage = in.readInt() != 0;
        isStaged = in.readInt() != 0;
        if (in.readInt() != 0) {
            dataLoaderParams = new DataLoaderParams(in.readInt(), in.readTypedObject(ComponentName.CREATOR), in.readString());
        }
        backupDirName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeInt(installFlags);
        dest.writeLong(sizeBytes);
        dest.writeString(appPackageName);
        dest.writeTypedObject(appIcon, flags);
        dest.writeString(appLabel);
        dest.writeInt(isMultiPackage ? 1 : 0);
        dest.writeInt(isStaged ? 1 : 0);
        dest.writeInt(dataLoaderParams != null ? 1 : 0);
        if (dataLoaderParams != null) {
            dest.writeInt(dataLoaderParams.getType());
            dest.writeTypedObject(dataLoaderParams.getComponentName(), flags);
            dest.writeString(dataLoaderParams.getArguments());
        }
        dest.writeString(backupDirName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SessionParams> CREATOR = new Creator<SessionParams>() {
        @Override
        public SessionParams createFromParcel(Parcel source) {
            return new SessionParams(source);
        }

        @Override
        public SessionParams[] newArray(int size) {
            return new SessionParams[size];
        }
    };
}
