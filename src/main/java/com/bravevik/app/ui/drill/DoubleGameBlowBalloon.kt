/*
 * Runs a two-player pump race. Each player's pumping motion inflates their own balloon until it
 * bursts, and a countdown clock limits each round. onLayoutChanged builds the scene once the
 * canvas has a size, and addRoundScene then shows a round banner and starts the countdown.
 * drawHumanAction splits each camera frame into a left and a right person and feeds each to its
 * own detector. Counted blows raise the blow count kept in the balloon's mAttr and scale the
 * balloon up. Past blowThreshold the balloon plays its burst animation, and the burst's end action
 * creates a fresh balloon for that side. balloonColor sets the sprites, the threshold and the
 * clock length together.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import app.drill.anim.AnimTimeMode
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.fenratia.gsport.human.PumpDetect
import com.fenratia.gsport.human.PumpElbowDetect
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGTVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDrillBase.createShowHideAnim
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import lib.core.base.util.ActionThrottle
import lib.sport.app.databinding.DrillBlowBalloonBinding
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillAnimator
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillAnimator.Companion.animate
import com.bravevik.app.ui.drill.engine.MathUtil.intRange as intRangeOf
import com.bravevik.app.ui.drill.engine.MathUtil.randomItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

//双人吹气球
class DoubleGameBlowBalloon : GameKtBaseActivity() {

    /**
     * Inflated in findViews, and every game object is attached to its rootFl, so findViews must
     * have run before the scene is built.
     */
    private lateinit var binding: DrillBlowBalloonBinding


    /**
     * The color picks the balloon sprites and the difficulty: the range the blow threshold is
     * drawn from and the countdown length in getClockStart.
     */
    enum class BalloonColor {
        Red, Blue, Yellow
    }

    /**
     * Change it only through setBalloonColor, so blowThreshold is drawn again for the new color.
     */
    private var balloonColor: BalloonColor = BalloonColor.Red

    /**
     * Stores the color and draws a new threshold from that color's range. For example, Blue draws
     * from intRangeOf(7, 10); if 8 comes out, the balloon bursts on the ninth counted blow.
     */
    internal fun setBalloonColor(value: BalloonColor) {
        balloonColor = value
        var tempBlowTimes = 0
        when (value) {
            BalloonColor.Red -> {
                tempBlowTimes = intRangeOf(5, 8).random()
            }
            BalloonColor.Blue -> {
                tempBlowTimes = intRangeOf(7, 10).random()
            }
            BalloonColor.Yellow -> {
                tempBlowTimes = intRangeOf(10, 12).random()
            }
            else -> throw Throwable("type error")
        }
        // Read on every counted blow in drawHumanAction, both to decide the burst and to scale the
        // balloon.
        blowThreshold = tempBlowTimes
    }

    /**
     * Each side has its own detector, because a detector keeps per-person pump state
     * (mCurrentAction) between frames.
     */
    private val leftPumpDetector by lazy {
        PumpElbowDetect()
    }
    private val rightPumpDetector by lazy {
        PumpElbowDetect()
    }

    /**
     * Replaced by setBalloonColor before any play starts, both in onLayoutChanged and in
     * startDrill.
     */
    private var blowThreshold = 5//气球打爆台子

    private enum class ObjectKind {
        Balloon, Pump, Clock, SceneBg
    }

    /**
     * Shown as "round/10" in roundTV and as "Round N" in the overlay. Update it through setRound
     * so the label follows.
     */
    internal var round = 1
    private lateinit var roundTV: TextView

    /**
     * Holds the "countdownAnim" child, which addRoundScene reconfigures and starts again every
     * round.
     */
    private lateinit var clockNum: BaseRPGTVObj<*>
    /**
     * While true, drawHumanAction drops every frame, so no blows are counted. startDrill sets it
     * back to true.
     */
    var finished = true

    /**
     * Countdown seconds per color: Red 6, Blue 7, Yellow 8. The colors with higher blow ranges get
     * more time.
     */
    private val getClockStart: Int
        get() {
            return when (balloonColor) {
                BalloonColor.Red -> 6
                BalloonColor.Blue -> 7
                BalloonColor.Yellow -> 8
                else -> throw Throwable("type error")
            }
        }

    /**
     * The pumps' position and size anchor the balloons, so both pumps must exist before
     * createLeftBalloon or createRightBalloon runs.
     */
    private lateinit var leftPump: BaseRPGIVObj<*>
    private lateinit var rightPump: BaseRPGIVObj<*>

    /**
     * Replaced after each burst and each restart. mAttr holds the side's blow count as an Int,
     * starting at 0.
     */
    internal lateinit var leftBalloon: BaseRPGIVObj<*>
    internal lateinit var rightBalloon: BaseRPGIVObj<*>

    /**
     * Recreated with every balloon. Its value listener writes the tweened scale into that
     * balloon's mScale.
     */
    private lateinit var leftBigAnim: GameDrillAnimator
    private lateinit var rightBigAnim: GameDrillAnimator


    /**
     * Two-player mode. Scores go to either onHit or onHitB in onBalloonHit.
     */
    override fun is2PlayerPK(): Boolean {
        return true
    }

    /**
     * Builds the whole scene once the layout has a size, and removes the listener first so this
     * runs only once. The order matters: the color comes first because clock and sprites depend on
     * it, pumps come before balloons, clockNum comes before addRoundScene restarts its countdown,
     * and drillActive is set last. While drillActive is false, the balloon creators do not try to
     * kill an earlier balloon.
     */
    override fun onLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)

        // randomItem can return null, and Red is the fallback then.
        setBalloonColor(randomItem(arrayOf(BalloonColor.Red, BalloonColor.Blue, BalloonColor.Yellow)) ?: BalloonColor.Red)

        // Ground strip along the bottom, as wide as the canvas and 66 scaled units tall.
        BaseRPGIVObj.create(this, binding.rootFl, ObjectKind.SceneBg, GameCategory.Bg).apply {
            mResId = R.drawable.game_drill_balloon_group
            mPropSize = PropSize(canvasWidth, canvasSize.scaleHeight(66).toInt())
            mGravity = Gravity.BOTTOM
            mStatus = ObjStatus.Alive
        }

        // Central figure at full canvas height and 21 scaled units wide, drawn just above the
        // ground strip.
        BaseRPGIVObj.create(this, binding.rootFl, ObjectKind.SceneBg, GameCategory.Bg).apply {
            mResId = R.drawable.game_drill_dragon
            mElevation = 1f
            mPropSize = PropSize(canvasSize.scaleWidth(21).toInt(), canvasHeight)
            mGravity = Gravity.CENTER
            mStatus = ObjStatus.Alive
        }



        // Centered at 20% of the canvas width: left = 0.2·W − w/2. For example, with W = 1000 and
        // a pump 300 wide, left is 50 and the pump's center is at 200.
        leftPump = BaseRPGIVObj.create(this, binding.rootFl, ObjectKind.Pump, GameCategory.Prop).apply {
            mResId = R.drawable.game_drill_pump_down
            mElevation = 20f
            mPropSize = PropSize(canvasSize.scaleWidth(331).toInt(), canvasSize.scaleHeight(304).toInt())
            mGravity = Gravity.BOTTOM
            mPos = PropPos(left = (canvasWidth * 0.2f - mPropSize.width / 2).toInt(), bottom = canvasSize.scaleHeight(10).toInt())
            mStatus = ObjStatus.Alive
        }

        // Mirror of the left pump. Right gravity with the same offset puts its center at 80% of
        // the width.
        rightPump = BaseRPGIVObj.create(this, binding.rootFl, ObjectKind.Pump, GameCategory.Prop).apply {
            mResId = R.drawable.game_drill_pump_right_down
            mElevation = 20f
            mPropSize = PropSize(canvasSize.scaleWidth(331).toInt(), canvasSize.scaleHeight(304).toInt())
            mGravity = Gravity.BOTTOM or Gravity.RIGHT
            mPos = PropPos(right = (canvasWidth * 0.2f - mPropSize.width / 2).toInt(), bottom = canvasSize.scaleHeight(10).toInt())
            mStatus = ObjStatus.Alive
        }

        createLeftBalloon()
        createRightBalloon()

        // Clock dial at the bottom center. At elevation 9 it sits just under the number drawn at
        // 10.
        BaseRPGIVObj.create(this, binding.rootFl, ObjectKind.Clock, GameCategory.Prop).apply {
            mResId = R.drawable.game_drill_balloon_clock
            mElevation = 9f
            mPropSize = PropSize(canvasSize.scaleWidth(166).toInt(), canvasSize.scaleHeight(174).toInt())
            mGravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            mStatus = ObjStatus.Alive
        }



        // Same size and gravity as the dial, with the text centered, so the seconds appear over
        // the dial.
        clockNum = BaseRPGTVObj.create(this, binding.rootFl, ObjectKind.Clock, GameCategory.Prop).apply {
            mPropSize = PropSize(canvasSize.scaleWidth(166).toInt(), canvasSize.scaleHeight(174).toInt())
            setTextColor(ContextCompat.getColor(activity, R.color.game_drill_balloon_clock_num))
            canvasSize.applyTextSize(this, 60f)
            setTypeface(Typeface.DEFAULT_BOLD)
            mGravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            gravity = Gravity.CENTER
            includeFontPadding = false
            mElevation = 10f

            val clockStart = getClockStart
            setText(clockStart.toString())

            // countdown from clockStart to 0 seconds
            val a = DrillAnimation(tweenManager)
            // Counts down from clockStart to 0 over clockStart seconds, so one second passes per
            // displayed step. addRoundScene sets both values again before every start.
            a.setDuration(clockStart.toFloat())
            a.setValues(clockStart, 0)
            a.name = "countdownAnim"
            a.onStart = CountdownStartListener(this@DoubleGameBlowBalloon)
            a.onUpdate = CountdownUpdateListener(this)
            // The end compares the two balloons and scores; then the next round (or the drill end).
            a.onEnd = BalloonCompareAction(this, this@DoubleGameBlowBalloon)
            a.addEndAction("finished", BalloonCountCheck(this@DoubleGameBlowBalloon))
            addChildren(a)
            mStatus = ObjStatus.Alive
        }

        // Shows the first round banner and starts the countdown 1.2 s later.
        addRoundScene()

        // Called once, after every object of the scene has been created.
        rpgGroup.rebuildIndexes()
        drillActive = true
    }

    /**
     * Makes a new right balloon with blow count 0. If the drill is already active, the current
     * balloon is marked Dead first, so only one balloon per side stays alive.
     */
    fun createRightBalloon() {
        val mImageId = when (balloonColor) {
            BalloonColor.Red -> {
                R.drawable.game_drill_fengxiangzhou
            }
            BalloonColor.Blue -> {
                R.drawable.game_drill_blue_fengxiangzhou
            }
            BalloonColor.Yellow -> {
                R.drawable.game_drill_yellow_fengxiangzhou
            }
            else -> throw Throwable("type error")
        }
        if (drillActive)
            rightBalloon.mStatus = ObjStatus.Dead
        rightBalloon = BaseRPGIVObj.create(this, binding.rootFl, ObjectKind.Balloon, GameCategory.Prop).apply {
            val balloon = this
            mResId = mImageId
            mElevation = 21f
            mPropSize = PropSize(canvasSize.scaleWidth(116).toInt(), canvasSize.scaleHeight(127).toInt())
            mGravity = Gravity.RIGHT or Gravity.BOTTOM
            mAttr = 0

            // Offsets are measured from the right edge. right + balloon width/2 = pump right +
            // pump width − 12, so the balloon's center sits 12 scaled units inside the pump's
            // inner (left) edge. Its bottom is 15 units above the pump's mid-height.
            mPos = PropPos(right = rightPump.mPos.right + rightPump.mPropSize.width - mPropSize.width / 2 - canvasSize.scaleWidth(12).toInt(), bottom = canvasSize.scaleHeight(15).toInt() + rightPump.mPropSize.height / 2)
            // The pivot is the bottom center, so scaling grows the balloon up from the pump rather
            // than around its middle.
            pivotX = mPropSize.width / 2f
            pivotY = mPropSize.height.toFloat()

            mStatus = ObjStatus.Alive
            rightBigAnim = GameDrillAnimator(tweenManager).apply {
                valueListener = { scale, _ ->
                    scale?.let { balloon.mScale = it.toFloat() }
                }
            }

            // Children: burst (step 0), blink (step 1) and appear (step 3). The burst scale (step
            // 2) is made only when a burst happens. playerNo 1 makes the burst rebuild the right
            // balloon.
            addChildren(getBalloonAnim(1, this,  0), getBalloonAnim(1, this, 1), getBalloonAnim(1, this, 3))
        }
    }

    /**
     * Same as createRightBalloon for the left side. The offset is from the left edge, so the
     * balloon's center sits 12 scaled units inside the pump's right edge.
     */
    fun createLeftBalloon() {
        val mImageId = when (balloonColor) {
            BalloonColor.Red -> {
                R.drawable.game_drill_fengxiangzhou
            }
            BalloonColor.Blue -> {
                R.drawable.game_drill_blue_fengxiangzhou
            }
            BalloonColor.Yellow -> {
                R.drawable.game_drill_yellow_fengxiangzhou
            }
            else -> throw Throwable("type error")
        }
        if (drillActive)
            leftBalloon.mStatus = ObjStatus.Dead
        leftBalloon = BaseRPGIVObj.create(this, binding.rootFl, ObjectKind.Balloon, GameCategory.Prop).apply {
            val balloon = this
            mResId = mImageId
            mElevation = 21f
            mPropSize = PropSize(canvasSize.scaleWidth(116).toInt(), canvasSize.scaleHeight(127).toInt())
            mGravity = Gravity.BOTTOM
            mAttr = 0
            mPos = PropPos(left = leftPump.mPos.left + leftPump.mPropSize.width - mPropSize.width / 2 - canvasSize.scaleWidth(12).toInt(), bottom = canvasSize.scaleHeight(15).toInt() + leftPump.mPropSize.height / 2)
            pivotX = mPropSize.width / 2f
            pivotY = mPropSize.height.toFloat()

            leftBigAnim = GameDrillAnimator(tweenManager).apply {
                valueListener = { scale, _ ->
                    scale?.let { balloon.mScale = it.toFloat() }
                }
            }

            // playerNo 0 makes the burst's end action rebuild the left balloon.
            addChildren(getBalloonAnim(0, this,  0), getBalloonAnim(0, this, 1), getBalloonAnim(0, this, 3))

            mStatus = ObjStatus.Alive
        }
    }


    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()
        binding = DrillBlowBalloonBinding.inflate(activity.layoutInflater, sceneLayout, true)
        // The game draws its own scene, so the drill's default background layer is hidden.
        backgroundLayout.visibility = View.GONE

        roundTV = LayoutInflater.from(context).inflate(R.layout.drill_view_round, null).apply {
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            layoutParams.topMargin = getDp(20).toInt()

            elevation = 10f
            binding.rootFl.addView(this)
            setLayoutParams(layoutParams)
        }.findViewById<TextView>(R.id.round_tv).apply {
            this.text = "1/10"
            this@DoubleGameBlowBalloon.setTypeface(this, this@DoubleGameBlowBalloon.defaultTypeface)
        }
    }



    /**
     * Turns on setMultiCentMove on top of the base parameters, because this game reads two people
     * from each frame.
     */
    override fun getModelPara(): ModelPara {
        return super.getModelPara().apply {
            setMultiCentMove(true)
        }
    }



    /**
     * Restarts the game in every mode except battle, which returns right after the base call. It
     * needs onLayoutChanged to have created the balloons, because the lateinit fields are read
     * here. It re-rolls the color, so threshold and clock change, and resets the round to 1. It
     * kills both balloons, rebuilds them with zero counts, and shows the round banner, which
     * restarts the countdown.
     */
    override fun startDrill() {
        super.startDrill()
        if (drillMode == com.fenratia.gsport.model.Drill.DrillMode.battle)
            return
        finished = true
        setBalloonColor(randomItem(arrayOf(BalloonColor.Red, BalloonColor.Blue, BalloonColor.Yellow)) ?: BalloonColor.Red)
        setRound(1)

        leftBalloon.findChild("bigAnim")?.cancel()
        leftBalloon.mStatus = ObjStatus.Dead

        rightBalloon.findChild("bigAnim")?.cancel()
        rightBalloon.mStatus = ObjStatus.Dead

        createLeftBalloon()
        createRightBalloon()

        addRoundScene()
    }

    @SuppressLint("SetTextI18n")
    fun setRound(round: Int) {
        this.round = round
        roundTV.text = "${this.round}/10"
    }

    /**
     * playerNo 1 scores on the main side (onHit, refreshDrillScore), and any other value on the B
     * side. tipPos is where the floating score appears.
     */
    fun onBalloonHit(playerNo: Int, endScore: Int, tipPos: PointF) {
        if(playerNo == 1){
            onHit(false,endScore)
            refreshDrillScore()
        }else{
            onHitB(false,endScore)
            refreshDrillScoreB()
        }

        playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")
        showScoreAnim(endScore, tipPos, true)
    }

    /**
     * Builds one animation for a balloon by step: 0 is the burst frames, 1 the warning blink, 2
     * the burst scale-up and 3 the fade-in. Any other step throws. playerNo only decides which
     * side the burst rebuilds.
     */
    fun getBalloonAnim(playerNo:Int,balloon: BaseRPGIVObj<*>, step: Int): DrillAnimation {
        // The frame animations use TotalTime mode with one key value of 1.0 and no repeat, so the
        // burst frames play once.
        val totalTime = AnimTimeMode.TotalTime
        when (step) {
            0 -> {
                val boomAnim = when (balloonColor) {
                    BalloonColor.Red -> {
                        createFrameAnim(
                            balloon, tweenManager, Pair(totalTime, mutableListOf(1.0f)),
                            resIds = *arrayOf(
                                R.drawable.game_drill_fengxiangzhou_bao1,
                                R.drawable.game_drill_fengxiangzhou_bao2,
                                R.drawable.game_drill_fengxiangzhou_bao3,
                                R.drawable.game_drill_fengxiangzhou_bao4,
                                R.drawable.game_drill_fengxiangzhou_bao5,
                                R.drawable.game_drill_fengxiangzhou_bao6,
                                R.drawable.game_drill_fengxiangzhou_bao7,
                                R.drawable.game_drill_fengxiangzhou_bao8,
                                R.drawable.game_drill_fengxiangzhou_bao9,
                                R.drawable.game_drill_fengxiangzhou_bao10,
                            ).toIntArray(),
                            repeatCount = 0
                        )
                    }
                    BalloonColor.Blue -> {
                        createFrameAnim(
                            balloon, tweenManager, Pair(totalTime, mutableListOf(1.0f)),
                            resIds = *arrayOf(
                                R.drawable.game_drill_blue_fengxiangzhou_bao1,
                                R.drawable.game_drill_blue_fengxiangzhou_bao2,
                                R.drawable.game_drill_blue_fengxiangzhou_bao3,
                                R.drawable.game_drill_blue_fengxiangzhou_bao4,
                                R.drawable.game_drill_blue_fengxiangzhou_bao5,
                                R.drawable.game_drill_blue_fengxiangzhou_bao6,
                                R.drawable.game_drill_blue_fengxiangzhou_bao7,
                                R.drawable.game_drill_blue_fengxiangzhou_bao8,
                                R.drawable.game_drill_blue_fengxiangzhou_bao9,
                                R.drawable.game_drill_blue_fengxiangzhou_bao10,
                            ).toIntArray(),
                            repeatCount = 0
                        )
                    }

                    BalloonColor.Yellow -> {
                        createFrameAnim(
                            balloon, tweenManager, Pair(totalTime, mutableListOf(1.0f)),
                            resIds = *arrayOf(
                                R.drawable.game_drill_yellow_fengxiangzhou_bao1,
                                R.drawable.game_drill_yellow_fengxiangzhou_bao2,
                                R.drawable.game_drill_yellow_fengxiangzhou_bao3,
                                R.drawable.game_drill_yellow_fengxiangzhou_bao4,
                                R.drawable.game_drill_yellow_fengxiangzhou_bao5,
                                R.drawable.game_drill_yellow_fengxiangzhou_bao6,
                                R.drawable.game_drill_yellow_fengxiangzhou_bao7,
                                R.drawable.game_drill_yellow_fengxiangzhou_bao8,
                                R.drawable.game_drill_yellow_fengxiangzhou_bao9,
                                R.drawable.game_drill_yellow_fengxiangzhou_bao10,
                            ).toIntArray(),
                            repeatCount = 0
                        )
                    }

                }
                // drawHumanAction looks this name up to block blows during a burst, and playAnim
                // starts it by this name.
                boomAnim.name = "boomAnim"
                // The "reset" action stops the blink, plays the pop sound and restores full alpha.
                // It zeroes the count and starts the scale-up from step 2.
                boomAnim.addAction("reset") {
                    balloon.findChild("blinkAnim")?.stop()
                    playSoundPoolAsserts("sound/effect/balloon_boom.mp3")
                    balloon.alpha = 1f
                    balloon.mAttr = 0
                    getBalloonAnim(playerNo,balloon, 2).start()
                }
                // The burst ends by marking the balloon Dead. The "finished" action then creates a
                // replacement on the same side, picked by playerNo (0 left, else right).
                boomAnim.onEnd = { balloon.mStatus = ObjStatus.Dead }
                boomAnim.addEndAction("finished") {
                    if (playerNo == 0)
                        createLeftBalloon()
                    else
                        createRightBalloon()

                }
                return boomAnim
            }
            // Pulses the balloon between 1 and 0.80 and back. BlinkUpdateListener applies the
            // values to the balloon.
            1 -> {
                return ViewBoundFAnim.ViewBoundFAnimFactory.create(balloon.mSelf, tweenManager) {
                    name = "blinkAnim"
                    setDuration(0.80f, 10)
                    setValues(1f, 0.80f, 1f)
                    onUpdate = BlinkUpdateListener(balloon)
                }
            }
            // Runs from 3 to 5 over 1 s. 3 is the largest inflate scale (2·blown/threshold + 1 at
            // blown = threshold), so the burst continues upward from full size.
            2 -> {
                return ViewBoundFAnim.ViewBoundFAnimFactory.create(balloon.mSelf, tweenManager) {
                    name = "boomScaleAnim"
                    setDuration(1f)
                    setValues(3f, 5f)
                    onUpdate = BoomScaleUpdateListener(balloon)
                }
            }
            3 -> {
                // Appear: fades the balloon in over 0.5 s.
                return createShowHideAnim(balloon, tweenManager, false, true, 0, true, 0.5f)
            }
            else -> throw Throwable("getRabbitAnim error")
        }

    }

    /**
     * Draws from intRangeOf(1, 2), fresh on each counted blow, so the warning blink starts one or
     * two blows before the threshold.
     */
    private fun randomBlowBonus(): Int {
        return intRangeOf(1, 2).random()
    }

    /**
     * With no result it returns false at once. Otherwise each frame launches its own coroutine on
     * the main thread and returns the base result without waiting, so blow handling may finish
     * after this method has returned.
     */
    override fun drawHumanAction(g: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {
        if (g == null) {
            return false
        }
        if (isDrillStarted && drillActive) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // Checked before taking the lock, so frames that arrive while finished is true are
                // dropped without queueing.
                if (finished) return@launch
                // Holding mutex makes queued frames run one at a time, so two frames never
                // read and write the same blow count together.
                mutex.withLock {
                    val allHumanResults = g.allHumanResults
                    if (allHumanResults.isNullOrEmpty()) {
                        return@withLock
                    }
                    // Splits the detected people into a left and a right player. first drives the
                    // left balloon and second the right one, and either can be null when that side
                    // has no one.
                    val humanResults = SceneHelper.splitLeftRight(
                        g.allHumanResults,
                        canvasWidth,
                        0.3f
                    )
                    if (humanResults != null) {
                        humanResults.first?.let { firstHuman ->
                            val booming = leftBalloon.findChild("boomAnim")?.state?.let { it == DrillAnimation.State.Ready || it == DrillAnimation.State.Running } == true

                            // A blow counts only when no burst is running, the detector reports a
                            // blow, and the "leftPump" throttle key allows it (200 between
                            // triggers). The right side uses its own key, so the players do not
                            // throttle each other.
                            if (!booming && leftPumpDetector.isBlow(firstHuman) && ActionThrottle.canTrigger("leftPump", 200)) {
                                leftPump.mResId = R.drawable.game_drill_pump_up
                                playSoundPoolAsserts("sound/effect/galaxian_hit.mp3")

                                // The cast relies on mAttr having been set to 0 when the balloon
                                // was created.
                                val blown = (leftBalloon.mAttr as Int) + 1
                                leftBalloon.mAttr = blown

                                // The count must exceed the threshold. With a threshold of 7, the
                                // eighth blow bursts the balloon.
                                if (blown > blowThreshold) {//气球爆了
                                    leftBalloon.playAnim("boomAnim")
                                } else {
                                    leftBigAnim.run {
                                        // Target scale = 2·blown/threshold + 1. With a threshold
                                        // of 8, blow 4 gives 2.0 and blow 8 gives 3.0.
                                        val tempValue = blown.times(2) / blowThreshold.toFloat() + 1
                                        // The first tween starts from 1. Later blows pass null as
                                        // the start instead of restarting from 1.
                                        if (currentAnim == null) {
                                            animate(1f, tempValue)
                                        } else {
                                            animate(null, tempValue, 1)
                                        }
                                    }
                                    // For example, with a threshold of 8 and a bonus of 2,
                                    // blinking starts at blow 6 and the balloon bursts on blow 9.
                                    if (blown >= blowThreshold - randomBlowBonus()) {
                                        leftBalloon.playAnim("blinkAnim")
                                    }
                                }
                            } else if (leftPumpDetector.mCurrentAction == PumpDetect.PumpAction.Up) {
                                leftPump.mResId = R.drawable.game_drill_pump_down
                            }
                        }


                        // Mirror of the left-side handling above for the right player, using the
                        // right pump images, throttle key and detector.
                        humanResults.second?.let { secondHuman ->
                            val booming = rightBalloon.findChild("boomAnim")?.state?.let { it == DrillAnimation.State.Ready || it == DrillAnimation.State.Running } == true

                            if (!booming && rightPumpDetector.isBlow(secondHuman) && ActionThrottle.canTrigger("rightPump", 200)) {
                                rightPump.mResId = R.drawable.game_drill_pump_right_up
                                playSoundPoolAsserts("sound/effect/galaxian_hit.mp3")

                                val blown = (rightBalloon.mAttr as Int) + 1
                                rightBalloon.mAttr = blown

                                if (blown > blowThreshold) {
                                    rightBalloon.playAnim("boomAnim")
                                } else {
                                    rightBigAnim.run {
                                        // Same formula as the left side: 2·blown/threshold + 1.
                                        val tempValue = blown * 2 / blowThreshold.toFloat() + 1
                                        if (currentAnim == null) {
                                            animate(1f, tempValue)
                                        } else {
                                            animate(null, tempValue, 1)
                                        }
                                    }
                                    if (blown >= blowThreshold - randomBlowBonus()) {
                                        rightBalloon.playAnim("blinkAnim")
                                    }
                                }
                            } else if (rightPumpDetector.mCurrentAction == PumpDetect.PumpAction.Up) {
                                rightPump.mResId = R.drawable.game_drill_pump_right_down
                            }
                        }
                    }
                }
            }
        }

        return super.drawHumanAction(g, width, height, cameraChanging)
    }

    @SuppressLint("SetTextI18n")
    internal fun addRoundScene() {
        val bgView = BaseRPGFLObj.create(this, binding.rootFl, ObjectKind.SceneBg, GameCategory.Bg).apply {
            mElevation = 100f
            mPropSize = PropSize(canvasWidth, canvasHeight)
            mPos = PropPos()
            mStatus = ObjStatus.Alive
            alpha = 0.5f
            setBackgroundColor(-0x7fd5d6d8)
        }
        val textView = BaseRPGTVObj.create(this, bgView, ObjectKind.SceneBg, GameCategory.Bg).apply {
            this.text = "Round $round"
            // applyTextSize on the next line is applied after this textSize.
            this.textSize = getDp(40).toFloat()

            canvasSize.applyTextSize(this, 120f)
            setFitContent(true)
            mScale = 0.5f
            setTextColor(Color.WHITE)
            this@DoubleGameBlowBalloon.setTypeface(this, this@DoubleGameBlowBalloon.defaultTypeface)
            mGravity = Gravity.CENTER
            mStatus = ObjStatus.Alive
        }
        // Appear animations (fade-in, 0.3 s each run): the overlay runs 3 times, the text twice.
        val animSet1 = createShowHideAnim(bgView, tweenManager, false, true, 0, true, 0.3f).apply { repeatCount = 2 }
        val animSet2 = createShowHideAnim(textView, tweenManager, false, true, 0, true, 0.3f).apply { repeatCount = 1 }
        animSet1.start()
        animSet2.start()
        playSoundPoolAsserts("sound/effect/appear.mp3")
        // Runs on the activity's lifecycleScope, so the delayed step is cancelled if the activity
        // is destroyed during the 1200 ms wait.
        activity.lifecycleScope.launch {
                delay(1200)
                bgView.mStatus = ObjStatus.Dead
                // Read again here because startDrill may have changed the color, and so the clock
                // length, since the clock was built.
                val x = getClockStart

                clockNum.text = x.toString()
                // The duration and range are reset before start, so every round counts down from
                // the current color's seconds. If the child cannot be found, no countdown starts.
                clockNum.findChild("countdownAnim")?.let {
                    it.setDuration(x.toFloat())
                    it.setValues(x, 0)
                    it.start()
                }
            }
    }
}
