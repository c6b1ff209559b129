/*
 * Holds one arena player's scores, status and profile strings and carries them across Android
 * Parcel boundaries. writeToParcel and the Parcel constructor must handle the ten fields in the
 * same order, because a Parcel is read back by position with no field names. Each nullable Int is
 * written as a presence flag, 0 for null or 1 followed by the value, so null survives the round
 * trip. self_status is never written, so it is worked out again for each rebuilt object.
 */
package com.fenratia.gkid.network.arena

import android.os.Parcel
import android.os.Parcelable
import com.fenratia.gkid.network.NetworkApi

data class Player(
        var all_score: Int? = null,
        val avatar: String? = null,
        val game_score: Int? = null,
        val game_status: String? = null,
        val last_live_time: Int? = null,
        val nickname: String? = null,
        val user_id: String? = null,
        val level: String? = null,
        val city: String? = null,
        var result: String? = null
) : Parcelable {
    /**
     * Set to 1 when user_id equals NetworkApi's userID at construction, otherwise 0. Being
     * declared in the body, it is left out of the data class equals, hashCode, toString and copy,
     * and a Player rebuilt from a Parcel recomputes it.
     */
    var self_status = if (user_id == NetworkApi.getInstance().userID) 1 else 0

    // Nullable ints are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * For example, all_score = 5 writes 1 then 5, while null writes only 0, which is the shape the
     * Parcel constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val allScore = all_score
        if (allScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allScore)
        }
        parcel.writeString(avatar)
        val gameScore = game_score
        if (gameScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gameScore)
        }
        parcel.writeString(game_status)
        val lastLiveTime = last_live_time
        if (lastLiveTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastLiveTime)
        }
        // These five strings must stay in the order the Parcel constructor reads them: nickname,
        // user_id, level, city, result.
        parcel.writeString(nickname)
        parcel.writeString(user_id)
        parcel.writeString(level)
        parcel.writeString(city)
        parcel.writeString(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when it rebuilds a Player from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Player> {
        override fun createFromParcel(parcel: Parcel): Player {
            return Player(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<Player?> {
            return arrayOfNulls(size)
        }
    }
}
