/*
 * Runs when threeArrowAnim starts and arms the archer's bow, so shots fire three arrows until it
 * is disarmed.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.R
import com.bravevik.app.ui.drill.DoubleGameBalloonArcher.ArcherBodyInfo
import com.bravevik.app.ui.drill.DoubleGameBalloonArcher.ArcherState
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class ArmBowAction(
        private val info: ArcherBodyInfo,
        private val side: Int,
        private val body: BaseRPGIVObj<*>) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        info.armed = true
        // If the archer is already drawing, the image is swapped at once; otherwise the squat
        // handler picks it from armed later.
        if (info.currentState == ArcherState.TakeArrow) {
            if (side == 0) {
                body.mResId = R.mipmap.abm_zhong_zgs_s
            } else {
                body.mResId = R.mipmap.abm_you_zgs_s
            }
        }
    }
}
