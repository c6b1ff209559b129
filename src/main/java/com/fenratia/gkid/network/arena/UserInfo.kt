/*
 * Holds a user's head image url, nickname and team code, and moves them through a Parcel as three
 * strings.
 */
package com.fenratia.gkid.network.arena

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    val head_img_url: String?,
    val nick_name: String?,
    val user_team_code: String?
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them. Changing the order on only
     * one side would put the values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(head_img_url)
        parcel.writeString(nick_name)
        parcel.writeString(user_team_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding a UserInfo.
     */
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
