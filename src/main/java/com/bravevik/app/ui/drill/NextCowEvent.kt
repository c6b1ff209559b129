package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * Start action of a launched cow's moveFrameAnim: plays the cow's short "newCowAnim", whose end
 * (NewCowCallback) puts the next cow in place.
 */
class NextCowEvent(
    private val cow: GameBraveCow,
    private val obj: BaseRPGIVObj<*>,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        obj.playAnim("newCowAnim")
    }
}
