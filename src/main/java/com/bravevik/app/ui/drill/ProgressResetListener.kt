/*
 * When an animation ends, rewinds the Lottie view's progress to 0 so it shows its first frame
 * again; start, cancel and repeat are ignored.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class ProgressResetListener(private val animView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) { animView.progress = 0f }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
