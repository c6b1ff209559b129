/*
 * Builds a new, unstarted one-second animator that goes 1 → 1.2 → 1 and repeats forever.
 * ScaleUpdateListener receives each value, and ImageFadeInListener then ImageScaleResetListener
 * get the lifecycle events. It never ends by itself, so it must be cancelled.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageView

class PulseAnimator(private val view: AppCompatImageView) : Function0<ValueAnimator> {

    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            addListener(ImageFadeInListener(view))
            addUpdateListener(ScaleUpdateListener(view, 0))
            addListener(ImageScaleResetListener(view))
        }
    }
}
