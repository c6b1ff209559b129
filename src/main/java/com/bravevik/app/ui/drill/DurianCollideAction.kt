/*
 * Marks the sprite's fruit as collided when the callback fires.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class DurianCollideAction(private val view: DrillSprite) : (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        (view.data as GameDurian.FruitInfo).status = GameDurian.BlockEvent.Collide
    }
}
