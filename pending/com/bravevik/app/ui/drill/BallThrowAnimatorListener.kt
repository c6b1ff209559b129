/*
 * Keeps the activity's canThrow flag false while a throw animation runs, so no new throw starts
 * mid-flight.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View

/**
 * 投球动画监听器。
 *
 * 动画开始时关闭投球标记；动画结束时隐藏球视图、重新打开投球标记，并以参数 1 推进游戏状态。
 *
 * @property activity 所属的 [BallSolidThrowActivity] 实例
 */
class BallThrowAnimatorListener(private val activity: BallSolidThrowActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.canThrow = false
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        activity.ballView().visibility = View.GONE
        activity.canThrow = true
        // Runs after canThrow is restored, so anything advance triggers sees throwing enabled
        // again.
        activity.advance(1)
    }

    override fun onAnimationCancel(animation: Animator) {}
}
