package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils
import kotlin.jvm.functions.Function0
import kotlin.math.asin

class LeftTankAngleFunction(
    private val bullet: DoubleGameSugarBullet,
    private val info: DoubleGameSugarBullet.DrillConfig
) : () -> Float {
    // Angle in degrees whose sine is the pivot's vertical offset over the lazily computed length
    override fun invoke(): Float {
        val halfHeight = bullet.mLeftTankMainFL.mPropSize.height / 2
        val verticalOffset = Math.abs(halfHeight - bullet.mLeftTankMainFL.pivotY)

        // The offset is non-negative, so the angle is 0 to 90 degrees, e.g. 50 over 100 gives 30;
        // an offset over the length gives NaN.
        val sinValue = asin(verticalOffset / info.barrelLength.value)

        return PoseUtils.radiansToDegrees(sinValue)
    }
}
