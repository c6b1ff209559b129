/*
 * Animator listener for a Lottie view that sets the view INVISIBLE when the animation ends, so it
 * keeps its layout space. Start, cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 动画结束后隐藏 Lottie 视图
 */
class Wind3AnimHideListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
