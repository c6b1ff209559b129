/*
 * Classifies an arm pump by comparing the hand midpoint y with the elbow midpoint y, scaled by
 * torso length. isBlow returns true on each frame that turns to Down. A null result is stored as
 * the last action too, so a Down right after a frame with missing points also counts.
 */
package com.fenratia.gsport.human

import kotlin.math.abs

class PumpDetect {
    enum class PumpAction {
        Up, Down
    }
    companion object {
        const val pump_threshold_ratio = 0.2f
    }

    var mLastAction: PumpAction? = null
    var mCurrentAction: PumpAction? = null

    fun getPumpAction(humanResult: HumanResult, thresholdRatio: Float = pump_threshold_ratio): PumpAction? {
        val left_shoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: return null
        val right_shoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: return null
        val left_buttocks = humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks) ?: return null
        val right_buttocks = humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks) ?: return null
        val left_hand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: return null
        val right_hand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return null
        val left_elbow = humanResult.getBodyPoint(HumanResult.BodyIndex.left_elbow) ?: return null
        val right_elbow = humanResult.getBodyPoint(HumanResult.BodyIndex.right_elbow) ?: return null

        val center_buttocks = (left_buttocks.y + right_buttocks.y) / 2
        val center_shoulder = (left_shoulder.y + right_shoulder.y) / 2

        // 大腿到肩 大于 手到肘
        val threshold = abs(center_buttocks - center_shoulder)
        val center_hand = (left_hand.y + right_hand.y) / 2
        val center_elbow = (left_elbow.y + right_elbow.y) / 2

        // Example: shoulders at 100 and hips at 300 give 200 × 0.2 = 40. An elbow at 250 and a
        // hand at 270 differ by 20, so the result is Up. A hand at 300 differs by 50, which is
        // more than 40 and has the hand greater than the elbow, so the result is Down. A hand less
        // than the elbow by more than the band gives null.
        return if (abs(center_elbow - center_hand) <= threshold * thresholdRatio) {
            PumpAction.Up
        }else if (center_hand > center_elbow) {
            PumpAction.Down
        } else null
    }

    fun isBlow(humanResult: HumanResult, thresholdRatio: Float = pump_threshold_ratio): Boolean {
        val action = getPumpAction(humanResult, thresholdRatio)
        mCurrentAction = action
        return if (action == PumpAction.Down) {
            // The check on null makes the first Down after construction count as a blow.
            if (mLastAction == PumpAction.Up || mLastAction == null) {
                mLastAction = action
                true
            } else {
                mLastAction = action
                false
            }
        } else {
            mLastAction = action
            false
        }
    }
}
