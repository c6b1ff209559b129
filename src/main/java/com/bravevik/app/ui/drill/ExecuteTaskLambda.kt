package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * Releases the captured sprite through DrillSprite.release on each call; the numeric argument is
 * ignored.
 */
class ExecuteTaskLambda(val sprite: DrillSprite) : Lambda<Unit>(1), (Number) -> Unit {
    override fun invoke(param: Number) {
        DrillSprite.release(sprite)
    }
}
