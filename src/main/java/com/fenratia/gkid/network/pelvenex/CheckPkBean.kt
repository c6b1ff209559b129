/*
 * Carries the check_pk result, namely whether a PK opponent was matched plus the course id, and
 * implements Parcelable so it can be written into and rebuilt from an Android Parcel.
 */
package com.fenratia.gkid.network.pelvenex

import android.os.Parcel
import android.os.Parcelable

data class CheckPkBean(
    var challenge_single_flag: Boolean? = null,//发起【单人PK】、【多人PK】、【挑战好友】的请求是否匹配到PK选手
    var course_id: String? = null,//Aifitness的课程ID
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them: a leading 0 gives a null flag,
     * otherwise the next int maps nonzero to true; for example, the ints 1 then 0 yield false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks null; otherwise 1 is followed by the flag value
        val flag = challenge_single_flag
        if (flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (flag) 1 else 0)
        }
        parcel.writeString(course_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Android Parcelable lookup requires that exact name.
     */
    companion object CREATOR : Parcelable.Creator<CheckPkBean> {
        override fun createFromParcel(parcel: Parcel): CheckPkBean {
            return CheckPkBean(parcel)
        }

        override fun newArray(size: Int): Array<CheckPkBean?> {
            return arrayOfNulls(size)
        }
    }
}
