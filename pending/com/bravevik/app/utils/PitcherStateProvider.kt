/*
 * Returns the pitcher's current state on every call, typed only as Any?.
 */
package com.bravevik.app.utils

class PitcherStateProvider(private val pitcher: DoubleGameLionPitcher) :
    () -> Any? {
    override fun invoke(): Any? {
        return pitcher.state
    }
}
