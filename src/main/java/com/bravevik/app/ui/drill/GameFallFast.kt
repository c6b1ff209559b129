/*
 * Runs a pose-controlled falling-ball game: a physics ball drops through rows of stone steps with
 * gaps, and the player twists their waist to slide the whole row field left or right under it.
 * Pose results set twistForce, and updateTweens reads it each frame to shift every step and prop,
 * keeping their physics bodies in sync. The same frame steps the physics, moves the ball, camera
 * and side walls, and scores each new row the ball passes. Passing a row also spawns more rows,
 * culls far-off items and extends a combo timer. Scene objects must only be used after initScene,
 * which runs once layout gives the canvas size.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PropPos
import android.annotation.SuppressLint
import android.graphics.PointF
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.TwistDetect
import com.bravevik.app.R
import com.bravevik.app.databinding.ActivityGameFallFastBinding
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.CameraManager
import com.bravevik.app.ui.drill.engine.MathUtil
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.PhysicsWorld
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.util.GameUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.ThrottleUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs
import kotlin.math.roundToInt
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil

/**
 * Must be set up by initScene before updateTweens does anything, which drillActive and
 * isDrillStarted guard.
 */
class GameFallFast : GameKtBaseActivity() {
    /**
     * Tags passed to object creation; updateTweens finds steps and props by the Step and Prop
     * tags. Explosion sprites use Null, so they never join the step or prop lists.
     */
    enum class ElementType {
        SceneBg,        // 背景
        Step,           // 阶梯
        Ball,           // 小球
        Prop,           // 道具

        Null;
    }

    /**
     * Null is both the weighted "no prop" result in spawnRow and the fallback when the pick
     * returns null.
     */
    enum class PropType {
        Bomb,   // 炸弹
        Zoom,   // 缩放
        Gold,   // 金币

        Null;
    }

    /**
     * Picks which edge a step is anchored to in spawnStep.
     */
    enum class Side {
        Left,          // 左
        Right;         // 右
    }

    /**
     * rowIndex equals the stepIndex of the row that spawned the step, so a bomb can find the row
     * below its own. initPos is the position at spawn and tells a left step from a right step.
     */
    class StepInfo(val rowIndex: Int, val initPos: PropPos)
    /**
     * active is cleared on the first overlap with the ball, so a prop fires only once even before
     * its Dead status takes effect.
     */
    class PropInfo(
        val propType: PropType,
        var rowIndex: Int,
        var active: Boolean = true
    )

    /**
     * Empty attribute object set as the ball's mAttr.
     */
    class BallInfo


    /**
     * Set in initScene; the sprite is repositioned each frame from ballPhyObj.
     */
    lateinit var ball: BaseRPGIVObj<*>
    lateinit var ballPhyObj: org.jbox2d.dynamics.Body
    /**
     * Built lazily with a width scaled from 50 canvas units; it turns a pose into the signed
     * twistForce value.
     */
    val twistDetect: TwistDetect by lazy {
        TwistDetect(canvasSize.scaleWidth(50))
    }
    /**
     * Gravity is +10 on y, and y grows downward in canvas pixels, so the ball falls down the
     * screen.
     */
    val physicsWorld: PhysicsWorld by lazy {
        PhysicsWorld(canvasWidth).apply {
            world.setGravity(org.jbox2d.common.Vec2(0f, 10f))
            pixelToMeter = 0.005f
        }
    }
    /**
     * Acts as the combo window: reaching a new row while it runs raises the combo and restarts it.
     */
    val fallAnim: DrillAnimation by lazy {
        DrillAnimations.alphaBlockAnim(tweenManager, 3.0f).apply {
            onEnd = FallAnimEndListener(this@GameFallFast)
        }
    }
    /**
     * Thin walls just outside the left and right canvas edges; updateTweens moves them to the
     * ball's height every frame.
     */
    lateinit var leftBoundBody: org.jbox2d.dynamics.Body
    lateinit var rightBoundBody: org.jbox2d.dynamics.Body
    /**
     * Kept within [-maxOffset, maxOffset] by updateTweens; new steps and props add it to their x
     * so they line up with rows that were already shifted.
     */
    var horizontalOffset = 0                        // 记录水平移动总量
    /**
     * Written by the pose coroutine and read each frame; it keeps its last value until it is
     * overwritten.
     */
    var twistForce = 0f                             // 扭腰力度
    val allItems = mutableListOf<RPGObj<*>>()       // 场景中所有物体的集合，用于统一刷新水平位置
    /**
     * Both lists are refilled from rpgGroup at the start of each active frame.
     */
    var stepList: List<RPGObj<*>>? = null
    var propList: List<RPGObj<*>>? = null
    /**
     * Index of the next row to spawn; it sets the row's y and the rowIndex stored in StepInfo and
     * PropInfo.
     */
    var stepIndex = 0                               // 阶梯的序号
    var comboLevel = 0                              // 连击等级
    var bonusActive = false                         // 是否激活奖励
    /**
     * -1 means the ball is still above the first row, so passing row 0 already counts as one new
     * level.
     */
    var lastLevel = -1                              // 上一次的等级

