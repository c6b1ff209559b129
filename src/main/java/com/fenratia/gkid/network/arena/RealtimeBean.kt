/*
 * Carries a game configuration id, a title, a multi-round flag and a list of drill beans through a
 * Parcel. The list is written as a count followed by each bean's own writeToParcel output. The
 * Parcel constructor reads the count and rebuilds that many beans with DrillBean's CREATOR, so
 * both sides must keep the same order.
 */
package com.fenratia.gkid.network.arena

import android.os.Parcel
import android.os.Parcelable

data class RealtimeBean(
        var game_conf_id: String? = null,
        var title: String? = null,
        var is_multi_round: Boolean = false,
        var list: ArrayList<ArenaDetailRealtimeRsp.DrillBean> = arrayListOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            ArrayList<ArenaDetailRealtimeRsp.DrillBean>().apply {
                // A count of 0 gives an empty list. A count of 3 reads three beans back to back.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(ArenaDetailRealtimeRsp.DrillBean.CREATOR.createFromParcel(parcel))
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(game_conf_id)
        parcel.writeString(title)
        // The Boolean is stored as an Int: 1 for true and 0 for false. On reading, any nonzero
        // value becomes true.
        parcel.writeInt(if (is_multi_round) 1 else 0)
        list.also {
            parcel.writeInt(it.size)
            it.forEach { bean ->
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RealtimeBean> {
        override fun createFromParcel(parcel: Parcel): RealtimeBean {
            return RealtimeBean(parcel)
        }

        override fun newArray(size: Int): Array<RealtimeBean?> {
            return arrayOfNulls(size)
        }
    }
}
