/*
 * Counts both-hands throws from each frame's hand heights, measured against the midpoint of the
 * shoulders. isShoot reports true once for each change from Up to Down. Frames with missing
 * points, or with one hand on each side, leave the state unchanged.
 */
package com.fenratia.gsport.human

class BothHandsCastDetect {
    enum class Cast {
        Up, Down
    }
    var mLastAction = Cast.Down
    var mCurrentAction = Cast.Down

    fun checkCast(humanResult: HumanResult): Cast? {
        val left_shoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: return null
        val right_shoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: return null
        val left_hand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: return null
        val right_hand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return null

        // Example: shoulders at y 100 and 110 give 105. Hands at 90 and 95 give Up. A later frame
        // with hands at 120 and 130 gives Down, and isShoot returns true.
        val centerShoulder = (left_shoulder.y + right_shoulder.y) / 2
        return if (left_hand.y <= centerShoulder && right_hand.y <= centerShoulder) {
            Cast.Up
        } else if (left_hand.y >= centerShoulder && right_hand.y >= centerShoulder) {
            Cast.Down
        } else null
    }

    fun isShoot(humanResult: HumanResult): Boolean {
        val cast = checkCast(humanResult) ?: return false
        mCurrentAction = cast
        return if (cast == Cast.Down  && mLastAction == Cast.Up) {
            mLastAction = cast
            true
        } else {
            mLastAction = cast
            false
        }
    }
}
