/*
 * Animator listener that hides firstView when the animation ends and secondView when it is
 * cancelled. Its start and repeat callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideViewsOnAnimListener(private val firstView: LottieAnimationView,
                                       private val secondView: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    /**
     * Both callbacks use INVISIBLE, so each view keeps its layout space. Which view is hidden
     * depends only on which callback arrives.
     */
    override fun onAnimationEnd(animation: Animator) { firstView.visibility = View.INVISIBLE }
    override fun onAnimationCancel(animation: Animator) {
        secondView.visibility = View.INVISIBLE
    }
    override fun onAnimationRepeat(animation: Animator) {}
}
