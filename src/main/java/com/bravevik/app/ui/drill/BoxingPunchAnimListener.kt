/*
 * Uses the punch animation to control hitting: canHit is cleared when it starts and set again when
 * it ends.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

/**
 * 出拳动画监听器
 *
 * 动画开始时禁止击打，动画结束后允许下一次击打。
 *
 */
class BoxingPunchAnimListener(
    private val activity: BoxingPunchActivity,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        activity.canHit = false
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.canHit = true
    }

    /**
     * Cancel leaves canHit unchanged, so hitting is enabled again only when onAnimationEnd is
     * delivered.
     */
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
