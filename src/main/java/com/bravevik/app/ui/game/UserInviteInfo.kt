/*
 * Bundles an invitation: a numeric groupId with id, groupToken, matchingAddress and drillId
 * strings, made Parcelable so it can be passed between Android components. The parcel starts with
 * id and then groupId, while the constructor takes groupId first, so createFromParcel reads into
 * locals and reorders them. All five fields are non-null and take part in equals and hashCode.
 */
package com.bravevik.app.ui.game

import android.os.Parcel
import android.os.Parcelable

class UserInviteInfo(
        val groupId: Long,
        val id: String,
        val groupToken: String,
        val matchingAddress: String,
        val drillId: String
): Parcelable {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UserInviteInfo) return false
                if (id != other.id) return false
                if (groupId != other.groupId) return false
                if (groupToken != other.groupToken) return false
                if (matchingAddress != other.matchingAddress) return false
                if (drillId != other.drillId) return false
                return true
        }

        override fun hashCode(): Int {
                var result = id.hashCode()
                // groupId is a Long, so its hashCode folds the high and low 32 bits into an Int
                // before it is mixed in with factor 31.
                result = 31 * result + groupId.hashCode()
                result = 31 * result + groupToken.hashCode()
                result = 31 * result + matchingAddress.hashCode()
                result = 31 * result + drillId.hashCode()
                return result
        }

        override fun toString(): String {
                return "UserInviteInfo(id=$id, groupId=$groupId, groupToken=$groupToken, matchingAddress=$matchingAddress, drillId=$drillId)"
        }

        /**
         * The field order must mirror the reads in createFromParcel: String, Long, then three
         * Strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeLong(groupId)
                parcel.writeString(groupToken)
                parcel.writeString(matchingAddress)
                parcel.writeString(drillId)
        }


        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR: Parcelable.Creator<UserInviteInfo> {
                override fun createFromParcel(source: Parcel): UserInviteInfo {
                        // All four strings are non-null in the constructor, so any null read from
                        // the parcel fails at its !! with NullPointerException.
                        val id = source.readString()!!
                        val groupId = source.readLong()
                        val groupToken = source.readString()!!
                        val matchingAddress = source.readString()!!
                        val drillId = source.readString()!!
                        return UserInviteInfo(groupId, id, groupToken, matchingAddress, drillId)
                }

                override fun newArray(size: Int): Array<UserInviteInfo?> {
                        return Array(size) { null }
                }
        }
}
