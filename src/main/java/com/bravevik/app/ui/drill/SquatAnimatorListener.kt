/*
 * Reacts only to an animation ending: when the squat activity's state is 3, it shows and plays the
 * stretch view and shows the notice view. Start, repeat and cancel do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View

internal class SquatAnimatorListener(
    private val activity: SquatAlternateActivity,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        if (activity.state == 3) {
            with(activity.stretchView) {
                visibility = View.VISIBLE
                playAnimation()
            }
            activity.noticeView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
