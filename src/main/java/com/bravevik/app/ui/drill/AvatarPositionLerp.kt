/*
 * Moves a sprite on each animation update to a point between the bubble avatar's position and the
 * sprite's own point, weighted by progress.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class AvatarPositionLerp(
    private val bubble: GameSuperBubble,
    private val scene: DrillSprite
) : (Number?, Float) -> Unit {
    override fun invoke(p1: Number?, p2: Float) {
        // A null progress leaves the sprite where it is.
        val progress = p1?.toFloat() ?: return
        val startPosition: PointF = bubble.mAvatar.point
        val endPosition: PointF = scene.point
        // Progress 0 keeps the sprite's point and 1 reaches the avatar; for example, avatar x 100,
        // sprite x 0 and progress 0.5 give 50.
        val newX = (startPosition.x - endPosition.x) * progress + endPosition.x
        val newY = (startPosition.y - endPosition.y) * progress + endPosition.y
        scene.setPosition(PointF(newX, newY))
    }
}
