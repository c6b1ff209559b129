/*
 * An animator listener that acts only when an animation ends. It leaves the image view dimmed at
 * 0.3 alpha and restores its scale to 1 on both axes. Start, cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

class DimResetListener(
    private val view: AppCompatImageView,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {

        this.view.alpha = 0.3f
        this.view.scaleX = 1f
        this.view.scaleY = 1f
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
