/*
 * At animation start, sets the drill's close icon pivot to its bottom-left corner using the icon's
 * current height. The other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class AnnualReportPoseAnimListener(
    private val drill: AnnualReportPoseDrill
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = with(drill) {
        mBinding.closeIcon.pivotX = 0f
        mBinding.closeIcon.pivotY = mBinding.closeIcon.height.toFloat()
    }

    override fun onAnimationEnd(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit
}
