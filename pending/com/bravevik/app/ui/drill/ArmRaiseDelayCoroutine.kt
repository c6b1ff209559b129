/*
 * Waits three seconds, then shows the arm-raise tip if ArmSwingDrill rejects the stance in result,
 * and clears armRaiseJob either way.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.delay

suspend fun armRaiseDelay(activity: BoxingSideStraightActivity, result: HumanResult) {
    // 3秒延时
    delay(3000)
    with(activity) {
        if (!ArmSwingDrill.isStanceValid(result)) {
            getArmRaiseTipView().setVisibility(View.VISIBLE)
        }
        armRaiseJob = null
    }
}
