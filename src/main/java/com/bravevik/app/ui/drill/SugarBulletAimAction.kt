/*
 * Returns the distance from the left tank body's pivot to the muzzle point, which sits half a
 * shell beyond the barrel width at half the body height.
 */
package com.bravevik.app.ui.drill

import kotlin.math.hypot

internal class SugarBulletAimAction(
    private val bullet: DoubleGameSugarBullet,
    private val config: DoubleGameSugarBullet.DrillConfig
) : kotlin.Function0<Float> {
    override fun invoke(): Float {
        val barrelWidth = bullet.mLeftTankBarrel.mPropSize.width
        // Uses integer maths. For example, shellSize 20, barrel width 40 and height 100 give (50,
        // 50), and a pivot at (0, 50) yields 50.
        val x: Int = config.shellSize / 2 + barrelWidth
        val y: Int = bullet.mLeftTankMainFL.mPropSize.height / 2
        val pivotX: Float = bullet.mLeftTankMainFL.pivotX
        return hypot(x - pivotX, y - bullet.mLeftTankMainFL.pivotY) // muzzle to pivot distance (DrillConfig.barrelLength)
    }
}
