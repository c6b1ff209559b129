/*
 * Carries one drill's id, optional picture, display name and selection flag, and writes them to an
 * Android Parcel and rebuilds them from it. The Parcel holds values only in sequence, so
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.fenratia.gkid.network.friends

import android.os.Parcel
import android.os.Parcelable

data class ChallengeBean(
    val drill_id: String,
    val picture:String?,
    val display_name:String,
    val select: Boolean = false  // Default value for select

):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drill_id)
        parcel.writeString(picture)
        parcel.writeString(display_name)
        parcel.writeInt(if (select) 1 else 0) // Packaging boolean as int
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChallengeBean> {
        /**
         * Reads the fields back in the order writeToParcel wrote them. drill_id and display_name
         * are asserted non-null here, so a parcel holding null in either slot throws.
         */
        override fun createFromParcel(parcel: Parcel): ChallengeBean {
            return ChallengeBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0 // Covert int to boolean
            )
        }

        override fun newArray(size: Int): Array<ChallengeBean?> {
            return arrayOfNulls(size)
        }

    }

}
