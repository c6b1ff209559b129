/*
 * Ignores its argument and asks the vegetable game to change the captured enemy's status, passing
 * Show as both status arguments.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameCrazyVegetable.EnemyInfo
import kotlin.jvm.internal.Lambda

class VegetableShowLambda(val vegetable: GameCrazyVegetable, val data: EnemyInfo) :
      Lambda<Unit>(1),
    (Number) -> Unit {
  override operator fun invoke(p1: Number) {
    val action: GameCrazyVegetable.EnemyStatus = GameCrazyVegetable.EnemyStatus.Show
    this.vegetable
        .changeEnemyStatus(this.data, action, action)
  }
}
