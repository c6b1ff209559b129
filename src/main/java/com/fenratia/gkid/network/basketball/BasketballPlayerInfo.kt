/*
 * Carries a player's profile and hands it between Android components through a Parcel written by
 * hand. writeToParcel writes the fields in a fixed order, and each nullable number goes after a
 * 1/0 flag that says whether it is present. Creator.createFromParcel reads them back in exactly
 * that order, so any field added or moved must change in both methods. The drill list is written
 * and read with SmallSortDrillBean's own parcel code.
 */
package com.fenratia.gkid.network.basketball

import android.os.Parcel
import android.os.Parcelable
import com.fenratia.gkid.network.home.SmallSortDrillBean

/**
 * 球员信息
 */
data class BasketballPlayerInfo(
    var has_player_card: Boolean? = null,
    var action_master_count: Int? = null,
    var nick_name: String? = null,
    var player_location: List<String>? = null,
    var player_no: Int? = null,
    var total_time: Long? = null,
    var user_id: String? = null,
    var height: Int? = null,
    var weight: Int? = null,
    var action_master_drills: List<SmallSortDrillBean>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes a single 0, true writes 1 then 1, and false writes 1 then 0, so null and
        // false stay distinct after a round trip.
        has_player_card?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        action_master_count?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // Strings and string lists carry their own null marker in the Parcel, so they get no
        // presence flag.
        parcel.writeString(nick_name)
        parcel.writeStringList(player_location)

        player_no?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // This value is written as a long after an int flag, so the reader must call readLong
        // here, not readInt.
        total_time?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(user_id)

        height?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        weight?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // Null writes 0. Otherwise it writes 1, then the count, then each drill in list order. An
        // empty list writes 1, 0 and comes back empty, not null.
        action_master_drills?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<BasketballPlayerInfo> {
        override fun createFromParcel(parcel: Parcel): BasketballPlayerInfo {
            // Every read mirrors the write order above, and one mismatch shifts all later fields.
            val has_player_card = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val action_master_count = if (parcel.readInt() != 0) parcel.readInt() else null
            val nick_name = parcel.readString()
            val player_location = parcel.createStringArrayList()
            val player_no = if (parcel.readInt() != 0) parcel.readInt() else null
            val total_time = if (parcel.readInt() != 0) parcel.readLong() else null
            val user_id = parcel.readString()
            val height = if (parcel.readInt() != 0) parcel.readInt() else null
            val weight = if (parcel.readInt() != 0) parcel.readInt() else null
            var action_master_drills: ArrayList<SmallSortDrillBean>? = null
            // For example, the ints 1 and 2 read two drills through SmallSortDrillBean.CREATOR.
            parcel.readInt().let {
                if (it != 0) {
                    val size = parcel.readInt()
                    action_master_drills = ArrayList(size)
                    for (i in 0 until size) {
                        action_master_drills?.add(SmallSortDrillBean.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return BasketballPlayerInfo(
                has_player_card,
                action_master_count,
                nick_name,
                player_location,
                player_no,
                total_time,
                user_id,
                height,
                weight,
                action_master_drills
            )
        }

        override fun newArray(size: Int): Array<BasketballPlayerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketballPlayerInfo> = Creator()
    }
}
