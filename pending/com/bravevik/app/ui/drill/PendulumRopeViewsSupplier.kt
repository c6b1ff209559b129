package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.PendulumRopeDrill.PendulumRopeAnimator
import com.bravevik.app.ui.drill.PendulumRopeDrill.PendulumRopeAnimator.RopeSwingFrame
import kotlin.jvm.internal.Lambda

class PendulumRopeViewsSupplier(val owner: PendulumRopeAnimator) : Lambda<Array<RopeSwingFrame>>(0),
    () -> Array<RopeSwingFrame> {
  /**
   * Builds new frames on every call: index 0 holds the left line, ring and light, index 1 the
   * right ones.
   */
  override operator fun invoke(): Array<RopeSwingFrame> {
    val binding = owner.binding
    return arrayOf(
        RopeSwingFrame(
          binding.ivLineLeft,
          binding.ivRingLeft,
          binding.ivLightLeft
        ), RopeSwingFrame(binding.ivLineRight, binding.ivRingRight, binding.ivLightRight)
       )
  }
}
