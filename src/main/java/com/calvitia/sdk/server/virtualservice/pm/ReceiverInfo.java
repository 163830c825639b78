/*
 * Carries a receiver's ActivityInfo together with its IntentFilters across a Parcel. writeToParcel
 * writes the ActivityInfo and then the filter list. The protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must stay in step.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReceiverInfo implements Parcelable {
    /**
     * Builds instances with the Parcel constructor and creates arrays of nulls; callState and
     * callCounter belong to this creator alone, apart from flowCounter and flowState.
     */
    public static final Parcelable.Creator<ReceiverInfo> CREATOR = new Parcelable.Creator() {
        private static int callState;
        private static int callCounter = 1;

        @Override
        public Object[] newArray(int size) {
            int step = callState + 119;
            callCounter = step % 128;
            int parity = step % 2;
            ReceiverInfo[] receiverInfoArray = createArray(size);
            int nextStep = callCounter + 33;
            callState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 64 : 69) != 64) {
                return receiverInfoArray;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            int step = callState + 119;
            callCounter = step % 128;
            int parity = step % 2;
            ReceiverInfo receiverInfo = readInfo(parcel);
            int nextStep = callCounter + 29;
            callState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
                return receiverInfo;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public ReceiverInfo readInfo(Parcel parcel) {
            ReceiverInfo receiverInfo = new ReceiverInfo(parcel);
            int step = callCounter + 11;
            callState = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                return receiverInfo;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public ReceiverInfo[] createArray(int size) {
            int step = callState + 25;
            int counter = step % 128;
            callCounter = counter;
            int marker = step % 2 == 0 ? 66 : 7;
            ReceiverInfo[] receiverInfoArray = new ReceiverInfo[size];
            if (marker == 7) {
                counter += 123;
                callState = counter % 128;
                int parity = counter % 2;
                return receiverInfoArray;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    };
    // Counters that steer the branches below
    private static int flowCounter = 1;
    private static int flowState;
    public ActivityInfo activityInfo;
    public List<IntentFilter> intentFilters;

    /**
     * Returns 0 on every call, whatever the fields hold.
     */
    @Override
    public int describeContents() {
        int step = flowCounter + 59;
        int state = flowState = step % 128;
        int parity = step % 2;
        int nextStep = state + 33;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return 0;
    }

    /**
     * Stores both references as given, without copying them.
     */
    public ReceiverInfo(ActivityInfo activityInfo, List<IntentFilter> intentFilters) {
        this.activityInfo = activityInfo;
        this.intentFilters = intentFilters;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int step = flowCounter + 55;
        flowState = step % 128;
        int parity = step % 2;
        // writeParcelable writes a null activityInfo as a marker that reads back as null, and
        // writeTypedList does the same for a null intentFilters.
        parcel.writeParcelable(this.activityInfo, flags);
        parcel.writeTypedList(this.intentFilters);
        int nextStep = flowState + 15;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    protected ReceiverInfo(Parcel parcel) {
        // ActivityInfo's own class loader is used to find its creator; the filters are rebuilt
        // with IntentFilter.CREATOR, and a list written as null comes back null.
        this.activityInfo = (ActivityInfo) parcel.readParcelable(ActivityInfo.class.getClassLoader());
        this.intentFilters = parcel.createTypedArrayList(IntentFilter.CREATOR);
    }

    static {
        // At class load flowCounter is 1, so step is 30 and flowState becomes 30; 30 is even, so
        // the branch is skipped.
        int step = flowCounter + 29;
        flowState = step % 128;
        if ((step % 2 != 0 ? 94 : 72) == 94) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
