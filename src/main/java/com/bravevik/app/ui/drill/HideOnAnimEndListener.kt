/*
 * Animator listener whose only effect is hiding one Lottie view when the animation ends. Its
 * start, cancel and repeat callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 一个简单的 [Animator.AnimatorListener]，在动画结束时隐藏指定的视图。
 *
 * @param view 在动画结束回调中要隐藏的 [LottieAnimationView]。
 */
class HideOnAnimEndListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    /**
     * INVISIBLE hides the view but keeps its space in the layout.
     */
    override fun onAnimationEnd(animation: Animator) { view.visibility = View.INVISIBLE }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
