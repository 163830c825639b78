/*
 * Parcelable data class of two flags, two longs and six strings, written to and read back from a
 * Parcel in one fixed field order.
 */
package com.fennono.sdk.model

import android.os.Parcel
import android.os.Parcelable

data class AppItemEnhance(
    var isExt32: Boolean = false,
    var isOverride: Boolean = false,
    var lastUpdateTime: Long = 0,
    var apkPath: String = "",
    var appName: String = "",
    var packageName: String = "",
    var versionCode: Long = 0,
    var versionName: String = "",
    var iconUri: String = "",
    var iconExtUri: String = ""
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later field. Null strings become empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is stored as one byte, 1 for true and 0 for false, and the reader treats
        // any nonzero byte as true.
        parcel.writeByte(if (isExt32) 1 else 0)
        parcel.writeByte(if (isOverride) 1 else 0)
        parcel.writeLong(lastUpdateTime)
        parcel.writeString(apkPath)
        parcel.writeString(appName)
        parcel.writeString(packageName)
        parcel.writeLong(versionCode)
        parcel.writeString(versionName)
        parcel.writeString(iconUri)
        parcel.writeString(iconExtUri)
    }

    override fun toString(): String {
        return "com.fennono.sdk.model.AppItemEnhance(isExt32=$isExt32, isOverride=$isOverride, " +
                "lastUpdateTime=$lastUpdateTime, apkPath=$apkPath, appName=$appName, " +
                "packageName=$packageName, versionCode=$versionCode, versionName=$versionName, " +
                "iconUri=$iconUri, iconExtUri=$iconExtUri)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, so it compiles to the static CREATOR field that Android looks up when it
     * unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<AppItemEnhance> {
        override fun createFromParcel(parcel: Parcel): AppItemEnhance {
            return AppItemEnhance(parcel)
        }

        /**
         * Parcelable.Creator requires an array of nulls of the requested size for array
         * unmarshalling.
         */
        override fun newArray(size: Int): Array<AppItemEnhance?> {
            return arrayOfNulls(size)
        }
    }
}
