/*
 * Sets up a named disappear animation that translates by the friends target's x and 0 on y, calls
 * scale with 1f and 0.5f, and runs SetAvatarScaleAction on each update.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim

internal class BallDisappearAnimBuilder(
    private val friends: GameFindFriends,
    private val obj: BaseRPGIVObj<*>,
) : Function1<ViewBoundFAnim, Unit> {
    override fun invoke(anim: ViewBoundFAnim) {
        anim.name = "ballDisappearAnim"
        anim.translate(friends.targetPos().x, 0)
        anim.scale(1f, 0.5f)
        anim.onUpdate = SetAvatarScaleAction(obj)
    }
}
