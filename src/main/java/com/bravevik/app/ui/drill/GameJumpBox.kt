/*
 * Runs a squat-controlled jumping game in which a duck stands on one box and must jump to the
 * next, driven by the player's squat and stand movements. setupScene builds the scene in order:
 * the bottom UI, a paused force progress bar, a virtual camera that every scene object is parented
 * to, a background, two boxes, a score heart and the duck. drawHumanAction reads each pose frame
 * under a mutex. A stand-to-squat movement resumes the force bar, and a squat-to-stand movement
 * while it runs plays the duck's jump. addBox keeps mDuckStandBox and mNextBox as a sliding pair,
 * and each new box moves the old next box into the standing slot.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PropPos
import app.drill.anim.PropSize
import android.annotation.SuppressLint
import android.graphics.PointF
import android.view.Gravity
import android.view.View
import androidx.core.graphics.component1
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import com.game.engine.view.ext.updatePosition
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.SquatDetectV2
import com.bravevik.app.R
import com.bravevik.app.databinding.GameJumpBoxBinding
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import app.drill.anim.ArrowSprite
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.AnimSequence
import com.bravevik.app.ui.drill.GameDrillBase.CameraManager
import com.bravevik.app.ui.drill.engine.MathUtil
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.util.GameUtil
import com.bravevik.app.util.SoundPlayer
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Lifecycle order: findViews inflates the binding, the first layout change builds the scene
 * through onLayoutChanged, and startDrill rebuilds it from scratch outside battle mode.
 */
class GameJumpBox : GameKtBaseActivity() {
    /**
     * Lazy, because its fields read canvasSize and canvasWidth, which only make sense after
     * layout; first use is inside setupScene.
     */
    val layoutConfig by lazy { LayoutConfig() }
    val squatDetector by lazy { SquatDetectV2() }
    /**
     * Only WaitJump is checked here: drawHumanAction reacts to poses in that state alone, and
     * resetDuck returns to it.
     */
    var state = GameJumpBox.GameState.WaitJump

    lateinit var mBinding: GameJumpBoxBinding
    lateinit var mVCameraManager: CameraManager
    lateinit var mVCamera: BaseRPGFLObj<*>

    lateinit var mDuck: BaseRPGIVObj<*>
    /**
     * Copy of the duck's first position on the starting box, set in setupScene; resetDuck does
     * nothing while this is null.
     */
    var duckStartPos: PropPos? = null
    /**
     * The box the duck currently stands on; addBox assigns it before the duck is created, so
     * setupScene must add boxes first.
     */
    lateinit var mDuckStandBox: BaseRPGIVObj<*>
    /**
     * The box to jump to; addScoreProp sizes and places the heart from its rect, so it must be set
     * before that call.
     */
    lateinit var mNextBox: BaseRPGIVObj<*>

    var scoreProp: BaseRPGIVObj<*>? = null
    /**
     * Number of boxes made so far, which is also the index stored in the next box's BoxInfo and
     * the value addBox uses to pick the box type and placement rule.
     */
    var boxCount = 0
    var jumpCount = 0
    var actionState: SceneHelper.ActionState? = null

    /**
     * Stays null if loading the looping sound fails.
     */
    var soundId: Int? = null
    /**
     * Lazy idle loop built from IdleTimeBlock and IdleDoBlock; setupScene starts it after the
     * background is added.
     */
    val idleAnim by lazy {
        DrillAnimation(tweenManager).apply(
            AnimSequence(
                IdleTimeBlock,
                IdleDoBlock(this@GameJumpBox)
            )
        )
    }
    /**
     * The force bar; drawHumanAction looks up its "circleAnim" child to decide whether a pose
     * resumes the bar or triggers a jump.
     */
    lateinit var mForceProgress: ProgressObj<*>

    // ==================== 枚举和数据类 ====================
    enum class BoxType(val score: Int){
        // Each name matches the drawable and scaled size addBox gives it, for example Box328 is
        // 328 by 328 and Box410200 is 410 by 200; score travels with the type.
        Box328(1),
        Box280(2),
        Box256(3),
        Box200(8),
        Box410200(2),
        Box328200(3),
        Box280200(4),
        Box256200(5)
    }

