/*
 * When a lane's hit animation ends, this looks up the lane's hold view in the activity's target
 * map. If an entry is found, it resets the lane, marks the entry as hit and reports a box hit
 * count to the activity.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class TargetHitAnimListener(
    private val activity: TempoJumpActivity,
    private val target: TempoJumpActivity.LaneState
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        val hitHeart = activity.targetMap[target.holdView]
        if (hitHeart != null) {
            target.reset()
            hitHeart.isHit = true
            // The count is continue_ts / 500 * 2, so a continue_ts of 1500 gives 6.
            val count = (hitHeart.continue_ts / 500 * 2).toInt()
            // Falls back to 2 when the duration gives no count
            activity.onBoxHit(if (count != 0) count else 2)
        }
    }
}
