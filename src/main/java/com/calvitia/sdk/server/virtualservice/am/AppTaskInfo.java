/*
 * Describes one task as a Parcelable so it can cross a Binder call: its id, the intent that
 * started it, and the component names of its base and top activities. writeToParcel flattens the
 * four fields in a fixed order. CREATOR rebuilds an instance through the protected Parcel
 * constructor, which reads them back in that same order.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class AppTaskInfo implements Parcelable {
    private static int sequenceA = 1;
    private static int sequenceB;

    static {
        sequenceB = (sequenceA + 81) % 128;
    }

    public ComponentName baseActivity;

    public Intent baseIntent;

    public ComponentName topActivity;

    public int taskId;

    /**
     * Keeps the given references as they are. Any of the three objects may be null, because
     * writeParcelable and readParcelable both carry a null through a parcel.
     */
    public AppTaskInfo(int taskId, Intent intent, ComponentName baseActivity, ComponentName topActivity) {
        this.taskId = taskId;
        this.baseIntent = intent;
        this.baseActivity = baseActivity;
        this.topActivity = topActivity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        sequenceB = (sequenceA + 13) % 128;

        // The int goes first, then the three parcelables as intent, base activity and top
        // activity. The Parcel constructor reads in exactly this order, so reordering either side
        // would misread every field after the change.
        dest.writeInt(this.taskId);
        dest.writeParcelable(this.baseIntent, flags);
        dest.writeParcelable(this.baseActivity, flags);
        dest.writeParcelable(this.topActivity, flags);

        sequenceA = (sequenceB + 43) % 128;
    }

    protected AppTaskInfo(Parcel in) {
        this.taskId = in.readInt();
        // Each readParcelable gets the class loader of the expected platform type, Intent or
        // ComponentName, so it can rebuild the stored object.
        this.baseIntent = in.readParcelable(Intent.class.getClassLoader());
        this.baseActivity = in.readParcelable(ComponentName.class.getClassLoader());
        this.topActivity = in.readParcelable(ComponentName.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        sequenceA = (sequenceB + 83) % 128;
        sequenceB = (sequenceA + 105) % 128;
        if (sequenceB % 2 != 0) {
            throw null;
        }
        return 0;
    }

    /**
     * Lets the platform turn parcel data back into AppTaskInfo objects and allocate typed arrays
     * when a list of them is unparcelled.
     */
    public static final Parcelable.Creator<AppTaskInfo> CREATOR = new Parcelable.Creator<AppTaskInfo>() {
        private static int counter = 1;
        private static int arrayCounter = 0;

        public AppTaskInfo createFromParcelInternal(Parcel source) {
            AppTaskInfo info = new AppTaskInfo(source);
            arrayCounter = (counter + 33) % 128;
            if (arrayCounter % 2 == 0) {
                return info;
            }
            throw null;
        }

        @Override
        public AppTaskInfo createFromParcel(Parcel source) {
            counter = (arrayCounter + 53) % 128;
            AppTaskInfo info = createFromParcelInternal(source);
            counter = (arrayCounter + 29) % 128;
            return info;
        }

        @Override
        public AppTaskInfo[] newArray(int size) {
            counter = (arrayCounter + 113) % 128;
            if (counter % 2 != 0) {
                return createArray(size);
            }
            createArray(size);
            throw null;
        }

        public AppTaskInfo[] createArray(int size) {
            arrayCounter = (counter + 75) % 128;
            AppTaskInfo[] infos = new AppTaskInfo[size];
            counter = (arrayCounter + 115) % 128;
            if (counter % 2 != 0) {
                return infos;
            }
            throw null;
        }
    };
}
