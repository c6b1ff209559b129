/*
 * Detects a pump from the hand heights measured against the elbow midpoint, using PumpDetect's Up
 * and Down values. isBlow returns true once for each change from Up to Down. Unlike PumpDetect,
 * frames with missing points or split hands return false before the state is touched. The state
 * starts as Up, so the first Down frame counts.
 */
package com.fenratia.gsport.human

class PumpElbowDetect {

    var mLastAction = PumpDetect.PumpAction.Up
    var mCurrentAction = PumpDetect.PumpAction.Up

    fun getPumpAction(humanResult: HumanResult): PumpDetect.PumpAction? {
        val left_elbow = humanResult.getBodyPoint(HumanResult.BodyIndex.left_elbow) ?: return null
        val right_elbow = humanResult.getBodyPoint(HumanResult.BodyIndex.right_elbow) ?: return null
        val left_hand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: return null
        val right_hand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return null

        // Example: elbows at 200 and 210 give 205. Hands at 220 and 230 are both at or above it,
        // which gives Down. One hand at 190 and the other at 230 gives null.
        val centerElbow = (left_elbow.y + right_elbow.y) / 2
        return if (left_hand.y <= centerElbow && right_hand.y <= centerElbow) {
            PumpDetect.PumpAction.Up
        } else if (left_hand.y >= centerElbow && right_hand.y >= centerElbow) {
            PumpDetect.PumpAction.Down
        } else null
    }

    fun isBlow(humanResult: HumanResult): Boolean {
        val action = getPumpAction(humanResult) ?: return false
        mCurrentAction = action
        return if (action == PumpDetect.PumpAction.Down && mLastAction == PumpDetect.PumpAction.Up) {
            mLastAction = action
            true
        } else {
            mLastAction = action
            false
        }
    }
}
