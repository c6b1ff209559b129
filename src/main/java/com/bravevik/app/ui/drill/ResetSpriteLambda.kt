/*
 * Calls DrillSprite.reset on its sprite each time it is invoked, ignoring the argument.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class ResetSpriteLambda(
    private val sprite: DrillSprite,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(obj: Number?) {
        DrillSprite.reset(sprite)
    }
}
