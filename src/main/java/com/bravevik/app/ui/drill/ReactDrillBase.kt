package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.geometry.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gsport.human.HumanResult
import voice.DrillModel

/** Phase reported to onPhaseChanged: Ready when a new round shows its target. */
enum class DrillPhase {
    Ready
}

/**
 * Base of the reaction drills: one centred target (targetView). setDrillState(Preparing) starts
 * a round (onPhaseChanged(Ready)), after which the first wrist that enters the target reports
 * onHitResult once; the subclass then sets the state for the next round.
 */
open class ReactDrillBase : BaseDrillActivity() {

    private var state: DrillState = DrillState.Idle

    /** True after onDrillReset until the first round starts. */
    var drillReset = false

    val resourceManager: DrillModel by lazy { DrillModel(activity, drillData?.playing_type) }

    val boxSize: Int
        get() = toCanvasHeight(200f).toInt()

    val targetView: ImageView by lazy {
        ImageView(activity).apply {
            id = View.generateViewId()
            visibility = View.GONE
            val params = ConstraintLayout.LayoutParams(boxSize, boxSize)
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin = toCanvasHeight(120f).toInt()
            layoutParams = params
        }
    }

    val successView: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            visibility = View.GONE
            val params = ConstraintLayout.LayoutParams(getDp(300).toInt(), getDp(300).toInt())
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams = params
            AppUtils.loadLocalAnimation(this, resourceManager, "success")
        }
    }

    fun setDrillState(newState: DrillState) {
        state = newState
        if (newState == DrillState.Preparing) {
            runOnUiThread {
                if (state == DrillState.Preparing) {
                    state = DrillState.Playing
                    drillReset = false
                    onPhaseChanged(DrillPhase.Ready)
                }
            }
        }
    }

    /** Puts every view back to its starting state before the first round. */
    open fun onDrillReset() {
        drillReset = true
        setDrillState(DrillState.Preparing)
    }

    /** A round begins: show the target. Runs on the UI thread. */
    open fun onPhaseChanged(phase: DrillPhase) {
    }

    /** A wrist entered the target during a round. Runs on the UI thread. */
    open fun onHitResult(res: HumanResult) {
    }

    override fun startDrill() {
        super.startDrill()
        if (sceneLayout.indexOfChild(targetView) == -1) sceneLayout.addView(targetView)
        if (sceneLayout.indexOfChild(successView) == -1) sceneLayout.addView(successView)
        onDrillReset()
    }

    override fun endDrill() {
        state = DrillState.Idle
        super.endDrill()
    }

    override fun drawHumanAction(result: HumanResult?, width: Int, height: Int, skip: Boolean): Boolean {
        if (result != null && !skip && drillActive && state == DrillState.Playing) {
            val points = result.bodyKeyPoints
            if (points != null && points.size >= 14 && targetView.visibility == View.VISIBLE &&
                (isInside(targetView, points[6]) || isInside(targetView, points[7]))
            ) {
                runOnUiThread {
                    if (state == DrillState.Playing) onHitResult(result)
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
