/*
 * Hides the Lottie hit-effect view when the watched animation ends. It uses INVISIBLE, so the view
 * keeps its layout space. Start, cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class BoxingHitEffectHideListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = view.setVisibility(View.INVISIBLE)
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
