/*
 * Holds a homework detail response as nested mutable beans. The response carries one DataBean,
 * whose releases list holds ReleaseBean entries. Each release nests homework items, comments,
 * completing users, teacher data and optional single-release timing. Every object-typed field
 * starts as null and every number or flag starts as zero or false, so callers must null-check
 * lists and nested beans before reading them.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.mall.BaseRsp

/**
 * Extends BaseRsp, so any fields declared there sit beside data on the same object.
 */
class HwDetailRspV4 : BaseRsp() {
    var data: DataBean? = null

    class DataBean {
        var homework_mode: String? = null
        /**
         * Stays null unless assigned, which is distinct from an empty list.
         */
        var releases: List<ReleaseBean>? = null

        /**
         * master_type and master_type_name are set only through the constructor and cannot change
         * afterwards, unlike the var fields below.
         */
        class ReleaseBean(val master_type: String?, val master_type_name: String?) {
            var status: String? = null
            var is_checking: Boolean = false
            var can_do_status: String? = null
            var all_homework_redo: Boolean = false
            var is_cheat_redo: Boolean = false
            var expire_time: String? = null
            var start_time: String? = null
            /**
             * Defaults to 0 when unset, so a 0 here cannot be told apart from an id that was never
             * filled in.
             */
            var everyday_release_id: Int = 0
            var exp_rewards: Int = 0
            var gold_coin_rewards : Int = 0
            var score_grade_alpha: String? = null
            /**
             * messages, homeworks and comments are MutableList so callers can edit them in place,
             * while drill_equipments and completion_patten_users are read-only List.
             */
            var messages: MutableList<String>? = null
            var homeworks: MutableList<HomeworkBean>? = null
            var drill_equipments: List<String>? = null
            var comments: MutableList<CommentBean>? = null
            var completion_patten_users: List<CompletionUserBean>? = null
            var complete_count: Int = 0
            var one_release_info: OneReleaseInfo? = null
            var homework_clock_score: Int = 0
            var teacher_info: TeacherBean? = null

            /**
             * As a data class with all-null defaults, it can be built with no arguments, and two
             * instances with equal fields compare equal.
             */
            data class OneReleaseInfo(val expire_time: String? = null,
                                      val release_type: String? = null,
                                      val start_time: String? = null)

            class HomeworkBean {
                var status: String? = null
                var cheating_flag: Boolean = false
                var is_cheat_redo: Boolean = false
                /**
                 * Long, unlike the Int ids used elsewhere in this response.
                 */
                var homework_id: Long = 0
                var current_user_play_repeats:Int = 0
                var homework_proto: HomeworkProto? = null
                var gold_coin_rewards: Int = 0

                /**
                 * is_optional is fixed at construction, while the other proto fields stay mutable.
                 */
                class HomeworkProto(val is_optional: Boolean) {
                    var drill_name: String? = null
                    var brief_name: String? = null
                    var homework_desc: String? = null
                    var drill_id: String? = null
                    var playing_type: String? = null
                    var each_group_count: Int = 0
                    var drill_stage: String? = null
                    var repeats: Int = 0
                    var category: String? = null
                    var play_mode: String? = null
                    var picture: String? = null
                }
            }

            class CommentBean {
                var comment_id : Int = 0
                var comments: String? = null
                var teacher_name: String? = null
                var teacher_avatar_url: String? = null
            }

            class ThumbUpBean{
                var teacher_name: String? = null
                var teacher_avatar_url: String? = null
            }

            class CompletionUserBean{
                var nickname: String? = null
                var avatar: String? = null
            }

            class TeacherBean{
                var teacher_name: String? = null
                var teacher_avatar_url: String? = null
                var teacher_user_id: String? = null
            }

        }
    }
}
