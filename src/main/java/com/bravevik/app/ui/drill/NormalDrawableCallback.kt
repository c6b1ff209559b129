/*
 * Ignoring the position, sets obj's drawable to fatty's Normal food drawable, then has fatty
 * update obj's fat level.
 */
package com.bravevik.app.ui.drill

class NormalDrawableCallback(
  private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
  private val fatty: DoubleGameEatFatty,
) : (Number) -> Unit {
  override fun invoke(pos: Number) {
    obj.mDrawable = fatty.getFoodDrawable(obj, DoubleGameEatFatty.DrawState.Normal)
    fatty.updateFatLevel(obj)
  }
}
