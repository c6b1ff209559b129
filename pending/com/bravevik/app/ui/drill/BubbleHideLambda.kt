/*
 * Callback that ignores its numeric argument; each call marks the given bubble's state inactive.
 */
package com.bravevik.app.ui.drill

internal class BubbleHideLambda(
  private val bubble: GameSuperBubble,
) : (Number) -> Unit {
  override fun invoke(p1: Number) {
    bubble.bubbleState.active = false
  }
}