    enum class GameState { WaitJump, Jumping, Success, Fail }

    data class BoxInfo(val index: Int, val type: BoxType)

    inner class LayoutConfig {
        /**
         * All pixel values here pass through canvasSize scaling, so layout keeps its proportions
         * across screen sizes.
         */
        val margin = canvasSize.scaleX(50).toInt()
        val widthRatio = 0.2f
        val center = PointF(canvasWidth / 2f, canvasHeight / 2f)

        // 盒子配置
        val boxCounts = arrayOf(3, 5, 8)
        val minGap = canvasSize.scaleX(100).toInt()
        val minSpace = canvasSize.scaleX(100)
        /**
         * Negative because screen y grows downward, so a jump moves up.
         */
        val jumpHeight = -canvasSize.scaleYf(200).toFloat()
        val duckOffset = canvasSize.scaleX(50)
        /** Camera pan speed in px/s after a landing (JumpBoxPositionUpdate). Written from callers. */
        val cameraSpeed = canvasSize.scaleXf(1200).toFloat()

        val canvasWidthPx = canvasWidth
        val canvasWidthFloat = canvasWidth.toFloat()

        /**
         * Gap left for a box pair once the fixed gap, margin and both widths are taken from the
         * canvas width; with a 1920 canvas, gap 100, margin 50 and two 328 boxes it is 1920 - 100
         * - 50 - 656 = 1114, and it can go negative for wide boxes.
         */
        fun availableSpace(
            box1Size: PropSize,
            box2Size: PropSize
        ): Int = canvasWidth - minGap - margin - box1Size.width - box2Size.width

        /**
         * Passes minSpace and availableSpace to MathUtil.clamp and rounds the result to whole
         * pixels; addBox uses this from the fifth box on.
         */
        fun clampedSpace(
            box1Size: PropSize,
            box2Size: PropSize
        ): Int = MathUtil.clamp(minSpace, availableSpace(box1Size, box2Size)).roundToInt()
    }

    enum class ObjectKind {
        SceneBg,    // 背景
        Cloud,      // 云朵
        Box,        // 盒子
        Duck,       // 鸭子
        Null        // 空对象
    }

    override fun onAlignFinished() {
        // Preloading here, once alignment ends, keeps the first playback of each effect from
        // waiting on decoding.
        SoundPlayer.preload("sound/success/stretchback_succeed_2_1.wav", null)
        SoundPlayer.preload("sound/success/Succeed_2_2.wav", null)
        SoundPlayer.preload("sound/success/Succeed_2_3.wav", null)
        SoundPlayer.preload("sound/success/succeed_2_6.mp3", null)
        SoundPlayer.preload("sound/effect/miss.wav", null)
        SoundPlayer.preload("sound/effect/cooperation_jump_hit.mp3", null)
        // Loaded on the lifecycle scope so the work is cancelled with the activity.
        activity.lifecycleScope.launch {
            // Options with zero volumes and loop -1; if load returns null the coroutine stops and
            // soundId stays null.
            soundId =
                SoundPlayer.load("sound/effect/watermelon_synthsis.mp3", SoundPlayer.Options(0f, 0f, loop = -1))
                    ?: return@launch
            // Paused straight after loading so the loop is ready but silent until resumed
            // elsewhere.
            SoundPlayer.pool().pause(soundId!!)
        }


    }

    /**
     * Operates on the passed instance, not this; it restores the sprite, the counter, the WaitJump
     * state and the saved start position, then pushes the position to the view.
     */
    fun resetDuck(obj: GameJumpBox) {
        obj.duckStartPos?.let {
            obj.apply {
                jumpCount = 0
                mDuck.mResId = R.drawable.game_duck
                state = GameJumpBox.GameState.WaitJump
                mDuck.mPos = it
                mDuck.updatePosition()
            }
        }
    }

