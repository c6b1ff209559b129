/*
 * Applies a bomb hit. It plays the blast animation and reports the guard's new blood to
 * onGuardDamaged. For Fire attacks it also recycles the sprite at once.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class VegetableBombBlast(
    private val view: DrillSprite,
    private val vegetable: GameCrazyVegetable,
    private val vegetableState: GameCrazyVegetable.EnemyInfo,
    private val blastType: GameCrazyVegetable.AttackType,
) : Function1<Number, Unit> {
    override fun invoke(v: Number) {
        view.playAnim("bombBlastAnim")
        // The new value is computed here, e.g. 10 blood and attack 3 give 7.
        vegetable.onGuardDamaged(vegetable.mGuardBlood - vegetableState.attack)
        if (blastType == GameCrazyVegetable.AttackType.Fire) {
            view.recycle() // the fireball has no blast frames: it goes on the hit
        }
    }
}
