/*
 * Hides the view when its animation ends. Android's Animator also calls onAnimationEnd after a
 * cancel, so the empty cancel handler still leads to the view being hidden.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * 动画结束监听器：动画结束时将目标 [view] 设置为 GONE。
 *
 * @property view 需要隐藏的目标 ImageView
 */
class HideOnEndListener(private val view: AppCompatImageView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
