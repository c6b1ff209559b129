/*
 * Removes the animated ImageView from activeJumpViews and from sceneLayout when its animation
 * ends. Android also calls onAnimationEnd after a cancel, so that case needs no separate handling.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class RemoveViewOnEndListener(
    private val activity: BoxingSwingActivity,
    private val view: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        val endedView: View = view
        activity.activeJumpViews.remove(endedView)
        activity.sceneLayout.removeView(endedView)
    }
}
