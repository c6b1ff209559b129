/*
 * Marks the super-bubble game's bubble state finished, ignoring the argument.
 */
package com.bravevik.app.ui.drill

internal class SuperBubbleFlagAction(
    private val bubble: GameSuperBubble,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        bubble.mBubbleState.finished = true
    }
}
