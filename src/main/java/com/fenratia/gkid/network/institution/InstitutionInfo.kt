/*
 * Holds one institution's record and carries it between Android components through hand-written
 * Parcel code. writeToParcel writes the eight strings in declaration order, then the nullable flag
 * as a presence marker plus value. Creator.createFromParcel reads them back in exactly that order,
 * so adding or reordering a field means changing both sides together. CREATOR exposes the Creator
 * under the static field name Android looks up.
 */
package com.fenratia.gkid.network.institution

import android.os.Parcel
import android.os.Parcelable

data class InstitutionInfo(
    val institution_uuid: String,
    val city: String?,
    val credit_code: String?,
    val district: String?,
    val full_name: String?,
    val nick_name: String?,
    val project_tag: String?,
    val province: String?,
    val is_personal: Boolean?
) : Parcelable {

    fun getAddress(): String {
        // Any null part is inserted as the text "null", so province "A", city null and district
        // "C" give "A，null，C"; the separators are full-width commas.
        return "$province，$city，$district"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(institution_uuid)
        out.writeString(city)
        out.writeString(credit_code)
        out.writeString(district)
        out.writeString(full_name)
        out.writeString(nick_name)
        out.writeString(project_tag)
        out.writeString(province)
        // A leading flag marks whether is_personal is present
        if (is_personal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (is_personal) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<InstitutionInfo> {
        override fun createFromParcel(parcel: Parcel): InstitutionInfo {
            // The first read is asserted non-null to match the non-null uuid. The last argument
            // reads the presence int first and reads the value only when that int is nonzero.
            return InstitutionInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InstitutionInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstitutionInfo> = Creator()
    }

}
