/*
 * Holds one club drill task and lets it move between Android components as a Parcelable.
 * writeToParcel flattens the fields in declaration order, and CREATOR rebuilds the bean by reading
 * that same sequence back, so the two lists must change together.
 */
package com.fenratia.gkid.network.club

import android.os.Parcel
import android.os.Parcelable

data class ClubTaskBean(
    var task_item_id: String? = null,
    var name: String? = null,
    var drill_id: String? = null,
    var repeats: Int = 0,
    var is_completed: Boolean = false,
    var play_mode: String? = null,
    var playing_type: String? = null,
    var current_user_play_repeats: Int = 0,
    var play_mode_amount: Int = 0,

    var picture: String? = null,
    var orientation: String? = null,
    var drill_difficulty : String? = null,
    var duration_seconds : Int? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the whole format: createFromParcel reads by position with no tags, so
     * adding, removing or reordering a write without mirroring it shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(task_item_id)
            writeString(name)
            writeString(drill_id)
            writeInt(repeats)
            // Booleans travel as ints, and the reader treats any nonzero value as true.
            writeInt(if (is_completed) 1 else 0)
            writeString(play_mode)
            writeString(playing_type)
            writeInt(current_user_play_repeats)
            writeInt(play_mode_amount)
            writeString(picture)
            writeString(orientation)
            writeString(drill_difficulty)
            // Nullable Int: 0 marks null, otherwise 1 followed by the value
            writeInt(if (duration_seconds == null) 0 else {
                // This write runs while the outer argument is being evaluated, so the marker lands
                // before the value: 45 seconds writes 1 then 45, while null writes only 0.
                writeInt(1)
                duration_seconds!!
            })

        }
    }

    companion object CREATOR: Parcelable.Creator<ClubTaskBean> {
        override fun createFromParcel(parcel: Parcel?): ClubTaskBean {
            // A null parcel throws NullPointerException here instead of producing a default bean.
            parcel!!
            return ClubTaskBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ClubTaskBean?> {
            return arrayOfNulls(size)
        }

    }
}
