/*
 * Callback that ignores its float argument and plays the owner's "disappearAnim" animation.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class PropDisappearAnimLambda(private val owner: com.bravevik.app.ui.drill.GameDrillBase.DrillSprite) : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
        owner.playAnim("disappearAnim")
    }
}
