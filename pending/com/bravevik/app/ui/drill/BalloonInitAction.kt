/*
 * Turns a one-number callback into sending ArcherAction.Init to the given ArcherState, ignoring
 * the number.
 */
package com.bravevik.app.ui.drill

class BalloonInitAction(private val callback: DoubleGameBalloonArcher.ArcherState
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        callback.onAction(DoubleGameBalloonArcher.ArcherAction.Init)
    }
}
