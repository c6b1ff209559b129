/*
 * Runs a camera-driven game in which the player's left and right arm bends fire two on-screen
 * fists at objects falling toward an Earth at the bottom of the screen. buildScene creates the
 * background, Earth and both fist frames, then spawnNext(true) drops the first meteorite and
 * starts timeAnim, whose sequence reads scale and then calls spawnNext(false) to pick the next
 * object by score. Every collidable sky object carries a SkyObjInfo in mAttr. A fist's hitDetect
 * listener passes colliding objects to destroySkyObj for scoring, while any object that finishes
 * its fall undestroyed calls onEarthHit and onMiss. drawHumanAction feeds pose results in on the
 * main thread under mutex, and scale is the state shared by hits, kills and timeAnim.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HorBendElbowDetect
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.HumanResult.BodyIndex
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import core.fitness.app.databinding.GameSpaceFistBinding
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.AnimSequence
import com.bravevik.app.ui.drill.GameDrillBase.BitmapUtil
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import app.drill.anim.ArrowSprite as Direction
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import com.bravevik.app.ui.drill.GameDrillBase.createDrawablesAnim
import com.bravevik.app.ui.drill.GameCategory as ObjLayer
import app.drill.anim.PropPos as ObjPos
import app.drill.anim.ObjStatus
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import app.drill.anim.PoseUtils
import app.drill.anim.pickWeighted
import com.bravevik.app.ui.drill.GameDrillBase.createShowHideAnim
import android.widget.FrameLayout
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations

/**
 * 游戏特训-太空飞拳
 */
class GameSpaceFist : GameKtBaseActivity() {

    /**
     * Assets are looked up under the "drill/SpaceFist" directory; initDataLater calls prepare()
     * and queues preloads before the scene is built.
     */
    val resLoader by lazy { AssetLoader("drill/" + "SpaceFist") }

    /**
     * Inflated into cl_drill_scene by findViews; every scene object is created under
     * mBinding.rootFl.
     */
    lateinit var mBinding: GameSpaceFistBinding

    /**
     * Assigned in buildScene; SceneSizes reads its size, so sceneSizes must not be touched before
     * mEarth is set.
     */
    lateinit var mEarth: BaseRPGIVObj<*>
    lateinit var mLeftFistFL: BaseRPGFLObj<*>
    lateinit var mRightFistFL: BaseRPGFLObj<*>

    /**
     * Scene bounds derived from the canvas: maxX is 150 scaled px, minX is 20 scaled px less, and
     * bottomY places the fall target 150 scaled px below the top edge of the Earth image.
     */
    inner class SceneSizes {
        val maxX = canvasSize.scaleWidth(150).toInt()
        val minX = maxX - canvasSize.scaleWidth(20).toInt()

        val bottomY = canvasHeight - mEarth.mPropSize.height + canvasSize.scaleHeight(150).toInt()
    }

    /**
     * Lazy, so these values are computed once from the first canvas size and mEarth, and later
     * buildScene calls reuse them.
     */
    val sceneSizes by lazy { SceneSizes() }

    /**
     * Read by timeAnim's sequence; raised by Earth hits and lowered by kills, always through
     * setScale.
     */
    @JvmField
    var scale = 2f
    /**
     * Clamps to the range 1..3, e.g. 2.8 + 0.5 = 3.3 becomes 3, and 1.1 − 0.2 = 0.9 becomes 1.
     */
    fun setScale(e: Float) {
        scale = e.coerceAtLeast(1f).coerceAtMost(3f)
    }

    /**
     * Built on first access, which is the start() call in spawnNext(true); its second step calls
     * spawnNext(false), which spawns the next object.
     */
    val timeAnim by lazy {
        DrillAnimation.build(
            tweenManager, AnimSequence(
                { scale }, { spawnNext(false) }
            )
        )
    }

    /**
     * Counts a miss with the given score, refreshes the score display, plays the miss sound and
     * shows the score popup at the impact point; the call sites here pass 0.
     */
    fun onMiss(score: Int, impactPos: PointF) {
        onHit(false, score)

        refreshDrillScore()
        playSoundPoolAsserts("sound/effect/miss.wav")
        showScoreAnim(score, impactPos, false)
    }

