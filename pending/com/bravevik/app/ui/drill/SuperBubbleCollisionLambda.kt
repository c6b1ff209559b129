package com.bravevik.app.ui.drill

import android.graphics.Rect
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.drill.anim.RectUtil

class SuperBubbleCollisionLambda(private val bubble: GameSuperBubble, private val owner: app.base.view.DrillSprite) : Function2<Float, Float, Unit> {
    override fun invoke(p1: Float, p2: Float) {
        // Throws if extra is not a Boolean. A hit fires on every update while the bounds overlap.
        if (owner.extra as kotlin.Boolean) {
            val rect: Rect = owner.bounds()
            if (RectUtil.intersects(rect, bubble.targetRect(1))) {
                bubble.onBubbleHit()
            }
        }
    }
}
