/*
 * Standard pose: its type, difficulty level and joint list.
 */
package com.bravevik.app.ui.drill

import androidx.annotation.Keep

@Keep
data class PoseStandardPoints(
    val pose_type: Int,//姿势类型
    var level: Int,//难度
    var ske: List<StandardPoints>//关节集合
)
