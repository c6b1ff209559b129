/*
 * A one-argument callback that ignores its number and always sets the bubble state.
 */
package com.bravevik.app.ui.drill

/** 将泡泡状态切换为 Normal。 */
class SuperBubbleNormalLambda(
    private val bubble: GameSuperBubble,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        bubble.changeState(GameSuperBubble.BubbleState.Normal)
    }
}
