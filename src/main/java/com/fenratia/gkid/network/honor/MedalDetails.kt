/*
 * Carries a medal's picture and rank type between Android components by writing both strings to a
 * Parcel and reading them back.
 */
package com.fenratia.gkid.network.honor

import android.os.Parcel
import android.os.Parcelable

data class MedalDetails(
    val medal_picture: String?,
    val medal_rank_type: String?
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(medal_picture)
        out.writeString(medal_rank_type)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<MedalDetails> {
        /**
         * Reads in the order writeToParcel wrote, picture then rank type, so changing either order
         * alone swaps the fields.
         */
        override fun createFromParcel(parcel: Parcel) = MedalDetails(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MedalDetails>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedalDetails> = Creator()
    }
}
