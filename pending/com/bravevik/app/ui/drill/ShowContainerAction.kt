/*
 * Makes the sprite's container visible when invoked, ignoring the Int argument passed in.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ShowContainerAction(private val sprite: DrillSprite) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        sprite.container().visibility = View.VISIBLE
    }
}
