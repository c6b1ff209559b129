/*
 * Listener that resets the image once its animation ends; the start, cancel and repeat callbacks
 * do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

class ResetAlphaScaleListenerB(
    private val image: AppCompatImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    /**
     * Android also calls this after cancel, so the image ends hidden with unit scale whichever way
     * the animation stops.
     */
    override fun onAnimationEnd(animator: Animator) {
        image.alpha = 0f
        image.scaleX = 1f
        image.scaleY = 1f
    }
    override fun onAnimationRepeat(animator: Animator) {}
}
