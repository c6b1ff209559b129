/*
 * An animator listener that acts only at the end of an animation. It drops the image view to alpha
 * 0 and resets both scale axes to 1. The view stays in layout and can be faded back in at normal
 * size.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

class FadeOutResetListener(
    private val view: AppCompatImageView,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {

        /*
         * 结束后隐藏，并还原缩放
         */

        this.view.alpha = 0f
        this.view.scaleX = 1f
        this.view.scaleY = 1f
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
