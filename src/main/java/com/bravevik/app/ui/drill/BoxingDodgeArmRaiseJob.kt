/*
 * After a three-second wait, shows the activity's tip view when the captured result's stance is
 * invalid, then clears resultJob either way.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.fenratia.gsport.human.HumanResult

/** Delayed step of BoxingDodgeActivity.checkArmRaise. */
class BoxingDodgeArmRaiseJob(
    private val activity: BoxingDodgeActivity,
    private val result: HumanResult
) {
    suspend fun run() {
        kotlinx.coroutines.delay(3_000)
        with(activity) {
            if (!ArmSwingDrill.isStanceValid(result)) {
                tipView.visibility = View.VISIBLE
            }
            resultJob = null
        }
    }
}
