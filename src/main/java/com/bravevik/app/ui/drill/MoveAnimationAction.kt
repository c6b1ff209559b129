/*
 * A callback that ignores its argument and sets two flow names on the target in order,
 * moveFrameAnim first and then moveAnim.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.jvm.internal.Lambda

class MoveAnimationAction(
    private val target: BaseRPGIVObj<Any>,
) : Lambda<Unit>(1), (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        target.setFlowName("moveFrameAnim")
        target.setFlowName("moveAnim")
    }
}
