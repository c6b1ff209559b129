/*
 * Carries four nullable strings (name, avatar, evaluation, completion time) and can pass through
 * an Android Parcel.
 */
package com.fenratia.gkid.network.institution

import android.os.Parcel
import android.os.Parcelable

data class CompletedUserInfo(
    val user_name: String?,
    val user_avatar: String?,
    val evaluation: String?,
    val complete_time: String?
) : Parcelable {
    /**
     * Must read in the same order writeToParcel writes: user_name, user_avatar, evaluation,
     * complete_time.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_name)
        parcel.writeString(user_avatar)
        parcel.writeString(evaluation)
        parcel.writeString(complete_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel finds this companion through the static CREATOR field that its name produces.
     */
    companion object CREATOR : Parcelable.Creator<CompletedUserInfo> {
        override fun createFromParcel(parcel: Parcel): CompletedUserInfo {
            return CompletedUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<CompletedUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
