/*
 * Parcels a titled list of ChallengeBean items. writeToParcel writes the title, then the list
 * size, then each bean in order. Creator reads them back in that same sequence, using the count to
 * know how many beans follow.
 */
package com.fenratia.gkid.network.friends

import android.os.Parcel
import android.os.Parcelable

data class TagChallengeInfo(
    val title: String,
    val drills: List<ChallengeBean>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(title)
        // The count must come before the beans, because the reader has no other way to know where
        // the list ends. An empty list writes 0.
        dest.writeInt(drills!!.size)
        for (grabInfo in drills) {
            grabInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TagChallengeInfo> {
        override fun createFromParcel(parcel: Parcel): TagChallengeInfo {
            // The title is non-null, so a null title in the parcel throws here.
            return TagChallengeInfo(parcel.readString()!!, run {
                val size = parcel.readInt()
                val dataList = ArrayList<ChallengeBean>(size)
                for (i in 0 until size) {
                    dataList.add(ChallengeBean.CREATOR.createFromParcel(parcel))
                }
                dataList
            })
        }

        override fun newArray(size: Int): Array<TagChallengeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagChallengeInfo> = Creator()
    }
}
