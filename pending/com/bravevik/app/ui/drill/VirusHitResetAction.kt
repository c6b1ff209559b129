/*
 * Callback that ignores its argument and clears the virus's hitActive flag.
 */
package com.bravevik.app.ui.drill

class VirusHitResetAction(
    private val virus: GameHitVirus
) : (Number) -> Unit {
    override fun invoke(number: Number) {
        virus.hitActive = false
    }
}
