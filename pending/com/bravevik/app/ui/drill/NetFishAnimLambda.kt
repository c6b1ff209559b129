/*
 * Fills a drill animation's start and end callbacks with two handlers built from the same fish,
 * leaving its other settings untouched.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import kotlin.jvm.internal.Lambda

class NetFishAnimLambda(val fish: GameNetFish) : Lambda<Unit>(1), (DrillAnimation) -> Unit {
    override fun invoke(config: DrillAnimation) {
        config.onStart = NetFishAvatarLambda(fish)
        config.onEnd = NetFishAvatarHideAction(fish)
    }
}
