/*
 * Calls resetDuck on the box, passing the box itself; the argument is ignored.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

internal class JumpBoxResetLambda(
    private val box: GameJumpBox,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        box.resetDuck(box)
    }
}
