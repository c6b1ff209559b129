/*
 * Classifies a body pose per frame as Squat, Stand or undecided and reports transitions between
 * the two. checkPose compares the vertical head-to-hip distance with the knee-to-hip distance. The
 * two action methods both store its result in mLastAction, so only one of them should see a given
 * frame, or the second will miss the change. Undecided frames leave the state as it was.
 */
package com.fenratia.gsport.human

import kotlin.math.abs
import kotlin.math.max

class SquatDetectV2 {

    enum class Pose{
        Stand,
        Squat
    }
    var mLastAction = Pose.Stand
    var mCurrentAction = Pose.Stand

    companion object{
        //站立
        const val stand_head_buttocks_knee_ratio = 3F
        //蹲下
        const val squat_head_buttocks_knee_ratio = 3.8F
        const val diff_ration =0.2F
    }

    //两个值是否接近
    private fun disLimit(f1:Float,f2:Float,thresholdRatio:Float = diff_ration):Boolean{
        // Relative difference against the larger value: 80 and 100 give 20 / 100 = 0.2, which
        // passes the 0.2 default.
        val diff = abs(f1-f2)
        var bigNum = max(f1,f2)
        if(bigNum < Float.MIN_VALUE) bigNum = Float.MIN_VALUE
        return diff/bigNum <=thresholdRatio
    }

    fun checkPose(humanResult:HumanResult,thresholdRatio:Float = squat_head_buttocks_knee_ratio,standThresholdRatio:Float= stand_head_buttocks_knee_ratio):Pose?{
        val kneeCenter = humanResult.kneeCenter?:return null
        val buttocksCenter = humanResult.buttocksCenter?:return null
        // Knees level with or above the hips count as a squat without further checks.
        if(kneeCenter.y <= buttocksCenter.y) return Pose.Squat

        val headPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.head)?:return null
        val headButtocksDistance = abs(buttocksCenter.y-headPoint.y)
        var kneeButtocksDistance = abs(kneeCenter.y - buttocksCenter.y)
        if(kneeButtocksDistance<Float.MIN_VALUE) kneeButtocksDistance=Float.MIN_VALUE
        // With a knee-to-hip distance of 50, a head-to-hip distance of 190 gives 3.8 and a squat,
        // 150 gives 3 and a stand candidate, and values between the two thresholds return null.
        val ratio = headButtocksDistance/kneeButtocksDistance

        if(ratio>=thresholdRatio) return Pose.Squat
        if(ratio <=standThresholdRatio){
            //额外逻辑，过滤容易误判的场景
            val leftFootPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot)?:return null
            val rightFootPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot)?:return null
            val feetCenterY = (leftFootPoint.y + rightFootPoint.y)/2
            val feetKneeDistance = abs(feetCenterY - kneeCenter.y  )
            // Stand also needs the feet below the knees and the head above the hips. The
            // foot-to-knee distance must be within 20% of knee-to-hip, and their sum within 30% of
            // head-to-hip.
            if(feetCenterY>kneeCenter.y && buttocksCenter.y>headPoint.y
                && disLimit(feetKneeDistance, kneeButtocksDistance)
                && disLimit(feetKneeDistance + kneeButtocksDistance, headButtocksDistance,0.3F)){
                return Pose.Stand
            }
        }
        return null
    }

    fun isSquatStandAction(humanResult: HumanResult,thresholdRatio: Float = squat_head_buttocks_knee_ratio):Boolean{
        val pose = checkPose(humanResult, thresholdRatio)?:return false
        mCurrentAction = pose
        return if(pose == Pose.Stand && mLastAction==Pose.Squat){
            mLastAction = pose
            true
        }else {
            mLastAction = pose
            false
        }
    }

    fun isStandSquatAction(humanResult: HumanResult,thresholdRatio:Float = squat_head_buttocks_knee_ratio):Boolean{
        val pose = checkPose(humanResult, thresholdRatio)?:return false
        mCurrentAction = pose
        return if(pose == Pose.Squat && mLastAction==Pose.Stand){
            mLastAction = pose
            true
        }else {
            mLastAction = pose
            false
        }
    }
}
