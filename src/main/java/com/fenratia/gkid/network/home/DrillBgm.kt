/*
 * Wraps an optional list of BgmTag so it can travel in a Parcel. writeToParcel writes a presence
 * flag, then the count, then each tag. Creator reads back exactly that sequence, so both sides
 * must keep the same order.
 */
package com.fenratia.gkid.network.home

import android.os.Parcel
import android.os.Parcelable
import com.fenratia.gkid.network.gsport.BgmTag

data class DrillBgm(val btags: List<BgmTag>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 marks a null list, while 1 is followed by the size and the tags, so an empty list
        // stays distinct from null.
        if (btags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(btags.size)
            for (bgmTag in btags) {
                bgmTag.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field when rebuilding a DrillBgm from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<DrillBgm> = Creator()
    }

    class Creator : Parcelable.Creator<DrillBgm> {
        override fun createFromParcel(parcel: Parcel): DrillBgm {
            val btags: ArrayList<BgmTag>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val tags = ArrayList<BgmTag>(size)
                for (i in 0 until size) {
                    // Each tag is rebuilt by BgmTag.CREATOR to mirror the per-tag writeToParcel
                    // call, consuming the tags in the order they were written.
                    val tag = BgmTag.CREATOR.createFromParcel(parcel)
                    tags.add(tag)
                }
                tags
            }
            return DrillBgm(btags)
        }

        override fun newArray(size: Int): Array<DrillBgm?> {
            return arrayOfNulls(size)
        }
    }
}
