/*
 * Models a realtime arena detail response that extends BaseRsp with an optional Data payload,
 * whose drill entries can be passed through Android Parcels. DrillBean writes its fields in a
 * fixed order, and its Creator reads them back in that same order, so the two must always change
 * together. The nullable duration is stored as a presence flag followed by the value.
 */
package com.fenratia.gkid.network.arena

import android.os.Parcel
import android.os.Parcelable
import com.fenratia.gkid.network.mall.BaseRsp

class ArenaDetailRealtimeRsp: BaseRsp() {

    /**
     * Starts as null, so readers must check it before use.
     */
    var data: Data? = null

    data class Data(var drill_list: MutableList<DrillBean>? = null,
                    var enrolled_user_count: Int? = null,
                    var enrolled_user_heads: MutableList<String>? = null,
                    var game_conf_id: String? = null,
                    var game_detail_banner: String? = null,
                    var game_rule: String? = null,
                    var game_season_id: String? = null,
                    var game_type: String? = null,
                    var scope: String? = null,
                    var title: String? = null,
                    var max_round: Int? = null)
    data class DrillBean(var display_name: String? = null,
                         var drill_id: String? = null,
                         var orientation: String? = null,
                         var picture: String? = null,
                         var metric_unit: String? = null,
                         var duration_seconds: Int? = null,
                         var music: String? = null): Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DrillBean> = Creator()
        }

        class Creator : Parcelable.Creator<DrillBean> {
            override fun createFromParcel(parcel: Parcel) = DrillBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // a presence flag precedes the duration value
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DrillBean>(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(display_name)
            parcel.writeString(drill_id)
            parcel.writeString(orientation)
            parcel.writeString(picture)
            parcel.writeString(metric_unit)

            // The lambda runs before the outer writeInt, so a duration of 30 writes 1 then 30,
            // while null writes only 0, matching the flag check in createFromParcel.
            parcel.writeInt(duration_seconds.let {
                if (it == null) {
                    0
                } else {
                    parcel.writeInt(1)
                    it
                }
            })

            parcel.writeString(music)
        }
    }

}
