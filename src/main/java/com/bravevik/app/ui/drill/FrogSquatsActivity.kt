/*
 * Counts frog-squat reps from pose results with a two-state machine that flips to squatting when
 * the legs bend and the hands drop below the knees or hips. It flips back to standing once the
 * foot-centre wave detector reports a wave, the legs straighten and the hands rise above the
 * shoulders. Each return to standing fades the frog image, plays a success sound, scores 9 through
 * onHit and shows a score animation. startDrill resets state, reads the count-sound flag and adds
 * the frog view, and endDrill removes it.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import com.fenratia.gsport.ui.base.BgmActivity
import androidx.annotation.Keep
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill
import com.bravevik.app.R
import app.drill3.DrillBaseActivity
import debug.DebugConfig

class FrogSquatsActivity : DrillBaseActivity() {
    companion object {
        /**
         * Starting hit count, restored on every startDrill.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Gson maps JSON keys to field names, so this field name must match the key in game_config.
     */
    @Keep
    data class GameConfig(
        var android_enableCountSound: Boolean = false
    )

    // 以脚部中心的纵坐标作为波形检测值
    private class FootWaveConfig : Drill.WaveConfig() {
        override fun getWaveValue(result: HumanResult?): Float? {
            return result?.footCenter?.y
        }
    }

    /**
     * One shared point is reused for every debug drawWave call instead of allocating one per
     * frame.
     */
    private val zeroPoint by lazy { PointF(0f, 0f) }
    /**
     * Starts at scale 0, so it stays invisible until scaleAnimator grows it to full size over 300
     * ms.
     */
    private val frogView by lazy {
        ImageView(context).apply {
            scaleX = 0f
            scaleY = 0f
            setImageResource(R.mipmap.frog_happy)
        }
    }
    /**
     * Fed the foot-centre y of each frame, but only while the drill is running.
     */
    private val waveDetector: WaveDetect = WaveDetect(FootWaveConfig())
    private val scaleAnimator: AnimatorSet by lazy {
        AnimatorSet()
            .apply {
                playTogether(
                    ObjectAnimator.ofFloat(frogView, View.SCALE_X, 0f, 1f)
                        .setDuration(300L),
                    ObjectAnimator.ofFloat(frogView, View.SCALE_Y, 0f, 1f)
                        .setDuration(300L)
                )
            }
    }
    private val fadeAnimator by lazy {
        ObjectAnimator.ofFloat(frogView, View.ALPHA, 1f, 0f)
            .setDuration(600L)
            .apply {
                addListener(
                    FrogSquatsAnimatorListener(this@FrogSquatsActivity)
                )
            }
    }

    private var hitCount = DEFAULT_VALUE
    private var isStanding = true
    private var countSoundEnabled = false

    override fun drawHumanAction(
        r: HumanResult?,
        canvasWidth: Int,
        canvasHeight: Int,
        mirror: Boolean
    ): Boolean {
        if (r != null) {
            if (isDrillStarted) {
                waveDetector.add(r)
                val waveValue = waveDetector.isWave()
                if (DebugConfig.isDebug() && showPoints) {
                    drawDetectView.drawWave(waveDetector, waveValue, zeroPoint, true)
                }
                // Missing centres fall back to 0f. With y growing downward, a missing hand
                // therefore reads as above the shoulders.
                val handHeight = r.handCenter?.y ?: 0f
                val kneeHeight = r.kneeCenter?.y ?: 0f
                val buttocksHeight = r.buttocksCenter?.y ?: 0f
                val shoulderHeight = r.shoulderCenter?.y ?: 0f
                if (isStanding) {
                    val isLegOpen = r.maxLegAngle < 150.0// 最大腿部角度小于 150 度时算作屈腿
                    val isSquats =
                        handHeight > kneeHeight || handHeight > buttocksHeight// 手比膝盖下或则比屁股下则算是蛙蹲
                    if (isLegOpen && isSquats) isStanding = false
                } else if (waveValue != null) {
                    // 再次站立
                    val isLegNormal = r.minLegAngle > 160.0// 最小腿部角度大于 160 度则算是腿展开成功
                    val isHandUp = handHeight < shoulderHeight// 手在肩膀上部
                    if (isLegNormal && isHandUp) {
                        isStanding = true
                        // The fade and the score animation are posted to the UI thread because
                        // they touch views.
                        runOnUiThread { fadeAnimator.start() }
                        // Captured before posting, so the score animation uses this frame's hand
                        // position.
                        val handCenter = r.handCenter
                        playSuccessSound() // 特训动作成功
                        onHit(false, 9)
                        runOnUiThread { showScoreAnim(9, handCenter) }
                    }
                }
            }
        }
        return super.drawHumanAction(r, canvasWidth, canvasHeight, mirror)
    }

    override fun endDrill() {
        super.endDrill()
        if (sceneLayout.indexOfChild(frogView) != -1) sceneLayout.removeView(frogView)
    }

    override fun onHitIncrease() {
        super.onHitIncrease()
        // hitCount only advances when count sounds are enabled, so it tracks the spoken number
        // only.
        if (!countSoundEnabled) return
        // 正常训练时，每成功1次，播一次番号音频
        hitCount++
        if (!isPlayingHumanVoice() && !isToPlayTimeHint()) {
            BgmActivity.getCountSoundAsset(hitCount)?.let { playSoundPoolAsserts(it) }
        }
    }

    fun playAppearAnimation() {
        frogView.alpha = 1f
        frogView.setImageResource(R.mipmap.frog_happy)
        scaleAnimator.start()
    }

    /**
     * If parsing throws or returns null, countSoundEnabled keeps its previous value.
     */
    fun readConfig() {
        try {
            gson.fromJson(drillData.game_config, GameConfig::class.java)
                ?.let {
                    // 判断是否需要输出音效...
                    countSoundEnabled = it.android_enableCountSound
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startDrill() {
        super.startDrill()
        isStanding = true
        hitCount = DEFAULT_VALUE
        readConfig()
        // The frog is only added when absent, since adding a view that already has a parent
        // throws. post delays the animation until after layout.
        if (sceneLayout.indexOfChild(frogView) == -1) {
            sceneLayout.addView(frogView)
            sceneLayout.post { playAppearAnimation() }
        }
    }
}