    /**
     * Called when a falling object reaches its end position undestroyed; it adds 0.5 to scale and
     * shows a blast image above the impact point before shaking the view.
     */
    fun onEarthHit(impactPos: PointF) {
        setScale(scale + 0.5f)
        val blastObj = BaseRPGIVObj.create(
            this@GameSpaceFist, mBinding.rootFl, LayerType.Blast, ObjLayer.Bg
        )
        // Elevation 19 is the lowest of the gameplay layers here: fists use 20, sky objects 21 and
        // explosions 22.
        blastObj.mElevation = 19f
        blastObj.mDrawable = resLoader.drawable("space_fist_earth_hit.png")
        blastObj.mPropSize = PropSize(
            canvasSize.scaleWidth(229).toInt(), canvasSize.scaleHeight(340).toInt()
        )
        // The blast is centred 105 scaled px above the impact point.
        blastObj.setPosByCenter(
            ObjPos(impactPos.x.toInt(), impactPos.y.toInt() - canvasSize.scaleHeight(105).toInt())
        )
        // Only index 0 exists, so the else branch of this one-element builder is never reached;
        // the same pattern recurs below.
        blastObj.addChildren(*Array(1) { index ->
            when (index) {
                0 -> createShowHideAnim(blastObj, tweenManager, false, true, 0, false, 0.5f)
                else -> throw Throwable("type error")
            }
        })
        blastObj.playAnim("disappearAnim")
        shakeView()
        // The object becomes Alive only after its animation is attached and started.
        blastObj.mStatus = ObjStatus.Alive
    }

