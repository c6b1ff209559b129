/*
 * Animator listener that acts only in onAnimationEnd, making the image view fully transparent and
 * setting its scale back to 1 on both axes. The start, cancel and repeat callbacks are empty.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

class ImageResetAnimatorListener(private val imageView: AppCompatImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        imageView.alpha = 0f
        imageView.scaleX = 1f
        imageView.scaleY = 1f
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
