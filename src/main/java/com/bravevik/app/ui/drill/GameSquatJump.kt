/*
 * Runs a squat-jump drill driven by body tracking: drawHumanAction stores each accepted pose in
 * lastResult, and updateTweens passes it to SquatForceDetect every frame. The detector's status
 * moves the player between standing, squatting and the Sky state, and its force lights rings and
 * compresses the spring. A launch turns the force into an initial speed, and Sky frames integrate
 * gravity until the player lands. A spawn timer places rows of coins and bombs at ring heights
 * that move sideways toward a collect box. buildScene creates every sprite and has to run before
 * updateTweens acts, since it is the code that sets drillActive; startDrill resets the state and
 * rebuilds the scene outside battle mode.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.PointF
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.SquatForceDetect
import com.bravevik.app.databinding.DrillSquatJumpBinding
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import app.drill.anim.AnimTimeMode as FrameAnimParam
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.GameCategory as PropLayer
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus as PropStatus
import com.bravevik.app.ui.drill.GameDrillBase.AnimSequence as TimerAnimBlock
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation.Companion.build as buildAnim
import com.bravevik.app.ui.drill.GameDrillBase.createDrawablesAnim
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.util.SoundPlayer

import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class GameSquatJump : GameKtBaseActivity() {

    /**
     * Layout and physics values in canvas pixels; since config is lazy, they are computed once
     * from the canvas size on first read.
     */
    inner class LayoutConfig {

        ////// 光圈
        val topMargin = canvasSize.toHeightPx(30) // (B)弹簧底部距离屏幕底部的距离

        val springSizeUp = PropSize(canvasSize.toWidthPx(224), canvasSize.toHeightPx(138)) // 弹簧压扁1
        val springSizeMiddle = PropSize(canvasSize.toWidthPx(224), canvasSize.toHeightPx(100)) // 弹簧压扁2
        val springSizeDown = PropSize(canvasSize.toWidthPx(224), canvasSize.toHeightPx(66)) // 弹簧压扁3

        val offsetY = -canvasSize.toHeightPx(30) // (B)人物在弹簧上的偏移位置
        val lightSize = canvasSize.toWidthPx(75) // (B)光圈大小
        val lightCount = 6 // 光圈的数量
        val bottomMargin = canvasSize.toHeightPx(0) // (B)光圈底部距离屏幕底部的距离

        val topOffset = canvasSize.toHeightPx(235) // (B)最下方光圈距离屏幕底部的距离

        /**
         * Spreads the rings so the top ring's top edge meets canvasHeight - bottomMargin: the
         * bottom of ring i is topOffset + i*(spacing + size), and the top of ring 5 is topOffset +
         * 5*spacing + 6*size. With an assumed height of 1080, topOffset 235, size 75 and
         * bottomMargin 0, spacing = (1080 - 235 - 450) / 5 = 79 (integer division).
         */
        val lightSpacing =
            (canvasHeight - bottomMargin - topOffset - lightCount * lightSize) / (lightCount - 1) // 光圈间距

        /**
         * Force per lit ring, 1/6. A force of 0.4 gives 0.4 / 0.1667 = 2.4, which truncates to 2
         * rings.
         */
        val forceStep = 1 / lightCount.toFloat() // 力度等级间隔

        val playerStandSize = PropSize(canvasSize.toWidthPx(141), canvasSize.toHeightPx(99)) // (B)玩家站立
        val playerJumpSize = PropSize(canvasSize.toWidthPx(198), canvasSize.toHeightPx(99)) // (B)玩家跳跃

        /**
         * Read once when config is built (first during buildScene, when springLevel is Up). Later
         * spring changes move getBaseY but not this height.
         */
        val playAreaHeight = canvasHeight - playerStandSize.height - getBaseY()

        //// 1/2at^2
        val jumpScale = 0.8f // 跳到最高点的时间

        /**
         * From h = ½·g·t², chosen so that a launch with force 1 rises exactly playAreaHeight and
         * peaks after jumpScale seconds. With playAreaHeight 640, g = 1280 / 0.64 = 2000 px/s².
         */
        val gravity = 2 * playAreaHeight / jumpScale.pow(2) // 重力
        //// 收集框
        val collectLeftLimit = canvasWidth / 2 + canvasSize.toWidthPx(100)
        val collectRightLimit = collectLeftLimit + canvasSize.toWidthPx(100)

        val spacingX = canvasSize.toWidthPx(250)

        // Read by SquatObjectMover: sprites fade out across the collect box and die past its end.
        val fadeStartPos = collectLeftLimit
        val fadeEndPos = collectRightLimit
        val moveStep = canvasSize.toWidthPx(400) // written from callers: px per second
        val goldCoinScore = 5 // written from callers
        val silverCoinScore = 1 // written from callers
        val boomScore = -5 // written from callers

        /**
         * Extra horizontal offset per row in the Oblique pattern. A ring size of 75 gives 18.75,
         * which rounds to 19 px.
         */
        val spawnStep = (lightSize * 0.25f).roundToInt()

        ////// 金币
        val coinFrames = 5
        val coinAngleMax = 30
        val coinAngleMin = -30
        val coinScaleMax = 2f
        val coinScaleMin = 1.0f

        ////// boom动画
        val boomScale = 1.2f
        val boomBlinkScale = 0.8f

        /**
         * Player's resting bottom edge, which depends on the current spring height. Callers
         * re-place the player whenever springLevel changes.
         */
        fun getBaseY(): Int {

            val springHeight = when (springLevel) {
                SpringLevel.Up -> springSizeUp.height
                SpringLevel.Middle -> springSizeMiddle.height
                SpringLevel.Down -> springSizeDown.height
            }

            return topMargin + springHeight + offsetY
        }


    }

    enum class SpringLevel {
        Up, Middle, Down
    }

    enum class PlayerState {
        Stand, Squat, Sky
    }

    enum class SpriteType {
        SceneBg, Light, Player, Spring,

        GoldCoin, SilverCoin, Boom
    }

    enum class LayoutPattern {
        Vertical, // 竖直线
        VerticalGap, // 带间隔竖直线
        VerticalRandom, // 随机线
        Oblique, // 斜线
    }

    lateinit var binding: DrillSquatJumpBinding

    /**
     * Built lazily because the values need canvasSize.
     */
    val config by lazy { LayoutConfig() }

    private val forceDetect by lazy { SquatForceDetect() }
    /**
     * Latest pose that passed the body check, written inside drawHumanAction's coroutine under
     * mutex. While it is null, updateTweens does nothing, and startDrill clears it.
     */
    private var lastResult: HumanResult? = null

    // region sceneDom
    private lateinit var spring: BaseRPGIVObj<*>
    private lateinit var lights: Array<BaseRPGIVObj<*>>
    lateinit var player: BaseRPGIVObj<*>
    // endregion

    // region player
    private var lightLevel = 0 // 亮起的光圈数量

    /**
     * Read by LayoutConfig.getBaseY, so changing it moves where the player stands.
     */
    private var springLevel = SpringLevel.Up // 弹簧级别
    /**
     * The JvmName keeps the generated setter from clashing on the JVM with the private
     * setPlayerState(state). Assigning the property directly, as startDrill does, skips the view
     * updates.
     */
    @set:JvmName("assignPlayerState") // setPlayerState(state) below also switches the pose views
    var playerState = PlayerState.Stand // 当前人物状态
    private var launchSpeed = 0f // 初速度
    /**
     * Vertical speed in px/s. Negative means upward, because the player's bottom is getBaseY()
     * minus squatOffset.
     */
    private var speed = 0f // 当前速度
    /**
     * Height relative to the rest position. It stays at or below zero, and a positive value means
     * the player has landed.
     */
    private var squatOffset = 0f // 跳跃高度
    // endregion

    // region common
    private val assets by lazy { AssetLoader("drill/squat_jump") }
    // endregion

    private val spawnAnim by lazy {
        // Spawn timer, created the first time buildScene starts it and reused by later builds.
        buildAnim(
            tweenManager,
            TimerAnimBlock(SquatJumpProgressAction(this), SpawnPatternBlock(this))
        )
    }

    /**
     * Spawn interval in seconds, from start to endInclusive as the drill time passes (read by
     * SquatJumpProgressAction).
     */
    // written from callers: rows every 3 s at first, every 1.5 s at the end
    fun range(): ClosedFloatingPointRange<Float> = 3f..1.5f

    /**
     * Plays the collect sound, records the hit with the score, refreshes the score display and
     * shows the score animation at the sprite's position.
     */
    fun onPropCollected(score: Int, position: PointF) {
        SoundPlayer.play("sound/success/stretchback_succeed_2_1.wav")
        onHit(false, score)
        refreshDrillScore()
        showScoreAnim(score, position, false)
    }

    override fun onAlignComplete() {
        // Frees the drawables held by the asset loader.
        assets.release()
    }

    override fun onAlignFinished() {
        // Preloads the four sound effects that this drill plays.
        SoundPlayer.load("sound/success/stretchback_succeed_2_1.wav", null)
        SoundPlayer.load("sound/effect/miss.wav", null)

        SoundPlayer.load("sound/effect/squat_jump_jump_emit.mp3", null)
        SoundPlayer.load("sound/effect/squat_jump_light_change.mp3", null)
    }

    /**
     * Runs once per frame after the base tweens. On the ground it maps detector output to pose,
     * rings and spring; in Sky it only integrates the jump, so the detector is not consulted in
     * the air.
     */
    override fun updateTweens(delta: Float, span: Float) {
        super.updateTweens(delta, span)

        if (!isDrillStarted || !drillActive) {
            return
        }

        val lastResult = lastResult ?: return

        when (playerState) {

            PlayerState.Stand, PlayerState.Squat -> {

                // A null check means the detector has no verdict yet, so the frame leaves the
                // state unchanged.
                val checker = forceDetect.checkSquatForce(lastResult) ?: return

                when (checker.status.ordinal) {

                    0 -> {

                        setPlayerState(PlayerState.Stand)

                    }

                    1, 2 -> {

                        setPlayerState(PlayerState.Squat)

                    }

                    // Launches only from Squat, so status 3 while standing does nothing. Example
                    // with playAreaHeight 640, g 2000 and force 0.5: jumpHeight 320 gives speed
                    // -sqrt(2·2000·320) ≈ -1131 px/s, and the player peaks 320 px up.
                    3 -> {

                        if (playerState == PlayerState.Squat) {

                            setPlayerState(PlayerState.Sky)

                            val jumpHeight = checker.force * config.playAreaHeight

                            launchSpeed = -sqrt(2 * config.gravity * jumpHeight)

                            speed = launchSpeed

                            SoundPlayer.play("sound/effect/squat_jump_jump_emit.mp3")
                        }

                    }

                }
                // Skipped on the launch frame because the state is already Sky. Force 1 is handled
                // separately because 1 / forceStep can truncate to 5 in float arithmetic.
                if (playerState == PlayerState.Stand || playerState == PlayerState.Squat) {
                    if (checker.force == 1f) {

                        setLightLevel(config.lightCount)

                    } else {

                        setLightLevel((checker.force / config.forceStep).toInt())

                    }
                }
                val force = checker.force

                // Standing and airborne frames keep the spring at Up. While squatting, force up to
                // 1/3 gives Up, up to 2/3 gives Middle and above that Down, so force 0.5 gives
                // Middle and 0.8 gives Down.
                val springLevel = if (playerState == PlayerState.Stand || playerState == PlayerState.Sky || force == null) {
                    SpringLevel.Up
                } else if (force <= 1 / 3f) {
                    SpringLevel.Up
                } else if (force <= 2 / 3f) {
                    SpringLevel.Middle
                } else {
                    SpringLevel.Down
                }

                if (springLevel != this.springLevel) {

                    this.springLevel = springLevel

                    when (springLevel) {
                        SpringLevel.Up -> {
                            spring.mDrawable = assets.drawable("squat_jump_spring_up.png")
                            spring.mPropSize = config.springSizeUp
                        }
                        SpringLevel.Middle -> {
                            spring.mDrawable = assets.drawable("squat_jump_spring_middle.png")
                            spring.mPropSize = config.springSizeMiddle
                        }
                        SpringLevel.Down -> {
                            spring.mDrawable = assets.drawable("squat_jump_spring_down.png")
                            spring.mPropSize = config.springSizeDown
                        }
                    }

                    // A new spring height changes getBaseY, so the player is re-centred on the new
                    // base.
                    player.mPos.apply {
                        left = canvasWidth / 2 - player.mPropSize.width / 2
                        bottom = config.getBaseY()
                    }.let {
                        player.mPos = it
                    }
                }
            }

            PlayerState.Sky -> {

                // 匀加速运动，用前后速度的平均值计算本帧位移
                val newSpeed = config.gravity * delta + speed

                // Averaging the old and new speed gives the exact step under constant
                // acceleration. With speed -1131, g 2000 and delta 0.016, the new speed is -1099
                // and the offset is about -17.8 px.
                val offset = (speed + newSpeed) / 2 * delta

                squatOffset += offset

                // Landing clamps the player to the base and resets the detector so the next squat
                // starts fresh.
                if (squatOffset > 0) {
                    squatOffset = 0f

                    setPlayerState(PlayerState.Stand)

                    forceDetect.reset()
                }

                player.mPos.apply {
                    bottom = config.getBaseY() - squatOffset.roundToInt()
                }.let {
                    player.mPos = it
                }

                // Stored after the move so the next frame averages from this frame's end speed.
                speed = newSpeed

            }
        }
    }

    /**
     * Creates one coin or bomb at the height of ring lightIndex. dir 0 starts it just off the left
     * edge and any other value just off the right, with offset pushing it further out. The
     * attached effects do the movement.
     */
    private fun spawnSprite(
        dir: Int, lightIndex: Int, type: SpriteType,
        offset: Int
    ) {
        val prop = BaseRPGIVObj.create(
            this,
            binding.rootFl,
            type,
            PropLayer.Prop
        )

        when (type) {
            SpriteType.GoldCoin -> {
                prop.mDrawable = assets.drawable("squat_jump_gold_coin.png")
            }

            SpriteType.SilverCoin -> {
                prop.mDrawable = assets.drawable("squat_jump_silver_coin.png")
            }

            SpriteType.Boom -> {
                prop.mDrawable = assets.drawable("squat_jump_silver_boom.png")
                prop.mScale = config.boomScale
            }

            else -> {}
        }

        prop.mPropSize = PropSize(config.lightSize, config.lightSize)

        // Sprites use BOTTOM gravity like the rings, so copying the ring's bottom lines the sprite
        // up with that ring.
        val targetY = lights[lightIndex].mPos.bottom

        if (dir == 0) {
            prop.mGravity = Gravity.LEFT or Gravity.BOTTOM
            prop.mPos = PropPos(left = -prop.mPropSize.width - offset, bottom = targetY)
        } else {
            prop.mGravity = Gravity.RIGHT or Gravity.BOTTOM
            prop.mPos = PropPos(right = -prop.mPropSize.width - offset, bottom = targetY)
        }

        // Every type gets the mover (effect 0). Bombs also get the blink (1) and the frame swap
        // (2).
        when (type) {
            SpriteType.GoldCoin, SpriteType.SilverCoin -> {
                prop.addChildren(
                    *Array(1) { f ->
                        createEffect(prop, dir, f)
                    }
                )
            }

            SpriteType.Boom -> {
                prop.addChildren(
                    *Array(3) { f ->
                        createEffect(prop, dir, f)
                    }
                )
            }

            else -> {}
        }

        // Set after setup, so the sprite goes live only once it is fully configured.
        prop.mStatus = PropStatus.Alive
    }

    /**
     * Picks one layout by weight (Vertical 0.5, VerticalGap 0.2, VerticalRandom 0.1, Oblique 0.2,
     * in enum order) and spawns its sprites. A null pick falls back to Vertical.
     */
    internal fun spawnPattern() {

        val pattern = MathUtil.pick(
            *LayoutPattern.values(),
            weights = listOf(0.5f, 0.2f, 0.1f, 0.2f)
        ) ?: LayoutPattern.Vertical

        when (pattern) {

            LayoutPattern.Vertical -> {

                var hasCoinRow = false

                // length is 1..6 and start is 0..(6 - length), so rows start..start+length-1
                // always stay within the rings.
                val length = AppCommonUtils.random.nextInt(config.lightCount) + 1

                val start = AppCommonUtils.random.nextInt(config.lightCount - length + 1)

                // Rows up to entranceLevel come from the firstEntrance side and higher rows from
                // the other. For example, with start 2, length 3 and entranceLevel 3, rows 2 and 3
                // share a side and row 4 uses the opposite one.
                val entranceLevel = AppCommonUtils.random.nextInt(length) + start
                val endLevel = start + length - 1

                val firstEntrance = AppCommonUtils.random.nextInt(2)

                for (index in 0 until length) {

                    val dir = if (index + start <= entranceLevel) firstEntrance else (firstEntrance + 1) % 2

                    val type = pickSpriteType(index + start, endLevel, hasCoinRow)

                    // Rows are visited bottom-up, so a gold coin one row below the top is known
                    // before the top row's type is picked.
                    if (index + start == endLevel - 1 && type == SpriteType.GoldCoin) {
                        hasCoinRow = true
                    }

                    spawnSprite(dir, index + start, type, 0)

                }

            }

            LayoutPattern.VerticalGap -> {

                var hasCoinRow = false

                val length = AppCommonUtils.random.nextInt(config.lightCount) + 1

                val start = AppCommonUtils.random.nextInt(config.lightCount - length + 1)

                val endLevel = start + length - 1

                val firstEntrance = AppCommonUtils.random.nextInt(2)

                for (index in 0 until length) {

                    // Sides alternate with the parity of the ring index, starting from a random
                    // side.
                    val dir = if ((index + start) % 2 == 0) {
                        firstEntrance
                    } else {
                        (firstEntrance + 1) % 2
                    }

                    val type = pickSpriteType(index + start, endLevel, hasCoinRow)

                    if (index + start == endLevel - 1 && type == SpriteType.GoldCoin) {
                        hasCoinRow = true
                    }

                    spawnSprite(dir, index + start, type, 0)

                }

            }

            LayoutPattern.VerticalRandom -> {

                // Every ring is a candidate and ring 5 counts as the top. Each ring spawns with
                // probability 1/2, so this pattern can spawn nothing.
                val entranceLevel = config.lightCount - 1

                var hasCoinRow = false

                for (index in 0 until config.lightCount) {
                    val create = AppCommonUtils.random.nextBoolean()
                    if (create) {
                        val type = pickSpriteType(index, entranceLevel, hasCoinRow)
                        if (index == entranceLevel - 1 && type == SpriteType.GoldCoin) hasCoinRow = true
                        spawnSprite(AppCommonUtils.random.nextInt(2), index, type, 0)
                    }
                }

            }

            LayoutPattern.Oblique -> {

                var hasCoinRow = false

                val length = AppCommonUtils.random.nextInt(config.lightCount) + 1

                val start = AppCommonUtils.random.nextInt(config.lightCount - length + 1)

                val endLevel = start + length - 1

                val positive = AppCommonUtils.random.nextBoolean()

                for (i in 0 until length) {

                    val type = pickSpriteType(i + start, endLevel, hasCoinRow)

                    if (i + start == endLevel - 1 && type == SpriteType.GoldCoin) hasCoinRow = true

                    // When positive is true, higher rows start further off-screen by spawnStep
                    // each and arrive later; otherwise lower rows trail. Both sides get the same
                    // type and offset.
                    val offset = if (positive) config.spawnStep * i else config.spawnStep * (length - 1 - i)

                    spawnSprite(0, i + start, type, offset)

                    spawnSprite(1, i + start, type, offset)

                }

            }
        }

    }

    /**
     * Builds effect number index for a spawned sprite and starts it. Only 0, 1 and 2 are used by
     * spawnSprite.
     */
    private fun createEffect(target: BaseRPGIVObj<*>, dir: Int, index: Int): DrillAnimation {
        return when (index) {

            0 -> {
                DrillAnimation(tweenManager).apply {
                    setDuration(10f)
                    name = "coinAnim"
                    // SquatObjectMover moves the sprite toward the collect box and fades it,
                    // across a ten-second animation.
                    onUpdate = SquatObjectMover(this@GameSquatJump, dir, target, this)
                    start()
                }
            }

            1 -> {
                AnimHelper.flash(
                    target,
                    tweenManager,
                    true,
                    0.5f,
                    10,
                    config.boomScale, config.boomBlinkScale, config.boomScale
                ).apply {

                    name = "boomBlinkAnim"

                    // Ends the blink once the bomb's leading edge, measured from its entry side,
                    // reaches collectLeftLimit.
                    addListener("break") { _, _ ->
                        if (dir == 0) {
                            if (target.mPos.left >= config.collectLeftLimit) {
                                finish()
                            }
                        } else if (target.mPos.right >= config.collectLeftLimit) {
                            finish()
                        }
                    }

                    // Restores the scale that the blink was changing when the blink ends.
                    onEnd = {
                        target.mScale = 1.0f
                    }
                    start()

                }

            }

            2 -> {
                // Swaps the two bomb frames over a total time of 0.3 s.
                createDrawablesAnim(
                    target,
                    tweenManager,
                    FrameAnimParam.TotalTime to mutableListOf(0.3f),
                    arrayOf(
                        assets.drawable("squat_jump_silver_boom.png"),
                        assets.drawable("squat_jump_silver_boom_2.png")
                    ),
                    8 or 0x20
                ).apply {
                    start()
                }
            }

            else -> {
                throw Throwable("type error")
            }
        }

    }


    /**
     * Only the top row and the row below it can be special. The top row chooses silver/gold/bomb
     * at 0.5/0.3/0.2, or gold/bomb at 0.7/0.3 when the row below is gold. The row below chooses
     * silver/gold at 0.7/0.3, and every other row is silver.
     */
    private fun pickSpriteType(index: Int, entranceLevel: Int, hasGoldRow: Boolean): SpriteType {
        if (index == entranceLevel) {
            return if (hasGoldRow) {
                MathUtil.pick(
                    SpriteType.GoldCoin, SpriteType.Boom,
                    weights = listOf(0.7f, 0.3f)
                ) ?: SpriteType.GoldCoin
            } else {
                MathUtil.pick(
                    SpriteType.SilverCoin, SpriteType.GoldCoin, SpriteType.Boom,
                    weights = listOf(0.5f, 0.3f, 0.2f)
                ) ?: SpriteType.SilverCoin
            }
        }

        if (index == entranceLevel - 1) {
            return MathUtil.pick(
                SpriteType.SilverCoin, SpriteType.GoldCoin,
                weights = listOf(0.7f, 0.3f)
            ) ?: SpriteType.SilverCoin

        }
        return SpriteType.SilverCoin
    }

    /**
     * Rebuilds the whole scene from scratch. Clearing the groups first stops repeated calls from
     * stacking sprites.
     */
    private fun buildScene() {

        (timeLayout.layoutParams as ConstraintLayout.LayoutParams).apply {

            leftToLeft = 0
            // -1 is ConstraintLayout's unset value, so the time display is anchored to the bottom
            // only.
            topToTop = -1
            bottomToBottom = 0
            this.bottomMargin = canvasSize.scale(20).toInt()

            timeLayout.layoutParams = this
        }

        (scoreLayout.layoutParams as ConstraintLayout.LayoutParams).apply {

            rightToRight = 0
            topToTop = -1
            bottomToBottom = 0

            this.bottomMargin = canvasSize.scale(20).toInt()

            scoreLayout.layoutParams = this
        }

        rpgGroup.clearAllGroups()

        BaseRPGIVObj.create(
            this,
            binding.rootFl,
            SpriteType.SceneBg,
            PropLayer.Bg
        ).apply {

            mDrawable = assets.drawable("squat_jump_bg.png")

            mPropSize = PropSize(canvasWidth, canvasHeight)

            mStatus = PropStatus.Alive
        }

        val createRpgGroup = { type: SpriteType ->

            BaseRPGIVObj.create(
                this,
                binding.rootFl,
                type,
                PropLayer.Prop
            )
        }

        // The spring is laid out first because the player's base is measured from its height.
        spring = createRpgGroup(SpriteType.Spring).apply {

            mGravity = Gravity.BOTTOM

            mDrawable = assets.drawable("squat_jump_spring_up.png")

            mPropSize = config.springSizeUp

            mPos = PropPos(left = canvasWidth / 2 - mPropSize.width / 2, bottom = config.topMargin)

            mStatus = PropStatus.Alive
        }

        // Ring 0 is the lowest, at topOffset above the bottom. Ring i sits i steps of size +
        // spacing higher, and all rings start unlit.
        lights = Array(config.lightCount) { ind ->
            createRpgGroup(SpriteType.Light).apply {
                mGravity = Gravity.BOTTOM

                mDrawable = assets.drawable("squat_jump_light_off.png")

                mPropSize =
                    PropSize(config.lightSize, config.lightSize)

                mPos = PropPos(
                    left = canvasWidth / 2 - mPropSize.width / 2,
                    bottom = config.topOffset + (config.lightSpacing + config.lightSize) * ind
                )

                mStatus = PropStatus.Alive
            }
        }

        player = createRpgGroup(SpriteType.Player).apply {
            mGravity = Gravity.BOTTOM

            mDrawable = assets.drawable("squat_jump_player_stand.png")

            mPropSize = config.playerStandSize

            mPos = PropPos(left = canvasWidth / 2 - mPropSize.width / 2, bottom = config.getBaseY())

            mStatus = PropStatus.Alive

        }

        // Spawns one pattern right away, then starts the timer for later ones and the frame
        // ticker. drillActive is set last so per-frame logic runs only once the sprites exist.
        spawnPattern()

        spawnAnim.start()

        frameTicker.start()

        drillActive = true
    }

    /**
     * Lights rings 0..level-1 from the bottom up. The early return means the sound plays only when
     * the count changes, and its volume is level/6, so 3 rings play at 0.5 and 0 rings are silent.
     */
    private fun setLightLevel(level: Int) {

        if (level == lightLevel) {
            return
        }

        lightLevel = level

        when {

            level <= 0 -> {
                lights.forEach { light ->
                    light.mDrawable = assets.drawable("squat_jump_light_off.png")
                }
            }

            level >= config.lightCount -> {
                lights.forEach { light ->
                    light.mDrawable = assets.drawable("squat_jump_light_on.png")
                }
            }

            else -> {

                for (index in lights.indices) {

                    if (index < level) {
                        lights[index].mDrawable = assets.drawable("squat_jump_light_on.png")
                    } else {
                        lights[index].mDrawable = assets.drawable("squat_jump_light_off.png")
                    }

                }

            }
        }

        val volume = level.toFloat() / config.lightCount
        SoundPlayer.playFx(
            "sound/effect/squat_jump_light_change.mp3",
            SoundPlayer.Options(volume, volume)
        )
    }

    /**
     * The jump sprite is wider than the standing one, so every switch re-centres the player and
     * puts it back on the base. In Sky, updateTweens then lifts it by squatOffset.
     */
    private fun setPlayerState(state: PlayerState) {

        if (state == playerState) {
            return
        }

        playerState = state

        when (state) {

            PlayerState.Sky -> {
                player.mDrawable = assets
                    .drawable("squat_jump_player_jump.png")

                player.mPropSize = config.playerJumpSize
            }

            else -> {

                player.mDrawable = assets
                    .drawable("squat_jump_player_stand.png")

                player.mPropSize = config.playerStandSize
            }
        }

        player.mPos.apply {
            left = canvasWidth / 2 - player.mPropSize.width / 2
            bottom = config.getBaseY()
        }.let {
            player.mPos = it
        }

    }

    /**
     * Keeps the latest usable pose and returns the base class result. A null result returns false
     * without calling the base class.
     */
    override fun drawHumanAction(result: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {

        result ?: return false

        if (isDrillStarted && drillActive) {

            // The write is done on the main thread under mutex, and only while the drill is
            // running.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    // 只保留关键点可信的识别结果
                    if (!SceneHelper.checkBody(
                            result,
                            HumanResult.BodyIndex.values(),
                            0.2f
                        )
                    ) {
                        return@withLock
                    }
                    lastResult = result
                }
            }
        }

        return super.drawHumanAction(result, width, height, cameraChanging)
    }

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()

        // Attaches the drill layout inside the scene container.
        binding = DrillSquatJumpBinding.inflate(
            activity.layoutInflater,
            cl_drill_scene,
            true
        )

    }

    override fun onLayoutChanged(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed before building, so later layout changes do not rebuild the
        // scene again.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)
        buildScene()
    }

    override fun startDrill() {

        // Cleared before the base start so updateTweens and drawHumanAction ignore input while the
        // drill resets.
        drillActive = false

        super.startDrill()

        // In battle mode this method only clears drillActive and calls the base start, without
        // resetting or rebuilding.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {

            frameTicker.stop()

            launchSpeed = 0f
            speed = 0f
            squatOffset = 0f

            springLevel = SpringLevel.Up
            // Plain assignment without the view update, since buildScene recreates the player
            // right after.
            playerState = PlayerState.Stand

            lightLevel = 0

            lastResult = null

            forceDetect.reset(true)

            buildScene()

        }

    }

}
