/*
 * When the animation ends, launches the question reveal coroutine in the activity's lifecycleScope
 * with launchWhenResumed. The coroutine waits while the activity is not resumed and is cancelled
 * when the lifecycle is destroyed. Start, repeat and cancel do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.lifecycle.lifecycleScope

class QaSportsEndListener(
  private val activity: QaSportsScienceActivity,
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {}
  override fun onAnimationRepeat(animation: Animator) {}
  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    activity.activity.lifecycleScope.launchWhenResumed {
      QaQuestionRevealCoroutine(activity)
    }
  }
}
