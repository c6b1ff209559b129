/*
 * Waits three seconds, shows the arm-raise tip view if the stance check fails, then clears the
 * activity's armRaiseJob reference.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.delay

suspend fun ArmRaiseHintCoroutine(activity: BoxingSquatHookActivity, result: HumanResult) {
    delay(3000)
    if (!ArmSwingDrill.isStanceValid(result)) {
        activity.armRaiseTipView().visibility = View.VISIBLE
    }
    activity.armRaiseJob = null
}
