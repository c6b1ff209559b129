/*
 * RTC room credentials from the token endpoint. Parcelable is implemented by hand so the room can
 * be passed between Android components.
 */
package com.fenratia.gkid.network.manager

import android.os.Parcel
import android.os.Parcelable

data class MatchLiveRtcRoom(
    val app_id: String?,
    val user_id: String?,
    val room_id: String?,
    val token: String?
) : Parcelable {

    /**
     * Writes the four strings in declaration order. createFromParcel reads them back in that same
     * order, or the fields would swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app_id)
        parcel.writeString(user_id)
        parcel.writeString(room_id)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion object is named CREATOR, it is exposed as the static field that
     * Android's Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<MatchLiveRtcRoom> {
        override fun createFromParcel(parcel: Parcel): MatchLiveRtcRoom {
            return MatchLiveRtcRoom(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MatchLiveRtcRoom?> {
            return arrayOfNulls(size)
        }
    }
}
