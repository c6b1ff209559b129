package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

/**
 * TempoCutActivity.onExerciseStart 中启动的协程体：延迟 2 秒后从 rootLayout 中移除 reminderView。
 */
internal suspend fun TempoCutActivity.startDelayRemoval() {
    // The reminder stays on screen for 2000 ms before it is removed.
    delay(2000L)
    sceneLayout.removeView(reminderView)
}
