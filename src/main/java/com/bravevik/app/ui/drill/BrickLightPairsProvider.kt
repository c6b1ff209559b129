/*
 * Builds a fresh array of two brick animator pairs from the animator's binding on each call,
 * pairing action with right and icon with four.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class BrickLightPairsProvider(
    val drill: HighKneesRopeDrill.IceBrickAnimator
) : Lambda<Array<HighKneesRopeDrill.IceBrickAnimator.BrickAnimators>>(0),
    () -> Array<HighKneesRopeDrill.IceBrickAnimator.BrickAnimators> {
    override fun invoke(): Array<HighKneesRopeDrill.IceBrickAnimator.BrickAnimators> {
        // The binding is fetched again on every invocation, so the provider can only run while the
        // binding is available.
        val binding = drill.requireBinding()
        val brick1 = binding.action
        val light1 = binding.right
        val brick2 = binding.icon
        val light2 = binding.four
        return arrayOf(
            HighKneesRopeDrill.IceBrickAnimator.BrickAnimators(brick1, light1),
            HighKneesRopeDrill.IceBrickAnimator.BrickAnimators(brick2, light2)
        )
    }
}
