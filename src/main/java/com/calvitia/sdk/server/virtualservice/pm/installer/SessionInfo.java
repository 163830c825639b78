package com.calvitia.sdk.server.virtualservice.pm.installer;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A snapshot of one virtual install session; toSessionInfo gives the framework's form, which the
 * apps' installer calls return.
 */
public class SessionInfo implements Parcelable {
    public int sessionId;
    public String installerPackageName;
    public String resolvedBaseCodePath;
    public float progress;
    public boolean sealed;
    public boolean active;
    public int mode;
    public long sizeBytes;
    public String appPackageName;
    public Bitmap appIcon;
    public String appLabel;
    public int parentSessionId;
    public boolean isStaged;
    public boolean isMultiPackage;
    public boolean isCommitted;
    public int[] childSessionIds;

    public SessionInfo() {
    }

    public PackageInstaller.SessionInfo toSessionInfo() {
        PackageInstaller.SessionInfo info = new PackageInstaller.SessionInfo();
        info.sessionId = sessionId;
        info.installerPackageName = installerPackageName;
        info.resolvedBaseCodePath = resolvedBaseCodePath;
        info.progress = progress;
        info.sealed = sealed;
        info.active = active;
        info.mode = mode;
        info.sizeBytes = sizeBytes;
        info.appPackageName = appPackageName;
        info.appIcon = appIcon;
        info.appLabel = appLabel;
        info.parentSessionId = parentSessionId;
        info.isStaged = isStaged;
        info.isMultiPackage = isMultiPackage;
        info.isCommitted = isCommitted;
        info.childSessionIds = childSessionIds;
        return info;
    }

    protected SessionInfo(Parcel in) {
        sessionId = in.readInt();
        installerPackageName = in.readString();
        resolvedBaseCodePath = in.readString();
        progress = in.readFloat();
        sealed = in.readInt() != 0;
        active = in.readInt() != 0;
        mode = in.readInt();
        sizeBytes = in.readLong();
        appPackageName = in.readString();
        appIcon = in.readTypedObject(Bitmap.CREATOR);
        appLabel = in.readString();
        parentSessionId = in.readInt();
        isStaged = in.readInt() != 0;
        isMultiPackage = in.readInt() != 0;
        isCommitted = in.readInt() != 0;
        childSessionIds = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sessionId);
        dest.writeString(installerPackageName);
        dest.writeString(resolvedBaseCodePath);
        dest.writeFloat(progress);
        dest.writeInt(sealed ? 1 : 0);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(mode);
        dest.writeLong(sizeBytes);
        dest.writeString(appPackageName);
        dest.writeTypedObject(appIcon, flags);
        dest.writeString(appLabel);
        dest.writeInt(parentSessionId);
        dest.writeInt(isStaged ? 1 : 0);
        dest.writeInt(isMultiPackage ? 1 : 0);
        dest.writeInt(isCommitted ? 1 : 0);
        dest.writeIntArray(childSessionIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SessionInfo> CREATOR = new Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel source) {
            return new SessionInfo(source);
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };
}
