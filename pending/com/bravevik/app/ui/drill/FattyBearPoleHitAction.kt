/*
 * Callback that sets the fatty's hit flag before passing mBearPole to hitObject.
 */
package com.bravevik.app.ui.drill

/**
 * 命中萌熊杆件时记录命中状态并刷新杆件
 */
class FattyBearPoleHitAction(
    private val fatty: DoubleGameEatFatty,
) : (Any?) -> Unit {
    override fun invoke(data: Any?){
        data as Number?

        fatty.hitState.hit = true
        fatty.hitObject(fatty.mBearPole, false, true)
    }
}
