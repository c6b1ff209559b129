/*
 * Hides a Lottie view once the animation it listens to ends, using INVISIBLE so the view keeps its
 * layout space; the other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal class SquatSuccessHideListener(
    private val hideView: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        hideView.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
