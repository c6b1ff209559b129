/*
 * Acts as an animator listener for a ball sprite. When the watched animation ends while the
 * sprite's state is 1, it sets the state to 2, cancels the fade and slide sets and starts the
 * final animator. Any other state leaves everything alone, and start, cancel and repeat events are
 * ignored.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.bravevik.app.ui.drill.FootballStopActivity.BallSprite

internal class SequenceAnimatorListener(
    private val owner: BallSprite,
    private val fadeSet: AnimatorSet,
    private val slideSet: AnimatorSet,
    private val finalAnimator: ObjectAnimator,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Advance from state 1 to state 2 only once, then run the final animation
        if (owner.state.get() == 1) {
            owner.state.set(2)
            fadeSet.cancel()
            slideSet.cancel()
            finalAnimator.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
