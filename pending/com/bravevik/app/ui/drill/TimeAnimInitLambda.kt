/*
 * Configures a DrillAnimation by setting its onUpdate to a new TimeAnimAction built from the
 * captured sprite, replacing any earlier handler.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class TimeAnimInitLambda(val anim: DrillSprite) : Lambda<Unit>(1), (DrillAnimation) -> Unit {
  override operator fun invoke(p1: DrillAnimation) {
    p1.onUpdate = TimeAnimAction(this.anim)
  }
}
