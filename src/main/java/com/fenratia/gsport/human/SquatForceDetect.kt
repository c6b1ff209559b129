/*
 * Estimates squat force as how far the buttocks drop below a standing reference, scaled so that a
 * drop of minButtockFootDisRatio of that reference reads as 1. Each frame, simpleCheckPose decides
 * between stand and squat from the buttock-foot to head-foot height ratio, with hysteresis.
 * checkSquatForce then advances through its periods: Init stores the standing reference,
 * ForceCheck records the descent and watches how fast the body rises, ForceDecide freezes the
 * deepest point, and Stand holds the result until reset(). checkSquatForceSimple reports the
 * current frame's ratio instead, and it shares the reference and last pose with checkSquatForce.
 */
package com.fenratia.gsport.human

import com.fenratia.gsport.human.SquatDetectV2.Pose
import kotlin.math.abs

class SquatForceDetect {

    /**
     * Fraction of the standing distance whose drop maps to full force: with 0.42 and a standing
     * distance of 100, a drop of 42 gives 1.
     */
    var minButtockFootDisRatio = 0.42f
    /**
     * Measured in force ratio per second. Rising lowers the ratio, so only a rise at -5 per second
     * or faster ends the descent in ForceDecide.
     */
    var decideSpeed = -5f

    // 站立深蹲的阈值，正常站立深蹲的作用是在动作开始之前，确定动作的开始
    var standSquatThresholdRatioUp = 0.42f
    var standSquatThresholdRatioDown = 0.4f

    data class PoseAttr(
        val pose: Pose,
        val headFootDis: Float,
        val buttockFootDis: Float,
        val ratio: Float,
    )

    data class BonePointInfo(
        val dis: Float,
        val timeMillis: Long
    )

    data class SquatInfo(
        val status: SquatPeriod, // 当前状态
        val force: Float = 0f, // 发力百分比(比例格式) 取值[0f,1f]
    )

    /**
     * checkSquatForce only moves forward through Init, ForceCheck, optionally ForceDecide, then
     * Stand, and only reset() returns to Init.
     */
    enum class SquatPeriod {
        Init,
        ForceCheck,
        ForceDecide,
        Stand,
    }

    var mSquatPeriod = SquatPeriod.Init

    private var mLastPose: Pose = Pose.Stand

    private var mThresholdBoneInfo: BonePointInfo? = null
    private var mDecideBoneInfo: BonePointInfo? = null
    /**
     * Descent samples; each new frame is compared with the last entry, and that entry becomes the
     * decided point.
     */
    private val mButtockList = arrayListOf<BonePointInfo>()

    var mSpeed: Float? = null

