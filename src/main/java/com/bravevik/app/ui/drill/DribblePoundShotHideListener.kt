/*
 * Hides the given Lottie view when the animator it listens to ends; GONE also takes the view out
 * of layout, and the other callbacks are empty.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class DribblePoundShotHideListener(private val view: LottieAnimationView): Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        // 动画结束时隐藏 View
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {
    }
}
