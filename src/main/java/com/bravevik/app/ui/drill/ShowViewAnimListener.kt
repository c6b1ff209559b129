package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

/**
 * Makes the image view fully opaque as soon as the observed animation starts, so it shows even if
 * its alpha was lowered before; the other callbacks do nothing.
 */
class ShowViewAnimListener(
    val view: AppCompatImageView
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // empty
    }

    override fun onAnimationCancel(animation: Animator) {
        // empty
    }

    override fun onAnimationRepeat(animation: Animator) {
        // empty
    }

    override fun onAnimationStart(animation: Animator) {
        view.alpha = 1.0f
    }
}
