/*
 * Holds a drill's id and name as a Parcelable, written and read as two strings in the same order.
 */
package com.fenratia.gkid.network.dance

import android.os.Parcel
import android.os.Parcelable

data class Drill(
    val drill_id: String,
    val drill_name: String
) : Parcelable {
    /**
     * Reads the id and then the name, matching writeToParcel; a null string read here throws from
     * the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drill_id)
        parcel.writeString(drill_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Drill> {
        override fun createFromParcel(parcel: Parcel): Drill {
            return Drill(parcel)
        }

        override fun newArray(size: Int): Array<Drill?> {
            return arrayOfNulls(size)
        }
    }

}
