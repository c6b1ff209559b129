package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageView

// mode 0 scales and fades the light view, any other mode only scales the ring view
class RingLightScaleListener(private val view: AppCompatImageView, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animated value must be a Float. Otherwise the cast throws.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val floatValue = valueAnimator.animatedValue as Float
                view.scaleX = floatValue
                view.scaleY = floatValue
                // At scale 1 alpha is 0.5, and at scale 2 it reaches 0.
                view.alpha = (1 / floatValue) - 0.5f
            }
            else -> {
                val floatValue2 = valueAnimator.animatedValue as Float
                view.scaleX = floatValue2
                view.scaleY = floatValue2
            }
        }
    }
}
