/*
 * Carries a user's uid plus optional avatar URL, nickname and user id through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same four-string order.
 */
package com.fenratia.gkid.network.friends

import android.os.Parcel
import android.os.Parcelable

data class ShareUid(

    val head_img_url: String?,
    val my_uid: String,
    val nick_name: String?,
    val user_id: String?
):Parcelable  {



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(head_img_url)
        parcel.writeString(my_uid)
        parcel.writeString(nick_name)
        parcel.writeString(user_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareUid> = Creator()
    }

    class Creator:Parcelable.Creator<ShareUid>{
        override fun createFromParcel(parcel: Parcel): ShareUid {
           // Fields are read back in write order. my_uid must not be null, so a parcel holding
           // null in the second slot throws a NullPointerException here.
           return  ShareUid(parcel.readString(),
               parcel.readString()!!,parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<ShareUid?> {

            return arrayOfNulls(size)
        }
    }
}
