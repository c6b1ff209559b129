/*
 * Callback that ignores its number argument and plays the sprite's "inAnim" animation on each
 * call.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import kotlin.jvm.functions.Function1

class InAnimLambda(
    val gameItem: DrillSprite
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        gameItem.playAnim("inAnim")
    }
}
