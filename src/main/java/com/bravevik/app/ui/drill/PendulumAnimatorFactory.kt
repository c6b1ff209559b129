/*
 * Builds a fresh 500 ms animator from 0 to 30 on each call, with a ring-show listener, a swing
 * frame listener and a rope-end listener attached.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import anim.SwingFrameListener

internal class PendulumAnimatorFactory(
    private val swing: PendulumRopeDrill.PendulumRopeViews,
) : Function0<ValueAnimator> {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 30f).apply {
            duration = 500
            addListener(PendulumRingShowListener(swing))
            addUpdateListener(SwingFrameListener(swing, 1))
            addListener(PendulumRopeEndListener(swing))
        }
    }
}
