/*
 * A teammate who can be challenged, made Parcelable so it can be passed through a Parcel.
 * writeToParcel and createFromParcel must handle the fields in the same order, because a Parcel is
 * read back in sequence without keys.
 */
package com.fenratia.gkid.network.challenge

import android.os.Parcel
import android.os.Parcelable

/**
 * 可以挑战 的队员
 */
data class Teammate(
    val head_img_url: String?,
    val level_no: Int?,
    val nick_name: String?,
    val record_id: String?,
    val team_name: String?,
    val user_id: String?,
    val user_no: Int?
) : Parcelable {

    // Nullable ints are written as a presence flag (0 = null, 1 = value follows) and the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(head_img_url)
        level_no?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(nick_name)
        parcel.writeString(record_id)
        parcel.writeString(team_name)
        parcel.writeString(user_id)
        user_no?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Teammate> {
        override fun createFromParcel(parcel: Parcel): Teammate {
            // Arguments follow the write order. For example, a level_no of 5 was written as 1 then
            // 5, so the flag reads nonzero and the next int, 5, is taken. A null level_no was
            // written only as 0.
            return Teammate(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Teammate?> {
            return arrayOfNulls(size)
        }
    }
}
