/*
 * Shows the pose detection binding's animationView when the animator starts and removes it from
 * layout with GONE when the animator ends.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import app.databinding.LayoutSitAndReachPoseDetectionBinding

/**
 * 提示动画效果出现/隐藏功能类
 */
internal class TipVisibilityListener(private val binding: LayoutSitAndReachPoseDetectionBinding) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        binding.animationView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {
        binding.animationView.visibility = View.GONE
    }

    /**
     * Cancel does nothing itself, so the view is hidden only by the end callback.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
