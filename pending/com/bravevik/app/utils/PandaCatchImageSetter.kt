/*
 * When invoked, reports a catch with index 1 to the pitcher, then swaps the panda sprite's image
 * for its catch drawable, ignoring the argument.
 */
package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class PandaCatchImageSetter(private val pitcher: DoubleGameLionPitcher,private val pandaHolder: DrillSprite) :
    (Number) -> Unit {
    override fun invoke(p1: Number) {
        pitcher.onCatch(1)
        pandaHolder.imageView.setImageDrawable(
            pitcher.imageLoader().loadDrawable("lion_pitcher_panda_catch_1.png")
        )
    }
}
