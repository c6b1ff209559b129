/*
 * When invoked, reports a catch with index 0 to the pitcher, then swaps the bear sprite's image
 * for its catch drawable, ignoring the argument.
 */
package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class BearCatchImageSetter(private val pitcher: DoubleGameLionPitcher,private val bearHolder: DrillSprite) :
    (Number) -> Unit {
    override fun invoke(p1: Number) {
        pitcher.onCatch(0)
        bearHolder.imageView.setImageDrawable(
            pitcher.imageLoader().loadDrawable("lion_pitcher_bear_catch_1.png")
        )
    }
}
