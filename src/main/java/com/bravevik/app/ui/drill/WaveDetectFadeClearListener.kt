/*
 * When the animation ends, sets the owner's fadeView alpha to zero, leaving it fully transparent;
 * other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

internal class WaveDetectFadeClearListener(
    private val owner: WaveDetectDrill,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        owner.fadeView.alpha = 0.0f
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit
}