    fun addBox() {
        // The type depends on the box's index: boxes 0 to 3 are always Box328, 4 to 6 also allow
        // Box328200, 7 to 9 add the 410 and 280 types, 10 to 12 add the 256 types, and from 13 on
        // every type, including Box200, can appear; a null pick falls back to Box328.
        val type = if(boxCount > 3){
            when(boxCount){
                in 4..6 ->{
                    MathUtil.pickRandom<BoxType>(
                        BoxType.Box328,
                        BoxType.Box328200,
                    ) ?: BoxType.Box328
                }
                in 7..9 -> {
                    MathUtil.pickRandom<BoxType>(
                        BoxType.Box410200,
                        BoxType.Box328,
                        BoxType.Box328200,
                        BoxType.Box280,
                        BoxType.Box280200
                    ) ?: BoxType.Box328
                }
                in 10..12 -> {
                    MathUtil.pickRandom<BoxType>(
                        BoxType.Box410200,
                        BoxType.Box328,
                        BoxType.Box328200,
                        BoxType.Box280,
                        BoxType.Box280200,
                        BoxType.Box256,
                        BoxType.Box256200,
                    ) ?: BoxType.Box328
                }
                else ->{
                    MathUtil.pickRandom<BoxType>(*BoxType.values()) ?: BoxType.Box328
                }
            }
        }else{
            BoxType.Box328
        }
        // Gravity BOTTOM, so a box's position is measured from the bottom of its parent; elevation
        // 19 keeps boxes under the heart at 19.1 and the duck at 20.
        val boxObj = BaseRPGIVObj.create(this, mVCamera, ObjectKind.Box, GameCategory.Prop).apply {
            mElevation = 19f
            mGravity = Gravity.BOTTOM
            mAttr = BoxInfo(boxCount, type)
        }
        when(type){
            BoxType.Box410200 -> {
                boxObj.mResId = R.drawable.gauge_410_200
                boxObj.mPropSize = PropSize(
                    canvasSize.scaleX(410),
                    canvasSize.scaleY(200),
                )
            }
            BoxType.Box328200 -> {
                boxObj.mResId = R.drawable.gauge_328_200
                boxObj.mPropSize = PropSize(
                    canvasSize.scaleX(328),
                    canvasSize.scaleY(200),
                )
            }
            BoxType.Box280200 -> {
                boxObj.mResId = R.drawable.gauge_280_200
                boxObj.mPropSize = PropSize(
                    canvasSize.scaleX(280),
                    canvasSize.scaleY(200),
                )
            }
            BoxType.Box256200 -> {
                boxObj.mResId = R.drawable.gauge_256_200
                boxObj.mPropSize = PropSize(
                    canvasSize.scaleX(256),
                    canvasSize.scaleY(200),
                )
            }
            BoxType.Box328 -> {
                boxObj.mResId = R.drawable.gauge_328
                boxObj.mPropSize = PropSize(
                    canvasSize.scaleX(328),
                    canvasSize.scaleY(328),
                )
            }
            BoxType.Box280 -> {
                boxObj.mResId = R.drawable.gauge_280
                boxObj.mPropSize = PropSize(
                    canvasSize.scaleX(280),
                    canvasSize.scaleY(280),
                )
            }
            BoxType.Box256 -> {
                boxObj.mResId = R.drawable.gauge_256
                boxObj.mPropSize = PropSize(
                    canvasSize.scaleX(256),
                    canvasSize.scaleY(256),
                )
            }
            BoxType.Box200 -> {
                boxObj.mResId = R.drawable.gauge_200
                boxObj.mPropSize = PropSize(
                    canvasSize.scaleX(200),
                    canvasSize.scaleY(200),
                )
            }
            else -> {}
        }
        // Box 0 becomes the standing box at the left margin and box 1 the first target, both
        // without a drop animation, which is why setupScene calls addScoreProp itself.
        if (boxCount == 0) {
            mDuckStandBox = boxObj
            boxObj.mPos = PropPos(
                left = layoutConfig.margin
            )
        } else if (boxCount == 1) {
            mNextBox = boxObj
            boxObj.mPos = PropPos(
                left = mDuckStandBox.mPos.x + mDuckStandBox.mPropSize.width +
                        layoutConfig.availableSpace(mDuckStandBox.mPropSize, boxObj.mPropSize)
            )
        } else {
            // Boxes 2 and 3 use the full available space; from box 4 on the gap comes from
            // clampedSpace instead.
            if(boxCount <= 3){
                // Shifts the pair: the old target becomes the box the duck stands on and the new
                // box becomes the target.
                mDuckStandBox = mNextBox
                mNextBox = boxObj
                // Starts at bottom = canvasHeight; createBoxAnim moves it to bottom = 0, and that
                // animation's end places the score heart on it.
                boxObj.mPos = PropPos(
                    left = mDuckStandBox.mPos.x + mDuckStandBox.mPropSize.width +
                            layoutConfig.availableSpace(mDuckStandBox.mPropSize, boxObj.mPropSize),
                    bottom = canvasHeight
                )
                boxObj.addChildren(*arrayOf(createBoxAnim(boxObj, 0)))
            }else{
                mDuckStandBox = mNextBox
                mNextBox = boxObj
                boxObj.mPos = PropPos(
                    left = mDuckStandBox.mPos.x + mDuckStandBox.mPropSize.width +
                            layoutConfig.clampedSpace(mDuckStandBox.mPropSize, boxObj.mPropSize)
                )
                // This second assignment is the one that stays, adding bottom = canvasHeight as
                // the start point for the drop animation.
                boxObj.mPos = PropPos(
                    left = mDuckStandBox.mPos.x + mDuckStandBox.mPropSize.width +
                            layoutConfig.clampedSpace(mDuckStandBox.mPropSize, boxObj.mPropSize),
                    bottom = canvasHeight
                )
                boxObj.addChildren(*arrayOf(createBoxAnim(boxObj, 0)))
            }
        }
        // Marked Alive only after size and position are set, and boxCount is incremented last so
        // the value used above is this box's own index.
        boxObj.mStatus = ObjStatus.Alive
        boxCount++
    }

