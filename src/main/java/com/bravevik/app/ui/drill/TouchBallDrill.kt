/*
 * Runs a drill that tracks body and ball from the camera and counts foot touches. Each result goes
 * to onHumanResult on the UI thread, which keeps the ball center and a three-frame trail and spots
 * a bounce where a falling ball starts to rise. It counts the bounce as a hit only if the travel,
 * hand and foot checks pass. A hit plays an effect, advances the combo, scores with the new
 * multiplier and arms a two-second combo timeout. A ball near either side edge swaps the blue
 * border for the red one for a second.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.camera5.CameraRenderer.TrackMode
import pose.EmptyPoint
import pose.BodyPointUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import voice.DrillModel
import androidx.navigation.GeneralUtils
import app.geometry.AppUtils
import kotlin.math.abs
import androidx.lifecycle.lifecycleScope

class TouchBallDrill : BaseDrillScene() {

    private val drillModel: DrillModel by lazy { DrillModel(this.activity, drillData?.playing_type) }

    //连击数字
    val comboText: TextView by lazy {
        val text = TextView(activity)
        text.visibility = View.GONE
        text.textSize = 48f
        text.setTextColor(Color.WHITE)
        text.setShadowLayer(10f, 0f, 0f, 0xFF6FF6FF.toInt())
        text.typeface = Typeface.createFromAsset(text.context.assets, "fonts/Nunito-ExtraBold.ttf")
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.leftMargin = toCanvasWidth(22f).toInt()
        layoutParams.topMargin = toCanvasHeight(119f).toInt()
        text.layoutParams = layoutParams
        text
    }

    //连击图标
    val comboIcon: ImageView by lazy {
        val icon = ImageView(activity)
        icon.id = View.generateViewId()
        icon.visibility = View.GONE
        icon.setImageResource(R.drawable.touch_ball_combo_icon)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.leftMargin = toCanvasWidth(18f).toInt()
        layoutParams.topMargin = toCanvasHeight(87f).toInt()
        icon.layoutParams = layoutParams
        icon
    }

    //初始化屏幕四周的蓝色边界
    private val borderBlueAnim: LottieAnimationView by lazy {
        val view = run {
            val view = LottieAnimationView(activity)
            // Full width but a fixed 812-unit height in canvas pixels, centred vertically by the
            // top and bottom constraints.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, toCanvasHeight(812f).toInt()
            )
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            view.layoutParams = layoutParams
            view
        }
        AppUtils.loadLocalAnimation(view, drillModel, "border_blue")
        view.repeatCount = ValueAnimator.INFINITE
        view
    }

    //初始化屏幕四周的红色边界
    private val borderRedAnim: LottieAnimationView by lazy {
        val view = run {
            val view = LottieAnimationView(activity)
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, toCanvasHeight(812f).toInt()
            )
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            view.layoutParams = layoutParams
            view
        }
        AppUtils.loadLocalAnimation(view, drillModel, "border_red")
        view.visibility = View.GONE
        view.repeatCount = ValueAnimator.INFINITE
        view
    }

    /**
     * 击球特效
     */
    private val hitEffectAnim: LottieAnimationView by lazy {
        val view = run {
            val view = LottieAnimationView(activity)
            val layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(137f).toInt(),
                toCanvasWidth(137f).toInt()
            )
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            view.layoutParams = layoutParams
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            view
        }
        AppUtils.loadLocalAnimation(
            view,
            drillModel, "hit"
        )
        // INVISIBLE rather than GONE keeps the view laid out, so its width and height are known
        // when a hit centres it on the ball.
        view.visibility = View.INVISIBLE
        view.addAnimatorListener(HideOnAnimEndListener(view))
        view
    }

    private val ballCenterHolder: PointF by lazy { PointF() }
    /**
     * Ball centers from earlier accepted frames: index 0 is the most recent and higher indexes are
     * older; onHumanResult compares the current center against them.
     */
    private val trailPoints: Array<PointF> by lazy { arrayOf(PointF(), PointF(), PointF()) }//最近几帧球的位置
    /**
     * Current ball center, kept between calls; on frames with no accepted ball box it still holds
     * the last seen center, which the edge check then uses.
     */
    private val ballPosition: PointF = PointF()
    /**
     * Set on the first accepted ball box and never cleared, so the edge check stays off until a
     * ball has been seen.
     */
    private var ballSeen = false
    var redBorderJob: Job? = null
    private var hitJob: Job? = null
    /**
     * True after an accepted bounce until the ball is seen falling for two steps, so one bounce is
     * not counted again on the following frames.
     */
    private var isHitting = false
    /**
     * Time of the last counted hit; bounces within 400 ms of it still set isHitting but score
     * nothing.
     */
    private var lastHitTime = 0L
    /**
     * Set in onSceneReady to 10% of canvas width, e.g. 108 on a 1080 canvas, so a center x below
     * 108 or above 972 triggers the warning.
     */
    private var edgeMargin = 0//离左右边缘多近时发出警告
    private var scoreMultiplier: Int = 1
    private var comboCount = 0
    private var scoreStage = 0


    /**
     * The index checks mean each view is added to its layout, and each animation registered in
     * lottieFore, only once however often this is called.
     */
    override fun addSceneViews() {
        if (sceneLayout.indexOfChild(comboIcon) == -1) {
            sceneLayout.addView(comboIcon)
        }
        if (sceneLayout.indexOfChild(comboText) == -1) {
            sceneLayout.addView(comboText)
        }
        if (lottieForeLayout.indexOfChild(borderBlueAnim) == -1) {
            lottieForeLayout.addView(borderBlueAnim)
            lottieFore.add(borderBlueAnim)
        }
        if (lottieForeLayout.indexOfChild(borderRedAnim) == -1) {
            lottieForeLayout.addView(borderRedAnim)
            lottieFore.add(borderRedAnim)
        }
        if (lottieForeLayout.indexOfChild(hitEffectAnim) == -1) {
            lottieForeLayout.addView(hitEffectAnim)
            lottieFore.add(hitEffectAnim)
        }
    }

    /**
     * Until this runs edgeMargin is 0, so only centers outside the canvas would warn.
     */
    override fun onSceneReady() {
        toCanvasHeight(24f)
        val edgeRatio = 0.10f
        edgeMargin = (canvasWidth * edgeRatio).toInt()
    }

    override fun onSceneShow() {
        scoreMultiplier = 1
        comboCount = INITIAL_SCORE
        scoreStage = 0
        comboIcon.visibility = View.GONE
        comboText.visibility = View.GONE
        borderBlueAnim.visibility = View.VISIBLE
        borderRedAnim.visibility = View.GONE
        hitEffectAnim.visibility = View.INVISIBLE
    }

    override fun startDrill() {
        super.startDrill()
        //增加背景动画
        borderBlueAnim.playAnimation()
    }

    /**
     * Cancels the pending combo timeout and any red-border restore before stopping both borders;
     * redBorderJob is nulled so it cannot block a later edge check.
     */
    override fun endDrill() {
        hitJob?.cancel(null)
        redBorderJob?.cancel(null)
        redBorderJob = null
        borderBlueAnim.cancelAnimation()
        borderRedAnim.cancelAnimation()
        super.endDrill()
    }

    override fun getDetectMode(): TrackMode = TrackMode.bodyAndBall

    override fun playGuideHint() {
        super.playGuideHint()
        showStatusMessage(drillModel, "guide")
        playLocalResHumanSound(drillModel, "guide")
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(drillModel)
    }

    override fun playStartHint() {
        super.playStartHint()
        playLocalResHumanSound(drillModel, "start")
    }

    override fun drawHumanAction(result: HumanResult?, containerWidth: Int, containerHeight: Int, isTransformZY: Boolean): Boolean {
        runOnUiThread {
            onHumanResult(result, isTransformZY)
        }
        return super.drawHumanAction(result, containerWidth, containerHeight, isTransformZY)
    }

    fun onHumanResult(result: HumanResult?, isTransformZY: Boolean) {
        if (isFinishing || result == null || isTransformZY == true) {
            return
        }
        val bBoxes = result.getbBoxes()
        val p = ballPosition
        if (bBoxes != null && bBoxes.isNotEmpty()) {
            val box = bBoxes[0]
            // A box whose score s is not below ball_visible counts as the ball; only the first box
            // is read, and its height is the diameter used for every distance limit below.
            if (!(box.s < ball_visible)) {
                ballSeen = true
                p.x = (box.x1 + box.x2) / 2f
                p.y = (box.y1 + box.y2) / 2f
                //球直径
                val diameter = abs(box.y1 - box.y2)
                val heightTop = BodyPointUtils.getHead(result).y
                val heightBottom = (result.getButtocksCenter() ?: EmptyPoint.POINT).y
                //两只脚的坐标
                val leftFoot = BodyPointUtils.getFoot(result, true)
                val rightFoot = BodyPointUtils.getFoot(result, false)
                //两只手的坐标
                val leftHand = BodyPointUtils.getHand(result, true)
                val rightHand = BodyPointUtils.getHand(result, false)

                //判定是否碰撞到
                if (isHitting) {
                    // Clears the hit state once y grows over two steps (trail 1 to trail 0 to p),
                    // i.e. the ball is falling, so the next bounce can be judged.
                    if (p.y > trailPoints[0].y && trailPoints[0].y > trailPoints[1].y) {
                        isHitting = false
                    }
                } else {
                    // A bounce: the ball rose this frame (p above trail 0) after falling between
                    // the two oldest points (trail 2 above trail 1); smaller y is higher.
                    if (p.y < trailPoints[0].y && trailPoints[trailPoints.size - 1].y < trailPoints[trailPoints.size - 2].y) {
                        // Example: trail 2, 1, 0 at y 300, 400, 380 and p at 350 give travel 30 +
                        // 20 + 100 = 150, and since 400 > 380 the loop picks index 1 with max 400.
                        var travelDisSum = abs(p.y - trailPoints[0].y)
                        var max = trailPoints[0].y
                        var maxX = trailPoints[0].x
                        var maxIndex = 0
                        // Each step compares a point with its neighbour rather than the running
                        // max; with the bounce condition the chosen index can only be 0 or 1.
                        for (i in 1 until trailPoints.size) {
                            travelDisSum += abs(trailPoints[i - 1].y - trailPoints[i].y)
                            if (trailPoints[i].y > trailPoints[i - 1].y) {
                                max = trailPoints[i].y
                                maxX = trailPoints[i].x
                                maxIndex = i
                            }
                        }
                        val lastBallPoint = trailPoints[maxIndex]
                        // Travel must exceed 30 and stay under 1.5 times the head-to-buttocks
                        // height, e.g. head 500 and buttocks 900 allow up to 600.
                        if (travelDisSum > 30f && travelDisSum < (heightBottom - heightTop) * 1.5f) {
                            //两只手离球都超过一个球直径才算没有手触球
                            val handLimit = 1f * diameter
                            val isHandFree = androidx.navigation.GeneralUtils.distanceTo(leftHand, lastBallPoint) > handLimit &&
                                androidx.navigation.GeneralUtils.distanceTo(rightHand, lastBallPoint) > handLimit
                            // The hint shows whenever a hand is close, even if the foot checks
                            // would fail; the hit itself is refused by the isHandFree term below.
                            if (!isHandFree) {
                                showHint("手触球", 1000)
                            }
                            //球轨迹的最低点必须在双脚上方
                            if (max < leftFoot.y - diameter / 8 && max < rightFoot.y - diameter / 8) {
                                //至少一只脚离球的距离小于1.5倍球直径
                                val minLimit = diameter * 1.5f
                                // With diameter 80, at least one foot must be within 120 of the
                                // lowest ball point, which must sit more than 10 above both feet.
                                if ((androidx.navigation.GeneralUtils.distanceTo(leftFoot, lastBallPoint) < minLimit ||
                                        androidx.navigation.GeneralUtils.distanceTo(rightFoot, lastBallPoint) < minLimit) && isHandFree) {
                                    // Set before the cooldown check, so a bounce inside the 400 ms
                                    // window still waits for the falling reset without scoring.
                                    isHitting = true
                                    if (System.currentTimeMillis() - lastHitTime > 400L) {
                                        lastHitTime = System.currentTimeMillis()
                                        //播放击球特效
                                        ballCenterHolder.x = maxX
                                        ballCenterHolder.y = max
                                        hitEffectAnim.visibility = View.VISIBLE
                                        hitEffectAnim.x = ballCenterHolder.x - hitEffectAnim.width / 2f
                                        hitEffectAnim.y = ballCenterHolder.y - hitEffectAnim.height / 2f
                                        hitEffectAnim.playAnimation()
                                        // Cancelling the previous timeout means the combo ends
                                        // only two seconds after the latest hit.
                                        hitJob?.cancel(null)
                                        //更新连击情况
                                        updateCombo(true)
                                        //按连击数播放击中声音
                                        playSuccessSound(this.scoreStage)
                                        // updateCombo runs first, so the hit that reaches a new
                                        // band already uses it: the sixth hit plays stage 2 and
                                        // scores with multiplier 3.
                                        onHit(false, this.scoreMultiplier)
                                        refreshDrillScore()
                                        //显示动画
                                        showScoreAnim(this.scoreMultiplier, ballCenterHolder, false)
                                        //一段时间内没有再次击中则连击中断
                                        hitJob = activity.lifecycleScope.launchWhenResumed {
                                            delay(2000L)
                                            updateCombo(false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //更新球的轨迹
                // i position = (i-1) position, update array
                for (i in trailPoints.size - 1 downTo 1) {
                    // Shifts each older point back one slot before p goes into slot 0, reusing the
                    // same PointF objects; only accepted frames age the trail.
                    trailPoints[i].x = trailPoints[i - 1].x
                    trailPoints[i].y = trailPoints[i - 1].y
                }
                trailPoints[0].x = p.x
                trailPoints[0].y = p.y
            }
        }
        //判断是否超出边界
        if (redBorderJob == null && ballSeen) {
            // Plays a warning and swaps to the red border; blue is paused rather than cancelled so
            // it can resume afterwards.
            if (p.x < edgeMargin || p.x > canvasWidth - edgeMargin) {
                playLocalResEffectSound(drillModel, "warning")
                borderBlueAnim.visibility = View.GONE
                if (borderBlueAnim.isAnimating) {
                    borderBlueAnim.pauseAnimation()
                }
                borderRedAnim.visibility = View.VISIBLE
                if (!borderRedAnim.isAnimating) {
                    borderRedAnim.playAnimation()
                }
                //警告一段时间后恢复蓝色边界
                redBorderJob = activity.lifecycleScope.launchWhenResumed {
                    // After one second red is hidden and blue resumes; nulling redBorderJob last
                    // re-enables the check, so a center still at the edge warns again.
                    delay(1000L)
                    borderRedAnim.visibility = View.GONE
                    borderRedAnim.pauseAnimation()
                    borderBlueAnim.visibility = View.VISIBLE
                    borderBlueAnim.playAnimation()
                    redBorderJob = null
                }
            }
        }
    }

    /**
     * A hit bumps the count and picks stage and multiplier by band: 1 to 5 gives 1, 6 to 10 gives
     * 3, and above that 6. A miss resets count and multiplier and hides the combo views.
     * scoreStage is left as it is, and the next hit recomputes it before it is read.
     */
    @SuppressLint("SetTextI18n")
    fun updateCombo(isHit: Boolean) {
        if (isHit) {
            this.comboCount += 1
            if (this.comboCount in 1..5) {
                this.scoreStage = 0
                this.scoreMultiplier = 1
            } else if (this.comboCount in 6..10) {
                this.scoreStage = 2
                this.scoreMultiplier = 3
            } else {
                this.scoreStage = 4
                this.scoreMultiplier = 6
            }
            if (this.comboCount > 1) {
                comboIcon.visibility = View.VISIBLE
                comboText.visibility = View.VISIBLE
                comboText.text = "x ${this.comboCount}"
            }
        } else {
            this.comboCount = 0
            this.scoreMultiplier = 1
            comboIcon.visibility = View.GONE
            comboText.visibility = View.GONE
        }
    }

    companion object {
        const val INITIAL_SCORE = 0
    }
}
