/*
 * A one-argument callback that calls resetJump on the held GameJumpBox, whatever number it
 * receives.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class JumpBoxResetAction3(
    private val box: GameJumpBox,
) : Lambda<Unit>(1), (Number) -> Unit {

    override fun invoke(state: Number) {

        this.box.resetJump()
    }
}
