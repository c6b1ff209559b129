/*
 * Animator listener that acts only when an animation ends: it takes the given Lottie view out of
 * the activity's sceneGroup and out of the list returned by BoxingCombatActivity.getLottieViews.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class BoxingRemoveViewListener(
    private val boxingActivity: BoxingCombatActivity,
    private val lottieView: LottieAnimationView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        boxingActivity.sceneGroup.removeView(lottieView)
        // Both removals happen together, so the view leaves the layout and the activity's list at
        // once; start, cancel and repeat do nothing.
        BoxingCombatActivity.getLottieViews(boxingActivity).remove(lottieView)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
