/*
 * Removes a Lottie view from the layout once its animation ends; the other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 动画完成的回调-隐藏
 */
class HideLottieListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // Unlike INVISIBLE, GONE also frees the view's layout space.
        view.visibility = View.GONE
    }
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
