/*
 * Holds one drill of a plan task and carries it between Android components as a Parcel. The text
 * properties are recomputed from the fields on each read, and writeToParcel and createFromParcel
 * must visit the twelve fields in the same order, because a Parcel stores values without names.
 */
package com.fenratia.gkid.network.plan

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class PlanTaskDrill constructor(
    val drill_id: String = "",
    val picture: String? = null,
    val title: String? = null,
    val orientation: String? = null,
    val available_state: String? = null,
    val playing_type: String? = null,
    val duration_seconds: Int = 0,
    val metric_type: String? = null,
    val drill_difficulty: String? = null,
    var selected: Boolean = false,
    var count: Int = 1,
    val createTime: Long = 0L
) : Parcelable {

    /**
     * A null or blank difficulty adds nothing; otherwise it follows the duration label, e.g. 45
     * seconds with "easy" gives "45秒 · easy".
     */
    val content: String
        get() = "$duration${if (drill_difficulty.isNullOrBlank()) "" else " · $drill_difficulty"}"

    /**
     * A metric_type of "duration" wins over any seconds value; otherwise 0–59 shows seconds,
     * 60–599 shows whole minutes (125 truncates to 2), and 600 or more gives a fixed label.
     */
    val duration: String
        get() = if ("duration" == metric_type) {
            "竞速"
        } else if (duration_seconds < 60) {
            String.format(Locale.CHINA, "%d秒", duration_seconds)
        } else if (duration_seconds < 600) {
            String.format(Locale.CHINA, "%d分钟", duration_seconds / 60)
        } else {
            ">10分钟"
        }


    fun isAndroidDrill(): Boolean {
        return "android" == this.available_state || "all" == this.available_state
    }

    fun isRest(): Boolean {
        return "rest_2007" == drill_id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drill_id)
        parcel.writeString(picture)
        parcel.writeString(title)
        parcel.writeString(orientation)
        parcel.writeString(available_state)
        parcel.writeString(playing_type)
        parcel.writeInt(duration_seconds)
        parcel.writeString(metric_type)
        parcel.writeString(drill_difficulty)
        // Parcel has no boolean write here, so selected goes out as 1 or 0 and is read back as
        // nonzero.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(count)
        parcel.writeLong(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanTaskDrill> {
        override fun createFromParcel(parcel: Parcel): PlanTaskDrill {
            // Reads follow the write order exactly; drill_id was written from a non-null String,
            // so !! only narrows the type.
            return PlanTaskDrill(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PlanTaskDrill?> {
            return arrayOfNulls(size)
        }
    }

}
