/*
 * An animator listener that shows the answer hint when its animation ends, but only if the drill
 * has started; start, cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

internal class ReturnOnAnimationEndListener(
    private val activity: QaSportsScienceActivity,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        if (activity.drillStarted()) {
            activity.showAnswerHint()
        }
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
