package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * Start and end of a soil's bloom effect ("flowerEffectAnim" in GameFlowerPlanting): the effect
 * object, kept GONE between plays, is shown while the frames run and hidden again at the end.
 */
class FlowerEffectStartCallback(
    private val game: GameFlowerPlanting,
    private val effect: BaseRPGIVObj<*>,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        effect.visibility = View.VISIBLE
    }
}

class FlowerEffectEndCallback(
    private val game: GameFlowerPlanting,
    private val effect: BaseRPGIVObj<*>,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        effect.visibility = View.GONE
    }
}
