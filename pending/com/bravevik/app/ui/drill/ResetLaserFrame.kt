/*
 * Callback that switches the progress object's flow back to "laserFrame" and marks the laser state
 * inactive; the argument is unused.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj

class ResetLaserFrame(
    val progress: ProgressObj<*>,
    val laser: GameAvoidLaser.LaserState
) : Function1<Number, Unit> {

    override fun invoke(idx: Number) {
        progress.setFlowName("laserFrame")
        laser.active = false
    }

}
