/*
 * Two-float callback that calls config() on the virus game, then applies half of the second value
 * as force with false; the first value is ignored.
 */
package com.bravevik.app.ui.drill

class HitVirusForceLambda(
    private val virus: GameHitVirus
) : Function2<Float, Float, Unit> {
    override fun invoke(f1: Float, f2: Float) {
        virus.config()
        virus.applyForce(f2 * 0.5F, false)
    }
}
