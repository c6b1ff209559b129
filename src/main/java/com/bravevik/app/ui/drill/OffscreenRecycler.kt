package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class OffscreenRecycler(
    private val scene: DrillSprite,
    private val fish: GameNetFish
) : (Number, Float) -> Unit {
    override fun invoke(it: Number, time: Float) {
        val x = scene.rect().left
        // Recycle once the sprite has fully left the right edge of the canvas
        if (x >= fish.canvasWidth + scene.size.width) {
            DrillSprite.recycle(scene)
        }
    }
}
