/*
 * No-argument callback; it writes the same value on every call, so repeated calls give the same
 * result.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * 设置目标的缩放比例为1倍
 *
 */
class ResetScaleAction(private val target: BaseRPGIVObj<*>) : () -> Unit {
    override fun invoke() {
        target.mScale = 1f
    }
}
