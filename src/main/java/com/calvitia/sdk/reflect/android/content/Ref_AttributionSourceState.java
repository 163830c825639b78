/*
 * Gives reflective access to fields of the platform class android.content.AttributionSourceState
 * on an instance passed as a plain Object. Callers can read and write token, uid and packageName,
 * write pid and uidPidOrigin, and read or write the next array. Every accessor first checks its
 * FieldDef for null. When a field is unbound, setters do nothing and getters fall back to a
 * default.
 */
package com.calvitia.sdk.reflect.android.content;

import android.os.IBinder;
import android.os.Parcelable;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_AttributionSourceState {

    /**
     * TYPE is the first static field, so it is resolved by name through ClassDef.init when this
     * class is first loaded, before any accessor runs.
     */
    public static Class<?> TYPE = ClassDef.init(Ref_AttributionSourceState.class, "android.content.AttributionSourceState");

    public static FieldDef<IBinder> token;

    public static void setToken(Object sourceState, IBinder value){
        if (token != null){
            token.set(sourceState, value);
        }
    }

    public static IBinder getToken(Object sourceState){
        if (token != null){
            return token.get(sourceState);
        }
        return null;
    }

    /**
     * uidPidOrigin and pid have setters only; there is no getter for either here.
     */
    public static FieldDef<Integer> uidPidOrigin;

    public static void setUidPidOrigin(Object sourceState, int value){
        if (uidPidOrigin != null){
            uidPidOrigin.set(sourceState, value);
        }
    }

    public static FieldDef<Integer> pid;

    public static void setPid(Object sourceState, int value){
        if (pid != null){
            pid.set(sourceState, value);
        }
    }

    public static FieldDef<Integer> uid;

    public static void setUid(Object sourceState, int value){
        if (uid != null){
            uid.set(sourceState, value);
        }
    }

    // Despite its name this writes the uid field, like setUid
    public static void getUid(Object sourceState, int value){
        if (uid != null){
            uid.set(sourceState, value);
        }
    }

    public static int getUid(Object sourceState){
        if (uid != null){
            return uid.get(sourceState);
        }
        // Unlike the other getters, an unbound uid falls back to the calling process's own uid
        // instead of null.
        return android.os.Process.myUid();
    }

    public static FieldDef<String> packageName;

    public static void setPackageName(Object sourceState, String value){
        if (packageName != null){
            packageName.set(sourceState, value);
        }
    }

    public static String getPackageName(Object sourceState){
        if (packageName != null){
            return packageName.get(sourceState);
        }
        return null;
    }

    /**
     * attributionTag is exposed only as the raw FieldDef, with no wrapper method in this class.
     */
    public static FieldDef<String> attributionTag;

    public static FieldDef<Parcelable[]> next;

    /**
     * next is overloaded: this two-argument form writes the array, and the one-argument form below
     * reads it, returning null when the field is unbound.
     */
    public static void next(Object attributionSourceState, Parcelable[] value) {
        if (next != null) {
            next.set(attributionSourceState, value);
        }
    }

    public static Parcelable[] next(Object attributionSourceState) {
        if (next != null) {
            return next.get(attributionSourceState);
        }
        return null;
    }
}
