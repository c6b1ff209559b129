/*
 * Animator listener that acts only at start, restoring full opacity even if the view was faded
 * earlier; end, cancel and repeat leave the view untouched.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

/**
 * Makes the view fully opaque when the animation starts.
 */
class AlphaFadeListener(private val view: AppCompatImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        view.alpha = 1.0f
    }
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
