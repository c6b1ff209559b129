/*
 * Ignores its argument and resets the bullet's target to null.
 */
package com.bravevik.app.ui.drill

class SugarBulletResetLambda(private val bullet: DoubleGameSugarBullet) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        bullet.resetTarget(null)
    }
}
