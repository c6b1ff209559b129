/*
 * Loads the pose similarity configs and standard pose points from asset JSON into the activity,
 * then reorders each skeleton's points. It then draws random starting indexes over the number
 * drawables, falling back to a single index 0 when that returns null. Finally it fills the
 * per-pose state from both lists, so the two loads must finish before that last step.
 */
package com.bravevik.app.ui.drill

import app.detect.SettingsCache
import app.drill.anim.PoseUtils
import com.google.gson.Gson

suspend fun initPostConfig(activity: PoseGameActivity) {
    var jsonText: String

    // 1. 加载姿势相似度配置
    jsonText = SettingsCache.readAssetText(activity.activity, "drill/pose_similarity_config.json")
    activity.mDetectPoseList = Gson().fromJson(jsonText, PoseConfigListType().type)

    // 2. 加载姿势标准点
    jsonText = SettingsCache.readAssetText(activity.activity, "drill/pose_stand_points.json")
    // Parsed with its own type token so Gson builds typed list elements.
    activity.mPoseStandardPoints = Gson().fromJson(jsonText, PoseStandardPointsListType().type)

    // Done before scoring setup so every skeleton has the point order the scoring step uses.
    activity.mPoseStandardPoints.forEach { points ->
        points.ske = PoseUtils.reorderBodyPoints(points.ske)
    }

    // 3. 生成起始索引
    activity.initialIndexes = PoseUtils.randomRange(
        1,
        activity.numberDrawables.size - 1,
        activity.initialIndexes.toMutableList(),
        true // the 8 here was Kotlin's default-args mask: noSwap keeps its default
    ) ?: run {
        // 如果生成失败，返回默认值
        arrayListOf(0)
    }

    // 4. 填充标准姿势信息
    PoseScoring.fillStandardPoseInfo(
        poseDetectCfgs = activity.mDetectPoseList,
        standardPoseAIs = activity.mPoseStandardPoints,
        standardPPInfo = activity.poseStates
    )
}
