/*
 * Callback that ignores its number and resumes the vegetable's enemy for the sprite; the cast
 * throws if the sprite's data is not EnemyInfo.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class CrazyVegetableStart(
    private val vegetable: GameCrazyVegetable, private val scene: DrillSprite
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        with(vegetable) {
            resumeEnemy(scene, scene.data as GameCrazyVegetable.EnemyInfo)
        }
    }
}
