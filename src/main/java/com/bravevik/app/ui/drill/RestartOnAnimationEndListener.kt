/*
 * Listener that asks the wave-hand drill to update its scale when an animation ends. Cancel, start
 * and repeat do nothing, so a cancel alone leaves the scale as is.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class RestartOnAnimationEndListener(
    private val host: WaveHandDrill
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) = Unit

    override fun onAnimationEnd(animation: android.animation.Animator) {
        // 动画结束后重新更新缩放
        host.updateScale()
    }

    override fun onAnimationCancel(animation: android.animation.Animator) = Unit

    override fun onAnimationRepeat(animation: android.animation.Animator) = Unit
}
