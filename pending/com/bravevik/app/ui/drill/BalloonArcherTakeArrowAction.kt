/*
 * A callback that ignores its number argument, clears the archer's busy flag and, only while the
 * archer's action is still TakeArrow, gives the target a no-arrow image chosen by player index.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.jvm.internal.Lambda

class BalloonArcherTakeArrowAction(
    private val state: DoubleGameBalloonArcher.ArcherState,
    private val index: Int,
    private val target: BaseRPGIVObj<*>,
) : Lambda<Unit>(1), (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        state.isBusy = false
        if (state.action == DoubleGameBalloonArcher.ArcherAction.TakeArrow) {
            // Index 0 picks archer_no_arrow; any other index, for example 1, picks
            // archer2_no_arrow.
            target.mResId =
                if (index == 0) {
                    R.drawable.archer_no_arrow
                } else {
                    R.drawable.archer2_no_arrow
                }
        }
    }
}
