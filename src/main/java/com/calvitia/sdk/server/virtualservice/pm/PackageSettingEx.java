/*
 * Persists one virtual package's install record: identity (appId, name), ABI strings, installer,
 * timestamps, version code, a per-user state map keyed by user id and an optional EnvironmentInfo.
 * toJson and fromJson map these fields to and from a JSONObject, nesting each user's
 * PackageUserStateEx under "userState" by decimal user id and the environment under "environment".
 * Reads of per-user state go through getUserState, which falls back to a shared default, while
 * writes go through getOrCreateUserState so that a real entry exists before a flag is set.
 * getValidEnvironment exposes the environment only once it carries a data app directory.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.text.TextUtils;
import android.util.SparseArray;

import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.JSONModel;

import fennono.json.JsonUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageSettingEx implements JSONModel {
    private static int counterA;
    private static int counterB;
    static {
        counterB = 1;
        int i = counterA + 7;
        counterB = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 1) {
            try { throw null; } catch (Throwable e) { throw e; }
        }
    }

    public static final int VERSION = 1;

    public int appId;

    public String name;

    public String primaryCpuAbiString;
    public String secondaryCpuAbiString;

    public String installerPackage;
    public long timeStamp;
    public long firstInstallTime;
    public long lastUpdateTime;
    public int versionCode;
    private EnvironmentInfo environment;
    /**
     * Maps user id to that user's flags; it starts empty, and fromJson swaps in a fresh map only
     * when the JSON holds a "userState" object.
     */
    private SparseArray<PackageUserStateEx> userState = new SparseArray<>();

    /**
     * One instance is shared by every PackageSettingEx for users with no entry, and getUserState
     * hands it out directly, so callers must treat it as read-only or a change leaks to every such
     * user.
     */
    static final PackageUserStateEx DEFAULT_USER_STATE = new PackageUserStateEx();

    public PackageSettingEx() {
    }

    /**
     * Looks the user up and, when no entry exists, creates one with default flags and stores it
     * before returning, so later calls for the same id get the same object. Setters use this
     * instead of getUserState so they never write into DEFAULT_USER_STATE.
     */
    private PackageUserStateEx getOrCreateUserState(int userId) {
        int i = counterB + 19;
        counterA = i % 128;
        if ((i % 2 != 0 ? ')' : 'F') == 'F') {
            PackageUserStateEx state = userState.get(userId);
            if (state == null) {
                state = new PackageUserStateEx();
                userState.put(userId, state);
                int i2 = counterA + 39;
                counterB = i2 % 128;
                int i3 = i2 % 2;
            }
            return state;
        }
        userState.get(userId);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // putOpt drops null values, so a null name, ABI or installer string is left out of the
        // output rather than written as null; primitive fields are written as numbers.
        json.putOpt("appId", appId);
        json.putOpt("name", name);
        json.putOpt("primaryCpuAbiString", primaryCpuAbiString);
        json.putOpt("secondaryCpuAbiString", secondaryCpuAbiString);
        json.putOpt("installerPackage", installerPackage);
        json.putOpt("timeStamp", timeStamp);
        json.putOpt("firstInstallTime", firstInstallTime);
        json.putOpt("lastUpdateTime", lastUpdateTime);
        json.putOpt("versionCode", versionCode);
        if ((userState != null ? 'S' : 'H') != 'H') {
            JSONObject userStates = new JSONObject();
            int i = 0;
            while ((i < this.userState.size() ? '?' : '$') != '$') {
                int i2 = counterB + 67;
                counterA = i2 % 128;
                if ((i2 % 2 != 0 ? (char) 23 : '4') != 23) {
                    PackageUserStateEx state = userState.valueAt(i);
                    // Keys become decimal strings, for example user 10 is stored under "10", which
                    // fromJson turns back into an int with Integer.parseInt.
                    String key = String.valueOf(userState.keyAt(i));
                    JSONObject stateJson = null;
                    int i3;
                    if (state != null) {
                        stateJson = state.toJson();
                        i3 = counterB + 121;
                    } else {
                        i3 = counterB + 23;
                    }
                    counterA = i3 % 128;
                    int i4 = i3 % 2;
                    // Putting a null value removes the key in org.json, so a user whose stored
                    // state is null does not appear in the output.
                    userStates.put(key, stateJson);
                    i++;
                } else {
                    userState.valueAt(i);
                    String.valueOf(userState.keyAt(i));
                    try { throw null; } catch (Throwable e) { throw e; }
                }
            }
            json.putOpt("userState", userStates);
        }
        // The environment is written only when present; fromJson likewise leaves the current
        // environment untouched when the key is absent.
        if (this.environment != null) {
            json.putOpt("environment", this.environment.toJson());
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        // A null argument leaves every field as it was.
        if (json != null) {
            int i = counterB + 99;
            counterA = i % 128;
            int i1 = i % 2;
            appId = json.optInt("appId");
            // optString yields an empty string rather than null when "name" is missing.
            name = json.optString("name");
            primaryCpuAbiString = JsonUtils.getStringOrNull(json, "primaryCpuAbiString");
            secondaryCpuAbiString = JsonUtils.getStringOrNull(json, "secondaryCpuAbiString");
            installerPackage = JsonUtils.getStringOrNull(json, "installerPackage");
            // optLong and optInt return 0 for missing or non-numeric values, so a partial record
            // loads with zero timestamps and version code.
            timeStamp = json.optLong("timeStamp");
            firstInstallTime = json.optLong("firstInstallTime");
            lastUpdateTime = json.optLong("lastUpdateTime");
            versionCode = json.optInt("versionCode");
            JSONObject userStates = json.optJSONObject("userState");
            if (userStates != null) {
                // Replacing the map rather than merging into it drops every user entry held before
                // the load.
                userState = new SparseArray();
                Iterator<String> keys = userStates.keys();
                while ((!keys.hasNext() ? '%' : 'E') != '%') {
                    int i2 = counterA + 81;
                    counterB = i2 % 128;
                    String key;
                    JSONObject o;
                    if ((i2 % 2 == 0 ? 'V' : '.') == '.') {
                        key = keys.next();
                        // optJSONObject returns null when the value is missing or not an object;
                        // such entries are skipped instead of failing the whole load.
                        o = userStates.optJSONObject(key);
                        if (o == null) {
                            continue;
                        }
                    } else {
                        key = keys.next();
                        o = userStates.optJSONObject(key);
                        try {
                            int i3 = 22 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                        if (o == null) {
                            continue;
                        }
                    }
                    PackageUserStateEx state = new PackageUserStateEx();
                    state.fromJson(o);
                    // Integer.parseInt throws NumberFormatException for a key that is not a
                    // decimal integer, which aborts the load partway with the earlier fields
                    // already assigned.
                    userState.put(Integer.parseInt(key), state);
                }
            }
            JSONObject environmentJson = json.optJSONObject("environment");
            if (environmentJson != null) {
                // A new EnvironmentInfo is built and filled, so the loaded object does not share
                // state with any earlier environment instance.
                environment = new EnvironmentInfo();
                environment.fromJson(environmentJson);
            }
        }
    }

    public boolean isInstalled(int userId) {
        int i = counterA + 79;
        counterB = i % 128;
        int i1 = i % 2;
        // An unknown user reads the shared default, so isInstalled(5) with no entry for user 5
        // returns DEFAULT_USER_STATE.installed, which starts as true.
        boolean z = getUserState(userId).installed;
        int i2 = counterA + 67;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        return z;
    }

    /**
     * Overwrites all three flags for the user in one call, creating the entry first if the user
     * had none.
     */
    protected void setUserState(int userId, boolean notLaunched, boolean hidden, boolean installed) {
        int i = counterB + 29;
        counterA = i % 128;
        PackageUserStateEx state;
        boolean notLaunchedValue;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            state = getOrCreateUserState(userId);
            notLaunchedValue = notLaunched;
        } else {
            state = getOrCreateUserState(userId);
            notLaunchedValue = notLaunched | false;
        }
        state.notLaunched = notLaunchedValue;
        state.hidden = hidden;
        state.installed = installed;
    }

    public void setEnvironment(EnvironmentInfo environment) {
        int i = counterA + 119;
        counterB = i % 128;
        char c = i % 2 == 0 ? '\\' : (char) 25;
        // Keeps the given reference, so later changes the caller makes to that EnvironmentInfo
        // show through getValidEnvironment and toJson.
        this.environment = environment;
        if (c == 25) {
            return;
        }
        try { throw null; } catch (Throwable e) { throw e; }
    }

    public PackageUserStateEx getUserState(int userId) {
        // SparseArray.get returns null for an absent key; that case is answered with the shared
        // default rather than a new entry, so reads never grow the map.
        PackageUserStateEx state = userState.get(userId);
        if ((state == null ? '\"' : (char) 7) == '\"') {
            int i = counterB + 59;
            counterA = i % 128;
            int i1 = i % 2;
            return DEFAULT_USER_STATE;
        }
        int i = counterB + 3;
        counterA = i % 128;
        int i1 = i % 2;
        return state;
    }

    // Returns the environment only when its data app directory is set
    public EnvironmentInfo getValidEnvironment() {
        EnvironmentInfo environment = this.environment;
        EnvironmentInfo env = null;
        if (environment != null) {
            int i = counterA + 61;
            counterB = i % 128;
            int i1 = i % 2;
            // TextUtils.isEmpty treats both null and "" as empty, so either leaves the result
            // null.
            if ((!TextUtils.isEmpty(environment.dataAppDir) ? 31 : '`') == 31) {
                int i2 = counterB;
                int i3 = i2 + 41;
                counterA = i3 % 128;
                if ((i3 % 2 != 0 ? 'O' : 3) == 'O') {
                    try { throw null; } catch (Throwable e) { throw e; }
                }
                env = this.environment;
                i2 += 15;
                counterA = i2 % 128;
                int i4 = i2 % 2;
            }
        }
        return env;
    }

    public void setInstalled(boolean installed, int userId) {
        int i = counterB + 91;
        counterA = i % 128;
        int i1 = i % 2;
        // Creates the user's entry when absent so the flag lands on a per-user object, leaving
        // that new entry's other flags at hidden=false and notLaunched=false.
        getOrCreateUserState(userId).installed = installed;
        int i2 = counterB + 97;
        counterA = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public String toString() {
        // Builds a short summary such as PackageSettingEx{appId=10010, name=pkg, versionCode=3},
        // leaving out ABIs, times, installer and user states.
        StringBuilder sb = new StringBuilder();
        sb.append("PackageSettingEx");
        sb.append("{");
        sb.append("appId=");
        sb.append(appId);
        sb.append(", name=");
        sb.append(name);
        StringBuilder append = sb.append(", versionCode=").append(versionCode).append("}");
        int i = counterB + 65;
        counterA = i % 128;
        if ((i % 2 != 0 ? '\t' : (char) 4) == 4) {
            return append.toString();
        }
        try { throw null; } catch (Throwable th) { throw th; }
    }
}
