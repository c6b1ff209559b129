package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * Per-frame listener of the dizzy stars animation: the stars take the alpha of the object they
 * circle, so they fade out together with it.
 */
class DizzyStarsAlphaSync(
    private val stars: BaseRPGIVObj<*>,
    private val target: BaseRPGIVObj<*>,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, step: Float) {
        stars.alpha = target.alpha
    }
}
