/*
 * Ignores its number argument: puts the jump box into the Fail state, plays the miss sound, calls
 * onHit with true and 0, then starts the next round.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.SoundUtils

internal class JumpBoxMissAction(
    private val box: GameJumpBox,
) : Function1<Number, Unit> {
    override fun invoke(v: Number) {
        val state = GameJumpBox.GameState.Fail
        val jumpBox = box
        jumpBox.state = state
        SoundUtils.playDefault("sound/effect/miss.wav")
        jumpBox.onHit(true, 0)
        GameJumpBox.nextRound(jumpBox)
    }
}
