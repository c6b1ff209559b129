/*
 * Models the reply for a gym listing: BaseRsp is extended with an optional data block holding
 * releases, and each release nests its homeworks, their drill protos, teacher info and completing
 * users. Every property is nullable with a null default, so a key missing from the payload just
 * leaves null, and each class can be built with no arguments.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.home.HwDetailRspV4
import com.fenratia.gkid.network.mall.BaseRsp

class GymRsp : BaseRsp() {
    var data: Data? = null

    class Data(
            var releases: List<Release>? = null
    )

    /**
     * Comments and thumbs reuse the nested bean types of HwDetailRspV4, so changing those classes
     * changes how this release is read too.
     */
    class Release(
            var can_do_status: String? = null,
            var comments: List<HwDetailRspV4.DataBean.ReleaseBean.CommentBean>? = null,
            var complete_count: Int? = null,
            var completion_patten_users: List<CompletionPatternUser>? = null,
            var drill_equipments: List<String>? = null,
            var everyday_release_id: Int? = null,
            var exp_rewards: Int? = null,
            var exp_rewards_percent: Int? = null,
            var expire_time: String? = null,
            var gold_coin_rewards: Int? = null,
            var homeworks: List<Homework>? = null,
            var messages: List<String>? = null,
            var score_grade_alpha: String? = null,
            var start_time: String? = null,
            var status: String? = null,
            var teacher_info: TeacherInfo? = null,
            var thumbs: List<HwDetailRspV4.DataBean.ReleaseBean.ThumbUpBean>? = null
    )

    /**
     * Each homework holds the current user's best score and repeat count next to its proto, and
     * any of these may be null.
     */
    class Homework(
            var current_user_best_scores: Int? = null,
            var current_user_play_repeats: Int? = null,
            var homework_id: Long? = null,
            var homework_proto: HomeworkProto? = null,
            var status: String? = null
    )

    class HomeworkProto(
            var drill_id: String? = null,
            var homework_desc: String? = null,
            var intro_video: String? = null,
            var play_mode: String? = null,
            var playing_type: String? = null,
            var repeats: Int? = null
    )

    /**
     * Its properties are declared in the body instead of the constructor, but it still builds with
     * no arguments like its siblings.
     */
    class CompletionPatternUser {
            var avatar: String? = null
            var nickname: String? = null
    }

    /**
     * The teacher id is kept as a String here, while homework ids elsewhere in this file are Long.
     */
    class TeacherInfo(
            var teacher_avatar_url: String? = null,
            var teacher_name: String? = null,
            var teacher_user_id: String? = null
    )
}
