/*
 * Runs a body-straightening drill scene that reads each pose frame and drives voice prompts and
 * overlay views from it. drawHumanAction posts each frame to the UI thread, where
 * processHumanResult measures the neck-to-hip angle. If that angle is within 10 degrees of 90, it
 * places the guide line at the head and grades the head tilt into a level; otherwise it plays a
 * throttled "bodystraight" prompt. On every started frame it reshapes the Bezier curve from the
 * head and neck, stores the level in angleHistory and, once, starts checkPoseStep. The offsets set
 * in onSceneStart must exist before frames arrive, and onSceneShow resets the prompt timers and
 * facing.
 */
package com.bravevik.app.ui.drill

import app.geometry.AppUtils
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.widegt.drill.ThirdOrderBezierGradientView
import kotlinx.coroutines.Job
import kotlin.math.atan2
import voice.DrillModel
import app.collection.BoundedList
import app.ui.ViewUtils
import pose.BodyPointUtils
import pose.EmptyPoint
import androidx.lifecycle.lifecycleScope

class BodyStraightDrill : BaseDrillScene() {
   var centerOffset =0f
    var leftOffset =0f
    var verticalOffset =0f
    var rightOffset =0f
    var lastStraightTime = 0L // 上次播放“直”的时间
    var lastMoreTime = 0L     // 上次播放“更加”的时间
    /**
     * Half-width of the neutral band: angles from 80 to 100 degrees count as straight.
     */
    private val straightToleranceDeg = 10f
    var   lastResetTime=0L
    val straightVoiceIntervalMs = 5_000L // “直”最小间隔（可调）
    val moreVoiceIntervalMs = 5_000L // “更加”最小间隔（可调）
    val hintIntervalMs = 3_000L
    val retryIntervalMs = 2_000L
    val controlPoints by lazy {  Array(4) { PointF() } }
    val midPoint by lazy { PointF() }
    val headPoint by lazy { PointF() }
    /**
     * One tilt level per processed frame, capped at 30 entries by the constructor argument.
     */
    val angleHistory by lazy {  BoundedList<Int>(30) }
    var isLeftFacing =true
    var hasPendingHint =false
    var collectJob : Job? = null

