package com.bravevik.app.ui.drill

/** End of each cycle of GameSquatJump's spawn timer (spawnAnim): the next row pattern of coins and bombs. */
class SpawnPatternBlock(private val game: GameSquatJump) : () -> Unit {
    override fun invoke() {
        game.spawnPattern()
    }
}
