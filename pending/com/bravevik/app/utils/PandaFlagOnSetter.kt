/*
 * Sets the pitcher's panda flag each time it is invoked, ignoring the numeric argument.
 */
package com.bravevik.app.utils

class PandaFlagOnSetter(private val pitcher: DoubleGameLionPitcher) :
    (Number) -> Unit {
    override fun invoke(p1: Number) {
        val pandaHolder = pitcher.mPandaInfo
        pandaHolder.flag = true
    }
}
