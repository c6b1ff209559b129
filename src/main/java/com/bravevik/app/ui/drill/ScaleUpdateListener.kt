/*
 * Per-frame listener that applies the animator's float value as a uniform scale. For any index
 * other than 0 it also fades the view as it grows.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageView

class ScaleUpdateListener(
    private val view: AppCompatImageView,
    private val index: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (index) {
            0 -> {
                (animation.animatedValue as Float).also {
                    view.scaleX = it
                    view.scaleY = it
                }
            }

            else -> {
                (animation.animatedValue as Float).also {
                    view.scaleX = it
                    view.scaleY = it
                    // Alpha falls as the scale rises: scale 1 gives 0.5, scale 1.5 gives about
                    // 0.17, and scale 2 gives 0.
                    view.alpha = 1 / it - 0.5f
                }
            }
        }
    }

}