    /**
     * Called from onLayoutChanged and again from startDrill outside battle mode. It builds the
     * background, the Earth, then each fist as a frame holding a fist image and a glow image,
     * whose alpha is driven by the fist animation.
     */
    fun buildScene() {
        // 天空背景
        BaseRPGIVObj.create(
            this@GameSpaceFist, mBinding.rootFl, LayerType.SceneBg, ObjLayer.Bg
        ).apply {
            mDrawable = resLoader.drawable("space_fist_bg.png")
            // The background fills the whole canvas.
            mPropSize = PropSize(canvasWidth, canvasHeight)
            mStatus = ObjStatus.Alive
        }

        // 地球
        mEarth = BaseRPGIVObj.create(
            this@GameSpaceFist, mBinding.rootFl, LayerType.Earth, ObjLayer.Bg
        ).apply {
            mElevation = 2f
            mDrawable = resLoader.drawable("space_fist_earth.png")
            // Anchored to the bottom centre, so sceneSizes.bottomY is measured relative to the
            // Earth image's top edge.
            mGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            mPropSize = PropSize(canvasSize.scaleWidth(950).toInt(), canvasSize.scaleHeight(388).toInt())
            mStatus = ObjStatus.Alive
        }

        // 左拳
        mLeftFistFL = BaseRPGFLObj.create(
            this@GameSpaceFist, mBinding.rootFl, LayerType.Null, ObjLayer.Prop
        ).apply {
            mElevation = 20f
            mPropSize = PropSize(canvasSize.scaleWidth(383).toInt(), canvasSize.scaleHeight(338).toInt())
            // The frame's right edge sits at sceneSizes.maxX and it is vertically centred;
            // drawHumanAction later changes only top.
            mAttr = FistInfo(FistStatus.Inactive)
            mPos = ObjPos(
                sceneSizes.maxX - mPropSize.width, canvasHeight / 2 - mPropSize.height / 2
            )
            mStatus = ObjStatus.Alive
        }
        // Tagged LayerType.Fist; its mSelf is the view that hitDetect tests for collisions, not
        // the larger frame.
        val leftFistIv = BaseRPGIVObj.create(this@GameSpaceFist, mLeftFistFL, LayerType.Fist, ObjLayer.Prop).apply {
            mDrawable = resLoader.drawable("space_fist_fist.png")
            mGravity = Gravity.CENTER_VERTICAL
            mPropSize = PropSize(canvasSize.scaleWidth(383).toInt(), canvasSize.scaleHeight(197).toInt())
            mStatus = ObjStatus.Alive
        }
        val leftFistLight = BaseRPGIVObj.create(this@GameSpaceFist, mLeftFistFL, LayerType.Null, ObjLayer.Prop).apply {
            mElevation = 2f
            // Starts invisible; the hitDetect listener sets its alpha from the animation value.
            alpha = 0f
            mDrawable = resLoader.drawable("space_fist_fist_light.png")
            mGravity = Gravity.RIGHT
            mPropSize = PropSize(canvasSize.scaleWidth(262).toInt(), canvasSize.scaleHeight(338).toInt())
            mStatus = ObjStatus.Alive
        }
        mLeftFistFL.addChildren(createFistAnim(0, mLeftFistFL, leftFistIv, leftFistLight, 0))

        // 右拳
        mRightFistFL = BaseRPGFLObj.create(
            this@GameSpaceFist, mBinding.rootFl, LayerType.Null, ObjLayer.Prop
        ).apply {
            mGravity = Gravity.RIGHT
            mElevation = 20f
            mPropSize = PropSize(canvasSize.scaleWidth(383).toInt(), canvasSize.scaleHeight(338).toInt())
            // Mirror of the left fist: positioned by right offset instead of left, with the same
            // maxX-based value.
            mPos = ObjPos(
                top = canvasHeight / 2 - mPropSize.height / 2, right = sceneSizes.maxX - mPropSize.width
            )
            mAttr = FistInfo(FistStatus.Inactive)
            mStatus = ObjStatus.Alive
        }
        val rightFistIv = BaseRPGIVObj.create(this@GameSpaceFist, mRightFistFL, LayerType.Fist, ObjLayer.Prop).apply {
            // Uses the same bitmap as the left fist, flipped with FlipMode.XArrow, so one asset
            // serves both sides; the glow below is handled the same way.
            mDrawable = BitmapDrawable(
                activity.resources, BitmapUtil.flip(BitmapUtil.toBitmap(resLoader.drawable("space_fist_fist.png")), BitmapUtil.FlipMode.XArrow)
            )
            mGravity = Gravity.CENTER_VERTICAL
            mPropSize = PropSize(canvasSize.scaleWidth(383).toInt(), canvasSize.scaleHeight(197).toInt())
            mStatus = ObjStatus.Alive
        }
        val rightFistLight = BaseRPGIVObj.create(this@GameSpaceFist, mRightFistFL, LayerType.Null, ObjLayer.Prop).apply {
            mElevation = 2f
            alpha = 0f
            mDrawable = BitmapDrawable(
                activity.resources, BitmapUtil.flip(BitmapUtil.toBitmap(resLoader.drawable("space_fist_fist_light.png")), BitmapUtil.FlipMode.XArrow)
            )
            mGravity = Gravity.LEFT
            mPropSize = PropSize(canvasSize.scaleWidth(262).toInt(), canvasSize.scaleHeight(338).toInt())
            mStatus = ObjStatus.Alive
        }
        // Both fist animations are created once per buildScene; later punches replay them through
        // playAnim("moveAnim").
        mRightFistFL.addChildren(createFistAnim(1, mRightFistFL, rightFistIv, rightFistLight, 0))

        // Must follow mEarth and the fists, since spawned objects read sceneSizes.
        spawnNext(true)

        idleAnim.start()

        // Rebuilds the group indexes once all objects exist, so findGroups(tag = LayerType.SkyObj)
        // can find the new objects.
        rpgGroup.rebuildIndexes()
        // Set last; drawHumanAction and idleAnim both check it, so pose input is ignored until the
        // scene is complete.
        drillActive = true
    }

    /**
     * Used as group tags; only SkyObj objects are collision-tested and destroyed, and Null marks
     * containers and decorations.
     */
    enum class LayerType {
        SceneBg,
        Earth,
        Fist,
        SkyObj,
        Blast,
        Null,
    }

    enum class SkyObjType {
        SmallMeteorite,
        BigMeteorite,
        UFO,
        Missile
    }

    /**
     * Attached as mAttr to the collidable object. destroyed stops a second score or explosion, and
     * linkedObj is the container frame to kill instead of the object itself.
     */
    inner class SkyObjInfo(
        val type: SkyObjType, val linkedObj: RPGObj<*>? = null, var destroyed: Boolean = false
    )

    enum class FistStatus {
        Inactive, Active, Punch
    }

    inner class FistInfo(
        status: FistStatus = FistStatus.Inactive
    )

