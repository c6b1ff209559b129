/*
 * Hides the wrapped Lottie view when its animation ends; the start, cancel and repeat events are
 * ignored, so cancelling alone leaves the view as it is.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 粒子播放结束事件处理器 Class
 *
 * @property targetView 目标View
 * */
class GreenFireworkHideListener(private val targetView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // 隐藏View
        targetView.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
