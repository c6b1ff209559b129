/*
 * Holds nullable monthly totals and a per-day bean list, made Parcelable so they can pass through
 * Android Parcels. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, each preceded by a presence flag. CREATOR rebuilds instances through that
 * constructor.
 */
package com.fenratia.gkid.network.funsport

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ARPacmanMonthInfo(
    val total_beans: Int?,
    val total_time:Int?,
    val total_calories:Int?,
    val total_days:Int?,
    val days_beans:List<Int>?
) : Parcelable {


    // Each nullable value is preceded by a flag: 0 = null, otherwise the value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // The list is prefixed by its size, so [3, 0, 5] is written as 1, 3, 3, 0, 5 and read
            // back by looping sze times.
            val sze = parcel.readInt()
            ArrayList<Int>(sze).apply {
                for (i in 0 until sze) {
                    add(parcel.readInt())
                }
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field writes only 0, and a present one writes 1 followed by its value.
        total_beans?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        total_time?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        total_calories?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        total_days?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        days_beans?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeInt(it) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when unparceling instances.
     */
    companion object CREATOR : Parcelable.Creator<ARPacmanMonthInfo> {
        override fun createFromParcel(parcel: Parcel): ARPacmanMonthInfo {
            return ARPacmanMonthInfo(parcel)
        }

        override fun newArray(size: Int): Array<ARPacmanMonthInfo?> {
            return arrayOfNulls(size)
        }
    }
}
