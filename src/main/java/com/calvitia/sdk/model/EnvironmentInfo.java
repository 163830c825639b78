/*
 * Holds eight directory paths as public strings and moves them to and from JSON and a Parcel, with
 * the Parcel writer and both Parcel readers sharing one field order.
 */
package com.calvitia.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import fennono.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentInfo implements Parcelable, JSONModel {
    public String dataAppDir;
    public String dataDir;
    public String externalDataDir;
    public String externalObbDir;
    public String externalMediaDir;
    public String sdcardExternalDataDir;
    public String sdcardExternalObbDir;
    public String sdcardExternalMediaDir;

    public EnvironmentInfo() {
    }

    /**
     * Null fields are left out because putOpt skips null values, so a freshly constructed instance
     * serializes to an empty object.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("dataAppDir", dataAppDir);
        json.putOpt("dataDir", dataDir);
        json.putOpt("externalDataDir", externalDataDir);
        json.putOpt("externalObbDir", externalObbDir);
        json.putOpt("externalMediaDir", externalMediaDir);
        json.putOpt("sdcardExternalDataDir", sdcardExternalDataDir);
        json.putOpt("sdcardExternalObbDir", sdcardExternalObbDir);
        json.putOpt("sdcardExternalMediaDir", sdcardExternalMediaDir);
        return json;
    }

    /**
     * A null argument leaves every field as it was; otherwise all eight fields are replaced with
     * what JsonUtils.getStringOrNull returns for each key.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            dataAppDir = JsonUtils.getStringOrNull(json, "dataAppDir");
            dataDir = JsonUtils.getStringOrNull(json, "dataDir");
            externalDataDir = JsonUtils.getStringOrNull(json, "externalDataDir");
            externalObbDir = JsonUtils.getStringOrNull(json, "externalObbDir");
            externalMediaDir = JsonUtils.getStringOrNull(json, "externalMediaDir");
            sdcardExternalDataDir = JsonUtils.getStringOrNull(json, "sdcardExternalDataDir");
            sdcardExternalObbDir = JsonUtils.getStringOrNull(json, "sdcardExternalObbDir");
            sdcardExternalMediaDir = JsonUtils.getStringOrNull(json, "sdcardExternalMediaDir");
        }
    }

    /**
     * Overwrites all eight fields in writeToParcel order; since every field is a string, reading
     * out of order would swap paths without any error.
     */
    public void readFromParcel(Parcel in) {
        dataAppDir = in.readString();
        dataDir = in.readString();
        externalDataDir = in.readString();
        externalObbDir = in.readString();
        externalMediaDir = in.readString();
        sdcardExternalDataDir = in.readString();
        sdcardExternalObbDir = in.readString();
        sdcardExternalMediaDir = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets the order shared with readFromParcel and the Parcel constructor; a null path is carried
     * through and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataAppDir);
        dest.writeString(this.dataDir);
        dest.writeString(this.externalDataDir);
        dest.writeString(this.externalObbDir);
        dest.writeString(this.externalMediaDir);
        dest.writeString(sdcardExternalDataDir);
        dest.writeString(sdcardExternalObbDir);
        dest.writeString(sdcardExternalMediaDir);
    }

    /**
     * Same read order as readFromParcel, used by CREATOR.
     */
    protected EnvironmentInfo(Parcel in) {
        this.dataAppDir = in.readString();
        this.dataDir = in.readString();
        this.externalDataDir = in.readString();
        this.externalObbDir = in.readString();
        this.externalMediaDir = in.readString();
        this.sdcardExternalDataDir = in.readString();
        this.sdcardExternalObbDir = in.readString();
        this.sdcardExternalMediaDir = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<EnvironmentInfo> CREATOR = new Creator<EnvironmentInfo>() {
        @Override
        public EnvironmentInfo createFromParcel(Parcel source) {
            return new EnvironmentInfo(source);
        }

        @Override
        public EnvironmentInfo[] newArray(int size) {
            return new EnvironmentInfo[size];
        }
    };
}
