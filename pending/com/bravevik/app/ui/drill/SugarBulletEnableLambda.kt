/*
 * Ignores its numeric argument and marks the captured sugar bullet handler ready by passing true
 * to setReady.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.DoubleGameSugarBullet.SugarBulletHandler
import kotlin.jvm.internal.Lambda

class SugarBulletEnableLambda(val bullet: SugarBulletHandler) : Lambda<Unit>(1),
    (Number) -> Unit {
  override operator fun invoke(p1: Number) {
    this.bullet.setReady(true)
  }
}