    /**
     * Marks the object destroyed before anything else, so the missile chain below and later
     * collision ticks skip it. It then shows an explosion, awards 1, 4 or 3 points for small
     * meteorite, big meteorite or UFO, and kills the object or its container. Every kill lowers
     * scale by 0.2.
     */
    fun destroySkyObj(u: RPGObj<*>) {
        setScale(scale - 0.2f)
        val objInfo = u.mAttr as SkyObjInfo
        objInfo.destroyed = true

        when (objInfo.type) {
            SkyObjType.SmallMeteorite,
            SkyObjType.BigMeteorite,
            SkyObjType.UFO -> {
                playSoundPoolAsserts("sound/effect/bomb.mp3")
                showBoomEffect(type = 0, u = u)
            }

            SkyObjType.Missile -> {
                showBoomEffect(type = 1, u = u)
            }
        }

        when (objInfo.type) {
            SkyObjType.SmallMeteorite -> onHitScore(score = 1, u.centerIn(mBinding.rootFl))
            SkyObjType.BigMeteorite -> onHitScore(score = 4, u.centerIn(mBinding.rootFl))
            SkyObjType.UFO -> onHitScore(score = 3, u.centerIn(mBinding.rootFl))
            else -> {}
        }

        /**
         * Small meteorites and UFOs have a container frame as linkedObj; killing that frame also
         * removes the glow and flame attached to it.
         */
        if (objInfo.linkedObj == null) {
            u.mStatus = ObjStatus.Dead
        } else {
            objInfo.linkedObj.mStatus = ObjStatus.Dead
        }

        /**
         * Recursion is bounded: each object is marked destroyed before its own loop, and the check
         * on the next line skips those already handled.
         */
        if (objInfo.type == SkyObjType.Missile) {
            playSoundPoolAsserts("sound/effect/laser.mp3")
            // 导弹被击毁时引爆场上所有天空物体
            for (u2 in rpgGroup.findGroups(tag = LayerType.SkyObj)
                ?: emptyList()) {
                val objInfo2 = u2.mAttr as SkyObjInfo
                if (u2.mStatus != ObjStatus.Dead && !objInfo2.destroyed) {
                    destroySkyObj(u2)
                }
            }
        }
    }

    /**
     * Same bookkeeping as onMiss without the sound; scores come from destroySkyObj.
     */
    fun onHitScore(score: Int, impactPos: PointF) {
        onHit(false, score)

        refreshDrillScore()
        showScoreAnim(score, impactPos, false)
    }

