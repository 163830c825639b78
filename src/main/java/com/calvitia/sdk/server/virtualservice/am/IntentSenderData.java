package com.calvitia.sdk.server.virtualservice.am;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the activity service keeps of one pending intent a virtual app created: its sender token,
 * the app and user it belongs to, its kind (type 2 starts an activity), the intent and the
 * fill-in flags that later senders may change.
 */
public class IntentSenderData implements Parcelable {
    public IBinder token;
    public String packageName;
    public int userId;
    public int type;
    public Intent intent;
    public int fillInFlags;

    protected IntentSenderData(Parcel in) {
        token = in.readStrongBinder();
        packageName = in.readString();
        userId = in.readInt();
        type = in.readInt();
        intent = in.readTypedObject(Intent.CREATOR);
        fillInFlags = in.readInt();
    }

    /**
     * Takes the newer record's values; the token stays the one it is kept under.
     */
    public void update(IntentSenderData other) {
        packageName = other.packageName;
        userId = other.userId;
        type = other.type;
        intent = other.intent;
        fillInFlags = other.fillInFlags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(token);
        dest.writeString(packageName);
        dest.writeInt(userId);
        dest.writeInt(type);
        dest.writeTypedObject(intent, flags);
        dest.writeInt(fillInFlags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntentSenderData> CREATOR = new Creator<IntentSenderData>() {
        @Override
        public IntentSenderData createFromParcel(Parcel in) {
            return new IntentSenderData(in);
        }

        @Override
        public IntentSenderData[] newArray(int size) {
            return new IntentSenderData[size];
        }
    };
}
