/*
 * Animator listener that makes the image fully opaque when the animation starts. End, cancel and
 * repeat do nothing, so alpha stays where the animation leaves it.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView

/**
 * 动画开始时显示图片
 * @param view 目标图片
 */
class FadeInStartListener(private val view: AppCompatImageView) : Animator.AnimatorListener {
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
