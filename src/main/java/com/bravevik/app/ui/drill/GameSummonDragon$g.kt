/*
 * Sets up a catcher's dead animation so that, when it starts, a CatchDeadAction receives the
 * trailer and the catcher.
 */
package com.bravevik.app.ui.drill

import core.sport.app.ui.drill.CatchDeadAction
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite as GameItem

/** 接鱼器消失动画 */
class DeadAnimBlock(private val trailer: GameItem, private val catcher: GameItem) : (DrillAnimation) -> Unit {
    override fun invoke(it: DrillAnimation) {
        it.onStart = CatchDeadAction(trailer, catcher)
    }
}
