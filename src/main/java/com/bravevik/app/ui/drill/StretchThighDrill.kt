/*
 * Runs the thigh-stretch step of a stretch drill on top of StretchDrillBase. Each pose frame is
 * reduced to one yes/no judgement stored in pointQueue, and a coroutine started on the first frame
 * calls checkResult. That call either accepts the move or shows the looping lottieView4 hint
 * again. isDetecting gates frame handling: playHintVoice turns it off, and onSceneShow or
 * toggleDirection turn it back on.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gsport.human.HumanResult
import pose.BodyPointUtils
import pose.DefaultBodyRect
import stats.meetsRatio
import androidx.lifecycle.lifecycleScope

class StretchThighDrill : StretchDrillBase() {

    var panelWidth = 0

    var panelHeight = 0

    /**
     * Its layout size is read from panelWidth and panelHeight when first accessed, so values set
     * after that do not resize it.
     */
    val lottieView4 by lazy {
        LottieAnimationView(activity).apply {

            setAnimation("lottie/stretch_thigh/data.json")

            layoutParams = ConstraintLayout.LayoutParams(panelWidth, panelHeight).apply {
                startToStart = 0
                endToEnd = 0
                topToTop = 0
            }

            repeatCount = LottieDrawable.INFINITE

            visibility = View.INVISIBLE
        }
    }

    var isDetecting = true

    override fun onSceneReady() {
        super.onSceneReady()

        // Guards against adding the same view a second time when the scene becomes ready again.
        if (lottieForeLayout.indexOfChild(lottieView4) == -1) {
            lottieForeLayout.addView(lottieView4)
            lottieFore.add(lottieView4)
        }
    }

    override fun onSceneStart() {
        super.onSceneStart()
        panelWidth = scaleForCanvas(150f).toInt()
        panelHeight = scaleForCanvas(255f).toInt()
        val margin = -panelHeight / 8
    }

    override fun endDrill() {
        lottieView4.cancelAnimation()
        lottieView.cancelAnimation()

        super.endDrill()
    }

    override fun onSceneShow() {
        lastHitTime = -1L
        hintPlayed = false
        hasStarted = false
        isForward = true
        isDetecting = true
        // isForward was just set true, so this always sets 90°.
        lottieView4.rotation = if (isForward) 90f else -90f
    }

    override fun toggleDirection() {
        super.toggleDirection()
        lottieView4.rotation = if (isForward) 90f else -90f
        isDetecting = true
    }

    override fun onDrillResult(result: HumanResult) {
        if (!isDetecting) return

        // Screen y grows downward, so the "above" tests below mean a smaller y.
        val hand = BodyPointUtils.getHand(result, isForward)
        val elbow = BodyPointUtils.getElbow(result, isForward)
        val neck = BodyPointUtils.getNeck(result)
        val shoulder = BodyPointUtils.getShoulder(result, isForward)
        val hip = BodyPointUtils.getHip(result, isForward)
        animateLottieTo(hip, shoulder)

        // 1. 手在肘上方、肘在颈部上方 2. 肘越过身体中心
        val hasPunched = if (hand.y < elbow.y && elbow.y < neck.y) {

            // Falls back to DefaultBodyRect.RECT when no main body rect is found; tempPoint is
            // shared and also returned by getTargetPoint.
            val vBodyRect = result.getMainBodyRect(body_average_visible) ?: DefaultBodyRect.RECT
            tempPoint.x = vBodyRect.centerX()
            tempPoint.y = vBodyRect.centerY()
            if (isForward) elbow.x > tempPoint.x
            else elbow.x < tempPoint.x
        } else {
            false
        }

        // One entry per detecting frame, true or false, so checkResult judges the share of
        // qualifying frames.
        pointQueue.add(hasPunched)

        if (hasPunched && lottieView4.visibility == View.VISIBLE) {
            lottieView4.visibility = View.INVISIBLE
            lottieView4.cancelAnimation()
        }

        // Started only once per drill here; launchWhenResumed runs the check only while the
        // activity is resumed.
        if (timerJob == null) {
            timerJob = activity.lifecycleScope.launchWhenResumed { StretchSideCheckResultCoroutine(this@StretchThighDrill).run() }
        }
    }

    /**
     * Returns the body centre from the last frame that passed the hand/elbow test, not one
     * computed from this result.
     */
    override fun getTargetPoint(result: HumanResult): PointF = tempPoint

    override fun startAlign() {
        super.startAlign()
        preAlignView?.setAlignBody(2131690279)
    }

    override fun startDrill() {
        super.startDrill()
        playHumanVoice("sound/hint/stretch_side_hint.mp3")
    }

    override fun playHintVoice() {
        super.playHintVoice()
        lottieView4.visibility = View.INVISIBLE
        lottieView4.cancelAnimation()
        pointQueue.clear()
        // Frames are ignored until onSceneShow or toggleDirection sets this back to true.
        isDetecting = false
    }

    companion object {
        // 按收集到的判定结果决定完成动作或重新播放提示动画
        @JvmStatic
        fun checkResult(drill: StretchThighDrill) {
            // An empty queue leaves everything unchanged until more frames arrive.
            if (drill.pointQueue.size != 0) {
                if (drill.pointQueue.meetsRatio(drill.scaleFactor)) {
                    val lastHumanResult = drill.lastHumanResult
                    // Success also needs a stored frame; without one the queue is kept and nothing
                    // is played.
                    if (lastHumanResult != null) {
                        drill.playStretchAnimation(true)
                        drill.handleResult(lastHumanResult)
                        drill.pointQueue.clear()
                    }
                } else {
                    // On failure the queue is kept, and the hint is made visible and started only
                    // if it is not already running.
                    drill.playStretchAnimation(false)
                    drill.lastHitTime = -1L
                    drill.lottieView4.visibility = View.VISIBLE
                    if (!drill.lottieView4.isAnimating()) {
                        drill.lottieView4.playAnimation()
                    }
                }
            }
        }
    }
}
