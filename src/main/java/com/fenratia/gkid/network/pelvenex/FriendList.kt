/*
 * Holds one user's friends for a course, split into done and undone lists. Only the nested Friend
 * is Parcelable, so single entries can be passed through a Parcel, but the list container cannot.
 */
package com.fenratia.gkid.network.pelvenex

import android.os.Parcel
import android.os.Parcelable

data class FriendList(
    var course_id: String? = null,
    var done_list: List<Friend>? = null,
    var undone_list: List<Friend>? = null,
    var user_id: String? = null
) {
    data class Friend(
        var group_record_id: String? = null,
        var head_img_url: String? = null,
        var nick_name: String? = null,
        var user_id: String? = null
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Friend> {
            override fun createFromParcel(parcel: Parcel): Friend {
                // Reads the four strings in the same order writeToParcel writes them; reordering
                // either side silently swaps fields.
                return Friend(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Friend?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Null fields are written as null strings and come back as null.
            parcel.writeString(group_record_id)
            parcel.writeString(head_img_url)
            parcel.writeString(nick_name)
            parcel.writeString(user_id)
        }
    }
}
