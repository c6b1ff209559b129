/*
 * Callback that ignores its argument and calls restartRound on the held game.
 */
package com.bravevik.app.ui.drill

internal class FindFriendsRestartAction(private val friends: GameFindFriends) : (Number) -> Unit {
    override fun invoke(value: Number) {
        friends.restartRound()
    }
}
