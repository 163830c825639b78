/*
 * Describes one path redirect, a from and a to path plus directory and whitelist flags, with
 * factory methods, a validity check, JSON and Parcel conversion, and equality based only on the
 * two paths.
 */
package com.calvitia.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IORedirectRule implements Parcelable, JSONModel {
    public String from;
    public String to;
    public boolean isDirectory;
    public boolean isWhitelist;

    public IORedirectRule() {
    }

    /**
     * Sets isDirectory to true and checks nothing, so callers such as the Builder test isValid
     * afterwards.
     */
    public static IORedirectRule createDirectoryRule(String from, String to, boolean isWhitelist) {
        IORedirectRule ioRedirectRule = new IORedirectRule();
        ioRedirectRule.from = from;
        ioRedirectRule.to = to;
        ioRedirectRule.isDirectory = true;
        ioRedirectRule.isWhitelist = isWhitelist;
        return ioRedirectRule;
    }

    public static IORedirectRule createFileRule(String from, String to, boolean isWhitelist) {
        IORedirectRule ioRedirectRule = new IORedirectRule();
        ioRedirectRule.from = from;
        ioRedirectRule.to = to;
        ioRedirectRule.isDirectory = false;
        ioRedirectRule.isWhitelist = isWhitelist;
        return ioRedirectRule;
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so both paths must be non-null and non-empty;
     * a rule with from set but an empty to is invalid.
     */
    public static boolean isValid(IORedirectRule rule) {
        return rule != null && !TextUtils.isEmpty(rule.from) && !TextUtils.isEmpty(rule.to);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putOpt("from", from);
        jsonObject.putOpt("to", to);
        jsonObject.putOpt("isDirectory", isDirectory);
        jsonObject.putOpt("isWhitelist", isWhitelist);
        return jsonObject;
    }

    /**
     * optString returns an empty string for a missing key, so an object lacking from or to yields
     * a rule that isValid rejects rather than one holding null.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        from = json.optString("from");
        to = json.optString("to");
        isDirectory = json.optBoolean("isDirectory");
        isWhitelist = json.optBoolean("isWhitelist");
    }

    /**
     * Only from and to are compared, so rules differing just in isDirectory or isWhitelist count
     * as equal; any other type falls to Object.equals, which is false for a different object.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof IORedirectRule) {
            IORedirectRule ioRedirectRule = (IORedirectRule) o;
            return Objects.equals(from, ioRedirectRule.from) && Objects.equals(to, ioRedirectRule.to);
        }
        return super.equals(o);
    }

    /**
     * Hashes the same two fields equals compares, keeping the Builder's LinkedHashSet
     * deduplication consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(from, to);
    }

    /**
     * Reads in writeToParcel order, as the Parcel constructor does.
     */
    public void readFromParcel(Parcel in) {
        from = in.readString();
        to = in.readString();
        isDirectory = in.readByte() != 0;
        isWhitelist = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeByte(this.isDirectory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWhitelist ? (byte) 1 : (byte) 0);
    }

    protected IORedirectRule(Parcel in) {
        this.from = in.readString();
        this.to = in.readString();
        this.isDirectory = in.readByte() != 0;
        this.isWhitelist = in.readByte() != 0;
    }

    public static final Creator<IORedirectRule> CREATOR = new Creator<IORedirectRule>() {
        @Override
        public IORedirectRule createFromParcel(Parcel source) {
            return new IORedirectRule(source);
        }

        @Override
        public IORedirectRule[] newArray(int size) {
            return new IORedirectRule[size];
        }
    };
}
