/*
 * Data holders for a treasure map, which holds a list of areas, each of which holds a list of
 * boxes. Only Box can be packed into an Android Parcel. writeToParcel writes its fields in a fixed
 * order, and Creator rebuilds a Box by reading them back in that same order, so the two methods
 * must change together.
 */
package com.fenratia.gkid.network.clazz

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable and defaults to null, so an instance can be built with no arguments.
 */
data class TreasureMap(
        var area_list: List<Area>? = null,
        var area_treasure_count: Int? = null,
        var cur_area_id: Int? = null,
        var unlocked_count: Int? = null
) {
    /**
     * isEmpty is the only field here that is not nullable, and it starts as false.
     */
    data class Area(
            var area_id: Int? = null,
            var box_list: List<Box>? = null,
            var template_id: Int? = null,
            var total_box: Int? = null,
            var unlocked_box: Int? = null,
            var isEmpty: Boolean = false
    )

    data class Box(
            var drill_des: String? = null,
            var drill_grade: String? = null,
            var drill_id: String? = null,
            var drill_name: String? = null,
            var drill_picture: String? = null,
            var head_img_url: String? = null,
            var nick_name: String? = null,
            var position: Int? = null,
            var status: Int? = null,
            var treasure_des: String? = null,
            var treasure_id: Int? = null,
            var treasure_name: String? = null,
            var treasure_picture: String? = null,
            var user_id: String? = null
    ) : Parcelable {

        // Each nullable Int is written as a presence flag (0 or 1) followed by its value when present.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The order is seven strings, position, status, treasure_des, treasure_id, then three
            // strings, and createFromParcel reads in exactly this sequence.
            parcel.writeString(drill_des)
            parcel.writeString(drill_grade)
            parcel.writeString(drill_id)
            parcel.writeString(drill_name)
            parcel.writeString(drill_picture)
            parcel.writeString(head_img_url)
            parcel.writeString(nick_name)
            // For example, a null position writes a single 0, while a position of 5 writes 1 and
            // then 5.
            if (position == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(position!!)
            }
            if (status == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(status!!)
            }
            parcel.writeString(treasure_des)
            if (treasure_id == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(treasure_id!!)
            }
            parcel.writeString(treasure_name)
            parcel.writeString(treasure_picture)
            parcel.writeString(user_id)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Box> {
            override fun createFromParcel(parcel: Parcel): Box {
                // The arguments are positional, so reordering Box's constructor parameters would
                // also break this read.
                return Box(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Box?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Box> = Creator()
        }
    }
}
