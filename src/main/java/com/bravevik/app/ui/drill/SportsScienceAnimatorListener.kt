/*
 * Treats the end of the question's countdown animation as a timeout when the drill is running and
 * the question is still unanswered; the other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View

class SportsScienceAnimatorListener(val activity: QaSportsScienceActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        if (activity.drillStarted() && !activity.answered) {
            activity.onTimeout()
            // Queues the current question for retry, so currentIndex must be valid in
            // pendingQuestions.
            activity.retryQuestions.add(activity.pendingQuestions[activity.currentIndex])
            // Setting this keeps a later end event from counting the same question twice.
            activity.answered = true
            activity.wrongIcon.also { timeout ->
                timeout.visibility = View.VISIBLE
                timeout.alpha = 1f
                // Starts at zero scale with full opacity just before exitAnimator starts.
                timeout.scaleX = 0f
                timeout.scaleY = 0f
            }
            activity.exitAnimator.start()
            activity.playSoundPoolAsserts("sound/hint/qa_sports_science_out_of_time.mp3")
        }
    }
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