    override fun onSceneStart() {
        // Curve and guide-line offsets, scaled to the canvas and read on every frame by
        // processHumanResult.
        rightOffset=toCanvasWidth(30f)
        leftOffset = toCanvasWidth(50f)
        centerOffset= toCanvasWidth(24f)
        verticalOffset=toCanvasWidth(12f)
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        imageWidth: Int,
        imageHeight: Int,
        isFacingLeft: Boolean
    ):Boolean {
        // Pose handling touches views, so it is posted to the UI thread; the super result is
        // returned without waiting for it.
        runOnUiThread { processHumanResult(this, humanResult) }
        return super.drawHumanAction(humanResult, imageWidth, imageHeight, isFacingLeft)
    }
    // 小人
    internal val modelView by lazy {
        // Fixed 209 by 373 canvas units, centred by constraints on all four parent edges.
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(209f).toInt(),
                toCanvasWidth(373f).toInt()
            ).apply {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
            }
        }
    }

    // 导航线
    internal val lineView by lazy {
        ImageView(activity).apply {
            // Full width and pinned top-start; processHumanResult later moves its centre to
            // midPoint.
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, toCanvasWidth(376f).toInt()).apply {
                topToTop = PARENT_ID
                startToStart = PARENT_ID
            }

        }.also { GlideImageUtil.loadFileWithModifiedTime(it, resourcePlayer.resourceFile("line")) }
    }

    // 背景曲线
    internal val curveView by lazy {
        ThirdOrderBezierGradientView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            }
            // Stroke width is scaled through scalePortraitValue with the canvas height and the
            // drill orientation.
            setStrokeWidth(AppUtils.scalePortraitValue(20f, canvasHeight, drillData?.orientation)) // 线宽
            setLinearGradient(-446348308, -440343491)
            setUseSecondOrder(true) // 使用二阶
            setGradientRegionCount(1) // 梯度区域1个
        }
    }


    override fun refreshDrillTime() {
        super.refreshDrillTime()
        // Posts DrillDispatchRunnable with argument 0 after the base refresh.
        runOnUiThread(DrillDispatchRunnable(this, 0))
    }


    override fun onSceneReady() {
        // 不存在则添加导航线
        if (sceneLayout.indexOfChild(lineView) == -1) sceneLayout.addView(lineView)

        // 中央层：曲线
        if (sceneLayout.indexOfChild(curveView) == -1) sceneLayout.addView(curveView)

        // 顶层：小人
        if (sceneLayout.indexOfChild(modelView) == -1) sceneLayout.addView(modelView)
    }


    override fun onSceneShow() {
        // All three timers start at now, so no "bodystraight" or "more" prompt can fire in the
        // first 5 seconds.
        lastStraightTime = SystemClock.uptimeMillis() // 上次播放“直”的时间
        lastMoreTime = SystemClock.uptimeMillis()
        lastResetTime = SystemClock.uptimeMillis()

        modelView.visibility=View.GONE
        lineView.alpha= 0.5f//设置透明度
        if (!isLeftFacing){
        isLeftFacing=true
        updateModelImage(true)
        }
        hasPendingHint=false

        curveView.visibility=View.INVISIBLE
        updateModelImage(false)

    }



    fun updateModelImage(isPlay: Boolean) {
        // For right-facing, the guide line is mirrored by a 180-degree Y rotation instead of
        // loading another image.
        lineView.rotationY = if (isLeftFacing) 0f else 180f // 镜像

        // 加载新图片
        GlideImageUtil.loadFileWithModifiedTime(
            modelView,
            resourcePlayer.resourceFile(if (isLeftFacing) "model_l" else "model_r")
        )

        if (isPlay){
            playLocalResEffectSound(resourcePlayer,"switch")
        }
    }

    val resourcePlayer by lazy { DrillModel(activity , drillData?.playing_type) }
    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(resourcePlayer)
    }

    override fun startDrill() {
        super.startDrill()
        playLocalResHumanSound(resourcePlayer,"start")
    }

    companion object{
        private const val INITIAL_STATE = 0

        @JvmStatic
        fun processHumanResult(
            drill: BodyStraightDrill,
            result: HumanResult?
        ) {
            // Frames before the drill starts, or without a result, change nothing.
            if (!drill.isDrillStarted||result==null)return

            val bodyNeck = BodyPointUtils.getNeck(result)
            val hip = result.buttocksCenter?:EmptyPoint.point
            // With hip straight below the neck, dx is 0 and dy is positive, giving 90 degrees. For
            // example, neck (110,100) and hip (100,300) give about 92.9, so the frame is neutral.
            val angle = atan2(
                (hip.y - bodyNeck.y).toDouble(),
                (hip.x - bodyNeck.x).toDouble()
            ).toFloat()

            val angleDegrees = Math.toDegrees(angle.toDouble())
// 判断中立目标
            val isNeutral = angleDegrees <= 90f + drill.straightToleranceDeg && angleDegrees >= 90f - drill.straightToleranceDeg
            if (isNeutral) {
                drill.lastStraightTime = SystemClock.uptimeMillis()
            } else {
                val now = SystemClock.uptimeMillis()
                // The timer is renewed even while another voice is playing, so a skipped prompt
                // waits a full interval again.
                if (now - drill.lastStraightTime > drill.straightVoiceIntervalMs) {
                    drill.lastStraightTime = now
                    if (!drill.isPlayingHumanVoice){
                    drill.playLocalResHumanSound(drill.resourcePlayer, "bodystraight") // 播放“直”
                    }
                }
            }

            var angleLevel = INITIAL_STATE
            if (isNeutral) {
                // 中点位置
                val head = BodyPointUtils.getHead(result)
                val neck = BodyPointUtils.getNeck(result)
                drill.headPoint.set(head)
                drill.midPoint.apply {
                    x = (head.x + neck.x) / 2
                    y = (head.y + neck.y) / 2
                    // Shifts the line centre toward the facing side: plus centerOffset for
                    // left-facing, minus for right-facing.
                    x += if(drill.isLeftFacing)drill.centerOffset else -drill.centerOffset
                }
                ViewUtils.setCenter(drill.lineView,drill.midPoint)

                val headAngle = Math.toDegrees(
                    atan2(
                        (neck.y - head.y).toDouble(),
                        (neck.x - head.x).toDouble()
                    ).toFloat().toDouble()
                )

                // 偏差
                val deviation = if (drill.isLeftFacing) {
                    (90f - headAngle.toDouble())
                } else  (headAngle.toDouble() - 90f)
                // 判断偏差是否需要播放“更加”
                if (deviation<5){
                    val now = SystemClock.uptimeMillis()
                    if (now - drill.lastMoreTime > drill.moreVoiceIntervalMs) {
                        drill.lastMoreTime = now
                        if (!drill.isPlayingHumanVoice){
                        drill.playLocalResHumanSound(drill.resourcePlayer, "more") // 播放“更加”

                    }

                    }

                } else {
                    drill.lastMoreTime = SystemClock.uptimeMillis()
                }

                // Ranges overlap at their ends, and the first match wins, so 15 is level 1 and 30
                // is level 3; values above 90 stay at 0.
                if  (deviation in 5.0..15.0) {
                angleLevel=1
                } else if (deviation in 15.0..30.0) {
                angleLevel=3
                } else if (deviation in 30.0..90.0) {
                angleLevel=5
                }
            }

            // The curve is rebuilt on every started frame, neutral or not.
            val head = BodyPointUtils.getHead(result)
            val neck = BodyPointUtils.getNeck(result)

// ---------------------
// 控制点 1：头部侧面稍左/右
// ---------------------
            drill.controlPoints[0].apply {
                // Sits leftOffset to the left of the head for left-facing and to the right for
                // right-facing, raised by verticalOffset.
                x = head.x - if(drill.isLeftFacing)drill.leftOffset else -drill.leftOffset
                y = head.y - drill.verticalOffset
            }

// ---------------------
// 控制点 4：脖子侧面稍下
// ---------------------
            drill.controlPoints[3].apply {
                x =  neck.x -if(drill.isLeftFacing)drill.rightOffset else -drill.rightOffset
                y =  neck.y + drill.verticalOffset
            }

// ---------------------
// 控制点 2：头部平行脖子
// ---------------------
            drill.controlPoints[1].apply {
                // Copies the x of controlPoints[3], so that point must be set first.
                x =drill. controlPoints[3].x
                y = (head.y + neck.y) / 2f
            }

// ---------------------
// 更新曲线 View
// ---------------------
            drill.curveView.setPoints(
                drill.controlPoints[0],
                drill.controlPoints[1],
                drill.controlPoints[2],
                drill.controlPoints[3]
            )

            // Non-neutral frames record level 0.
            drill.angleHistory.add(angleLevel)

            if (drill.collectJob == null) {
                // Launched once; launchWhenResumed runs checkPoseStep only while the activity is
                // resumed.
                drill.collectJob = drill.activity.lifecycleScope.launchWhenResumed { drill.checkPoseStep() }

            }
        }
    }

 override fun onSceneRelease() {
     // Nulling the job lets the first frame after a restart launch a new one.
     angleHistory.clear()
     collectJob?.cancel()
     collectJob=null
    }
 val fadeAnimator : ObjectAnimator by lazy{
     // Animates the guide line from the 0.5 alpha set in onSceneShow up to full opacity.
     ObjectAnimator.ofFloat(lineView, View.ALPHA, 0.5f, 1f)
 }

}
