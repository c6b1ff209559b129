/*
 * Callback that sets bearFlagB on the pitcher's mBearInfo, ignoring its number.
 */
package com.bravevik.app.utils

class BearFlagBOnAction(private val pitcher: DoubleGameLionPitcher) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        pitcher.mBearInfo.bearFlagB = true
    }

}