    /**
     * The init call spawns a centred small meteorite and starts timeAnim once. Later calls pick a
     * type by score: up to 5 gives only small meteorites, 6–30 gives an even pick between small
     * meteorite and UFO, 31–60 weights small/UFO/big at 0.4/0.3/0.3, and above that 0.35/0.35/0.3.
     */
    fun spawnNext(initFlag: Boolean) {
        if (initFlag) {
            spawnSmallMeteorite(init = true)
            timeAnim.start()

            return
        }

        val nextType = when {
            score <= 5 -> SkyObjType.SmallMeteorite
            score in 6..30 -> PoseUtils.pickUniform(
                arrayOf(SkyObjType.SmallMeteorite, SkyObjType.UFO)
            )
            score in 31..60 -> pickWeighted(
                listOf(0.4f, 0.3f, 0.3f),
                arrayOf(SkyObjType.SmallMeteorite, SkyObjType.UFO, SkyObjType.BigMeteorite)
            )
            else -> pickWeighted(
                listOf(0.35f, 0.35f, 0.3f),
                arrayOf(SkyObjType.SmallMeteorite, SkyObjType.UFO, SkyObjType.BigMeteorite)
            )
        }

        // A null pick falls back to a small meteorite; the Missile branch spawns nothing.
        when (nextType ?: SkyObjType.SmallMeteorite) {
            SkyObjType.SmallMeteorite -> spawnSmallMeteorite(init = false)

            // The big meteorite has no container and carries SkyObjInfo with no linkedObj, so
            // destroySkyObj kills this object directly.
            SkyObjType.BigMeteorite -> {
                BaseRPGIVObj.create(
                    this@GameSpaceFist, mBinding.rootFl, LayerType.SkyObj, ObjLayer.Prop
                ).apply bigMeteorite@{
                    mDrawable = resLoader.drawable("space_fist_big_meteorite.png")
                    mElevation = 21f
                    mPropSize = PropSize(canvasSize.scaleWidth(205).toInt(), canvasSize.scaleHeight(203).toInt())
                    placeAtSpawn(this)
                    mAttr = SkyObjInfo(SkyObjType.BigMeteorite)
                    addChildren(*Array(1) { index ->
                        when (index) {
                            // Falls for 1 second to a top of bottomY minus its own height, so its
                            // bottom edge ends at bottomY.
                            0 -> createPathAnim(
                                this,
                                tweenManager,
                                clicks = arrayOf(Direction.Top),
                                endPos = ObjPos(top = sceneSizes.bottomY - mPropSize.height),
                                duration = 1f,
                            ).apply {
                                // On arrival, an undestroyed meteorite hits the Earth; either way
                                // it is marked Dead here.
                                onEnd = {
                                    if (!(this@bigMeteorite.mAttr as SkyObjInfo).destroyed) {
                                        val impactPos = this@bigMeteorite.centerIn(mBinding.rootFl)
                                        onEarthHit(impactPos)
                                        onMiss(0, impactPos)
                                    }
                                    this@bigMeteorite.mStatus = ObjStatus.Dead
                                }
                            }

                            else -> throw Throwable("type error")
                        }
                    })
                    playAnim("moveAnim")
                    mStatus = ObjStatus.Alive
                }
            }

            // The UFO is a frame holding a collidable UFO image at the top and a beam image
            // anchored bottom-centre; only the image is tagged SkyObj, and it links back to the
            // frame.
            SkyObjType.UFO -> {
                BaseRPGFLObj.create(
                    this@GameSpaceFist, mBinding.rootFl, LayerType.Null, ObjLayer.Prop
                ).apply ufoFl@{
                    mElevation = 21f
                    mPropSize = PropSize(canvasSize.scaleWidth(237).toInt(), canvasSize.scaleHeight(281).toInt())
                    placeAtSpawn(this)
                    mStatus = ObjStatus.Alive
                    val ufo = BaseRPGIVObj.create(
                        this@GameSpaceFist, this, LayerType.SkyObj, ObjLayer.Prop
                    ).apply {
                        mDrawable = resLoader.drawable("space_fist_bg_ufo.png")
                        mElevation = 2f
                        mPropSize = PropSize(canvasSize.scaleWidth(237).toInt(), canvasSize.scaleHeight(149).toInt())
                        mAttr = SkyObjInfo(SkyObjType.UFO, linkedObj = this@ufoFl)
                        mStatus = ObjStatus.Alive
                    }
                    BaseRPGIVObj.create(
                        this@GameSpaceFist, this, LayerType.Null, ObjLayer.Prop
                    ).apply {
                        mDrawable = resLoader.drawable("space_fist_ufo_light.png")
                        mGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        mPropSize = PropSize(canvasSize.scaleWidth(168).toInt(), canvasSize.scaleHeight(176).toInt())
                        mStatus = ObjStatus.Alive
                    }
                    addChildren(*Array(1) { index ->
                        when (index) {
                            // Moves the frame, but the end top uses the UFO image height, so the
                            // frame falls for 2 seconds until the image's bottom meets bottomY.
                            0 -> createPathAnim(
                                this,
                                tweenManager,
                                clicks = arrayOf(Direction.Top),
                                endPos = ObjPos(top = sceneSizes.bottomY - ufo.mPropSize.height),
                                duration = 2f,
                            ).apply {
                                // Destruction is read from the UFO image's info, while the frame
                                // is what gets killed.
                                onEnd = {
                                    if (!(ufo.mAttr as SkyObjInfo).destroyed) {
                                        val impactPos = ufo.centerIn(mBinding.rootFl)
                                        onEarthHit(impactPos)
                                        onMiss(0, impactPos)
                                    }
                                    this@ufoFl.mStatus = ObjStatus.Dead
                                }
                            }

                            else -> throw Throwable("type error")
                        }
                    })
                    playAnim("moveAnim")
                }
            }

            SkyObjType.Missile -> {}
        }
    }

    /**
     * A 5-second animation that restarts itself on end while drillActive is true.
     */
    val idleAnim by lazy {
        DrillAnimation.build(tweenManager) { setDuration(5f) }.apply {
            onEnd = {
                if (drillActive) start()
            }
        }
    }

