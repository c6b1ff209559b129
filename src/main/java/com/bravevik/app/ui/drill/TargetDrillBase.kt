package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.geometry.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gsport.human.HumanResult
import voice.DrillModel

/**
 * Round state of the target drills: Idle waits, Preparing asks for the next target on the next
 * frame, Playing detects hits on the target that is shown.
 */
enum class DrillState {
    Idle,
    Preparing,
    Playing
}

/**
 * Base of the half-body punch drills: one target at a time. When drillState is Preparing the
 * next frame places a target (placeTarget) and play starts; a wrist entering the shown target
 * reports one hit (onHitDetected) until that wrist leaves it again.
 */
open class TargetDrillBase : BaseDrillActivity() {

    /** Where placeTarget puts the target's top edge. */
    class Params(val y: Float)

    /** The pole animation shown where a target is knocked down. */
    class BearPole(context: Context) : LottieAnimationView(context) {
        fun play() {
            playAnimation()
        }
    }

    var drillState: DrillState = DrillState.Idle

    /** Targets a wrist is inside right now; a target scores again only after the wrist left it. */
    val hamimelonViews: MutableList<View> = mutableListOf()

    /** Set once the drill time is up; no target is placed after that. */
    var isTimeUp = false

    /** Moves the target sideways and back; shakeTarget sets its values. */
    val watermelonViews: Lazy<ValueAnimator> = lazy {
        ObjectAnimator.ofFloat(currentTarget(), View.X, 0f).apply { duration = 300 }
    }

    private val model: DrillModel by lazy { DrillModel(activity, drillData?.playing_type) }

    private val targetImage: ImageView by lazy {
        ImageView(activity).apply {
            id = View.generateViewId()
            elevation = 1F
            visibility = View.GONE
            layoutParams = ConstraintLayout.LayoutParams(targetWidth, targetWidth)
        }
    }

    private val pole: BearPole by lazy {
        BearPole(activity).apply {
            visibility = View.GONE
            layoutParams = ConstraintLayout.LayoutParams(getDp(300).toInt(), getDp(300).toInt())
            AppUtils.loadLocalAnimation(this, model, "bear_pole")
        }
    }

    val drillScene: ViewGroup
        get() = sceneLayout

    val targetWidth: Int
        get() = getDp(150).toInt()

    val targetImageWidth: Int
        get() = currentTarget().width

    fun currentTarget(): ImageView = targetImage

    fun bearPole(): BearPole = pole

    fun resourceLoader(): DrillModel = model

    /** Shows the target with its top at params.y; subclasses set x and the image. */
    open fun placeTarget(params: Params) {
        val view = currentTarget()
        if (drillScene.indexOfChild(view) == -1) drillScene.addView(view)
        view.y = params.y
        view.visibility = View.VISIBLE
    }

    /** A wrist entered the shown target. Runs on the UI thread. */
    open fun onHitDetected(result: HumanResult) {
    }

    /** The drill time is up. */
    open fun onTimeUp() {
    }

    /** A wrist hit the target while it takes no hits. */
    open fun shakeTarget() {
    }

    override fun startDrill() {
        super.startDrill()
        isTimeUp = false
        hamimelonViews.clear()
        if (drillScene.indexOfChild(pole) == -1) drillScene.addView(pole)
        drillState = DrillState.Preparing
    }

    override fun endDrill() {
        if (!isTimeUp) onTimeUp()
        drillState = DrillState.Idle
        super.endDrill()
    }

    override fun drawObject(skip: Boolean) {
        super.drawObject(skip)
        if (skip || !drillActive || isTimeUp) return
        if (drillState == DrillState.Preparing) {
            drillState = DrillState.Playing
            val y = canvasHeight * 0.3F - targetWidth / 2F
            runOnUiThread { placeTarget(Params(y)) }
        }
    }

    override fun drawHumanAction(result: HumanResult?, width: Int, height: Int, skip: Boolean): Boolean {
        if (result != null && !skip && drillActive) {
            val points = result.bodyKeyPoints
            val view = currentTarget()
            if (points != null && points.size >= 14 && view.visibility == View.VISIBLE) {
                val inside = isInside(view, points[6]) || isInside(view, points[7])
                if (!inside) {
                    hamimelonViews.remove(view)
                } else if (!hamimelonViews.contains(view)) {
                    hamimelonViews.add(view)
                    if (drillState == DrillState.Playing) {
                        runOnUiThread { if (drillState == DrillState.Playing) onHitDetected(result) }
                    } else {
                        runOnUiThread { shakeTarget() }
                    }
                }
            }
        }
        return super.drawHumanAction(result, width, height, skip)
    }

    private fun isInside(view: View, point: PointF?): Boolean {
        if (point == null) return false
        return point.x >= view.x && point.x <= view.x + view.width &&
            point.y >= view.y && point.y <= view.y + view.height
    }
}
