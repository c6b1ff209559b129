/*
 * Hides a Lottie view once its animation ends; the other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 动画播放完成的回调-设为不可见
 */
class HideLottieAfterAnimListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE keeps the view's layout space, so nearby views do not shift.
        view.visibility = View.INVISIBLE
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
