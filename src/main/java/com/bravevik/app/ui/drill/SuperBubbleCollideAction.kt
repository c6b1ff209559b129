/*
 * Checks whether the sprite's view bounds overlap the bubble's avatar rect; on overlap it reports
 * a hit with onAvatarHit and resets the sprite, otherwise it does nothing. Both arguments are
 * ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import app.drill.anim.RectUtil as RectUtils
/**
 * 当 sprite 的区域与气泡区域相交时：
 * - 调用 bubble.pop()
 * - 重置 sprite
 */
class SuperBubbleCollideAction(
    private val bubble: GameSuperBubble,
    private val sprite: DrillSprite
) : (Int, Float) -> Unit {
    override fun invoke(p1: Int, p2: Float) {
        val spriteRect = SceneHelper.boundsOf(sprite.view)
        val bubbleRect = bubble.getAvatarRect(1)
        if (RectUtils.intersects(spriteRect, bubbleRect)) {
            bubble.apply {
                onAvatarHit()
            }
            sprite.reset()
        }
    }
}
