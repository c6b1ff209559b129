/*
 * Runs a two-player tank duel in which each player's stand-squat motion, read from camera pose
 * results, fires a shell from that player's side of the screen. buildScene creates the background,
 * the wind vane and, for each side, a base, tyre, rotating turret frame with barrel, aiming arrow
 * and reload bar. Each turret frame holds a TankInfo in mAttr, and the animations, hit checks and
 * input code all read that object. When a squat is seen, the barrel plays "shootShell", which
 * spawns a JBox2D sensor body with an impulse. updateTweens then adds wind from
 * applyWindDirection, steps physics, moves the shell views and tests them against the opposing
 * tank's rect. drillActive gates both updateTweens and input, and only the end of buildScene sets
 * it to true.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import app.main.core.databinding.SugarBulletSceneBinding
import com.bravevik.app.ui.drill.LeftTankAngleFunction as BarrelAngleProvider
import com.bravevik.app.ui.drill.SugarBulletAimAction as BarrelLengthProvider
import com.bravevik.app.ui.drill.SugarBulletRectLambda as LeftTankRectProvider
import app.main.core.ui.drill.ReloadEndListener
import app.main.core.ui.drill.ReloadStartListener
import app.main.core.ui.drill.ReloadUpdateListener
import app.main.core.ui.drill.RightTankRectProvider
import com.bravevik.app.ui.drill.SugarBulletDeathListener as ShellStatusListener
import app.main.core.ui.drill.TankRotationListener
import app.main.core.ui.drill.WindChangeTask
import app.main.core.ui.drill.WindVaneAnimBlock
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.GameDrillBase.PhysicsWorld
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import app.drill.anim.ShakeAnimBuilder
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper.timer as buildTimer
import com.bravevik.app.ui.drill.GameDrillBase.BitmapUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.fenratia.gsport.human.SquatDetectV2
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.jbox2d.common.Vec2
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil

//双人PK的坦克对战游戏
class DoubleGameSugarBullet : GameKtBaseActivity() {
    /**
     * Set in findViews; buildScene parents every scene object to mBinding.rootFl, so the binding
     * must exist before the scene is built.
     */
    lateinit var mBinding: SugarBulletSceneBinding

    /**
     * Returns true unconditionally; the rest of the class always handles two sides, with index 0
     * as left and 1 as right.
     */
    override fun is2PlayerPK(): Boolean {
        return true
    }
    //-----------------------------配置----------------------------------------------
    inner class DrillConfig(
        //静止时坦克底座距左右边缘的距离
        val tankMarginX: Int = (canvasWidth * 0.11f).toInt(),
        //静止时坦克底座距底部的距离
        val tankMarginBottom: Int = canvasSize.scaleHeight(40).toInt(),
        //子弹大小
        val shellSize: Int = canvasSize.scaleWidth(78).toInt(),
        //左侧加分动画的位置
        val leftAddScorePos: PointF = PointF(0.25f * canvasWidth, 0.5f * canvasHeight),
        //右侧加分动画的位置
        val rightAddScorePos: PointF = PointF(0.75f * canvasWidth, 0.5f * canvasHeight)
    ) {
        //炮口到炮台旋转中心的距离
        val barrelLength: Lazy<Float> = lazy(BarrelLengthProvider(this@DoubleGameSugarBullet, this))
        //炮管相对于炮台的角度偏移
        val barrelAngle: Lazy<Float> = lazy(BarrelAngleProvider(this@DoubleGameSugarBullet, this))
        //左侧坦克的受击区域
        val leftTankRect: Lazy<Rect> = lazy(LeftTankRectProvider(this@DoubleGameSugarBullet))
        //右侧坦克的受击区域
        val rightTankRect: Lazy<Rect> = lazy(RightTankRectProvider(this@DoubleGameSugarBullet))
    }

    /**
     * 坦克的信息
     */
    inner class TankInfo(
        //坦克fl
        val self: BaseRPGFLObj<*>,
        //坦克索引，0表示左侧坦克，1表示右侧坦克
        val index: Int
    ) {
        //正在发射，暂不能再次开炮
        var isPaused: Boolean = false
        //炮台已停止旋转，可以开炮
        var isAiming: Boolean = false

        /**
         * 设置是否处于瞄准状态：瞄准时暂停炮台旋转并显示箭头
         */
        fun switchAiming(aiming: Boolean) {
            // drawHumanAction plays shootShell only while this flag is true and isPaused is false,
            // so this flag decides whether a squat can fire.
            this.isAiming = aiming
            if (aiming) {
                // Looks up the turret sweep by the name RotationAnimBlock gives it; if no such
                // child exists, the ?. call does nothing and only the flag and arrow change.
                self.findChild("rotationAnim")?.pause()
                // Any index other than 0 is treated as the right tank; 0.6 shows the arrow partly
                // transparent while 0 hides it.
                if (index == 0) mLeftTankArrow.setAlpha(0.6f)
                else mRightTankArrow.setAlpha(0.6f)
            } else {
                // resume continues the sweep from the angle where it was paused, so aiming does
                // not reset the turret.
                self.findChild("rotationAnim")?.resume()
                if (index == 0) mLeftTankArrow.setAlpha(0f)
                else mRightTankArrow.setAlpha(0f)
            }
        }

        /**
         * 设置是否处于发射中
         */
        fun switchPaused(freeze: Boolean) {
            // While true, drawHumanAction ignores squats for this tank, so a second shot cannot
            // start while the shoot frames are still running.
            isPaused = freeze
            if (freeze) {
                // Entering the firing state keeps the turret held at its aimed angle and hides the
                // arrow. Passing false only clears the flag; the shot's end also calls
                // switchAiming(false).
                self.findChild("rotationAnim")?.pause()
                if (index == 0) mLeftTankArrow.setAlpha(0f)
                else mRightTankArrow.setAlpha(0f)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()
        // Inflating with attachToParent true adds the scene layout into sceneLayout; rootFl from
        // this binding then hosts every object that buildScene and createShootAnim create.
        mBinding = SugarBulletSceneBinding.inflate(activity.layoutInflater, sceneLayout, true)
    }

    /**
     * Created once by the first applyWindDirection call and reused after that; startDrill sets it
     * to null when it clears the groups, so the next call builds a fresh one.
     */
    private var windIndicator: BaseRPGIVObj<*>? = null

    override fun getModelPara(): ModelPara {
        // Starts from the base parameters and changes only the multi-center movement flag.
        return super.getModelPara().apply {
            setMultiCentMove(true)//动态分中
        }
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
        // Removing the listener before building means later layout passes, including ones caused
        // by the views that buildScene adds, do not build the scene a second time.
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        buildScene()
    }

    override fun startDrill() {
        drillActive = false//让updateTweens暂时无法工作
        super.startDrill()
        // For every drill type except 1, the scene is rebuilt from scratch. windIndicator is
        // nulled together with rpgGroup.clearAllGroups() so applyWindDirection creates a new indicator
        // instead of reusing a view from the cleared group.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            windIndicator = null
            rpgGroup.clearAllGroups()
            // buildScene ends by setting drillActive to true, which turns updateTweens and input
            // back on; when this branch is skipped, drillActive stays false from the line above.
            buildScene()
        }
    }

    //----------------------------数据定义区域----------------------------------------
    //把范围作为两个float返回
    fun makeRange(mid: Float, half: Float): Pair<Float, Float> {
        // Returns (mid - half, mid + half): makeRange(30f, 10f) gives (20, 40), while
        // makeRange(-30f, -10f) gives (-20, -40), so a negative half reverses the order.
        return Pair(mid - half, mid + half)
    }

    /**
     * Built on first use, with canvasWidth read at that moment. Gravity is positive y because view
     * y grows downward, so shells arc down the screen.
     */
    val physicsWorld by lazy {
        PhysicsWorld(canvasWidth).apply {
            world.setGravity(Vec2(0f, 10f))//重力
            pixelToMeter = 0.004f
        }
    }

    /**
     * Registered as the "pause" action of the shoot animation; it ignores its numeric argument and
     * puts the tank into the firing state.
     */
    private inner class PauseBlock(private val tank: TankInfo) : (Number) -> Unit {
        override fun invoke(t: Number) {
            tank.switchPaused(true)
        }
    }

    private inner class RotationAnimBlock(
        private val index: Int,
        private val view: BaseRPGFLObj<*>
    ) : (ViewBoundFAnim) -> Unit {
        /**
         * Shapes the turret sweep that TankInfo pauses and resumes through the name
         * "rotationAnim", and that buildScene starts by that name.
         */
        override fun invoke(timeline: ViewBoundFAnim) {
            timeline.run {
                name = "rotationAnim"
                setDuration(3f, 1000)
                // The left turret sweeps from -10 to -70 and back to -10 degrees. The right turret
                // uses the mirrored positive values, so each side ends where it began.
                if (index == 0) {//左侧坦克
                    setValues(
                        -10f,
                        -70f,
                        -10f
                    )
                } else {//右侧坦克
                    setValues(
                        10f,
                        70f,
                        10f
                    )
                }
                onUpdate = TankRotationListener(view)
            }
        }
    }

    /**
     * Fills a reload bar from 0 to 1; the start, update and end listeners receive the bar, and the
     * end listener also receives the TankInfo of the tank being reloaded.
     */
    private inner class ReloadAnimBlock(
        private val progress: ProgressObj<*>,
        private val tank: TankInfo
    ) : (ViewBoundFAnim) -> Unit {
        override fun invoke(timeline: ViewBoundFAnim) {
            timeline.run {
                // buildScene and the end of each shot play this animation by this name.
                name = "reloadAnim"
                setDuration(
                    1f
                )
                setValues(
                    0f,
                    1f
                )
                onStart = ReloadStartListener(progress)
                onUpdate = ReloadUpdateListener(progress)
                onEnd = ReloadEndListener(
                    progress,
                    tank
                )
            }
        }
    }

    /**
     * type 0 picks the left turret frame and any other value picks the right one. isSmall must be
     * 0, or a Throwable is raised.
     */
    fun createReloadAnim(
        type: Int,//0 左侧，1 右侧
        view: ProgressObj<*>,
        isSmall: Int
    ): ViewBoundFAnim {
        if (isSmall != 0) throw Throwable("type error")
        val m = if (type == 0) mLeftTankMainFL
        else mRightTankMainFL
        // The cast requires the chosen turret frame to already hold a TankInfo, so buildScene
        // creates each turret frame before its reload bar.
        return ViewBoundFAnim(view, tweenManager).also { ReloadAnimBlock(view, m.mAttr as TankInfo).invoke(it) }
    }

    override fun updateTweens(delta: Float, mirrorX: Float) {
        // Shells are retired by setting this Dead status; what then happens to a shell is left to
        // its status listener.
        val downPro = ObjStatus.Dead
        // The base tweens run before the gate below, so they keep running even while the drill is
        // inactive.
        super.updateTweens(delta, mirrorX)
        if (!isDrillStarted || !drillActive) return
        //按风向给子弹施加风力
        physicsWorld.apply {
            // Left winds push at 150 degrees and right winds at 30, which are mirror images about
            // the vertical. Level 2 doubles the force of level 1, from 6.4e-5 to 1.28e-4, and Calm
            // applies no force.
            when (aimDirection) {
                AimDirection.Left1 -> {
                    forEachBody { p -> applyWind(p, angle = 150f, force = 6.4e-5f) }
                }

                AimDirection.Left2 -> {
                    forEachBody { p -> applyWind(p, angle = 150f, force = 0.000128f) }
                }

                AimDirection.Right1 -> {
                    forEachBody { p -> applyWind(p, angle = 30f, force = 6.4e-5f) }
                }

                AimDirection.Right2 -> {
                    forEachBody { p -> applyWind(p, angle = 30f, force = 0.000128f) }
                }

                else -> {}
            }
            // Stepping after the wind has been applied lets this frame's wind take effect in the
            // same step.
            step()
        }
        // Shells are culled once they lie wholly left of 0, start at or past the right edge, or
        // have their top at or below the bottom. A shell above the top edge is kept, so a high arc
        // can come back into view.
        rpgGroup.findGroups(
            tag = DrillElement.Shell
        )
            ?.forEach {
                //销毁飞出画面的子弹
                if (it.mPos.x + it.mPropSize.width <= 0
                    || it.mPos.x >= canvasWidth
                    || it.mPos.y >= canvasHeight
                ) {
                    it.mStatus = downPro
                    return@forEach
                }
                // A shell whose view has no body keeps its current position and is never
                // hit-tested.
                physicsWorld.bodyOf(it)?.let { body ->
                    val top = body.position.let {
                        PointF(
                            physicsWorld.toPixel(it.x),
                            physicsWorld.toPixel(it.y)
                        )
                    }
                    val pos = PropPos(
                        top.x.toInt(),
                        top.y.toInt()
                    )
                    it.setPosByCenter(pos)
                    // The body turns at the angular velocity set when it was spawned; converting
                    // its angle to degrees makes the view spin to match.
                    it.mSelf.rotation = MathUtil.radToDeg(body.angle)
                    //检测子弹是否击中对方坦克
                    val shellIndex = it.mAttr as Int
                    val tankRect = if (shellIndex == 0) config.rightTankRect.value
                    else config.leftTankRect.value

                    if (CollisionUtil.intersects(CollisionUtil.getViewRect(it.mSelf), tankRect, false)
                    ) {
                        // The shell is marked Dead at the first frame of overlap, and this frame
                        // also plays the sounds, shakes the struck turret and awards the score.
                        it.mStatus = downPro
                        playSoundPoolAsserts("sound/effect/galaxian_hit_bomb.mp3")
                        playSoundPoolAsserts("sound/effect/miss.wav")
                        //对方大炮抖动
                        (if (shellIndex == 0) mRightTankMainFL
                        else mLeftTankMainFL)
                            .playAnim("shakeAnim")

                        // The ring is centered on the shell's pixel position at the moment of the
                        // hit.
                        showRingAnim(8f, 500, top, true)
                        //显示积分
                        val scoreIn = config.run {
                            // The +10 appears on the shooter's half of the screen: at 25% of the
                            // width for the left player and 75% for the right player, both at half
                            // height.
                            if (shellIndex == 0) leftAddScorePos else rightAddScorePos
                        }
                        // The left shooter scores through onHit and the right shooter through
                        // onHitB. Each hit is worth 10, and each side's display is refreshed
                        // separately.
                        if (shellIndex == 0) {
                            onHit(false, 10)
                            refreshDrillScore()
                        } else {
                            onHitB(false, 10)
                            refreshDrillScoreB()
                        }
                        showScoreAnim(10, scoreIn, false)
                    }
                }
            }
    }

    /**
     * Builds the barrel's single-frame firing animation, which lasts 0.3 in total and does not
     * repeat. Its end spawns and launches the shell, then returns the tank to its idle sweep and
     * starts the reload.
     */
    fun createShootAnim(
        type: Int,//0 left model，1 right model
        view: BaseRPGIVObj<*>,
        isSmall: Int
    ): ViewBoundFAnim {
        // The TankInfo is resolved when the animation is built, so the matching turret frame must
        // already exist; buildScene creates each barrel after its frame.
        val tank =
            if (type == 0) (mLeftTankMainFL.mAttr as TankInfo)
            else (mRightTankMainFL.mAttr as TankInfo)
        // Only isSmall == 0 is accepted; any other value raises a Throwable.
        if (isSmall != 0) throw Throwable("type error")
        val resIds = if (type == 0) intArrayOf(R.drawable.rpg_tank_shoot_l)
        else intArrayOf(R.drawable.rpg_tank_shoot_r)
        return createFrameAnim(
            view,
            tweenManager, Pair(
                AnimTimeMode.TotalTime,
                arrayListOf(0.3f)
            ), resIds = *resIds, repeatCount = 0
        ).apply {
            // drawHumanAction starts this animation by this name when it sees a squat.
            name = "shootShell"
            // Marks the tank as firing through PauseBlock, which freezes the turret at its current
            // angle and hides the arrow for the rest of the shot.
            addAction("pause", PauseBlock(tank))
            // Spawns a random shell image at the muzzle, gives it a circular sensor body, and
            // launches it along the turret direction. It then clears the firing and aiming states,
            // restores the barrel image and restarts the reload bar.
            onEnd = {
                //计算子弹的生成位置
                val resId =
                    shellResIds[MathUtil.intRange(0, 4).random()]
                playSoundPoolAsserts("sound/effect/canon.mp3")
                val fl =
                    if (type == 0) mLeftTankMainFL
                    else mRightTankMainFL
                val gunPos = PointF(
                    fl.left.toFloat() + fl.pivotX,
                    fl.top.toFloat() + fl.pivotY
                )
                val rotation = if (type == 0) {
                    -1 * (fl.rotation - config.barrelAngle.value)
                } else {
                    // The left angle is -(rotation - b) and the right angle is 180 - (b +
                    // rotation), with b as barrelAngle. Example: a left turret at -40 gives 40 +
                    // b, and a right turret at 40 gives 140 - b. The two sum to 180, so the
                    // muzzles mirror each other, and pointAt places the shell barrelLength from
                    // the turret pivot.
                    180 - (config.barrelAngle.value + fl.rotation)
                }
                val bullet = MathUtil.pointAt(
                    gunPos.x,
                    gunPos.y,
                    rotation,
                    config.barrelLength.value
                )
                //生成子弹
                val s = BaseRPGIVObj.create(
                    this@DoubleGameSugarBullet,
                    mBinding.rootFl,
                    DrillElement.Shell,
                    GameCategory.Prop
                )
                s.mResId = resId
                s.mElevation = 10f
                s.mPropSize = PropSize(
                    config.shellSize,
                    config.shellSize
                )
                s.setPosByCenter(
                    PropPos(
                        bullet.x.toInt(),
                        bullet.y.toInt()
                    )
                )
                s.mAttr = type//0 左侧坦克的子弹，1 右侧坦克的子弹
                s.mStatusListener = ShellStatusListener(
                    this@DoubleGameSugarBullet, s
                )
                s.mStatus = ObjStatus.Alive
                val shape: org.jbox2d.collision.shapes.Shape = org.jbox2d.collision.shapes.CircleShape()
                shape.m_radius = physicsWorld.toMeter(config.shellSize / 2f)
                val fixtureDef = physicsWorld.createFixtureDef(PhysicsWorld.FixtureConfig(shape, isSensor = true))
                val bodyDef = org.jbox2d.dynamics.BodyDef()
                bodyDef.type = org.jbox2d.dynamics.BodyType.DYNAMIC
                bodyDef.allowSleep = false
                val body = physicsWorld.createBody(
                    s,
                    bullet.x,
                    bullet.y,
                    bodyDef,
                    fixtureDef
                ).apply {
                    // = setAngularVelocity(10f), inlined
                    if (m_type != org.jbox2d.dynamics.BodyType.STATIC) {
                        // setAwake(true) comes before the direct write to m_angularVelocity; the
                        // body is a non-sleeping sensor circle, so it spins and flies without
                        // physical collision, and hits are found by the rect test in updateTweens.
                        setAwake(true)
                        // Ten radians per second; updateTweens copies the resulting body angle to
                        // the view each frame. The impulse that follows uses the turret rotation,
                        // plus 180 for the right tank, with a magnitude of 8.
                        m_angularVelocity = 10f
                    }
                }

                val shootFL =
                    if (type == 0) mLeftTankMainFL
                    else mRightTankMainFL
                var rotation2 = shootFL.rotation
                if (type != 0) rotation2 += 180f

                physicsWorld.applyImpulse(
                    body,
                    rotation2,
                    8f
                )

                tank.switchPaused(false)
                tank.switchAiming(false)
                //装载
                if (type == 0) {
                    // Puts the idle barrel image back after the firing frame, then restarts the
                    // left reload bar from its animation.
                    view.mResId =
                        R.drawable.rpg_sugar_gun_l
                    //充弹
                    mLeftReloadBar.playAnim("reloadAnim")
                } else {
                    // Does the same for the right side: restores the idle barrel and restarts the
                    // right reload bar.
                    view.mResId =
                        R.drawable.rpg_sugar_gun_r
                    //充弹
                    mRightReloadBar.playAnim("reloadAnim")
                }
            }
        }
    }

    /**
     * @param index "0" 标识左侧坦克模型，"1"标识右侧坦克模型
     * @param view 坦克fl
     * @param type 0 旋转动画，1 抖动动画
     */
    fun createTankAnim(index: Int, view: BaseRPGFLObj<*>, type: Int): ViewBoundFAnim {
        // type 0 builds the sweep and type 1 builds the shake; buildScene calls this through
        // Array(2), so child 0 is the sweep and child 1 is the shake. Any other type raises a
        // Throwable.
        return when (type) {
            0 -> ViewBoundFAnim(view, tweenManager).also { RotationAnimBlock(index, view).invoke(it) }
            1 -> ViewBoundFAnim(view, tweenManager).also {
                ShakeAnimBuilder(
                    view
                ).invoke(it)
            }
            else -> throw Throwable("type error")
        }
    }

    // 当前风向
    private var aimDirection = AimDirection.Calm

    /**
     * Built on first access, so its pixel values come from the canvas size at that moment and are
     * not updated afterward.
     */
    val config by lazy {
        DrillConfig()
    }

    //风向
    enum class AimDirection {
        /**
         * Levels 1 and 2 differ in force, alpha and indicator scale; Left and Right differ in wind
         * angle, indicator mirroring and vane swing direction.
         */
        Left1,
        Left2,
        Right1,
        Right2,
        /**
         * Applies no wind force, hides the indicator and holds the vane upright.
         */
        Calm
    }

    /**
     * A timer of 5 built with WindChangeTask; applyWindDirection restarts it on every call.
     */
    private val windAnimGroup by lazy {
            buildTimer(
                tweenManager,
                5f,
                WindChangeTask(this@DoubleGameSugarBullet)
            )
    }
    /**
     * A null direction picks one of the five values at random, Calm included. The last fallback
     * yields Calm if randomItem returns null.
     */
    fun applyWindDirection(direction: AimDirection?) {
        val alivePro = ObjStatus.Alive
        // 1. 重新开始换风计时
        windAnimGroup.start()
        // 2. 确定风向，未指定时随机选取
        aimDirection = direction
            ?: MathUtil.randomItem(arrayOf(AimDirection.Left1, AimDirection.Left2, AimDirection.Right1, AimDirection.Right2, AimDirection.Calm))
            ?: AimDirection.Calm
        // 3. 创建风指示器
        if (windIndicator == null) {
            // Created only on the first call after a reset, then reused; its ten-frame animation
            // lasts 1 in total and repeats 4 times.
            windIndicator = BaseRPGIVObj.create(
                this,
                mBinding.rootFl,
                DrillElement.Wind,
                GameCategory.Prop
            ).apply {
                mElevation = 1f
                mPropSize = PropSize(canvasSize.scaleWidth(330).toInt(), canvasSize.scaleHeight(268).toInt())
                mStatus = alivePro
                val anim = createFrameAnim(
                    this,
                    tweenManager,
                    Pair(AnimTimeMode.TotalTime, arrayListOf(1f)),
                    resIds = *intArrayOf(
                        2131690675, 2131690677, 2131690678, 2131690679, 2131690680,
                        2131690681, 2131690682, 2131690683, 2131690684, 2131690676
                    ),
                    repeatCount = 4
                )
                // Played by this name at the end of applyWindDirection whenever the wind is not
                // Calm.
                anim.name = "windAnim"
                addChildren(anim)
            }
        }
        // 4. 更新风指示器
        val vane = windIndicator
        if (vane != null) {
            vane.playAnim(true, false)
            // Calm hides the indicator and leaves its alpha, scale and position unchanged from the
            // previous wind.
            vane.visibility = if(aimDirection == AimDirection.Calm) View.GONE else View.VISIBLE
            when(aimDirection) {
                // Level 1 winds show the indicator at 0.8 alpha and level 2 winds at full alpha.
                AimDirection.Left1-> vane.alpha = 0.8f
                AimDirection.Left2-> vane.alpha = 1f
                AimDirection.Right1-> vane.alpha = 0.8f
                AimDirection.Right2-> vane.alpha = 1f
                else -> {}
            }
            when (aimDirection) {
                AimDirection.Left1-> {
                    // Left winds scale the indicator to 0.5 or 1. Right winds use the same sizes
                    // but with a negative scaleX, so the image is mirrored horizontally.
                    MathUtil.setScale(vane, 0.5f)
                }
                AimDirection.Left2-> {
                    MathUtil.setScale(vane, 1f)
                }
                AimDirection.Right1-> {
                    vane.scaleX = -0.5f
                    vane.scaleY = 0.5f
                }
                AimDirection.Right2-> {
                    vane.scaleX = -1f
                    vane.scaleY = 1f
                }
                else -> {}
            }
            when (aimDirection) {
                AimDirection.Left1, AimDirection.Left2-> {
                    // The scaled x of 657 is the wind vane's center, since buildScene places it at
                    // 657 minus half its width. Left winds put the indicator's left edge 50 scaled
                    // px right of that center, and right winds put its right edge 50 scaled px
                    // left of it.
                    vane.mPos = PropPos(
                        canvasSize.scaleWidth(657).toInt() + canvasSize.scaleWidth(50).toInt(), canvasSize.scaleHeight(125).toInt()
                    )
                }
                AimDirection.Right1, AimDirection.Right2-> {
                    vane.mPos = PropPos(
                        canvasSize.scaleWidth(657).toInt() - vane.mPropSize.width - canvasSize.scaleWidth(50).toInt(), canvasSize.scaleHeight(125).toInt()
                    )
                }
                else -> {}
            }
            if (aimDirection != AimDirection.Calm)
                vane.playAnim("windAnim")
        }
        // 5. 更新风向标的摆动动画
        val anim = mWindVane.findChild("rotationAnim")
        anim?.run {
            // Cancels any running swing first, so a new wind replaces the old range rather than
            // running on top of it.
            cancel()
            if (aimDirection == AimDirection.Calm) {
                mWindVane.rotation = 0f
            } else {
                // Gives Left1 (20, 40), Left2 (50, 70), Right1 (-20, -40) and Right2 (-50, -70).
                // Left winds swing the vane to positive angles and right winds to negative ones.
                // The Calm arm is never reached inside this else.
                val (from, to) = when (aimDirection) {
                    AimDirection.Left1-> makeRange(30f, 10f)
                    AimDirection.Left2-> makeRange(60f, 10f)
                    AimDirection.Right1-> makeRange(-30f, -10f)
                    AimDirection.Right2-> makeRange(-60f, -10f)
                    AimDirection.Calm -> makeRange(0f, 0f)
                    else -> throw Throwable("type error")
                }
                // The swing goes from, to, and back to from, so it returns to where it started.
                setValues(from, to, from)
                start()
            }
        }
    }

    /**
     * Order matters here. Each base comes before its tyre and turret, whose positions are derived
     * from it. Each turret frame comes before its barrel and arrow, which are its children, and
     * before its reload bar, whose animation casts the frame's mAttr. drillActive becomes true
     * only at the end.
     */
    fun buildScene() {
        val alivePro = ObjStatus.Alive
        //背景
        BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            DrillElement.SceneBg,
            GameCategory.Bg
        ).apply {
            mResId = R.drawable.rpg_bullet_bg
            // The background covers the full canvas.
            mPropSize = PropSize(canvasWidth, canvasHeight)
            mStatus = alivePro
        }
        //风向标
        mWindVane = BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            DrillElement.WindVane,
            GameCategory.Prop
        ).apply {
            mResId = R.drawable.rpg_sugar_bg
            mElevation = 5f
            mPropSize = PropSize(
                canvasSize.scaleWidth(77).toInt(),
                canvasSize.scaleHeight(191).toInt()
            )
            // With the pivot at the top center, rotation swings the vane from its top like a
            // pendulum.
            pivotX = mPropSize.width / 2f
            pivotY = 0f
            mPos = PropPos(
                canvasSize.scaleWidth(657).toInt() - mPropSize.width / 2,
                canvasSize.scaleHeight(125).toInt()
            )
            addChildren(
                ViewBoundFAnim(this, tweenManager).also { WindVaneAnimBlock(this).invoke(it) }
            )//风向杆的动画处理
            mStatus = alivePro
        }

        val baseRect = BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            DrillElement.Tank,
            GameCategory.Prop
        ).apply {
            mResId = R.drawable.rpg_tank_bottom_l
            mElevation = 20f
            mPropSize = PropSize(
                canvasSize.scaleWidth(111).toInt(),
                canvasSize.scaleHeight(111).toInt()
            )
            mGravity = Gravity.BOTTOM
            // The left base sits config.tankMarginX from the x origin and uses
            // config.tankMarginBottom as its bottom offset, with Gravity.BOTTOM.
            mPos = PropPos(
                config.tankMarginX,
                bottom = config.tankMarginBottom
            )
            mStatus = alivePro
        }


        //左侧大炮
        BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            DrillElement.Tank,
            GameCategory.Prop
        ).apply {
            mResId = R.drawable.rpg_tank_tyre
            // Elevations of 20 for the base, 19 for the turret parts and 18 for the tyre set their
            // relative stacking.
            mElevation = 18f
            mPropSize = PropSize(
                canvasSize.scaleWidth(172).toInt(),
                canvasSize.scaleHeight(37).toInt()
            )
            mGravity = Gravity.BOTTOM
            //xy为中心位置
            setPosByCenter(
                PropPos(
                    baseRect.centerXY.first.toInt(),
                    bottom = baseRect.mPos.bottom
                )
            )
            mStatus = alivePro
        }
        mLeftTankMainFL = BaseRPGFLObj.create(
            this,
            mBinding.rootFl,
            DrillElement.Tank,
            GameCategory.Prop
        ).apply {
            mElevation = 19f
            mPropSize = PropSize(
                canvasSize.scaleWidth(360).toInt(),
                canvasSize.scaleHeight(167).toInt()
            )
            // The turret frame starts 14% of its own width left of the base, and its bottom offset
            // is raised by 40% of the base height.
            mPos = PropPos(
                baseRect.mPos.x - (mPropSize.width * 0.14f).toInt(),
                bottom = baseRect.mPos.bottom + (baseRect.mPropSize.height * 0.4).toInt()
            )
            mGravity = Gravity.BOTTOM
            mAttr = TankInfo(this, 0)//0 表示left
            // The pivot at 25% of the width and 70% of the height is the turret's rotation point.
            // createShootAnim also uses it as the origin for placing the shell.
            pivotX = mPropSize.width * 0.25f
            pivotY = mPropSize.height * 0.7f
            // Matches the first value of the left sweep, -10, so the animation starts without a
            // jump.
            rotation = -10f
            mStatus = alivePro
            // Adds the sweep as child 0 and the shake as child 1. playAnim then starts the sweep,
            // and updateTweens plays the shake by name on a hit.
            addChildren(
                *Array(2) { createTankAnim(0, this, it) }
            )
            playAnim("rotationAnim")
        }
        // As a child of the turret frame, the barrel rotates with it.
        mLeftTankBarrel = BaseRPGIVObj.create(
            this,
            mLeftTankMainFL,
            DrillElement.Tank,
            GameCategory.Prop
        ).apply {
            mResId = R.drawable.rpg_sugar_gun_l
            mElevation = 19f
            mPropSize = PropSize(
                canvasSize.scaleWidth(223).toInt(),
                canvasSize.scaleHeight(154).toInt()
            )
            mGravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            mStatus = alivePro
            addChildren(
                createShootAnim(
                    0,
                    this,
                    0
                )
            )
        }
        // Hidden with alpha 0 until switchAiming(true) raises it to 0.6.
        mLeftTankArrow = BaseRPGIVObj.create(
            this,
            mLeftTankMainFL,
            DrillElement.Tank,
            GameCategory.Prop
        ).apply {
            mResId = R.drawable.rpg_tank_arrow_left
            mElevation = 19f
            mPropSize = PropSize(
                canvasSize.scaleWidth(130).toInt(),
                canvasSize.scaleHeight(153).toInt()
            )
            mGravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            alpha = 0f
            mStatus = alivePro
        }
        mLeftReloadBar = ProgressObj.create(
            this,
            mBinding.rootFl,
            DrillElement.ReLoadBar
        ).apply {
            mResId = R.drawable.rpg_reload_left
            mBackgroundId = R.drawable.rpg_reload_bar_bg
            mPropSize = PropSize(
                canvasSize.scaleWidth(203).toInt(),
                canvasSize.scaleHeight(21).toInt()
            )
            mGravity = Gravity.BOTTOM
            // Left-aligned with the turret frame; its bottom offset equals the turret's offset
            // plus its height plus 50 scaled px, which places the bar above the turret.
            mPos =
                PropPos(
                    mLeftTankMainFL.mPos.x,
                    bottom = mLeftTankMainFL.mPos.bottom + mLeftTankMainFL.mPropSize.height + canvasSize.scaleHeight(
                        50
                    ).toInt()
                )
            //装填动画
            addChildren(createReloadAnim(0, this, 0))
            // Starts empty; reloadAnim then fills it from 0 to 1 before the first shot.
            mProgress = 0f
            mStatus = alivePro
            playAnim("reloadAnim")
        }


        //右侧大炮
        val baseRectR = BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            DrillElement.Tank,
            GameCategory.Prop
        ).apply {
            mResId = R.drawable.rpg_tank_bottom_r
            mElevation = 20f
            mPropSize = PropSize(
                canvasSize.scaleWidth(111).toInt(),
                canvasSize.scaleHeight(111).toInt()
            )
            mGravity = Gravity.BOTTOM or Gravity.RIGHT
            // Mirrors the left base by using tankMarginX as the offset from the right edge.
            mPos = PropPos(
                right = config.tankMarginX,
                bottom = config.tankMarginBottom
            )
            mStatus = alivePro
        }

        BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            DrillElement.Tank,
            GameCategory.Prop
        ).apply {
            mResId = R.drawable.rpg_tank_tyre
            mElevation = 18f
            mPropSize = PropSize(
                canvasSize.scaleWidth(172).toInt(),
                canvasSize.scaleHeight(37).toInt()
            )
            mGravity = Gravity.BOTTOM
            //xy为中心位置
            setPosByCenter(
                PropPos(
                    baseRectR.centerXY.first.toInt(),
                    bottom = baseRectR.mPos.bottom
                )
            )
            mStatus = alivePro
        }
        mRightTankMainFL = BaseRPGFLObj.create(
            this,
            mBinding.rootFl,
            DrillElement.Tank,
            GameCategory.Prop
        ).apply {
            mElevation = 19f
            mPropSize = PropSize(
                canvasSize.scaleWidth(360).toInt(),
                canvasSize.scaleHeight(167).toInt()
            )
            // The bottom offset uses the left base's values, which match the right base because
            // both use the same size and margin.
            mPos = PropPos(
                right = baseRectR.mPos.right - (mPropSize.width * 0.14f).toInt(),
                bottom = baseRect.mPos.bottom + (baseRect.mPropSize.height * 0.4).toInt()
            )
            mGravity = Gravity.BOTTOM or Gravity.RIGHT
            mAttr = TankInfo(this, 1)//1 表示right
            // The pivot sits at 75% of the width, mirroring the left turret's 25%.
            pivotX = mPropSize.width * 0.75f
            pivotY = mPropSize.height * 0.7f
            rotation = -10f
            mStatus = alivePro
            addChildren(
                *Array(2) { createTankAnim(1, this, it) }
            )
            playAnim("rotationAnim")
        }

        mRightTankBarrel = BaseRPGIVObj.create(
            this,
            mRightTankMainFL,
            DrillElement.Tank,
            GameCategory.Prop
        ).apply {
            mResId = R.drawable.rpg_sugar_gun_r
            mElevation = 19f
            mPropSize = PropSize(
                canvasSize.scaleWidth(223).toInt(),
                canvasSize.scaleHeight(154).toInt()
            )
            // Aligns the barrel to the right inside the turret frame, mirroring the left barrel's
            // LEFT gravity.
            mGravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            mStatus = alivePro
            addChildren(
                createShootAnim(
                    1,
                    this,
                    0
                )
            )
        }

        //右侧箭头使用翻转后的箭头图片
        mRightTankArrow = BaseRPGIVObj.create(
            this,
            mRightTankMainFL,
            DrillElement.Tank,
            GameCategory.Prop
        ).apply {
            // Uses a horizontally flipped copy of the left arrow drawable; the !! throws if that
            // drawable cannot be loaded.
            setImageBitmap(
                BitmapUtil.flip(
                    BitmapUtil.toBitmap(
                        AppCompatResources.getDrawable(activity, R.drawable.rpg_tank_arrow_left)!!
                    ), BitmapUtil.FlipMode.XArrow
                )
            )
            mElevation = 19f
            mPropSize = PropSize(
                canvasSize.scaleWidth(130).toInt(),
                canvasSize.scaleHeight(153).toInt()
            )
            mGravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            alpha = 0f
            mStatus = alivePro
        }

        mRightReloadBar = ProgressObj.create(
            this,
            mBinding.rootFl,
            DrillElement.ReLoadBar,
            ProgressObj.Orientation.XL
        ).apply {
            mResId = R.drawable.rpg_reload_right
            mBackgroundId = R.drawable.rpg_reload_bar_bg
            mPropSize = PropSize(
                canvasSize.scaleWidth(203).toInt(),
                canvasSize.scaleHeight(21).toInt()
            )
            mGravity = Gravity.BOTTOM or Gravity.RIGHT
            // Right-aligned with the right turret frame, at the same height as the left bar.
            mPos =
                PropPos(
                    right = mRightTankMainFL.mPos.right,
                    bottom = mRightTankMainFL.mPos.bottom + mRightTankMainFL.mPropSize.height + canvasSize.scaleHeight(
                        50
                    ).toInt()
                )
            //装填动画
            addChildren(createReloadAnim(1, this, 0))
            mProgress = 0f
            mStatus = alivePro
            playAnim("reloadAnim")
        }

        // Starts every scene with Calm wind and starts the 5 wind timer.
        applyWindDirection(AimDirection.Calm)

        // Indexes are rebuilt once, after every object has been created.
        rpgGroup.rebuildIndexes()
        // Set last so that updateTweens and drawHumanAction, which both check this flag, never act
        // on a half-built scene.
        drillActive = true
    }
    //-------------------------命名区域名称----------------------------------------------

    enum class DrillElement {
        /**
         * Tags passed to create; updateTweens finds live shells by the Shell tag.
         */
        Tank,
        ReLoadBar,
        Shell,
        WindVane,
        Wind,
        SceneBg
    }

    /**
     * Assigned in buildScene, like the lateinit fields below it; reading any of them before the
     * scene is built throws.
     */
    lateinit var mWindVane: BaseRPGIVObj<*>

    lateinit var mRightTankMainFL: BaseRPGFLObj<*>

    lateinit var mLeftTankMainFL: BaseRPGFLObj<*>

    lateinit var mRightTankBarrel: BaseRPGIVObj<*>

    lateinit var mLeftTankBarrel: BaseRPGIVObj<*>

    lateinit var mRightTankArrow: BaseRPGIVObj<*>

    lateinit var mLeftTankArrow: BaseRPGIVObj<*>

    lateinit var mLeftReloadBar: ProgressObj<*>

    lateinit var mRightReloadBar: ProgressObj<*>

    /**
     * One detector per side, so each player's pose goes only to that side's own instance.
     */
    private val leftSquatDetector by lazy {
        SquatDetectV2()
    }
    private val rightSquatDetector by lazy {
        SquatDetectV2()
    }

    /**
     * createShootAnim picks one of these five images at random for each new shell.
     */
    val shellResIds = arrayOf(
        R.drawable.rpg_tank_shell_0,
        R.drawable.rpg_tank_shell_1,
        R.drawable.rpg_tank_shell_2,
        R.drawable.rpg_tank_shell_3,
        R.drawable.rpg_tank_shell_4
    )

    override fun drawHumanAction(
        hr: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // A null result returns false right away, without calling super.
        if(hr == null)
            return false;
        if (isDrillStarted && drillActive) {
            // The work runs later on the main thread, and the super result below is returned
            // without waiting for it. The mutex makes frames that arrive in quick succession run
            // one after another.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    if (hr.allHumanResults.isNullOrEmpty()) return@withLock
                    //按人体位置把动作分配给左右两侧的坦克
                    val mapOK = SceneHelper
                        .splitLeftRight(
                            hr.allHumanResults,
                            canvasWidth,
                            0.2f
                        )
                    // If no left/right split is produced, neither tank changes for this frame.
                    if (mapOK != null) {
                        //更新当前双方坦克内部信息
                        val leftTank = mLeftTankMainFL.mAttr as TankInfo
                        val rightTank = mRightTankMainFL.mAttr as TankInfo
                        // Only the person on the left drives the left tank, and a squat fires only
                        // while that tank is aiming and not already firing.
                        mapOK.first?.let {
                            if (leftTank.isAiming && !leftTank.isPaused
                                && leftSquatDetector.isStandSquatAction(it)
                            ) {
                                mLeftTankBarrel.playAnim("shootShell")
                            }
                        }
                        // Same rule for the right person and the right tank.
                        mapOK.second?.let {
                            if (rightTank.isAiming && !rightTank.isPaused
                                && rightSquatDetector.isStandSquatAction(it)
                            )
                                mRightTankBarrel.playAnim("shootShell")
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(hr, width, height, cameraChanging)
    }
}
