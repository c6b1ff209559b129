/*
 * Applies the first argument as a uniform scale to the wrapped prop through PoseUtils; a null
 * first argument leaves the prop unchanged.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

internal class ValueApplyLambda(private val propObj: BaseRPGIVObj<*>) : Function2<Number?, Number, Unit> {
    // 这里使用的是值变换，因此应该使用给定的起始值
    override fun invoke(p1: Number?, p2: Number) {
        p2.toFloat()
        val startValue = p1?.toFloat() ?: return
        PoseUtils.setUniformScale(startValue, propObj)
    }
}
