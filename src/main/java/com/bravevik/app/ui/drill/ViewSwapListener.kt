/*
 * Swaps two Lottie views around an animation: startView is shown when it starts and endView hidden
 * when it ends.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class ViewSwapListener(
    val endView: LottieAnimationView,
    val startView: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {

        startView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {
        endView.visibility = View.INVISIBLE
    }

    /**
     * Cancel and repeat leave both views as they are, so a cancelled animation does not hide
     * endView.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
