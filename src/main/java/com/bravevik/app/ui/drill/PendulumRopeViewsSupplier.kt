/*
 * Builds the two rope sides from the owner's binding, left first and then right, each grouping its
 * line, ring and light views. Because requireBinding is called on every invocation, each call
 * returns a new array built from the current binding.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.PendulumRopeDrill.PendulumRopeViews
import com.bravevik.app.ui.drill.PendulumRopeDrill.PendulumRopeViews.PendulumRopeSide
import kotlin.jvm.internal.Lambda

class PendulumRopeViewsSupplier(val owner: PendulumRopeViews) : Lambda<Array<PendulumRopeSide>>(0),
    () -> Array<PendulumRopeSide> {
  override operator fun invoke(): Array<PendulumRopeSide> {
    val binding = owner.requireBinding()
    return arrayOf(
        PendulumRopeSide(
          binding.ivLineLeft,
          binding.ivRingLeft,
          binding.ivLightLeft
        ), PendulumRopeSide(binding.ivLineRight, binding.ivRingRight, binding.ivLightRight)
       )
  }
}
