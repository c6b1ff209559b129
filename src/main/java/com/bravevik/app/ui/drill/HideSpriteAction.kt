/*
 * Hides the sprite's aux view with GONE, which frees its layout space; the Int argument is
 * ignored.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * sprite.shadowView().visibility = View.GONE
 */
class HideSpriteAction(private val sprite: DrillSprite) : ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        sprite.auxView().visibility = View.GONE
    }
}
