/*
 * Plays the owner sprite's disappearAnim animation whenever invoked, ignoring the value passed.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class DisappearAnimTrigger(val owner: DrillSprite) : (Number) -> Unit {
    override fun invoke(value: Number) {
        owner.playAnim("disappearAnim")
    }
}
