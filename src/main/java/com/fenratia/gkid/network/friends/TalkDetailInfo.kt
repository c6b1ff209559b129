/*
 * Holds one chat entry between friends. Optional fields cover drill challenges, course challenges
 * and shared web messages, and the companion constants name msg_type values. Equality and hashing
 * use msg_id alone, so two entries with the same id match in sets even if other fields differ.
 * Ordering compares msg_time parsed with one fixed pattern, so sorting puts earlier messages
 * first.
 */
package com.fenratia.gkid.network.friends

import com.fenratia.gkid.utils.DateUtil
import java.util.Objects

data class TalkDetailInfo(
    val msg_id: String,
    val msg_type: String,
    val msg_time: String,
    val self: Boolean = true,
    val record_id: String = "",
    val drill_id: String = "",
    var drill_name: String = "",
    val metric_unit: String = "",
    //drill
    val metric_type: String = "",
    val display_metric_unit: String = "",
    val display_metric_base: Int = 0,

    val metric_count: Int = 0,
    val playing_type: String = "",
    val user_metric_count: Int = 0,
    val friend_metric_count: Int = 0,
    val challenge_success: Boolean = true,
    val drill_picture: String = "",
    val challenge_msg_id: String = "",
    val challenge_msg: ChallengeMsgInfo?,
    //course
    val course_id: String? = null,
    val group_record_id: String? = null,
    val course_name: String? = null,
    val group_orientation: String? = null,
    val course_picture: String? = null,
    val user_sum_win: Int? = null,
    val friend_challenge_sum_win: Int? = null,
    val desc_time: String? = null,
    val session_count: Int? = null,
    //message
    val h5_title: String? = null,
    val h5_img_url: String? = null,
    val h5_url: String? = null
    //message end
) : Comparable<TalkDetailInfo> {

    override fun equals(other: Any?): Boolean {

        if (other !is TalkDetailInfo) {
            return false
        }

        // This replaces data-class equality. hashCode below must stay keyed on msg_id alone to
        // keep the equals/hashCode contract.
        return msg_id == other.msg_id
    }

    override fun hashCode(): Int {
        return Objects.hash(msg_id)
    }

    override fun compareTo(other: TalkDetailInfo): Int {
        val otherDiff =
            DateUtil.parseTime(msg_time, "yyyy-MM-dd HH:mm:ss") - DateUtil.parseTime(
                (other as TalkDetailInfo).msg_time, "yyyy-MM-dd HH:mm:ss"
            )
        // Maps the Long difference to -1, 0 or 1 instead of casting it, since a large difference
        // could overflow Int. For example, a difference of 5000 gives 1, and a difference of -5000
        // gives -1.
        return if (otherDiff == 0L) 0 else (if (otherDiff > 0) 1 else -1)
    }

    companion object {
        const val TYPE_TIME = "item_time"
        const val TYPE_HINT = "item_hint"
        const val TYPE_TAKE_CHALLENGE = "challenge"
        const val TYPE_TAKE_CHALLENGE_COURSE = "challenge_course"
        const val TYPE_REMIND_CLOCK_IN = "remind_clock"
        const val TYPE_START_CHALLENGE = "new_challenge"
        const val TYPE_START_CHALLENGE_COURSE = "new_challenge_course"
        const val MSG_ID_BE_FRIEND = "msg_id_be_friend"
        const val TYPE_MESSAGE_PICTURE = "share_h5_act"
    }
}
