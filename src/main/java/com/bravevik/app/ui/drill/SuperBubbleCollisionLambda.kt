/*
 * Collision check run on each update. When the owner's data flag is true, the owner view's bounds
 * are tested against the rectangle from bubble.getAvatarRect(1). On overlap, onAvatarHit is
 * called, once for every update that overlaps.
 */
package com.bravevik.app.ui.drill

import android.graphics.Rect
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import app.drill.anim.RectUtil

class SuperBubbleCollisionLambda(private val bubble: GameSuperBubble, private val owner: DrillSprite) : Function2<Float, Float, Unit> {
    override fun invoke(p1: Float, p2: Float) {
        // owner.data must hold a non-null Boolean; a null value or any other type makes this cast
        // throw.
        if (owner.data as kotlin.Boolean) {
            val rect: Rect = SceneHelper.boundsOf(owner.view)
            if (RectUtil.intersects(rect, bubble.getAvatarRect(1))) {
                bubble.onAvatarHit()
            }
        }
    }
}
