/*
 * Runs a drill in which the player breaks ice blocks that fly out of a hole, hitting them with a
 * hand or a leg. Each pose result is posted to the UI thread and handled in processHumanResult.
 * That method narrows the body box and checks it against the target image, which recolours the
 * target and shows the hole once. It then eases a belt animation onto the hips and feeds four wave
 * detectors. Finally it tests the oldest fully grown ice block against hand points and leg
 * segments. onSceneStart must set the sizes and flight points before the lazy views are first
 * built. launchCollector keeps spawning ice at a gap that shrinks with each hit, and endDrill
 * cancels that loop.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import animation.setAnimationFromFile
import lottieutil.setImageAssets
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.bravevik.app.widegt.WhiteFillStrokeTextView
import history.TimedHistory
import geometry.ArcInterpolator
import pose.BodyPointUtils
import pose.EmptyPoint
import app.ui.getCenterPoint
import voice.DrillModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.ArrayList
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import androidx.lifecycle.lifecycleScope

class TaekwondoWoodenBreakActivity : BaseDrillActivity() {

    /**
     * Pixel sizes are set in onSceneStart from canvas-height units. Each lazy view reads them only
     * when it is first built, so changing them later does not resize a view that already exists.
     */
    private var iceImageWidth = 0
    private var iceImageHeight = 0
    private var holeWidth = 0
    private var holeHeight = 0
    private var holeLeftMargin = 0
    private var beltWidth = 0
    private var beltHeight = 0
    private var spawnIceWidth = 0
    private var spawnIceHeight = 0
    private var hitWidth = 0
    private var hitHeight = 0

    /**
     * All three points are filled in onSceneStart. spawnIce subtracts half the spawned ice size
     * from them, so the block's centre follows these coordinates.
     */
    private val startPoint by lazy { PointF() }//冰块飞行的起始位置
    private val endPoint by lazy { PointF() }//冰块飞行的结束位置
    private val midPoint by lazy { PointF() }//冰块飞行的二次控制点

    /**
     * This value is 40 canvas-height units, set in onSceneStart. A buttock distance equal to it
     * gives the belt scale 1.
     */
    private var referenceDistance = 0f//基准臀部距离，用于计算腰带的缩放

    private var inRangeShown = false// 标记是否已显示进入提示
    private var highlighted = false // 被高亮标记

    /**
     * Reset to 0 in onSceneShow, raised in onHitIncrease, and shown through scoreText.
     */
    private var hitCount = 0

    /**
     * A non-null value means the spawn loop was launched, and handleAnimationEnd then does
     * nothing. endDrill cancels the job and sets it back to null.
     */
    private var collectJob: Job? = null

    /**
     * Looks up Lottie folders, Lottie JSON, images and sounds by name for this drill's
     * playing_type. Callers skip loading when a lookup returns null.
     */
    private val assetLoader by lazy { DrillModel(activity, drillData.playing_type) }

    companion object{
        const val IDLE_STATE = 0
        private const val iceImageName = "ice"
        private const val beltName = "belt"
        private const val holeName = "hole"
        private const val hitName = "hit"

        private const val bodyWidthRatio = 0.6f
        /**
         * Spawn rotation is drawn with Random.nextDouble, which is uniform in [-30, 30) degrees,
         * so the upper bound is never hit exactly.
         */
        private const val minIceAngle = -30.0
        private const val maxIceAngle = 30.0
        /**
         * currentHitInterval starts at 2000 ms and drops by 125 ms per hit, down to this floor.
         * After 8 hits it is 2000 − 8·125 = 1000 ms and stays there.
         */
        private const val minHitInterval = 1000L
        internal const val initialHitInterval = 2000L
        /**
         * The whole flight takes 3000 ms, but the scale and alpha animators run for only the first
         * 1500 ms. The hit test needs scaleX ≥ 1, so a block becomes hittable about halfway
         * through its flight.
         */
        private const val iceFlyDuration = 3000L
    }

    /**
     * The target strip near the top left. Its x and iceImageWidth define the horizontal range the
     * narrowed body must fit inside, and Glide swaps its image between blue and green.
     */
    private val iceImage by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(iceImageWidth, iceImageHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = 343f.toCanvasWidth().toInt()
                topMargin = 330f.toCanvasHeight().toInt()
            }
        }
    }

    /**
     * Pinned to the top-right corner. Its text shows the current hit count.
     */
    private val scoreText by lazy {
        WhiteFillStrokeTextView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                rightMargin = 25f.toCanvasHeight().toInt()
                topMargin = 97f.toCanvasHeight().toInt()
            }
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-Bold.ttf")
            setTextColor(0xFFFF5A2D.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 24f.toCanvasHeight())
        }
    }

    /**
     * This view has no constraints, so its position comes only from the x/y animators. repeatCount
     * −1 makes the Lottie loop without end.
     */
    private val beltView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(beltWidth, beltHeight)

            val resFile = assetLoader.getLottieImageDir(beltName)
            val jsonFile = assetLoader.getLottieJson(beltName)
            if (resFile != null && jsonFile != null) {
                setImageAssets(resFile)
                setAnimationFromFile(jsonFile)
            }
            repeatCount = -1
        }
    }


    /**
     * Constrained to both top and bottom, so it is vertically centred. It sits holeLeftMargin from
     * the left, and its horizontal centre equals startPoint.x, which is where each ice block
     * starts.
     */
    private val holeView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(holeWidth, holeHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = holeLeftMargin
            }

            val resFile = assetLoader.getLottieImageDir(holeName)
            val jsonFile = assetLoader.getLottieJson(holeName)
            if (resFile != null && jsonFile != null) {
                setImageAssets(resFile)
                setAnimationFromFile(jsonFile)
            }

            repeatCount = -1
        }
    }

    /**
     * Sized and placed for each hit in processHumanResult. repeatCount is not set, so each
     * playAnimation runs the Lottie once. A TaekwondoHitHideListener bound to this view is
     * attached.
     */
    private val hitView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(hitWidth, hitHeight)

            val resFile = assetLoader.getLottieImageDir(hitName)
            val jsonFile = assetLoader.getLottieJson(hitName)
            if (resFile != null && jsonFile != null) {
                setImageAssets(resFile)
                setAnimationFromFile(jsonFile)
            }

            addAnimatorListener(TaekwondoHitHideListener(this))
        }
    }

    /**
     * Grows the hole from scale 0 to 1 over 300 ms. It carries a ComponentEndListener built with
     * this activity.
     */
    private val showAnimator by lazy {
        val holderX = android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f)
        val holderY = android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        android.animation.ObjectAnimator.ofPropertyValuesHolder(holeView, holderX, holderY).apply {
            duration = 300L
            addListener(ComponentEndListener(this@TaekwondoWoodenBreakActivity))
        }
    }

    /**
     * All five belt animators last 60 ms and are reused on every frame. The start value given here
     * is only the belt's state on first access; processHumanResult replaces both ends each time.
     */
    private val horizontalAnimator by lazy {
        ObjectAnimator.ofFloat(beltView, View.X, beltView.x)
            .apply { this.setDuration(60L) }
    }

    private val verticalAnimator by lazy {
        ObjectAnimator.ofFloat(beltView, View.Y, beltView.y)
            .apply { this.setDuration(60L) }
    }

    private val rotationAnimator by lazy {
        ObjectAnimator.ofFloat(beltView, View.ROTATION, beltView.rotation)
            .apply { this.setDuration(60L) }
    }

    private val scaleXAnimator by lazy {
        ObjectAnimator.ofFloat(beltView, View.SCALE_X, beltView.scaleX)
            .apply { this.setDuration(60L) }
    }

    private val scaleYAnimator by lazy {
        ObjectAnimator.ofFloat(beltView, View.SCALE_Y, beltView.scaleY)
            .apply { this.setDuration(60L) }
    }

    /**
     * This is the wait between spawns in launchCollector's loop. onSceneShow resets it to
     * initialHitInterval.
     */
    internal var currentHitInterval = initialHitInterval

    /**
     * removeExpired is called twice in a row after each hit.
     */
    private val hitRateCounter by lazy {
        //击打频率统计器。每次检测到击中，记录时间
        TimedHistory<Long>().apply {
            // Each hit appends its frame time to items, and the checker set here decides
            // which entries removeExpired drops.
            expiryChecker = ElapsedTimeoutChecker()
        }
    }

    /**
     * Each of the four detectors gets every frame. A non-null isWave() counts as a swing. The hand
     * detectors pair with the left and right hand points, and the knee ones with the left and
     * right legs.
     */
    private val handDetector by lazy { WaveDetect(HandWaveConfig()) }
    private val otherHandDetector by lazy { WaveDetect(OtherHandWaveConfig()) }
    private val legDetector by lazy { WaveDetect(KneeWaveConfig()) }
    private val otherLegDetector by lazy { WaveDetect(OtherKneeWaveConfig()) }

    /**
     * Reused across frames; getMainBodyRectF writes into it on each call.
     */
    private val bodyRect = RectF()

    /**
     * Flying blocks in spawn order. Only index 0, the oldest, is hit-tested. A hit removes it, and
     * endDrill clears the list.
     */
    internal val iceViews = ArrayList<View>()

    /**
     * Set by whichever branch found the hit. Hand gives 3 points and no shake; leg gives 5 points
     * and two shakes.
     */
    private var handHit = true

    override fun drawHumanAction(
        result: HumanResult?,
        windowState: Int,
        currentActionType: Int,
        forceDraw: Boolean
    ): Boolean {
        // processHumanResult touches views and animators, so it is posted to the UI thread. The
        // super result is returned right away, without waiting for that work.
        runOnUiThread { processHumanResult(result) }
        return super.drawHumanAction(result, windowState, currentActionType, forceDraw)
    }

    //人体检测数据回来之后，判断手或脚横切标的，算击中
    fun processHumanResult(result: HumanResult?) {
        // Nothing happens before the drill starts or when pose detection returns null.
        if (!drillStarted() || result == null) return
        result.getMainBodyRectF(body_drill_visible, bodyRect)
        val originalWidth: Float = bodyRect.width()
        val narrowAmount = originalWidth * (1 - bodyWidthRatio)
        // For example, a box 200 px wide is inset by 80 px on each side, leaving its middle 40 px.
        bodyRect.inset(narrowAmount, 0f) // 水平方向两侧各缩小宽度的 40%，高度不变

        //如果身体的左边在目标左边的右侧，且身体的右边在目标右边的左侧，就说明身体在目标范围内。
        val isHuman1InIceLoc = (iceImage.x < bodyRect.left && bodyRect.right < iceImage.x + iceImageWidth)
        // inRangeShown stays true once the body first enters the ice's range, so the hole pops in
        // only once. Only onSceneShow() clears it.
        if (isHuman1InIceLoc && !inRangeShown) {
            inRangeShown = true
            holeView.visibility = View.VISIBLE
            holeView.playAnimation()
            showAnimator.start()
        }
        // The image is reloaded only when the in-range state changes, not on every frame.
        if (highlighted != isHuman1InIceLoc) {
            highlighted = isHuman1InIceLoc
            val colorImage = if (isHuman1InIceLoc) assetLoader.getImageFile("green")
            else assetLoader.getImageFile("blue")
            colorImage?.let { GlideImageUtil.loadFileWithModifiedTime(iceImage, it) }
        }

        //根据两侧臀部位置，计算腰带的位置、角度和缩放
        val lhip = BodyPointUtils.getHip(result, true)
        val rhip = BodyPointUtils.getHip(result, false)
        // The belt follows hip width against referenceDistance from onSceneStart. For example, a
        // buttock distance twice the reference gives scale 2, and the centre offset becomes
        // beltHeight·2/4 = beltHeight/2.
        val scale = result.getButtockDistance() / referenceDistance
        val distance = beltHeight * scale / 4 // 腰带中心相对两髋的偏移距离

        val centerPoint = GeneralUtils.getOffsetPoint(lhip, rhip, distance)
        // lhip -> rhip 的倾斜角度（lhip在rhip左上，为正值）
        val angleDeg = Math.toDegrees(
            atan2(rhip.y - lhip.y, rhip.x - lhip.x).toDouble()
        ).toFloat()

        // run passes in the belt's current value as this. Each tween is cancelled where it stands,
        // reseeded from that value to the new target, and restarted, so the belt glides toward the
        // latest pose.
        beltView.x.run {
            val endValue = centerPoint.x - beltView.width / 2f
            horizontalAnimator.cancel()
            horizontalAnimator.setFloatValues(this, endValue)
            horizontalAnimator.start()
        }
        beltView.y.run {
            val endValue = centerPoint.y - beltView.height / 2f
            verticalAnimator.cancel()
            verticalAnimator.setFloatValues(this, endValue)
            verticalAnimator.start()
        }
        beltView.rotation.run {
            val endValue = angleDeg
            rotationAnimator.cancel()
            rotationAnimator.setFloatValues(this, endValue)
            rotationAnimator.start()
        }
        beltView.scaleX.run {
            val endValue = scale
            scaleXAnimator.cancel()
            scaleXAnimator.setFloatValues(this, endValue)
            scaleXAnimator.start()
        }
        beltView.scaleY.run {
            val endValue = scale
            scaleYAnimator.cancel()
            scaleYAnimator.setFloatValues(this, endValue)
            scaleYAnimator.start()
        }
        // The detectors are fed before the hit test and regardless of whether any ice is hittable.
        handDetector.add(result)
        otherHandDetector.add(result)
        legDetector.add(result)
        otherLegDetector.add(result)
        // Checks run in order: left hand, right hand, left leg, right leg, and the first match
        // wins. The radius is half the view's layout height, which scaleX and scaleY do not
        // change. A missing hand point falls back to EmptyPoint.point.
        val detected =
            if (iceViews.isNotEmpty() && iceViews[0].scaleX >= 1f) {
                val iceView = iceViews[0]
                val radius = iceView.height / 2f
                val center = iceView.getCenterPoint()
                val lFootPoint = result.getHandPoint(true, 1f / 6)
                if (GeneralUtils.distanceTo(lFootPoint ?: EmptyPoint.point, center) < radius && handDetector.isWave() != null) {
                    handHit = true
                    true
                } else {
                    val rFootPoint = result.getHandPoint(false, 1f / 6)
                    if (GeneralUtils.distanceTo(rFootPoint ?: EmptyPoint.point, center) < radius && otherHandDetector.isWave() != null) {
                        handHit = true
                        true
                    } else {
                        //小腿线段或大腿线段与冰块所在的圆相交，就算击中
                        val lFoot = BodyPointUtils.getFoot(result, true)
                        val lKnee = BodyPointUtils.getKnee(result, true)
                        val lHip = BodyPointUtils.getHip(result, true)

                        // The shin (foot to knee) is tested first, then the thigh (knee to hip).
                        // Either one intersecting the circle counts, but only if the matching knee
                        // detector also reports a swing.
                        if ((segmentHitsCircle(lFoot, lKnee, radius, center) || segmentHitsCircle(lKnee, lHip, radius, center))
                            && legDetector.isWave() != null
                        ) {
                            handHit = false
                            true
                        } else {
                            val rFoot = BodyPointUtils.getFoot(result, false)
                            val rKnee = BodyPointUtils.getKnee(result, false)
                            val rHip = BodyPointUtils.getHip(result, false)

                            if ((segmentHitsCircle(rFoot, rKnee, radius, center) || segmentHitsCircle(rKnee, rHip, radius, center))
                                && otherLegDetector.isWave() != null
                            ) {
                                handHit = false
                                true
                            } else {
                                false
                            }
                        }
                    }
                }
            } else {
                false
            }
        if (detected) {
            // Records the frame time of the hit in the rate counter.
            hitRateCounter.items.addLast(result.getMills())
            hitRateCounter.removeExpired()
            hitRateCounter.removeExpired()
            // The loop reads currentHitInterval only after its current delay ends, so a shorter
            // gap applies from the next wait onward.
            currentHitInterval -= 125
            if (currentHitInterval < minHitInterval) {
                currentHitInterval = minHitInterval
            }

            if (iceViews.isNotEmpty()) {
                // The block is taken out of the list and the layout before its flight AnimatorSet
                // finishes. Its centre and rotation are read first so the hit animation lands in
                // the same spot.
                val ice = iceViews.removeAt(0)
                val centerPoint = ice.getCenterPoint()
                ice.visibility = View.GONE
                sceneLayout.removeView(ice)
                //播放打击动画
                hitView.visibility = View.VISIBLE
                hitView.x = centerPoint.x - hitWidth / 2f
                hitView.y = centerPoint.y - hitHeight / 2f
                hitView.rotation = ice.rotation
                hitView.playAnimation()

                val score = if (handHit) 3 else 5
                // 播放命中音效
                assetLoader.getSoundFile("ice_hit")?.absolutePath?.let {
                    playFileEffectSound(it)
                }
                // 腿击时场景抖动，手击不抖动
                val shakeTimes = if (handHit) 0 else 2
                // Leg hits shake the scene twice: 8 px right for 50 ms, then back for 50 ms, about
                // 200 ms in total. The shake suspends while the activity is not resumed.
                activity.lifecycleScope.launchWhenResumed {
                    repeat(shakeTimes) {
                        sceneLayout.translationX = 8f
                        delay(50L)
                        sceneLayout.translationX = 0f
                        delay(50L)
                    }
                }
                // The score is registered with the base class before the displayed score is
                // refreshed and the floating score animation starts at the block's centre.
                onHit(false, score)
                refreshDrillScore()
                showScoreAnim(score, centerPoint, false)
            }
        }
    }

    /**
     * Runs when the hole has popped in (showAnimator end). After one hit interval the first ice
     * flies out and the spawn loop starts; a loop already running is left alone.
     */
    fun handleAnimationEnd() {
        if (collectJob != null) return
        activity.lifecycleScope.launchWhenResumed { delayStartCoroutine(this@TaekwondoWoodenBreakActivity) }
    }

    // 按当前击打间隔不断生成冰块
    fun launchCollector() {
        // Each pass spawns a block first and then waits the current interval, so the first block
        // appears immediately. launchWhenResumed pauses the loop while the activity is not
        // resumed, and it stops once endDrill cancels the job.
        collectJob = activity.lifecycleScope.launchWhenResumed {
            while (isActive) {
                spawnIce()
                delay(currentHitInterval)
            }
        }
    }

    /**
     * Builds one block, adds it to sceneLayout and iceViews, starts its flight, and plays the fly
     * sound.
     */
    internal fun spawnIce() {
        val iceView = ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(spawnIceWidth, spawnIceHeight)
            GlideImageUtil.loadFileWithModifiedTime(this, assetLoader.getImageFile(iceImageName))
            elevation = 1f
        }
        //随机左右倾斜一定角度。每次摆放倾斜角度略有不同
        val rotationDegrees =
            Random.nextDouble(minIceAngle, maxIceAngle).toFloat()
        iceView.rotation = rotationDegrees

        // 添加至布局
        if (sceneLayout.indexOfChild(iceView) == -1) {
            sceneLayout.addView(iceView)
        } else {
            return
        }

        iceViews.add(iceView)
        //x方向匀速
        val animatorX = ObjectAnimator.ofFloat(
            iceView, View.X,
            startPoint.x - spawnIceWidth / 2f, endPoint.x - spawnIceWidth / 2f
        ).apply {
            duration = iceFlyDuration
            interpolator = LinearInterpolator()
        }

        // Y轴二次曲线：起点 -> 控制点 -> 终点
        //y方向抛物
        val animatorY = ObjectAnimator.ofFloat(
            iceView, View.Y,
            startPoint.y - spawnIceHeight / 2f,
            midPoint.y - spawnIceHeight / 2f,
            startPoint.y - spawnIceHeight / 2f
        ).apply {
            duration = iceFlyDuration
            interpolator = ArcInterpolator()
        }

        // 放大
        val animatorScale = ObjectAnimator.ofPropertyValuesHolder(
            iceView,
            android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
            android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        ).apply { this.setDuration(iceFlyDuration / 2) }
        // 透明度动画
        val animatorAlpha = ObjectAnimator.ofFloat(iceView, View.ALPHA, 0f, 1f)
            .apply {
                duration = iceFlyDuration / 2
                interpolator = LinearInterpolator()
            }

        // 合并所有动画
        val animatorSet = AnimatorSet().apply {
            playTogether(animatorX, animatorY, animatorScale, animatorAlpha)
            addListener(RemoveViewOnAnimEndListener(this@TaekwondoWoodenBreakActivity, iceView))
            start()
        }

        // 播放飞出音效
        assetLoader.getSoundFile("ice_fly")?.absolutePath?.let {
            playFileEffectSound(it)
        }
    }

    // 线段是否与圆相交
    private fun segmentHitsCircle(
        p1: PointF,
        p2: PointF,
        radius: Float,
        circleCenter: PointF
    ): Boolean {
        // 1. 快速排除：线段所在直线到圆心的距离
        val lineDist = GeneralUtils.pointToLineDistance(p1, p2, circleCenter)
        // This step measures distance from the whole line, not just the segment. Writing it as a
        // negation also makes a NaN distance return false.
        if (!(lineDist < radius)) return false
        // 2. 检查线段端点是否在圆内（或顶点钝角）
        val d1 = GeneralUtils.distanceTo(p1, circleCenter)
        val d2 = GeneralUtils.distanceTo(p2, circleCenter)
        val lineLength = GeneralUtils.distanceTo(p1, p2)
        val fartherEnd = max(d1, d2)
        val closerEnd = min(d1, d2)
        // Returns false only when the far end is farther than the segment is long and the near end
        // is outside the circle. Segment (0,0)–(10,0) with centre (20,1) and r = 2 gives 20.02 >
        // 10 and 10.05 > 2, so false. With centre (5,1), 5.10 is not > 10, so true.
        return !(fartherEnd > lineLength && closerEnd > radius)
    }

    /**
     * Resets per-round state: hole and hit hidden, counter at 0, prompt and highlight flags
     * cleared, interval back to 2000 ms, and the target shown in blue. iceViews and collectJob are
     * left as they are.
     */
    override fun onSceneShow() {
        holeView.visibility = View.INVISIBLE
        hitView.visibility = View.INVISIBLE
        hitCount = 0
        scoreText.text = "击破 $hitCount 块!"
        inRangeShown = false
        highlighted = false
        currentHitInterval = initialHitInterval
        GlideImageUtil.loadFileWithModifiedTime(iceImage, assetLoader.getImageFile("blue"))

        beltView.playAnimation()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    /**
     * Sizes are in canvas-height units, so the layout scales with canvas height. This must run
     * before the lazy views are first used.
     */
    override fun onSceneStart() {
        iceImageWidth = 228f.toCanvasHeight().toInt()
        iceImageHeight = 47f.toCanvasHeight().toInt()
        holeWidth = 100f.toCanvasHeight().toInt()
        holeHeight = 229f.toCanvasHeight().toInt()
        holeLeftMargin = 8f.toCanvasHeight().toInt()
        beltWidth = 111f.toCanvasHeight().toInt()
        beltHeight = 111f.toCanvasHeight().toInt()
        referenceDistance = 40f.toCanvasHeight()
        spawnIceWidth = 49f.toCanvasHeight().toInt()
        spawnIceHeight = 79f.toCanvasHeight().toInt()
        hitWidth = 240f.toCanvasHeight().toInt()
        hitHeight = 160f.toCanvasHeight().toInt()

        // The start point is the hole's horizontal centre at mid-height. The end point is the
        // canvas centre at the same height. The control point is halfway across in x and at half
        // the start height.
        startPoint.x = holeWidth / 2f + holeLeftMargin
        startPoint.y = canvasHeight / 2f
        endPoint.x = canvasWidth / 2f
        endPoint.y = startPoint.y
        midPoint.x = (startPoint.x + endPoint.x) / 2f
        midPoint.y = startPoint.y / 2f // 控制点
    }

    /**
     * Each add is guarded by indexOfChild, so a repeated call does not add a view twice. The three
     * Lottie views are also registered in lottieFore.
     */
    override fun onSceneReady() {
        if (sceneLayout.indexOfChild(iceImage) == -1) sceneLayout.addView(iceImage)
        if (sceneLayout.indexOfChild(scoreText) == -1) sceneLayout.addView(scoreText)
        if (lottieForeLayout.indexOfChild(beltView) == -1) {
            lottieForeLayout.addView(beltView)
            lottieFore.add(beltView)
        }
        if (lottieForeLayout.indexOfChild(holeView) == -1) {
            lottieForeLayout.addView(holeView)
            lottieFore.add(holeView)
        }
        if (lottieForeLayout.indexOfChild(hitView) == -1) {
            lottieForeLayout.addView(hitView)
            lottieFore.add(hitView)
        }
    }

    /**
     * Nulling the job after cancelling lets handleAnimationEnd start a new loop later.
     */
    override fun endDrill() {
        collectJob?.cancel(null)
        collectJob = null
        iceViews.clear()
        hitRateCounter.items.clear()
        super.endDrill()

        beltView.cancelAnimation()
    }

    @SuppressLint("SetTextI18n")
    override fun onHitIncrease() {
        super.onHitIncrease()
        hitCount++
        scoreText.text = "击破 $hitCount 块!"
    }

    override fun startAlign() {
        super.startAlign()

        // Clears the align image's start constraint and left margin and gives it a right margin of
        // 147 canvas-width units before passing it to setAlignBody.
        val lp = preAlignView.ivAlign.layoutParams as ConstraintLayout.LayoutParams
        lp.leftMargin = 0
        lp.rightMargin = 147f.toCanvasWidth().toInt()
        lp.startToStart = ConstraintLayout.LayoutParams.UNSET
        preAlignView.setAlignBody(lp)
    }

    override fun onDestroy() {
        // Stops the belt's endless loop after the base teardown.
        super.onDestroy()
        beltView.cancelAnimation()
    }
}
