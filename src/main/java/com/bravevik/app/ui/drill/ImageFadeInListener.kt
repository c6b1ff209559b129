/*
 * Same behaviour as FadeInStartListener: alpha jumps to 1 at animation start, and the other three
 * callbacks are empty.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

/**
 * 动画开始时显示图片
 */
class ImageFadeInListener(private val view: AppCompatImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.alpha = 1f
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
