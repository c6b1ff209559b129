/*
 * After five seconds, resets the player only if its state is still HitEnergyDrink.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun RunningManActivity.PlayerState.hitEnergyDrinkCoroutine() {
    delay(5000)
    if (state == RunningManActivity.HitResult.HitEnergyDrink) {
        reset(true)
    }
}
