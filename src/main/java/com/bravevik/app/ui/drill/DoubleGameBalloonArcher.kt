/*
 * Runs a two-player balloon archery drill in which each player's camera pose aims and fires one
 * on-screen archer. setupScene builds the backdrop, two moving balloon areas and, for each side,
 * an archer whose upper body rotates on a frame layout and carries an aim line. drawHumanAction
 * maps each person's horizontal position to that rotation, and maps squat and stand poses to the
 * ArcherState cycle. Shots spawn arrows as JBox2D sensor bodies. updateTweens steps the world,
 * moves each arrow sprite onto its body and scores hits on balloons and props for the shooting
 * side.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import app.sport.core.databinding.BalloonArcherSceneBinding
import app.sport.core.ui.drill.LeftIdleAnimAction
import app.sport.core.ui.drill.RightIdleAnimAction
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.engine.MathUtil
import app.drill.anim.ArrowSprite
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.PhysicsWorld
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.fenratia.gsport.human.SquatDetectV2
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.BodyDef
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil

class DoubleGameBalloonArcher: GameKtBaseActivity() {
    /**
     * Each scene object is created with one of these as its group tag, and updateTweens looks up
     * arrows, balloons and props by tag; the balloon areas built in setupScene carry SceneBg, so
     * they are never hit-tested.
     */
    enum class ObjectKind{
        Archer, Arrow, Prop, Balloon, SceneBg
    }

    /**
     * Per archer: a squat moves Init to TakeArrow, a stand then plays shootArrowAnim, whose shoot
     * action sets ReleaseArrow, and the animation's end resets Init; any other pose and state pair
     * does nothing.
     */
    enum class ArcherState{
        Init, TakeArrow, ReleaseArrow
    }

    /**
     * Only Red versus non-Red matters for scoring: a Red hit gives 5 points and any other colour
     * gives 10.
     */
    enum class BalloonColor{
        Red, Yellow, Null;
        //枚举转换为数组
        companion object {
             fun all() = DoubleGameBalloonArcher.BalloonColor.values()
        }
    }

    /**
     * A Star gives 50 points; a Mushroom restarts the side's threeArrowAnim, which keeps the bow
     * armed while it runs.
     */
    enum class PropType{
        Star, Mushroom;
        companion object {
             fun all() = DoubleGameBalloonArcher.PropType.values()
        }
    }

    /**
     * Stored as mAttr of balloon objects; alive is cleared on the first hit so later frames filter
     * the balloon out.
     */
    inner class BalloonInfo(
            //气球类型
            val type: BalloonColor,
            //气球是否可以被击中
            var alive: Boolean = true)

    /**
     * Stored as mAttr of prop objects; once alive is false the prop drops out of the per-frame
     * candidate list.
     */
    inner class PropInfo(val type: PropType, flag: Boolean = false, var alive: Boolean = true)

    /**
     * Stored as mAttr of each upper-body image; side 0 is the left archer and any other value is
     * the right. armed is set and cleared by ArmBowAction and DisarmBowAction and decides between
     * one and three arrows.
     */
    inner class ArcherBodyInfo(val side: Int, var armed: Boolean = false) {
        /**
         * Setting the state shows this side's aim line only for TakeArrow and hides it for every
         * other state. The setter reads the lateinit aim lines, so it must not run before
         * setupScene assigns them. The initial Init goes straight to the field without running the
         * setter.
         */
        var currentState: ArcherState = ArcherState.Init
            set(value) {
                field = value
                if (side == 0) {
                    if (value == ArcherState.TakeArrow) {
                        mLeftAimLine.visibility = View.VISIBLE
                    } else {
                        mLeftAimLine.visibility = View.GONE
                    }
                } else {
                    if (value == ArcherState.TakeArrow) {
                        mRightAimLine.visibility = View.VISIBLE
                    } else {
                        mRightAimLine.visibility = View.GONE
                    }
                }
            }
    }

    /**
     * Rotating frame holding the left upper-body image and aim line; its rotation is the aim angle
     * and also the launch angle read by ShootArrowAction.
     */
    lateinit var mLeftUpBodyMainFL: BaseRPGFLObj<*>
    /**
     * Right-side counterpart, mirrored: its rotation stays positive where the left one is
     * negative.
     */
    lateinit var mRightUpBodyMainFL: BaseRPGFLObj<*>
    lateinit var mLeftUpBody: BaseRPGIVObj<*>
    lateinit var mRightUpBody: BaseRPGIVObj<*>
    /**
     * Visible only while the matching archer is in TakeArrow, driven by the ArcherBodyInfo setter.
     */
    lateinit var mLeftAimLine: BaseRPGIVObj<*>
    lateinit var mRightAimLine: BaseRPGIVObj<*>

    /**
     * 物理世界
     */
    val world: PhysicsWorld by lazy {
        // Built on first use, after canvas sizes exist. Positive y gravity pulls arrows down the
        // screen, because updateTweens turns body y directly into the sprite's screen position.
        PhysicsWorld(canvasWidth).apply {
            world.setGravity(Vec2(0f, 12f))
            pixelToMeter = 0.004f
        }
    }


    /**
     * Inflated by findViews; rootFl is the parent of every scene object and the coordinate space
     * all hit tests work in.
     */
    lateinit var mBinding: BalloonArcherSceneBinding

    override fun onLayoutChanged(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        // The listener is removed first, so the scene is built only on the first layout pass, when
        // canvas sizes are known, and later layout changes do not rebuild it.
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        setupScene()
    }

    override fun findViews() {
        super.findViews()
        // Attached to sceneLayout on inflation, so rootFl is already in the hierarchy when
        // setupScene adds objects to it.
        mBinding = BalloonArcherSceneBinding.inflate(activity.layoutInflater, sceneLayout, true)
    }

    override fun is2PlayerPK(): Boolean {
        return true
    }

    override fun startDrill() {

        // drillActive is cleared before super so no pose callback or frame update touches the
        // scene while it is rebuilt; setupScene sets it back to true at its end.
        drillActive = false
        super.startDrill()
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            // Outside battle mode, old objects are dropped and the whole scene is created again.
            rpgGroup.clearAllGroups()
            setupScene()
        }
    }

    /**
     * Lazy so that canvasSize, canvasWidth and canvasHeight are read only once layout has given
     * them values; setupScene uses it first, since the other readers wait for drillActive.
     */
    val layout: LayoutConfig by lazy { LayoutConfig() }

    /**
     * Each side has its own detector instance, created by its factory object on first use.
     */
    val leftSquatDetector: SquatDetectV2 by lazy(LeftSquatDetectorFactory)

    val rightSquatDetector: SquatDetectV2 by lazy(RightSquatDetectorFactory)

    val leftIdleAnim: DrillAnimation by lazy {
        // Both idle animations are started at the end of setupScene, each with its own action
        // object for its side.
        DrillAnimations.circleAnim(tweenManager, { 5.1F }, LeftIdleAnimAction(this))
    }

    val rightIdleAnim: DrillAnimation by lazy {
        DrillAnimations.circleAnim(tweenManager, { 0.5F }, RightIdleAnimAction(this))
    }

    /**
     * Builds every scene object, assigns the six lateinit views, starts the idle animations and
     * only then sets drillActive. The order matters because drawHumanAction and updateTweens read
     * those views as soon as drillActive is true. Every object is created with status Alive.
     */
    fun setupScene() {
        val m = ObjStatus.Alive

        // Background, panels, target and balloon areas share the SceneBg tag and Bg category, so
        // none of them takes part in hit tests.
        val w1 = GameCategory.Bg
        val gSceneBg = ObjectKind.SceneBg
        //场景背景
        val objBg = BaseRPGIVObj.create(this, mBinding.rootFl, gSceneBg, w1).apply {
            mResId = R.mipmap.abm_bgxd
            mPropSize = PropSize(canvasWidth, canvasHeight)
            mStatus = m
        }
        //左侧面板
        val objLeftPanel = BaseRPGIVObj.create(this, mBinding.rootFl,
                gSceneBg, w1).apply {
            mGravity = Gravity.BOTTOM
            mResId = R.mipmap.abm_lpanel
            // Panel sizes come from design units through canvasSize scaling; the left panel is
            // inset from the left edge and the right panel, with RIGHT gravity, from the right
            // edge by the same scaled 20.
            mPropSize = PropSize(canvasSize.scaledWidth(417).toInt(),
                    canvasSize.scaledHeight(38).toInt())
            mPos = PropPos(left = canvasSize.scaledWidth(20).toInt())
            mElevation = 1F
            mStatus = m
        }
        //右侧面板
        val objRightPanel = BaseRPGIVObj.create(this, mBinding.rootFl,
                gSceneBg, w1).apply {
            mGravity = Gravity.BOTTOM or Gravity.RIGHT
            mResId = R.mipmap.abm_lpanel
            mPropSize = PropSize(canvasSize.scaledWidth(417).toInt(),
                    canvasSize.scaledHeight(38).toInt())
            mPos = PropPos(right = canvasSize.scaledWidth(20).toInt())
            mElevation = 1F
            mStatus = m
        }

        //箭靶
        val objTarget = BaseRPGIVObj.create(this, mBinding.rootFl,
                gSceneBg, w1).apply {
            // The target is centred horizontally and spans the full canvas height.
            mGravity = Gravity.CENTER_HORIZONTAL
            mResId = R.mipmap.abm_jiantao
            mPropSize = PropSize(canvasSize.scaledWidth(358).toInt(),
                    canvasHeight)
            mElevation = 1F
            mStatus = m
        }

        (0..1).forEach { i ->
            val balloonArea = BaseRPGIVObj.create(this, mBinding.rootFl,
                    gSceneBg, w1).apply {
                mResId = R.mipmap.abm_hqm_removebg
                mPropSize = PropSize(canvasSize.scaledWidth(159).toInt(),
                        canvasSize.scaledHeight(104).toInt())
                mElevation = 1F
                // The two areas move between a left margin of a quarter of the canvas width and
                // its mirror on the right. For example, a 1920-wide canvas and a 300-wide area
                // give startSpaceX 480 and endSpaceX 1920 - 480 - 300 = 1140.
                val startSpaceX = layout.leftX
                val endSpaceX = canvasWidth - layout.leftX - mPropSize.width
                val horizontalMoveSide: PropPos
                // Area 0 starts at the left margin and heads right; area 1 starts at the right
                // margin, lower down, and heads left. A height of 1080 gives tops of 180 and 270,
                // because the integer division happens before the multiplication by 1.5.
                if (i == 0) {
                    mPos = PropPos(startSpaceX, canvasHeight / 6)
                    horizontalMoveSide = PropPos(left = endSpaceX)
                } else {
                    mPos = PropPos(endSpaceX, (canvasHeight / 6 * 1.5).toInt())
                    horizontalMoveSide = PropPos(left = startSpaceX)
                }
                val moveAnim = createPathAnim(this,
                        tweenManager,
                        arrayOf(ArrowSprite.Left),
                        horizontalMoveSide,
                        10F
                ).apply {
                    setDuration(10F, 1000)
                    setValues(0F, 1F, 0F)
                }
                // The path animation is added as a child of this area before it starts, so it
                // moves this area.
                addChildren(moveAnim)
                moveAnim.start()
                mStatus = m
            }
        }

        //弓箭手
        val gArcher = ObjectKind.Archer
        // Archer parts use the Archer tag and Prop category. Elevation sets the stacking: lower
        // body 20, upper-body frame 19, arrows 22.
        val w2 = GameCategory.Prop

        //左中弓箭手身体
        val objLeftBodyBase = BaseRPGIVObj.create(this,
                mBinding.rootFl, gArcher, w2).apply {
            mResId = R.mipmap.abm_gjs
            mElevation = 20F
            mPropSize = PropSize(canvasSize.scaledWidth(55).toInt(),
                    canvasSize.scaledHeight(66).toInt())
            mGravity = Gravity.BOTTOM
            // The lower body sits bodyX in from the left edge and bodyBottom up from the bottom.
            mPos = PropPos(left = layout.bodyX, bottom = layout.bodyBottom)
            mStatus = m

        }
        val leftUpBodyBase = BaseRPGFLObj.create(
                this,
                mBinding.rootFl,
                gArcher, w2
        ).apply {
            mElevation = 19F
            mGravity = Gravity.BOTTOM
            mPropSize = PropSize(canvasSize.scaledWidth(311).toInt(), canvasSize.scaledHeight(197).toInt())
            // The frame is shifted further left by bodyWidthOffset, and its bottom edge sits
            // sideOffset below the top of the lower body.
            mPos = PropPos(left = layout.bodyX - layout.bodyWidthOffset,
                    bottom = layout.bodyBottom + objLeftBodyBase.mPropSize.height - layout.sideOffset)
            // The frame turns about (pivotX, pivotY); the starting angle -minAngle matches what
            // drawHumanAction sets for a player at or beyond maxX.
            pivotX = layout.pivotX
            pivotY = layout.pivotY
            rotation = layout.minAngle * -1
            mStatus = m
        }
        this.mLeftUpBodyMainFL = leftUpBodyBase
        // The image is a child of the frame, so it rotates with it. ArcherBodyInfo(0) is created
        // before mLeftAimLine is assigned, which works only because the constructor does not run
        // the state setter.
        this.mLeftUpBody = BaseRPGIVObj.create(
                this,
                leftUpBodyBase,
                gArcher, w2
        ).apply body@{
            mResId = R.mipmap.abm_zhong_zgs_2
            mAttr = ArcherBodyInfo(0)
            mPropSize = PropSize(canvasSize.scaledWidth(235).toInt(),
                    canvasSize.scaledHeight(197).toInt())
            mStatus = m
            // Index 0 builds shootArrowAnim and index 1 builds threeArrowAnim. createArcherAnim
            // reads mAttr, so mAttr must be set before this list is built.
            val leftUpRightDownBodyAnimList = mutableListOf<DrillAnimation>().apply {
                (0..1).forEach { i ->
                    add(createArcherAnim(0, this@body, i))
                }
            }
            addChildren(*leftUpRightDownBodyAnimList.toTypedArray())
        }
        // A child of the same rotating frame, placed at its right edge and centred vertically, so
        // it follows the aim angle.
        this.mLeftAimLine = BaseRPGIVObj.create(
                this,
                mLeftUpBodyMainFL,
                gArcher, w2
        ).apply {
            mResId = R.mipmap.abm_s_zhongjian
            mPropSize = PropSize(canvasSize.scaledWidth(76).toInt(),
                    canvasSize.scaledHeight(16).toInt())
            mGravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            alpha = 1f
            // mStatus is assigned while mHasInitAnim is true, and the flag is cleared right after,
            // so only that one status change sees it set; the line then starts GONE until
            // TakeArrow.
            mHasInitAnim = true
            mStatus = m
            mHasInitAnim = false
            visibility = View.GONE
        }

        //右中弓箭手身体
        val objRightBodyBase = BaseRPGIVObj.create(this,
                mBinding.rootFl, gArcher, w2).apply {
            mResId = R.mipmap.abm_you_gjs
            mElevation = 20F
            mPropSize = PropSize(canvasSize.scaledWidth(55).toInt(),
                    canvasSize.scaledHeight(66).toInt())
            mGravity = Gravity.BOTTOM or Gravity.RIGHT
            mPos = PropPos(right = layout.bodyX, bottom = layout.bodyBottom)
            mStatus = m
        }
        val rightUpBodyBase = BaseRPGFLObj.create(
                this,
                mBinding.rootFl, gArcher, w2).apply {
            mElevation = 19F
            mGravity = Gravity.BOTTOM or Gravity.RIGHT
            mPropSize = PropSize(canvasSize.scaledWidth(311).toInt(), canvasSize.scaledHeight(197).toInt())
            mPos = PropPos(right = layout.bodyX - layout.bodyWidthOffset,
                    bottom = layout.bodyBottom + objRightBodyBase.mPropSize.height - layout.sideOffset)
            // Mirror of the left frame: placed from the right edge, with the pivot measured from
            // the frame's right side, and starting at the positive minAngle.
            pivotX = mPropSize.width - layout.pivotX
            pivotY = layout.pivotY
            rotation = layout.minAngle
            mStatus = m
        }
        this.mRightUpBodyMainFL = rightUpBodyBase
        this.mRightUpBody = BaseRPGIVObj.create(
                this, rightUpBodyBase, gArcher, w2).apply body@{
            mResId = R.mipmap.abm_you_zgs_wu
            // Side 1 in this info is what the setter, ArmBowAction, DisarmBowAction and
            // ShootArrowAction read as the right archer.
            mAttr = ArcherBodyInfo(1)
            mGravity = Gravity.RIGHT
            mPropSize = PropSize(canvasSize.scaledWidth(235).toInt(),
                    canvasSize.scaledHeight(197).toInt())
            mStatus = m
            val leftUpRightDownBodyAnimList = mutableListOf<DrillAnimation>().apply {
                (0..1).forEach { i ->
                    add(createArcherAnim(1, this@body, i))
                }
            }
            addChildren(*leftUpRightDownBodyAnimList.toTypedArray())
        }
        this.mRightAimLine = BaseRPGIVObj.create(this, mRightUpBodyMainFL, gArcher, w2).apply {
            mResId = R.mipmap.abm_s_zhongjian
            mPropSize = PropSize(canvasSize.scaledWidth(76).toInt(), canvasSize.scaledHeight(16).toInt())
            // LEFT gravity mirrors the left aim line's RIGHT gravity.
            mGravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            alpha = 1f
            mHasInitAnim = true
            mStatus = m
            mHasInitAnim = false
            visibility = View.GONE
        }

        leftIdleAnim.start()
        rightIdleAnim.start()
        rpgGroup.rebuildIndexes()
        // Only now, with every lateinit view assigned and indexes rebuilt, may pose callbacks and
        // frame updates use the scene.
        drillActive = true

    }

    /**
     * A null result returns false without calling super. Otherwise the pose work is queued on the
     * main dispatcher under mutex's lock, and super is called straight after, possibly before
     * that work has run.
     */
    override fun drawHumanAction(humanResult: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {
        humanResult ?: return false
        // Pose input is ignored until the drill has started and setupScene has finished.
        if (isDrillStarted && drillActive) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.lock()
                try {
                    val humanList = humanResult.allHumanResults ?: return@launch
                    if (humanList.isEmpty()) {
                        return@launch
                    }
                    // A null split skips the whole frame. Either half may still be missing, and
                    // then that archer keeps its angle and state.
                    val pair = SceneHelper.splitLeftRight(humanList, canvasWidth, 0.2F)
                            ?: return@launch
                    // These casts rely on setupScene having stored ArcherBodyInfo in both
                    // upper-body images.
                    val leftBodyMainInfo = mLeftUpBody.mAttr as ArcherBodyInfo
                    val rightBodyMainInfo = mRightUpBody.mAttr as ArcherBodyInfo
                    //左边的人
                    pair.first?.also { leftHuman ->
                        SceneHelper.mapToRange(leftHuman, Pair(0F, canvasWidth / 2F))?.also {
                            // The left frame is set from -maxAngle at or below minX to -minAngle
                            // at or above maxX, and linearly in between. With a 1920 canvas, minX
                            // is 240 and maxX is 720, so x = 480 gives 75 - 240 * 60 / 480 = 45,
                            // and the rotation is -45.
                            when {
                                //位置小于最小区间，上半身旋转最大角度
                                it.x <= layout.minX -> {
                                    mLeftUpBodyMainFL.rotation = layout.maxAngle * -1
                                }
                                //位置大于最大区间，上半身旋转最小角度
                                it.x >= layout.maxX -> {
                                    mLeftUpBodyMainFL.rotation = layout.minAngle * -1
                                }
                                else -> {
                                    //按位置求上半身的旋转角度
                                    mLeftUpBodyMainFL.rotation = (layout.maxAngle - (it.x - layout.minX) * (layout.maxAngle - layout.minAngle) / (layout.maxX - layout.minX)) * -1
                                }
                            }
                        }
                        // On every Stand frame while the state is still TakeArrow, playAnim is
                        // called again until the shoot action moves the state on. A Squat counts
                        // only from Init, so each shot needs a squat followed by a stand.
                        when(leftSquatDetector.checkPose(leftHuman)) {
                            SquatDetectV2.Pose.Stand -> {
                                if (leftBodyMainInfo.currentState == ArcherState.TakeArrow) {
                                    mLeftUpBody.playAnim("shootArrowAnim")
                                }
                            }
                            SquatDetectV2.Pose.Squat -> {
                                if (leftBodyMainInfo.currentState == ArcherState.Init) {
                                    playSoundPoolAsserts("sound/effect/draw_bow.mp3")
                                    // The state is set before the image, which shows the aim line
                                    // right away; the image chosen depends on whether the bow is
                                    // armed.
                                    leftBodyMainInfo.currentState = ArcherState.TakeArrow
                                    mLeftUpBody.mResId = if(leftBodyMainInfo.armed) R.mipmap.abm_zhong_zgs_s else R.mipmap.abm_zhong_zgs_wu
                                }
                            }
                            else -> {}
                        }
                    }

                    //右边的人
                    pair.second?.also { rightHuman ->
                        SceneHelper.mapToRange(rightHuman, Pair(canvasWidth / 2F, canvasWidth.toFloat()))?.also {
                            // Mirror of the left mapping on the right half, using positive angles.
                            // With width 1920, x = 1440 gives (1440 - 960 - 240) * 60 / 480 + 15 =
                            // 45, while x = 1200 and x = 1680 give 15 and 75, which match both
                            // clamps.
                            when {
                                //位置大于最大区间，上半身旋转最大角度
                                it.x >= canvasWidth - layout.minX -> {
                                    mRightUpBodyMainFL.rotation = layout.maxAngle
                                }
                                //位置小于最小区间，上半身旋转最小角度
                                it.x <= canvasWidth - layout.maxX -> {
                                    mRightUpBodyMainFL.rotation = layout.minAngle
                                }
                                else -> {
                                    //按位置求上半身的旋转角度
                                    mRightUpBodyMainFL.rotation = (it.x - canvasWidth / 2F - layout.minX) * (layout.maxAngle - layout.minAngle) / (layout.maxX - layout.minX) + layout.minAngle
                                }
                            }
                        }
                        // Same pose rules as the left side, using the right detector and the
                        // right-side images.
                        when(rightSquatDetector.checkPose(rightHuman)) {
                            SquatDetectV2.Pose.Stand -> {
                                if (rightBodyMainInfo.currentState == ArcherState.TakeArrow) {
                                    mRightUpBody.playAnim("shootArrowAnim")
                                }
                            }
                            SquatDetectV2.Pose.Squat -> {
                                if (rightBodyMainInfo.currentState == ArcherState.Init) {
                                    playSoundPoolAsserts("sound/effect/draw_bow.mp3")
                                    rightBodyMainInfo.currentState = ArcherState.TakeArrow
                                    mRightUpBody.mResId = if(rightBodyMainInfo.armed) R.mipmap.abm_you_zgs_s else R.mipmap.abm_you_zgs_wu
                                }
                            }
                            else -> {}
                        }
                    }
                } finally {
                    // Unlocking in finally releases mutex even after the early returns above or an
                    // exception, so the next frame's work can run.
                    mutex.unlock()
                }
            }
        }
        return super.drawHumanAction(humanResult, width, height, cameraChanging)
    }

    override fun getModelPara(): ModelPara {
        return super.getModelPara().apply {
            isMultiCentMove = true
        }
    }

    /**
     * 数据层计算
     */
    override fun updateTweens(deltaTime: Float, absoluteTime: Float) {
        super.updateTweens(deltaTime, absoluteTime)

        // Each frame steps physics and rebuilds indexes, so arrows spawned since the last frame
        // are found. It then takes the live balloons and props once, and for each arrow syncs its
        // sprite to its body and tests the arrow's tip against them.
        if (isDrillStarted && drillActive) {
            world.step()
            rpgGroup.rebuildIndexes()
            val balloonList = rpgGroup.findGroups(tag = ObjectKind.Balloon)?.filter {
                val attr = it.mAttr as BalloonInfo
                attr.alive
            }
            val propList = rpgGroup.findGroups(tag = ObjectKind.Prop)?.filter {
                val attr = it.mAttr as PropInfo
                attr.alive
            }
            rpgGroup.findGroups(tag = ObjectKind.Arrow)?.forEach {
                // An arrow is retired once it is wholly past the left edge, at or past the right
                // edge, or below the bottom; nothing checks the top. Dead fires the listener set
                // in spawnBalloon, which removes the arrow's body.
                if ((it.mPos.left + it.mPropSize.width) <= 0 || it.mPos.left >= canvasWidth || it.mPos.top >= canvasHeight) {
                    it.mStatus = ObjStatus.Dead
                    return@forEach
                }
                // An arrow with no body is skipped for this frame.
                val arrowBody = world.bodyOf(it) ?: return@forEach
                val arrowPosition = arrowBody.position
                val centerPos = PointF(
                        world.toPixel(arrowPosition.x),
                        world.toPixel(arrowPosition.y)
                )
                //箭旋转角度的计算
                val speedVector = arrowBody.linearVelocity
                // The sprite is centred on the body's position in pixels, which replaces the mPos
                // given at spawn.
                it.setPosByCenter(PropPos(centerPos.x.toInt(), centerPos.y.toInt()))
                // atan of the velocity slope gives -90 to 90 degrees, so the sprite follows the
                // slope of flight; leftward and rightward arrows with the same slope get the same
                // rotation.
                it.mSelf.rotation = MathUtil.radToDeg(Math.atan((speedVector.y / speedVector.x).toDouble()))
                // An arrow's mAttr is the side Int from spawnBalloon; it picks the tip triangle,
                // the score position and the archer for a mushroom.
                val side = it.mAttr as Int
                // The tip triangle is mapped through the arrow's current transform into rootFl, so
                // hit tests follow its rotation.
                val archerHeadPointTriangleP = if (side == 0) {
                    MathUtil.mapPointsToParent(it.mSelf, layout.leftArrowPoints, mBinding.rootFl)
                } else {
                    MathUtil.mapPointsToParent(it.mSelf, layout.rightArrowPoints, mBinding.rootFl)
                }
                val viewTag = if (side == 0) {
                    layout.leftAddScorePos
                } else {
                    layout.rightAddScorePos
                }
                val archerBody = if (side == 0) {
                    mLeftUpBody
                } else {
                    mRightUpBody
                }
                //判断箭有没有射中气球
                if (balloonList != null && balloonList.isNotEmpty()) {
                    // The hit box spans the balloon's width but only a scaled height of 123, not
                    // the full height. Its corners are mapped through the balloon's transform into
                    // rootFl.
                    balloonList.forEach { balloonObj ->
                        val mBalloonSr = RectF(
                                0F,
                                0F,
                                balloonObj.mPropSize.width.toFloat(),
                                canvasSize.scaledHeight(123)
                        )
                        //气球矩形的四个角映射到根布局坐标
                        val balloonPos = floatArrayOf(
                                mBalloonSr.left,
                                mBalloonSr.top,
                                mBalloonSr.right,
                                mBalloonSr.top,
                                mBalloonSr.left,
                                mBalloonSr.bottom,
                                mBalloonSr.right,
                                mBalloonSr.bottom
                        )
                        MathUtil.mapFloatsToParent(balloonObj.mSelf, balloonPos, mBinding.rootFl)
                        // The mapped floats are paired into corner points in the order top-left,
                        // top-right, bottom-left, bottom-right.
                        val balloonRecPointsP = Array(4) {
                            PointF(
                                    balloonPos[it * 2],
                                    balloonPos[it * 2 + 1]
                            )
                        }
                        // alive is checked again because balloonList was filtered before the arrow
                        // loop, and an earlier arrow in this frame may already have popped this
                        // balloon.
                        if ((balloonObj.mAttr as BalloonInfo).alive && CollisionUtil.collides(archerHeadPointTriangleP, balloonRecPointsP)) {
                            // 箭与气球碰撞了
                            //播放气球爆炸的声音
                            playSoundPoolAsserts("sound/effect/balloon_boom.mp3")
                            val balloonInfo = balloonObj.mAttr as BalloonInfo
                            //气球被击中
                            balloonInfo.alive = false
                            // 气球隐藏
                            balloonObj.hide()
                            balloonObj.playAnim("disappearAnim")
                            // Points go to the shooting side and are shown at that side's score
                            // position.
                            onArrowHit(side, if(balloonInfo.type == BalloonColor.Red) 5 else 10, viewTag)
                        }
                    }
                }

                //判断箭有没有吃到蘑菇或星星
                if (propList != null && propList.isNotEmpty()) {
                    propList.forEach { propObj ->
                        val propRect = propObj.getViewBounds(mBinding.rootFl)
                        // Props are tested against their view bounds in rootFl rather than against
                        // a mapped polygon.
                        if (CollisionUtil.collides(archerHeadPointTriangleP, propRect)) {
                            // 箭与道具碰撞了
                            val propInfo = propObj.mAttr as PropInfo
                            //道具被击中
                            propInfo.alive = false
                            // 道具隐藏
                            propObj.hide()
                            propObj.playAnim("disappearAnim")
                            when(propInfo.type) {
                                PropType.Star -> {
                                    playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")
                                    onArrowHit(side, 50, viewTag)
                                }
                                PropType.Mushroom -> {
                                    playSoundPoolAsserts("sound/effect/get_mushroom.mp3")
                                    // Any running threeArrowAnim is stopped before it is played
                                    // again, so a new mushroom restarts the armed period.
                                    val mushAnim = archerBody.findChild("threeArrowAnim")
                                    mushAnim?.stop()
                                    archerBody.playAnim("threeArrowAnim")
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Creates one arrow: a sprite tagged Arrow with the side as its mAttr, plus a dynamic JBox2D
     * body that then drives its position. x and y place the sprite, targetX and targetY are passed
     * to createBody, and degree sets both the sprite's rotation and the body's angle.
     */
    fun spawnBalloon(
            side: Int,
            x: Number,
            y: Number,
            targetX: Number,
            targetY: Number,
            degree: Float) {
        val balloonStatusDelegate = BaseRPGIVObj.create(
                this,
                mBinding.rootFl,
                ObjectKind.Arrow,
                GameCategory.Prop
        ).apply {
            mElevation = 22F
            mResId = if (side == 0) R.mipmap.abm_zhong_arrow else R.mipmap.abm_you_arrow
            // Both sprite sides come from scaledWidth, and the same 165 and 90 values size the
            // physics box below.
            mPropSize = PropSize(canvasSize.scaledWidth(165).toInt(),
                canvasSize.scaledWidth(90).toInt()
            )
            mPos = PropPos(x.toInt(), y.toInt())
            rotation = degree
            mAttr = side
            // The arrow becomes Dead when updateTweens finds it off screen; its physics body is
            // then removed from the world.
            mStatusListener = { status ->
                if (status == ObjStatus.Dead) {
                    world.removeBody(this)
                }
            }
            // The listener is installed before the status is set, so it sees every status change
            // from here on.
            mStatus = ObjStatus.Alive
        }

        val archerArrow = world.createBody(
                balloonStatusDelegate,
                targetX,
                targetY,
                    BodyDef().apply {
                        // Dynamic and never sleeping, the body keeps moving under gravity each
                        // step. As a sensor it overlaps other fixtures with no collision response,
                        // so hits are found by geometry in updateTweens instead.
                        type = org.jbox2d.dynamics.BodyType.DYNAMIC
                        allowSleep = false
                        angle = Math.toRadians(degree.toDouble()).toFloat()
                    },
                world.createFixtureDef(PhysicsWorld.FixtureConfig(PolygonShape().apply {
                    setAsBox(
                            world.toMeter(canvasSize.scaledWidth(165)),
                            world.toMeter(canvasSize.scaledWidth(90))
                    )
                }, isSensor = true))
        )
        // Both sides launch at speed 10; side 1 turns the angle by 180 degrees because its frame
        // rotation is the mirrored positive angle.
        if (side == 0) {
            world.applyVelocity(archerArrow,degree,10f)
        } else {
            world.applyVelocity(archerArrow,degree - 180,10f)
        }

    }

    /**
     * Builds one of the two animations attached to an upper-body image; type 0 or 1, and any other
     * type throws. Both read ArcherBodyInfo from archerBody.mAttr, so mAttr must be set first.
     */
    fun createArcherAnim(
        side: Int,
        archerBody: BaseRPGIVObj<*>,
        type: Int
    ) : DrillAnimation {
        val archerBodyInfo = archerBody.mAttr as ArcherBodyInfo
        return when (type) {
            //射箭动画
            0 -> {
                val frameIds = if (side == 0) {
                    intArrayOf(
                        R.mipmap.abm_zhong_zgs_1,
                        R.mipmap.abm_zhong_zgs_2
                    )
                } else {
                    intArrayOf(
                        R.mipmap.abm_you_zgs_1,
                        R.mipmap.abm_you_zgs_2
                    )
                }
                // Two frames over a total time of 0.3, played once. The shoot action spawns the
                // arrows, and onEnd returns the archer to Init so the next squat can draw again.
                createFrameAnim(
                    archerBody,
                    tweenManager,
                    Pair(AnimTimeMode.TotalTime, arrayListOf(0.3F)),
                    resIds = *frameIds,
                    repeatCount = 0
                ).apply {
                    name = "shootArrowAnim"
                    addAction("shoot", ShootArrowAction(archerBodyInfo, this@DoubleGameBalloonArcher, side))
                    onEnd = ResetArcherStateAction(archerBodyInfo)
                }
            }
            //三连箭动画
            1 -> {
                // The bow is armed from onStart to onEnd, and shots fired in between release three
                // arrows.
                DrillAnimations.alphaBlockAnim(
                    tweenManager,
                    5F
                ).apply {
                    name = "threeArrowAnim"
                    onStart = ArmBowAction(archerBodyInfo, side, archerBody)
                    onEnd = DisarmBowAction(archerBodyInfo, side, archerBody)
                }
            }
            else -> {
                throw Throwable("type error")
            }
        }
    }

    /**
     * Side 0 scores through onHit and refreshDrillScore, and any other side through onHitB and
     * refreshDrillScoreB; both then show the score animation at pos.
     */
    fun onArrowHit(side: Int, scoreM: Int, pos: PointF) {
        if (side == 0) {
            onHit(false, scoreM)
            refreshDrillScore()
        } else {
            onHitB(false, scoreM)
            refreshDrillScoreB()
        }
        showScoreAnim(scoreM, pos, false)
    }

    /**
     * Computed once, on first access of layout, from canvasSize scaling and the canvas width and
     * height. minX and maxX bound the rotation mapping inside the left half, from an eighth to
     * three eighths of the width, and the right side mirrors them. The side 0 tip triangle lies
     * near the right end of the 165-wide arrow sprite, and the side 1 triangle near its left end.
     */
    inner class LayoutConfig(
            //弓箭手身体距离底部
            val bodyBottom: Int = canvasSize.scaledHeight(32).toInt(),
            //弓箭手身体距离边缘的距离
            val bodyX: Int = canvasSize.scaledHeight(100).toInt(),
            //上半身相对身体的水平偏移
            val bodyWidthOffset: Int = canvasSize.scaledHeight(50).toInt(),
            //上半身旋转点x轴的位置
            val pivotX: Float = canvasSize.scaledWidth(76),
            //上半身旋转点y轴的位置
            val pivotY: Float = canvasSize.scaledHeight(150),
            //上半身与下半身的偏移量
            val sideOffset: Int = canvasSize.scaledHeight(60).toInt(),
            //旋转角度映射的左区间
            val minX: Int = (canvasWidth / 8f).toInt(),
            //旋转角度映射的右区间
            val maxX: Int = (canvasWidth / 8f * 3).toInt(),
            //气球区域移动的水平边距
            val leftX: Int = canvasWidth / 4,
            val rightX: Int = canvasWidth / 6,
            val topY: Int = canvasHeight / 6,
            val bottomY: Int = canvasHeight / 3,
            //箭靶居中的X坐标
            val centerX: Int = canvasWidth / 2 - canvasSize.scaledWidth(179).toInt(),
            //箭靶宽度
            val wideWidth: Int = canvasSize.scaledWidth(358).toInt(),
            //上半身最大角度
            val maxAngle: Float = 75F,
            //上半身最小角度
            val minAngle: Float = 15F,
            val leftArrowPoints: Array<PointF> = arrayOf(
                    PointF(canvasSize.scaledWidth(115), canvasSize.scaledHeight(25)),
                    PointF(canvasSize.scaledWidth(115), canvasSize.scaledHeight(65)),
                    PointF(canvasSize.scaledWidth(155), canvasSize.scaledHeight(45))
            ),
            val rightArrowPoints: Array<PointF> = arrayOf(
                PointF(canvasSize.scaledWidth(10), canvasSize.scaledHeight(45)),
                PointF(canvasSize.scaledWidth(50), canvasSize.scaledHeight(25)),
                PointF(canvasSize.scaledWidth(50), canvasSize.scaledHeight(65))
            ),
            val leftAddScorePos: PointF = PointF(canvasWidth * 0.15F, canvasHeight * 0.5F),
            val rightAddScorePos: PointF = PointF(canvasWidth * 0.85F, canvasHeight * 0.5F)

    )
}
