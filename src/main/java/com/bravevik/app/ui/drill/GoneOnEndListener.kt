/*
 * Hides a Lottie view by setting it to GONE when the animator this listener is attached to ends.
 * Android also reports an end after a cancel, so a cancelled animation hides the view too.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class GoneOnEndListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
