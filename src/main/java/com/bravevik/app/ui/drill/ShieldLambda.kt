/*
 * Callback that ignores its argument and resets the captured sprite through DrillSprite.reset.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ShieldLambda(private val target: DrillSprite) : Function1<Any?, Unit> {
    override operator fun invoke(arg: Any?) {
        DrillSprite.reset(target)
    }
}
