/*
 * Pairs a plan instance id with a progress percentage and moves both through a Parcel, written and
 * read in the same order.
 */
package com.fenratia.gkid.network.thematic

import android.os.Parcel
import android.os.Parcelable

data class ReportInfo(val plan_inst_id: String, val process_percent: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plan_inst_id)
        parcel.writeInt(process_percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportInfo> {
        override fun createFromParcel(parcel: Parcel): ReportInfo {
            // writeToParcel always writes a non-null id, so the !! holds for parcels it produced.
            // Any parcel with a null string in that slot throws here.
            return ReportInfo(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ReportInfo?> {
            return arrayOfNulls(size)
        }
    }
}
