/*
 * When the watched Lottie animation ends, sets its view to GONE, freeing its layout space, and
 * moves the windmill activity to phase 2. The other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal class WindmillEndListener(val animationView: LottieAnimationView,val activity:WindmillActivity) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        animationView.visibility = View.GONE
        activity.phase = 2
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