    fun addSceneBg() {
        val bgObj = BaseRPGIVObj.create(this, mVCamera, ObjectKind.SceneBg, GameCategory.Bg)
            .apply {
                // Picks one of two skyline drawables at random, each with its own scaled size.
                if (GameUtil.random.nextBoolean()) {
                    mResId = R.drawable.bg_mountain
                    mPropSize = PropSize(canvasSize.scaleX(248), canvasSize.scaleY(42))
                } else {
                    mResId = R.drawable.bg_building
                    mPropSize = PropSize(canvasSize.scaleX(346), canvasSize.scaleY(59))
                }
            }

        // 计算位置：从右侧进入
        val (pivotX, _) = mVCameraManager.position()
        // Starts 100 scaled pixels past the right edge of the view the camera shows now, which is
        // why the camera position is read before this.
        val startX = (canvasWidth + pivotX + canvasSize.scaleXf(100)).roundToInt()
        val y = MathUtil.clamp(0, canvasSize.scaleY(300)).roundToInt()

        // Position gets the computed x and the MathUtil.clamp result as y.
        bgObj.mPos = PropPos(startX, y)

        // 移动动画
        val blocks = arrayOf(
            createPathAnim(
                bgObj,
                tweenManager,
                arrayOf(ArrowSprite.Left),
                bgObj.mPos.copy(
                    left = (pivotX).toInt() - bgObj.mPropSize.width
                ),
                MathUtil.clamp(8, 12)
            )
        )
        blocks[0].start()
        // When the drift ends the object is marked Dead, so each background piece lives for one
        // pass.
        blocks[0].onEnd = { bgObj.mStatus = ObjStatus.Dead }
        bgObj.addChildren(*blocks)
        bgObj.mStatus = ObjStatus.Alive
    }


    // ==================== 动画系统 ====================
    fun createBoxAnim(box: BaseRPGIVObj<*>, type: Int): DrillAnimation = when (type) {
        // Drop-in path toward bottom = 0 over 0.5; the values passed to setValues reach 1, fall
        // back to 0.7 and 0.9, and return to 1 each time.
        0 -> createPathAnim(
            box,
            tweenManager,
            arrayOf(ArrowSprite.Bottom),
            box.mPos.copy(bottom = 0),
            0.5f
        ).apply {
            setValues(0f, 1f, .7f, 1f, .9f, 1f)
            start()
            // The heart is added only after the box has landed, on top of mNextBox.
            onEnd = { addScoreProp() }
        }

        else -> throw Throwable("type error")
    }


