/*
 * Describes the response for the homework header as a tree of nested data classes under one
 * nullable Data object, on top of the shared fields inherited from BaseRsp. Almost every field is
 * nullable, so callers must null-check each level before use. Only MasterType and MasterTypes are
 * Parcelable, which lets the master type choices be put into an Intent or Bundle. OptionItem is
 * open, and three fixed local entries extend it.
 */
package com.fenratia.gkid.network.homework

import android.os.Parcelable

import com.fenratia.gkid.network.mall.BaseRsp

import kotlinx.parcelize.Parcelize

class HomeworkHeadRsp(val data: Data?) : BaseRsp() {
    /**
     * banners is a var, so the list can be replaced after construction, while the other fields are
     * read-only. school_message_count is a non-null Int, unlike the nullable
     * teacher_message_count.
     */
    data class Data(
            var banners: List<Banner>?,
            val homework_status: HomeworkStatus?,
            val option_items: List<OptionItem>?,
            val teacher_message_count: Int?,
            val user_info: UserInfo?,
            val school_message_count: Int
    )

    data class UserInfo(
            val class_name: String?,
            val class_no: Int?,
            val grade_no: Int?,
            val head_img_url: String?,
            val school: String?,
            val user_id: String?
    )

    /**
     * Groups one nullable info object per activity kind, along with the overall homework counts
     * and the master type choices.
     */
    data class HomeworkStatus(
            val body_exam_info: ObneTiaInfo?,
            val competition_info: CompetitionInfo?,
            val exercise_prescription_info: ExercisePrescriptionInfo?,
            val gymnastics: Gymnastics?,
            val has_homework: Boolean?,
            val home_practice_info: HomePracticeInfo?,
            val homework_count: Int?,
            val homework_todo_count: Int?,
            val online_competition_info: OnlineCompetitionInfo?,
            val school_name: String?,
            val summer2021_activity_on: Boolean?,
            val teacher_info: TeacherInfo?,
            val teacher_user_id: String?,
            val current_master_type: String?,
            val master_types: MasterTypes?
    )

    @Parcelize
    data class MasterType(
            val master_type: String,
            val name: String,
            val subtitle: String,
            val icon: String,
            val selected: Boolean = false
    ) : Parcelable

    @Parcelize
    data class MasterTypes(
            val master_types: List<MasterType>,
            val title: String
    ) : Parcelable

    data class OnlineCompetitionInfo(
            val competitions_progress_count: Int?,
            val has_competition: Boolean?
    )

    /**
     * teacher_user_id is typed Any? here and in the sibling info classes, so no value type is
     * enforced.
     */
    data class CompetitionInfo(
            val competitions_display_count: Int?,
            val competitions_todo_count: Int?,
            val has_competition: Boolean?,
            val teacher_user_id: Any?
    )

    data class Gymnastics(
            val has_homework: Boolean?,
            val homework_count: Int?,
            val homework_todo_count: Int?,
            val teacher_user_id: Any?
    )

    data class ObneTiaInfo(
            val body_exam_count: Int?,
            val has_body_exam: Boolean?,
            val teacher_user_id: Any?
    )

    data class ExercisePrescriptionInfo(
            val has_prescription: Boolean?,
            val prescriptions_progress_count: Int?,
            val teacher_user_id: Any?
    )

    data class HomePracticeInfo(
            val has_home_practice: Boolean?,
            val home_practice_count: Int?,
            val home_practice_display_count: Int?,
            val teacher_user_id: Any?
    )

    data class TeacherInfo(
            val head_image_url: String?,
            val teacher_name: String?
    )

    data class Banner(
            val picture: String?,
            val url: String?
    )

    /**
     * Subclasses build entries with no url or picture, only a fixed title, so code that reads
     * these fields must handle null.
     */
    open class OptionItem(
            val url: String?,
            val picture: String?,
            val title: String?
    )

    class ListItem : OptionItem(null, null, "作业榜单")

    class MsgItem : OptionItem(null, null, "老师消息") {
        // Starts at 0 and is mutable, so the count must be set after the item is created.
        var msgCount = 0
    }

    class ArenaItem : OptionItem(null, null, "班级运动场")
}
