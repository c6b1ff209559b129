package com.bravevik.app.ui.drill

import core.sport.app.ui.drill.game.AnimFactory
import app.drill.anim.randomRange
import core.sport.app.utils.item.GameItem
import kotlin.jvm.internal.Ref

/** 鲨鱼游出屏幕后掉头 */
class SharkSwimBlock(
    private val shark: GameItem,
    private val swimData: Ref.ObjectRef<AnimFactory.MoveData>,
    private val game: GameSummonDragon
) : (Number, Float) -> Unit {
    /**
     * Turns only once the shark is a further half width beyond an edge. With width 400, it turns
     * when its right edge reaches -200.
     */
    override fun invoke(timer: Number, karma: Float) {
        val bounds = shark.bounds()
        if (bounds.right <= -shark.size.width / 2) {
            // 超出左边范围
            val swimEntity = swimData.element
            swimEntity.angle = 90f
            val speed = game.getSharkSpeed()
            // Speed is re-rolled from the current base speed, so sharks speed up as catches grow.
            // Leftward passes use a wider 0.75–1.55 range.
            swimEntity.speed = randomRange(0.75f, 1.25) * speed
            // The tag must follow the direction so the correct mouth rect is tested.
            shark.tag = 0
        } else if (bounds.left >= shark.size.width / 2 + game.canvasWidth) {
            // 超出右边范围
            val swimEntity = swimData.element
            swimEntity.angle = -90f
            val speed = game.getSharkSpeed()
            swimEntity.speed = randomRange(0.75f, 1.55) * speed
            shark.tag = 1
        }
    }
}