    fun onMiss() {
        SoundPlayer.play("sound/effect/miss.wav")
        // Plays the miss sound first, then hands off to onHit with true and 0.
        onHit(true, 0)
    }

    fun addScoreProp() {
        // Heart side is 20% of the next box's width, square; a 328 wide box gives 65.6, rounded to
        // 66.
        val w = (mNextBox.rect.width() * layoutConfig.widthRatio).roundToInt()
        scoreProp = BaseRPGIVObj.create(this, mVCamera, ObjectKind.Null, GameCategory.Prop).apply {
            mResId = R.drawable.candy_heart
            mElevation = 19.1f
            mPropSize = PropSize(w, w)
            // Centred on the box horizontally and placed its own height above the box top, so its
            // bottom touches the box; centerX - w / 2 uses integer division.
            mPos = mNextBox.rect.run {
                PropPos(centerX() - w / 2, top - w)
            }
            mStatus = ObjStatus.Alive
        }
    }


    // ==================== 场景初始化 ====================
    fun setupScene() {
        // UI层
        BaseRPGIVObj.create(this, mBinding.rootFl, "uiLayer", GameCategory.Bg).apply {
            mGravity = Gravity.BOTTOM
            mResId = R.drawable.game_bg_support_bone
            mPropSize = PropSize(canvasWidth, canvasSize.scaleY(307))
            mStatus = ObjStatus.Alive
        }


        mForceProgress = ProgressObj.create(this, mBinding.rootFl, "uiLayer").apply {
            mGravity = Gravity.CENTER_HORIZONTAL
            mResId = R.drawable.gauge_bg_support_bone
            mBackgroundId = R.drawable.gauge_fg_mask_support_bone
            mElevation = 1f
            mPropSize = PropSize(canvasSize.scaleX(652), canvasSize.scaleY(56))
            mPos = PropPos(top = canvasSize.scaleY(30).toInt())
            // Shared mutable flag, starting true, passed to the force blocks, the reset action and
            // the resume animator so they all see the same value.
            val canChangeForce = Ref.BooleanRef()
            canChangeForce.element = true
            mProgressDotListener = ForceDotListener(this@GameJumpBox, this)
            val progress = this
            addChildren(
                *arrayOf(DrillAnimation(tweenManager).apply(AnimSequence(ForceTimeBlock, ForceDoBlock(canChangeForce))).apply {
                    setValues(0f,1f)
                    onStart = JumpBoxResetAction(this, this@GameJumpBox, canChangeForce)
                    onUpdate = ProgressScaleAction(progress, this@GameJumpBox)
                    onPause = JumpBoxPauseAction(this@GameJumpBox)
                    onResume = JumpBoxAnimator(this, this@GameJumpBox, canChangeForce)
                    // Started and then paused at once, so the bar waits in Pause until
                    // drawHumanAction sees a stand-to-squat movement and resumes it.
                    start()
                    pause()
                })
            )
            mStatus = ObjStatus.Alive
        }

        // 虚拟相机
        mVCamera = BaseRPGFLObj.create(
            this,
            mBinding.rootFl,
            "virtual_camera",
            GameCategory.Bg
        ).apply {
            mElevation = 1f
            mPropSize = PropSize(canvasWidth, canvasHeight)
            mStatus = ObjStatus.Alive
            // Children may lie outside the camera frame as the scene scrolls; turning clipping off
            // keeps them drawn.
            clipChildren = false
            addChildren(*arrayOf(DrillAnimation(tweenManager).apply(CameraMoveBuilderLambda(this@GameJumpBox))))
        }

        // 相机管理器
        mVCameraManager = CameraManager(canvasWidth, canvasHeight, mVCamera)


        // 背景
        addSceneBg()
        idleAnim.start()

        // The two calls give boxes 0 and 1, filling mDuckStandBox and mNextBox before the heart
        // and duck read them.
        addBox()

        addBox()

        addScoreProp()

        mDuck = BaseRPGIVObj.create(this, mVCamera, ObjectKind.Duck, GameCategory.Prop).apply {

            mResId = R.drawable.game_duck
            mElevation = 20f
            mPropSize = PropSize(canvasSize.scaleX(125), canvasSize.scaleY(202))
            // Stands the duck centred on the starting box, its bottom at the box top.
            with(mDuckStandBox.rect) {
                mPos = PropPos(
                    left = centerX() - this@apply.mPropSize.width / 2,
                    top = top - this@apply.mPropSize.height
                )
            }
            duckStartPos = mPos.copy()
            val duckObj = this
            // Child 0 is the jump animation and child 1 the fall path to top = canvasHeight over
            // 0.5, named "fallAnim"; its end runs JumpBoxResetLambda.
            val blocks = (0..1).map { index ->
                when (index) {
                    0 -> DrillAnimation(tweenManager).apply(DuckJumpAnimBlock(this@GameJumpBox, duckObj))
                    1 -> createPathAnim(
                        this,
                        tweenManager,
                        arrayOf(ArrowSprite.Top),
                        mPos.copy(
                            top = canvasHeight
                        ),
                        0.5f
                    ).apply{
                        name = "fallAnim"
                        addAction("resetTime", DuckFallMissAction(duckObj, this@GameJumpBox, this))
                        onEnd = JumpBoxResetLambda(this@GameJumpBox)
                    }
                    else -> throw Throwable("type error")
                }
            }.toTypedArray()
            addChildren(*blocks)
            mStatus = ObjStatus.Alive
        }
        state = GameJumpBox.GameState.WaitJump
        // Indexes are rebuilt after every object is added, and drillActive is set last so pose
        // frames are handled only once the scene is complete.
        rpgGroup.rebuildIndexes()
        drillActive = true
    }