    private fun buttockFootDis(humanResult: HumanResult): Float? {
        val buttocksCenter = humanResult.buttocksCenter ?: return null
        val lfPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot) ?: return null
        val rfPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot) ?: return null
        val footY = (lfPoint.y + rfPoint.y) / 2
        return abs(footY - buttocksCenter.y).let {
            // Clamping to the smallest positive float keeps the reference nonzero, since
            // calculateRatio divides by it.
            if (it < Float.MIN_VALUE) {
                Float.MIN_VALUE
            } else {
                it
            }
        }
    }

    private fun calculateRatio(nowBonePointInfo: BonePointInfo): Float {
        val thresholdBoneInfo = mThresholdBoneInfo ?: return 0f
        val d = thresholdBoneInfo
        val dis: Float = abs(d.dis - nowBonePointInfo.dis)
        // Example: reference 100 and current 79 give 21 / 42 = 0.5, while current 50 gives 50 /
        // 42, which is clamped to 1. With no reference the result is 0.
        val ratio = dis / (d.dis * minButtockFootDisRatio)
        return if (ratio > 1) {
            1f
        } else {
            ratio
        }
    }

    private fun calculateSpeed(
        nowBonePointInfo: BonePointInfo,
        lastBonePointInfo: BonePointInfo
    ): Float {
        val nowRatio = calculateRatio(nowBonePointInfo)
        val lastRatio = calculateRatio(lastBonePointInfo)

        // Example: last distance 70 (ratio ≈ 0.714) and now 80 (≈ 0.476) 40 ms later give about
        // -5.95 per second, which meets decideSpeed. Equal timestamps return 0.
        val t = (nowBonePointInfo.timeMillis - lastBonePointInfo.timeMillis) / 1000f
        if (t <= 0f) {
            return 0f
        }
        return (nowRatio - lastRatio) / t
    }

    private fun headFootDis(humanResult: HumanResult): Float? {
        val headPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.head) ?: return null
        val lfPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot) ?: return null
        val rfPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot) ?: return null
        val footY = (lfPoint.y + rfPoint.y) / 2
        return abs(footY - headPoint.y).let {
            if (it < Float.MIN_VALUE) {
                Float.MIN_VALUE
            } else {
                it
            }
        }
    }

    private fun simpleCheckPose(humanResult: HumanResult): SquatForceDetect.PoseAttr? {
        val headFootDis = headFootDis(humanResult) ?: return null
        val buttockFootDis = buttockFootDis(humanResult) ?: return null
        val ratio = buttockFootDis / headFootDis
        // Below 0.4 is Squat and above 0.42 is Stand. Inside that band the previous pose is kept,
        // so 0.41 stays Stand after standing and Squat after squatting.
        val pose = when {
            ratio < standSquatThresholdRatioDown -> {
                Pose.Squat
            }
            ratio > standSquatThresholdRatioUp -> {
                Pose.Stand
            }
            else -> {
                if (mLastPose == Pose.Stand) {
                    // 之前站立着, 这次一定要低{standSquatThresholdRatioDown}以上有可能需要过度, 以上就可能反复
                    if (ratio >= standSquatThresholdRatioDown) {
                        Pose.Stand
                    } else {
                        Pose.Squat
                    }
                } else {
                    // 之前是深蹲姿态, 这次要高{standSquatThresholdRatioUp}以下才有可能需要过度, 以上就可能反复
                    if (ratio <= standSquatThresholdRatioUp) {
                        Pose.Squat
                    } else {
                        Pose.Stand
                    }
                }
            }
        }
        mLastPose = pose
        return PoseAttr(pose, headFootDis, buttockFootDis, ratio)
    }

    fun checkSquatForce(humanResult: HumanResult): SquatInfo? {
        if (mSquatPeriod == SquatPeriod.Init) {
            val poseAttr = simpleCheckPose(humanResult) ?: return null
            if (poseAttr.pose == Pose.Stand) {
                val tmp =
                    BonePointInfo(poseAttr.buttockFootDis, System.currentTimeMillis())
                mThresholdBoneInfo = tmp
                return SquatInfo(mSquatPeriod, 0f)
            }
            // A squat seen before any standing frame yields null. Otherwise the same frame falls
            // through as the first ForceCheck sample.
            if (mThresholdBoneInfo == null) return null

            mSquatPeriod = SquatPeriod.ForceCheck
        }

        if (mSquatPeriod == SquatPeriod.ForceCheck) {
            val poseAttr = simpleCheckPose(humanResult) ?: return null
            val tmp =
                BonePointInfo(poseAttr.buttockFootDis, System.currentTimeMillis())
            if (mButtockList.isEmpty()) {
                mButtockList.add(tmp)
                return SquatInfo(mSquatPeriod, calculateRatio(mButtockList.last()))
            }
            // Standing up ends the repetition with the last sample as the result, skipping
            // ForceDecide.
            if (poseAttr.pose == Pose.Stand) {
                mSquatPeriod = SquatPeriod.Stand
                mDecideBoneInfo = mButtockList.last()
                return SquatInfo(mSquatPeriod, calculateRatio(mButtockList.last()))
            }

            // A distance that holds or shrinks means the body is still descending.
            if (tmp.dis <= mButtockList.last().dis) {
                mButtockList.add(tmp)
                return SquatInfo(mSquatPeriod, calculateRatio(mButtockList.last()))
            }

            // 计算速度
            val speed = calculateSpeed(tmp, mButtockList.last())
            mSpeed = speed
            // A fast rise freezes the last sample before the rise. A slower rise is recorded and
            // becomes the base for the next comparison.
            if (speed <= decideSpeed) {
                mSquatPeriod = SquatPeriod.ForceDecide
                mDecideBoneInfo = mButtockList.last()
                return SquatInfo(mSquatPeriod, calculateRatio(mButtockList.last()))
            }
            mButtockList.add(tmp)
            return SquatInfo(mSquatPeriod, calculateRatio(mButtockList.last()))
        }

        if (mSquatPeriod == SquatPeriod.ForceDecide) {
            val poseAttr = simpleCheckPose(humanResult) ?: return null
            if (poseAttr.pose == Pose.Stand) {
                mSquatPeriod = SquatPeriod.Stand
            }
            return SquatInfo(mSquatPeriod, calculateRatio(mDecideBoneInfo!!))
        }

        if (mSquatPeriod == SquatPeriod.Stand) {
            // Returns the same frozen force on every frame until reset().
            return SquatInfo(mSquatPeriod, calculateRatio(mDecideBoneInfo!!))
        }

        return null
    }

    /**
     * 简单版发力实现，返回值直接可以使用
     */
    fun checkSquatForceSimple(humanResult: HumanResult): Float {
        val poseAttr = simpleCheckPose(humanResult) ?: return 0f
        val tmp =
            BonePointInfo(poseAttr.buttockFootDis, System.currentTimeMillis())
        // Standing moves the shared reference here too, so this also changes what checkSquatForce
        // reports.
        if (poseAttr.pose == Pose.Stand) {
            mThresholdBoneInfo = tmp
            return 0f
        }
        return calculateRatio(tmp)
    }

    /**
     * The reference is kept by default, so the next repetition can begin straight from a squat.
     * mLastPose and mSpeed are not cleared.
     */
    fun reset(resetInitBoneInfo: Boolean = false) {
        if (resetInitBoneInfo) {
            mThresholdBoneInfo = null
        }
        mDecideBoneInfo = null
        mButtockList.clear()
        mSquatPeriod = SquatPeriod.Init
    }
}
