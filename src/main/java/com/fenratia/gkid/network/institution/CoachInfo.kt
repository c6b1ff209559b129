/*
 * Carries six nullable coach strings and can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order.
 */
package com.fenratia.gkid.network.institution

import android.os.Parcel
import android.os.Parcelable

data class CoachInfo(
    val avatar: String?,
    val coach_code: String?,
    val full_name: String?,
    val id_code: String?,
    val phone: String?,
    val user_id: String?
) : Parcelable {
    /**
     * readString may return null, which the nullable fields accept. Reordering these reads apart
     * from writeToParcel would swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(coach_code)
        parcel.writeString(full_name)
        parcel.writeString(id_code)
        parcel.writeString(phone)
        parcel.writeString(user_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CoachInfo> {
        override fun createFromParcel(parcel: Parcel): CoachInfo {
            return CoachInfo(parcel)
        }

        override fun newArray(size: Int): Array<CoachInfo?> {
            return arrayOfNulls(size)
        }
    }
}
