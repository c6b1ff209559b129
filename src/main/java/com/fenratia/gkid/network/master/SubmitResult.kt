/*
 * Result of a daily or main-line task submission: an optional award plus optional next-level
 * details, both defaulting to null.
 */
package com.fenratia.gkid.network.master

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 提交运动力任务结果
 */
@Parcelize
data class SubmitResult(
    var award_info: ChapterBean.Award? = null,
    var next_sport_master_level: NextSportMasterLevel? = null
) : Parcelable {

    /**
     * Must be Parcelable itself so the parcelized outer class can write it.
     */
    @Parcelize
    data class NextSportMasterLevel(
        var level_name: String? = null,
        var next_level_img: String? = null,
        var next_level_name: String? = null
    ) : Parcelable
}
