/*
 * Loads two asset JSON files into the given AnnualReportPoseDrill, the detect-pose configs and the
 * standard pose points, then reorders each point set's body points and passes both lists with
 * poseStates to PoseScoring.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils
import com.google.gson.Gson
import app.detect.SettingsCache

class PostConfigLoader(private val drill: AnnualReportPoseDrill) {

    fun load() {
        val configJson = SettingsCache.readAssetText(drill.activity, "drill/pose_similarity_config.json")
        drill.mDetectPoseList = Gson().fromJson<List<DetectPoseConfig>>(configJson, DetectPoseConfigListType().type)

        val pointsJson = SettingsCache.readAssetText(drill.activity, "drill/pose_stand_points.json")
        drill.mPoseStandardPoints = Gson().fromJson<List<PoseStandardPoints>>(pointsJson, PoseStandardPointsListType().type)

        // A null list skips the loop, and null entries within it are left alone.
        drill.mPoseStandardPoints?.size?.let { size ->
            for (idx in 0 until size) {
                val points = drill.mPoseStandardPoints?.getOrNull(idx)
                if (points != null) {
                    points.ske = PoseUtils.reorderBodyPoints(points.ske)
                }
            }
        }

        // Runs last, so it receives the reordered points.
        PoseScoring.fillStandardPoseInfo(drill.mDetectPoseList, drill.mPoseStandardPoints, drill.poseStates)
    }
}
