/*
 * Runs an alternating-squat drill scene on top of BaseDrillScene. Three overlay views are built
 * lazily and added to sceneLayout once in onSceneReady. onSceneStart splits the canvas width into
 * thirds. Each pose frame from drawHumanAction is handed to a DrillActionRunnable on the UI
 * thread, and the tracked state flows through setState, which shows or hides the overlays.
 * readConfig can replace the four threshold rates with values parsed from the drill's JSON
 * game_config.
 */
package com.bravevik.app.ui.drill

import app.ui.ViewUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import pose.EmptyPoint
import app.ui.setCenterY
import voice.DrillModel

/**
 * 深蹲（交按）
 */
class SquatAlternateActivity : BaseDrillScene() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    //游戏参数
    internal var maxLegHeightRate = 1.3f
    /**
     * These four thresholds start with the same values as GameConfig's defaults. readConfig
     * overwrites them only when game_config is present and parses.
     */
    internal var minFeetDistanceRate = 1.2f
    internal var standLegHeightRate = 1.8f
    internal var standFeetDistanceRate = 0.8f

    /**
     * onSceneShow sets this back to true each time the scene is shown.
     */
    internal var isReady = true
    /**
     * Starts at 1 and is written only through setState. Only the values 1 and 3 trigger view
     * changes there; any other value is just stored.
     */
    var state = 1

    internal val footRect by lazy {
        RectF()
    }

    // x positions that split the canvas into thirds
    internal val sectionBounds by lazy {
        // Both entries stay 0 until onSceneStart fills them. For example, a canvasWidth of 900
        // gives 300 and 600.
        Array(2) { 0f }
    }

    private val localRes by lazy {
        DrillModel(activity, drillData?.playing_type)
    }

    /**
     * Pinned to the parent's top-start corner. Its 152×103 size goes through toCanvasWidth, so it
     * scales with the canvas.
     */
    val noticeView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(152f).toInt(),
                toCanvasWidth(103f).toInt()
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            setImageResource(R.mipmap.icon_douyin_drill_arrow)
        }
    }

    /**
     * Centred vertically at first. setState(3) later moves its centre to the foot's y position.
     */
    val figureView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(180f).toInt(),
                toCanvasWidth(124f).toInt()
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            GlideImageUtil.loadUrl(this, localRes.getResourcePath("circle_notice"))
        }
    }

    /**
     * The height comes from the 2:3 ratio, so 128 wide gives 192 high. The animation loops until
     * it is cancelled in setState(1) or onSceneRelease.
     */
    val stretchView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(128f).toInt(),
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                dimensionRatio = "2:3"
            }
            setAnimation("lottie/stretch_thigh/data.json")
            repeatCount = LottieDrawable.INFINITE
        }
    }

    /**
     * Each call to before() hangs off scaleAnimator's builder. So the squash (X to 1.15, Y to 0.85
     * and back) plays first, then sizeAnimator and the fade to transparent start together.
     */
    internal val pulseAnimator by lazy {
        val scaleHolderX =
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f)
        val scaleHolderY =
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.85f, 1f)
        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            noticeView,
            scaleHolderX, scaleHolderY
        )
        val sizeAnimator = ViewUtils.scaleAnimator(
            floatArrayOf(1f, 2f),
            noticeView
        )
        val fadeAnimator = ObjectAnimator.ofFloat(
            noticeView,
            View.ALPHA, 1f, 0f
        )

        AnimatorSet().apply {
            play(scaleAnimator).before(sizeAnimator).before(fadeAnimator)
            addListener(
                SquatAnimatorListener(this@SquatAlternateActivity)
            )
        }

    }

    override fun onSceneReady() {
        // The index checks keep a view from being added twice when this callback repeats. The add
        // order sets drawing order, so stretchView draws on top.
        if (sceneLayout.indexOfChild(figureView) == -1) {
            sceneLayout.addView(figureView)
        }
        if (sceneLayout.indexOfChild(noticeView) == -1) {
            sceneLayout.addView(noticeView)
        }
        if (sceneLayout.indexOfChild(stretchView) == -1) {
            sceneLayout.addView(stretchView)
        }
    }

    override fun onSceneStart() {
        sectionBounds[0] = canvasWidth * 1.0f / 3
        sectionBounds[1] = canvasWidth * 2.0f / 3
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        hasOverlay: Boolean
    ): Boolean {
        // The frame is passed on without waiting. runOnUiThread runs the runnable at once on the
        // UI thread and otherwise queues it, while the base result is returned straight away.
        runOnUiThread(
            DrillActionRunnable(
                12,
                this,
                humanResult
            )
        )
        return super.drawHumanAction(humanResult, width, height, hasOverlay)
    }

    override fun onSceneRelease() {
        stretchView.cancelAnimation()
    }

    override fun onSceneShow() {
        // Hides every overlay and goes back to state 1, so each showing starts from the same
        // baseline.
        isReady = true
        noticeView.visibility = View.INVISIBLE
        stretchView.visibility = View.INVISIBLE
        figureView.visibility = View.INVISIBLE
        setState(1)
    }

    internal fun setState(value: Int) {
        state = value

        when (value) {
            1 -> {
                stretchView.visibility = View.INVISIBLE
                stretchView.cancelAnimation()
                figureView.visibility = View.INVISIBLE
            }

            3 -> {
                // With no lastHumanResult the figure stays where it is. A missing footCenter falls
                // back to EmptyPoint.point.
                lastHumanResult?.let {
                    val footCenter = it.footCenter ?: EmptyPoint.point
                    ViewUtils.setCenterY(footCenter.y, figureView)
                }
            }
        }


    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        // Adds the drill-name voice from localRes after the base prepare hint.
        playLocalResDrillName(localRes)
    }

    override fun playStartHint() {
        super.playStartHint()
        playLocalResHumanSound(localRes, "start")
    }

    override fun readConfig() {
        // A null game_config or a null parse result skips the assignments. Any exception is only
        // printed, and the current rates stay in place.
        kotlin.runCatching {
            drillData?.game_config?.let { gameConfig ->
                gson.fromJson(
                    gameConfig,
                    GameConfig::class.java
                )
            }?.let { gameConfig ->
                minFeetDistanceRate = gameConfig.android_MinFeetDistanceToShouldersDistanceRate
                maxLegHeightRate = gameConfig.android_MaxLegHeightToCrusHeightRate
                standFeetDistanceRate =
                    gameConfig.android_StandFeetDistanceToShouldersDistanceRate
                standLegHeightRate = gameConfig.android_StandLegHeightToCrusHeightRate
            }
        }.onFailure {
            it.printStackTrace()
        }


    }

    @Keep
    data class GameConfig(
        val android_MaxLegHeightToCrusHeightRate: Float = 1.3f,
        val android_MinFeetDistanceToShouldersDistanceRate: Float = 1.2f,
        val android_StandLegHeightToCrusHeightRate: Float = 1.8f,
        val android_StandFeetDistanceToShouldersDistanceRate: Float = 0.8f
    )
}
