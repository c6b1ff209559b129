/*
 * Ignores its argument and passes the guard's blood minus this enemy's attack to onGuardDamaged;
 * for example, 100 minus 15 gives 85.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameCrazyVegetable.EnemyInfo
import kotlin.jvm.internal.Lambda

class VegetableOffsetLambda(val vegetable: GameCrazyVegetable, val data: EnemyInfo) :
      Lambda<Unit>(1),
    (Number) -> Unit {
  override operator fun invoke(p1: Number) {
    this.vegetable
        .onGuardDamaged(this.vegetable.mGuardBlood - this.data.attack)
  }
}
