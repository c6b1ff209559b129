/*
 * Deactivates the space fist on any callback; the value is ignored.
 */
package com.bravevik.app.ui.drill

class SpaceFistResetAction(val fist: GameSpaceFist) : (Number) -> Unit {
    override fun invoke(value: Number) {
        fist.setActive(false)
    }
}
