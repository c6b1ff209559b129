/*
 * Describes one course in a plan: its id, optional name, duration text and three flags (finished,
 * optional, unlocked). It is Parcelable through a writer and a creator that must handle the six
 * fields in the same order.
 */
package com.fenratia.gkid.network.thematic

import android.os.Parcel
import android.os.Parcelable

data class ThematicCourseDetail(
        val course_id: String,
        val course_name: String?,
        val duration: String,
        val finished: Boolean,
        val optional: Boolean,
        val unlocked: Boolean
): Parcelable{
    /**
     * Order here is course_id, course_name, duration, then finished, optional and unlocked.
     * createFromParcel depends on exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(course_id)
        parcel.writeString(course_name)
        parcel.writeString(duration)
        // Each Boolean goes out as 1 or 0, and the reader maps any nonzero int back to true.
        parcel.writeInt(if (finished) 1 else 0)
        parcel.writeInt(if (optional) 1 else 0)
        parcel.writeInt(if (unlocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThematicCourseDetail> {
        override fun createFromParcel(parcel: Parcel): ThematicCourseDetail {
            // Only course_name may come back null. The !! on course_id and duration throws if a
            // parcel holds a null string in either slot.
            return ThematicCourseDetail(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ThematicCourseDetail?> {
            return arrayOfNulls(size)
        }
    }
}
