/*
 * Carries optional drill settings and display data as a Parcelable, so it can travel in Android
 * bundles and intents; every field defaults to null, so any field a caller leaves out stays null.
 */
package com.fenratia.gkid.network.home

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

@Parcelize
data class DrillExtraInfo @JvmOverloads constructor(
    var plate_number_bg_url: String? = null,
    var drillMode: String? = null,
    var skipDetect: Boolean? = null,         // 训练控制参数：是否跳过检测
    var forceAlign: Boolean? = null,         // 训练控制参数：是否强制对齐
    var gameDataInterval: Long? = null,      // 训练控制参数：上报数据的间隔
    var filterSkeleton: Boolean? = null,     // 训练控制参数：是否过滤骨骼点
    var closeVideo: Boolean? = null,         // 是否关闭视频
    var needPlayerInfo: Boolean? = null,      // 是否需要球员信息
    var aiAntiCheatMode: Boolean? = null,     // 训练控制参数：AI防作弊模式
    var antiCheatFrameMills: ArrayList<Long>?=null, // 防作弊特定帧的时间戳
):Parcelable
