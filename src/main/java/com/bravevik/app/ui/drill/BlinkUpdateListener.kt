package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/** Blink of a nearly full balloon (DoubleGameBlowBalloon "blinkAnim"): the value is its alpha. */
class BlinkUpdateListener(private val balloon: BaseRPGIVObj<*>) : (Float, Float) -> Unit {
    override fun invoke(value: Float, step: Float) {
        balloon.alpha = value
    }
}

/** Growth of a popping balloon (DoubleGameBlowBalloon "boomScaleAnim"): the value is its scale. */
class BoomScaleUpdateListener(private val balloon: BaseRPGIVObj<*>) : (Float, Float) -> Unit {
    override fun invoke(value: Float, step: Float) {
        balloon.mScale = value
    }
}
