/*
 * Summarizes per-sport statistics returned by the server and lets each sport's block be passed
 * through an Android Parcel. AllSummary holds one optional block per sport, and every block
 * extends SummaryBase and overrides writeToParcel with its own layout: the category string first,
 * then for each nullable Int a 0/1 presence flag, followed by the value only when the flag is 1.
 * Each block's nested Creator reads the same fields in the same order, and its companion CREATOR
 * exposes that Creator as the static field Android looks up when unparceling. Writer and reader of
 * a block must stay in lockstep, because Parcel data carries no field names.
 */
package com.fenratia.gkid.network.sportsdata

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Each property is null when that sport block is absent; AllSummary itself does not implement
 * Parcelable, so only the individual blocks can be parceled.
 */
data class AllSummary(
        val ai_running : AiRunning?,
        val all_sports : AllSports?,
        val basketball : Basketball?,
        val jump_rope : JumpRope?,
        val outdoor_running: OutdoorRunning?,
        val fun_sports: WelvoDex?
) {
        /**
         * Parcel layout is the category, then a flag and value for all_seconds, then a flag and
         * value for distance_meter; AiRunning("a", 120, null) writes "a", 1, 120, 0.
         */
        class AiRunning(
                val category: String? = null,
                val all_seconds: Int?,
                val distance_meter: Int?
        ) : SummaryBase() {
                /**
                 * super is not called, so SummaryBase's leading int 1 is not written here, and the
                 * Creator below does not expect it either.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(category)
                        // Each nullable value is written as a presence flag followed by the value
                        val allValue: Int? = all_seconds
                        if (allValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(allValue)
                        }
                        val distanceValue: Int? = distance_meter
                        if (distanceValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(distanceValue)
                        }
                }

                /**
                 * Reverses writeToParcel: it reads the string, then reads each flag and reads a
                 * value only when that flag is non-zero, so a 0 flag leaves the field null without
                 * consuming a further int.
                 */
                class Creator : Parcelable.Creator<AiRunning> {
                        override fun createFromParcel(parcel: Parcel): AiRunning {
                                val `in` = parcel
                                // readValue ends up holding distance_meter; it stays null unless
                                // the second flag is non-zero.
                                var readValue: Int? = null
                                val ans_category: String? = `in`.readString()
                                val ansAll_seconds: Int?
                                if (`in`.readInt() == 0) {
                                        ansAll_seconds = null
                                } else {
                                        ansAll_seconds = `in`.readInt()
                                }
                                // This is the distance_meter flag; with the example above, the 0
                                // is read here and nothing more is consumed.
                                if (`in`.readInt() != 0) {
                                        readValue = `in`.readInt()
                                }
                                // Arguments are positional in constructor order, so the read order
                                // has to match the parameter order as well as the write order.
                                val ans = AiRunning(ans_category, ansAll_seconds, readValue)
                                return ans
                        }

                        /**
                         * Returns a null-filled array of the requested size, which Parcel uses
                         * when reading typed arrays of this class.
                         */
                        override fun newArray(size: Int): Array<AiRunning?> {
                                return arrayOfNulls(size)
                        }
                }

        companion object {

                @SuppressLint("all")
                @JvmField
                val CREATOR : Parcelable.Creator<AiRunning> = AiRunning.Creator()
        }
        }

        /**
         * Layout is the category, then a flag and value for burned_calories, total_minutes and
         * training_days in that order; all three flags are always written, so an all-null instance
         * costs the string plus three zero ints.
         */
        class AllSports(
                val category: String? = null,
                val burned_calories: Int?,
                val total_minutes: Int?,
                val training_days: Int?
        ) : SummaryBase() {

                /**
                 * The local variable names here do not match the fields they hold; only the order
                 * of the three blocks determines what the Creator reads.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(category)
                        // Each nullable value is written as a presence flag followed by the value
                        val burnedCaloriesValue: Int? = burned_calories
                        if (burnedCaloriesValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(burnedCaloriesValue)
                        }
                        val camera_callbackValue: Int? = total_minutes
                        if (camera_callbackValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(camera_callbackValue)
                        }
                        val dismissValue: Int? = training_days
                        if (dismissValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(dismissValue)
                        }
                }

                class Creator : Parcelable.Creator<AllSports> {
                        override fun createFromParcel(parcel: Parcel): AllSports {
                                val `in` = parcel
                                // readValue receives training_days, the third flagged field.
                                var readValue: Int? = null
                                val ans_category: String? = `in`.readString()
                                val ansBurned_calories: Int?
                                if (`in`.readInt() == 0) {
                                        ansBurned_calories = null
                                } else {
                                        ansBurned_calories = `in`.readInt()
                                }
                                val ansTotal_minutes: Int?
                                if (`in`.readInt() == 0) {
                                        ansTotal_minutes = null
                                } else {
                                        ansTotal_minutes = `in`.readInt()
                                }
                                // Third flag: burned_calories=300, total_minutes=null,
                                // training_days=5 writes 1, 300, 0, 1, 5 after the string, and
                                // this read takes the final 1 and then 5.
                                if (`in`.readInt() != 0) {
                                        readValue = `in`.readInt()
                                }
                                val ans = AllSports(ans_category, ansBurned_calories, ansTotal_minutes, readValue)
                                return ans
                        }

                        /**
                         * Returns a null-filled array of the requested size for typed array reads.
                         */
                        override fun newArray(size: Int): Array<AllSports?> {
                                return arrayOfNulls(size)
                        }
                }

        /**
         * Exposes the Creator under the static name CREATOR that Android requires for unparceling
         * AllSports.
         */
        companion object {

                @SuppressLint("all")
                @JvmField
                val CREATOR : Parcelable.Creator<AllSports> = AllSports.Creator()
        }
        }

        /**
         * Same field layout as AiRunning: category, a flag and value for all_seconds, then a flag
         * and value for distance_meter.
         */
        class OutdoorRunning(
                val category: String? = null,
                val all_seconds: Int?,
                val distance_meter: Int?
        ) : SummaryBase() {
                /**
                 * Like the other blocks, this override replaces SummaryBase's write entirely
                 * rather than extending it.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(category)
                        // Each nullable value is written as a presence flag followed by the value
                        val allValue: Int? = all_seconds
                        if (allValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(allValue)
                        }
                        // kmValue carries distance_meter, which is written as is with no
                        // conversion.
                        val kmValue: Int? = distance_meter
                        if (kmValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(kmValue)
                        }
                }

                /**
                 * Reads the string and the two flagged ints in write order; a 0 flag leaves that
                 * field null.
                 */
                class Creator : Parcelable.Creator<OutdoorRunning> {
                        override fun createFromParcel(parcel: Parcel): OutdoorRunning {
                                val `in` = parcel
                                var readValue: Int? = null
                                val ans_category: String? = `in`.readString()
                                val ansAll_seconds: Int?
                                if (`in`.readInt() == 0) {
                                        ansAll_seconds = null
                                } else {
                                        ansAll_seconds = `in`.readInt()
                                }
                                // Second flag, for distance_meter; when it is non-zero, the next
                                // int becomes readValue.
                                if (`in`.readInt() != 0) {
                                        readValue = `in`.readInt()
                                }
                                // readValue fills the distance_meter position.
                                val ans =
                                        OutdoorRunning(ans_category, ansAll_seconds, readValue)
                                return ans
                        }

                        /**
                         * Null-filled array of the requested size.
                         */
                        override fun newArray(size: Int): Array<OutdoorRunning?> {
                                return arrayOfNulls(size)
                        }
                }
        /**
         * Static CREATOR field required for reading OutdoorRunning back from a Parcel.
         */
        companion object {

                @SuppressLint("all")
                @JvmField
                val CREATOR : Parcelable.Creator<OutdoorRunning> = OutdoorRunning.Creator()
        }
        }

        /**
         * Layout is the category, then a flag and value for best_week_score, jump_count and
         * total_days in that order.
         */
        class JumpRope(
                val category: String? = null,
                val best_week_score: Int?,
                val jump_count: Int?,
                val total_days: Int?
        ) : SummaryBase() {
                /**
                 * Three flagged blocks follow the string; their order must match the three reads
                 * in the Creator.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(category)
                        // Each nullable value is written as a presence flag followed by the value
                        val bestWeekScoreValue: Int? = best_week_score
                        if (bestWeekScoreValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(bestWeekScoreValue)
                        }
                        // calValue holds jump_count, the second flagged field.
                        val calValue: Int? = jump_count
                        if (calValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(calValue)
                        }
                        // dayValue holds total_days, the last flagged field.
                        val dayValue: Int? = total_days
                        if (dayValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(dayValue)
                        }
                }

                /**
                 * Reverses writeToParcel one field at a time; each flag decides whether a value
                 * int follows.
                 */
                class Creator : Parcelable.Creator<JumpRope> {
                        override fun createFromParcel(parcel: Parcel): JumpRope {
                                val `in` = parcel
                                // readValue collects total_days, the third flagged field.
                                var readValue: Int? = null
                                val ans_category: String? = `in`.readString()
                                val ansBest_week_score: Int?
                                if (`in`.readInt() == 0) {
                                        ansBest_week_score = null
                                } else {
                                        ansBest_week_score = `in`.readInt()
                                }
                                val ansJump_count: Int?
                                if (`in`.readInt() == 0) {
                                        ansJump_count = null
                                } else {
                                        ansJump_count = `in`.readInt()
                                }
                                // With best_week_score=null, jump_count=50 and total_days=7, the
                                // ints after the string are 0, 1, 50, 1, 7, and this read consumes
                                // the last 1 and 7.
                                if (`in`.readInt() != 0) {
                                        readValue = `in`.readInt()
                                }
                                // Constructor arguments follow the declared parameter order, which
                                // matches the read order.
                                val ans = JumpRope(ans_category,
                                        ansBest_week_score,
                                        ansJump_count,
                                        readValue)
                                return ans
                        }

                        /**
                         * Null-filled array of the requested size.
                         */
                        override fun newArray(size: Int): Array<JumpRope?> {
                                return arrayOfNulls(size)
                        }
                }

        /**
         * Static CREATOR field needed to rebuild JumpRope from a Parcel.
         */
        companion object {

                @SuppressLint("all")
                @JvmField
                val CREATOR : Parcelable.Creator<JumpRope> = JumpRope.Creator()
        }
        }

        /**
         * records_count is non-null, so it is written as a bare int with no flag; the layout is
         * the category, a flag and value for total_seconds, then records_count.
         */
        class Basketball(
                val category: String? = null,
                val total_seconds: Int?,
                val records_count: Int
        ) : SummaryBase() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(category)
                        // Nullable value is written as a presence flag followed by the value
                        val valueMillisec: Int? = total_seconds
                        if (valueMillisec == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(valueMillisec)
                        }
                        // records_count is written last and unconditionally, so a count of 0 is
                        // just the value 0 here, whereas in the flagged fields a 0 marks absence.
                        parcel.writeInt(records_count)
                }

                /**
                 * Reads one flagged field and then one unflagged int, matching the write order.
                 */
                class Creator : Parcelable.Creator<Basketball> {
                        override fun createFromParcel(parcel: Parcel): Basketball {
                                val `in` = parcel
                                val ansCategory: String? = `in`.readString()
                                val ansMillisec: Int?
                                if (`in`.readInt() == 0) {
                                        ansMillisec = null
                                } else {
                                        ansMillisec = `in`.readInt()
                                }
                                // The final readInt supplies records_count directly with no flag
                                // before it; after the category, 1 and 3600, a following 12
                                // becomes records_count.
                                val ans = Basketball(ansCategory, ansMillisec, `in`.readInt())
                                return ans
                        }

                        /**
                         * Null-filled array of the requested size.
                         */
                        override fun newArray(size: Int): Array<Basketball?> {
                                return arrayOfNulls(size)
                        }
                }

        /**
         * Static CREATOR field needed to rebuild Basketball from a Parcel.
         */
        companion object {
                @SuppressLint("all")
                @JvmField
                val CREATOR : Parcelable.Creator<Basketball> = Basketball.Creator()
        }
        }
        /**
         * All fields default to null, so WelvoDex() is valid. Layout: category, then a flag and
         * value for all_seconds and records_count.
         */
        class WelvoDex(
                val category: String? = null,
                val all_seconds: Int? = null,
                val records_count: Int? = null
        ) : SummaryBase() {
                /**
                 * A default WelvoDex() writes a null category and then two 0 flags and no values.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(category)
                        // Each nullable value is written as a presence flag followed by the value
                        val allValue: Int? = all_seconds
                        if (allValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(allValue)
                        }
                        // kmValue carries records_count, the second flagged field.
                        val kmValue: Int? = records_count
                        if (kmValue == null) {
                                parcel.writeInt(0)
                        } else {
                                parcel.writeInt(1)
                                parcel.writeInt(kmValue)
                        }
                }

                /**
                 * Reads the category, then the two flag-guarded ints in write order.
                 */
                class Creator : Parcelable.Creator<WelvoDex> {
                        override fun createFromParcel(parcel: Parcel): WelvoDex {
                                val `in` = parcel
                                // readValue ends up as records_count, which stays null unless its
                                // flag is non-zero.
                                var readValue: Int? = null
                                val ansCategory: String? = `in`.readString()
                                val ansAll_seconds: Int?
                                if (`in`.readInt() == 0) {
                                        ansAll_seconds = null
                                } else {
                                        ansAll_seconds = `in`.readInt()
                                }
                                // records_count flag; for WelvoDex("f", 90, 4) the ints after the
                                // string are 1, 90, 1, 4, and this read takes the second 1 and
                                // then 4.
                                if (`in`.readInt() != 0) {
                                        readValue = `in`.readInt()
                                }
                                val ans =
                                        WelvoDex(ansCategory, ansAll_seconds, readValue)
                                return ans
                        }

                        /**
                         * Null-filled array of the requested size.
                         */
                        override fun newArray(size: Int): Array<WelvoDex?> {
                                return arrayOfNulls(size)
                        }
                }

                /**
                 * Placed here, the annotation applies to the whole companion object rather than
                 * only to CREATOR.
                 */
                @SuppressLint("all")
        companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<WelvoDex> = WelvoDex.Creator()
        }
        }
        /**
         * Common Parcelable base for every sport block: it supplies describeContents, and on its
         * own it writes a single int 1 that its Creator reads and discards, so a bare SummaryBase
         * round-trips with no fields.
         */
        open class SummaryBase() : Parcelable  {

                /**
                 * Subclasses override this without calling super, so the marker int appears only
                 * when a plain SummaryBase is written.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                }

                /**
                 * Returning 0 declares no special contents such as file descriptors; every
                 * subclass inherits this.
                 */
                override fun describeContents(): Int {
                        return 0
                }

                class Creator : Parcelable.Creator<SummaryBase> {
                        override fun createFromParcel(parcel: Parcel): SummaryBase {
                                // The value is discarded, but the read is still needed to move
                                // past the int written by writeToParcel.
                                parcel.readInt()
                                return SummaryBase()
                        }

                        /**
                         * Null-filled array of the requested size.
                         */
                        override fun newArray(size: Int): Array<SummaryBase?> {
                                return arrayOfNulls(size)
                        }
                }

        /**
         * Static CREATOR for SummaryBase itself; each subclass declares its own CREATOR in its
         * companion, so it is rebuilt as its own type and not as the base.
         */
        companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<SummaryBase> = SummaryBase.Creator()
        }
        }
}
