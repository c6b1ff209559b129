/*
 * Detects a fast arm swing that crosses a circular target view, and separately checks a fixed arm
 * stance. checkHandSwing compares each hand's point in the current frame with the same hand in the
 * result held in resultHistory. A swing is counted only when a hand path touches the target
 * circle, moves within 45 degrees of the chest-to-target direction, and is fast enough relative to
 * body height. The shared armReady flag disarms detection after each hit and re-arms it only once
 * a frame passes with both hands clear of the circle, so one swing fires onSwingDetected once.
 */
package com.bravevik.app.ui.drill

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.collection.BoundedList
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import app.geometry.AppUtils
import pose.EmptyPoint
import pose.SwingDirection
import app.ui.ViewUtils
import voice.DrillModel
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2

open class ArmSwingDrill : BaseDrillScene() {

    internal val resourceHelper by lazy { DrillModel(activity, drillData?.playing_type) }

    override fun onSceneStart() {
        // Sizes are read when tipView is first created, so tipView accessed before onSceneStart
        // would get a 0x0 layout.
        targetWidth = toCanvasWidth(412f).toInt()
        targetHeight = toCanvasWidth(198f).toInt()
    }

    private var targetWidth = 0
    private var targetHeight = 0

    /**
     * Half-body mode applies to every subclass except BoxingSquatHookActivity.
     */
    override fun isHalfBody(): Boolean = this !is BoxingSquatHookActivity

    internal val tipView by lazy {
        ImageView(activity).also {
            GlideImageUtil.loadFileWithModifiedTime(
                it,
                resourceHelper.getImageFile("middle_stance_tip")
            )
            // Centering comes from constraining all four edges to the parent.
            val params = ConstraintLayout.LayoutParams(targetWidth, targetHeight)
            // 约束到父布局（id 为 0）
            params.startToStart = 0
            params.endToEnd = 0
            params.topToTop = 0
            params.bottomToBottom = 0
            it.layoutParams = params
            it.visibility = View.GONE
        }
    }

    override fun showTooNear(show: Boolean) {
    }

    private val historyCapacity = 1
    val resultHistory by lazy { BoundedList<HumanResult>(historyCapacity) }

    override fun startDrill() {
        super.startDrill()
        // The start sound plays only when the model finds a "start" sound file.
        resourceHelper.getSoundFile("start")?.let { playFileEffectSound(it.absolutePath) }
        // Re-arms detection so the first swing of a new drill can count.
        armReady = true
    }

    protected fun checkHandSwing(
        result: HumanResult,
        ivTarget: View
    ) {
        // The hit circle is half the target width (integer division) shrunk by getDp(24), so a
        // hand must get well inside the view's edge to count.
        val radius = (ivTarget.width / 2 - getDp(24)).toFloat()
        val leftHand = result.getHandPoint(true, 0.16666667f) ?: EmptyPoint.point
        val rightHand = result.getHandPoint(false, 0.16666667f) ?: EmptyPoint.point
        val lastLeftHand = if (resultHistory.isEmpty()) null else resultHistory.last.getHandPoint(true, 0.16666667f)
        val lastRightHand = if (resultHistory.isEmpty()) null else resultHistory.last.getHandPoint(false, 0.16666667f)
        // With no stored result, or a previous hand point missing, there is no segment to test and
        // the frame is ignored.
        if (lastLeftHand == null || lastRightHand == null) return
        val center = ViewUtils.getCenterPoint(ivTarget)
        // The right hand counts as touching when its current or previous point is inside the
        // circle, or when the segment between them passes within radius of the center.
        val isLeftBreakLine = GeneralUtils.distanceTo(rightHand, center) < radius || GeneralUtils.distanceTo(lastRightHand, center) < radius || AppUtils.isWithinSegmentRange(rightHand, lastRightHand, radius, center)
        val isRightBreakLine = GeneralUtils.distanceTo(leftHand, center) < radius || GeneralUtils.distanceTo(lastLeftHand, center) < radius || AppUtils.isWithinSegmentRange(leftHand, lastLeftHand, radius, center)
        // With both hands clear of the circle, detection is re-armed for the next swing.
        if (!(isLeftBreakLine || isRightBreakLine)) {
            armReady = true
            return
        }
        if (!armReady) return
        val isLeft = isLeftBreakLine
        val lastHand = if (isLeft) lastRightHand else lastLeftHand
        val newHand = if (isLeft) rightHand else leftHand
        val clock = result.mills
        val chestCenter = result.chestCenter
        val tmpA = atan2(center.y - chestCenter.y, center.x - chestCenter.x)
        val tmpB = atan2(newHand.y - lastHand.y, newHand.x - lastHand.x)
        val diff = abs(tmpA - tmpB).toDouble()
        // The difference is wrapped onto the shorter arc, so angles of 0.2 and 6.2 rad give 6.0,
        // then 2π−6.0 ≈ 0.28, which is under π/4 ≈ 0.785 and counts as moving toward the target.
        val dir = minOf(diff, 2 * PI - diff) < (PI / 4)
        LogUtils.error("boxing", "dir:$dir,angle1:${tmpA},angle2:${tmpB}")
        if (!dir) return
        val firstHistory = resultHistory.first
        val firstHand = firstHistory.getHandPoint(!isLeft, 0.16666667f) ?: EmptyPoint.point
        val distance = GeneralUtils.distanceTo(if (isLeft) rightHand else leftHand, firstHand)
        val timespan = clock - firstHistory.mills
        // Speed is distance per millisecond times 1000, in units per second: 300 units over 150 ms
        // gives 2000.
        val speed = distance / timespan * 1000
        LogUtils.error("boxing", "speed:$speed,mainBodyHeight:${result.mainBodyHeight}")
        // The threshold is twice mainBodyHeight per second; with mainBodyHeight 800 the 2000 above
        // passes 1600 and fires once, then waits for the hands to clear.
        if (speed > result.mainBodyHeight * 2) {
            armReady = false
            onSwingDetected(result)
        }
    }

