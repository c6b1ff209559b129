/*
 * Makes the sprite's view fully opaque and visible; resetting alpha also undoes any earlier fade
 * that left it transparent.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 把精灵视图设为完全不透明并显示的回调。
 */
class ShowAnimVisibleLambda(private val sprite: DrillSprite) : (Number)->Unit {
    override fun invoke(v: Number) {
        sprite.view.alpha = 1f
        sprite.view.visibility = View.VISIBLE
    }
}
