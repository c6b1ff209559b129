/*
 * Ignores its number argument: marks the fish's bubble as not visible in its state and takes the
 * bubble view out of layout with GONE.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class BubbleFishHideAction(
    private val fish: GameBubbleFish,
    private val bubble: DrillSprite,
) : Function1<Number, Unit> {
    override fun invoke(v: Number) {
        fish.mFishState.bubbleVisible = false
        bubble.view().visibility = View.GONE
    }
}
