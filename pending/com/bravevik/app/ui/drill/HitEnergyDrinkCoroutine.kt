package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun RunningManActivity.RunningMan.hitEnergyDrinkCoroutine() {
    delay(5000)
    // Finishes only if the action is still HitEnergyDrink after five seconds.
    if (action == RunningManActivity.Action.HitEnergyDrink) {
        finish(true)
    }
}
