package com.bravevik.app.ui.drill

/**
 * End of "newCowAnim": creates the next cow, which follows the player until it is launched.
 */
class NewCowCallback(private val cow: GameBraveCow) : (Number) -> Unit {
    override fun invoke(value: Number) {
        cow.createCow()
    }
}
