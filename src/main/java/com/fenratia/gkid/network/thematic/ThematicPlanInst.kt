/*
 * Holds one started plan's progress as returned by the inst_info endpoint, with getters that turn
 * raw fields into display text. It also implements Parcelable by hand so it can be passed between
 * Android components. writeToParcel and CREATOR.createFromParcel must keep the same field order
 * and the same flag-then-value layout for nullable ints, or every later read shifts onto the wrong
 * field.
 */
package com.fenratia.gkid.network.thematic

import android.os.Parcel
import android.os.Parcelable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ThematicPlanInst(
        val calories: Int,
        val drills: List<String>?,
        val duration: Int,
        val plan_name: String?,
        val finish_count: Int?,
        val total_days: Int?,
        val finish_time: String?,
        val start_date: String?,
        val process_percent: Int?,
        val post_img: String?,
        val finish_seq: Int?
) : Parcelable {


    /**
     * Reparses finish_time from the server layout into a Chinese-style date text; a null or
     * unparseable value is caught by runCatching and yields an empty string.
     */
    val finishTimeText: String
        get() {
            return runCatching {
                val format = SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA)
                val originFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                val date: Date? = originFormat.parse(finish_time!!)
                format.format(date)
            }.getOrDefault("")
        }

    val kcal: String
        get() {
            return runCatching {
                val df = DecimalFormat("0.0")
                // Calories arrive scaled by 1000, so 12345 is shown as "12.3" with one decimal
                // place.
                df.format(calories / 1000f)
            }.getOrDefault("")
        }

    /**
     * duration is in milliseconds and integer division drops remainders, so 125000 gives 2 minutes
     * here and 5 in seconds.
     */
    val minutes: Int
        get() = duration / 1000 / 60

    val seconds: Int
        get() = (duration / 1000) % 60

    // Nullable ints are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(calories)
            writeStringList(drills)
            writeInt(duration)
            writeString(plan_name)
            // The elvis branch runs only when the field is null, because the let block returns
            // Unit rather than null.
            finish_count?.let {
                writeInt(1)
                writeInt(finish_count)
            } ?: writeInt(0)
            total_days?.let {
                writeInt(1)
                writeInt(total_days)
            } ?: writeInt(0)
            writeString(finish_time)
            writeString(start_date)
            process_percent?.let {
                writeInt(1)
                writeInt(process_percent)
            } ?: writeInt(0)
            writeString(post_img)
            finish_seq?.let {
                writeInt(1)
                writeInt(finish_seq)
            } ?: writeInt(0)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object :

            Parcelable.Creator<ThematicPlanInst> {
            // Reads fields in exactly the order writeToParcel wrote them; for each nullable int, a
            // flag of 0 means null and no value read follows.
            override fun createFromParcel(parcel: Parcel): ThematicPlanInst {
                return ThematicPlanInst(
                        parcel.readInt(),
                        parcel.createStringArrayList(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt().let {
                            if (it == 0) null else parcel.readInt()
                        },
                        parcel.readInt().let {
                            if (it == 0) null else parcel.readInt()
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().let {
                            if (it == 0) null else parcel.readInt()
                        },
                        parcel.readString(),
                        parcel.readInt().let {
                            if (it == 0) null else parcel.readInt()
                        }
                )
            }

            // Every slot starts null, and the framework fills the array when it unparcels a list
            // or array of these objects.
            override fun newArray(size: Int): Array<ThematicPlanInst?> {
                val arr: Array<ThematicPlanInst?> = arrayOfNulls(size)
                return arr
            }
        }
    }
}