    /**
     * Lazy because FallConfig reads the canvas size and physicsWorld, so its first use must come
     * after layout.
     */
    val config: FallConfig by lazy { FallConfig() }

    lateinit var binding: ActivityGameFallFastBinding
    lateinit var vCameraManager: CameraManager
    lateinit var vCamera: BaseRPGFLObj<*>

    /**
     * Inflates the game layout straight into sceneLayout. Turning off clipping lets sprites draw
     * past the root bounds.
     */
    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()
        binding = ActivityGameFallFastBinding.inflate(activity.layoutInflater, sceneLayout, true)
        binding.rootFl.clipChildren = false
    }

    /**
     * The listener is removed before initScene so the scene is built only once, on the first
     * layout that gives a canvas size.
     */
    override fun onLayoutChanged(
        view: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        initScene()
    }

    /**
     * Returns false for a null pose. Otherwise it hands the pose to the base class and, while the
     * drill runs, computes twistForce asynchronously.
     */
    override fun drawHumanAction(
        g: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        return if (g != null) {
            if (isDrillStarted && drillActive) {
                // The pose result is applied on the main thread under mutex. When the four
                // keypoints are below 0.2 confidence, twistForce keeps its last value and the
                // world keeps drifting.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    mutex.withLock {
                        // 肩部和臀部关键点可信时才计算扭腰力度
                        if (SceneHelper.checkBody(
                                g,
                                arrayOf(
                                    HumanResult.BodyIndex.left_shoulder,
                                    HumanResult.BodyIndex.right_shoulder,
                                    HumanResult.BodyIndex.left_buttocks,
                                    HumanResult.BodyIndex.right_buttocks
                                ),
                                0.2f
                            )
                        ) {
                            // 扭腰动作
                            twistForce = twistDetect.twistForce(g)
                        }
                    }
                }
            }
            super.drawHumanAction(g, width, height, cameraChanging)
        } else {
            false
        }
    }

    /**
     * drillActive is cleared first so updateTweens skips physics while the scene is torn down.
     * initScene sets it back to true when it finishes. In battle mode the method returns right
     * after super, and none of this reset runs.
     */
    override fun startDrill() {
        drillActive = false
        super.startDrill()
        // Everything after this line runs only outside battle mode.
        if (drillMode == com.fenratia.gsport.model.Drill.DrillMode.battle) return
        // Groups and bodies are cleared before the counters reset, so the rows spawned by
        // initScene start again from stepIndex 0.
        rpgGroup.clearAllGroups()
        physicsWorld.clear()
        lastLevel = -1
        setComboLevel(0)
        stepList = null
        propList = null
        horizontalOffset = 0
        twistForce = 0f
        stepIndex = 0
        initScene()
    }

    /**
     * Builds the whole scene in a fixed order. The background is added to rootFl, so it does not
     * scroll with the camera. The camera holder comes next, then the walls and rows, then the ball
     * and its body. The ball's camera start must use its centre, and the contact listener is
     * installed last. drillActive becomes true only at the end.
     */
    override fun initScene() {
        // Background
        BaseRPGFLObj.create(
            this,
            binding.rootFl,
            "uiLayer",
            GameCategory.Bg
        ).apply {
            mPropSize = PropSize(canvasWidth, canvasHeight)
            // Sixty background frames played over a total time of 2.0.
            val bgAnim = createFrameAnim(
                this,
                tweenManager,
                Pair(AnimTimeMode.TotalTime, listOf(2.0f)),
                false,
                *intArrayOf(
                    R.mipmap.fall_fast_bg_1,
                    R.mipmap.fall_fast_bg_2,
                    R.mipmap.fall_fast_bg_3,
                    R.mipmap.fall_fast_bg_4,
                    R.mipmap.fall_fast_bg_5,
                    R.mipmap.fall_fast_bg_6,
                    R.mipmap.fall_fast_bg_7,
                    R.mipmap.fall_fast_bg_8,
                    R.mipmap.fall_fast_bg_9,
                    R.mipmap.fall_fast_bg_10,
                    R.mipmap.fall_fast_bg_11,
                    R.mipmap.fall_fast_bg_12,
                    R.mipmap.fall_fast_bg_13,
                    R.mipmap.fall_fast_bg_14,
                    R.mipmap.fall_fast_bg_15,
                    R.mipmap.fall_fast_bg_16,
                    R.mipmap.fall_fast_bg_17,
                    R.mipmap.fall_fast_bg_18,
                    R.mipmap.fall_fast_bg_19,
                    R.mipmap.fall_fast_bg_20,
                    R.mipmap.fall_fast_bg_21,
                    R.mipmap.fall_fast_bg_22,
                    R.mipmap.fall_fast_bg_23,
                    R.mipmap.fall_fast_bg_24,
                    R.mipmap.fall_fast_bg_25,
                    R.mipmap.fall_fast_bg_26,
                    R.mipmap.fall_fast_bg_27,
                    R.mipmap.fall_fast_bg_28,
                    R.mipmap.fall_fast_bg_29,
                    R.mipmap.fall_fast_bg_30,
                    R.mipmap.fall_fast_bg_31,
                    R.mipmap.fall_fast_bg_32,
                    R.mipmap.fall_fast_bg_33,
                    R.mipmap.fall_fast_bg_34,
                    R.mipmap.fall_fast_bg_35,
                    R.mipmap.fall_fast_bg_36,
                    R.mipmap.fall_fast_bg_37,
                    R.mipmap.fall_fast_bg_38,
                    R.mipmap.fall_fast_bg_39,
                    R.mipmap.fall_fast_bg_40,
                    R.mipmap.fall_fast_bg_41,
                    R.mipmap.fall_fast_bg_42,
                    R.mipmap.fall_fast_bg_43,
                    R.mipmap.fall_fast_bg_44,
                    R.mipmap.fall_fast_bg_45,
                    R.mipmap.fall_fast_bg_46,
                    R.mipmap.fall_fast_bg_47,
                    R.mipmap.fall_fast_bg_48,
                    R.mipmap.fall_fast_bg_49,
                    R.mipmap.fall_fast_bg_50,
                    R.mipmap.fall_fast_bg_51,
                    R.mipmap.fall_fast_bg_52,
                    R.mipmap.fall_fast_bg_53,
                    R.mipmap.fall_fast_bg_54,
                    R.mipmap.fall_fast_bg_55,
                    R.mipmap.fall_fast_bg_56,
                    R.mipmap.fall_fast_bg_57,
                    R.mipmap.fall_fast_bg_58,
                    R.mipmap.fall_fast_bg_59,
                    R.mipmap.fall_fast_bg_60
                )
            )
            bgAnim.start()
            addChildren(bgAnim)
            mStatus = ObjStatus.Alive
        }

        // 虚拟相机
        vCamera = BaseRPGFLObj.create(
            this,
            binding.rootFl,
            "virtual_camera",
            GameCategory.Bg
        ).apply {
            mElevation = 1.0f
            mPropSize = PropSize(canvasWidth, canvasHeight)
            mStatus = ObjStatus.Alive
            clipChildren = false
        }
        vCameraManager = CameraManager(canvasWidth, canvasHeight, vCamera)

        // 边界
        val boundSize = canvasSize.scaleWidth(1).roundToInt()
        val halfHeight = canvasHeight / 2
        val worldDef = physicsWorld.createFixtureDef(
            PhysicsWorld.FixtureConfig(
                org.jbox2d.collision.shapes.PolygonShape().apply {
                    setAsBox(physicsWorld.toMeter(boundSize / 2), physicsWorld.toMeter(halfHeight))
                },
                restitution = 0.0f
            )
        )
        leftBoundBody = physicsWorld.createBody(
            x = -boundSize / 2,
            y = halfHeight,
            fixtureDef = worldDef
        )
        rightBoundBody = physicsWorld.createBody(
            x = canvasWidth + boundSize / 2,
            y = halfHeight,
            fixtureDef = worldDef
        )

        // 生成踏板
        spawnRow(0)
        spawnRow(2)
        spawnRow(1)
        repeat(config.initialRows) { spawnRow(null) }

        // Ball
        ball = BaseRPGIVObj.create(
            this,
            vCamera,
            ElementType.Ball,
            GameCategory.Prop
        ).apply {
            mElevation = 10.0f
            mResId = R.mipmap.fall_fast_ball
            mPropSize = PropSize(config.ballSize, config.ballSize)
            mPos = PropPos(
                canvasWidth / 2 - mPropSize.width / 2,
                -mPropSize.height
            )
            mAttr = BallInfo()
            mStatus = ObjStatus.Alive
        }
        val ballCenterXY = ball.centerXY
        // allowSleep is false so the ball keeps being simulated while it rests on a step that
        // twisting moves with setTransform.
        ballPhyObj = physicsWorld.createBody(
            ball,
            ballCenterXY.first, ballCenterXY.second,
            org.jbox2d.dynamics.BodyDef().apply {
                type = org.jbox2d.dynamics.BodyType.DYNAMIC
                allowSleep = false
            },
            physicsWorld.createFixtureDef(
                PhysicsWorld.FixtureConfig(
                    org.jbox2d.collision.shapes.CircleShape().apply {
                        // The collision radius is half the configured diameter. It bounces a
                        // little at 0.3, while steps and walls have restitution 0.
                        m_radius = physicsWorld.toMeter(config.ballSize / 2f)
                    },
                    restitution = 0.3f
                )
            )
        )
        // Two named effect timers hang on the ball. Prop pickups later look them up by name
        // through findChild.
        ball.addChildren(
            *Array(2) { index ->
                when (index) {
                    0 -> {
                        DrillAnimations.alphaBlockAnim(tweenManager, 5.0f).apply {
                            name = "zoomAnim"
                            onStart = ZoomAnimStartListener(this@GameFallFast, ball)
                            // Restores the ball's size and collision radius.
                            onEnd = FallFastBallAction(this@GameFallFast, ball)
                        }
                    }

                    1 -> {
                        DrillAnimations.alphaBlockAnim(tweenManager, 5.0f).apply {
                            name = "goldTime"
                            onStart = GoldTimeStartListener(this@GameFallFast)
                            onEnd = GoldTimeEndListener(this@GameFallFast)
                            onUpdate = GoldTimeUpdateListener(this@GameFallFast)
                        }
                    }

                    else -> {
                        throw Throwable("type error")
                    }
                }
            }
        )
        // Aligns the camera with the ball before the first frame so the view does not jump.
        vCameraManager.moveTo(y = ballCenterXY.second)

        // 开始动画
        fallAnim.start()

        // 监听碰撞
        physicsWorld.world.setContactListener(object : org.jbox2d.callbacks.ContactListener {
            override fun beginContact(contact: org.jbox2d.dynamics.contacts.Contact) {
                if (ThrottleUtil.tryThrottle(config.logInterval, "beginContact")) LogUtils.debug("GameFallFast", "beginContact")
                if (contact.m_fixtureA.m_body == ballPhyObj || contact.m_fixtureB.m_body == ballPhyObj) {
                    playSoundPoolAsserts("sound/effect/bouncy_ball_hit.mp3")
                }
            }
            override fun endContact(contact: org.jbox2d.dynamics.contacts.Contact) {}
            override fun postSolve(contact: org.jbox2d.dynamics.contacts.Contact, impulse: org.jbox2d.callbacks.ContactImpulse) {}
            override fun preSolve(contact: org.jbox2d.dynamics.contacts.Contact, manifold: org.jbox2d.collision.Manifold) {}
        })
        // Indexes are rebuilt after all objects exist, so findGroups in the first frame can see
        // them.
        rpgGroup.rebuildIndexes()
        drillActive = true
    }

    /**
     * Runs once per tween tick. The physics step comes first, so the positions read below are
     * current for this frame. Nothing happens until the drill has started and initScene has
     * finished.
     */
    override fun updateTweens(delta: Float, baseDelta: Float) {
        super.updateTweens(delta, baseDelta)
        if (!isDrillStarted || !drillActive) return
        physicsWorld.step()
        rpgGroup.rebuildIndexes()
        stepList = rpgGroup.findGroups(tag = ElementType.Step)
        propList = rpgGroup.findGroups(tag = ElementType.Prop)
        allItems.clear()
        stepList?.let(allItems::addAll)
        propList?.let(allItems::addAll)

        // 边界跟随小球高度
        val ballPos = ballPhyObj.position
        // Only y changes, so the walls keep their x and always bracket the ball's height.
        listOf(leftBoundBody, rightBoundBody).forEach { boundBody ->
            boundBody.position.apply {
                    y = ballPos.y
                }
                .also {
                    boundBody.setTransform(it, 0f)
                }
        }

        // 小球位置
        val ballPoint = PointF(physicsWorld.toPixel(ballPos.x), physicsWorld.toPixel(ballPos.y))
        // The sprite follows the body centre, converted from meters back to pixels.
        ball.setPosByCenter(PropPos(ballPoint.x.toInt(), ballPoint.y.toInt()))
        // 相机位置
        vCameraManager.moveTo(y = ballPoint.y)
        // 小球旋转
        ball.rotation = MathUtil.toDegrees(ballPhyObj.angle)

        // 检测关卡变化，加分
        val level = if (ball.mPos.y <= config.firstStepY) -1 else {
            ((ball.mPos.y - config.firstStepY) / (config.stepSize.height + config.stepGap)).toInt()
        }
        // Scoring runs only when the ball goes deeper than before, so bouncing back up never
        // scores twice.
        if (level > lastLevel) {
            // Only items more than 0.8 canvas heights above the ball are marked Dead. This check
            // runs only on level changes.
            allItems.forEach {
                if (ball.mPos.y - it.mPos.y > canvasHeight * .8f) {
                    it.mStatus = ObjStatus.Dead
                }
            }
            // A row reached inside the combo window raises the combo by one, capped by
            // setComboLevel, and restarts the window. Once the window has ended it just starts
            // again, without raising the combo.
            if (fallAnim.state == DrillAnimation.State.Running) {
                setComboLevel(comboLevel + 1)
                fallAnim.elapsed = 0f
            } else {
                fallAnim.start()
            }
            // One new row is spawned for each level skipped, so the rows below the ball stay
            // filled.
            repeat(level - lastLevel) { spawnRow(null) }
            // The combo was already raised above, so it counts in this score. Example: from
            // lastLevel -1 to level 1 with combo 2 and no bonus, the score is 2*(1+2) = 6.
            val score = (level - lastLevel) * (config.baseScore + comboLevel + if (bonusActive) config.bonusScore else 0)
            // The score popup uses the ball's x and the vertical middle of the canvas.
            val hitPos = ball.centerXY.let { PointF(it.first.toFloat(), canvasHeight / 2f) }
            playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")
            onHit(false, score)
            refreshDrillScore()
            showScoreAnim(score, hitPos, false)
            lastLevel = level
        }

        // 水平偏移
        var offset = (twistForce * config.maxOffset * delta).roundToInt()

        // 限制左右移动的最大范围
        if (offset != 0 &&
            (horizontalOffset < config.maxOffset || offset <= 0) &&
            (horizontalOffset > -config.maxOffset || offset >= 0)
        ) {
            // Trims the step so the total lands exactly on the limit. Example: horizontalOffset
            // 680 and offset 50 give 730, diff 30, offset 20, total 700. With -680 and -50, the
            // offset becomes -20.
            val newOffset = abs(offset + horizontalOffset)
            if (newOffset > config.maxOffset) {
                val diff = newOffset - config.maxOffset
                offset = if (offset < 0) offset + diff else offset - diff
            }
            // The world moves and the ball does not. Each step and prop shifts by offset, and any
            // physics body found for it is moved to the new centre x. It keeps its own y and gets
            // angle 0.
            allItems.forEach { item ->
                val pos = item.mPos
                pos.x += offset
                item.mPos = pos
                physicsWorld.bodyOf(item)
                    ?.apply {
                        val centerXY = item.centerXY
                        this.setTransform(
                            org.jbox2d.common.Vec2(physicsWorld.toMeter(centerXY.first), position.y),
                            0f
                        )
                    }
            }
            horizontalOffset += offset
        }

        // 遍历所有道具，判断是否与小球碰撞
        propList?.forEach { prop ->
            val propAttr = prop.mAttr as PropInfo
            if (propAttr.active && CollisionUtil.intersects(ball.rect, prop.rect)) {
                propAttr.active = false
                when (propAttr.propType) {
                    PropType.Bomb -> {
                        playSoundPoolAsserts("sound/effect/fall_fast_boom.mp3")
                        // A bomb in row r clears every step whose rowIndex is r + 1, the row below
                        // its own.
                        stepList?.filter { step ->
                            (step.mAttr as StepInfo).rowIndex == propAttr.rowIndex + 1
                        }?.forEach {
                            BaseRPGIVObj.create(
                                this,
                                vCamera,
                                ElementType.Null,
                                GameCategory.Prop
                            ).apply {
                                mElevation = 10.0f
                                mResId = R.mipmap.fall_fast_bomb_boom_1
                                mPropSize = PropSize(
                                    canvasWidth,
                                    canvasSize.scaleHeight(300).toInt()
                                )
                                val stepInfo = it.mAttr as StepInfo
                                // The explosion is as wide as the canvas and centred vertically on
                                // the step.
                                val boomY = it.mPropSize.height / 2 + it.mPos.y - this.mPropSize.height / 2
                                // A step spawned at x <= 0 counts as a left step, so the
                                // explosion's right edge lines up with the step's right edge. Any
                                // other step gets its left edge aligned with the explosion's left
                                // edge.
                                val boomX = if (stepInfo.initPos.x <= 0) it.mPos.x + it.mPropSize.width - this.mPropSize.width
                                else it.mPos.x
                                mPos = PropPos(boomX, boomY)
                                val boomAnim = createFrameAnim(
                                    this,
                                    tweenManager,
                                    Pair(AnimTimeMode.TotalTime, listOf(1.0f)),
                                    resIds = *intArrayOf(
                                        R.mipmap.fall_fast_bomb_boom_1,
                                        R.mipmap.fall_fast_bomb_boom_2,
                                        R.mipmap.fall_fast_bomb_boom_3,
                                        R.mipmap.fall_fast_bomb_boom_4,
                                        R.mipmap.fall_fast_bomb_boom_5,
                                        R.mipmap.fall_fast_bomb_boom_6,
                                        R.mipmap.fall_fast_bomb_boom_7,
                                        R.mipmap.fall_fast_bomb_boom_8,
                                        R.mipmap.fall_fast_bomb_boom_9,
                                        R.mipmap.fall_fast_bomb_boom_10,
                                        R.mipmap.fall_fast_bomb_boom_11
                                    ),
                                    repeatCount = 0
                                )
                                boomAnim.start()
                                boomAnim.onEnd = BoomAnimEndListener(this)
                                mStatus = ObjStatus.Alive
                                // Marking the step Dead fires its status listener, which removes
                                // its physics body, so the ball can fall through.
                                it.mStatus = ObjStatus.Dead
                            }
                        }
                    }

                    PropType.Zoom -> {
                        playSoundPoolAsserts("sound/effect/fall_fast_zoom.mp3")
                        // Resetting elapsed before start makes a second pickup restart the effect
                        // at full length instead of stacking.
                        ball.findChild("zoomAnim")?.apply {
                            elapsed = 0f
                            start()
                        }
                    }

                    PropType.Gold -> {
                        playSoundPoolAsserts("sound/effect/fall_fast_gold.mp3")
                        ball.findChild("goldTime")?.apply {
                            elapsed = 0f
                            start()
                        }
                    }

                    else -> Unit
                }
                prop.mStatus = ObjStatus.Dead
            }
        }
    }

    /**
     * 创建行
     */
    fun spawnRow(side: Int?) {
        // Row y is firstStepY plus stepIndex row pitches. With the numbers above, row 2 sits at
        // round(170 + 249*2) = 668.
        val startY: Int = stepIndex.run {
            if (this == 0) config.firstStepY.roundToInt()
            else (config.firstStepY + (config.stepSize.height + config.stepGap) * this).roundToInt()
        }
        var leftStep: BaseRPGIVObj<*>? = null
        var rightStep: BaseRPGIVObj<*>? = null
        when (side ?: GameUtil.random.nextInt(6)) {
            0 -> {
                val leftRatio = MathUtil.randomIn(0.1, 0.2)
                leftStep = spawnStep(Side.Left, startY, leftRatio)
                // The right step's lower bound is at least leftRatio + minGap. Example: leftRatio
                // 0.15 gives max(0.45, 0.4) = 0.45, so the right edge is drawn from 0.45 to 0.5.
                rightStep = spawnStep(
                    Side.Right,
                    startY,
                    MathUtil.randomIn((leftRatio + config.minGap).coerceAtLeast(0.4f), 0.5)
                )
            }

            1 -> {
                val leftRatio = MathUtil.randomIn(0.1, 0.2)
                leftStep = spawnStep(Side.Left, startY, leftRatio)
                rightStep = spawnStep(
                    Side.Right,
                    startY,
                    MathUtil.randomIn((leftRatio + config.minGap).coerceAtLeast(0.8f), 0.9)
                )
            }

            2 -> {
                val leftRatio = MathUtil.randomIn(0.5, 0.6)
                leftStep = spawnStep(Side.Left, startY, leftRatio)
                rightStep = spawnStep(
                    Side.Right,
                    startY,
                    MathUtil.randomIn((leftRatio + config.minGap).coerceAtLeast(0.8f), 0.9)
                )
            }

            3 -> {
                val leftRatio = MathUtil.randomIn(0.3, 0.4)
                leftStep = spawnStep(Side.Left, startY, leftRatio)
                rightStep = spawnStep(
                    Side.Right,
                    startY,
                    MathUtil.randomIn((leftRatio + config.minGap).coerceAtLeast(0.6f), 0.7)
                )
            }

            // Layouts 4 and 5 make one step only, leaving the whole other side open.
            4 -> {
                leftStep = spawnStep(
                    Side.Left,
                    startY,
                    MathUtil.randomIn(0.2, 0.5)
                )
            }

            5 -> {
                rightStep = spawnStep(
                    Side.Right,
                    startY,
                    MathUtil.randomIn(0.5, 1.0f)
                )
            }
        }
        // Weights 0.06, 0.09 and 0.15 leave 0.70 for no prop.
        val prop = MathUtil.weightedRandom(
            arrayOf(
                PropType.Bomb,
                PropType.Zoom,
                PropType.Gold,
                PropType.Null
            ),
            listOf(
                config.bombRate,
                config.zoomRate,
                config.goldRate,
                1 - config.bombRate - config.zoomRate - config.goldRate,
            )
        ) ?: PropType.Null
        if (prop != PropType.Null) {
            // The prop is centred in the gap. A missing side uses the shifted canvas edge.
            // Example: a left edge at 300 and a right step at 700 give x 500.
            val propX = ((leftStep?.run { mPos.x + mPropSize.width } ?: horizontalOffset) +
                (rightStep?.run { mPos.x } ?: (canvasWidth + horizontalOffset))) / 2
            val propY = (leftStep?.centerXY ?: rightStep!!.centerXY).second
            BaseRPGIVObj.create(
                this,
                vCamera,
                ElementType.Prop,
                GameCategory.Prop
            ).apply {
                mElevation = 9.0f
                // Storing stepIndex before the increment below ties the prop to this row's steps.
                mAttr = PropInfo(prop, stepIndex)
                when (prop) {
                    PropType.Bomb -> {
                        mResId = R.mipmap.fall_fast_bomb
                        mPropSize = PropSize(
                            canvasSize.scaleWidth(144).toInt(),
                            canvasSize.scaleHeight(104).toInt()
                        )
                    }

                    PropType.Zoom -> {
                        mResId = R.mipmap.fall_fast_zoom
                        mPropSize = PropSize(
                            canvasSize.scaleWidth(110).toInt(),
                            canvasSize.scaleHeight(115).toInt()
                        )
                    }

                    PropType.Gold -> {
                        mResId = R.mipmap.fall_fast_gold
                        mPropSize = PropSize(
                            canvasSize.scaleWidth(116).toInt(),
                            canvasSize.scaleHeight(111).toInt()
                        )
                    }

                    else -> Unit
                }
                setPosByCenter(PropPos(propX, propY))
                mStatus = ObjStatus.Alive
            }
        }
        // Advances to the next row only after the steps and prop have read the current index.
        stepIndex++
    }

    /**
     * 创建单个阶梯
     */
    fun spawnStep(
        side: Side,
        y: Int,
        proportion: Float
    ): BaseRPGIVObj<*> {
        val startX = (canvasWidth * proportion).roundToInt()
        val step = BaseRPGIVObj.create(
            this,
            vCamera,
            ElementType.Step,
            GameCategory.Prop
        ).apply {
            mElevation = 9.0f
            mResId = R.mipmap.fall_fast_stone
            mPropSize = config.stepSize
            // Killing a step by culling or by a bomb also removes its body, so the physics world
            // does not keep invisible floors.
            mStatusListener = {
                if (it == ObjStatus.Dead) {
                    physicsWorld.removeBody(this)
                }
            }
            when (side) {
                Side.Left -> {
                    mPos = PropPos(
                        -mPropSize.width + startX + horizontalOffset,
                        y
                    )
                }

                Side.Right -> {
                    mPos = PropPos(
                        startX + horizontalOffset,
                        y
                    )
                }
            }
            // The index is read before spawnRow increments it, so every step of a row shares one
            // rowIndex.
            mAttr = StepInfo(stepIndex, mPos.copy())
            mStatus = ObjStatus.Alive
        }
        val centerXY = step.centerXY
        physicsWorld.createBody(
            step,
            centerXY.first, centerXY.second,
            fixtureDef = config.stepFixtureDef
        )
        return step
    }

    @JvmName("setComboLevelClamped") // the comboLevel setter has the same JVM signature; no Java caller
    fun setComboLevel(level: Int) {
        comboLevel = if (level > config.maxCombo) config.maxCombo else level
    }

    /**
     * 游戏配置
     */
    inner class FallConfig {
        val firstStepY = canvasHeight * .17f                    // 第一个阶梯开始生成的Y高度
        val stepSize = PropSize(
            canvasSize.scaleWidth(1440).toInt(),
            canvasSize.scaleHeight(82).toInt()
        )                                                       // 阶梯的大小
        /**
         * The space below firstStepY holds four steps and the three gaps between them, so four
         * rows fit in one screen.
         */
        val stepGap = ((canvasHeight - firstStepY - stepSize.height * 4) / 3).roundToInt() // 每个阶梯间的间距
        val ballSize = canvasSize.scaleWidth(128).roundToInt() // 小球大小 直径
        val minGap = 0.3f                                       // 阶梯间X轴最小空隙（画布宽度比例）
        val baseScore = 1                                       // 加分基数
        val maxCombo = 5                                        // 连击等级最大5等
        val bonusScore = 5                                      // 激活奖励后加分基数增加
        val initialRows = 5                                     // 初始生成随机阶梯数量
        val bombRate = 0.06f                                    // 炸弹道具生成概率
        val zoomRate = 0.09f                                    // 缩放道具生成概率
        val goldRate = 0.15f                                    // 金币生成概率
        val logInterval = 500
        /**
         * The world may shift at most 70% of the canvas width either way. Example: width 1000
         * gives 700.
         */
        val maxOffset = ((1 - 0.3f) * canvasWidth).roundToInt() // 水平方向左右最大偏移量
        /**
         * One fixture definition is shared by all steps. Its box uses half extents, so it matches
         * the step sprite's full size.
         */
        val stepFixtureDef: org.jbox2d.dynamics.FixtureDef = physicsWorld.createFixtureDef(
            PhysicsWorld.FixtureConfig(
                org.jbox2d.collision.shapes.PolygonShape().apply {
                    setAsBox(physicsWorld.toMeter(stepSize.width / 2), physicsWorld.toMeter(stepSize.height / 2))
                },
                restitution = 0.0f
            )
        )
    }
}
