/*
 * Shows the pitcher's panda each time it is invoked, ignoring the numeric argument passed.
 */
package com.bravevik.app.utils

class PandaVisibleOn(private val pitcher: DoubleGameLionPitcher) :
    (Number) -> Unit {
    override fun invoke(p1: Number) {
        val pandaHolder = pitcher.mPandaInfo
        pandaHolder.visible =true
    }
}