    /**
     * Places the object just above the top edge at a random x between sceneSizes.minX and
     * canvasWidth minus its width, e.g. canvas 1000, minX 130, width 205 gives x in 130..795.
     */
    fun placeAtSpawn(skyObj: RPGObj<*>) {
        val randMargin = sceneSizes.minX
        // 在生成边距与右边界之间随机取横坐标
        val cx = Math.random() * (canvasWidth - randMargin - skyObj.mPropSize.width) + randMargin
        skyObj.mPos = ObjPos(cx.toInt(), -skyObj.mPropSize.height)
    }

    /**
     * Builds the punch animation for one fist frame: fistType 0 is the left fist and any other
     * value is the right. Only index 0 is accepted. The path ends at the frame's start offset, and
     * the values list is applied to the glow alpha while speed triggers at 1, 5 and 6 change the
     * pace.
     */
    fun createFistAnim(
        fistType: Int,
        fistObj: BaseRPGFLObj<*>,
        fistIv: BaseRPGIVObj<*>,
        fistLight: BaseRPGIVObj<*>,
        index: Int
    ): DrillAnimation {
        // Cast fails if the frame's mAttr is not a FistInfo, so buildScene sets mAttr before
        // calling this.
        val fistInfo = fistObj.mAttr as FistInfo
        if (index != 0) {
            throw Throwable("type error")
        }
        val startPos = if (fistType == 0) {
            ObjPos()
        } else {
            ObjPos(right = 0)
        }
        val dir = if (fistType == 0) Direction.Left else Direction.Right
        val anim = createPathAnim(
            fistObj, tweenManager, clicks = arrayOf(dir), endPos = startPos, duration = 7f
        )
        anim.setValues(0, 1, 0.93, 1, 0.97, 1, 1, 0)
        anim.addTrigger("phase2-5", 1f) { _, _ ->
            anim.speed = 20f
        }
        anim.addTrigger("phase6", 5f) { _, _ ->
            anim.speed = 5f
        }
        anim.addTrigger("phase7", 6f) { _, _ ->
            anim.speed = 3.3f
        }

        // The init action plays the punch sound and resets elapsed and speed, so a replayed punch
        // starts from the beginning at speed 6.6.
        anim.addAction("init") {
            playSoundPoolAsserts("sound/effect/space_fist_punch.mp3")
            anim.elapsed = 0f
            anim.speed = 6.6f
        }

        anim.onEnd = { }

        // Runs on each update: the glow follows the animation value, and every live, undestroyed
        // sky object touching the fist image is destroyed, so one punch can clear several objects.
        anim.addListener("hitDetect") { value, _ ->
            if (value != null) {
                fistLight.alpha = value.toFloat()
            }

            for (u in rpgGroup.findGroups(tag = LayerType.SkyObj)
                ?: emptyList()) {
                val objInfo = u.mAttr as SkyObjInfo
                if (u.mStatus != ObjStatus.Dead && !objInfo.destroyed && CollisionUtil.collides(
                        u.mSelf, fistIv.mSelf
                    )
                ) {
                    // 击毁拳头经过的所有天空物体
                    destroySkyObj(u)
                }
            }
        }
        return anim
    }

    /**
     * Shows a 500×500 explosion centred on the object: type 0 plays 21 "attack_hit" frames, type 1
     * plays 17 "attack_hit1" frames, and any other type throws. The explosion object is marked
     * Dead when its animation ends.
     */
    fun showBoomEffect(type: Int, u: RPGObj<*>) {
        val boomObj = BaseRPGIVObj.create(this@GameSpaceFist, mBinding.rootFl, LayerType.Null, ObjLayer.Bg)
            .apply {
                mElevation = 22f
                mPropSize = PropSize(canvasSize.scaleWidth(500).toInt(), canvasSize.scaleHeight(500).toInt())
            }
        // The centre is taken before the caller kills the object.
        val finalPos = u.centerIn(mBinding.rootFl)
        boomObj.setPosByCenter(
            ObjPos(finalPos.x.toInt(), finalPos.y.toInt())
        )

        val anim: DrillAnimation
        val tickInterval = AnimTimeMode.TotalTime
        if (type == 0) {
            anim = createDrawablesAnim(boomObj, tweenManager, tickInterval to mutableListOf(
                0.5f
            ), Array<Drawable>(21) {
                resLoader.drawable("space_fist_attack_hit_$it.png")
            }, 8)
                .apply {
                    name = "enemyBoomAnim"
                    onEnd = { boomObj.mStatus = ObjStatus.Dead }
                }
        } else if (type == 1) {
            anim = createDrawablesAnim(boomObj, tweenManager, tickInterval to mutableListOf(
                0.5f
            ), Array<Drawable>(17) {
                resLoader.drawable("space_fist_attack_hit1_$it.png")
            }, 8)
                .apply {
                    name = "missileBoomAnim"
                    onEnd = { boomObj.mStatus = ObjStatus.Dead }
                }
        } else {
            throw Throwable("type error")
        }

        boomObj.addChildren(anim)
        anim.start()
        boomObj.mStatus = ObjStatus.Alive
    }

