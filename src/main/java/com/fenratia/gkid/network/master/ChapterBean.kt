/*
 * Models a chapter of tasks: its number, status, score, completed and total task counts, a list of
 * MainTask entries and an Award. Every field is nullable with a null default, so any value that is
 * never set stays null. ChapterBean itself is not Parcelable; only the nested MainTask and Award
 * are. Each writes its fields to a Parcel in a fixed order and rebuilds itself from that same
 * order through a Parcel-taking constructor, which its CREATOR calls.
 */
package com.fenratia.gkid.network.master

import android.os.Parcel
import android.os.Parcelable

data class ChapterBean(
    var chapter_no: Int? = null,
    var chapter_status: String? = null,
    var chapter_score: Int? = null,
    var complete_number: Int? = null,
    var task_number: Int? = null,
    var main_tasks: List<MainTask>? = null,
    var award_info: Award? = null,
) {
    /**
     * One task inside a chapter, also reused as the element type of DailyTasks.daily_tasks.
     */
    data class MainTask(
        var android_jump: String? = null,
        var current_progress: String? = null,
        var description: String? = null,
        var task_id: String? = null,
        var task_score: Int? = null,
        var task_experience: Int? = null,
        var task_status: String? = null,
        var task_type: String? = null,
        var total_process: String? = null,
        var picture: String? = null,
    ) : Parcelable {

        // Nullable ints are stored as a presence flag (0 = null) followed by the value
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Writes fields in exactly the order the Parcel constructor reads them, so adding or
         * reordering a field here without the same change there shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(android_jump)
            parcel.writeString(current_progress)
            parcel.writeString(description)
            parcel.writeString(task_id)
            // Copied to a local so Kotlin can smart-cast the mutable property to Int. For example,
            // task_score null and task_experience 5 write 0, then 1, then 5.
            val taskScore = task_score
            if (taskScore == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(taskScore)
            }
            val taskExperience = task_experience
            if (taskExperience == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(taskExperience)
            }
            parcel.writeString(task_status)
            parcel.writeString(task_type)
            parcel.writeString(total_process)
            parcel.writeString(picture)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android finds it when unmarshalling; newArray returns an all-null array
         * for the caller to fill.
         */
        companion object CREATOR : Parcelable.Creator<MainTask> {
            override fun createFromParcel(parcel: Parcel): MainTask {
                return MainTask(parcel)
            }

            override fun newArray(size: Int): Array<MainTask?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Award(
        var award_img: String? = null,
        var award_name: String? = null,
        var award_type: String? = null,

        ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Writes the same order the constructor reads, with no null flags because writeString
         * accepts null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(award_img)
            parcel.writeString(award_name)
            parcel.writeString(award_type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Award> {
            override fun createFromParcel(parcel: Parcel): Award {
                return Award(parcel)
            }

            override fun newArray(size: Int): Array<Award?> {
                return arrayOfNulls(size)
            }
        }

    }
}
