/*
 * Callback that marks the archer ready and, only while its action is TakeArrow, sets the target's
 * image from index: 0 picks the left archer drawable, any other index the right.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.R

class ArrowTakeLambda(
    val archer: DoubleGameBalloonArcher.ArcherState,
    val index: Int,
    private val target: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        archer.ready = true
        if (archer.action == DoubleGameBalloonArcher.ArcherAction.TakeArrow) {
            if (index == 0) {
                target.mResId = R.drawable.i_archer_left
            } else {
                target.mResId = R.drawable.i_archer_right
            }
        }
    }
}
