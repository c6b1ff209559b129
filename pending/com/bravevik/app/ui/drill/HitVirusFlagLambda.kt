/*
 * When invoked, sets the virus's virusHit flag; the number argument is not read.
 */
package com.bravevik.app.ui.drill

class HitVirusFlagLambda(
    private val virus: GameHitVirus,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        virus.virusHit = true
    }
}
