/*
 * Marks the super bubble's state inactive whenever invoked, ignoring the value.
 */
package com.bravevik.app.ui.drill

class SuperBubbleReset(val bubble: GameSuperBubble) : (Number) -> Unit {
    override fun invoke(value: Number) {
        bubble.state.active = false
    }
}
