/*
 * Animator listener that resets an image when an animation ends and ignores every other callback.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

class ResetAlphaScaleListener(
    private val image: AppCompatImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    /**
     * Zero alpha hides the image and scale 1 undoes any growth. On Android, cancel also triggers
     * onAnimationEnd, so a cancelled animation is reset too.
     */
    override fun onAnimationEnd(animator: Animator) {
        image.alpha  =  0f
        image.scaleX  =  1f
        image.scaleY  =  1f
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
