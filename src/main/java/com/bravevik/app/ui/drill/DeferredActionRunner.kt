/*
 * Runs one deferred UI step on a target object, with the step chosen by an integer action code, so
 * one Runnable type serves many screens and dialogs. run casts the target to the type its code
 * expects, so the code and target given to the constructor must match or the cast throws
 * ClassCastException. Any code without its own branch, including every unlisted value, falls to
 * the camera-renderer branch. No state is kept between calls, so each run works only on the
 * target's current fields.
 */
package com.bravevik.app.ui.drill

import android.view.View
import android.widget.RelativeLayout
import app.camera5.CameraRenderer
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ui.user.register.SchoolActivity
import com.bravevik.app.unity.UnityHybridBaseActivity
import com.bravevik.app.unity.UnityInitExitActivity
import com.bravevik.app.unity.UnitySpeechActivity
import com.bravevik.app.widegt.DownloadDialog
import com.bravevik.app.widegt.WheelViewFixHorizonScroll
import app.privoria.ActionCountdownView
import app.privoria.PlayerCompletionListener
import app.miterex.MiteRexDialog
import camera.preview.SurfaceViewPreview

class DeferredActionRunner(
    private val target: Any,
    private val action: Int
) : Runnable {
    override fun run() {
        // Cases 2, 8, 12, 16, 17 removed: no file creates those kinds and their targets lack the members they used.
        when (action) {
            0 -> {
                val downDrill = target as HandFootDrill
                // The success sound plays only for a non-negative score, but the score display
                // refreshes in either case.
                if (downDrill.score >= 0) {
                    downDrill.playSuccessSound()
                }
                downDrill.refreshDrillScore()
            }
            1 -> {
                val drill = target as SitUpDrill
                // A scaleX of -1 mirrors the hint image horizontally before it is made visible.
                drill.hintImage.scaleX = -1f
                drill.hintImage.visibility = View.VISIBLE
            }
            3 -> {
                val stretchBase = target as StretchDrillBase
                // Integer division truncates to whole seconds, so 28999 ms gives 28. Each branch
                // therefore matches every tick within that second, and the flags keep each action
                // to one firing.
                val game_duration = stretchBase.getElapsedMills() / 1000
                when (game_duration) {
                    // Side change: 28 s plays the change-side hint, 29 s flips the side (the base's
                    // hintPlayed / hasStarted flags, which the drills reset together).
                    28L -> if (!stretchBase.hintPlayed) {
                        stretchBase.hintPlayed = true
                        stretchBase.playHintVoice()
                    }
                    29L -> if (!stretchBase.hasStarted) {
                        stretchBase.hasStarted = true
                        stretchBase.toggleDirection()
                    }
                }
            }
            4 -> {
                val defense = target as TaekwondoTotalDefense
                defense.onDelayNext()
            }
            5 -> {
                val activity = target as TempoCutActivity
                // Recording starts only if the activity is not already finishing.
                if (!activity.isFinishing) {
                    activity.startRecording()
                }
            }
            6 -> {
                val activity = target as TempoJumpActivity
                val totalTargets = activity.targetBeans
                val firstIndex = activity.currentTargetIndex + 1 // 下一个目标
                val secondIndex = firstIndex + 1 // 再下一个目标

                // 检查第一个目标是否存在
                val firstTarget = if (firstIndex < totalTargets.size && firstIndex >= 0) {
                    totalTargets[firstIndex]
                } else null

                // 检查第二个目标是否存在
                val secondTarget = if (secondIndex < totalTargets.size && secondIndex >= 0) {
                    totalTargets[secondIndex]
                } else null

                if (firstTarget != null) {
                    // 如果第二个目标存在且时间与第一个目标相同，则一次性生成两个
                    if (secondTarget != null && secondTarget.time == firstTarget.time && firstTarget.time > 0L) {
                        activity.spawnTarget(firstTarget)
                        activity.spawnTarget(secondTarget)
                        activity.currentTargetIndex = secondIndex
                    } else {
                        // 单个目标生成
                        activity.spawnTarget(firstTarget)
                        activity.currentTargetIndex = firstIndex
                    }

                    // 调度下一轮逻辑
                    activity.scheduleNextTarget()
                }
            }
            7 -> {
                val drill = target as ChangeViewActivity
                drill.initLeftSequence()
            }
            9 -> {
                val dialog = target as MiteRexDialog
                // The isAdded check skips a dialog that is already detached.
                // dismissAllowingStateLoss still dismisses after the host's state has been saved.
                if (dialog.isAdded) {
                    dialog.sendResult("later")
                    dialog.dismissAllowingStateLoss()
                }
            }
            10 -> {
                val listener = target as PlayerCompletionListener
                // The listener's activity must be an ActionCountdownView. The record is marked
                // complete before the drill ends, and the countdown is then finished with false.
                val activity = listener.activity as ActionCountdownView
                activity.record.is_complete = 1
                activity.endDrill()
                activity.finishCountdown(false)
            }
            11 -> {
                val activity = target as SchoolActivity
                activity.checkClipboard()
            }
            13 -> {
                val activity = target as UnityInitExitActivity
                UnityInitExitActivity.forwardExitFinish(activity)
            }
            14 -> {
                val activity = target as UnitySpeechActivity
                UnitySpeechActivity.startNuiAudio(activity)
            }
            15 -> {
                val preview = target as SurfaceViewPreview
                preview.updateOutput()
            }
            else -> {
                // This is the default branch for every other code. An exception thrown by the
                // listener's draw call is logged under CameraDisplay rather than propagated,
                // though a failed cast above it is not caught.
                val display = target as CameraRenderer
                try {
                    display.listener.drawObject(display.switchingCamera)
                } catch (e: Exception) {
                    LogUtils.exception("CameraDisplay", e)
                }
            }
        }
    }
}
