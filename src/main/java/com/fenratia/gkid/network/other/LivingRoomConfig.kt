package com.fenratia.gkid.network.other

import android.os.Parcelable

import com.fenratia.gkid.network.home.SmallSortDrillBean

import kotlinx.parcelize.Parcelize

/**
 * Only SportCategory is Parcelable, so this outer config cannot go into a Bundle directly.
 */
data class LivingRoomConfig(
    val categories_bg: String?,
    val sport_categories: List<SportCategory>?
) {
    @Parcelize
    data class SportCategory(
        val category_desc: String?, //运动分类描述 , "单人-控球" 等
        val category_name: String?,      //运动分类名称， 街舞, 拳击等，
        val category_type: String?,
        val category_bg: String?,
        val category_img: String?,
        val drill_num: Int?,     //在这个运动中，热门的小课数量
        val drills: List<SmallSortDrillBean>?,     //在这个运动中，热门的小课列表
        val drills_bg: String?,
        val player_num: Int?,    //当前在玩的人数
        val tags: List<String>?,
        val min_version: String?,   // 最小游戏版本
        val selected: Boolean = false, //是否是最后选择的
    ) : Parcelable {

        /**
         * 运动分类：
         *
         * dance 舞蹈
         * boxing 拳击
         * tempo 平衡球
         * jkc 跳绳
         * drill 套圈
         * fun_sport 单人-趣味运动
         * double_fun_sport 双人-趣味运动
         * somatosensory_gathering 体感
         * fitness 动感
         * **/
        object CategoryType {
            /**
             * These are plain strings and category_type is a String, so any value, known or not,
             * is accepted.
             */
            const val jkc = "jkc"
            const val drill = "drill"
            const val fun_sport = "fun_sport"
            const val double_fun_sport = "double_fun_sport"
            const val dance = "dance"
            const val boxing = "boxing"
            const val tempo = "tempo"
            const val somatosensory_gathering = "somatosensory_gathering"
            const val fitness = "fitness"
        }
    }
}
