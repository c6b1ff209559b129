/*
 * Makes the first ring and line visible as soon as the animation starts, so they show for its
 * whole run. The other callbacks do nothing, and nothing here hides them again.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View

class PendulumRingShowListener(
    private val drill: PendulumRopeDrill.PendulumRopeViews,
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {
    drill.requireBinding().apply {
      ivRing1.visibility = View.VISIBLE
      ivLine1.visibility = View.VISIBLE
    }
  }

  override fun onAnimationRepeat(animation: Animator) {}
  override fun onAnimationEnd(animation: Animator) {}
  override fun onAnimationCancel(animation: Animator) {}
}
