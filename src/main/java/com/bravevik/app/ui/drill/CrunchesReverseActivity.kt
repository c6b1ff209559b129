/*
 * Scores a reverse crunch (lying leg raise) from the pose result of each frame. drawHumanAction
 * scores a frame only when the torso lies flat, within 30 degrees, and the legs are straight, with
 * an average leg angle above 150. A two-phase state machine then runs on classifyTorsoAngle. Phase
 * 1 awards up to four throttled holding scores while the legs stay in the standard band, and phase
 * 2 awards a final score once the legs come back flat. View updates and scoring are posted to the
 * main thread through the activity's lifecycleScope, and readConfig, run from startDrill, sets the
 * interval between holding scores.
 */
package com.bravevik.app.ui.drill

import android.graphics.Color
import android.graphics.PointF
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.ThrottleUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.databinding.AbstractCardBinding
import app.geometry.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.drill3.SitUpDrill

/**
 * 收腹举腿
 */
class CrunchesReverseActivity : SitUpDrill() {
    lateinit var mBinding: AbstractCardBinding
    /**
     * 1 means the user is holding the raised pose and collecting scores; 2 means a return to flat
     * is awaited. resetPhase puts it back to 1 and clears keepPoseCount, so any break restarts the
     * whole sequence.
     */
    private var phase = 1
    private var keepPoseCount = 0 // 保持姿势加分次数，0-3共加分4次，之后的加分间隔是【GameConfig.android_addScoreInterval】
    /**
     * Indexed by the soundIndex given to addScoreAt: indices 0 to 3 go with the four holding
     * scores (the current keepPoseCount) and index 4 with the return score, so callers must stay
     * within 0..4.
     */
    val successSounds = arrayOf(
        "sound/success/Succeed_2_1.wav",
        "sound/success/Succeed_2_2.wav",
        "sound/success/Succeed_2_3.wav",
        "sound/success/Succeed_2_5.wav",
        "sound/success/succeed_reward.mp3",
    )

    /**
     * Milliseconds between holding scores 2 to 4. readConfig replaces it only when the configured
     * seconds value is positive, so 0.8 becomes 800 and 0 or less keeps 600.
     */
    private var addScoreIntervalMillis = 600 // 默认值

    // 场景最近一次布局的右边界和下边界
    private var sceneRight = 0
    /**
     * Written only by layoutChangeListener on the main thread.
     */
    private var sceneBottom = 0

    companion object {
        /**
         * Equals the 0 that classifyTorsoAngle returns when a needed key point is missing.
         */
        const val IDLE_STATE = 0 // 动作空闲态
    }

    @Keep
    data class GameConfig(
        var android_addScoreInterval: Float = 0.6f, // 积分间隔 600ms
    )

    override fun findViews() {
        super.findViews()
        val inflater = activity.layoutInflater
        /**
         * The card is attached to sceneLayout, and mBinding must exist before drawHumanAction
         * shows or hides it.
         */
        mBinding = AbstractCardBinding.inflate(inflater, sceneLayout, true)
    }

    override fun startAlign() {
        preAlignView.setAlignBody(R.mipmap.align_crunches_reverse)
        preAlignView.setAlignText("将手机架起，平躺进入屏幕内")
        super.startAlign()
    }

    override fun startDrill() {
        super.startDrill()
        readConfig()
        // The listener is added on each call, after readConfig has set the interval for this run.
        sceneLayout.addOnLayoutChangeListener(layoutChangeListener)
    }

    private fun resetPhase() {
        phase = 1
        keepPoseCount = 0
    }

