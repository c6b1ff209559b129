/*
 * Drives a timed countdown on the competition verify screen: a progress bar shrinks frame by frame
 * over the competition duration, and when time runs out while position verification is still
 * pending, either the action check starts or a non-cancelable dialog closes the screen.
 */
package com.fenratia.gsport.ui.base

import android.os.SystemClock
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import androidx.lifecycle.lifecycleScope

// Body of the count-down coroutine started by DrillCompetitionVerifyActivity.startCountDown
suspend fun startCountDownCoroutine(scope: CoroutineScope, verifyActivity: DrillCompetitionVerifyActivity) {
    val duration = verifyActivity.getCompetitionInfo().duration
    // Converts seconds to milliseconds and clamps negatives to zero, so a duration of 5 gives
    // 5000.
    val countDown = (if (duration < 0) 0 else duration).toLong() * 1000

    val startTime = SystemClock.elapsedRealtime()
    // The loop also runs when the context has no Job, because null is not false.
    while (scope.coroutineContext[Job]?.isActive != false) {
        // 防止退出当前页面时候流程还在继续
        val now = SystemClock.elapsedRealtime()
        val diff = now - startTime
        // The bar shrinks from full to empty, so 2500 of 5000 ms gives scaleX 0.5.
        verifyActivity.verifyBinding.value.countDownProgress.scaleX = 1f - if (countDown == 0L) {
            1f
        } else {
            (diff.toFloat() / countDown).coerceIn(0f, 1f)
        }
        if (diff >= countDown) {
            break
        }
        // Each step lasts about one frame, and the last step is shortened: at 4990 ms elapsed it
        // waits 10 ms.
        val delayTime = minOf(16L, countDown - diff)
        delay(delayTime)
    }
    if (scope.coroutineContext[Job]?.isActive != false) {
        if (verifyActivity.verifyState == DrillCompetitionVerifyActivity.VerifyState.VerifyPos) {
            if (verifyActivity.getCompetitionInfo().need_check_action_after_pos_check) {
                val activity = verifyActivity.activity
                // The action check waits until the activity is resumed.
                activity.lifecycleScope.launchWhenResumed(verifyActivity.actionCheckTask)
            } else {
                verifyActivity.changeVerifyState(DrillCompetitionVerifyActivity.VerifyState.VerifyNothing)
                AlertDialog.Builder(verifyActivity.activity)
                    .setMessage("\u672a\u80fd\u901a\u8fc7\u52a8\u4f5c\u6821\u9a8c\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5")
                    .setCancelable(false)
                    .setPositiveButton("\u8fd4\u56de") { dialog, _ ->
                        dialog.dismiss()
                        verifyActivity.activity.finish()
                    }
                    .show()
            }
        }
    }
}
