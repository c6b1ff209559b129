/*
 * Models a team-list response built on BaseRsp, where data carries the counts plus the team
 * entries. Each TeamsBean can be written into an Android Parcel and rebuilt from one. The write
 * method and the parcel constructor must handle fields in the same order, and nullable values are
 * sent as a flag followed by the value.
 */
package com.fenratia.gkid.network.club

import android.os.Parcel
import android.os.Parcelable
import com.fenratia.gkid.network.mall.BaseRsp

class ClubListRsp : BaseRsp(){
    var data:DataBean? = null
    class DataBean{
        /**
         * Counts default to 0 rather than null, unlike the team fields.
         */
        var teams_count:Int = 0
        var limit_count:Int = 0
        var teams_list:List<TeamsBean>? = null
        data class TeamsBean(
            var team_id: String?,
            var head_url: String?,
            var is_owner: Boolean?,
            var name: String?,
            var members_count: Int?,
            var tasks_count:Int?,
            var tasks_completed:Int?
        ) : Parcelable {
            // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            ) {
            }

            /**
             * Order must match the parcel constructor: two strings, is_owner, name, then the three
             * counts.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(team_id)
                parcel.writeString(head_url)
                // Copied to a local so the null check can smart-cast the var property.
                val isOwner = is_owner
                if (isOwner == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // For is_owner false this writes 1 then 0, and the reader sees 1, reads 0 and
                    // gets false; null writes only 0.
                    parcel.writeInt(if (isOwner) 1 else 0)
                }
                parcel.writeString(name)
                writeNullableInt(parcel, members_count)
                writeNullableInt(parcel, tasks_count)
                writeNullableInt(parcel, tasks_completed)
            }

            private fun writeNullableInt(parcel: Parcel, value: Int?) {
                if (value == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(value)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Named CREATOR so the Parcelable machinery finds it and rebuilds entries through the
             * parcel constructor.
             */
            companion object CREATOR : Parcelable.Creator<TeamsBean> {
                override fun createFromParcel(parcel: Parcel): TeamsBean {
                    return TeamsBean(parcel)
                }

                override fun newArray(size: Int): Array<TeamsBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
