/*
 * Runs when threeArrowAnim ends and disarms the bow, so later shots fire a single arrow.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.R
import com.bravevik.app.ui.drill.DoubleGameBalloonArcher.ArcherBodyInfo
import com.bravevik.app.ui.drill.DoubleGameBalloonArcher.ArcherState
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class DisarmBowAction(
        private val info: ArcherBodyInfo,
        private val side: Int,
        private val body: BaseRPGIVObj<*>) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        info.armed = false
        // While drawing, the image switches at once to the one the squat handler uses when not
        // armed; side 0 is the left archer and any other side is the right.
        if (info.currentState == ArcherState.TakeArrow) {
            if (side == 0) {
                body.mResId = R.mipmap.abm_zhong_zgs_wu
            } else {
                body.mResId = R.mipmap.abm_you_zgs_wu
            }
        }
    }
}
