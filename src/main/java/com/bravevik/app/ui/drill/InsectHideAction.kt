/*
 * Callback that deactivates the clap insect's effect and sets the sprite's view to GONE, so it no
 * longer takes layout space.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class InsectHideAction(
    val insect: GameClapInsect,
    val viewHolder: DrillSprite
) : Function1<Number, Unit> {

    override fun invoke(idx: Number) {
        insect.effect.active = false
        viewHolder.view().visibility = View.GONE
    }

}
