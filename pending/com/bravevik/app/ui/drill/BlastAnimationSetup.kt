/*
 * Callback that resets a projectile sprite after a blast: it ignores its number argument, clears
 * blastAnim, resizes the sprite to 200 by 200 scaled to the canvas, and restores the colored image
 * for its vegetable type.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameCrazyVegetable.VegetableType
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.util.sprite.SpriteSize
internal class BlastAnimationSetup(
    private val sprite: DrillSprite,
    private val vegetable: GameCrazyVegetable,
    private val type: VegetableType
) : Function1<Number, Unit> {
    override fun invoke(number: Number) {
        sprite.clearAnims("blastAnim")
        sprite.setSize(
            SpriteSize(
                vegetable.canvasSize.scaledWidth(200),
                vegetable.canvasSize.scaledHeight(200)
            )
        )
        // Only Tomato has its own image here; every other type falls through to the corn image.
        when (type) {
            VegetableType.Tomato -> {
                sprite.imageView
                    .setImageDrawable(vegetable.getAssetLoader().loadImage("crazy_vege_tomato_color.png"))
            }

            else -> {
                sprite.imageView
                    .setImageDrawable(vegetable.getAssetLoader().loadImage("crazy_vege_corn_color.png"))
            }
        }
    }
}
