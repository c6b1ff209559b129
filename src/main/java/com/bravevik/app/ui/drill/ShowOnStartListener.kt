/*
 * An animator listener that makes the given image view visible when its animation starts; end,
 * cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

internal class ShowOnStartListener(
    private val view: AppCompatImageView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
