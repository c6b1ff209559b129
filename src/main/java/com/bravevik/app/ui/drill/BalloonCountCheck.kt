/*
 * Ignores its argument. Once round reaches 10, it marks the game finished and ends the drill;
 * below that, it launches the next period in the activity's lifecycle scope.
 */
package com.bravevik.app.ui.drill

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class BalloonCountCheck(private val balloon: DoubleGameBlowBalloon) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (balloon.round >= 10) {
            balloon.finished = true
            balloon.endDrill()
        } else {
            balloon.activity.lifecycleScope.launch { balloon.newPeriodAfterDelay() }
        }
    }

}
