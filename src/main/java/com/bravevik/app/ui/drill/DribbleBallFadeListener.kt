package com.bravevik.app.ui.drill

import android.animation.Animator

/**
 * End of DribbleDrill's burst (missAnimation: the ball grows to 1.2 and fades out beside the
 * cone): the ball comes back at full size and opacity for the next dribbles. A cancel also ends
 * here.
 */
class DribbleBallFadeListener(private val drill: DribbleDrill) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        drill.ballView.scaleX = 1f
        drill.ballView.scaleY = 1f
        drill.ballView.alpha = 1f
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
