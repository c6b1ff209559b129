/*
 * Runs a body-tracked drill in which the player's pose moves an avatar around a play area while
 * lasers fire from emitter rows along the top, left and right edges of the canvas, and shields
 * appear in play-area quadrants. initScene builds the scene in a fixed order. It creates the
 * avatar, then 9 top and 6 left and 6 right emitter/laser pairs, each laser carrying three child
 * animations made by createLaserAnim. It then starts cycleAnim, picks the visible emitter groups
 * by score, places a shield, creates the shield effect sprite, starts frameTicker and sets
 * isSceneReady. drawHumanAction moves the avatar only after both isDrillStarted and isSceneReady
 * are true, working on the main dispatcher under mutex. The laser lists, laserGroupShown and the
 * shield cursor fields are the state the round listeners share with this class. findViews must
 * inflate mBinding before initScene runs, because every sprite is parented to mBinding.rootFl.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.createDrawablesAnim
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDrillBase.createBlankAnim
import app.drill.anim.PropPos
import app.drill.anim.AnimTimeMode
import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope

import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.App
import com.bravevik.app.R
import com.bravevik.app.databinding.GameAvoidLaserBinding
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import app.drill.anim.Direction as Arrow
import com.bravevik.app.ui.drill.GameDrillBase.BitmapUtil
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus as PropStatus
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.engine.MathUtil.randomItem
import app.drill.anim.randomRange
import com.bravevik.app.util.GameUtil

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock


class GameAvoidLaser : GameKtBaseActivity() {
    /**
     * Inflated in findViews; its rootFl is the parent of every sprite created here, so it must
     * exist before initScene or generateShield runs.
     */
    lateinit var mBinding: GameAvoidLaserBinding
    /**
     * Recreated on every initScene; nearestIntersection and drawHumanAction read its centre and
     * size, so they depend on initScene having run.
     */
    lateinit var mAvatar: BaseRPGIVObj<*>
    /** Set at the end of initScene; drawHumanAction ignores frames until then. */
    var isSceneReady = false
    /**
     * Holds the most recent sprite from generateShield; startDrill clears it in non-battle mode
     * until initScene makes a new one.
     */
    var mShield: BaseRPGIVObj<*>? = null
    /**
     * The 400x400-scaled sprite built at the end of initScene; it starts GONE and carries the
     * 29-frame "shieldAnim".
     */
    lateinit var mShieldEffect: BaseRPGIVObj<*>
    /**
     * Reset to 0 by startDrill in non-battle mode.
     */
    var hurtCount = 0
    /**
     * Cursor into shieldAreaOrder; generateShield reads it to choose a quadrant and increments it
     * after each shield it places.
     */
    var shieldIndex = 0
    /**
     * Lazy, so canvasSize and the canvas width and height are read on first use in initScene
     * rather than when the activity is constructed.
     */
    val sceneValues by lazy { SceneValues() }
    /**
     * Filled by initScene with 9 top, 6 left and 6 right pairs; startMoveElement, stopLasers and
     * showLaserEmitters pick a list by Arrow, with Up and Left matched and anything else taken as
     * the right list.
     */
    var topLasers: MutableList<LaserComp> = mutableListOf()
    var leftLasers: MutableList<LaserComp> = mutableListOf()
    var rightLasers: MutableList<LaserComp> = mutableListOf()
    var extraLasers: MutableList<LaserComp> = mutableListOf()
    /**
     * Holds indices into sceneValues.shieldAreas, where 0 is top-left, 1 top-right, 2 bottom-left
     * and 3 bottom-right.
     */
    var shieldAreaOrder: MutableList<Int> = mutableListOf()
    /**
     * Index 0 is the top group, 1 the left and 2 the right, matching the calls at the end of
     * randomLaserGroups.
     */
    var laserGroupShown = BooleanArray(3)
    var isFirstRound = true
    /**
     * Because the property is lazy, the 1–2 duration from MathUtil.randomBetween is drawn once on
     * first access and the same value is reused in every round; laserTimeAnim's end callback
     * starts it.
     */
    val randomDelayAnim by lazy {
        DrillAnimations.alphaBlockAnim(tweenManager, MathUtil.randomBetween(1, 2)).apply {
            onStart = RandomDelayStartListener(this, this@GameAvoidLaser)
            onUpdate = RandomDelayUpdateListener
            onEnd = RandomDelayEndListener(this@GameAvoidLaser)
        }
    }
    /**
     * Runs for sceneValues.cycleDuration (2 s); initScene starts it, and when it ends it hands
     * control to AvoidLaserAction.
     */
    val cycleAnim by lazy {
        DrillAnimations.alphaBlockAnim(tweenManager, sceneValues.cycleDuration).apply {
            onStart = CycleStartListener(this@GameAvoidLaser, this)
            onEnd = AvoidLaserAction(this@GameAvoidLaser)
        }
    }
    /** Lasers on (laserMove 0.5 s + keepLaser 3 s), then the round-end pause. Written from callers. */
    val laserTimeAnim = lazy { createBlankAnim(tweenManager, 3.5f) { randomDelayAnim.start() } }

    /**
     * Pairs an emitter sprite with the beam it fires; initScene derives the beam's position from
     * the emitter's position and size.
     */
    data class LaserComp(
        val laserEmitter: BaseRPGIVObj<*>,
        val laser: ProgressObj<*>
    )

    class AvatarAttr

    /**
     * Stored as mAttr on each laser; belongArrow chooses the frame set in createLaserAnim and the
     * entry side in nearestIntersection, and the flags carry per-laser state.
     */
    class LaserInfo(val belongArrow: Arrow, var isHurt: Boolean = false, var isBlocked: Boolean = false, var sparkShown: Boolean = false)

    /**
     * Stored as mAttr on the shield sprite, so the chosen shape can be read back from the sprite
     * later.
     */
    class ShieldAttr(val shieldType: ShieldType)

    /**
     * Passed to each create call to tag the sprite; the shield effect sprite uses Null.
     */
    enum class SpriteKind {
        Avatar,
        Shield,
        LaserEmitter,
        Laser,
        Null,
        Spark
    }

    /**
     * generateShield maps each shape to its own drawable and size; SceneValues holds matching
     * geometry for each shape: a radius for the circles, corners for the rectangles and vertices
     * for the triangle.
     */
    enum class ShieldType {
        Circle,
        Rect,
        OpenHalfCircle,
        OpenHalfRect,
        OpenTriangle
    }

    /**
     * Every size is given in design units and scaled through canvasSize.scaleX/scaleY, so the
     * layout follows the canvas size.
     */
    inner class SceneValues {
        val topEmitterSize = PropSize(canvasSize.scaleX(64).toInt(), canvasSize.scaleY(111).toInt())
        val topLaserSize = PropSize(canvasSize.scaleX(67).toInt(), canvasSize.scaleY(658).toInt())
        /**
         * Nine top emitters and ten equal gaps fill the width; with a width of 1076 and an emitter
         * width of 64, the gap is (1076 − 576) / 10 = 50.
         */
        val topEmitterGap = (getCanvasWidth() - topEmitterSize.width * 9) / 10
        val sideEmitterSize = PropSize(canvasSize.scaleX(111).toInt(), canvasSize.scaleY(64).toInt())
        val sideLaserSize = PropSize(canvasSize.scaleX(1169).toInt(), canvasSize.scaleY(67).toInt())
        /**
         * Six side emitters and seven gaps fill the height; with a height of 664 and an emitter
         * height of 64, the gap is (664 − 384) / 7 = 40.
         */
        val sideEmitterGap = (getCanvasHeight() - sideEmitterSize.height * 6) / 7

        init {
            canvasSize.scaleX(428)
            canvasSize.scaleY(236)
        }

        val dodgeScore = 10
        val shieldScore = 5
        val comboScore = 50
        val hitScore = -2
        val speedFactor = 1.2f
        val cycleDuration = 2f
        val minAlpha = 0.2f

        /**
         * Insets the canvas by the side emitter width on the left and right, and by the top
         * emitter height at both top and bottom; on a 1000x600 canvas with both insets at 111,
         * this gives Rect(111, 111, 889, 489).
         */
        val playArea = Rect(
            sideEmitterSize.width, topEmitterSize.height,
            getCanvasWidth() - sideEmitterSize.width, getCanvasHeight() - topEmitterSize.height
        )
        /**
         * The four quadrants split at playArea's centre; shieldAreas keeps them in the order
         * top-left, top-right, bottom-left, bottom-right.
         */
        val topLeftArea = Rect(playArea.left, playArea.top, playArea.centerX(), playArea.centerY())
        val topRightArea = Rect(playArea.centerX(), playArea.top, playArea.right, playArea.centerY())
        val bottomLeftArea = Rect(playArea.left, playArea.centerY(), playArea.centerX(), playArea.bottom)
        val bottomRightArea = Rect(playArea.centerX(), playArea.centerY(), playArea.right, playArea.bottom)
        val shieldAreas = arrayOf(topLeftArea, topRightArea, bottomLeftArea, bottomRightArea)

        /**
         * These values track the shield sprite sizes set in generateShield. circleRadius 118 is
         * half of the 236 circle sprite, and rectCorners sit 6 units inside the 207 square.
         * halfRectCorners span the full 343x192 open-rect sprite, and triangleVertices span 428
         * wide by 214 high.
         */
        val circleRadius = canvasSize.scaleX(118)
        val rectCorners = arrayOf(
            PointF(canvasSize.scaleX(6), canvasSize.scaleY(6)),
            PointF(canvasSize.scaleX(201), canvasSize.scaleY(6)),
            PointF(canvasSize.scaleX(6), canvasSize.scaleY(201)),
            PointF(canvasSize.scaleX(201), canvasSize.scaleY(201))
        )
        val halfCircleRadius = canvasSize.scaleX(171)
        val halfRectCorners = arrayOf(
            PointF(canvasSize.scaleX(0), canvasSize.scaleY(0)),
            PointF(canvasSize.scaleX(343), canvasSize.scaleY(0)),
            PointF(canvasSize.scaleX(0), canvasSize.scaleY(192)),
            PointF(canvasSize.scaleX(343), canvasSize.scaleY(192))
        )
        val triangleVertices = arrayOf(
            PointF(canvasSize.scaleX(0), canvasSize.scaleY(214)),
            PointF(canvasSize.scaleX(214), canvasSize.scaleY(0)),
            PointF(canvasSize.scaleX(428), canvasSize.scaleY(214))
        )
        val sparkOffset = Point(
            canvasSize.scaleX(203).roundToInt(),
            canvasSize.scaleY(280).roundToInt()
        )

        init {
            canvasSize.scaleX(378).roundToInt()
            canvasSize.scaleY(234).roundToInt()
        }

        // Frames for the right-side lasers: the left-side frames mirrored horizontally
        val rightLaserFrames = arrayOf(
            flippedDrawable(2131689480),
            flippedDrawable(2131689481),
            flippedDrawable(2131689482),
            flippedDrawable(2131689483),
            flippedDrawable(2131689484),
            flippedDrawable(2131689485),
            flippedDrawable(2131689486),
            flippedDrawable(2131689487),
            flippedDrawable(2131689488),
            flippedDrawable(2131689489)
        )

        /**
         * Loads the drawable, substituting an empty BitmapDrawable when the lookup returns null.
         * It rasterises and mirrors the image, then wraps it with the activity's resources; the !!
         * operators throw NullPointerException while SceneValues is being built if toBitmap or
         * flip returns null.
         */
        fun flippedDrawable(resId: Int): Drawable {
            val drawable = AppCompatResources.getDrawable(App.getContext(), resId)
            val bitmap = BitmapUtil.toBitmap(drawable ?: BitmapDrawable())!!
            val flipped = BitmapUtil.flip(bitmap, BitmapUtil.FlipMode.XArrow)!!
            return BitmapDrawable(activity.resources, flipped)
        }
    }

    /**
     * Returns nearest intersect point of line(moving point) of given laserInfo and circle of avatar.
     */
    fun nearestIntersection(laserInfo: LaserInfo, point: PointF, point2: PointF): PointF? {
        // Treats the avatar as a circle of radius width/2 around its centre and intersects it with
        // the segment from point to point2.
        val centerXY = mAvatar.centerXY
        return SceneHelper.lineCircleIntersections(
            point, point2,
            PointF(centerXY.first.toFloat(), centerXY.second.toFloat()),
            mAvatar.mPropSize.width / 2f
        ).let {
            if (it == null || it.isEmpty()) {
                null
            } else if (it.size == 1) {
                it[0]
            } else {
                // When there are two hits, this picks the one the beam reaches first. For Up that
                // is the smaller y, for Left the smaller x, and otherwise the larger x; for
                // example, a right laser crossing at x=300 and x=420 returns the 420 point.
                when (laserInfo.belongArrow) {
                    Arrow.Up -> if (it[0].y > it[1].y) it[1] else it[0]
                    Arrow.Left -> if (it[0].x > it[1].x) it[1] else it[0]
                    else -> if (it[0].x < it[1].x) it[1] else it[0]
                }
            }
        }
    }

    /**
     * Builds a new shield sprite of a random shape inside the next quadrant in shieldAreaOrder and
     * records it as mShield.
     */
    fun generateShield() {
        playSoundPoolAsserts("sound/effect/avoid_laser_generate_shield.mp3")

        // randomItem may return null; Circle is the fallback shape.
        val shieldType = randomItem(*ShieldType.values()) ?: ShieldType.Circle

        val canvasSprite = BaseRPGIVObj.create(
            this, mBinding.rootFl,
            SpriteKind.Shield, GameCategory.Prop
        )
        // Elevations in this class are: shield 19, shield effect 19.1, avatar 20, emitters and
        // lasers 21.
        canvasSprite.mElevation = 19f

        when (shieldType) {
            ShieldType.Circle -> {
                canvasSprite.mResId = R.drawable.pic_endless_avoid_circle
                canvasSprite.mPropSize = PropSize(canvasSize.scaleX(236).toInt(), canvasSize.scaleY(236).toInt())
            }
            ShieldType.Rect -> {
                canvasSprite.mResId = R.drawable.pic_endless_avoid_rect
                canvasSprite.mPropSize = PropSize(canvasSize.scaleX(207).toInt(), canvasSize.scaleY(207).toInt())
            }
            ShieldType.OpenHalfCircle -> {
                canvasSprite.mResId = R.drawable.pic_endless_avoid_open_circle
                canvasSprite.mPropSize = PropSize(canvasSize.scaleX(342).toInt(), canvasSize.scaleY(201).toInt())
            }
            ShieldType.OpenHalfRect -> {
                canvasSprite.mResId = R.drawable.pic_endless_avoid_open_rect
                canvasSprite.mPropSize = PropSize(canvasSize.scaleX(343).toInt(), canvasSize.scaleY(192).toInt())
            }
            ShieldType.OpenTriangle -> {
                canvasSprite.mResId = R.drawable.pic_endless_avoid_open_triangle
                canvasSprite.mPropSize = PropSize(canvasSize.scaleX(428).toInt(), canvasSize.scaleY(229).toInt())
            }
        }

        // The order list is refilled once the cursor has passed its end; on the first call the
        // list is empty, so 0 > −1 triggers the fill. If randomRange returns null, the method
        // returns here with mShield and shieldIndex left unchanged.
        if (shieldIndex > shieldAreaOrder.size - 1) {
            shieldAreaOrder =
                randomRange(
                    0,
                    sceneValues.shieldAreas.size - 1,
                    shieldAreaOrder, false
                )?.toMutableList() ?: return
        }

        // The quadrant rectangle the new shield must fit inside.
        val scenePos = sceneValues.shieldAreas[shieldAreaOrder[shieldIndex]]

        // If randomPosIn finds no position for this size within the quadrant, a default PropPos
        // is used.
        canvasSprite.mPos = (
            SceneHelper.randomPosIn(scenePos, canvasSprite.mPropSize)
                ?: PropPos()
        )

        canvasSprite.mAttr = ShieldAttr(shieldType)
        canvasSprite.mStatus = PropStatus.Alive

        mShield = canvasSprite
        shieldIndex++
    }

    /**
     * Type 0 yields "laserMove", 1 yields "keepLaser" and 2 yields "laserFrame"; initScene calls
     * it with 0, 1 and 2 for each laser, and any other type throws.
     */
    fun createLaserAnim(gas: ProgressObj<*>, type: Int): DrillAnimation {
        val timeMode = AnimTimeMode.TotalTime
        // This cast throws unless mAttr is already a LaserInfo, which is why initScene assigns
        // mAttr before calling addChildren.
        val info = gas.mAttr as LaserInfo

        return when (type) {
            // Grows the beam's progress from 0 to 1 over 0.5 s; startMoveElement plays this
            // animation by name.
            0 -> DrillAnimation(tweenManager).apply {
                name = "laserMove"
                setDuration(0.5f)
                setValues(0f, 1f)
                onStart = LaserMoveStartListener(gas, info)
                onUpdate = LaserProgressUpdater(info, this@GameAvoidLaser, gas)
                onEnd = LaserMoveEndListener(gas)
            }
            // Holds progress at 1 for 3 s while the same LaserProgressUpdater keeps running each
            // update.
            1 -> DrillAnimation(tweenManager).apply {
                name = "keepLaser"
                setDuration(3f)
                setValues(1f, 1f)
                onStart = KeepLaserStartListener
                onUpdate = LaserProgressUpdater(info, this@GameAvoidLaser, gas)
            }
            2 -> {
                // The frame set depends on direction: top and left lasers play their own ten
                // frames once over 0.5 s, and right lasers use the same ten left-laser frames
                // mirrored, from SceneValues.rightLaserFrames.
                val anim = when (info.belongArrow) {
                    Arrow.Up -> {
                        val pair = Pair(timeMode, listOf(0.5f))
                        val frames = arrayOf(
                            2131689490, 2131689491, 2131689492, 2131689493, 2131689494,
                            2131689495, 2131689496, 2131689497, 2131689498, 2131689499
                        ).toIntArray()
                        createFrameAnim(
                            gas, tweenManager, pair,
                            resIds = *frames,
                            repeatCount = 0
                        )
                    }
                    Arrow.Left -> {
                        val pair = Pair(timeMode, listOf(0.5f))
                        val frames = arrayOf(
                            2131689480, 2131689481, 2131689482, 2131689483, 2131689484,
                            2131689485, 2131689486, 2131689487, 2131689488, 2131689489
                        ).toIntArray()
                        createFrameAnim(
                            gas, tweenManager, pair,
                            resIds = *frames,
                            repeatCount = 0
                        )
                    }
                    else -> {
                        val pair = Pair(timeMode, listOf(0.5f))
                        val frames = sceneValues.rightLaserFrames
                        createDrawablesAnim(
                            gas, tweenManager, pair,
                            frames,
                            8
                        )
                    }
                }
                anim.name = "laserFrame"
                anim
            }
            else -> throw Throwable("type error")
        }
    }

    /**
     * Revives lasers whose status is Dead and makes the others visible, then replays laserMove
     * from its start so the beam grows again.
     */
    fun startMoveElement(arrow: Arrow) {
        val group = if (arrow == Arrow.Up) topLasers
        else if (arrow == Arrow.Left) leftLasers
        else rightLasers
        group.forEach { comp ->
            if (comp.laser.mStatus == PropStatus.Dead) {
                comp.laser.mStatus = PropStatus.Alive
            } else {
                comp.laser.setVisibility(View.VISIBLE)
            }

            comp.laser.playAnim("laserMove")
        }
    }

    /**
     * Stops the laser's animations and sets progress back to 0, so the next laserMove grows the
     * beam from empty.
     */
    fun stopLasers(arrow: Arrow) {
        val group = if (arrow == Arrow.Up) topLasers
        else if (arrow == Arrow.Left) leftLasers
        else rightLasers
        group.forEach { comp ->
            // Stops every anim of the laser (engine RPGObj.playAnim(false, false); nothing is removed).
            comp.laser.playAnim(false, false)
            comp.laser.mProgress = 0f
        }
    }

    /**
     * Changes only the emitters; the lasers in the same group are shown by startMoveElement.
     */
    fun showLaserEmitters(arrow: Arrow, isShow: Boolean) {
        val group = if (arrow == Arrow.Up) topLasers
        else if (arrow == Arrow.Left) leftLasers
        else rightLasers
        if (isShow) {
            group.forEach { comp ->
                if (comp.laserEmitter.mStatus == PropStatus.Dead) {
                    comp.laserEmitter.mStatus = PropStatus.Alive
                } else {
                    comp.laserEmitter.setVisibility(View.VISIBLE)
                }
            }
        } else {
            group.forEach { comp -> comp.laserEmitter.setVisibility(View.GONE) }
        }
    }

    // Picks which emitter groups (up, left, right) are shown; higher scores show more groups
    fun randomLaserGroups() {
        // Clears every group first, so only the groups chosen in this call end up shown.
        for (i in laserGroupShown.indices) {
            laserGroupShown[i] = false
        }

        // A score of 100 or less shows exactly one group. Up to 200, one or two groups are shown
        // with equal chance. Above 200, one, two or all three are shown, each with a one-in-three
        // chance. For example, a score of 150 with nextBoolean false and nextRight 1 shows the top
        // and right groups and hides the left.
        if (getScore() <= 100) {
            laserGroupShown[GameUtil.random.nextInt(laserGroupShown.size)] = true

        } else if (getScore() <= 200) {
            if (GameUtil.random.nextBoolean()) {
                laserGroupShown[GameUtil.random.nextInt(laserGroupShown.size)] = true
            } else {
                val nextRight = GameUtil.random.nextInt(laserGroupShown.size)
                for (i in laserGroupShown.indices) {
                    if (i != nextRight) {
                        laserGroupShown[i] = true
                    }
                }
            }
        } else {
            when (GameUtil.random.nextInt(3)) {
                0 -> {
                    laserGroupShown[GameUtil.random.nextInt(laserGroupShown.size)] = true
                }
                1 -> {
                    val nextRight = GameUtil.random.nextInt(laserGroupShown.size)
                    for (i in laserGroupShown.indices) {
                        if (i != nextRight) {
                            laserGroupShown[i] = true
                        }
                    }
                }
                else -> {
                    for (i in laserGroupShown.indices) {
                        laserGroupShown[i] = true
                    }
                }
            }
        }

        // Applies the flags in index order: 0 Up, 1 Left, 2 Right.
        showLaserEmitters(Arrow.Up, laserGroupShown[0])
        showLaserEmitters(Arrow.Left, laserGroupShown[1])
        showLaserEmitters(Arrow.Right, laserGroupShown[2])
    }

    /**
     * Returns false for a null result without calling super; otherwise always returns super's
     * result, and only queues an avatar move once the drill has started and the scene is ready.
     */
    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        if (humanResult == null) return false

        if (isDrillStarted && isSceneReady) {
            // The move runs on the main dispatcher under mutex, so it never overlaps other work
            // that holds the same lock.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    // Skips the frame unless checkBody accepts both shoulders and both hips with
                    // the 0.2f threshold.
                    if (!SceneHelper.checkBody(
                            humanResult,
                            arrayOf(
                                HumanResult.BodyIndex.left_shoulder,
                                HumanResult.BodyIndex.right_shoulder,
                                HumanResult.BodyIndex.left_buttocks,
                                HumanResult.BodyIndex.right_buttocks
                            ),
                            0.2f
                        )
                    ) {
                        return@withLock
                    }
                    // Map the body onto the play area, keeping the avatar inside it
                    val point = SceneHelper.mapToRange(
                        humanResult,
                        Pair(
                            sceneValues.playArea.left.toFloat(),
                            sceneValues.playArea.right.toFloat() - mAvatar.mPropSize.width / 2
                        ),
                        Pair(
                            sceneValues.playArea.top.toFloat(),
                            sceneValues.playArea.bottom.toFloat() - mAvatar.mPropSize.height / 2
                        )
                    )
                    // When mapToRange returns null, the avatar stays where it was. The x range
                    // ends half an avatar width before playArea.right; with a right edge of 889
                    // and an avatar width of 130, x maps into 111..824.
                    if (point != null) {
                        mAvatar.setPosXY(point.x.toInt(), point.y.toInt())
                    }
                }
            }
        }

        return super.drawHumanAction(humanResult, width, height, cameraChanging)
    }

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()

        // Attaches the inflated layout to cl_drill_scene so that rootFl is available to initScene.
        mBinding = GameAvoidLaserBinding.inflate(
            activity.layoutInflater, cl_drill_scene, true
        )
    }

    override fun onLayoutChanged(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed before the build; otherwise each later layout change would run
        // initScene again and create another set of sprites.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)
        initScene()
    }

    override fun startDrill() {
        // Cleared before super.startDrill so drawHumanAction ignores frames while the scene is
        // rebuilt; initScene sets it back to true at the end.
        isSceneReady = false
        super.startDrill()
        // In battle mode the existing scene is kept as it is; every other mode resets the round
        // state and rebuilds the scene.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            mShield = null
            hurtCount = 0
            topLasers.clear()
            leftLasers.clear()
            rightLasers.clear()
            extraLasers.clear()
            shieldIndex = 0
            shieldAreaOrder.clear()
            isFirstRound = true
            // Reset here; initScene starts it again once all sprites exist.
            frameTicker.reset()

            initScene()
        }
    }

    // init matrix, avatar animations
    override fun initScene() {
        val timeMode = AnimTimeMode.TotalTime
        val status = PropStatus.Alive
        val flag = GameCategory.Prop
        // The avatar starts at the canvas centre and carries a single child, "hurtAnim", which
        // plays 11 frames once over 0.5 s before HurtAnimEndListener runs.
        mAvatar = BaseRPGIVObj.create(
            this,
            mBinding.rootFl, SpriteKind.Avatar, flag
        ).apply avatar@{
            mResId = R.drawable.pic_endless_avoid_avatar
            mElevation = 20f
            mPropSize = (
                PropSize(
                    this@GameAvoidLaser.canvasSize.scaleX(130).toInt(),
                    this@GameAvoidLaser.canvasSize.scaleY(141).toInt()
                )
            )

            mPos = PropPos(this@GameAvoidLaser.getCanvasWidth() / 2, this@GameAvoidLaser.getCanvasHeight() / 2)
            mStatus = status
            mAttr = AvatarAttr()

            // The array has size 1, so only index 0 is ever built.
            addChildren(*Array(1) { index ->
                when (index) {
                    0 -> createFrameAnim(
                        this@avatar, this@GameAvoidLaser.tweenManager, Pair(timeMode, listOf(0.5f)),
                        resIds = *arrayOf(
                            2131689525, 2131689526, 2131689527, 2131689528, 2131689529,
                            2131689530, 2131689531, 2131689532, 2131689533, 2131689534, 2131689535
                        ).toIntArray(),
                        repeatCount = 0
                    ).apply {
                        name = "hurtAnim"
                        onEnd = HurtAnimEndListener(this@avatar)
                    }
                    else -> throw Throwable("type error")
                }
            })
        }

        // Cleared because initScene can run more than once; without this, each rebuild would
        // append another set of pairs.
        topLasers.clear()
        leftLasers.clear()
        rightLasers.clear()
        extraLasers.clear()

        // ↓
        repeat(9) { index ->
            val laser = BaseRPGIVObj.create(
                this,
                mBinding.rootFl, SpriteKind.LaserEmitter, flag
            ).apply {
                mResId = R.drawable.pic_endless_avoid_laser_emitter_top
                mElevation = 21f
                mPropSize = sceneValues.topEmitterSize

                // x = (gap + width) × index + gap; with a gap of 50 and a width of 64, emitter 0
                // sits at 50 and emitter 8 at 962, ending at 1026 and leaving a final gap of 50.
                mPos = (
                    PropPos(
                        (sceneValues.topEmitterGap + mPropSize.width) * index + sceneValues.topEmitterGap
                    )
                )
            }

            val laserHit = ProgressObj.create(
                this, mBinding.rootFl, SpriteKind.Laser,
                ProgressObj.Orientation.YB,
                gameCategory = flag
            )
                .apply {
                    mElevation = 21f
                    mPropSize = sceneValues.topLaserSize
                    mPos = (
                        laser.centerPos.apply {
                            x -= mPropSize.width / 2
                            y = laser.getTop() + laser.mPropSize.height
                        }
                    )

                    // Assigned before addChildren because createLaserAnim casts mAttr to
                    // LaserInfo.
                    mAttr = LaserInfo(Arrow.Up)

                    // Children in order: laserMove, keepLaser, laserFrame.
                    addChildren(*Array(3) { createLaserAnim(this, it) })
                }

            topLasers.add(LaserComp(laser, laserHit))
        }

        // →
        repeat(6) { index ->
            val laser = BaseRPGIVObj.create(
                this,
                mBinding.rootFl, SpriteKind.LaserEmitter, flag
            ).apply {
                // The side emitters reuse the top emitter image rotated by −90 degrees, falling
                // back to an empty BitmapDrawable if the lookup returns null.
                val drawable = AppCompatResources.getDrawable(
                    App.getContext(), R.drawable.pic_endless_avoid_laser_emitter_top
                ) ?: BitmapDrawable()
                val bitmap = BitmapUtil.rotate(BitmapUtil.toBitmap(drawable), -90f)
                mDrawable = BitmapDrawable(this@GameAvoidLaser.activity.resources, bitmap)
                mElevation = 21f
                mPropSize = sceneValues.sideEmitterSize
                // y = (gap + height) × index + gap; with a gap of 40 and a height of 64, row 5
                // sits at 560.
                mPos = (
                    PropPos(
                        top = (sceneValues.sideEmitterGap + mPropSize.height) * index + sceneValues.sideEmitterGap
                    )
                )
            }

            val laserHit = ProgressObj.create(
                this, mBinding.rootFl, SpriteKind.Laser,
                ProgressObj.Orientation.XR,
                gameCategory = flag
            )
                .apply {
                    mElevation = 21f
                    mPropSize = sceneValues.sideLaserSize
                    mPos = (
                        laser.centerPos.apply {
                            // The beam starts at the emitter's right edge and is centred on the
                            // emitter vertically.
                            x = laser.getLeft() + laser.mPropSize.width
                            y -= mPropSize.height / 2
                        }
                    )

                    mAttr = LaserInfo(Arrow.Left)

                    addChildren(*Array(3) { createLaserAnim(this, it) })
                }

            leftLasers.add(LaserComp(laser, laserHit))
        }

        // ←
        repeat(6) { index ->
            val laser = BaseRPGIVObj.create(
                this,
                mBinding.rootFl, SpriteKind.LaserEmitter, flag
            ).apply {
                // The right column mirrors the left one: the image is rotated by +90 degrees and
                // gravity is set to RIGHT.
                mGravity = Gravity.RIGHT
                val drawable = AppCompatResources.getDrawable(
                    App.getContext(), R.drawable.pic_endless_avoid_laser_emitter_top
                ) ?: BitmapDrawable()
                val bitmap = BitmapUtil.rotate(BitmapUtil.toBitmap(drawable), 90f)
                mDrawable = BitmapDrawable(this@GameAvoidLaser.activity.resources, bitmap)
                mElevation = 21f
                mPropSize = sceneValues.sideEmitterSize

                mPos = (
                    PropPos(
                        top = (sceneValues.sideEmitterGap + mPropSize.height) * index + sceneValues.sideEmitterGap
                    )
                )
            }

            val laserHit = ProgressObj.create(
                this, mBinding.rootFl, SpriteKind.Laser,
                ProgressObj.Orientation.XL,
                gameCategory = flag
            )
                .apply {
                    mGravity = Gravity.RIGHT
                    mElevation = 21f
                    mPropSize = sceneValues.sideLaserSize
                    mPos = (
                        laser.centerPos.apply {
                            right = laser.getRight() + laser.mPropSize.width
                            y -= mPropSize.height / 2
                        }
                    )

                    mAttr = LaserInfo(Arrow.Right)

                    addChildren(*Array(3) { createLaserAnim(this, it) })
                }

            rightLasers.add(LaserComp(laser, laserHit))
        }

        // cycleAnim is a single lazy instance, so a later initScene starts the same animation
        // again rather than creating a new one.
        cycleAnim.start()

        randomLaserGroups()

        generateShield()

        // The shield effect sprite is sized 400x400 in design units and starts GONE; its
        // "shieldAnim" plays 29 frames over 1 s.
        val shield = BaseRPGIVObj.create(
            this,
            mBinding.rootFl, SpriteKind.Null, flag
        ).apply {
            mElevation = 19.1f
            mPropSize = (
                PropSize(
                    this@GameAvoidLaser.canvasSize.scaleX(400).toInt(),
                    this@GameAvoidLaser.canvasSize.scaleY(400).toInt()
                )
            )
            setAlpha(0f)

            mStatus = status
            setVisibility(View.GONE)
            setAlpha(1f)

            addChildren(*Array(1) { index ->
                when (index) {
                    0 -> createFrameAnim(
                        this,
                        this@GameAvoidLaser.tweenManager,
                        Pair(timeMode, listOf(1f)),
                        resIds = *arrayOf(
                            2131689536, 2131689537, 2131689538, 2131689539, 2131689540,
                            2131689541, 2131689542, 2131689543, 2131689544, 2131689545,
                            2131689546, 2131689547, 2131689548, 2131689549, 2131689550,
                            2131689551, 2131689552, 2131689553, 2131689554, 2131689555,
                            2131689556, 2131689557, 2131689558, 2131689559, 2131689560,
                            2131689561, 2131689562, 2131689563, 2131689564
                        ).toIntArray()
                    ).apply {
                        name = "shieldAnim"
                    }
                    else -> throw Throwable("type error")
                }
            })
        }

        mShieldEffect = shield

        // The ticker starts only after every sprite and animation exists, and isSceneReady is set
        // last so that pose frames move the avatar only once the whole scene is in place.
        frameTicker.start()

        isSceneReady = true
    }
}
