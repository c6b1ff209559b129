/*
 * Callback that ignores its numeric argument, removes two named animations from the object and
 * sets the ball state back to untouched.
 */
package com.bravevik.app.ui.drill

/**
 * 球的动画结束后移除相关动画并重置状态
 */
class BallStepAnimAction(private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>, private val ballState: GameFindFriends.BallState) : (Number) -> Unit {
    override fun invoke(it: Number) {
        obj.removeAnim("ballStep34Anim")
        obj.removeAnim("ballDisappearAnim")
        ballState.touchState = GameFindFriends.TouchState.UnTouched // 设为未触碰状态
    }
}
