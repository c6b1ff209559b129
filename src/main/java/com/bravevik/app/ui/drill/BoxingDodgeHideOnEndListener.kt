/*
 * Animator listener that hides the dodge activity's green area view when an animation ends; the
 * other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View

internal class BoxingDodgeHideOnEndListener(
    private val activity: BoxingDodgeActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        // no-op
    }

    /**
     * INVISIBLE rather than GONE keeps the area's layout space, so surrounding views do not shift.
     */
    override fun onAnimationEnd(animator: Animator) {
        val defaultIndex = BoxingDodgeActivity.DEFAULT_INDEX
        activity.greenAreaView.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animator: Animator) {
        // no-op
    }
}
