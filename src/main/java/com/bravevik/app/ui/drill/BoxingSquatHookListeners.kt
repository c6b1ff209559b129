package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** End of the indicator's squash-and-spring (BoxingSquatHookActivity.scaleAnimator): the target comes up. */
class IndicatorAnimListener(private val activity: BoxingSquatHookActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.showTarget()
    }
}

/** The squat guide plays once when the player waits too long; it hides when it ends. */
class GuideLottieListener(private val view: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}

/** The target's shine loops while the target is up: shown on start, hidden when cancelled (the hit). */
class ShiningLottieListener(private val view: View, private val lottie: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.INVISIBLE
        lottie.progress = 0f
    }
}

/** The hit effect is shown for one play. */
class HitLottieListener(private val view: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }
}
