/*
 * Holds one user's three flags for a virtual package (installed, hidden, notLaunched) and moves
 * them between forms: a JSONObject through toJson and fromJson, and a Parcel through
 * writeToParcel, readFromParcel, the Parcel constructor and CREATOR. The parcel form is three
 * bytes in the fixed order installed, hidden, notLaunched, and each reader consumes them in that
 * same order, so changing one side without the others misaligns every later field. A new instance
 * starts with installed=true, hidden=false and notLaunched=false.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitia.sdk.model.JSONModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageUserStateEx implements Parcelable, JSONModel {
    private static int counterB;
    private static int counterA = 1;
    public static final int VERSION = 1;

    static {
        int i = counterA + 7;
        counterB = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 1) {
            try {
                int i1 = 62 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * True when the package counts as installed for this user; PackageSettingEx.isInstalled
     * returns this value.
     */
    public boolean installed;

    public boolean hidden;

    public boolean notLaunched;

    /**
     * These defaults are also what users without an entry see through
     * PackageSettingEx.DEFAULT_USER_STATE.
     */
    public PackageUserStateEx() {
        this.installed = true;
        this.hidden = false;
        this.notLaunched = false;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Each flag is stored under its own field name, the same keys fromJson reads back.
        json.put("installed", installed);
        json.put("hidden", hidden);
        json.put("notLaunched", notLaunched);
        int i = counterA + 45;
        counterB = i % 128;
        if ((i % 2 == 0 ? 'V' : 'K') == 'V') {
            return json;
        }
        try {
            int i1 = 34 / 0;
            return json;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        int i = counterA + 17;
        counterB = i % 128;
        if ((i % 2 != 0 ? '-' : (char) 27) == 27) {
            // optBoolean supplies the fallback when a key is missing or cannot be read as a
            // boolean, so an empty object loads without throwing; a null json throws
            // NullPointerException, and PackageSettingEx only passes a non-null object.
            this.installed = json.optBoolean("installed", true);
            this.hidden = json.optBoolean("hidden", false);
            this.notLaunched = json.optBoolean("notLaunched", false);
        } else {
            this.installed = json.optBoolean("installed", false);
            this.hidden = json.optBoolean("hidden", true);
            this.notLaunched = json.optBoolean("notLaunched", true);
        }
        int i2 = counterA + 23;
        counterB = i2 % 128;
        if ((i2 % 2 != 0 ? 'U' : '`') == '`') {
            return;
        }
        try { throw null; } catch (Throwable th) { throw th; }
    }

    @Override
    public int describeContents() {
        int i = counterA + 69;
        int i1 = counterB = i % 128;
        int i2 = i % 2;
        int i3 = i1 + 89;
        counterA = i3 % 128;
        if ((i3 % 2 == 0 ? '8' : (char) 16) == '8') {
            try {
                int i4 = 2 / 0;
                return 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return 0;
    }

    /**
     * Fills an existing instance from the next three bytes, mapping any nonzero byte to true; for
     * example bytes 1, 0, 2 give installed=true, hidden=false, notLaunched=true.
     */
    public void readFromParcel(Parcel source) {
        boolean installed;
        if (source.readByte() != 0) {
            int i = counterB + 91;
            counterA = i % 128;
            int i1 = i % 2;
            installed = true;
        } else {
            installed = false;
        }
        this.installed = installed;
        boolean hidden;
        if ((source.readByte() != 0 ? (char) 20 : '\'') != 20) {
            hidden = false;
        } else {
            int i = counterA + 99;
            int i1 = counterB = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 33;
            counterA = i3 % 128;
            int i4 = i3 % 2;
            hidden = true;
        }
        this.hidden = hidden;
        boolean notLaunched = false;
        if (source.readByte() != 0) {
            notLaunched = true;
        } else {
            int i = counterA + 39;
            counterB = i % 128;
            int i1 = i % 2;
        }
        this.notLaunched = notLaunched;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int i = counterA + 39;
        counterB = i % 128;
        int i1 = i % 2;
        // Each flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.installed ? (byte) 1 : 0);
        dest.writeByte(this.hidden ? (byte) 1 : 0);
        dest.writeByte(this.notLaunched ? (byte) 1 : 0);
        int i2 = counterB + 123;
        counterA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Used through CREATOR; reads the same three bytes as readFromParcel but builds a new instance
     * instead of filling an existing one.
     */
    protected PackageUserStateEx(Parcel in) {
        this.installed = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.notLaunched = in.readByte() != 0;
    }

    /**
     * Framework hook for unmarshalling: createFromParcel delegates to createUserState, which calls
     * the Parcel constructor, and newArray delegates to createUserStateArray.
     */
    public static final Creator<PackageUserStateEx> CREATOR = new Creator<PackageUserStateEx>() {
        private int creatorCounterA;
        private int creatorCounterB = 1;

        @Override
        public PackageUserStateEx createFromParcel(Parcel source) {
            int i = creatorCounterA + 105;
            creatorCounterB = i % 128;
            boolean even = i % 2 == 0;
            PackageUserStateEx userState = createUserState(source);
            if (even) {
                try {
                    int i1 = 86 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i2 = creatorCounterB + 47;
            creatorCounterA = i2 % 128;
            int i3 = i2 % 2;
            return userState;
        }

        @Override
        public PackageUserStateEx[] newArray(int size) {
            int i = creatorCounterA + 87;
            creatorCounterB = i % 128;
            int i1 = i % 2;
            PackageUserStateEx[] stateArray = createUserStateArray(size);
            int i2 = creatorCounterB + 59;
            creatorCounterA = i2 % 128;
            int i3 = i2 % 2;
            return stateArray;
        }

        public PackageUserStateEx createUserState(Parcel parcel) {
            PackageUserStateEx state = new PackageUserStateEx(parcel);
            int i = creatorCounterA + 15;
            creatorCounterB = i % 128;
            if ((i % 2 != 0 ? '>' : (char) 14) == '>') {
                return state;
            }
            try {
                int i1 = 77 / 0;
                return state;
            } catch (Throwable th) {
                throw th;
            }
        }

        public PackageUserStateEx[] createUserStateArray(int size) {
            int i = creatorCounterA + 1;
            int i1 = creatorCounterB = i % 128;
            int i2 = i % 2;
            // Every slot of the new array starts null; the caller fills them.
            PackageUserStateEx[] stateArray = new PackageUserStateEx[size];
            int i3 = i1 + 95;
            creatorCounterA = i3 % 128;
            int i4 = i3 % 2;
            return stateArray;
        }
    };
}
