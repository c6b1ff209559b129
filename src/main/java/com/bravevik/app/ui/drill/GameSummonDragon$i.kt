/*
 * Per-frame edge check on a shark's move animation. Once the shark is off the left side by half
 * its width, it turns right (arrow 90, data 0). Once it is past the right side by the same margin,
 * it turns left (arrow -90, data 1). Each turn draws a new random speed from getSharkSpeed, so
 * sharks speed up as catches grow.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite as GameItem
import kotlin.jvm.internal.Ref

/** 鲨鱼游出屏幕后掉头 */
class SharkSwimBlock(
    private val shark: GameItem,
    private val swimData: Ref.ObjectRef<DrillAnimations.ArrowMoveInfo>,
    private val game: GameSummonDragon
) : (Number, Float) -> Unit {
    override fun invoke(timer: Number, karma: Float) {
        val bounds = shark.rect()
        if (bounds.right <= -shark.size.width / 2) {
            // 超出左边范围
            val swimEntity = swimData.element
            swimEntity.arrow = 90f
            val speed = game.getSharkSpeed()
            swimEntity.speed = MathUtil.randomIn(0.75f, 1.25) * speed
            shark.data = 0
        } else if (bounds.left >= shark.size.width / 2 + game.canvasWidth) {
            // 超出右边范围
            val swimEntity = swimData.element
            swimEntity.arrow = -90f
            val speed = game.getSharkSpeed()
            swimEntity.speed = MathUtil.randomIn(0.75f, 1.55) * speed
            shark.data = 1
        }
    }
}
