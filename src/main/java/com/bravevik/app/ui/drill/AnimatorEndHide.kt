/*
 * An animator listener that acts only when the animation ends. It hides both image views and
 * returns the first view's scale to 1 on both axes, while start, repeat and cancel do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class AnimatorEndHide(
    private val imageFirst: AppCompatImageView,
    private val imageSecond: AppCompatImageView,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {
    }

    /**
     * On Android, a cancelled animator still calls onAnimationEnd, so the views get hidden then.
     */
    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        imageFirst.visibility = View.GONE
        imageFirst.scaleX = 1f
        imageFirst.scaleY = 1f
        imageSecond.visibility = View.GONE
    }
}
