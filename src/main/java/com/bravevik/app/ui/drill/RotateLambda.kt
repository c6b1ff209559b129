/*
 * Two-argument callback that sets the object's rotation from the first value. A null first value
 * leaves the rotation unchanged.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import kotlin.jvm.functions.Function2

class RotateLambda(
    val obj: BaseRPGFLObj<*>
) : Function2<Number?, Number, Unit> {
    override fun invoke(p1: Number?, p2: Number) {
        p1?.let { obj.rotation = it.toFloat() }
    }
}
