/*
 * Runs a starfish-jump drill screen. It adds a ready image and a scene image to the scene layout,
 * shows only the ready image on each show, and scales the ready image in when the drill starts.
 * Jump and hand tuning ratios are read from the drill's JSON game config over built-in defaults.
 * Each pose result is handed to a UI-thread task, and repeated triggers are rate-limited per id.
 * Ending the drill cancels any pending coroutine job.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import java.util.HashMap
import kotlinx.coroutines.Job
import app.init.TaskRunner
import voice.DrillModel

class StarfishJumpActivity : BaseDrillActivity() {

    /**
     * Gson target for drillData.game_config; because every parameter has a default, keys missing
     * from the JSON keep these values.
     */
    @Keep
    data class GameConfig(
        var android_jumpHeightRatio: Float = 0.05f,
        var android_handDisRatio: Float = 1.2f,
        var android_footDisRatio: Float = 1.2f,
        var android_handDisPerfectRatio: Float = 1.5f,
        var android_footDisPerfectRatio: Float = 1.5f,
    )

    /**
     * Reset to false each time onSceneShow runs.
     */
    var sceneReady = false
    var pendingJob: Job? = null

    /**
     * These defaults match GameConfig's, so they stay in force if readConfig finds no config or
     * fails to parse it.
     */
    var jumpHeightRatio = 0.05f
    var handDisRatio = 1.2f
    var handDisPerfectRatio = 1.5f

    val repeatIntervalMillis = 2000L

    val playbackStateProvider: DrillModel by lazy { DrillModel(activity, drillData.playing_type) }
    /**
     * Maps trigger id to the last accepted time in epoch millis; an unseen id reads as 0, so its
     * first call passes the time check.
     */
    val lastTriggerTimes: HashMap<Int, Long> by lazy { HashMap<Int, Long>() }

    val leftWaveDetector: WaveDetect by lazy { WaveDetect(StarfishWaveConfig(this)) }
    val rightWaveDetector: WaveDetect by lazy { WaveDetect(StarfishRightWaveConfig(this)) }

    /**
     * A square of 250 canvas units pinned bottom-center, loaded from the "ready" file path when
     * first accessed.
     */
    val readyImageView: ImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(250f).toInt(),
                toCanvasWidth(250f).toInt()
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            GlideImageUtil.loadFileWithModifiedTime(this, playbackStateProvider.getFilePath("ready"))
        }
    }

    /**
     * A square of 375 canvas units centered on both axes, left invisible until shown.
     */
    val sceneImageView: ImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(375f).toInt(),
                toCanvasWidth(375f).toInt()
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * Scales the ready image from 0 to 1 over 300 ms; started by startDrill.
     */
    val readyScaleAnimator: ObjectAnimator by lazy {
        val pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f)
        val pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(readyImageView, pvhX, pvhY).apply {
            duration = 300
        }
    }

    val readyFadeAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(readyImageView, View.ALPHA, 1f, 0f).apply {
            duration = 300
        }
    }

    /**
     * Same 300 ms scale-in for the scene image, with a listener that receives this activity.
     */
    val sceneScaleAnimator: ObjectAnimator by lazy {
        val pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f)
        val pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(sceneImageView, pvhX, pvhY).apply {
            duration = 300
            addListener(StarfishJumpAnimListener(this@StarfishJumpActivity))
        }
    }

    override fun onSceneReady() {
        // The index check lets onSceneReady run more than once without adding a view twice, which
        // would throw because a view can have only one parent.
        if (sceneLayout.indexOfChild(readyImageView) == -1) {
            sceneLayout.addView(readyImageView)
        }
        if (sceneLayout.indexOfChild(sceneImageView) == -1) {
            sceneLayout.addView(sceneImageView)
        }
    }

    override fun onSceneShow() {
        sceneReady = false
        readyImageView.visibility = View.VISIBLE
        sceneImageView.visibility = View.INVISIBLE
        // Posted so the runnables execute on the UI thread after the visibility changes above.
        readyImageView.post(TaskRunner(this@StarfishJumpActivity, 23))
        sceneImageView.post(DrillTaskRunnable(this@StarfishJumpActivity, 28))
    }

    override fun readConfig() {
        try {
            val jsonStr = drillData.game_config
            // Gson returns null for null JSON, so the let block is skipped and the defaults stay.
            val config = gson.fromJson(jsonStr, GameConfig::class.java)
            config?.let {
                jumpHeightRatio = it.android_jumpHeightRatio
                handDisRatio = it.android_handDisRatio
                handDisPerfectRatio = it.android_handDisPerfectRatio
            }
        } catch (e: Exception) {
            // 捕获 Exception 类型的错误
            e.printStackTrace()
        }
    }

    // 同一触发项在 repeatIntervalMillis 内只允许触发一次
    fun tryTriggerCooldown(triggerId: Int): Boolean {
        // Rejected without recording a time, so a blocked attempt during voice playback does not
        // start a cooldown.
        if (isPlayingHumanVoice()) {
            return false
        }
        val lastTime = lastTriggerTimes[triggerId] ?: 0L
        // With the last trigger at 10000 and now at 11500, the gap of 1500 is under 2000 and the
        // call fails; at 12000 it passes.
        if (System.currentTimeMillis() - lastTime < repeatIntervalMillis) {
            return false
        }
        lastTriggerTimes[triggerId] = System.currentTimeMillis()
        return true
    }

    override fun startDrill() {
        super.startDrill()
        readyScaleAnimator.start()
    }

    override fun endDrill() {
        super.endDrill()
        // Nulled after cancelling so a later endDrill has nothing left to cancel.
        pendingJob?.cancel(null)
        pendingJob = null
    }

    override fun drawHumanAction(result: HumanResult?, first: Int, second: Int, flag: Boolean): Boolean {
        // The task runs on the UI thread with this result, and the superclass's return value is
        // passed through.
        runOnUiThread(DrillTask(16,this,result))
        return super.drawHumanAction(result, first, second, flag)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
