/*
 * Carries one live league's coach, course, timing, image and round details between Android
 * components by flattening them into a Parcel. writeToParcel and Creator.createFromParcel must
 * visit the fields in the same sequence, because a Parcel stores no field names; the framework
 * finds the reader through the CREATOR companion field.
 */
package com.fenratia.gkid.network.live

import android.os.Parcel
import android.os.Parcelable

data class LiveLeagueInfo(
    var coach_id: String? = null,
    var coach_name: String? = null,
    var course_id: String? = null,
    var duration: Int? = null,
    var duration_unit: String? = null,
    var intro_image: String? = null,
    var league_number: Int? = null,
    var live_id: String? = null,
    var title: String? = null,
    var drill_max_round: Int? = null
) : Parcelable {

    // Nullable Ints are written as a 0/1 presence flag, followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coach_id)
        parcel.writeString(coach_name)
        parcel.writeString(course_id)
        // Example: a duration of 30 writes 1 and then 30, while a null duration writes only 0, so
        // the reader takes either two ints or one.
        duration?.let { parcel.writeInt(1); parcel.writeInt(it) }?:parcel.writeInt(0)
        parcel.writeString(duration_unit)
        parcel.writeString(intro_image)
        league_number?.let { parcel.writeInt(1); parcel.writeInt(it) }?:parcel.writeInt(0)
        parcel.writeString(live_id)
        parcel.writeString(title)
        drill_max_round?.let { parcel.writeInt(1); parcel.writeInt(it) }?:parcel.writeInt(0)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LiveLeagueInfo> {
        override fun createFromParcel(parcel: Parcel): LiveLeagueInfo {
            // Arguments follow the constructor's positional order, which matches the write order;
            // each flag readInt runs before its value readInt because the if condition is
            // evaluated first.
            return LiveLeagueInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LiveLeagueInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveLeagueInfo> = Creator()
    }
}
