/*
 * Ignores its numeric argument, disables the shoot switch, then moves the balloon game on to the
 * next round.
 */
package com.bravevik.app.ui.drill

/**
 * 关闭射击开关并进入下一轮气球
 */
class BalloonResetAction(private val balloon: GameShootBalloon) :
    (Number) -> Unit {
    override fun invoke(it: Number) {
        balloon.shootSwitch.enabled = false
        balloon.nextRound()
    }
}
