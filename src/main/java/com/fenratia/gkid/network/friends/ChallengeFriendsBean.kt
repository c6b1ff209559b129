/*
 * Wraps an optional list of friends offered for a challenge, and each friend can be written to a
 * Parcel. The nullable level and invite flag are each written as a presence int followed by the
 * value. createFromParcel mirrors that layout step by step.
 */
package com.fenratia.gkid.network.friends

import android.os.Parcel
import android.os.Parcelable

data class ChallengeFriendsBean(

    val friends: List<FriendBean>? = null
) {
    data class FriendBean(

        val head_img_url:String? = null,
        val level_no: Int? = null,
        val nick_name: String? = null,
        val user_id: String ,
        var has_invited:Boolean? = null
    ):Parcelable{
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(head_img_url)
            // A leading 0 marks null, and 1 is followed by the value, so level 5 writes 1 and then
            // 5.
            if (level_no == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(level_no)
            }
            parcel.writeString(nick_name)
            parcel.writeString(user_id)
            if (has_invited == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // After the null check has_invited is true or false: false writes 1 then 0, and
                // null writes only 0.
                parcel.writeInt(if (has_invited == true) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0
        companion object CREATOR : Parcelable.Creator<FriendBean> {
            override fun createFromParcel(parcel: Parcel): FriendBean {
                return FriendBean(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else {
                        val readBoolean = parcel.readInt()
                        readBoolean != 0
                    }

                )
            }

            override fun newArray(size: Int): Array<FriendBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
