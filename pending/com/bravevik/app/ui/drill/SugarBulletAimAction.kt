package com.bravevik.app.ui.drill

import game.calcAngle

internal class SugarBulletAimAction(
    private val bullet: DoubleGameSugarBullet,
    private val config: DoubleGameSugarBullet.BulletInfo
) : kotlin.Function0<Number> {
    override fun invoke(): Number {
        val barrelWidth = bullet.mLeftTankBarrel.mPropSize.width
        // Integer maths: size 40 and barrel 100 give x = 120, half a bullet past the barrel.
        val x: Int = config.size / 2 + barrelWidth
        val y: Int = bullet.mLeftTankMainFL.mPropSize.height / 2
        val pivotX: Float = bullet.mLeftTankMainFL.pivotX
        return calcAngle(x, y, pivotX, bullet.mLeftTankMainFL.pivotY)
    }
}
