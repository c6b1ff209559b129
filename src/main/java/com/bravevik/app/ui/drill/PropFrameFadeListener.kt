package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import app.databinding.ThreeIconBaseBinding

/**
 * Reads the two values as a ValueAnimator and binding (mode 0, the prop view and FrameSet, was
 * taken out).
 */
class PropFrameFadeListener(
    private val mode: Int,
    private val boxAlpha: Any,
    private val iconBase: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Mode 0 (TinyAreaMultiActivity prop view and FrameSet) was taken out because nothing creates it.
            else -> {
                val animator = boxAlpha as ValueAnimator
                val binding = iconBase as ThreeIconBaseBinding
                // Alpha comes from the animator given at construction, not the one passed in.
                val value = animator.animatedValue as Float
                binding.iconFrame.alpha = value
            }
        }
    }
}
