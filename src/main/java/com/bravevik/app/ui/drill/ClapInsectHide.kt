/*
 * Callback that ignores its number, disables the insect's clap state and takes the sprite's view
 * out of layout with GONE.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ClapInsectHide(
    private val insect: GameClapInsect,
    private val scene: DrillSprite,
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        insect.clapState.enabled = false
        scene.view.visibility = View.GONE
    }
}
