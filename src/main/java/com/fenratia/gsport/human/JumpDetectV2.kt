/*
 * Counts jumps from the midpoint y of the two feet. The first frame sets a baseline. Later frames
 * at or below the baseline value are appended to the list. A jump is found when the newest value
 * differs from the baseline by at least mAdjudgeDis. Any frame above the baseline value clears the
 * list, so the next frame becomes the new baseline.
 */
package com.fenratia.gsport.human

import kotlin.math.abs

class JumpDetectV2 {
    var mAdjudgeDis = 20f
    var mAllowMultiJump = true
    private val mFootActionList = mutableListOf<Float>()
    private var mNeedNextDown = false

    /**
     * Example: a total height of 500 with the default ratio gives a threshold of 100.
     */
    fun setAdjustDisRatio(totalHeight: Int, ratio: Float = 0.2f) {
        mAdjudgeDis = totalHeight * ratio
    }

    fun detectJump(humanResult: HumanResult): Boolean {
        val left_foot = humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot) ?: return false
        val right_foot = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot) ?: return false

        val center_foot = (left_foot.y + right_foot.y) / 2
        if (mFootActionList.isEmpty()) {
            mFootActionList.add(center_foot)
            return false
        }

        return if (mFootActionList.first() >= center_foot) {// 向上跳
            mFootActionList.add(center_foot)
            // Example: a baseline of 400 and a frame at 290 differ by 110, so a jump is found when
            // the threshold is 100. Clearing the list makes the next frame the new baseline.
            if (mFootActionList.size >= 2 && abs(mFootActionList.last() - mFootActionList.first()) >= mAdjudgeDis) {
                mFootActionList.clear()
                if (mAllowMultiJump)
                    true
                else {
                    // With multiple jumps not allowed, the count waits for the next frame that
                    // exceeds the baseline.
                    mNeedNextDown = true
                    false
                }
            } else false
        } else {
            mFootActionList.clear()
            if (mNeedNextDown) {
                mNeedNextDown = false
                true
            } else false
        }
    }
}
