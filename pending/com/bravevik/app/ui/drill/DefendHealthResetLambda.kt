/*
 * Ignores its argument, resets the health object, then marks its game as not running.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class DefendHealthResetLambda(val health: GameDefendHealth) : Lambda<Unit>(1),
    (Any?) -> Unit {
  override operator fun invoke(p1: Any?) {
    this.health.reset()
    this.health.setGameRunning(false)
  }
}
