/*
 * Serializes a medal's jump target as one int followed by two nullable strings, and rebuilds it
 * through the Creator published as CREATOR.
 */
package com.fenratia.gkid.network.honor

import android.os.Parcel
import android.os.Parcelable

data class MedalJumpInfo(
    val jump_flag: Int = 0,
    val jump_type: String?,
    val jump_address: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // jump_flag is non-null, so it is written without a presence flag.
        parcel.writeInt(jump_flag)
        parcel.writeString(jump_type)
        parcel.writeString(jump_address)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MedalJumpInfo> {
        override fun createFromParcel(parcel: Parcel): MedalJumpInfo {
            // The default of 0 is never used here, because the value read from the parcel is
            // always passed. MedalInfo embeds this object inline, so reading exactly three values
            // keeps the outer parcel aligned.
            return MedalJumpInfo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MedalJumpInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedalJumpInfo> = Creator()
    }
}
