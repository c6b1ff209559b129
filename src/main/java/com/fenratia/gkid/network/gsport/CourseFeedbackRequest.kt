/*
 * Carries feedback fields between Android components as a Parcelable: writeToParcel flattens the
 * six fields in declaration order, and CREATOR rebuilds them by reading them back in that same
 * order.
 */
package com.fenratia.gkid.network.gsport

import android.os.Parcel
import android.os.Parcelable

data class CourseFeedbackRequest @JvmOverloads constructor(
    val course_id: String? = "",
    val drill_group_id: String? = "",
    val drill_id: String? = "",
    var options: String? = "",
    val extra_info: String? = "",
    var dissatisfied_reasons: List<String>? = listOf()
): Parcelable {
    /**
     * The write order must match createFromParcel's read order exactly, or the values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(course_id)
        parcel.writeString(drill_group_id)
        parcel.writeString(drill_id)
        parcel.writeString(options)
        parcel.writeString(extra_info)
        parcel.writeStringList(dissatisfied_reasons)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseFeedbackRequest> {
        override fun createFromParcel(parcel: Parcel): CourseFeedbackRequest {
            // Values are passed by position, so the constructor's parameter order is also part of
            // the parcel format.
            return CourseFeedbackRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CourseFeedbackRequest?> {
            return arrayOfNulls(size)
        }
    }
}
