/*
 * Describes one challenge drill: its picture, id, display name, playing type, availability state
 * and a multi flag. The drill is written to and rebuilt from a Parcel in one fixed field order.
 */
package com.fenratia.gkid.network.friends

import android.os.Parcel
import android.os.Parcelable

data class ChallengeInfo(
    val picture:String,
    val drill_id:String,
    val display_name:String,
    val playing_type:String,
    val available_state:String,
    val challenge_multi_flag:Boolean
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(picture)
        parcel.writeString(drill_id)
        parcel.writeString(display_name)
        parcel.writeString(playing_type)
        parcel.writeString(available_state)
        // The boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (challenge_multi_flag) 1 else 0)
    }

    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<ChallengeInfo> {
        override fun createFromParcel(parcel: Parcel): ChallengeInfo {
            // All five strings are asserted non-null on read to match the non-null constructor.
            // They must be read in the order they were written.
            return ChallengeInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
                )
        }

        override fun newArray(size: Int): Array<ChallengeInfo?> {
            return arrayOfNulls(size)
        }
    }

}
