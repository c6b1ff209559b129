/*
 * Waits one second, then calls showPrepareAfterPreAlign on the activity.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

internal suspend fun TempoSwingActivity.prepareTempoSwing(){
    delay(1_000L)
    showPrepareAfterPreAlign()
}