    /**
     * @param init 是否应该是首张陨石
     */
    fun spawnSmallMeteorite(init: Boolean) {
        BaseRPGFLObj.create(this@GameSpaceFist, mBinding.rootFl, LayerType.Null, ObjLayer.Prop).apply meteoriteFl@{
            mElevation = 21f
            mPropSize = PropSize(canvasSize.scaleWidth(400).toInt(), canvasSize.scaleHeight(400).toInt())
            val flame = BaseRPGIVObj.create(
                this@GameSpaceFist, this, LayerType.Null, ObjLayer.Prop
            ).apply {
                mDrawable = resLoader.drawable("space_fist_small_meteorite_light_0.png")
                mElevation = 2f
                alpha = 0.5f
                mPropSize = PropSize(canvasSize.scaleWidth(400).toInt(), canvasSize.scaleHeight(400).toInt())
                addChildren(*Array(1) { index ->
                    when (index) {
                        0 -> createDrawablesAnim(
                            this,
                            tweenManager,
                            Pair(AnimTimeMode.TotalTime, mutableListOf(0.8f)),
                            Array<Drawable>(5) {
                                resLoader.drawable("space_fist_small_meteorite_light_$it.png")
                            },
                            8 or 0x20
                        ).apply {
                            name = "meteoriteFlameAnim"
                        }

                        else -> throw Throwable("type error")
                    }
                })
                playAnim("meteoriteFlameAnim")
                mStatus = ObjStatus.Alive
            }
            val silhouette = BaseRPGIVObj.create(
                this@GameSpaceFist, this, LayerType.SkyObj, ObjLayer.Prop
            ).apply {
                mDrawable = resLoader.drawable("space_fist_small_meteorite.png")
                mPropSize = PropSize(canvasSize.scaleWidth(140).toInt(), canvasSize.scaleHeight(167).toInt())
                setPosByCenter(
                    ObjPos(canvasSize.scaleWidth(195).toInt(), canvasSize.scaleHeight(200).toInt())
                )
                mAttr = SkyObjInfo(SkyObjType.SmallMeteorite, linkedObj = this@meteoriteFl)
                mStatus = ObjStatus.Alive
            }

            // The first meteorite is horizontally centred so the opening target is predictable;
            // later ones use the same range as placeAtSpawn.
            if (init) {
                mPos = ObjPos(
                    canvasWidth / 2 - mPropSize.width / 2,
                    -mPropSize.height
                )
            } else {
                // The random range uses the 400-wide container frame's width, since the position is
                // applied to that frame.
                val randMargin = sceneSizes.minX
                // 在生成边距与右边界之间随机取横坐标
                val cx = Math.random() * (canvasWidth - randMargin - mPropSize.width) + randMargin
                mPos = ObjPos(cx.toInt(), -mPropSize.height)
            }

            addChildren(*Array(1) { index ->
                when (index) {
                    // Falls for 4 seconds to a frame top of bottomY minus half the frame height
                    // minus 85 scaled px.
                    0 -> createPathAnim(
                        this,
                        tweenManager,
                        clicks = arrayOf(Direction.Top),
                        endPos = ObjPos(
                            top = sceneSizes.bottomY - mPropSize.height / 2 - canvasSize.scaleHeight(85).toInt()
                        ),
                        duration = 4f,
                    ).apply {
                        onEnd = {
                            if (!(silhouette.mAttr as SkyObjInfo).destroyed) {
                                val impactPos = silhouette.centerIn(mBinding.rootFl)
                                onEarthHit(impactPos)
                                onMiss(0, impactPos)
                            }
                            this@meteoriteFl.mStatus = ObjStatus.Dead
                        }
                    }

                    else -> throw Throwable("type error")
                }
            })
            playAnim("moveAnim")
            mStatus = ObjStatus.Alive
        }
    }

