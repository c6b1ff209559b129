/*
 * Restarts the Lottie overlay after its animation ends by posting a LottieRestartRunnable to the
 * view. The restart therefore runs later from the view's message queue, not inside the end
 * callback. Start, repeat and cancel do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

// ── 辅助类 ──
class JumpRopeEndListener(
    private val view: LottieAnimationView,
    private val drillState: JumpRopeCrossHandsDrill.LottieOverlayHolder
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.post(LottieRestartRunnable(view, drillState))
    }
}
