/*
 * Models the result of unlocking a box: the area, treasure counts, current area id and an
 * UnlockRes describing the unlocked treasure and drill. Only UnlockRes can travel through an
 * Android Parcel. Its writeToParcel emits fields in a fixed order, and its Creator rebuilds them
 * by reading that same order, so the two must always change together.
 */
package com.fenratia.gkid.network.clazz

import android.os.Parcel
import android.os.Parcelable

data class UnblockBox(var area: TreasureMap.Area? = null,
                      var area_treasure_count: Int? = null,
                      var cur_area_id: Int? = null,
                      var unlock_res: UnlockRes? = null,
                      var unlocked_count: Int? = null) {
    /**
     * Only this nested class implements Parcelable; the outer box and its area are not written to
     * a parcel by this code.
     */
    data class UnlockRes(var head_img_url: String? = null,
                         var nick_name: String? = null,
                         var position: Int? = null,
                         var record_grade: String? = null,
                         var status: Int? = null,
                         var success: Boolean? = null,
                         var treasure_id: Int? = null,
                         var treasure_name: String? = null,
                         var treasure_picture: String? = null,
                         var user_id: String? = null,
                         var drill_name: String? = null,
                         var drill_id: String? = null,
                         var drill_des: String? = null,
                         var drill_grade: String? = null,
                         var drill_picture:String? = null) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnlockRes> = Creator()
        }

        class Creator : Parcelable.Creator<UnlockRes> {
            // Nullable values are preceded by a presence flag (0 = null)
            override fun createFromParcel(source: Parcel): UnlockRes {
                // Kotlin evaluates arguments left to right, so the reads run in constructor
                // parameter order and must mirror writeToParcel exactly. One extra or missing read
                // shifts every later field.
                return UnlockRes(source.readString(), source.readString(), if (source.readInt() == 0) {null} else {source.readInt()}, source.readString(), if (source.readInt() == 0) {null} else {source.readInt()}, if (source.readInt() == 0) { null } else { source.readInt() != 0 }, if (source.readInt() == 0) {null} else {source.readInt()}, source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<UnlockRes?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A nullable Int costs one or two ints: position = 5 writes 1 then 5, while a null
         * position writes only 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(head_img_url)
            parcel.writeString(nick_name)
            if (position != null) {
                parcel.writeInt(1)
                parcel.writeInt(position!!)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(record_grade)
            if (status != null) {
                parcel.writeInt(1)
                parcel.writeInt(status!!)
            } else {
                parcel.writeInt(0)
            }
            // A present Boolean is stored as an int after its flag: success = false writes 1 then
            // 0, and the reader maps any nonzero value to true.
            if (success == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (success!!) 1 else 0)
            }
            if (treasure_id != null) {
                parcel.writeInt(1)
                parcel.writeInt(treasure_id!!)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(treasure_name)
            parcel.writeString(treasure_picture)
            parcel.writeString(user_id)
            parcel.writeString(drill_name)
            parcel.writeString(drill_id)
            parcel.writeString(drill_des)
            parcel.writeString(drill_grade)
            parcel.writeString(drill_picture)

        }
    }
}
