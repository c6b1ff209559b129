/*
 * Each time the arrow Lottie animation ends, this listener rewinds it to progress 0, flips the
 * activity's active side, and turns the shoulder Lottie to 0° for the left side or 180° otherwise.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

/**
 * 箭头动画结束后重置进度、换边并更新箭头旋转的监听器。
 */
class ArrowRotateEndListener(
    private val view: com.airbnb.lottie.LottieAnimationView,
    private val activity: BBallDribbleCrossoverShoulderSwingActivity,
) : Animator.AnimatorListener {
    /**
     * Start, cancel and repeat do nothing here; side switching happens only in onAnimationEnd.
     */
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        view.progress = 0f
        // 切换模式
        activity.leftSideActive = !activity.leftSideActive
        // 更新箭头旋转
        activity.shoulderLottie.rotation = if (activity.leftSideActive) 0f else 180f
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit
}
