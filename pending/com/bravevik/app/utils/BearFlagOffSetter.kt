/*
 * Clears the pitcher's bear flag each time it is invoked, ignoring the numeric argument.
 */
package com.bravevik.app.utils

class BearFlagOffSetter(private val pitcher: DoubleGameLionPitcher) :
    (Number) -> Unit {
    override fun invoke(p1: Number) {
        val bearSprite = pitcher.mBearInfo
        bearSprite.flag =false
    }
}
