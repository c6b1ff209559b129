/*
 * Counts tuck jumps from pose frames. Each frame goes to three wave detectors, which follow the y
 * of the body center, the left foot and the right foot, and the latest wave from each is kept. A
 * jump counts when all three waves started within one second of the body wave and both feet rose
 * more than 1.2 times the body's wave height. A sprite is added to the scene once in initScene,
 * sized and animated in startDrill. onHitIncrease plays count sounds when game_config turns them
 * on.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.bravevik.app.R
import debug.DebugConfig
import app.drill3.DrillBaseActivity
import kotlin.math.abs
import kotlin.math.min

class TuckJumpActivity : DrillBaseActivity() {

    /**
     * These hold the latest wave from each detector across frames until a counted jump clears
     * them, so waves found on different frames can be paired.
     */
    var leftFootWave: WaveDetect.WaveInfo? = null
    var rightFootWave: WaveDetect.WaveInfo? = null
    var bodyWave: WaveDetect.WaveInfo? = null

    val sprite: ImageView by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.tuck_jump_no)
        }
    }

    /**
     * Runs when the fade ends and undoes it: alpha goes back to 1 and the image is reset. Then the
     * appearance animation restarts, which also sets scale back from 1.2 to 0.8 and then 1.
     */
    private val endListener: (Animator) -> Unit = {
        sprite.alpha = 1f // 重置alpha
        sprite.setImageResource(R.drawable.tuck_jump_no)
        scaleAnimator.start()
    }

    // 消失动画
    val fadeAnimator: AnimatorSet by lazy {
        // All three run together for 300 ms, fading to 0 while growing to 1.2 times the size.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(sprite, View.ALPHA, 1f, 0f).setDuration(300),
                ObjectAnimator.ofFloat(sprite, View.SCALE_X, 1f, 1.2f).setDuration(300),
                ObjectAnimator.ofFloat(
                    sprite,
                    View.SCALE_Y,
                    1f,
                    1.2f
                ).setDuration(300)
            )
            addListener(AnimEndForwarder(endListener))
        }
    }

    /**
     * Stays false until readConfig turns it on. A missing config does not reset it between drills.
     */
    private var countSoundEnabled: Boolean = false
    private var hitCount: Int = 0

    // 出现动画
    private val scaleAnimator: AnimatorSet by lazy {
        // Both axes overshoot from 0.8 up to 1 over 300 ms.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(sprite, View.SCALE_X, 0.8f, 1f).apply {
                    interpolator = OvershootInterpolator()
                    duration = 300
                },
                ObjectAnimator.ofFloat(sprite, View.SCALE_Y, 0.8f, 1f).apply {
                    interpolator = OvershootInterpolator()
                    duration = 300
                }
            )
        }
    }

    val zeroPoint by lazy(TuckJumpZeroPointSupplier)

    /**
     * The body detector uses ratio 0.15 and the foot detectors 0.25.
     */
    val bodyDetect: WaveDetect = WaveDetect(TuckJumpBodyCenterWaveConfig().setWave_body_ratio(0.15f))
    val leftFootDetect: WaveDetect = WaveDetect(TuckJumpLeftFootWaveConfig().setWave_body_ratio(0.25f))
    val rightFootDetect: WaveDetect = WaveDetect(TuckJumpRightFootWaveConfig().setWave_body_ratio(0.25f))

    companion object {
        const val IDLE_STATE = 0
    }

    override fun initScene() {
        super.initScene()
        // The sprite is added only when it is not already a child, so calling initScene again does
        // not add it twice.
        if (sceneLayout.indexOfChild(sprite) == -1) {
            ConstraintSet().let {
                it.clone(sceneLayout)
                // -2 is ConstraintSet.WRAP_CONTENT; the sprite is centered horizontally, 20 dp
                // above the bottom.
                it.constrainWidth(sprite.id, -2)
                it.constrainHeight(sprite.id, -2)
                it.centerHorizontally(sprite.id, ConstraintSet.PARENT_ID)
                it.connect(sprite.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, getDp(20f).toInt())
                sceneLayout.addView(sprite)
                TransitionManager.beginDelayedTransition(sceneLayout, null) // 应用动画
                it.applyTo(sceneLayout)
            }
        }
    }

    override fun drawHumanAction(
        wrap: HumanResult?,
        windowsWidth: Int,
        windowsHeight: Int,
        invertX: Boolean,
    ): Boolean {
        if (drillStarted() && wrap != null) {
            bodyDetect.add(wrap)
            leftFootDetect.add(wrap)
            rightFootDetect.add(wrap)

            // A null result leaves the stored wave in place, so an earlier wave can still pair
            // with one found on this frame.
            val bodyWave = bodyDetect.isWave()
            val leftFootWave = leftFootDetect.isWave()
            val rightFootWave = rightFootDetect.isWave()
            if (bodyWave != null) this.bodyWave = bodyWave
            if (rightFootWave != null) this.rightFootWave = rightFootWave
            if (leftFootWave != null) this.leftFootWave = leftFootWave

            val savedBodyWave = this.bodyWave
            val savedLeftFootWave = this.leftFootWave
            val savedRightFootWave = this.rightFootWave
            // Each foot is checked only against the body. With the body at 5000, left at 5600 and
            // right at 4300, both gaps are under 1000 and the check passes, even though the feet
            // are 1300 apart.
            if (savedBodyWave != null && savedLeftFootWave != null && savedRightFootWave != null      // 都检测到了波
                &&
                abs(savedBodyWave.firstInfo.startMills - savedLeftFootWave.firstInfo.startMills) < 1000    // 时相差小于1秒
                &&
                abs(savedBodyWave.firstInfo.startMills - savedRightFootWave.firstInfo.startMills) < 1000    // 时相差小于1秒
            ) {

                val bodyDetectConfig = bodyDetect.config
                // A missing height counts as 0. A body height of 0.10 gives a threshold of 0.12,
                // so feet of 0.15 and 0.13 pass, while 0.11 on either foot fails.
                val bodyDetectWaveHeight = 1.2 * (savedBodyWave.firstInfo?.getWaveHeight(bodyDetectConfig) ?: 0f)

                val leftFootDetectConfig = leftFootDetect.config
                val leftFootWaveHeight = (savedLeftFootWave.firstInfo?.getWaveHeight(leftFootDetectConfig) ?: 0f)

                val rightFootDetectConfig = rightFootDetect.config
                val rightFootWaveHeight = (savedRightFootWave.firstInfo?.getWaveHeight(rightFootDetectConfig) ?: 0f)

                if (leftFootWaveHeight > bodyDetectWaveHeight &&
                    rightFootWaveHeight > bodyDetectWaveHeight
                ) {
                    // All three are cleared so these waves are not counted again; the next jump
                    // needs new waves from every detector.
                    this.bodyWave = null
                    this.leftFootWave = null
                    this.rightFootWave = null
                    runOnUiThread(UiTask(23, this, wrap))
                }
            }

            // Debug drawing uses this frame's local results, which may be null, and not the stored
            // waves.
            if (DebugConfig.isDebug()) {
                if (showPoints) {
                    drawDetectView.drawWave(bodyDetect, bodyWave, zeroPoint, true)
                    drawDetectView.drawWave(leftFootDetect, leftFootWave, zeroPoint, true)
                    drawDetectView.drawWave(rightFootDetect, rightFootWave, zeroPoint, true)
                }
            }
        }
        return super.drawHumanAction(wrap, windowsWidth, windowsHeight, invertX)
    }

    override fun onHitIncrease() {
        super.onHitIncrease()
        // Returns before counting, so hitCount only advances while count sounds are on.
        if (countSoundEnabled == false) return
        hitCount++
        if (isPlayingHumanVoice()) return
        if (isToPlayTimeHint()) return
        // When no asset exists for this count, nothing plays.
        val resId = getCountSoundAsset(hitCount)
        resId?.let { playSoundPoolAsserts(it) }
    }

    @Keep
    data class GameConfig(
        var android_enableCountSound: Boolean = false,
    )

    /**
     * Gson returns null for a null game_config, which leaves the flag unchanged; malformed JSON is
     * caught and printed.
     */
    fun readConfig() {
        try {
            val gameConfig = gson.fromJson<GameConfig>(drillData.game_config, GameConfig::class.java)
            if (gameConfig != null) {
                countSoundEnabled = gameConfig.android_enableCountSound
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startDrill() {
        super.startDrill()
        // Reset before readConfig so each drill counts from zero.
        hitCount = 0

        readConfig()


        // Take the shorter canvas side minus 120 dp, then scale to 9/16 in landscape. A 1920 by
        // 1080 canvas with 120 dp equal to 360 px gives 720, then 405.
        var side = min(getCanvasHeight(), getCanvasWidth()) - getDp(120f)
        if (getCanvasWidth() >= getCanvasHeight()) {
            side = (((side * 9)) / 16)
        }

        ConstraintSet().let {
            it.clone(sceneLayout)
            // The sprite is square, side by side.
            it.constrainWidth(sprite.id, side.toInt())
            it.constrainHeight(sprite.id, side.toInt())

            TransitionManager.beginDelayedTransition(sceneLayout, null) // 应用动画
            it.applyTo(sceneLayout)
        }
        // The appearance animation plays each time the drill starts.
        scaleAnimator.start()
    }
}
