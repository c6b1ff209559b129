/*
 * Holds a nullable avatar string and a nullable name, and makes them Parcelable by writing both
 * strings and reading them back.
 */
package com.fenratia.gkid.network.thematic

import android.os.Parcel
import android.os.Parcelable

data class Coach(val avatar: String?, val name: String?) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coach> {
        /**
         * The arguments are read by position, so avatar must be read before name, matching the
         * order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Coach = Coach(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Coach?> = arrayOfNulls(size)
    }
}
