package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import app.databinding.ThreeIconBaseBinding

/**
 * Mode 0 reads the two values as a prop view and FrameSet; other modes as a ValueAnimator and
 * binding.
 */
class PropFrameFadeListener(
    private val mode: Int,
    private val boxAlpha: Any,
    private val iconBase: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val pv = boxAlpha as TinyAreaMultiActivity.TinyAreaPropIV
                val frame = iconBase as TinyAreaMultiActivity.FrameSet
                val value = animation.animatedValue as Float
                // Capped at 9, so fadeFrames needs ten entries.
                val index = value.toInt().coerceAtMost(9)
                pv.setImageDrawable(frame.fadeFrames.value[index])
            }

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
