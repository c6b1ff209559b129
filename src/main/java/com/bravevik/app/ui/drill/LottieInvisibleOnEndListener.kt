/*
 * Sets the target Lottie view to INVISIBLE when its animation ends, so it keeps its layout space.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class LottieInvisibleOnEndListener : Animator.AnimatorListener {
    private val target: LottieAnimationView

    constructor(target: LottieAnimationView) {
        this.target = target
    }

    /**
     * Animator also calls onAnimationEnd after a cancel, so the view is hidden in that case too.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        target.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
