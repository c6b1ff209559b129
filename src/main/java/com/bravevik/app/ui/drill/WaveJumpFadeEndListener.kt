/*
 * Forwards only an animator's end event to the callback and ignores start, repeat and cancel;
 * since a cancel also ends an animator, the callback runs then too.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

/**
 * Animator监听器，限定起作用的事件
 *
 * @property endCallback 动画结束时的回调
 */
class WaveJumpFadeEndListener(private val endCallback: ((Animator) -> Unit)) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        endCallback(animator)
    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }
}
