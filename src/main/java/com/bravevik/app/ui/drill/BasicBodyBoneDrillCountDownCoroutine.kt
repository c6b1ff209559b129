/*
 * Runs a three-tick countdown on the step panel, one second apart, taking a screen capture during
 * the last second. It then shows the result panel with the captured image, or shows a toast, waits
 * a second and resets the drill when there is no result.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

internal class BasicBodyBoneDrillCountDownCoroutine(
    private val drill: BasicBodyBoneDrill,
) {
    suspend fun start() {
        // Tick indexes are the panel's steps count plus one plus the tick number. The panel is
        // fetched again before each tick.
        var stepPanel = drill.getStepPanel()
        stepPanel.showStep(
            stepPanel.steps.size +
                1 +
                0
        )
        delay(1000L)

        stepPanel = drill.getStepPanel()
        stepPanel.showStep(
            stepPanel.steps.size +
                1 +
                1
        )
        delay(1000L)

        stepPanel = drill.getStepPanel()
        stepPanel.showStep(
            stepPanel.steps.size +
                1 +
                2
        )
        // lastHumanResult is copied here, before the capture, and the null check below tests this
        // copy.
        drill.humanResult = drill.lastHumanResult

        drill.screenCap { bitmap ->
            drill.capturedBitmap = bitmap
        }
        // capturedBitmap is read only after this one-second wait, not inside the capture callback.
        delay(1000L)

        drill.drawEnabled.set(true)
        if (drill.humanResult != null) {
            drill.orientationMonitor?.stop()
            val resultPanel = drill.getStepPanel()
            val bitmap = drill.capturedBitmap
            // The result index is one past the combined count of tips and steps.
            resultPanel.showStep(
                resultPanel.tips.size +
                    resultPanel.steps.size +
                    1
            )
            resultPanel.binding.iconCenter.setImageBitmap(bitmap)
        } else {
            drill.toastLong("解析意外失败，请稍后重试")
            delay(1000L)
            drill.resetDrill()
        }
    }
}
