/*
 * Ignores its numeric argument and advances the balloon game by one step.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class ShootBalloonStepLambda(val balloon: GameShootBalloon) : Lambda<Unit>(1),
    (Number) -> Unit {
  override operator fun invoke(p1: Number) {
    this.balloon.step()
  }
}
