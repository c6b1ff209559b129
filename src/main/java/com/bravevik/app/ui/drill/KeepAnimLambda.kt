/*
 * Callback that ignores its numeric argument and plays the sprite's "keepAnim" animation on each
 * call.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class KeepAnimLambda(
  private val target: DrillSprite,
) : (Number) -> Unit {
  override fun invoke(p1: Number) {
    target.playAnim("keepAnim")
  }
}