    override fun drawHumanAction(result: HumanResult?, viewWidth: Int, viewHeight: Int, mirror: Boolean): Boolean {
        // A null result skips scoring and the superclass call, and reports false.
        result ?: return false
        // Frames count only while the drill runs and the body's mean key-point visibility reaches the drill threshold.
        val humanVisible = drillStarted() && !filterAvg(result, body_drill_visible)
        if (humanVisible) {
            // 判断躯干角度。
            // 动作程序：抬高、保持、降低、还原，完成1个先要保持躯干一段时间后，还原一次就积分，全程保持姿势不变。

            // 躯干靠地判定。（躯干角度小于30度，以上逻辑才工作。 腰点，肩点
            var onGround = false
            val shoulder = result.shoulderCenter; val buttocks = result.buttocksCenter
            if (null != shoulder && null != buttocks) {
                // reverse is true when the shoulder is left of or level with the buttocks.
                // horizontal is a point 10 px to the right of the buttocks, so the measured angle
                // is taken against a horizontal line through the buttocks. For a reversed body the
                // supplement is used, so a returned 170 gives 10, which counts as on the ground.
                val reverse = shoulder.x <= buttocks.x; val horizontal = PointF(buttocks.x + 10, buttocks.y)
                val angle = if (reverse) (180 - AppUtils.computeTriangleAngle(shoulder, horizontal, buttocks).toDouble()) else AppUtils.computeTriangleAngle(shoulder, horizontal, buttocks).toDouble()
                if (angle <= 30) {
                    onGround = true
                }
            }
            if (onGround) {
                // 双腿伸直判定。（腿角度大于150度，以上逻辑才工作。） 左或右
                var legAngle: Double? = (result.getLegAngle(1))
                // Leg angles 1 and 2 are combined: when both are present their mean is used, so
                // 160 and 170 give 165; when only one is present it is used as is; when neither is
                // present the result is null.
                var legRightAngle: Double? = (result.getLegAngle(2))
                if (legAngle != null && legRightAngle != null) {
                    legAngle = (legAngle + legRightAngle) / 2
                } else if (legAngle == null && legRightAngle == null) {
                    legAngle = null
                } else if (legAngle == null) {
                    legAngle = legRightAngle
                }
                // Missing or bent legs play a reminder, hide the card and reset progress. A hold
                // already under way must then start again from the first score.
                if (legAngle == null || legAngle <= 150) {
                    playHumanVoiceCheck("sound/hint/crunches_reverse_remind.mp3")
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        mBinding.cardView.visibility = View.GONE
                    }
                    resetPhase()
                } else {
                    // 计算躯干角度（肩点或肩中心，腰点或腰中心，平躺初始状态为0度）（起点是【平躺】，【抬高】，【保持】仅一次），【降低】，【回到平躺】。
                    // 到达平躺后就可以开始一次新的操作。
                    when (phase) {
                        1 -> {
                            when (classifyTorsoAngle(result)) {
                                1 -> {
                                    // 抬高 1
                                    showHint(Color.parseColor("#606EE7"), "抬高")
                                    resetPhase()
                                }
                                2 -> {
                                    // 标准 2 0-3次加分
                                    showHint(Color.parseColor("#0DA100"), "标准")
                                    // The first standard frame scores 1 behind a 500 ms throttle.
                                    // It then records a time under "keep_pose_add_score", the key
                                    // on which the next holding scores are throttled.
                                    if (keepPoseCount == 0) {
                                        if (ThrottleUtil.tryThrottle(500, "first_in_right")) {
                                            addScoreAt(1, 0, result.kneeCenter)
                                            ThrottleUtil.recordTime("keep_pose_add_score")
                                            keepPoseCount++
                                        }
                                    } else if (keepPoseCount in 1..3) {
                                        val tryThrottle = ThrottleUtil.tryThrottle(addScoreIntervalMillis, "keep_pose_add_score")
                                        if (tryThrottle) {
                                            // keepPoseCount values 1, 2 and 3 give scores of 4, 7
                                            // and 10, and the same counts pick sounds 1 to 3.
                                            val score = keepPoseCount * 3 + 1
                                            addScoreAt(score, keepPoseCount, result.kneeCenter)
                                            keepPoseCount++
                                        }
                                    }
                                    // Four holding scores (counts 0 to 3) finish the hold and
                                    // switch to waiting for the return.
                                    if (keepPoseCount >= 4) {
                                        phase = 2
                                    }
                                }
                                3 -> {
                                    // 抬得过高 3， 放弃 重新开始计数。
                                    showHint(Color.parseColor("#F7C22B"), "降低")
                                    resetPhase()
                                }
                                else -> {
                                    // IDLE_STATE，关键点缺失
                                    activity.lifecycleScope.launch(Dispatchers.Main) {
                                        mBinding.cardView.visibility = View.GONE
                                    }
                                    resetPhase()
                                }
                            }
                        }
                        2 -> {
                            // Results 2 and 3 leave phase 2 unchanged, so a user who stays raised
                            // keeps the hold already earned. Only a missing point (0) or flat legs
                            // (1) ends the phase.
                            showHint(Color.parseColor("#FF5D2F"), "还原")
                            when (classifyTorsoAngle(result)) {
                                IDLE_STATE -> {
                                    resetPhase()
                                }
                                1 -> {
                                    // 还原完成，加分
                                    addScoreAt(5, 4, result.kneeCenter)
                                    resetPhase()
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(result, viewWidth, viewHeight, mirror)
    }

    /**
     * 加分并播放对应的成功音效
     */
    private fun addScoreAt(score: Int, soundIndex: Int, point: PointF?) {
        // The work runs on the main thread. A null point skips only the score animation; the score
        // is still added.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            playSoundPoolAsserts(successSounds[soundIndex])
            onHit(false, score)
            refreshDrillScore()
            if (point != null) {
                showScoreAnim(score, point, false)
            }
        }
    }

    /**
     * 显示动作提示
     */
    private fun showHint(hintColor: Int, hint: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            mBinding.cardView.visibility = View.VISIBLE
            mBinding.titleText.text = hint
            mBinding.cardView.setCardBackgroundColor(hintColor)
            mBinding.cardView.alpha = 0.65f
        }
    }

    /**
     * Only the new right and bottom edges are kept; the other bounds are ignored.
     */
    val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, right, bottom, _, _, _, _ ->
        activity.lifecycleScope.launch(Dispatchers.Main) {
            sceneRight = right
            sceneBottom = bottom
        }
    }

    /**
     * The angle is 180 minus the triangle angle for shoulder, foot and buttocks. Below 20 it is
     * flat (1), from 20 to 90 inclusive it is standard (2), and above 90 it is too high (3); any
     * missing point gives 0. For example, a triangle angle of 150 gives 30, which is standard.
     */
    private fun classifyTorsoAngle(result: HumanResult): Int {
        val shoulder = result.shoulderCenter; val buttocks = result.buttocksCenter; val foot = result.getFootCenter(0.0f)
        val angle = if (null != shoulder && null != buttocks && null != foot) (180 - AppUtils.computeTriangleAngle(shoulder, foot, buttocks).toDouble()) else null
        return if (null != angle) {
            when {
                angle < 20 -> { // 平卧
                    1
                }
                angle in 20.0..90.0 -> { // 标准
                    2
                }
                else -> { // 抬得过高
                    3
                }
            }
        } else 0
    }

    fun readConfig() {
        try {
            // A null game_config makes Gson return null, so the default is kept. Malformed JSON is
            // caught and logged, which also leaves the default.
            gson.fromJson(drillData?.game_config, GameConfig::class.java)?.let { config ->
                if (config.android_addScoreInterval > 0.0f) {
                    addScoreIntervalMillis = (config.android_addScoreInterval * 1000).toInt()
                }
            }
        } catch (e: Throwable) {
            val name = CrunchesReverseActivity::class.java.canonicalName
            LogUtils.errorWithThrowable(name, "readConfig: ", e)
        }
    }

}
