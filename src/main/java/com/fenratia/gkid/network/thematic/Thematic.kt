/*
 * Describes a plan's schedule, counts, images and playing flag, and builds a display subtitle from
 * the schedule. writeToParcel and createFromParcel go through the ten fields in one fixed order,
 * so adding or moving a field means changing both.
 */
package com.fenratia.gkid.network.thematic

import android.os.Parcel
import android.os.Parcelable

data class Thematic(
        val days_per_week: Int,
        val finish_count: Int,
        val list_img: String?,
        val minutes_per_day: Int,
        val participants: Int,
        val plan_id: String,
        val plan_name: String,
        val playing: Boolean,
        val scroll_img: String?,
        val weeks: Int
): Parcelable{
    /**
     * Rebuilt on each access. For weeks=4, days_per_week=5 and minutes_per_day=20 it gives
     * "4周·5天/周  20分钟/天", with two spaces before the minutes part.
     */
    val subTitle: String
        get() = "${weeks}周·${days_per_week}天/周  ${minutes_per_day}分钟/天"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(days_per_week)
        parcel.writeInt(finish_count)
        parcel.writeString(list_img)
        parcel.writeInt(minutes_per_day)
        parcel.writeInt(participants)
        parcel.writeString(plan_id)
        parcel.writeString(plan_name)
        // playing is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (playing) 1 else 0 )
        parcel.writeString(scroll_img)
        parcel.writeInt(weeks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Thematic> {
        override fun createFromParcel(parcel: Parcel): Thematic {
            // The arguments are positional and follow the write order. The !! on plan_id and
            // plan_name throws if a null string is read in either slot.
            return Thematic(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Thematic?> {
            return arrayOfNulls(size)
        }
    }
}
