/*
 * While the activity is in its initial state, the end of the watched animation hides the Lottie
 * view and clears that flag. A cancel only clears the flag.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class StretchLowerBackAnimatorListener(
    private val activity: StretchLowerBackActivity,
    private val view: LottieAnimationView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Animator calls cancel before end, so after a cancel the flag is already false and the
        // view stays visible.
        if (activity.isInitialState) {
            view.visibility = View.GONE
            activity.isInitialState = false
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        activity.isInitialState = false
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
