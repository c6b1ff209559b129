package com.bravevik.app.ui.drill

import android.animation.Animator

class QaSportsEndListener(
  private val activity: QaSportsScienceActivity,
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {}
  override fun onAnimationRepeat(animation: Animator) {}
  override fun onAnimationCancel(animation: Animator) {}

  /**
   * The question reveal is queued only once this animation ends. Start, repeat and cancel do
   * nothing.
   */
  override fun onAnimationEnd(animation: Animator) {
    androidx.activity.o_2.L(activity.activity).e {
      QaQuestionRevealCoroutine(activity)
    }
  }
}
