/*
 * Ignores the position it is given and hands the callback two of fatty's food drawables for obj:
 * the EatPre state first, then Eat.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper

class EatDrawablesCallback(
  private val callback: AnimHelper.DrawableCallback,
  private val fatty: DoubleGameEatFatty,
  private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
) : (Number) -> Unit {
  override fun invoke(pos: Number) {
    callback.setDrawables(
      arrayOf(
        fatty.getFoodDrawable(obj, DoubleGameEatFatty.DrawState.EatPre),
        fatty.getFoodDrawable(obj, DoubleGameEatFatty.DrawState.Eat),
      ),
    )
  }
}
