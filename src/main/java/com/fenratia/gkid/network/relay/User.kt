/*
 * Holds one user's public profile and implements Parcelable by hand, so it can be passed between
 * Android components. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.fenratia.gkid.network.relay

import android.os.Parcel
import android.os.Parcelable

data class User(
    val head_img_url: String?,
    val level_no: Int,
    val nick_name: String,
    val user_id: String
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(head_img_url)
        parcel.writeInt(level_no)
        parcel.writeString(nick_name)
        parcel.writeString(user_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so that Android can find it when it rebuilds Users from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
