/*
 * Describes one drill and lets it pass between Android components as a Parcelable. The CREATOR
 * reads the fields in exactly the order writeToParcel writes them. The computed content and
 * duration properties turn the raw fields into a short label string.
 */
package com.fenratia.gkid.network.home

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class SmallSortDrillBean(
    val drill_id: String,
    val display_name: String?,
    val picture: String?,
    val playing_type: String?,
    val drill_type: String?,
    val available_state: String?,
    val duration_seconds: Int,
    val metric_type: String?,
    val drill_difficulty: String?,//难度
    val ai_tag: String?,//ai标签
    val action_type: String?//分类标签
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SmallSortDrillBean> {
        /**
         * The reads must follow writeToParcel's order one for one. If either side is reordered,
         * every later field shifts.
         */
        override fun createFromParcel(parcel: Parcel): SmallSortDrillBean {
            return SmallSortDrillBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SmallSortDrillBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both getters substitute 0f when a value is absent.
     */
    data class LabExtraInfo(
        val frequency: Float? = null,
        val memory: Float? = null
    ) {
        val frequencyOrDefault: Float
            get() = frequency ?: 0f
        val memoryOrDefault: Float
            get() = memory ?: 0f
    }

    /**
     * It is declared outside the constructor, so it is left out of equals, hashCode, copy and the
     * parcel. It reads false again after unparcelling.
     */
    var showExciseTag = false
    /**
     * Joins duration with the optional parts. For example, 90 seconds with a difficulty set and a
     * blank action_type gives "1分钟·" followed by the difficulty.
     */
    val content: String
    get() = "${duration}${if(drill_difficulty.isNullOrBlank())"" else "·$drill_difficulty"}${if(action_type.isNullOrBlank())"" else "｜$action_type"}"

    val duration: String
        get() = if ("move" == playing_type) {
            String.format(Locale.CHINA, "%d分钟", duration_seconds / 60)
        } else if ("duration" == metric_type) {
            "竞速"
        } else if (duration_seconds < 60) {
            String.format(Locale.CHINA, "%d秒", duration_seconds)
        } else if (duration_seconds < 600) {
            val mins = duration_seconds / 60
            String.format(Locale.CHINA, "%d分钟", mins)
        } else {
            ">10分钟"
        }

    fun isAndroidDrill(): Boolean {
        return "android" == available_state || "all" == available_state
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drill_id)
        parcel.writeString(display_name)
        parcel.writeString(picture)
        parcel.writeString(playing_type)
        parcel.writeString(drill_type)
        parcel.writeString(available_state)
        parcel.writeInt(duration_seconds)
        parcel.writeString(metric_type)
        parcel.writeString(drill_difficulty)
        parcel.writeString(ai_tag)
        parcel.writeString(action_type)
    }


}
