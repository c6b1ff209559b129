/*
 * Sets the ball's touch status to Drop, ignoring the Int argument.
 */
package com.bravevik.app.ui.drill

class FindFriendsDropAction (private val info:GameFindFriends.BallInfo): ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        info.status = GameFindFriends.TouchStatus.Drop
    }
}
