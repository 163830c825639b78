/*
 * Converts Parcelables, typed lists, Bundles and PersistableBundles to byte arrays through a
 * Parcel and back. Writers obtain a Parcel, write one value, then marshall and recycle it; readers
 * rebuild a Parcel from bytes with toParcel, read one value and recycle it. Each reader must match
 * the writer that produced the bytes, since the layouts differ. Most methods print failures and
 * return null instead of throwing.
 */
package com.calvitia.sdk.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

import java.util.ArrayList;
import java.util.List;

public class ParcelableUtils {
    public static byte[] marshallAndRecycle(Parcel parcel) {
        // The finally block recycles the parcel whether marshalling succeeds or throws, so callers
        // must not touch it afterwards; failure gives null.
        if (parcel != null) {
            try {
                byte[] marshall = parcel.marshall();
                return marshall;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                parcel.recycle();
            }
        }
        if (parcel == null) {
            return null;
        }
        parcel.recycle();
        return null;
    }

    public static byte[] toBytes(Parcelable parcelable) {
        Parcel obtain = Parcel.obtain();
        // Writes the object body directly with flags 0, without the class-name header
        // writeParcelable adds, so these bytes are read back with fromBytes and the matching
        // Creator, not parcelableFromBytes; exceptions are not caught here.
        parcelable.writeToParcel(obtain, 0);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    public static byte[] toBytesWithFlags(Parcelable parcelable, int i) {
        Parcel obtain = Parcel.obtain();
        // Writes the class name before the body, which parcelableFromBytes needs to find the type
        // through its ClassLoader.
        obtain.writeParcelable(parcelable, i);
        return marshallAndRecycle(obtain);
    }

    public static byte[] listToBytes(List<? extends Parcelable> list) {
        Parcel obtain = Parcel.obtain();
        // Layout read back by typedListFromBytes or typedArrayFromBytes with the same Creator.
        obtain.writeTypedList(list);
        return marshallAndRecycle(obtain);
    }

    public static byte[] bundleToBytes(Bundle bundle) {
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        return marshallAndRecycle(obtain);
    }

    public static byte[] persistableBundleToBytes(PersistableBundle persistableBundle) {
        Parcel obtain = Parcel.obtain();
        obtain.writePersistableBundle(persistableBundle);
        return marshallAndRecycle(obtain);
    }

    public static Parcel toParcel(byte[] bArr) {
        if (bArr != null) {
            Parcel obtain = Parcel.obtain();
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before anything is read; the caller owns the returned Parcel and must recycle it.
            obtain.unmarshall(bArr, 0, bArr.length);
            obtain.setDataPosition(0);
            return obtain;
        }
        return null;
    }

    public static <T> T fromBytes(byte[] bArr, Parcelable.Creator<T> creator) {
        // Null bytes give null; any exception while reading is printed and turns into null.
        try {
            Parcel parcel = toParcel(bArr);
            if (parcel != null) {
                T createFromParcel = creator.createFromParcel(parcel);
                parcel.recycle();
                return createFromParcel;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T[] typedArrayFromBytes(byte[] bArr, Parcelable.Creator<T> creator) {
        try {
            Parcel parcel = toParcel(bArr);
            if (parcel != null) {
                T[] tArr = (T[]) parcel.createTypedArray(creator);
                parcel.recycle();
                return tArr;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> ArrayList<T> typedListFromBytes(byte[] bArr, Parcelable.Creator<T> creator) {
        try {
            Parcel parcel = toParcel(bArr);
            if (parcel != null) {
                ArrayList<T> createTypedArrayList = parcel.createTypedArrayList(creator);
                parcel.recycle();
                return createTypedArrayList;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bundle bundleFromBytes(byte[] bArr, ClassLoader classLoader) {
        try {
            Parcel parcel = toParcel(bArr);
            if (parcel != null) {
                // The ClassLoader is used to resolve classes of Parcelable values stored in the
                // bundle.
                Bundle readBundle = parcel.readBundle(classLoader);
                parcel.recycle();
                return readBundle;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, ClassLoader classLoader) {
        if (parcel != null) {
            try {
                T t = (T) parcel.readParcelable(classLoader);
                // Recycles the caller's Parcel after reading, so it cannot be reused; the value is
                // read from the current position.
                parcel.recycle();
                return t;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static <T extends Parcelable> T parcelableFromBytes(byte[] bArr, ClassLoader classLoader) {
        try {
            Parcel parcel = toParcel(bArr);
            if (parcel != null) {
                T t = (T) parcel.readParcelable(classLoader);
                parcel.recycle();
                return t;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PersistableBundle persistableBundleFromBytes(byte[] bArr, ClassLoader classLoader) {
        try {
            Parcel parcel = toParcel(bArr);
            if (parcel != null) {
                PersistableBundle readPersistableBundle = parcel.readPersistableBundle(classLoader);
                parcel.recycle();
                return readPersistableBundle;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
