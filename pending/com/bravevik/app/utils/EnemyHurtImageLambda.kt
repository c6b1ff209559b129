/*
 * Puts a drill sprite into its hurt pose. When invoked, it pauses the sprite's move and move-frame
 * animations, then shows the enemy's hurt picture, taken from the pitcher's drawable cache at the
 * sprite's current size.
 */
package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.drill.anim.DrawableCache

class EnemyHurtImageLambda(
    private val drill: DrillSprite,
    private val pitcher: DoubleGameLionPitcher,
    private val enemy: DoubleGameLionPitcher.Enemy
) : (Number) -> Unit {
    /**
     * The Number argument is unused. Each lookup is a nullable cast, so a key that is absent is
     * skipped. The animations are only paused, not stopped, so they can be resumed later.
     */
    override fun invoke(it: Number) {
        val moveAnim = drill.animations["moveAnim"] as com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation?
        moveAnim?.pause()
        val moveFrameAnim = drill.animations["moveFrameAnim"] as com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation?
        moveFrameAnim?.pause()
        drill.imageView.setImageDrawable(
            pitcher.drawableCache.getDrawable(
                DrawableCache.DrawableAttr(
                    enemy.hurtPic,
                    drill.size.width,
                    drill.size.height,
                    null
                )
            )
        )
    }

}
