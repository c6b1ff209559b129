/*
 * Suspend block that waits 100 milliseconds, then plays the game's success sound for the score it
 * captured.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TaekwondoScoreSoundCoroutine(val game: WoodenBreakGame, val score: Int) :
    suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    delay(100L)
    this.game.playSuccessSound(score)
  }
}
