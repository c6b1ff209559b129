/*
 * Holds a nested set of switches and settings for many app areas. Almost every field is nullable,
 * so each reader picks its own fallback for null. Only some nested types supply constructor
 * defaults. NewUserVipConfig, ImgUrlList and AdFreeCardConfig are Parcelable through @Parcelize.
 * FitPlanConfig makes a random draw each time showPlan is read, and ImgUrlList resolves a cache
 * folder.
 */
package com.fenratia.gkid.network.home

import android.os.Parcelable
import com.fenratia.gkid.utils.cacheFile
import kotlinx.parcelize.Parcelize
import java.io.File
import kotlin.random.Random

/**
 * Every top-level property is a nullable val with no default, so a constructor call must pass all
 * of them, even as null.
 */
data class CommonConfig(
    val me_gift_config: MeGiftConfig?,
    val newbie_config: NewbieConfig?,
    val me_invite_config: MeInviteConfig?,
    val new_user_vip_config_v2: NewUserVipConfig?,
    val friend_config: FriendConfig?,
    val voice_package_config: DrillVoiceConfig?,
    val category_drill_recommend_popups_config: DrillRecommendPopupConfig?,
    val s_plus_member_background_config: BackgroundConfig?,
    val pure_enjoy_card_config: PureEnjoyCardConfig?,
    val is_posture_detection_open: Boolean?,
    val is_net_analysis_open: Boolean?,
    val is_video_detect_open: Boolean?,
    val jump_rope_video_cover: Boolean?,
    val ai_speech_token: String?,
    val school_class_show: Boolean?,
    val school_class_limit: Int?,
    val hall_pacman_score: Int?,

    val screen_casting_config: ScreenCastingConfig?,
    val living_room_guide_img: String?,
    val drill_lag_config: DrillLagConfig?,
    val is_ai_pet_open: Boolean?,//大厅的AI助手是否打开

    val recharge_ttb: Boolean?,//后台遥控开关

    val platform_flag: PlatformFlags?,//后台配置 各类场景的开关标志

    val ad_free_card_config: AdFreeCardConfig?, //圈屏

    val new_member_sku_page: Boolean?, //新会员页开关

    val adolescent_mode_config: TeenagerModeConfig?, //青少年模式自定义规则

    val fit_plan_config: FitPlanConfig?,

    val voice_tip_config: VoiceTipConfig?,//语音提示

    val ai_coach_config: AiRopeCoachConfig?,//AI教练

    val campus_config: CampusConfig?, //校园版配置

    val visitor_drill_count: Int?, //游客模式免费运动几次

) {
    /**
     * With no arguments the popup is off, with interval_time and complete_number both 0.
     */
    data class DrillRecommendPopupConfig(
        val enable: Boolean = false,
        val interval_time: Int = 0,
        val complete_number: Int = 0
    )

    data class FriendConfig(val is_voice_invalid: Boolean = false)

    /**
     * show_text has no default, so it must be passed even when is_jump_h5 keeps its default of
     * true.
     */
    data class MeInviteConfig(val is_jump_h5: Boolean = true, val show_text: String?)

    /**
     * is_opened defaults to true, while most switches elsewhere default to false; the other three
     * fields have no default.
     */
    data class MeGiftConfig(
        val is_opened: Boolean = true,
        val title: String?,
        val sub_title: String?,
        val is_show_home: Boolean?
    )

    /**
     * All three values default to 1 and nothing here bounds them, so callers must handle zero or
     * negative input.
     */
    data class NewbieConfig(
        val popup_interval: Int = 1, //弹出间隔
        val popup_max: Int = 1, //最大弹出次数
        val popup_rate: Int = 1, //弹出概率
    )

    @Parcelize
    data class NewUserVipConfig(
        val is_opened: Boolean?,
        val sku_code: String?,
        val retention_pic_url: String?,
        val img_url_list: List<ImgUrlList>?
    ) : Parcelable

    @Parcelize
    data class ImgUrlList(
        val img_url: String?,
        val title: String?,
        val lottie: String?
    ) : Parcelable {
        /**
         * Ignores the item's own fields: each instance returns cacheFile("newUserVip"), so every
         * image in the list shares one folder.
         */
        fun getDownloadFolder(): File {
            return cacheFile("newUserVip")
        }
    }

    data class BackgroundConfig(
        val bg_music: String?,
        val card_left_img: String?,
        val card_right_img: String?,
        val head_img: String?,
        val sku_selected_img: String?,
        val sku_unselected_img: String?,
        val big_left_img: String?,
        val big_right_img: String?,
        val member_compare_img: String?,
    )

    data class DrillVoiceConfig(val is_align_open: Boolean = false)

    data class PureEnjoyCardConfig(
        val benefits_img: String?,
        val card_img: String?,
        val card_txt: String?,
        val enable: Boolean?,
        val page_head_img: String?,
        val sku_selected_img: String?,
        val sku_unselected_img: String?,
    )

    /**
     * The full and intelligent modes each get their own DurationConfig, and any part of it may be
     * null.
     */
    data class DrillLagConfig(
        val is_open: Boolean?,
        val android_times_per_minute: Int?,
        val full_mode_duration_config: DurationConfig?,
        val intelligent_mode_duration_config: DurationConfig?,
    ) {
        /**
         * A null duration means no value was given, which is distinct from zero.
         */
        data class DurationConfig(
            val competition_duration: Long?,
            val exam_duration: Long?,
            val common_duration: Long?,
        )
    }

    data class ScreenCastingConfig(
        val is_open: Boolean?,
        val video_url: String?,
        val pic_url: String?,
    )

    /**
     * Holds seven independent nullable flags; null is distinct from false, so each caller decides
     * which way an absent flag falls.
     */
    data class PlatformFlags(
        val island_flag: Boolean?,
        val room_flag: Boolean?,
        val show_flag: Boolean?,
        val fun_flag: Boolean?,
        val card_flag: Boolean?,
        val mirror_flag: Boolean?,
        val unity_flag: Boolean?
    )

    /**
     * start_time and end_time are plain strings, so any parsing or comparison happens in the
     * caller.
     */
    data class CampusConfig(
        val end_time: String?,
        val h5_url: String?,
        val is_default: Boolean?,
        val navigation_color: String?,
        val start_time: String?,
        val tab_name: String?,
        val title_color: String?
    )

    /**
     * Unlike the other types, every field is a var with a non-null default of false or "", so an
     * instance can be built with no arguments and edited in place.
     */
    @Parcelize
    data class AdFreeCardConfig(
        var main_page_switch: Boolean = false,//圈屏主开关
        var day_card_switch: Boolean = false,//日卡
        var week_card_switch: Boolean = false,//周卡
        var month_card_switch: Boolean = false,//月卡
        var day_card_product_id: String = "",//日卡--产品ID
        var week_card_product_id: String = "",//周卡--产品ID
        var month_card_product_id: String = "", //月卡--产品ID
        var description_url: String = "", //圈屏能力说明 H5网址
        var main_background_pic: String = "", //圈屏主页面背景
        var day_card_pic: String = "",
        var week_card_pic: String = "",
        var month_card_pic: String = "",
        var day_card_small_pic: String = "",
        var week_card_small_pic: String = "",
        var month_card_small_pic: String = ""
    ): Parcelable
    /**
     * Both reminders are off unless set.
     */
    data class TeenagerModeConfig(
        val first_launch: Boolean = false,//首次启动后, 是否要设置一次青少年模式
        val daily_cold_start: Boolean = false//每日首次开机弹窗提醒
    )
    /**
     * showPlan draws again on each read, so two reads can differ. With a drill_result_rate of 30,
     * nextInt(100) yields 0..99, and 0..29 give true, which is 30 of 100 values. A null rate
     * becomes 0 and never shows the plan, and 100 or more always shows it.
     */
    data class FitPlanConfig (
        val drill_result_rate: Int?
    ) {
        // Shown with a probability of drill_result_rate percent
        val showPlan : Boolean
            get() = Random.Default.nextInt(100) < (drill_result_rate?:0)
    }

    /**
     * Both thresholds are nullable Ints with no default and no range check here.
     */
    data class VoiceTipConfig (val last_drill_finish_threshold: Int?,val calibration_threshold: Int?)

}
