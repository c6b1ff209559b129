package com.bravevik.app.ui.drill

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.PushUpDetect
import com.fenratia.gsport.model.Drill

/**
 * Base of the scored push-up drills. Every frame goes into a push-up detector; each frame is
 * also handed to updateLineColor on the UI thread, and each counted repetition (body held
 * straight) to onPushUpCounted. A horizontal hint line (vHintLine) marks the body's midpoint.
 */
open class ScoredPushUpDrill : BaseDrillActivity() {

    /** Centre y of the hint line; 0 until moveLineToMidpoint first places it. */
    var lineY = 0f

    val lineHeight: Int
        get() = getDp(4).toInt()

    val vHintLine: View by lazy {
        View(activity).apply {
            val p = ConstraintLayout.LayoutParams(MATCH_PARENT, lineHeight)
            p.topToTop = PARENT_ID
            p.startToStart = PARENT_ID
            layoutParams = p
            visibility = View.INVISIBLE
        }
    }

    private var detector: PushUpDetect? = null
    private var defaultConfig: Drill.PushUpConfig? = null

    override fun startDrill() {
        // The drill's own config wins; otherwise one default config is made once and reused.
        val config = currentDrill?.push_up_config
            ?: defaultConfig ?: Drill.PushUpConfig().also { defaultConfig = it }
        detector = PushUpDetect(config)
        super.startDrill()
        if (sceneLayout.indexOfChild(vHintLine) == -1) sceneLayout.addView(vHintLine)
    }

    override fun drawHumanAction(result: HumanResult?, width: Int, height: Int, skip: Boolean): Boolean {
        val d = detector
        if (result != null && !skip && drillActive && d != null) {
            runOnUiThread(MixedUiCallbackTask(15, this, result))
            val visible = body_drill_visible
            d.add(result, visible)
            val info = d.isPushUp(visible)
            if (info != null && info.isBodyStraight && canHit()) {
                runOnUiThread(DrillActionRunnable(11, this, result))
            }
        }
        return super.drawHumanAction(result, width, height, skip)
    }

    /** One frame on the UI thread. */
    fun onWaveResult(result: HumanResult) {
        updateLineColor(result)
    }

    /** Follows the body on every frame. */
    open fun updateLineColor(result: HumanResult) {
    }

    /** Places the hint line for the next repetition. */
    open fun moveLineToMidpoint(result: HumanResult) {
    }

    /** A repetition was counted: one point. Runs on the UI thread. */
    open fun onPushUpCounted(result: HumanResult) {
        moveLineToMidpoint(result)
        onHit(false, 1)
        refreshDrillScore()
    }
}
