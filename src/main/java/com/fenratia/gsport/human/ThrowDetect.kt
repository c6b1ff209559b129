/*
 * Reports a throw when a hand that was raised to shoulder height or above drops below it. Each
 * side arms itself while its hand is at or above its shoulder and fires on the first later frame
 * below. Any throw starts an mIntervalTime cooldown, during which every call returns Null and no
 * side arms or fires.
 */
package com.fenratia.gsport.human

class ThrowDetect {
    var mLastThrowTime = 0L
    var mIntervalTime = 300 //ms

    enum class Throw {
        LeftThrow, RightThrow, Null
    }

    var mLeftReadThrow = false
    var mRightReadThrow = false

    fun checkThrow(humanResult: HumanResult): Throw {
        if (System.currentTimeMillis() - mLastThrowTime < mIntervalTime)
            return Throw.Null

        val pLeftHand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand)
        val pLeftShoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder)

        if (pLeftHand == null || pLeftShoulder == null) {
            // Left side not visible: keep its arming state.
        } else if (pLeftHand.y <= pLeftShoulder.y) {
            mLeftReadThrow = true
        } else {
            // A left throw returns before the right side is read, so the right arm is neither
            // armed nor fired in that frame.
            if (mLeftReadThrow) {
                mLastThrowTime = System.currentTimeMillis()
                mLeftReadThrow = false
                return Throw.LeftThrow
            }
        }

        // Missing right points end the call with Null but keep mRightReadThrow as it is.
        val rightHand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return Throw.Null
        val rightShoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: return Throw.Null

        if (rightHand.y <= rightShoulder.y) {
            mRightReadThrow = true
        }else {
            if(mRightReadThrow){
                mLastThrowTime = System.currentTimeMillis()
                mRightReadThrow = false
                return Throw.RightThrow
            }
        }

        return Throw.Null
    }
}
