package com.bravevik.app.ui.drill

import android.animation.Animator
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.dispatch2.ActionTask
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.launch
import voice.DrillModel

/**
 * Tempo boxing: rows of actions play one after another (BoxingPreparedCoroutine picks the next
 * row, traverseActionArray plays it). Each punch action sends a target up from the bottom edge to
 * its hit spot left or right (pose.DispatchTask 11); once it arrives it can be punched for 800 ms
 * (FadeInViewListener queues it, UiTask 2 removes it and counts a miss if it is still there).
 */
class BoxingActivity : BaseDrillActivity() {

    /** Ordinals 0 and 1 are punch targets at the first and second spot; Left is a short pause. */
    enum class AnimationDirection {
        LeftHand,
        RightHand,
        Left
    }

    /** Rows still to play; shuffled when all have been played. */
    val rows: MutableList<Array<AnimationDirection>> = mutableListOf(
        arrayOf(AnimationDirection.LeftHand, AnimationDirection.RightHand),
        arrayOf(AnimationDirection.LeftHand, AnimationDirection.LeftHand, AnimationDirection.RightHand),
        arrayOf(AnimationDirection.RightHand, AnimationDirection.Left, AnimationDirection.RightHand),
        arrayOf(
            AnimationDirection.LeftHand, AnimationDirection.RightHand, AnimationDirection.Left,
            AnimationDirection.LeftHand, AnimationDirection.RightHand
        )
    )

    /** The next row to play; negative once the drill has ended. */
    var rowIndex = 0

    @JvmField
    var targetSize = 0
    @JvmField
    var firstTargetX = 0f
    @JvmField
    var secondTargetX = 0f
    @JvmField
    var targetY = 0f

    /** Targets that have arrived at their spot and can be punched, oldest first. */
    @JvmField
    val viewQueue: ArrayDeque<View> = ArrayDeque()

    /** The same queue, as a list. */
    @JvmField
    val targetViews: MutableList<View> = viewQueue

    /** Animators of the targets on their way, cancelled when the drill ends. */
    val animators: MutableList<Animator> = mutableListOf()

    private val resModelHolder: DrillModel by lazy { DrillModel(activity, drillData?.playing_type) }

    /** The layout the targets are added to; set in startDrill. */
    lateinit var drillScene: ViewGroup

    fun getResModel(): DrillModel = resModelHolder

    override fun startDrill() {
        super.startDrill()
        drillScene = sceneLayout
        targetSize = toCanvasHeight(120f).toInt()
        firstTargetX = canvasWidth * 0.3f
        secondTargetX = canvasWidth * 0.7f
        targetY = canvasHeight * 0.4f
        viewQueue.clear()
        rowIndex = 0
        activity.lifecycleScope.launch { BoxingPreparedCoroutine(this@BoxingActivity).run() }
    }

    override fun endDrill() {
        rowIndex = -1
        animators.forEach { it.cancel() }
        animators.clear()
        viewQueue.clear()
        super.endDrill()
    }

    fun playRow(row: Array<AnimationDirection>) {
        activity.lifecycleScope.launch { traverseActionArray(row) }
    }

    /** The row has played: the next one starts after the pause in BoxingPreparedCoroutine. */
    fun quitLastDrill() {
        activity.lifecycleScope.launch { BoxingPreparedCoroutine(this@BoxingActivity).run() }
    }

    /** A target left the scene: hit scores a point, a target that was never hit is a miss. */
    fun updateTargetState(hit: Boolean) {
        if (hit) {
            onHit(false, 1)
            playSuccessSound()
        } else {
            onHit(true, 0)
            playSoundPoolAsserts("sound/effect/miss.wav")
        }
        refreshDrillScore()
    }

    override fun drawHumanAction(result: HumanResult?, width: Int, height: Int, skip: Boolean): Boolean {
        if (result != null && !skip && drillStarted()) {
            runOnUiThread(ActionTask(26, this, result))
        }
        return super.drawHumanAction(result, width, height, skip)
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** On the UI thread: a wrist on a queued target hits it; the target then disappears. */
        @JvmStatic
        fun handleHumanResult(activity: BoxingActivity, result: HumanResult?) {
            val points = result?.bodyKeyPoints ?: return
            if (points.size < 14) return
            val iterator = activity.viewQueue.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                if (view.visibility != View.VISIBLE || !view.isClickable) {
                    iterator.remove()
                    continue
                }
                if (isInside(view, points[6]) || isInside(view, points[7])) {
                    iterator.remove()
                    view.isClickable = false
                    view.visibility = View.INVISIBLE
                    activity.updateTargetState(true)
                    activity.showScoreAnim(1, PointF(view.x + view.width / 2f, view.y + view.height / 2f), false)
                }
            }
        }

        private fun isInside(view: View, point: PointF?): Boolean {
            if (point == null) return false
            return point.x >= view.x && point.x <= view.x + view.width &&
                point.y >= view.y && point.y <= view.y + view.height
        }
    }
}
