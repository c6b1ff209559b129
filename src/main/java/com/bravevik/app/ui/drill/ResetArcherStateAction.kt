/*
 * Runs when shootArrowAnim ends and returns the archer to Init, which hides the aim line and lets
 * the next squat draw.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.DoubleGameBalloonArcher.ArcherBodyInfo
import com.bravevik.app.ui.drill.DoubleGameBalloonArcher.ArcherState

class ResetArcherStateAction(
        private  val info: ArcherBodyInfo) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        info.currentState = ArcherState.Init
    }
}
