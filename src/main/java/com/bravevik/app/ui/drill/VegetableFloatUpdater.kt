/*
 * Callback that passes the value, as a Float, along with the aim angle to updateSlingshot; null
 * values are skipped.
 */
package com.bravevik.app.ui.drill

class VegetableFloatUpdater(
    private val vegetable: GameCrazyVegetable
) : (Number?, Number) -> Unit {
    override fun invoke(number: Number?, elapsed: Number) {
        if (number != null) {
            vegetable.updateSlingshot(vegetable.mAimAngle, number.toFloat())
        }
    }
}
