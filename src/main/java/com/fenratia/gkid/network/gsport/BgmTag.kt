/*
 * Pairs a tag id with its name and lets Android parcel it field by field.
 */
package com.fenratia.gkid.network.gsport

import android.os.Parcel
import android.os.Parcelable

data class BgmTag(val tid: String, val tname: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tid)
        parcel.writeString(tname)
    }
    class Creator : Parcelable.Creator<BgmTag> {
        override fun createFromParcel(parcel: Parcel): BgmTag {
            // Reads tid then tname, in the order writeToParcel writes them; a null string read
            // here throws NullPointerException.
            return BgmTag(parcel.readString()!!, parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<BgmTag?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        /**
         * Android finds the creator through this static CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BgmTag> = Creator()
    }
}
