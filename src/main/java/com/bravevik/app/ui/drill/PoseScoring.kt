/*
 * Scores a detected human pose against a stored standard pose. Each configured point names a
 * point, a reference point and an angle assistant point. From these the code computes a triangle
 * angle and the point-to-reference distance divided by shoulder width. Standard values are cached
 * in standardPPInfo, keyed by pose index and then by point index. They are filled up front by
 * fillStandardPoseInfo or lazily inside scorePose. scorePose compares the live values with the
 * standard ones and sums a weighted similarity per point.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import app.drill.anim.PoseUtils
import app.geometry.AppUtils
import app.util.TrackOverrideCreator
import com.fenratia.gsport.human.HumanResult
import java.util.LinkedHashMap

object PoseScoring {

    /**
     * Computes the standard PosePointInfo for one config point of pose poseConfigIdx from the
     * standard skeleton. It stores the result in standardPPInfo, creating the inner map if needed
     * and overwriting any earlier entry, and returns it.
     */
    @JvmStatic
    fun computePosePointInfo(
        detectPoseConfig: DetectPoseConfig,
        index: Int,
        poseStandardPoints: PoseStandardPoints,
        poseConfigIdx: Int,
        standardPPInfo: LinkedHashMap<Int, MutableMap<Int, PosePointInfo>>
    ): PosePointInfo {
        val poseDetectPoint: DetectPoint = detectPoseConfig.points_config[index]
        // Each point name must be present in bodyIndexByName; an unknown name makes the !! throw a
        // NullPointerException.
        val ordinal = PoseUtils.bodyIndexByName.getOrDefault(poseDetectPoint.point_index, null)!!.ordinal
        val ordinal2 = PoseUtils.bodyIndexByName.getOrDefault(poseDetectPoint.reference_point_index, null)!!.ordinal
        val ordinal3 = PoseUtils.bodyIndexByName.getOrDefault(poseDetectPoint.angle_assistant_point_index, null)!!.ordinal
        val ske = poseStandardPoints.ske
        val point = PointF(ske[ordinal].x, ske[ordinal].y)
        val referencePoint = PointF(ske[ordinal2].x, ske[ordinal2].y)
        val computeTriangleAngle = AppUtils.computeTriangleAngle(point, PointF(ske[ordinal3].x, ske[ordinal3].y), referencePoint).toFloat()
        val leftShoulder = ske[HumanResult.BodyIndex.left_shoulder.ordinal]
        val rightShoulder = ske[HumanResult.BodyIndex.right_shoulder.ordinal]
        // distances are normalized by the shoulder width
        val shoulderWidth = TrackOverrideCreator.sqrtOfPowerPlus(
            (leftShoulder.y - rightShoulder.y).toDouble(), 2.0, Math.pow((leftShoulder.x - rightShoulder.x).toDouble(), 2.0)
        ).toFloat()
        // This is float division, so if the two shoulders coincide the ratio comes out infinite or
        // NaN rather than throwing.
        val distance = AppUtils.distance(point, referencePoint) / shoulderWidth
        // The inner maps are LinkedHashMaps, so point entries keep their insertion order.
        val pointsMap = standardPPInfo.getOrPut(poseConfigIdx) { LinkedHashMap() }
        val posePointInfo = PosePointInfo(distance, computeTriangleAngle)
        pointsMap[index] = posePointInfo
        return posePointInfo
    }

    /**
     * Precomputes standard info for every point of every pose, pairing configs and standard poses
     * by list position. It does nothing if either list is empty or the two sizes differ.
     */
    @JvmStatic
    fun fillStandardPoseInfo(
        poseDetectCfgs: List<DetectPoseConfig>,
        standardPoseAIs: List<PoseStandardPoints>,
        standardPPInfo: LinkedHashMap<Int, MutableMap<Int, PosePointInfo>>
    ) {
        if (poseDetectCfgs.isEmpty() || standardPoseAIs.isEmpty() || poseDetectCfgs.size != standardPoseAIs.size) {
            return
        }
        val size = poseDetectCfgs.size
        for (i in 0 until size) {
            val detectPoseConfig = poseDetectCfgs[i]
            val poseStandardPoints = standardPoseAIs[i]
            // A pose_type mismatch stops the whole fill at that pose. Earlier poses stay cached,
            // and later poses are left for scorePose to compute on demand.
            if (detectPoseConfig.pose_type != poseStandardPoints.pose_type) {
                return
            }
            val size2 = detectPoseConfig.points_config.size
            for (i2 in 0 until size2) {
                computePosePointInfo(detectPoseConfig, i2, poseStandardPoints, i, standardPPInfo)
            }
        }
    }

    /**
     * Returns the weighted sum of per-point scores for pose poseIdx. The result is 0 when the
     * index is out of range for either list or the pose types differ. For finite inputs each point
     * score lies between 0 and 1.
     */
    @JvmStatic
    fun scorePose(
        poseIdx: Int,
        humanResult: HumanResult,
        poseDetectCfgs: List<DetectPoseConfig>,
        standardPoseAIs: List<PoseStandardPoints>,
        standardPPInfo: LinkedHashMap<Int, MutableMap<Int, PosePointInfo>>,
        detectVisibility: Float
    ): Float {
        var f2 = 0.0f
        if (poseIdx < poseDetectCfgs.size && poseIdx < standardPoseAIs.size) {
            val detectPoseConfig = poseDetectCfgs[poseIdx]
            val poseStandardPoints = standardPoseAIs[poseIdx]
            if (detectPoseConfig.pose_type == poseStandardPoints.pose_type) {
                val size = detectPoseConfig.points_config.size
                for (i in 0 until size) {
                    val poseDetectPoint: DetectPoint = detectPoseConfig.points_config[i]
                    var posePointInfo: PosePointInfo? = null
                    val ordinal = PoseUtils.bodyIndexByName.getOrDefault(poseDetectPoint.point_index, null)!!.ordinal
                    val ordinal2 = PoseUtils.bodyIndexByName.getOrDefault(poseDetectPoint.reference_point_index, null)!!.ordinal
                    val ordinal3 = PoseUtils.bodyIndexByName.getOrDefault(poseDetectPoint.angle_assistant_point_index, null)!!.ordinal
                    // These are the visibilities of the point, the reference point and the angle
                    // assistant point. All three must be at least detectVisibility for the point
                    // to count; a value equal to the threshold passes.
                    val f3 = humanResult.bodyVisibles[ordinal]
                    val f4 = humanResult.bodyVisibles[ordinal2]
                    val f5 = humanResult.bodyVisibles[ordinal3]
                    // points that are not visible enough are skipped
                    if (!(f3 < detectVisibility) && !(f4 < detectVisibility) && !(f5 < detectVisibility)) {
                        val a2 = humanResult.getBodyPointByBodyIndex(ordinal)
                        val bodyPointByBodyIndex = humanResult.getBodyPointByBodyIndex(ordinal2)
                        val computeTriangleAngle = AppUtils.computeTriangleAngle(a2, humanResult.getBodyPointByBodyIndex(ordinal3), bodyPointByBodyIndex).toFloat()
                        // The live distance ratio is normalized by the live shoulder width, the
                        // same way the standard ratio is normalized.
                        val distance = AppUtils.distance(
                            humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder),
                            humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder)
                        )
                        val distance2 = AppUtils.distance(a2, bodyPointByBodyIndex) / distance
                        // A cached standard entry is used when one exists. Otherwise it is
                        // computed now and stored, so later calls reuse it.
                        if (!standardPPInfo.isEmpty()) {
                            val pointsMap = standardPPInfo[poseIdx]
                            if (pointsMap != null) {
                                posePointInfo = pointsMap[i]
                            }
                        }
                        if (posePointInfo == null) {
                            posePointInfo = computePosePointInfo(detectPoseConfig, i, poseStandardPoints, poseIdx, standardPPInfo)
                        }
                        val angle = posePointInfo.angle
                        // The distance-ratio difference is capped at 1. For example, a live 1.3
                        // against a standard 1.0 gives a difference of 0.3 and disScore 0.7. A
                        // difference of 1.5 is capped to 1 and gives disScore 0.
                        var allowDisRatioDiff = Math.abs(distance2 - posePointInfo.disRatio) / 1.0f
                        if (!(1.0f > allowDisRatioDiff)) {
                            allowDisRatioDiff = 1.0f
                        }
                        val disScore = 1.0f - allowDisRatioDiff
                        // An angle difference of 30 or more counts as a total mismatch; a
                        // difference of 15 gives p = 0.5.
                        var p = Math.abs(computeTriangleAngle - angle) / 30.0f
                        if (!(1.0f > p)) {
                            p = 1.0f
                        }
                        // angle similarity counts 0.8, distance ratio similarity 0.2
                        val pointScore = (1.0f - p) * 0.8f + disScore * 0.2f
                        // Example: p = 0.5 and disScore = 0.7 give 0.4 + 0.14 = 0.54, which is
                        // multiplied by the point's weight and added to the total.
                        f2 += poseDetectPoint.weight * pointScore
                    }
                }
            }
        }
        return f2
    }
}
