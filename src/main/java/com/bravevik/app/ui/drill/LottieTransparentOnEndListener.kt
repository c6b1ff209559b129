/*
 * Only the end callback does anything. Alpha 0 hides the view, but unlike GONE or INVISIBLE the
 * view keeps its visibility state and layout space; the other callbacks are empty.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

/** 监听 Lottie 动画播放结束，结束后将视图设为完全透明。 */
class LottieTransparentOnEndListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.alpha = 0f
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
