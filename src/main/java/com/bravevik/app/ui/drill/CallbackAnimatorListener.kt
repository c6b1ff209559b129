/*
 * Adapts Animator.AnimatorListener to two function callbacks, one for end and one for cancel;
 * start and repeat events are ignored.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class CallbackAnimatorListener(
    private val onEnd: (Animator) -> Unit,
    private val onCancel: (Animator) -> Unit
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        onEnd(animation)
    }

    /**
     * On Android, a cancelled animator also calls onAnimationEnd afterwards, so both callbacks run
     * on a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
        onCancel(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
