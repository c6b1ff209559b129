/*
 * Holds a nested drill-category payload and lets each level travel through an Android Parcel. Data
 * carries two lists of Dimension, each Dimension holds a list of Tag, and each Tag holds a list of
 * Drill. Every writeToParcel passes the same parcel down to the items it contains. Each CREATOR
 * reads fields back in exactly the order its writeToParcel wrote them, because a Parcel is read in
 * sequence with no field names. A nullable list is stored as a presence flag, then a count, then
 * its items.
 */
package com.fenratia.gkid.network.arena

import android.os.Parcel
import android.os.Parcelable

import com.fenratia.gkid.network.mall.BaseRsp

class DrillCateRsp: BaseRsp() {
    /**
     * Nested payload, null until assigned.
     */
    var data: Data? = null

    data class Data (
        var daily_punch: MutableList<Dimension>? = null,
        var high_score: MutableList<Dimension>? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // A null list writes only the flag 0. Otherwise the code writes flag 1, then the
                // size, then each item. This keeps null and empty apart: an empty list writes 1
                // then 0 and reads back as an empty list, not null.
                if(daily_punch == null){writeInt(0)}else{
                    writeInt(1); writeInt(daily_punch!!.size)
                    daily_punch!!.forEach {item ->
                        item.writeToParcel(parcel, flags)
                    }
                }

                // Written after daily_punch, so createFromParcel must read it second.
                if(high_score == null){writeInt(0)}else{
                    writeInt(1);writeInt(high_score!!.size)
                    high_score!!.forEach { item ->
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Android Parcelable machinery can find it as the static CREATOR
         * field of Data.
         */
        companion object CREATOR: Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data
            {
                var tempDaily:MutableList<Dimension>? = null
                // For example, the ints 0, 1, 2 followed by two Dimensions rebuild daily_punch as
                // null and high_score with two entries.
                if(parcel.readInt() != 0) {
                    tempDaily = mutableListOf()
                    val count = parcel.readInt()
                    for (index in 0 until count) {
                        tempDaily.add(Dimension.createFromParcel(parcel))
                    }
                }
                var tempHigh:MutableList<Dimension>? = null
                if(parcel.readInt() != 0) {
                    tempHigh = mutableListOf()
                    val count = parcel.readInt()
                    for (index in 0 until count) {
                        tempHigh.add(Dimension.createFromParcel(parcel))
                    }
                }
                return Data(tempDaily, tempHigh)
            }

            override fun newArray(size: Int): Array<Data?>
            {
                // Required by Parcelable.Creator; it returns an array of the requested size with
                // every slot null.
                return arrayOfNulls(size)
            }

        }
    }

    data class Dimension(
        var dimension_name: String? = null,
        var tags: MutableList<Tag>? = null
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // Dimension writes its name before its tags, while Tag writes its drills before
                // its name; each CREATOR mirrors its own class's order.
                writeString(dimension_name)
                if(tags == null){writeInt(0)}else{
                    writeInt(1); writeInt(tags!!.size)
                    tags!!.forEach {item ->
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR: Parcelable.Creator<Dimension> {
            override fun createFromParcel(parcel: Parcel): Dimension {
                // Read before the tag flag to match writeToParcel.
                var dimensionName = parcel.readString()
                var tags:MutableList<Tag>? = null
                if(parcel.readInt() != 0){
                    tags = mutableListOf()
                    val count = parcel.readInt()
                    for(index in 0 until count){
                        tags.add(Tag.createFromParcel(parcel))
                    }
                }
                return Dimension(dimensionName, tags)
            }

            override fun newArray(size: Int): Array<Dimension?> {
                return arrayOfNulls(size)
            }

        }
    }

    data class Tag(
        var drills: MutableList<Drill>? = null,
        var tag_name: String? = null): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                if(drills == null){writeInt(0)}else{
                    writeInt(1); writeInt(drills!!.size)
                    drills!!.forEach {item ->
                        item.writeToParcel(parcel, flags)
                    }
                }
                writeString(tag_name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR: Parcelable.Creator<Tag>
        {
            override fun createFromParcel(parcel: Parcel): Tag
            {
                var drills:MutableList<Drill>? = null
                if(parcel.readInt() != 0) {
                    drills = mutableListOf()
                    val count = parcel.readInt()
                    for(index in 0 until count){
                        drills.add(Drill.createFromParcel(parcel))
                    }
                }
                // Read after the drill list because writeToParcel writes tag_name last.
                var tagName = parcel.readString()
                return Tag(drills, tagName)
            }

            override fun newArray(size: Int): Array<Tag?>
            {
                return arrayOfNulls(size)
            }
        }

    }

    data class Drill(
        var drill_id: String? = null,
        var name: String? = null): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(drill_id)
                writeString(name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR:Parcelable.Creator<Drill> {
            override fun createFromParcel(parcel: Parcel): Drill {
                // Kotlin evaluates arguments left to right, so the first readString fills drill_id
                // and the second fills name, matching the write order.
                return Drill(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Drill?> {
                return arrayOfNulls(size)
            }

        }
    }
}
