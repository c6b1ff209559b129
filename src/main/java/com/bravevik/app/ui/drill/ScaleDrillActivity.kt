/*
 * Scores a dribble-style rep from pose and ball tracking on top of DribbleDrill. drawBox follows
 * the vertical centre of the ball box frame by frame and records whether it is rising.
 * isHandNearBall then accepts a rising ball in place of the base check. drawHumanAction runs a
 * two-phase cycle on readyToScore: a leg angle under 150 with the hand below knee or hips arms the
 * rep, and a foot wave with the smallest leg angle over 160 and the hand above the shoulder scores
 * it and re-arms. An indicator image is added and popped in when the drill starts, and removed
 * when it ends.
 */
package com.bravevik.app.ui.drill

import ai.ll.detector.od.BBox
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill
import com.bravevik.app.R
import debug.DebugConfig
import app.drill3.DribbleDrill

class ScaleDrillActivity : DribbleDrill() {
    /**
     * Set by drawBox when the ball centre moves up the frame (smaller y), and cleared when it
     * moves down.
     */
    private var movingUp = false
    /**
     * Starts at 1920, so the first box whose centre is above that counts as rising. For example, a
     * box with y1 400 and y2 600 gives centre 500, which is below 1920, so movingUp becomes true.
     */
    private var lastCenterY = 1920.0f
    /**
     * True while waiting for the arming pose; false once armed and waiting for the scoring pose.
     */
    private var readyToScore = true

    /**
     * Created at scale 0, so it stays invisible until popAnimation grows it.
     */
    val indicatorImage: ImageView by lazy {
        ImageView(context).apply {
            scaleX = 0f
            scaleY = 0f
            setImageResource(R.mipmap.drill_scale_down)
        }
    }

    /**
     * Grows the indicator from 0 to full size on both axes together over 300 ms.
     */
    private val popAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(indicatorImage, View.SCALE_X, 0f, 1f).setDuration(300L),
                ObjectAnimator.ofFloat(indicatorImage, View.SCALE_Y, 0f, 1f).setDuration(300L)
            )
        }
    }

    /**
     * Takes the indicator's alpha from 1 to 0 over 600 ms.
     */
    val fadeAnimation: Animator by lazy {
        ObjectAnimator
            .ofFloat(indicatorImage, View.ALPHA, 1f, 0f)
            .setDuration(600).apply {
                addListener(RestartOnEndListener(this@ScaleDrillActivity))
            }
    }

    /**
     * Alpha is reset to 1 first, because fadeAnimation leaves the indicator fully transparent.
     */
    fun playIndicatorAnimation() {
        indicatorImage.alpha = 1f
        indicatorImage.setImageResource(R.mipmap.drill_scale_down)
        popAnimation.start()
    }

    override fun startDrill() {
        super.startDrill()
        readyToScore = true

        // The index check keeps the view from being added twice, since addView throws for a view
        // that already has a parent. post runs the animation after the layout pass.
        if (sceneLayout.indexOfChild(indicatorImage) == -1) {
            sceneLayout.addView(indicatorImage)
            sceneLayout.post {
                playIndicatorAnimation()
            }
        }
    }

    override fun drawBox(box: BBox?) {
        if (box != null) {
            val center = (box.y2 + box.y1) / 2
            // An equal centre leaves both movingUp and lastCenterY unchanged, so a ball at rest
            // keeps its last direction.
            if (center < lastCenterY) {
                movingUp = true
                lastCenterY = center
            } else if (center > lastCenterY) {
                movingUp = false
                lastCenterY = center
            }
        }
        super.drawBox(box)
    }

    override fun isHandNearBall(result: HumanResult?): Boolean {
        // A rising ball is enough on its own, so the base hand check is evaluated only when
        // movingUp is false.
        return movingUp || super.isHandNearBall(result)
    }


    private val waveDetector = WaveDetect(FootWaveConfig())

    override fun drawHumanAction(
        result: HumanResult?,
        count: Int,
        score: Int,
        hit: Boolean
    ): Boolean {
        if (null != result && drillStarted()) {
            detectDribbleBall(result)

            waveDetector.add(result)
            val waveResult = waveDetector.isWave()

            if (DebugConfig.isDebug()) {
                if (showPoints) {
                    drawDetectView.drawWave(waveDetector, waveResult, ZeroPoint, true)
                }
            }
            // A missing body centre reads as 0f, which is the top edge in these coordinates.
            val y1 = result.handCenter?.y ?: 0.0f
            val y2 = result.kneeCenter?.y ?: 0.0f
            val y3 = result.buttocksCenter?.y ?: 0.0f
            val y4 = result.shoulderCenter?.y ?: 0.0f

            // Arming phase: a larger y means lower in the frame, so the hand must sit below the
            // knee centre or the buttocks centre.
            if (readyToScore) {
                val left = result.maxLegAngle
                if (left < 150.0) {
                    if (y1 > y2 || y1 > y3) {
                        readyToScore = false
                    }
                }
            } else {
                // Scoring phase: this needs a wave of the foot centre in the current frame, as
                // detected by waveDetector.
                if (null != waveResult) {
                    val right = result.minLegAngle
                    if (right > 160.0) {
                        if (y1 < y4 && isHandNearBall(result)) {
                            // Re-arming comes before the UI tasks are posted, so later frames
                            // cannot score the same rep again.
                            readyToScore = true
                            runOnUiThread(DrillTaskRunnable(this, 7))
                            val pos = result.handCenter
                            playSuccessSound()
                            val building = 9
                            onHit(false, building)
                            runOnUiThread(MixedUiCallbackTask(0, this, pos))
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(result, count, score, hit)
    }

    object ZeroPointFactory : () -> PointF {
        override fun invoke(): PointF {
            return PointF(0.0f, 0.0f)
        }
    }

    /**
     * The fixed origin point passed to drawWave for the debug overlay, created once on first use.
     */
    private val ZeroPoint: PointF by lazy(ZeroPointFactory)


    /**
     * Feeds WaveDetect the foot centre y, or null when there is no result or no foot point.
     */
    class FootWaveConfig : Drill.WaveConfig() {
        override fun getWaveValue(result: HumanResult?): Float? {
            result ?: return null
            return result.footCenter?.y
        }
    }

    override fun endDrill() {
        super.endDrill()
        // Removes the indicator only if it is attached, which mirrors the guard in startDrill.
        if (sceneLayout.indexOfChild(indicatorImage) != -1) {
            sceneLayout.removeView(indicatorImage)
        }
    }
}
