/*
 * Animator listener for the emission animation: when it ends it starts the drill's hide and
 * fade-out animators, and its other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

/**
 * 发球动画
 */
class EmissionAnimListener(
    val drill: BallDribbleProtectDrill
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        drill.apply {
            // Reading value creates each lazy animator on first use, so both exist by the time
            // they are started.
            hideAnimatorLazy.value.start()
            fadeOutAnimatorLazy.value.start()
        }
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
