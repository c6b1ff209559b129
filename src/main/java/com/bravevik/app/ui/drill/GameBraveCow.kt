package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import com.bravevik.app.ui.drill.GameDrillBase.createShowHideAnim
import lib.sport.app.databinding.GameBraveCowBinding
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import app.drill.anim.ArrowSprite
import com.bravevik.app.ui.drill.engine.MathUtil
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus as PropStatus
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import tracking.AimTracker
import com.bravevik.app.util.GameUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import app.drill.anim.AnimTimeMode

/**
 * 勇敢的牛牛
 */
class GameBraveCow: GameKtBaseActivity() {

    /**
     * Number of hits so far. startDrill resets it to 0 outside battle mode. The speed-adjust
     * animation's end callback reads it to decide whether a barrier's speed may change.
     */
    var hitCount = 0
    /**
     * Created on first use, so getCanvasHeight() is read only once the canvas exists. Its
     * threshold is one thirtieth of the canvas height, e.g. 1080 / 30 = 36. The cow is launched
     * when detect() returns true.
     */
    val headTracker by lazy {
        AimTracker(getCanvasHeight() / 30f)
    }
    val layoutHolder by lazy {
        LayoutSize()
    }
    /**
     * The width equals the grass strip's height (scaleY(274)). The cow's downward path uses it as
     * the offset from the canvas bottom.
     */
    inner class LayoutSize {
        val width = canvasSize.scaleY(274).toInt()
    }
    /**
     * 游戏中的对象类型定义
     */
    enum class GameObjectType {
        GrassLand,
        Barrier,    // 障碍物
        Cow,        // 小黑牛
        CowTail,    // 牛鞭
        DizzyStars, // 眩晕效果
        SceneBg,    // 场景
    }

    /**
     * Set in findViews. createScene reads mBinding.rootFl, so findViews must run before any scene
     * is built.
     */
    lateinit var mBinding: GameBraveCowBinding

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()
        mBinding = GameBraveCowBinding.inflate(
            activity.layoutInflater,
            sceneLayout,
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
        // The listener is removed before createScene runs, so the scene is built once, on the
        // first layout. Without this, each later layout change would add another full set of
        // objects.
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        createScene()
    }

