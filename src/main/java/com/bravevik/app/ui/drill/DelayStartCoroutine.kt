/*
 * Waits for the activity's current hit interval, then spawns ice and launches the collector, in
 * that order.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun delayStartCoroutine(activity: TaekwondoWoodenBreakActivity) {
    delay(activity.currentHitInterval)
    activity.spawnIce()
    activity.launchCollector()
}
