/*
 * When invoked, disables the bear state and passes the bear pole to eatFatty with both flags
 * false.
 */
package com.bravevik.app.ui.drill

class ResetBearPoleAction(private val fatty: DoubleGameEatFatty) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val value = value as Number
        fatty.bearState.enabled = false
        fatty.eatFatty(fatty.mBearPole, false, false)
    }
}