    /**
     * Returns false for a null result; otherwise it queues the pose handling and returns the base
     * result without waiting for it. Inside the mutex, frames where the six shoulder, elbow and
     * hand points fail checkBody at 0.2 are skipped. An idle fist is moved vertically to centre on
     * its hand, and each arm bend that is detected starts that fist's punch.
     */
    override fun drawHumanAction(
        g: HumanResult?, width: Int, height: Int, cameraChanging: Boolean
    ): Boolean {
        g ?: return false

        if (isDrillStarted && drillActive) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    val bodyIndexs = arrayOf(
                        BodyIndex.left_shoulder,
                        BodyIndex.right_shoulder,
                        BodyIndex.left_elbow,
                        BodyIndex.right_elbow,
                        BodyIndex.left_hand,
                        BodyIndex.right_hand
                    )
                    if (!SceneHelper.checkBody(g, bodyIndexs, 0.2f)) {
                        return@launch
                    }

                    // A missing left hand ends the whole update, including the right-hand and bend
                    // handling below.
                    val leftHandPos = g.getBodyPoint(BodyIndex.left_hand) ?: return@launch
                    val leftMoveAnim = mLeftFistFL.findChild("moveAnim")
                    // A fist is moved only while its punch is not running, so each punch keeps the
                    // height it started at.
                    if (leftMoveAnim?.state != DrillAnimation.State.Running) {
                        mLeftFistFL.mPos = mLeftFistFL.mPos.apply {
                            top = leftHandPos.y.toInt() - mLeftFistFL.mPropSize.height / 2
                        }
                    }

                    val rightHandPos = g.getBodyPoint(BodyIndex.right_hand) ?: return@launch
                    val rightMoveAnim = mRightFistFL.findChild("moveAnim")
                    if (rightMoveAnim?.state != DrillAnimation.State.Running) {
                        mRightFistFL.mPos = mRightFistFL.mPos.apply {
                            top = rightHandPos.y.toInt() - mRightFistFL.mPropSize.height / 2
                        }
                    }

                    // The detector is shared across frames, so its per-arm bend detection can
                    // carry state between calls.
                    val bendDetector = bendDetector
                    if (bendDetector.leftArmOnceBend(g)) {
                        mLeftFistFL.playAnim("moveAnim")
                    }
                    if (bendDetector.rightArmOnceBend(g)) {
                        mRightFistFL.playAnim("moveAnim")
                    }
                }
            }
        }

        return super.drawHumanAction(g, width, height, cameraChanging)
    }

    val bendDetector by lazy { HorBendElbowDetect() }

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()

        // Attaches the game layout to cl_drill_scene.
        mBinding = GameSpaceFistBinding.inflate(activity.layoutInflater, cl_drill_scene, true)
    }

    override fun initDataLater() {
        super.initDataLater()

        resLoader.prepare()
        // Names of the five flame frames used by spawnSmallMeteorite.
        val animIds = Array<String>(5) {
            "space_fist_small_meteorite_light_$it.png"
        }
        // 在 IO 线程预加载陨石火焰帧
        val loader = resLoader
        for (name in animIds) {
            val absolutePath = File(loader.dir, name).absolutePath
            try {
                // Each frame is preloaded in its own IO coroutine on the loader's scope, so this
                // method returns before the preloads finish.
                loader.scope.launch(Dispatchers.IO) {
                    loader.preload(absolutePath, 90f, name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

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
        // The listener is removed first, so the scene is built only once per registration, after
        // the layout has given the canvas its size.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)

        buildScene()
    }

    override fun startDrill() {
        // Cleared before the base start, so pose input and idleAnim restarts stop until buildScene
        // sets it again.
        drillActive = false
        super.startDrill()

        // Outside battle mode the drill is reset: scale returns to 2 and all objects are cleared
        // and rebuilt, though sceneSizes keeps the values it first computed.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            setScale(2f)

            rpgGroup.clearAllGroups()
            buildScene()
        }
    }
}

/** Centre of the object inside [frame]: its position there plus half its size there. */
private fun RPGObj<*>.centerIn(frame: FrameLayout): PointF {
    val pos = getPosInFrame(frame)
    val size = getSizeInFrame(frame)
    return PointF(pos.x + size.x / 2, pos.y + size.y / 2)
}
