/*
 * When a hit Lottie ends, marks that view as Nothing in the host's viewMap and sets it GONE, so it
 * takes no layout space. Start, cancel and repeat are no-ops.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal class LottieDrillHitEndListener(
    private val host: LottieDrillActivity,
    private val lottieView: LottieAnimationView
) : android.animation.Animator.AnimatorListener {
    override fun onAnimationStart(animator: android.animation.Animator) = Unit

    override fun onAnimationEnd(animator: android.animation.Animator) {
        host.viewMap[lottieView] = RhythmBaseActivity.HitState.Nothing
        lottieView.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: android.animation.Animator) = Unit

    override fun onAnimationRepeat(animator: android.animation.Animator) = Unit
}
