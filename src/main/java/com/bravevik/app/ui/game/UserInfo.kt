/*
 * Describes another player (id, optional avatar, name and city, plus status, level and playerNo)
 * and makes it Parcelable. The parcel order is id, status, avatar, name, city, level, playerNo,
 * which differs from the constructor order. For that reason createFromParcel reads into named
 * locals before calling the constructor. equals and hashCode cover the same seven fields, so equal
 * objects always have equal hashes.
 */
package com.bravevik.app.ui.game

import android.os.Parcel
import android.os.Parcelable

class UserInfo(
        val id: String,
        val avatar: String?,
        val name: String?,
        val status: Int,
        val city: String?,
        val level: Int,
        val playerNo: Int
): Parcelable {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UserInfo) return false
                if (id != other.id) return false
                if (status != other.status) return false
                if (avatar != other.avatar) return false
                if (name != other.name) return false
                if (city != other.city) return false
                if (level != other.level) return false
                return playerNo == other.playerNo
        }

        /**
         * Folds the fields in the same order as equals, using multiplier 31; a null string adds 0,
         * and each Int field is added as its own value.
         */
        override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + status
                result = 31 * result + (avatar?.hashCode() ?: 0)
                result = 31 * result + (name?.hashCode() ?: 0)
                result = 31 * result + (city?.hashCode() ?: 0)
                result = 31 * result + level
                result = 31 * result + playerNo
                return result
        }

        override fun toString(): String {
                return "UserInfo(id=$id, status=$status, avatar=$avatar, name=$name, city=$city, level=$level, playerNo=$playerNo)"
        }

        /**
         * status is written second, right after id; changing this order needs the same change in
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeInt(status)
                parcel.writeString(avatar)
                parcel.writeString(name)
                parcel.writeString(city)
                parcel.writeInt(level)
                parcel.writeInt(playerNo)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR: Parcelable.Creator<UserInfo> {
                override fun createFromParcel(source: Parcel): UserInfo {
                        val id = source.readString()!!
                        val status = source.readInt()
                        val avatar = source.readString()
                        val name = source.readString()
                        val city = source.readString()
                        val level = source.readInt()
                        val playerNo = source.readInt()
                        // The locals go back in constructor order, where status is fourth rather
                        // than second as in the parcel. A swap of same-typed arguments such as
                        // avatar and name, both String?, would still compile.
                        return UserInfo(id, avatar, name, status, city, level, playerNo)
                }

                override fun newArray(size: Int): Array<UserInfo?> {
                        return Array(size) { null }
                }
        }
}