    override fun drawHumanAction(
        result: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // Without a pose result the call returns false and super is not called.
        result ?: return false
        if (drillStarted()) {
            if (drillActive) {
                // A coroutine is launched for every frame. Holding mutex's lock lets only one
                // frame change state or the animations at a time.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    mutex.withLock {
                        // Acts only when checkBody passes for every body index at the 0.2
                        // threshold, and only while waiting to jump.
                        if (SceneHelper.checkBody(result, HumanResult.BodyIndex.values(), 0.2F)){
                            if(state == GameJumpBox.GameState.WaitJump){
                                val progress = mForceProgress.findChild("circleAnim") ?: return@launch
                                when(progress.state){
                                    DrillAnimation.State.Running -> {
                                        if(squatDetector.isSquatStandAction(result)){
                                            // A squat-to-stand movement while the force bar runs
                                            // makes the jump.
                                            mDuck.playAnim("duckJumpAnim")
                                        }
                                    }
                                    DrillAnimation.State.Pause -> {
                                        if (squatDetector.isStandSquatAction(result)){
                                            // A stand-to-squat movement restarts the paused bar,
                                            // and the duck's vertical pivot moves to the bottom
                                            // edge of its size.
                                            progress.resume()
                                            mDuck.pivotY = mDuck.mPropSize.height.toFloat()
                                        }
                                    }
                                    else ->{}
                                }
                            }
                        }
                    }
                }

            }
        }
        return super.drawHumanAction(result, width, height, cameraChanging)
    }

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()
        // Inflated straight into sceneLayout, attaching it there.
        mBinding = GameJumpBoxBinding.inflate(activity.layoutInflater, sceneLayout, true)
    }

    override fun onLayoutChanged(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener is removed first, so the scene is built once, on the first layout, when
        // canvas sizes are known.
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        setupScene()
    }

    override fun startDrill() {
        // Cleared before super.startDrill so pose frames are ignored while the drill restarts.
        drillActive = false
        super.startDrill()
        // Outside battle mode the counters reset and all groups are cleared before rebuilding, so
        // addBox starts again at index 0; in battle mode the scene is left as it is.
        if(drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle){
            boxCount = 0
            jumpCount = 0
            rpgGroup.clearAllGroups()
            setupScene()
        }
    }

}
