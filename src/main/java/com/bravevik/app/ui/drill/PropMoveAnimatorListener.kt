/*
 * Keeps a prop's mIsMoving flag true only while the animator it listens to is running.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

internal class PropMoveAnimatorListener(
    private val propView: TinyAreaMultiActivity.TinyAreaPropIV
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        propView.mIsMoving = true
    }

    override fun onAnimationEnd(animator: Animator) {
        propView.mIsMoving = false
    }

    /**
     * Nothing needed: Android still calls onAnimationEnd after a cancel, which clears the flag.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
