package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

/**
 * Moves [target] to the laser's current position, never below the configured minimum.
 */
internal class AvoidLaserLambda2(
    private val laser: GameAvoidLaser,
    private val target: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        // y = startY − level·stepY, clamped to minY. With startY 800, stepY 50 and level 3, y is
        // 650; at level 20, y becomes minY.
        val f: Float = laser.laserConfig().startY - laser.level * laser.laserConfig().stepY
        val f2: Float = laser.laserConfig().minY
        val newY: Float = if (f < f2) f2 else f
        target.moveTo(newY, 0)
    }
}
