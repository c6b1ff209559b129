/*
 * Per-tick callback that ignores the elapsed-time argument, even when it is null, and only
 * refreshes the sprite.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class DrillObjInitAction (private val sprite: DrillSprite) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(elapsedTime: Number?) {
        sprite.refresh()
    }
}
