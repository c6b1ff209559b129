/*
 * Classifies each frame as a horse stance or upright from eight keypoints, then reports changes
 * between the two. checkAction applies a width and height gate, then a hysteresis on the
 * thigh-to-shin height ratio. isInSquatHorse and isLeaveSquatHorse both overwrite mLastAction, so
 * only one should run per frame, because a second call would see the first call's result as its
 * previous action.
 */
package com.fenratia.gsport.human

import kotlin.math.abs

class SquatHorseDetect {

    enum class SquatHorseAction {
        Up,
        SquatHorse
    }

    val squatHorseThresholdRatioUp = 0.9f
    val squatHorseThresholdRatioDown = 0.8f
    var mCurrentAction: SquatHorseAction? = null
    var mLastAction: SquatHorseAction? = null

    fun checkAction(humanResult: HumanResult): SquatHorseAction? {
        val lsPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: return null
        val rsPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: return null

        val lfPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot) ?: return null
        val rfPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot) ?: return null

        val lbPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks) ?: return null
        val rbPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks) ?: return null

        val lkPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_knee) ?: return null
        val rkPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_knee) ?: return null

        //双肩水平宽度
        val sdis = abs(lsPoint.x - rsPoint.x)

        //双脚水平宽度
        val fdis = abs(rfPoint.x - lfPoint.x)

        //双膝水平宽度
        val kdis = abs(rkPoint.x - lkPoint.x)

        val kY = (lkPoint.y + rkPoint.y) / 2
        val bY = (lbPoint.y + rbPoint.y) / 2
        val fY = (lfPoint.y + rfPoint.y) / 2

        val lastAction = mLastAction

        // The gate needs the feet at least shoulder width apart, the feet narrower than 1.5 times
        // the knee width, and the knee y not less than the buttock y. Failing any of these gives
        // Up.
        if (!(fdis >= sdis && fdis < kdis * 1.5f && kY >= bY)) {
            return SquatHorseAction.Up
        }

        // If the knees and feet share a y while the buttocks differ, the quotient is infinite and
        // classifies as Up.
        val ratio = abs(kY - bY) / abs(fY - kY)
        // At or above 0.9 is Up and at or below 0.8 is SquatHorse, and in between the previous
        // action is kept. A null previous action falls to the SquatHorse side, so 0.85 gives Up
        // after Up but SquatHorse on the first frame.
        return when {
            ratio >= squatHorseThresholdRatioUp -> SquatHorseAction.Up
            ratio <= squatHorseThresholdRatioDown -> SquatHorseAction.SquatHorse
            else -> if (lastAction == SquatHorseAction.Up) {
                // 上一个动作是站立，那么当前也要低于乘坐阈值，否则就是抖动或者过度动作
                // 这次要低于{squatHorseThresholdRatioDown}才表示开始了马步动作，如果高于{squatHorseThresholdRatioDown}就有可以只是一个过渡动作或者抖动
                if (ratio >= squatHorseThresholdRatioDown) {
                    SquatHorseAction.Up
                } else {
                    SquatHorseAction.SquatHorse
                }
            } else {
                // 上一个动作是马步, 那么当前也要高于{squatHorseThresholdRatioUp}才表示退出马步, 不然就有可能是抖动或者过渡动作
                if (ratio <= squatHorseThresholdRatioUp) {
                    SquatHorseAction.SquatHorse
                } else {
                    SquatHorseAction.Up
                }
            }
        }
    }

    /**
     * 进入马步
     */
    fun isInSquatHorse(humanResult: HumanResult): Boolean {
        val squatAction = checkAction(humanResult) ?: return false
        mCurrentAction = squatAction
        val lastSquatAction = mLastAction
        // True only on an Up to SquatHorse change. Frames with missing points leave mLastAction
        // untouched.
        if (squatAction == SquatHorseAction.SquatHorse) {
            if (lastSquatAction == SquatHorseAction.Up) {
                mLastAction = squatAction
                return true
            }
        }
        mLastAction = squatAction
        return false
    }


    /**
     *   退出马步
     */
    fun isLeaveSquatHorse(humanResult: HumanResult): Boolean {
        val squatAction = checkAction(humanResult) ?: return false
        mCurrentAction = squatAction
        val lastSquatAction = mLastAction
        // Mirrors isInSquatHorse for a SquatHorse to Up change.
        if (squatAction == SquatHorseAction.Up) {
            if (lastSquatAction == SquatHorseAction.SquatHorse) {
                mLastAction = squatAction
                return true
            }
        }
        mLastAction = squatAction
        return false
    }

}
