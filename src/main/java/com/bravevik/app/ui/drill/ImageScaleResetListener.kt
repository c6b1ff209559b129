/*
 * At the end of an animation, restores the image view's scale to 1 on both axes and leaves it at
 * alpha 0.3. Start, cancel and repeat are no-ops.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

class ImageScaleResetListener(
    private val view: AppCompatImageView,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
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
