/*
 * Animator listener that hands its BallSprite to BallSprite.release when the animation ends;
 * start, cancel and repeat do nothing, so only a normal end releases it.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import com.bravevik.app.ui.drill.FootballStopActivity.BallSprite

class RunOnEndListener(private val owner: BallSprite) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) { }

    override fun onAnimationEnd(animator: Animator) {
        BallSprite.release(owner)
    }

    override fun onAnimationCancel(animator: Animator) { }

    override fun onAnimationRepeat(animator: Animator) { }
}
