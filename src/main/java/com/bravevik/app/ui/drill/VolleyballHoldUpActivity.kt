/*
 * Runs a volleyball drill screen that highlights one of four target boxes and moves the highlight
 * between them. onSceneStart sizes the boxes, onSceneShow hides the views and raises
 * needsNewPosition. Each non-null tracking result from drawHumanAction is posted to the UI thread,
 * where drillAction calls pickNextTarget while that flag is up. pickNextTarget picks a box other
 * than the last one, moves the gradient background and the Lottie view onto it, resets the timer
 * and the hit count, and plays a voice hint. onSuccessfulHit scores 5 points and can play the
 * animation.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera5.CameraRenderer
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect

class VolleyballHoldUpActivity : BaseDrillActivity() {
    /**
     * 目标位置
     * */
    private val targetRects = arrayOf(RectF(), RectF(), RectF(), RectF())
    /**
     * Both stay 0 until onSceneStart runs. The lazy views read them once, on first access, so a
     * view created before onSceneStart keeps a 0 by 0 size.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    private val backgroundView by lazy {
        View(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(viewWidth, viewHeight).apply {
                // 约束到父布局
                startToStart = 0
                topToTop = 0
            }
            background = LayerDrawable(
                arrayOf(
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(0xCC17DFCD.toInt(), 0xCC47EEAB.toInt(), 0xCC7EFF83.toInt())
                    ).apply {
                        cornerRadius = 20f.toCanvasWidth()
                    },
                    DrawableUtils.createStrokeDrawable(
                        5f.toCanvasWidth(),
                        20f.toCanvasWidth(),
                        0x80FFFFFF.toInt()
                    )
                )
            )
        }
    }

    private val lottieView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(viewWidth, viewHeight).apply {
                // 约束到父布局
                startToStart = 0
                topToTop = 0
            }
            setAnimation("lottie/volleyball_hold_up/data.json")
            setImageAssetsFolder("lottie/volleyball_hold_up/images/")
            addAnimatorListener(VolleyballHoldUpListener(this, this@VolleyballHoldUpActivity))
        }
    }

    companion object {
        const val INITIAL_STATE = 0

    }

    override fun readConfig() {
        // If parsing throws, every tuning field keeps its previous value.
        try {
            // When fromJson returns null, apply is skipped and the defaults stay.
            gson.fromJson(drillData.game_config, GameConfig::class.java)?.apply {
                // The config value is doubled, so the default 0.05 gives 0.1, which matches the
                // field's own default.
                ballYMoveRatio = android_ballYMoveDisRatio * 2
                /**
                 * 重置矩形的间隔时间
                 * */
                resetPositionDurationMillis = (android_resetPositionDuration * 1000).toLong()
                /**
                 * 次数
                 * */
                resetSuccessCount = android_resetPositionSuccCount
                /**
                 * 左右偏移量
                 * */
                bodyHorizontalPercent = android_bodyHorizontalPercent
                /**
                 * 腿长比例
                 * */
                legLengthPercent = android_legLengthPercent
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getDetectMode(): CameraRenderer.TrackMode {
        return CameraRenderer.TrackMode.bodyAndBall
    }

    var resetSuccessCount = 5

    /**
     * 一段时间需要重新生成目标
     * */
    @JvmField var resetPositionDurationMillis = 10 * 1000L

    internal var bodyHorizontalPercent = 0.8f

    internal var legLengthPercent = 0.3f

    var ballYMoveRatio = 0.1f

    /**
     * Stays 0 until the first target is picked, then holds the elapsed time of the latest pick.
     */
    @JvmField var startTimeMillis = INITIAL_STATE.toLong()

    var sideHitCount = INITIAL_STATE

    /**
     * 是否需要重新生成目标
     * */
    internal var needsNewPosition = true

    /**
     * 是否在左侧
     * */
    internal var isLeftSide = true

    /**
     * 是否在上方
     * */
    internal var isUpSide = true

    /**
     * 用于复用的点
     * */
    internal val sharedPoint by lazy(::PointF)

    /**
     * 上一次刷的矩形位置
     * */
    private var lastSide = INITIAL_STATE

    /**
     * 波峰检测
     * */
    internal val waveDetector by lazy {
        // The detector gets its settings through a config object built around this activity.
        WaveDetect(VolleyballHoldUpWaveConfig(this))
    }

    internal val point = PointF()
    override fun onSceneReady() {
        // The index checks stop a second addView call on a view that already has a parent. They
        // also keep lottieFore from getting the same view twice.
        if (sceneLayout.indexOfChild(backgroundView) == -1) {
            sceneLayout.addView(backgroundView)
        }
        if (lottieForeLayout.indexOfChild(lottieView) == -1) {
            lottieForeLayout.addView(lottieView)
            lottieFore.add(lottieView)
        }
    }

    override fun drawHumanAction(
        result: HumanResult?,
        w: Int,
        h: Int,
        isGL: Boolean
    ): Boolean {
        // View changes are posted to the UI thread. A null result is skipped, and super's return
        // value is passed back without waiting for the posted work.
        runOnUiThread(Runnable { result?.let { drillAction(it) } })
        return super.drawHumanAction(result, w, h, isGL)
    }

    private fun drillAction(result: HumanResult) {
        when {
            /**
             * 切换目标
             * */
            needsNewPosition -> {
                pickNextTarget()
            }
        }
    }

    fun pickNextTarget() {
        // The flag is cleared first, so the next frames do not pick again until something sets it
        // back to true.
        needsNewPosition = false
        var nextInt: Int
        targetRects.run {
            // The loop rerolls until the index differs from lastSide. lastSide starts at 0 and
            // onSceneShow never resets it, so the first pick is never box 0.
            do {
                nextInt = random.nextInt(size)
            } while (nextInt == lastSide)
            lastSide = nextInt
            // Indices 0 and 2 are the left column (left 19) and 0 and 1 are the top row (top 95).
            // For example, index 3 gives false and false, which plays the right-down hint.
            isLeftSide = nextInt == 0 || nextInt != 1 && nextInt == 2
            isUpSide = nextInt == 0 || nextInt == 1
            get(nextInt)
        }.let { rect ->
            backgroundView.run {
                visibility = View.VISIBLE
                // Each view is placed at the chosen box's top-left corner, measured from its
                // parent's start and top.
                x = rect.left
                y = rect.top
            }
            lottieView.run {
                x = rect.left
                y = rect.top
            }
            // Each new target starts its own timer and sets the hit count for that side back to
            // zero.
            startTimeMillis = getElapsedMills()
            sideHitCount = INITIAL_STATE
            playSoundPoolAsserts("sound/hint/stretch_thigh_change_side.mp3")
            if (isLeftSide) {
                if (isUpSide) {
                    playHumanVoice("sound/hint/volleyball_hold_up_left_up.mp3")
                } else {
                    playHumanVoice("sound/hint/volleyball_hold_up_left_down.mp3")
                }
            } else {
                if (isUpSide) {
                    playHumanVoice("sound/hint/volleyball_hold_up_right_up.mp3")
                } else {
                    playHumanVoice("sound/hint/volleyball_hold_up_right_down.mp3")
                }
            }
        }
    }

    override fun onSceneStart() {
        // Both sizes use the canvas-width scale. In design units, columns at 19 and 198 leave 22
        // units between 157-wide boxes, and rows at 95 and 296 leave 19 units between 182-high
        // boxes.
        viewWidth = 157f.toCanvasWidth().toInt()
        viewHeight = 182f.toCanvasWidth().toInt()
        targetRects[0].run {
            left = 19f.toCanvasWidth()
            top = 95f.toCanvasWidth()
            right = left + viewWidth
            bottom = top + viewHeight
        }
        targetRects[1].run {
            left = 198f.toCanvasWidth()
            top = 95f.toCanvasWidth()
            right = left + viewWidth
            bottom = top + viewHeight
        }
        targetRects[2].run {
            left = 19f.toCanvasWidth()
            top = 296f.toCanvasWidth()
            right = left + viewWidth
            bottom = top + viewHeight
        }
        targetRects[3].run {
            left = 198f.toCanvasWidth()
            top = 296f.toCanvasWidth()
            right = left + viewWidth
            bottom = top + viewHeight
        }
    }

    override fun onSceneShow() {
        // The background is shown again in pickNextTarget. The Lottie view only becomes visible in
        // onSuccessfulHit.
        backgroundView.visibility = View.GONE
        lottieView.visibility = View.INVISIBLE
        sideHitCount = INITIAL_STATE
        startTimeMillis = INITIAL_STATE.toLong()
        /**
         * 重新生成目标
         * */
        needsNewPosition = true

        // The streak restarts each time the scene is shown.
        streakCount = 0

    }

    internal var streakCount = 0
    /**
     * Plays the success sound, records a hit worth 5, refreshes the score and shows a +5 animation
     * at hitPoint. When skipLottie is true, the Lottie view stays as it was.
     */
    fun onSuccessfulHit(hitPoint: PointF, skipLottie: Boolean) {
        /**
         * 加分
         * */
        playSuccessSound(0)
        onHit(
            false,
            5
        )
        refreshDrillScore()
        showScoreAnim(
            5,
            hitPoint,
            true
        )
        if (skipLottie.not()) {
            lottieView.visibility = View.VISIBLE
            lottieView.playAnimation()
        }
    }

    override fun refreshDrillTime() {
        super.refreshDrillTime()
        // The drill-kind task is posted after the base class has refreshed the time.
        runOnUiThread(DrillKindUiTask(this, 27))
    }

    override fun startDrill() {
        super.startDrill()
        playHumanVoice("sound/hint/volleyball_hold_up_intro.mp3")
    }

    override fun endDrill() {
        super.endDrill()
    }

    @Keep
    data class GameConfig(
        var android_resetPositionDuration: Float = 10f,
        var android_resetPositionSuccCount: Int = 5,
        var android_ballYMoveDisRatio: Float = 0.05f,
        var android_bodyHorizontalPercent: Float = 0.8f,
        var android_legLengthPercent: Float = 0.3f,
    )
}
