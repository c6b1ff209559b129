/*
 * Handles a popped balloon: stops its blink animation if one is attached, plays the pop sound,
 * resets its alpha and mAttr, then plays the boom animation for its index.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

internal class BalloonBoomAction(
    private val balloonObj: BaseRPGIVObj<*>,
    private val balloonGame: DoubleGameBlowBalloon,
    private val balloonIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val animation = balloonObj.findChild("blinkAnim")
        if (animation != null) {
            animation.stop()
        }
        balloonGame.playSoundPoolAsserts("sound/effect/balloon_boom.mp3")
        balloonObj.alpha = 1f
        balloonObj.mAttr = 0
        balloonGame.createBoomAnimation(balloonIndex, 2, balloonObj).play()
    }
}
