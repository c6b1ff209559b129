/*
 * Keeps a sprite in step with a physics block during animation frames. While the block falls,
 * collides or is in Merge2, it copies the body's position (mapped through the board grid) and
 * angle onto the sprite. In Merge1 it fires the animation's collide callback instead, and any
 * other event does nothing.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils
import android.graphics.PointF
import org.jbox2d.dynamics.Body
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 按方块状态同步精灵的位置与旋转；Merge1 时触发碰撞回调
 */
class DurianBlockEventHandler(
    private val block: GameDurian.DurianBlock,
    private val sprite: DrillSprite,
    private val durian: GameDurian,
    private val anim: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
) : Function2<Float, Float, Unit> {

    override fun invoke(
        progress: Float,
        delta: Float,
    ) {
        when (block.event) {
            GameDurian.BlockEvent.Fall,
            GameDurian.BlockEvent.Collide,
            GameDurian.BlockEvent.Merge2 -> {
                // Only a Body stored as the view's tag drives the sprite; with no tag or another
                // type, the sprite keeps its current pose.
                val lp: Body? =
                    sprite.view().tag as? Body
                if (lp != null) {
                    val coord = lp.position
                    // The body sits at the sprite's centre (see GameDurian.addBody).
                    sprite.setCenter(
                        PointF(durian.boardGrid().xOf(coord.x), durian.boardGrid().yOf(coord.y))
                    )
                    // JBox2D angles are radians, while View.rotation takes degrees.
                    sprite.view().rotation = PoseUtils.radiansToDegrees(lp.angle)
                }
            }

            // The sprite is not moved here, so it holds the pose from the last synced frame.
            GameDurian.BlockEvent.Merge1 -> anim.onCollide()
            else -> {}
        }
    }
}
