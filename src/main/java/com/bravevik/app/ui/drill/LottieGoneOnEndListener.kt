/*
 * Hides a Lottie view as GONE once the animation it listens to ends, so the view gives up its
 * layout space.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * lottie动画结束后隐藏
 */
class LottieGoneOnEndListener : Animator.AnimatorListener {
    private val view: LottieAnimationView

    constructor(view: LottieAnimationView) {
        this.view = view
    }

    /**
     * Animator also calls onAnimationEnd after a cancel, so a cancelled animation hides the view
     * too.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
