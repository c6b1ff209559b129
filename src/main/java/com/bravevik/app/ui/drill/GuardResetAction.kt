/*
 * Recycles the guard sprite when the callback fires; the argument is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class GuardResetAction(private val view: DrillSprite) : (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        view.recycle()
    }
}