    private var armReady = true
    internal var enabled = true

    open fun onSwingDetected(humanResult: HumanResult){}

    protected open var bodyScale = 1.2f
    internal var speedRatio = 1.0f

    internal fun isSpeedExceeded(result: HumanResult, history: HumanResult, distance: Float): Boolean {
        val timeSpan = result.mills - history.mills
        val speed = distance / timeSpan * 1000
        // Same per-second speed as checkHandSwing, but the threshold is bodyHeight scaled by
        // speedRatio.
        return speed > result.bodyHeight * speedRatio
    }

    companion object {
        /**
         * Screen y grows downward, so "elbow.y greater" means the elbow sits lower than the hand
         * and shoulder on both arms.
         */
        fun isStanceValid(result: HumanResult): Boolean {
            val leftHand = result.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: EmptyPoint.point
            val leftElbow = result.getBodyPoint(HumanResult.BodyIndex.left_elbow) ?: EmptyPoint.point
            val leftShoulder = result.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: EmptyPoint.point
            val rightHand = result.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: EmptyPoint.point
            val rightElbow = result.getBodyPoint(HumanResult.BodyIndex.right_elbow) ?: EmptyPoint.point
            val rightShoulder = result.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: EmptyPoint.point
            // 判断双肘是否低于手和肩
            val isParallel = leftElbow.y > leftHand.y && leftElbow.y > leftShoulder.y && rightElbow.y > rightHand.y && rightElbow.y > rightShoulder.y
            if (!isParallel) return false
            // 判断一定方向
            val dir = if (leftHand.x > leftElbow.x && rightHand.x < rightElbow.x) {
                // 正面
                SwingDirection.Front
            } else {
                if (leftHand.x < leftShoulder.x && rightHand.x < rightShoulder.x) {
                    // 侧面
                    SwingDirection.Left
                } else if (leftHand.x > leftShoulder.x && rightHand.x > rightShoulder.x) {
                    // 侧面
                    SwingDirection.Right
                } else {
                    // 错误
                    SwingDirection.Wrong
                }
            }
            // A stance matching none of front, left or right fails.
            if (dir == SwingDirection.Wrong) return false

            // 比较手到肩与手到肘的距离
            val isLegValid = if (dir == SwingDirection.Front) {
                // 正面
                val a0 = GeneralUtils.distanceTo(leftHand, leftShoulder) < GeneralUtils.distanceTo(leftHand, leftElbow)
                val a1 = GeneralUtils.distanceTo(rightHand, rightShoulder) < GeneralUtils.distanceTo(rightHand, rightElbow)
                a0 && a1
            } else {
                // 侧面
                val a0 = GeneralUtils.distanceTo(leftHand, leftShoulder) < GeneralUtils.distanceTo(leftHand, leftElbow) * 1.5
                val a1 = GeneralUtils.distanceTo(rightHand, rightShoulder) < GeneralUtils.distanceTo(rightHand, rightElbow) * 1.5
                a0 && a1
            }

            return isLegValid
        }
    }

}