    override fun startDrill() {
        // Cleared before the base start so drawHumanAction stops steering the cow while the scene
        // resets. createScene sets it back to true only after every object exists. In battle mode
        // this method leaves it false.
        drillActive = false
        super.startDrill()
        // Outside battle mode the drill restarts from scratch: the cow reference, the hit count
        // and all groups are cleared before a fresh scene is built.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            cowObject = null
            hitCount = 0
            rpgGroup.clearAllGroups()
            createScene()
        }
    }

    /**
     * 障碍物的动画：type 0 移动，1 调整速度，2 碰撞
     */
    fun buildBarrierAnimation(index: Int, obj: BaseRPGIVObj<*>, type: Int, mode: Int): DrillAnimation {
        // index (0-2) picks the barrier's image pair. type picks the animation: 0 moves, 1 adjusts
        // speed, 2 plays the crash. mode picks the path target. Any other index or type throws.
        when (type) {
            0 -> {
                // The target x is 0 for mode 0. Otherwise it is the right edge minus the barrier
                // width, e.g. 1000 - 189 = 811. So a barrier started at the opposite edge crosses
                // the screen.
                return createPathAnim(
                    obj,
                    tweenManager,
                    arrayOf(ArrowSprite.Left),
                    PropPos(if(mode == 0) 0 else getCanvasWidth() - obj.mPropSize.width),
                    0f
                ).apply {
                    // Initial speed. The speed-adjust animation later draws from 0.2, 1/3 or 0.5.
                    speed = 0.2f
                    setDuration(
                        2f,
                        1000
                    )
                    setValues(0f, 1f, 0f)
                }
            }

            1 -> {
                return DrillAnimations.alphaBlockAnim(
                    tweenManager, 5f
                ).apply {
                    name = "adjustSpeedAnim"
                    // Below 5 hits the speed never changes. From 5 to 10 hits there is a 30%
                    // chance, and above 10 a 50% chance. For example, hitCount 7 with a draw of
                    // 0.25 picks a new speed. The animation then replays itself, so the check
                    // repeats each cycle. A null from randomOf falls back to 0.2.
                    onEnd = {
                        if(hitCount >= 5 &&
                            (if(hitCount <= 10) GameUtil.random.nextFloat() <= 0.3f
                            else GameUtil.random.nextFloat() <= 0.5f)) {
                            obj.findChild("moveAnim")?.speed =
                                MathUtil.randomOf(
                                    arrayOf(0.2f, 1f/3f, 0.5f)
                                ) ?: 0.2f
                        }
                        obj.playAnim("adjustSpeedAnim")
                        Unit
                    }
                }
            }

            2 -> {
                return DrillAnimations.alphaBlockAnim(
                    tweenManager, 2f
                ).apply {
                    name = "crashAnim"
                    // Shows the crash image for this index and pauses movement while the crash
                    // plays.
                    onStart = {
                        obj.mResId = when(index) {
                            0 -> 2131689656
                            1 -> 2131689657
                            2 -> 2131689658
                            else -> throw Throwable("type error")
                        }
                        obj.findChild("moveAnim")?.pause()
                        Unit
                    }
                    // Restores the normal image and resumes movement. The index 1 and index 2 ids
                    // equal the initial images of the left and right barriers in createScene.
                    onEnd = {
                        obj.mResId = when(index) {
                            0 -> 2131689645
                            1 -> 2131689646
                            2 -> 2131689647
                            else -> throw Throwable("type error")
                        }
                        obj.findChild("moveAnim")?.resume()
                        Unit
                    }
                }
            }
            else -> throw Throwable("type error")
        }
    }

    /**
     * Objects are created in this order: background, grass, two barriers, cow. Only after that are
     * indexes rebuilt and drillActive set, so input is ignored until the whole scene exists.
     */
    fun createScene() {
        // 背景天空
        BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            GameObjectType.SceneBg,
            GameCategory.Bg
        ).apply {
            mResId = 2131689655
            mPropSize = PropSize(getCanvasWidth(), getCanvasHeight())
            mStatus = PropStatus.Alive
        }

        // 草地。不需要动画
        BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            GameObjectType.GrassLand,
            GameCategory.Prop
        ).apply {
            mResId = 2131689654
            // The grass height matches layoutHolder.width, the offset the cow's path uses.
            mPropSize = PropSize(getCanvasWidth(), canvasSize.scaleY(274).toInt())
            mStatus = PropStatus.Alive
        }

        // 从右往左
        BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            GameObjectType.Barrier,
            GameCategory.Prop
        ).apply {
            mResId = 2131689647
            mElevation = 19f
            mPropSize = PropSize(canvasSize.scaleX(189).toInt(), canvasSize.scaleY(135).toInt())
            // Starts at the right edge at 30% of the height, e.g. y = 300 on a 1000-pixel canvas.
            mPos = PropPos(
                getCanvasWidth() - mPropSize.width,
                (getCanvasHeight() * 0.3).toInt()
            )
            // One animation per type (move, speed-adjust, crash), all with image index 2 and mode
            // 0.
            val animations = Array(3) {
                buildBarrierAnimation(2, this, it, 0)
            }
            addChildren(*animations)
            // 动画和处在运动状态
            mStatus = PropStatus.Alive
            // The right barrier moves at once. The left barrier's start goes through
            // addBarrierDelayCoroutine instead.
            playAnim("moveAnim")
            playAnim("adjustSpeedAnim")
        }

        // 从左往右
        val leftBarrier = BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            GameObjectType.Barrier,
            GameCategory.Prop
        ).apply {
            mResId = 2131689646
            mElevation = 19f
            mPropSize = PropSize(canvasSize.scaleX(189).toInt(), canvasSize.scaleY(135).toInt())
            // Starts at the left edge, at half the canvas height.
            mPos = PropPos(
                0,
                (getCanvasHeight() * 0.5).toInt(),
                )
            val animations = Array(3) {
                buildBarrierAnimation(1, this, it, 1)
            }
            addChildren(*animations)
            // 动画和处在运动状态
            mStatus = PropStatus.Alive
        }

        // Launched in the activity's lifecycleScope, so the coroutine is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch { leftBarrier.addBarrierDelayCoroutine() }

        // 小黑牛
        createCow()

        // Run after every object of the scene has been added to the group.
        rpgGroup.rebuildIndexes()
        drillActive = true
    }

    /**
     * 创建小黑牛对应绘制对象
     */
    var cowObject: BaseRPGIVObj<*>? = null
    fun createCow() {
        // type 0 alternates two walking frames. type 1 moves the cow down with sound, collision,
        // tail and hit handlers. type 2 is a 0.2 timer that ends in NewCowCallback. type 3 is
        // show/hide. type 4 plays dizzy frames and fires a disappear trigger at 0.5.
        fun buildCowAnimation(obj: BaseRPGIVObj<*>, type: Int): DrillAnimation {
            when (type) {
                0 -> {
                    return createFrameAnim(
                        obj,
                        tweenManager,
                        Pair(AnimTimeMode.TotalTime, listOf(0.3f)),
                        resIds = *intArrayOf(
                            2131689650,
                            2131689651
                        )
                    ).apply {
                        name = "moveFrameAnim"
                        addAction(
                            "nextCow", NextCowEvent(this@GameBraveCow, obj)
                        )
                    }
                }

                1 -> {
                    return createPathAnim(
                        obj,
                        tweenManager,
                        arrayOf(ArrowSprite.Bottom),
                        PropPos(
                            bottom = getCanvasHeight() - layoutHolder.width
                        ),
                        1f
                    ).apply {
                        addAction("shootSound", BraveCowShootSound(this@GameBraveCow))
                        // 碰撞检测
                        addListener("collisionDetection", BraveCowCrashLambda(this@GameBraveCow, obj, this))
                        addListener("tail", CowTailSpawner(this@GameBraveCow, obj))
                        onEnd = BraveCowHitLambda(this@GameBraveCow, obj)
                    }
                }

                2 -> {
                    return DrillAnimations.alphaBlockAnim(
                        tweenManager, 0.2f
                    ).apply {
                        name = "newCowAnim"
                        onEnd = NewCowCallback(this@GameBraveCow)
                    }
                }


                3 -> {
                    return createShowHideAnim(
                        obj,
                        tweenManager,
                        false,
                        true,
                        0,
                        false,
                        0.5f,
                    )
                }

                4 -> {
                    return createFrameAnim(
                        obj,
                        tweenManager,
                        Pair(AnimTimeMode.TotalTime, listOf(0.3f)),
                        resIds = *intArrayOf(
                            2131689648,
                            2131689649,
                        )
                    ).apply {
                        name = "cowDizzyAnim"
                        addAction(
                            "dizzy",
                            DizzyStarsSpawner(
                                this@GameBraveCow,
                                obj
                            )
                        )
                        addTrigger(
                            "disappear",
                            0.5f,
                            DisappearEvent(
                                obj
                            )
                        )
                    }
                }
                else -> throw Throwable("type error")
            }
        }

        BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            GameObjectType.Cow,
            GameCategory.Prop
        ).apply {
            mResId = 2131689653
            mElevation = 20f
            // The cow is 178 by 248 in scaled units and sits against the bottom through
            // Gravity.BOTTOM.
            mPropSize = PropSize(canvasSize.scaleX(178).toInt(), canvasSize.scaleY(248).toInt())
            mGravity = Gravity.BOTTOM
            mAttr = null
            // Horizontally centred, e.g. 1000 / 2 - 178 / 2 = 411.
            mPos = PropPos(
                getCanvasWidth() / 2 - mPropSize.width /2,
            )
            val animations = Array(5) {
                buildCowAnimation(this, it)
            }
            addChildren(*animations)
            // 动画和处在运动状态
            mStatus = PropStatus.Alive
            // Stored so drawHumanAction steers exactly this instance until it is launched.
            cowObject = this
        }
    }

    override fun drawHumanAction(
        g: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // No pose means nothing to draw, so it returns false without calling the base.
        if(g == null) return false
        // Before the drill starts, or while a scene is being rebuilt, the frame only goes to the
        // base drawing.
        if(!isDrillStarted || !drillActive) return super.drawHumanAction(
            g,
            width,
            height,
            cameraChanging
        )
        // Each frame's update runs on the main thread under the mutex, so overlapping frames
        // cannot interleave position changes with a launch.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The lock is released in finally, so the early return when the feet are not found
            // still unlocks mutex.
            mutex.lock()
            try {
                // 计算脚步单个量
                val ft = SceneHelper.checkBody(g, arrayOf(
                    HumanResult.BodyIndex.left_foot,
                    HumanResult.BodyIndex.right_foot,
                ), 0.2f)
                // If checkBody fails for the feet, the cow keeps its position for this frame.
                if(!ft) return@launch
                // 修改对象位置
                val cow = cowObject
                if(cow != null){
                    // The pose is mapped into [0, canvasWidth - cowWidth], so the cow stays fully
                    // on screen. A null mapping leaves the position unchanged.
                    SceneHelper.mapToRange(
                        g,
                        Pair(0f, getCanvasWidth() - cow.mPropSize.width.toFloat())
                    )?.let {
                        cow.mPos = cow.mPos.apply { left = it.x.toInt() }
                    }
                    // 检测到动作，启动小黑牛的动画并释放当前对象
                    if(headTracker.detect(g.bodyKeyPoints)) {
                        cowObject?.playAnim("moveFrameAnim")
                        cowObject?.playAnim("moveAnim")
                        cowObject = null
                    }
                }
            } finally {
                mutex.unlock()
            }
        }
        // The base is called without waiting for the launched coroutine, so its result does not
        // reflect this frame's cow update.
        return super.drawHumanAction(g, width, height, cameraChanging)
    }
}
