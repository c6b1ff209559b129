/*
 * Calls the game's spawnPattern each time it is invoked, ignoring the argument.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

internal class SquatJumpLambda(
    private val game: GameSquatJump,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        game.spawnPattern()
    }
}
