/*
 * Per-frame callback that turns a view by the second argument times the speed from the
 * find-friends configuration.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class FriendRotation(
    val direction: Int,
    val view: BaseRPGIVObj<*>,
    val friends: GameFindFriends
) : Function2<Number, Number, Unit> {

    override fun invoke(progress: Number, alpha: Number) {
        val delta = alpha.toFloat()
        if (direction == 0) {
            val rotation = view.getRotation()
            // Direction 0 subtracts; any other value adds. For example, rotation 90, alpha 0.5 and
            // speed 20 give 80 here, or 100 in the other branch.
            view.setRotation(rotation - delta * friends.getSpeedConfig().speed)
        } else {
            val rotation = view.getRotation()
            view.setRotation(rotation + delta * friends.getSpeedConfig().speed)
        }
    }

}
