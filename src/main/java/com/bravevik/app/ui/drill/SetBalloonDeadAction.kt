/*
 * When invoked, marks the given balloon Dead and ignores the number it receives.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus

/**
 * 设置气球已死
 *
 * @property balloon 目标气球
 */
class SetBalloonDeadAction(private val balloon: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>) : (Number) -> Unit {

    override fun invoke(it: Number) {
        balloon.mStatus = ObjStatus.Dead
    }
}
