/*
 * Callback that resets the fatty image to its Normal drawable and then refreshes it on the drill.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class FattyDrawableUpdater(
    val doubleGameEatFatty: DoubleGameEatFatty,
    val mFattyIV: BaseRPGIVObj<*>
): (Any?) -> Unit {
    override operator fun invoke(_arg: Any?) {
        // The argument must be a Number, or this cast throws ClassCastException.
        val arg = _arg as Number
        mFattyIV.mDrawable = doubleGameEatFatty.getFoodDrawable(mFattyIV, DoubleGameEatFatty.DrawState.Normal)
        doubleGameEatFatty.refreshFatty(mFattyIV)
    }
}
