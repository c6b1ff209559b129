/*
 * Marks the bubble state as ready and ignores the Long argument.
 */
package com.bravevik.app.ui.drill

internal class SuperBubbleAction(private val bubble: GameSuperBubble) : (Long) -> Unit {
    override fun invoke(it: Long) {
        bubble.bubbleState.ready = true
    }
}
