/*
 * Makes both image views visible when the animation starts; the end, cancel and repeat callbacks
 * are empty, so nothing hides the views again.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class ViewShowListener(
    private val firstView: AppCompatImageView,
    private val secondView: AppCompatImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
        firstView.visibility = View.VISIBLE
        secondView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(p0: Animator) {
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {

    }
}
