/*
 * Callback that sets the target's rotation from its first argument as a float, ignoring null.
 */
package com.bravevik.app.ui.drill

class RotationSetterLambda(private val target: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<Any?>) : Function2<Any?, Any?, Unit> {
    override fun invoke(v1: Any?, v2: Any?) {
        (v1 as Number?)?.let { target.rotation = it.toFloat() }
    }
}
