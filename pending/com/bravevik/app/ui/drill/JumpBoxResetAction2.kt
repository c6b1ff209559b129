/*
 * Callback that ignores its numeric argument and resets the given jump box.
 */
package com.bravevik.app.ui.drill

class JumpBoxResetAction2(
    private val box: GameJumpBox
) : (Number) -> Unit {
    override fun invoke(number: Number) {
        box.reset()
    }
}
