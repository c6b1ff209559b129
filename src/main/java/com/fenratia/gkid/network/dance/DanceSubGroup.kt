/*
 * Pairs a sub-group name with its drills and makes the pair Parcelable. It writes the drill count
 * first, then each drill through Drill's own writer, then the name.
 */
package com.fenratia.gkid.network.dance

import android.os.Parcel
import android.os.Parcelable

data class DanceSubGroup(
    val drills: List<Drill>,
    val sub_group_name: String
) : Parcelable {
    /**
     * Reads in writeToParcel's order: the count, then exactly that many drills, then the name.
     * Changing the order on either side makes later reads misaligned, and a null name throws.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<Drill>().apply {
            (0 until parcel.readInt()).forEach { _ ->
                add(Drill.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(drills.size)
        drills.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(sub_group_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DanceSubGroup> {
        override fun createFromParcel(parcel: Parcel): DanceSubGroup {
            return DanceSubGroup(parcel)
        }

        override fun newArray(size: Int): Array<DanceSubGroup?> {
            return arrayOfNulls(size)
        }
    }

}
