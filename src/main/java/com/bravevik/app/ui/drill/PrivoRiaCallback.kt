/*
 * Runs a standing dribble drill: for each result passed to drawHumanAction while the drill is
 * started, it checks whether the active hand and elbow are held level near the chest. It places a
 * hand marker on the chest, and a ball plus bounce marker at the foot opposite the active hand. It
 * scores a dribble each time the ball box newly appears beyond that foot. startDrill resets the
 * shared counters and adds the three views, and endDrill cancels the animation and removes them.
 * The dribbling side flips every 15 counted dribbles, and a dribble within one second of a good
 * hand pose scores 5 instead of 1.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.GeneralUtils
import app.camera5.CameraRenderer
import app.detect.BasketballHintHelper
import com.bravevik.app.R
import com.bravevik.app.ui.debug.DrillLaunchCallback
import app.drill3.BasketballStandingDrill
import com.fenratia.gsport.human.HumanResult
import kotlin.math.abs
import kotlin.math.max

class PrivoRiaCallback : BasketballStandingDrill() {

    /**
     * 球视图
     */
    private val ballView by lazy {
        ImageView(activity).apply {
            setImageResource(R.drawable.ic_ball_shield)
        }
    }

    /**
     * 反弹视图
     */
    private val bounceView by lazy {
        ImageView(activity).apply {
            setImageResource(R.drawable.bg_guide_beam)
            // The pivot is at the drawable's bottom, so the SCALE_Y animation stretches the beam
            // upward from the foot it sits on rather than around its middle.
            pivotY = drawable.intrinsicHeight.toFloat()
        }
    }

    /**
     * 手视图
     */
    private val handView by lazy {
        ImageView(activity).apply {
            setImageResource(R.drawable.bg_guide_circle_green)
        }
    }

    /**
     * 反弹动画
     */
    private val scaleAnimator by lazy {
        // Scales from half to full height and back in 600 ms, repeating until cancelled;
        // drawHumanAction starts and cancels it, and endDrill cancels it.
        ObjectAnimator.ofFloat(bounceView, View.SCALE_Y, 0.5f, 1f, 0.5f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * 左手判断
     */
    private var leftHandActive = true

    /**
     * 上次手势满足时间
     */
    private var lastHitTime: Long = 0

    /**
     * 运球计数
     */
    private var dribbleCount = 0

    /**
     * 上一帧手是否在脚外触球（手离球后清除，每次触球只计一次）
     */
    private var ballOutside = false

    override fun getDetectMode() = CameraRenderer.TrackMode.bodyAndBall

    override fun initData(bundle: Bundle?) {
        // Set before super.initData so the flag already holds during that call.
        playStartSound = true
        super.initData(bundle)
    }

    override fun startDrill() {
        super.startDrill()
        applicationContext
        BasketballHintHelper.setBallVisible(ball_visible)
        //手方向左
        leftHandActive = true
        //重置
        lastHitTime = 0
        // Counters and the edge flag start fresh each run; a lastHitTime of 0 keeps hits false
        // until the hand pose is first met.
        dribbleCount = 0
        ballOutside = false
        //添加控件
        if (sceneLayout.indexOfChild(ballView) == -1) {
            // The indexOfChild checks stop a repeated startDrill from adding the same view twice,
            // which Android rejects because the view already has a parent.
            sceneLayout.addView(ballView)
        }
        if (sceneLayout.indexOfChild(bounceView) == -1) {
            sceneLayout.addView(bounceView)
        }
        if (sceneLayout.indexOfChild(handView) == -1) {
            sceneLayout.addView(handView)
        }
    }

    override fun endDrill() {
        super.endDrill()
        //停止动画
        if (scaleAnimator.isRunning) {
            scaleAnimator.cancel()
        }
        //移除视图
        if (sceneLayout.indexOfChild(ballView) != -1) {
            sceneLayout.removeView(ballView)
        }
        if (sceneLayout.indexOfChild(bounceView) != -1) {
            sceneLayout.removeView(bounceView)
        }
        if (sceneLayout.indexOfChild(handView) != -1) {
            sceneLayout.removeView(handView)
        }
    }

    override fun drawHumanAction(
        result: HumanResult?,
        frameWidth: Int,
        frameHeight: Int,
        front_camera: Boolean,
    ): Boolean {
        // Frames with no result, or frames before the drill starts, fall straight through to the
        // superclass.
        if (isDrillStarted && result != null) {
            //人体高度
            val bodyHeight = result.getBodyRect(false)?.height() ?: 0f
            //接球手与肘部纵坐标
            val handY = result.getBodyPoint(
                if (leftHandActive) HumanResult.BodyIndex.left_hand
                else HumanResult.BodyIndex.right_hand
            )?.y ?: 0f
            val elbowY = result.getBodyPoint(
                if (leftHandActive) HumanResult.BodyIndex.left_elbow
                else HumanResult.BodyIndex.right_elbow
            )?.y ?: 0f
            //接球手与肘部是否接近同一高度
            val handOk =
                abs(elbowY - handY) < (bodyHeight * 0.05).toDouble()
            //手和肘是否在头部下方半个身高以内
            val headY = result.getBodyPoint(HumanResult.BodyIndex.head)?.y ?: 0f
            // Image y grows downward, so this keeps the lower of hand and elbow within half a body
            // height below the head. With bodyHeight 400, hand at 180 and elbow at 190, the gap of
            // 10 is under 20 (handOk); with the head at 50, 190 − 50 = 140 < 200 (handOk1).
            val handOk1 = max(handY, elbowY) - headY < (bodyHeight * 
                0.5).toDouble()
            //左右脚坐标
            val leftFootX = result.getBodyPoint(HumanResult.BodyIndex.left_foot)?.x ?: 0f
            // Missing points fall back to 0, which places them at the frame's left or top edge.
            val leftFootY = result.getBodyPoint(HumanResult.BodyIndex.left_foot)?.y ?: 0f
            val rightFootX = result.getBodyPoint(HumanResult.BodyIndex.right_foot)?.x ?: 0f
            val rightFootY = result.getBodyPoint(HumanResult.BodyIndex.right_foot)?.y ?: 0f
            //球中心横坐标
            val boxCenterX = result.box?.let { (it.x1 + it.x2) / 2 } ?: 0f
            //球是否在运球手一侧的脚外
            val ballInLegs =
                (leftHandActive && boxCenterX > rightFootX) || (!leftHandActive && boxCenterX < leftFootX)
            //手势满足时记录时间
            if (handOk && handOk1) {
                // Only the time of the last frame with a good hand pose is kept; hits below stays
                // true for one second after it.
                lastHitTime = System.currentTimeMillis()
            }
            //是否连击
            val hits = System.currentTimeMillis() - lastHitTime < 1000
            val chestCenter = result.getChestCenter()
            val chestX = chestCenter?.x ?: 0f
            val chestY = chestCenter?.y ?: 0f
            //移动视图
            runOnUiThread {
                //胸前显示手
                if (chestX > 0 && chestY > 0) {
                    // Centres the marker on the chest; a chest point at 0 on either axis hides it
                    // instead.
                    handView.x = chestX - handView.width / 2f
                    handView.y = chestY - handView.height / 2f
                    handView.visibility = View.VISIBLE
                } else {
                    handView.visibility = View.GONE
                }
                //运球侧脚外显示球和反弹
                val footX = if (leftHandActive) rightFootX else leftFootX
                val footY = if (leftHandActive) rightFootY else leftFootY
                // The ball sits at the foot opposite the active hand, which is the right foot
                // while the left hand is active.
                ballView.x = footX - ballView.width / 2f
                ballView.y = footY - ballView.height / 2f
                bounceView.x = footX - bounceView.width / 2f
                // The beam's bottom edge is placed at foot height, matching the bottom pivot.
                bounceView.y = footY - bounceView.height
                //连击且球在外侧时播放反弹动画
                if (hits && ballInLegs) {
                    // The animation starts only when it is not already running, so repeated frames
                    // do not restart it.
                    if (!scaleAnimator.isRunning) {
                        scaleAnimator.start()
                    }
                } else if (scaleAnimator.isRunning) {
                    scaleAnimator.cancel()
                }
            }
            //检测框与关键点有效时判定
            if (BasketballHintHelper.check(
                    result.box,
                    result.getBodyKeyPoints(),
                )
            ) {
                // ballOutside holds the previous valid frame's beyond-the-foot state. Counting
                // only on a false-to-true change gives one count per touch: frames out, out,
                // between, out count on the first and fourth.
                val wasOutside = ballOutside
                ballOutside = ballInLegs
                // This between-the-feet warning needs the left foot to have the smaller x;
                // otherwise the range is empty and the branch never fires.
                if (boxCenterX > leftFootX && boxCenterX < rightFootX) {
                    //脚之间
                    playSoundPoolAsserts("sound/effect/warning.mp3")
                } else if (!wasOutside && ((leftHandActive && boxCenterX > rightFootX) || (!leftHandActive && boxCenterX < leftFootX))) {
                    //计数，每15次换手
                    dribbleCount++
                    if (dribbleCount == 15) {
                        // After the 15th counted dribble the count restarts and the active hand
                        // flips, which also moves the markers to the other foot.
                        dribbleCount = 0
                        leftHandActive = !leftHandActive
                        playSoundPoolAsserts("sound/bball/dribble_change.mp3")
                    }
                    //球
                    val ballCenter = result.box?.let { GeneralUtils.getCenter(it) }
                    //得分(连击5分)并播放音效
                    val incrementOne = (if (hits) 5 else 1)
                    // Scores 5 when the hand pose was met within the last second, otherwise 1.
                    onHit(false, incrementOne)
                    playSuccessSound()
                    //在界面上显示得分
                    runOnUiThread { showScoreAnim(incrementOne, ballCenter) }
                }
            } else {
                // A failed check clears the flag, so the next valid frame with the ball outside
                // counts again.
                ballOutside = false
            }
        }
        // The superclass result is returned whatever happened above.
        return super.drawHumanAction(result, frameWidth, frameHeight, front_camera)
    }
}
