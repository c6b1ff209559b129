/*
 * Clears the pitcher's panda flag each time it is invoked, ignoring the numeric argument.
 */
package com.bravevik.app.utils

class PandaFlagOffSetter(private val pitcher: DoubleGameLionPitcher) :
    (Number) -> Unit {
    override fun invoke(p1: Number) {
        val pandaHolder = pitcher.mPandaInfo
        pandaHolder.flag =false
    }
}
