/*
 * Returns an image to its resting look after an animation ends: dimmed to 30% alpha at normal
 * scale.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

/**
 * 动画播放完成后，恢复alpha=0.3和缩放
 */
class ImageFadeListener(
    private val view:AppCompatImageView
): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Scale goes back to 1 so that any scaling applied during the animation does not stick.
        view.apply {
            alpha = 0.3f
            scaleX = 1f
            scaleY = 1f
        }
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
