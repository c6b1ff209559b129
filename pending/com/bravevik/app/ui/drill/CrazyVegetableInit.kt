/*
 * Callback that ignores its number, resizes the sprite to the converted 126 by 122 size around its
 * previous center, then sets the animation's onFinish to release that sprite.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize

class CrazyVegetableInit(
    private val vegetable: GameCrazyVegetable,
    private val drillActivity: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
    private val scene: DrillSprite,
) : (Number) -> Unit {

    override fun invoke(p1: Number) {
        val center = scene.center
        scene.size = ItemSize(vegetable.sizeConverter().toWidth(126), vegetable.sizeConverter().toHeight(122))
        scene.center = center

        val releaseLambda = ReleaseDrillLambda(scene)
        drillActivity.onFinish = releaseLambda
    }

}
