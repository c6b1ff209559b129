/*
 * Links the close icon's visibility to an animation. The icon becomes VISIBLE when the animation
 * starts and GONE when it ends. Cancel and repeat change nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View

class AnnualReportAnimatorListener(private val drill: AnnualReportPoseDrill) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        drill.mBinding.closeIcon.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        drill.mBinding.closeIcon.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
