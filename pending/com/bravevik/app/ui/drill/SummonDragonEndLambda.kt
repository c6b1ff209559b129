/*
 * Ignores its numeric argument and switches the dragon game's state to End, using the base
 * activity's GameState enum.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import kotlin.jvm.internal.Lambda

class SummonDragonEndLambda(val dragon: GameSummonDragon) : Lambda<Unit>(1),
    (Number) -> Unit {
  override operator fun invoke(p1: Number) {
    val state: GameKtBaseActivity.GameState = GameKtBaseActivity.GameState.End
    this.dragon.mGameState = state
  }
}
