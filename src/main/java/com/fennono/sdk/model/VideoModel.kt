/*
 * Immutable file description with name, path, a text timestamp and a numeric timestamp, made
 * Parcelable so Android can pass it between components.
 */
package com.fennono.sdk.model

import android.os.Parcel
import android.os.Parcelable

data class VideoModel(
    val fileName: String,
    val filePath: String,
    val lastModified: String,
    val lastModifiedTime: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeString(lastModified)
        parcel.writeLong(lastModifiedTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoModel> {
        /**
         * Reads in the same order writeToParcel writes; a null string read back becomes empty
         * text, so the non-null fields stay valid.
         */
        override fun createFromParcel(parcel: Parcel): VideoModel {
            return VideoModel(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
