/*
 * On the animation callback, marks the fish's bubble as shown and makes the sprite's view visible;
 * the argument is ignored.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ShowBubbleFishAction(private val fish: GameBubbleFish, private val sprite: DrillSprite) :
    (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        fish.bubbleState.shown = true
        sprite.view.visibility = View.VISIBLE
    }
}
