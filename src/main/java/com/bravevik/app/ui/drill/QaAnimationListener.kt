/*
 * Drives the look and scoring of a selected quiz option around its animation: start paints the
 * option, end locks and scores the answer, and the option is shown again after a delay. All state
 * is read from and written to the activity, and each index is checked against optionViews before
 * use.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 选项动画开始和结束时的回调
 */
class QaAnimationListener(private val activity: QaQuickActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // An index outside optionViews skips the repaint.
        if (activity.selectedOption in activity.optionViews.indices) {
            val optionView = activity.optionViews[activity.selectedOption] as TextView
            val targetDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(-448343041, -452979779)
            ).apply {
                cornerRadius = activity.optionCornerRadius.toFloat()
            }
            optionView.background = targetDrawable
        }
    }
    override fun onAnimationEnd(animation: Animator) {
        // Nothing happens once the drill is no longer active.
        if (!activity.drillActive) return
        activity.progressView.visibility = View.INVISIBLE
        val selectedIndex = activity.selectedOption
        if (selectedIndex in activity.optionViews.indices) {
            val currentQuestion = activity.currentQuestion
            if (currentQuestion != null) {
                val scores = currentQuestion.scores
                // Scoring needs the index to be valid for both the views and the question's
                // scores.
                if (activity.selectedOption in scores.indices) {
                    // The question is marked hidden and the answer locked before the score is
                    // sent.
                    activity.questionShown = false
                    activity.answerLocked = true
                    activity.questionOutAnimator.cancel()
                    if (activity.selectedOption in activity.optionViews.indices) {
                        val optionView = activity.optionViews[activity.selectedOption] as TextView
                        val targetDrawable = GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(
                                -7995511,
                                -16724852
                            )
                        ).apply {
                            cornerRadius = activity.optionCornerRadius.toFloat()
                        }
                        optionView.background = targetDrawable
                        activity.progressView.visibility = View.INVISIBLE
                    }
                    // The score for the selected index goes to onHit, and then the displayed score
                    // is refreshed.
                    activity.onHit(false, currentQuestion.scores[activity.selectedOption])
                    activity.refreshDrillScore()
                }
                activity.run {
                    // The delayed step runs whenever a question exists, even if the index had no
                    // score, and lifecycleScope drops it if the activity is destroyed first.
                    activity.lifecycleScope.launch {
                        delay(OPTION_SELECTED_DELAY)
                        activity.apply {
                            // The index is checked again because selectedOption may change during
                            // the delay.
                            if (selectedOption in optionViews.indices) {
                                syncHighlightedOptionView()
                                optionViews[selectedOption].visibility =
                                    View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
