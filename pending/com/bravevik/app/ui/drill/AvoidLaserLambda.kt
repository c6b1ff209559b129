/*
 * On each call, asks PoseUtils.randomBetween(1, 2) for a new duration for the animation config,
 * then rebuilds the laser's active set from whichever of its three lists are switched on.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import app.drill.anim.PoseUtils

private class AvoidLaserLambda(
    private val laser: GameAvoidLaser,
    private val config: DrillAnimation
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        val duration = PoseUtils.randomBetween(1, 2)
        config.setDuration(duration, 0)

        // Cleared first so lists switched off since the last call drop out.
        laser.activeLasers.clear()

        if (laser.laserSwitches[0]) {
            laser.activeLasers.addAll(laser.laserList0)
        }
        if (laser.laserSwitches[1]) {
            laser.activeLasers.addAll(laser.laserList1)
        }
        if (laser.laserSwitches[2]) {
            laser.activeLasers.addAll(laser.laserList2)
        }
    }
}
