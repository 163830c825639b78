/*
 * Wraps a list of Parcelable items so it can be sent through a Parcel, building on the
 * StateListAnimator base class. On the write side, writeCreator and writeItem override base hooks:
 * the first writes an item's creator through the Ref_Parcel.writeParcelableCreator handle, and the
 * second writes the item's own body. On the read side, CREATOR calls the private Parcel
 * constructor, and readItemCreator overrides the matching read hook using
 * Ref_Parcel.readParcelableCreator. The static flowCounter and flowState are shared by every
 * instance and stepped on each call, always kept in 0..127 by the % 128 steps.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitia.sdk.reflect.MethodDef;
import com.calvitia.sdk.reflect.android.os.Ref_Parcel;

import java.util.Collections;
import java.util.List;

/**
 * T limits items to Parcelable so each one can write its own body and report its contents; the raw
 * casts in writeCreator and writeItem rely on every stored element being Parcelable.
 */
public class ParcelableList<T extends Parcelable> extends StateListAnimator {
    // Counters that steer the branches below
    private static int flowCounter = 1;
    /**
     * A ClassLoaderCreator lets the receiver supply a loader, and the one-argument form falls back
     * to a null loader. callState and callCounter belong to this creator alone, separate from the
     * class's flowCounter and flowState.
     */
    public static final Parcelable.ClassLoaderCreator<ParcelableList> CREATOR = new Parcelable.ClassLoaderCreator() {
        private static int callState;
        private static int callCounter = 1;

        @Override
        public Object createFromParcel(Parcel parcel) {
            int step = callCounter + 47;
            callState = step % 128;
            int parity = step % 2;
            // Delegates to readParams, which builds the list with a null class loader.
            ParcelableList readParams = readParams(parcel);
            int nextStep = callCounter + 69;
            callState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int trap = 19 / 0;
                    return readParams;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return readParams;
        }

        @Override
        public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            int step = callState + 105;
            callCounter = step % 128;
            int marker = step % 2 == 0 ? 60 : 13;
            // The loader is passed unchanged to the private ParcelableList(Parcel, ClassLoader)
            // constructor.
            ParcelableList readParamsWithLoader = readParamsWithLoader(parcel, classLoader);
            if (marker == 60) {
                try {
                    int trap = 51 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return readParamsWithLoader;
        }

        public ParcelableList readParams(Parcel parcel) {
            ParcelableList parcelableList = new ParcelableList<>(parcel, null);
            int step = callCounter + 53;
            callState = step % 128;
            if ((step % 2 != 0 ? 35 : 95) == 95) {
                return parcelableList;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public ParcelableList readParamsWithLoader(Parcel parcel, ClassLoader classLoader) {
            ParcelableList parcelableList = new ParcelableList<>(parcel, classLoader);
            int step = callCounter + 13;
            callState = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                return parcelableList;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public Object[] newArray(int size) {
            int step = callState + 71;
            callCounter = step % 128;
            if ((step % 2 == 0 ? 17 : 54) == 54) {
                return createArray(size);
            }
            createArray(size);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Returns an array of nulls of the requested length; a negative size makes the allocation
        // throw NegativeArraySizeException.
        public ParcelableList[] createArray(int size) {
            int step = callState + 37;
            callCounter = step % 128;
            int marker = step % 2 == 0 ? 1 : 0;
            ParcelableList[] pictureInPictureParamsArray = new ParcelableList[size];
            if (marker == 0) {
                return pictureInPictureParamsArray;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    };
    private static int flowState;

    /**
     * Returns whatever the base class holds; describeContents reads the items through this method.
     */
    @Override
    public List getItems() {
        int step = flowState + 79;
        flowCounter = step % 128;
        List items;
        if ((step % 2 == 0 ? 24 : 27) != 27) {
            items = super.getItems();
            try {
                int trap = 96 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            items = super.getItems();
        }
        return items;
    }

    /**
     * Passes the limit straight to the base class; the counter steps around the call do not change
     * what it does.
     */
    @Override
    public void setLimit(int limit) {
        int step = flowCounter + 107;
        flowState = step % 128;
        int parity = step % 2;
        super.setLimit(limit);
        int nextStep = flowState + 49;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 46 : 49) == 46) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * ORs together every item's describeContents. For example, one item reporting
     * CONTENTS_FILE_DESCRIPTOR (1) among items reporting 0 gives 1, and an empty list gives 0.
     * Each element is cast to Parcelable, so a non-Parcelable element throws ClassCastException.
     */
    @Override
    public int describeContents() {
        int step = flowCounter + 117;
        flowState = step % 128;
        int parity = step % 2;
        List items = getItems();
        int index = 0;
        int contents = 0;
        while ((index < items.size() ? 39 : 81) != 81) {
            contents |= ((Parcelable) items.get(index)).describeContents();
            index++;
            int loopStep = flowCounter + 77;
            flowState = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        return contents;
    }

    /**
     * All the writing happens in the base class; the steps after the call only move flowCounter.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int step = flowState + 107;
        flowCounter = step % 128;
        int parity = step % 2;
        super.writeToParcel(parcel, flags);
        int nextStep = flowState + 59;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Wraps an existing list; empty() passes an immutable empty list here.
     */
    public ParcelableList(List list) {
        super(list);
    }

    /**
     * Casts the item to Parcelable and writes its creator through writeCreatorToParcel.
     */
    @Override
    protected void writeCreator(Object item, Parcel parcel) {
        int step = flowCounter + 79;
        flowState = step % 128;
        int marker = step % 2 != 0 ? 1 : 0;
        writeCreatorToParcel((T) (Parcelable) item, parcel);
        if (marker != 0) {
            try {
                int trap = 18 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Casts the item and writes its body with the caller's flags through writeItemToParcel.
     */
    @Override
    protected void writeItem(Object item, Parcel parcel, int flags) {
        int step = flowCounter + 83;
        flowState = step % 128;
        int marker = step % 2 != 0 ? 41 : 91;
        writeItemToParcel((T) (Parcelable) item, parcel, flags);
        if (marker == 91) {
            int nextStep = flowState + 11;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 9 : 75) == 75) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Private, so lists are rebuilt from a parcel only through CREATOR; the loader may be null
     * when the one-argument createFromParcel is used.
     */
    private ParcelableList(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    /**
     * Reads the next creator by invoking the reflective handle Ref_Parcel.readParcelableCreator on
     * the parcel with the supplied loader, then casts the result to Parcelable.Creator. A result
     * that is not a Creator throws ClassCastException.
     */
    @Override
    protected Parcelable.Creator<?> readItemCreator(Parcel parcel, ClassLoader classLoader) {
        int step = flowCounter + 117;
        flowState = step % 128;
        Object creatorObject;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            creatorObject = Ref_Parcel.readParcelableCreator.invoke(parcel, classLoader);
        } else {
            MethodDef readParcelableCreator = Ref_Parcel.readParcelableCreator;
            Object[] args = new Object[1];
            args[1] = classLoader;
            creatorObject = readParcelableCreator.invoke(parcel, args);
        }
        Parcelable.Creator creator = (Parcelable.Creator) creatorObject;
        int nextStep = flowCounter + 55;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 50 : 7) == 7) {
            return creator;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Both branches make the same reflective call, which writes the creator of parcelable's class
     * into parcel; the parity only decides which branch runs.
     */
    protected void writeCreatorToParcel(T parcelable, Parcel parcel) {
        int step = flowCounter + 63;
        flowState = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            Ref_Parcel.writeParcelableCreator.invoke(parcel, parcelable);
        } else {
            Ref_Parcel.writeParcelableCreator.invoke(parcel, parcelable);
        }
    }

    /**
     * Writes only the item's own fields, by calling its writeToParcel with the caller's flags.
     */
    protected void writeItemToParcel(T parcelable, Parcel parcel, int flags) {
        int step = flowState + 111;
        flowCounter = step % 128;
        int parity = step % 2;
        parcelable.writeToParcel(parcel, flags);
        int nextStep = flowState + 83;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
            try {
                int trap = 15 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static {
        // Runs once when the class loads: flowCounter starts at 1, so step is 88 and flowState
        // becomes 88; 88 is even, so the branch is skipped.
        int step = flowCounter + 87;
        flowState = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Gives a typed empty list. The list behind it is Collections.emptyList(), so adding to it
     * fails.
     */
    public static <T extends Parcelable> ParcelableList<T> empty() {
        ParcelableList parcelableList = new ParcelableList<>(Collections.emptyList());
        int step = flowCounter + 75;
        flowState = step % 128;
        int parity = step % 2;
        return parcelableList;
    }
}
