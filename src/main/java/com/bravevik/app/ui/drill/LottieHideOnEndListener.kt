/*
 * Animator listener that sets the Lottie view to View.GONE when its animation ends, and does
 * nothing on start, repeat or cancel.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class LottieHideOnEndListener(val view: LottieAnimationView) : Animator.AnimatorListener {
  override fun onAnimationEnd(animator: Animator) {
    this.view.setVisibility(View.GONE)
  }

  override fun onAnimationRepeat(animator: Animator) {
  }

  override fun onAnimationStart(animator: Animator) {
  }

  override fun onAnimationCancel(animator: Animator) {
  }
}
