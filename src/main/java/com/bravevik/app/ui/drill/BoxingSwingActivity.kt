/*
 * Runs a boxing-swing drill in which targets rise from the bottom of the canvas in groups of
 * three, left or right, and the player hits them with a hand tracked by pose detection.
 * handleHumanResult receives each frame's HumanResult on the UI thread and switches on swingState.
 * In Preparing, a valid stance hides the hint and starts the next group through
 * traverseActionArray. In Punching, a hand inside the current target tagged "add" counts as a hit,
 * and onTargetHit updates the combo, score and hit animation. Once a group has finished,
 * resetRound returns the drill to Preparing, and viewTagMap and currentTarget are the state these
 * paths share.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.geometry.AppUtils
import com.fenratia.gkid.utils.GlideImageUtil
import voice.DrillModel
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ui.drill.BaseDrillActivity
import app.dispatch3.DrillHitEffectRunnable
import app.sport.core.ui.drill.LottieFrameListener
import com.bravevik.app.ui.drill.TargetAnimatorListener
import app.sport.core.ui.drill.TargetMoveUpdateListener
import app.ui.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class BoxingSwingActivity : BaseDrillActivity() {

    /**
     * Coroutine that spawns the current group; it is replaced each round, and endDrill cancels it
     * so no further targets appear.
     */
    var traverseJob: Job? = null
    /**
     * Coroutine that shows the prepare hint after a one-second delay; handleHumanResult cancels it
     * when the stance arrives first.
     */
    var statusJob: Job? = null

    /**
     * The target that handleHumanResult tests against hands; onTargetHit reads it before
     * handleHumanResult clears it.
     */
    var currentTarget: View? = null
    /**
     * Seconds for a target to cross the canvas at speed 1; readConfig converts it to
     * circleMoveDurationMs.
     */
    var circleMoveTime: Float = 0.0f
    var circleMoveDurationMs: Int = 0
    var roundCount: Int = 0
    var extraCounter: Int = 0
    var lottieWidth: Int = 0
    var lottieHeight: Int = 0
    var targetWidth: Int = 0
    var targetHeight: Int = 0
    var overlayWidth: Int = 0
    var overlayHeight: Int = 0
    var targetOffsetX: Int = 0
    var targetOffsetY: Int = 0
    var leftX: Int = 0
    var rightX: Int = 0
    var hitAreaTop: Int = 0
    var hitAreaBottom: Int = 0
    /**
     * Consecutive hits so far; a miss passed to updateProgress resets it to zero.
     */
    var hitCount: Int = 0
    /**
     * Points given for the next hit, from 1 up to a cap of 16, as chosen by updateProgress.
     */
    var scoreValue: Int = 1
    /**
     * Divides the travel duration, so a larger value makes targets rise faster.
     */
    var speedFactor: Float = 1.0f
    var speedIncreaseRadio: Float = 0.1f
    var drillActive: Boolean = true
    /**
     * Seconds between targets in a group; any value of zero or less falls back to 800 ms.
     */
    var itemInterval: Float = 0.8f
    var groupInterval: Float = 1.5f
    /**
     * Fractions of canvas height for the hit area; onSceneStart uses them only when both lie
     * strictly between 0 and 1.
     */
    var hitAreaLineTopRadio: Float = 0.3f
    var hitAreaLineBottomRadio: Float = 0.5f


    /**
     * Combo counter drawn over hitIcon; reading hitIcon.id here also creates hitIcon, giving it
     * its generated id first.
     */
    val scoreText: TextView by lazy {
        TextView(activity).apply {
            visibility = View.GONE
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP,52f)
            gravity = Gravity.CENTER
            typeface = Typeface.createFromAsset(activity.assets, "fonts/Nunito-ExtraBold.ttf")
            setShadowLayer(10f,5f,5f, Color.BLACK)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = hitIcon.id
                endToEnd = hitIcon.id
                bottomToBottom = hitIcon.id
                bottomMargin = getDp(36).toInt()
            }
        }
    }

    /**
     * Combo badge fixed to the right edge and centred vertically; updateProgress shows it from the
     * second consecutive hit onward.
     */
    val hitIcon: ImageView by lazy {
        ImageView(activity).apply {
            id  = View.generateViewId()
            visibility = View.GONE
            setImageResource(R.drawable.ic_battle_swing_his)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                rightMargin = getDp(10).toInt()
            }
        }
    }

    /** The drill's downloaded resources (images, Lottie files, prepare sound). */
    private val drillModel: DrillModel by lazy { DrillModel(activity, drillData?.playing_type) }

    fun drillResources(): DrillModel = drillModel

    /**
     * Takes lottieWidth and lottieHeight at first access, so onSceneStart must set them beforehand
     * or the view gets a size of zero.
     */
    val hitAnimation: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                lottieWidth,
                lottieHeight
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            AppUtils.loadLocalAnimation(this, drillResources(), "hit")
            // INVISIBLE rather than GONE keeps the view laid out, so onTargetHit can read its
            // width when placing it.
            visibility = View.INVISIBLE
            addAnimatorUpdateListener(LottieFrameListener(this))
        }
    }

    enum class HandSide{
        Left, Right
    }

    enum class  SwingState{
        Idle,
        Preparing,
        Punching,
    }

    /**
     * Maps each rising target to a tag ("none" when created, "add", then "hit"); each entry stays
     * until it is removed, or until onDestroy or endDrill clears the map.
     */
    val viewTagMap: HashMap<View, String> by lazy { HashMap<View, String>() }
    var swingState: SwingState = SwingState.Idle

    val pattern0 = arrayOf(
        HandSide.Right, HandSide.Right, HandSide.Right
    )


    val pattern1 = arrayOf(
        HandSide.Left, HandSide.Left, HandSide.Left
    )
    val pattern2 = arrayOf(
        HandSide.Right,
        HandSide.Right,
        HandSide.Left
    )
    val pattern3 = arrayOf(
        HandSide.Left,
        HandSide.Left,
        HandSide.Right
    )
    val pattern4  = arrayOf(
        HandSide.Right, HandSide.Left, HandSide.Right
    )
    val pattern5 = arrayOf(
        HandSide.Left,
        HandSide.Right,
        HandSide.Left
    )

    /**
     * Six three-target patterns, chosen round-robin by roundCount in handleHumanResult.
     */
    val sequences = arrayOf(
        pattern0,
        pattern1,
        pattern2,
        pattern3,
        pattern4,
        pattern5
    )

    // Consecutive hits raise both the score per hit and the target speed
    fun updateProgress(hit:Boolean) {
        // Example with the default ratio of 0.1: hits 1 to 5 score 1, 2, 4, 8 and 16 at speeds
        // 1.0, 1.1, 1.2, 1.3 and 1.4. From the sixth hit on, the score stays 16 and the speed
        // grows only while it is below 1.5, so it can pass 1.5 by at most one step.
        if (hit) {
            hitCount++
            scoreValue = when (hitCount) {
                1 -> 1
                2 -> {
                    speedFactor = 1f + speedIncreaseRadio
                    2
                }
                3 -> {
                    speedFactor = 1f + 2 * speedIncreaseRadio
                    4
                }
                4 -> {
                    speedFactor = 1f + 3 * speedIncreaseRadio
                    8
                }
                5 -> {
                    speedFactor = 1f + 4 * speedIncreaseRadio
                    16
                }
                else -> {
                    if (speedFactor < 1.5f){
                        speedFactor += speedIncreaseRadio
                    }
                    16
                }
            }

            // The badge and counter appear only once a combo has started, meaning two or more hits
            // in a row.
            if (hitCount >= 2){
                hitIcon.visibility = VISIBLE
                scoreText.visibility = VISIBLE
                scoreText.text = hitCount.toString()
            }
        } else {
            // A miss ends the combo and returns score and speed to their base values.
            hitCount = 0
            scoreValue = 1
            speedFactor = 1.0f
            hitIcon.visibility = GONE
            scoreText.visibility = GONE
        }
    }

    override fun onSceneShow() {
        hitCount =  0
        speedFactor = 1.0f
        scoreValue = 1
        currentTarget = null
        // Restores each slot of sequences to its original pattern, undoing any replacement made in
        // the array.
        sequences[0] = pattern0
        sequences[1] = pattern1
        sequences[2] = pattern2
        sequences[3] = pattern3
        sequences[4] = pattern4
        sequences[5] = pattern5
        roundCount = 0
        resetRound()
    }

    /**
     * Moves the drill to Idle, clears the round's hit records, then enters Preparing from a
     * coroutine on the activity's lifecycleScope.
     */
    fun resetRound(){
        setState(SwingState.Idle)
        roundRecords().clear()
        activity.lifecycleScope.launch {
            setState(SwingState.Preparing)
        }
    }

    fun traverseActionArray(actions: Array<HandSide>) {
        // Targets spawn one after another, each followed by a suspending delay; if drillStarted()
        // turns false partway through, the loop stops without calling resetRound.
        traverseJob = activity.lifecycleScope.launch {
            for (action in actions) {
                if (!drillStarted()) return@launch
                val target = ImageView(activity).apply {
                    viewTagMap[this] = "none"
                    layoutParams = ConstraintLayout.LayoutParams(
                        targetWidth,
                        targetHeight
                    ).apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    // The side picks the column, shifted left by targetOffsetX; for example, leftX
                    // 731 minus 68 gives x 681.
                    x = when (action) {
                        HandSide.Left -> leftX.toFloat()
                        HandSide.Right -> rightX.toFloat()
                    } - targetOffsetX
                    y = getCanvasHeight() - targetOffsetY.toFloat()

                    GlideImageUtil.loadFileWithModifiedTime(this, when (action) {
                        HandSide.Left -> drillResources().getFile("target_left",".png")
                        HandSide.Right -> drillResources().getFile("target_right",".png")

                    })
                    // Each target starts fully transparent.
                    alpha = 0f
                }
                sceneLayout.addView(target)
                // Moves the target from the canvas bottom until it is just above the top; it takes
                // circleMoveDurationMs divided by speedFactor, for example 3000 / 1.2 = 2500 ms.
                ObjectAnimator.ofFloat(
                    target,
                    View.TRANSLATION_Y,
                    getCanvasHeight().toFloat(),
                    -targetHeight.toFloat()
                ).apply {
                    addUpdateListener(TargetMoveUpdateListener(this@BoxingSwingActivity, target))
                    addListener(RemoveViewOnEndListener(this@BoxingSwingActivity, target))
                    setDuration((circleMoveDurationMs/speedFactor).toLong())
                    interpolator = LinearInterpolator()
                    start()
                }
                val delay = if (itemInterval > 0f) (itemInterval * 1000).toLong() else 800L
                delay(delay)
            }
            // Only the part of groupInterval beyond the last item delay is waited here: (1.5 −
            // 0.8) × 1000 = 700 ms with the defaults. If groupInterval does not exceed
            // itemInterval, the wait is 1000 ms instead.
            val groupDelay = if (groupInterval > itemInterval) ((groupInterval - itemInterval) * 1000).toLong() else 1000L
            delay(groupDelay)
            resetRound()

        }
    }

    fun setState(state: SwingState){
        swingState = state
        when(state){
            SwingState.Idle -> { }
            SwingState.Preparing -> {
                // The hint appears only after one second, so a player already in stance never sees
                // it.
                statusJob = activity.lifecycleScope.launch {
                    delay(1000)
                    prepareHintView().visibility = VISIBLE
                }
            }

            SwingState.Punching -> { }
        }
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // Each detection frame is posted to the UI thread, where state and views are changed,
        // before the base class handles the frame.
        runOnUiThread(DrillHitEffectRunnable(8, this, humanResult))
        return super.drawHumanAction(humanResult, width, height, cameraChanging)
    }

    override fun onSceneReady() {
        // Each addView is guarded because adding a view that already has a parent throws; after
        // endDrill removes all views, these checks add them again.
        if (sceneLayout.indexOfChild(prepareHintView()) == -1) {
            sceneLayout.addView(prepareHintView())
        }
        if (lottieForeLayout.indexOfChild(hitAnimation) == -1) {
            lottieForeLayout.addView(hitAnimation)
            lottieFore.add(hitAnimation)
        }

        if (sceneLayout.indexOfChild(hitIcon) == -1) {
            sceneLayout.addView(hitIcon)
        }
        if (sceneLayout.indexOfChild(scoreText) == -1) {
            sceneLayout.addView(scoreText)
        }
    }

    override fun onSceneStart() {
        super.onSceneStart()

        // 0.28533334  , 0.42133334
        targetWidth = (getCanvasHeight() * 0.28533334f).toInt()
        targetHeight = (getCanvasHeight() * 0.42133334f).toInt()


        leftX = (getCanvasWidth() * 0.3808096f).toInt()
        rightX = (getCanvasWidth() * 0.5712144f).toInt()

        // With the default ratios the hit area spans 324 to 540 on a 1080-high canvas; invalid
        // ratios give 472 to 540 instead.
        if (hitAreaLineTopRadio > 0 && hitAreaLineBottomRadio > 0
            && hitAreaLineTopRadio < 1 && hitAreaLineBottomRadio < 1){
            hitAreaTop = (getCanvasHeight()*hitAreaLineTopRadio).toInt()
            hitAreaBottom = (getCanvasHeight()*hitAreaLineBottomRadio).toInt()
        }else{
            hitAreaTop = (getCanvasHeight()*0.4375).toInt()
            hitAreaBottom = (getCanvasHeight()*0.5).toInt()
        }

        lottieWidth = (getCanvasHeight() * 0.816f).toInt();
        lottieHeight = (getCanvasHeight() * 1.3333334f).toInt();

        overlayWidth = (getCanvasHeight()*0.16f).toInt()
        overlayHeight = (getCanvasHeight()*0.29333332f).toInt()

        // Half the size difference between target and overlay, made non-negative with abs.
        targetOffsetX = abs(((targetWidth - overlayWidth)/2))
        targetOffsetY = abs(((targetHeight - overlayHeight)/2))

    }

    override fun readConfig() {
        try {
            // If parsing yields null, every setting keeps its default; any throwable is logged,
            // and the fields keep the values they already had.
            val config = gson.fromJson(
                drillData.game_config,
                GameConfig::class.java
            )
            circleMoveTime = config?.cirlceMoveTime ?: 3f
            itemInterval = config?.itemInterval ?: 0.8f
            groupInterval = config?.groupInterval ?: 1.5f
            hitAreaLineTopRadio = config?.hitAreaLineTopRadio ?: 0.3f
            hitAreaLineBottomRadio = config?.hitAreaLineBottomRadio ?: 0.5f
            speedIncreaseRadio = config?.speedIncreaseRadio ?: 0.1f
            // For example, 3 s becomes 3000 ms.
            circleMoveDurationMs = (circleMoveTime * 1000).toInt()
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(
                BoxingSwingActivity::class.java.canonicalName,
                "initAlgInfo: ",
                e
            )
        }
    }


    @Keep
    data class GameConfig(
        var cirlceMoveTime:Float = 3f,
        // 每个 item 出现的时间间隔,单位秒
        var itemInterval:Float = 0.8f,
        // 内容组(多个 item 为一组)之间的时间间隔
        var groupInterval:Float = 1.5f,
        // 存活取值区间
        var hitAreaLineTopRadio:Float = 0.3f,
        var hitAreaLineBottomRadio:Float = 0.5f,
        // 速度提高百分比
        var speedIncreaseRadio:Float = 0.1f,
    )

    override fun playPrepareHint() {
        super.playPrepareHint()
        /**
         * Without a prepare sound file, only the base hint is played.
         */
        val file = drillResources().prepareSoundFile() ?:return
        playFileHumanSound(file.absolutePath)
    }


    override fun onDestroy() {
        super.onDestroy()
        viewTagMap.clear()
    }

    /** Hit (true) or missed (false) for each target of the current round; cleared by resetRound. */
    private val roundRecordList = ArrayList<Boolean>()

    fun roundRecords(): MutableList<Boolean> = roundRecordList

    /** The rising targets still in the scene (RemoveViewOnEndListener drops each at its end). */
    val activeJumpViews: MutableSet<View> get() = viewTagMap.keys

    /**
     * Shown while the player gets ready (SwingState.Preparing); an image from the drill's
     * downloads ("prepare_hint.png"). Written from callers: setState shows it, onSceneReady adds it.
     */
    private val prepareHintImage: ImageView by lazy {
        ImageView(activity).apply {
            visibility = View.GONE
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // The image is loaded only if the drill's downloads contain the file.
            drillResources().getFile("prepare_hint", ".png")?.let { GlideImageUtil.loadFileWithModifiedTime(this, it) }
        }
    }

    fun prepareHintView(): View = prepareHintImage

    companion object {
        /**
         * Per frame, on the UI thread (DrillHitEffectRunnable). Preparing: the ready stance
         * (ArmSwingDrill.isStanceValid) starts the round: the hint goes and the next pattern rises.
         * Punching: a hand inside the target in the hit area ("add") is the swing that hits it.
         */
        @JvmStatic
        fun handleHumanResult(activity: BoxingSwingActivity, result: HumanResult?) {
            if (result == null || !activity.drillStarted()) return
            when (activity.swingState) {
                SwingState.Preparing -> {
                    if (!ArmSwingDrill.isStanceValid(result)) return
                    activity.statusJob?.cancel()
                    activity.prepareHintView().visibility = GONE
                    activity.setState(SwingState.Punching)
                    // Round-robin selection: with roundCount 7, 7 % 6 = 1 picks pattern1.
                    val actions = activity.sequences[activity.roundCount % activity.sequences.size]
                    activity.roundCount++
                    activity.traverseActionArray(actions)
                }
                SwingState.Punching -> {
                    val target = activity.currentTarget ?: return
                    // Only a target tagged "add" can be hit; retagging it "hit" below keeps one
                    // target from scoring twice.
                    if (activity.viewTagMap[target] != "add") return
                    // Tests both hands, and any() stops at the first hand whose point lies inside
                    // the target's on-screen box.
                    val hit = listOf(true, false).any { isLeft ->
                        val hand = pose.BodyPointUtils.getHand(result, isLeft)
                        hand != null && hand.x in target.x..(target.x + target.width) &&
                            hand.y in target.y..(target.y + target.height)
                    }
                    if (hit) {
                        activity.viewTagMap[target] = "hit"
                        activity.roundRecords().add(true)
                        activity.onTargetHit(result)
                        // Cleared only after onTargetHit, which reads currentTarget to place the
                        // hit animation.
                        activity.currentTarget = null
                    }
                }
                else -> {}
            }
        }
    }

    fun onTargetHit(humanResult: HumanResult) {
        // updateProgress runs first so that scoreValue holds the new combo value; the third hit in
        // a row scores 4.
        updateProgress(true)
        playSoundPoolAsserts("sound/effect/hit.mp3")
        onHit(false, scoreValue)
        refreshDrillScore()
        showScoreAnim(scoreValue, humanResult.chestCenter, false)
        currentTarget?.let { target ->
            if (ViewUtils.centerX(target) > getCanvasWidth()/2){
                hitAnimation.apply {
                    x = target.x
                    scaleX = 1f
                }
            }else{
                hitAnimation.apply {
                    x = target.x + target.width - hitAnimation.width
                    scaleX = -1f
                }
            }

            hitAnimation.visibility = VISIBLE
            hitAnimation.playAnimation()
            // The hit target is hidden, but its rise continues until its animator ends.
            target.visibility = GONE
        }
    }

    override fun endDrill() {
        super.endDrill()
        // Stops spawning, then removes every scene and foreground view so that onSceneReady can
        // add them again.
        traverseJob?.cancel()
        hitAnimation.cancelAnimation()
        viewTagMap.clear()
        sceneLayout.removeAllViews()
        lottieForeLayout.removeAllViews()
        lottieFore.clear()
        currentTarget = null
    }
}
