/*
 * When an animation ends, returns the image view to scale 1 on both axes and alpha 0.3; the other
 * three animator events do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

class ImageAlphaResetListener(
    private val view: AppCompatImageView,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // Alpha is set to 0.3, not 1, so the view stays dimmed once the animation is over.
        view.alpha = 0.3f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
