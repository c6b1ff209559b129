/*
 * Places or releases a durian block's sprite by the block's current event, which is read through
 * the shared reference at call time so it sees the latest block; both arguments are ignored.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import kotlin.jvm.internal.Ref

/**
 * 根据榴莲块事件执行逻辑：
 * - Fall：把 sprite 放到接水果位置的上方并水平居中；
 * - 其它：隐藏阴影并播放动画。
 */
class DurianFallAction(
    private val fruitInfoRef: Ref.ObjectRef<GameDurian.DurianBlock>,
    private val sprite: DrillSprite,
    private val durian: GameDurian,
    private val fruitView: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
) : ((Int, Float) -> Unit) {
    override fun invoke(p1: Int, p2: Float) {
        val fruitInfo = fruitInfoRef.element
        val blockEvent = fruitInfo.event
        if (blockEvent == GameDurian.BlockEvent.Fall) {
            val position = durian.catchFruit.point
            val length = sprite.size
            // Puts the sprite's bottom centre on the catch point: point (500, 800) and size 100x60
            // give (450, 740).
            sprite.moveTo(PointF(
                position.x - length.width / 2, position.y - length.height
            ))
        } else {
            sprite.auxView().visibility = View.GONE
            fruitView.start()
        }
    }
}
