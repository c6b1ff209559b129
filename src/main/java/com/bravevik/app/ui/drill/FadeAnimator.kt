/*
 * Builds a new, unstarted 250 ms animator running from 1 to 2. Each value goes to
 * BrickLightScaleListener, and ResetAlphaScaleListener receives the start and end events.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageView

class FadeAnimator(private val view: AppCompatImageView) : Function0<ValueAnimator> {

    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 2f).apply {
            duration = 250
            addUpdateListener(BrickLightScaleListener(view, 0))
            addListener(ResetAlphaScaleListener(view))
        }
    }
}
