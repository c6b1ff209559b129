/*
 * When the observed animation ends, sets every option view to half alpha except the correct answer
 * and the slot in hitSlot; the other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.widget.TextView

class DimWrongAnswersListener(
    val activity: QaSportsScienceActivity
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        // empty
    }

    override fun onAnimationEnd(animation: Animator) {
        // With no current question, nothing is dimmed.
        val currentProblem = activity.currentQuestion ?: return
        // answer is used as an option index, so answer 2 with four options dims options 0, 1 and
        // 3, skipping any that equals hitSlot.
        val answerIndex = currentProblem.answer.toInt()
        val optionCount = activity.optionViews.size
        for (i in 0 until optionCount) {
            if (i == answerIndex) continue
            if (activity.hitSlot != i) {
                (activity.optionViews[i] as TextView).alpha = 0.5f
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        // empty
    }

    override fun onAnimationStart(animation: Animator) {
        // empty
    }
}
