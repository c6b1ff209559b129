/*
 * Callback that ignores its argument and marks the fish's bubble state inactive.
 */
package com.bravevik.app.ui.drill

internal class BubbleFishResetAction(private val fish: GameBubbleFish) : (Number) -> Unit {
    override fun invoke(value: Number) {
        fish.bubbleState.active = false
    }
}
