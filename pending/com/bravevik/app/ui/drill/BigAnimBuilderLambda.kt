/*
 * Configures a ViewBoundFAnim builder as the "bigAnim" step, with step values 1, 1.5 and 1, and
 * applies its values to the given object through ValueApplyLambda.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import kotlin.jvm.functions.Function1

class BigAnimBuilderLambda(
    val obj: BaseRPGIVObj<*>
) : Function1<ViewBoundFAnim, Unit> {
    override fun invoke(builder: ViewBoundFAnim) {
        with(builder) {
            setTime(0.5f, 0)
            setSteps(1f, 1.5f, 1f)
            name = "bigAnim"
            applyValue = ValueApplyLambda(obj)
        }
    }
}
