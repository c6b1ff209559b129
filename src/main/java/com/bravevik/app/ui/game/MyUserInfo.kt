/*
 * Carries a user's id, token, level and optional avatar, name and city, and lets them be passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * agree on field order, because a Parcel is read back in sequence. equals and hashCode compare
 * every field, so two instances with equal values act as the same key.
 */
package com.bravevik.app.ui.game

import android.os.Parcel
import android.os.Parcelable

class MyUserInfo(
        val id: String,
        val token: String,
        val level: Int,
        val avatar: String?,
        val name: String?,
        val city: String?
): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyUserInfo) return false
        if (id != other.id) return false
        if (token != other.token) return false
        if (level != other.level) return false
        if (avatar != other.avatar) return false
        if (name != other.name) return false
        if (city != other.city) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + level
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyUserInfo(id=$id, token=$token, level=$level, avatar=$avatar, name=$name, city=$city)"
    }

    /**
     * The order here is the contract for createFromParcel: id, token, level, then the three
     * nullable strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(token)
        parcel.writeInt(level)
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeString(city)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<MyUserInfo> {
        override fun createFromParcel(source: Parcel): MyUserInfo {
            // Arguments are read in constructor order, which matches writeToParcel; a null id or
            // token in the parcel makes !! throw NullPointerException.
            return MyUserInfo(source.readString()!!, source.readString()!!, source.readInt(), source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<MyUserInfo?> {
            return Array(size) { null }
        }
    }
}
