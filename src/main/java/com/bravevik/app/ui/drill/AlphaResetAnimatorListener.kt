/*
 * Restores the Lottie view to full opacity when an animation starts, so a view that was faded out
 * becomes visible again. The other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

/**动画开始播放时将视图设为可见*/
class AlphaResetAnimatorListener(private val view: LottieAnimationView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        view.alpha = 1f
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
