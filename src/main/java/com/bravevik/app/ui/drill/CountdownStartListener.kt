package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGTVObj
import kotlin.math.ceil

/** Start of a round's countdown in DoubleGameBlowBalloon: blows count from now on. */
class CountdownStartListener(private val game: DoubleGameBlowBalloon) : (Number) -> Unit {
    override fun invoke(value: Number) {
        game.finished = false
    }
}

/**
 * Countdown tick: the clock shows the seconds left, rounded up (6 from the start until a full
 * second has passed, ... 1 during the last second).
 */
class CountdownUpdateListener(private val clockNum: BaseRPGTVObj<*>) : (Float, Float) -> Unit {
    override fun invoke(value: Float, step: Float) {
        clockNum.text = ceil(value).toInt().toString()
    }
}
