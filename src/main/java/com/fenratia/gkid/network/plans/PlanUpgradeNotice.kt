/*
 * Carries a list of recommended plan strings and implements Parcelable by hand so it can be put
 * into an Intent or Bundle.
 */
package com.fenratia.gkid.network.plans

import android.os.Parcel
import android.os.Parcelable

data class PlanUpgradeNotice(
        val recommend_plans: List<String>?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(recommend_plans)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanUpgradeNotice> {
        override fun createFromParcel(parcel: Parcel): PlanUpgradeNotice {
            // Reads the list back with createStringArrayList to match writeStringList; a list
            // written as null comes back as null.
            return PlanUpgradeNotice(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<PlanUpgradeNotice?> {
            return arrayOfNulls(size)
        }
    }

}
