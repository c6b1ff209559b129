/*
 * Runs a pose-driven swimming game in which arm motion sets the swim speed and the horizontal body
 * position steers the swimmer. drawHumanAction checks the upper-body points of each pose result,
 * stores the result and clamps the body centre's x into mBodyCenter. Each frame, updateTweens
 * turns the stored result into a speed, switches the swimmer's animation, and converts the speed
 * into metres for scoring and pixels for scrolling. It then scrolls the backgrounds and the camera
 * container, removes objects that have left the screen, resolves collisions and spawns objects
 * when scrollDistance passes their next-distance markers. startDrill resets this state and calls
 * setupScene, and drillActive keeps both handlers idle until setupScene has finished.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ThrashDetect
import com.bravevik.app.databinding.GameSwimAdventureBinding
import com.bravevik.app.game.BubbleEndAction
import com.bravevik.app.game.BubbleUpdateAction
import com.bravevik.app.game.FishScaleAction
import com.bravevik.app.game.FloatAnimEventAction
import com.bravevik.app.game.FloatLightAnimEventAction
import com.bravevik.app.game.SwimAnimEventAction
import com.bravevik.app.game.SwimLightAnimEventAction
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations as EffectAnims
import com.bravevik.app.ui.drill.GameCategory as LayerType
import com.bravevik.app.ui.drill.engine.MathUtil
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos as Pos
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.game.engine.ScrollLayout
import app.drill.anim.ArrowSprite as Side
import app.drill.anim.PropSize as Size
import com.bravevik.app.ui.drill.GameDrillBase.CameraManager
import app.drill.anim.ArrowSprite
import app.main.core.ui.drill.arrange.SpriteArranger as AnimGroup
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import com.bravevik.app.util.GameUtil
import com.bravevik.app.util.SoundPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlin.math.roundToInt
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil

/**
 * Scene objects are created either inside mVCamera, where they move down the screen as the camera
 * view is shifted, or directly in rootFl, where they stay fixed to the screen (backgrounds,
 * bubbles, ink and the hit flash).
 */
class GameSwimAdventure : GameKtBaseActivity() {

    /**
     * Each object's mGameObj tag drives the per-frame filters: Enemy, Coin, Prop and Decoration
     * are removed off-screen, Enemy, Coin and Prop are checked for collisions, and Null marks
     * screen effects that both filters skip.
     */
    enum class GameObjType {
        SceneBg,
        People,
        Enemy,
        Coin,
        Prop,
        Decoration,
        Null
    }

    enum class PropType {
        MushRoom, // 蘑菇
        Star, // 无敌
        Magnet // 磁铁
    }

    enum class EnemyType {
        Octopus, // 章鱼
        Fish, // 鱼
        Torpedo // 鱼雷
    }

    enum class DecorationType {
        Lotus, // 大荷花
        LotusLeaf
    }

    /**
     * Stored in an object's mAttr at spawn time. The collision and removal code casts mAttr back
     * by tag, so an Enemy object must carry EnemyInfo and a Prop object must carry PropInfo.
     */
    data class PropInfo(val type: PropType)

    data class EnemyInfo(val type: EnemyType)

    data class DecorationInfo(val type: DecorationType)

    /**
     * Every value is derived from the canvas size when the lazy layoutConfigLazy is first read, so
     * it must not be read before the canvas has its size. For example, a 1920-pixel canvas height
     * gives pixelsPerMeter = 192, which makes ten metres of swimming equal to one screen height.
     */
    inner class LayoutConfig {
        val edgeMargin: Int
        val speedFactor: Float
        val pixelsPerMeter: Int
        val peopleTop: Int
        val coinObjSize: Size
        val propObjSize: Size
        val fishObjSize: Size
        val obstacleRatio: Float
        val fishMoveDistance: Float
        val fishMaxX: Float
        val swingRatio: Float
        val swingDistance: Float
        val bubbleInterval: Float
        val adsorbMinY: Float
        val swimHitSize: Size
        val floatHitSize: Size

        init {
            edgeMargin = canvasSize.scaleWidth(40).toInt()
            // Multiplies swim speed into metres per unit of delta in updateTweens.
            speedFactor = 40f / 28f

            pixelsPerMeter = getCanvasHeight() / 10 // 每米对应的像素
            peopleTop = (getCanvasHeight() * 0.7).toInt() // 游戏开始时人物y坐标

            val coinSize = 100
            // Integer arithmetic truncates before scaling: 100 * 110 / 118 = 93 and 100 * 104 /
            // 118 = 88.
            coinObjSize = Size(canvasSize.scaleWidth(coinSize * 110 / 118).toInt(), canvasSize.scaleHeight(coinSize * 104 / 118).toInt())
            // 153 * 110 / 132 = 127 after integer truncation; the fish size below works out the
            // same way to 129.
            val propS = 153 * 110 / 132
            propObjSize = Size(canvasSize.scaleWidth(propS).toInt(), canvasSize.scaleHeight(propS).toInt())
            val playS = 155 * 110 / 132
            fishObjSize = Size(canvasSize.scaleWidth(playS).toInt(), canvasSize.scaleHeight(playS).toInt())
            obstacleRatio = 0.25f // 障碍物在最左边比例
            // fishMaxX + fishMoveDistance equals the canvas width minus the fish width. A fish
            // that starts at any x up to fishMaxX and swims right by fishMoveDistance therefore
            // stays on screen: with a 951-pixel free width, 713.25 + 237.75 = 951.
            fishMoveDistance = (getCanvasWidth() - fishObjSize.width) * obstacleRatio
            fishMaxX = (getCanvasWidth() - fishObjSize.width) * (1 - obstacleRatio)
            swingRatio = 0.25f
            // Used by the octopus as the vertical swing amplitude, even though it is computed from
            // the width.
            swingDistance = (getCanvasWidth() - fishObjSize.width) * swingRatio

            // 气泡生成间隔距离
            bubbleInterval = 80f
            // 吸附生效的最小y坐标
            adsorbMinY = getCanvasHeight() * 0.3f
            // 游动时的碰撞范围
            swimHitSize = Size(canvasSize.scaleWidth(110).toInt(), canvasSize.scaleHeight(320).toInt())
            // 漂浮时的碰撞范围
            floatHitSize = Size(canvasSize.scaleWidth(100).toInt(), canvasSize.scaleHeight(80).toInt())
        }
    }

    /**
     * The flags are read by updateTweens to pick the animation variant, the hit box and the enemy
     * outcome; starAnim and magnetAnim toggle the last two.
     */
    data class PeopleStatus(
        var isSwim: Boolean = false, // 是否启动游动
        var isInvincible: Boolean = false, // 是否无敌
        var isMagnetic: Boolean = false // 是否磁性
    )

    private lateinit var mBinding: GameSwimAdventureBinding

    /**
     * The full-screen hit flash, created on the first hit and reused by later hits until
     * startDrill clears it.
     */
    private var hitOverlay: BaseRPGIVObj<*>? = null

    /**
     * Built on first use. Its start and end callbacks bracket the invincible window, so a Star
     * pickup calls stop() and then start() to restart the five-second timer.
     */
    private val starAnim by lazy {
        DrillAnimations.alphaBlockAnim(this.tweenManager, 5f).apply {
            onStart = { peopleStatus.isInvincible = true }
            onEnd = { peopleStatus.isInvincible = false }
        }
    }

    /**
     * Full-canvas container that holds the swimmer and every spawned object; CameraManager shifts
     * its cameraView down as the swimmer advances.
     */
    lateinit var mVCamera: BaseRPGFLObj<*>
    private lateinit var mVCameraManager: CameraManager
    lateinit var mPeople: BaseRPGIVObj<*>

    private val layoutConfigLazy = lazy { LayoutConfig() }


    private val magnetAnim by lazy {
        DrillAnimations.alphaBlockAnim(this.tweenManager, 5f).apply {
            onStart = { peopleStatus.isMagnetic = true }
            onEnd = { peopleStatus.isMagnetic = false }
        }
    }

    private val thrashDetectLazy = lazy { ThrashDetect() }
    private var lastHumanResult: HumanResult? = null
    private var swimSpeed = 0f // 游动速度
    private var swimSoundId: Int? = null
    /**
     * Target centre for the swimmer. Only its x is used: updateTweens centres the swimmer
     * horizontally on it each frame.
     */
    private lateinit var mBodyCenter: Point

    private val scrollLayoutLazy = lazy { ScrollLayout(this.getCanvasWidth(), this.getCanvasHeight()) }
    /**
     * Total distance swum in metres. It is compared with the next-spawn markers and multiplied by
     * pixelsPerMeter to place objects.
     */
    private var scrollDistance = 0f // 主动滚动距离

    internal var peopleStatus = PeopleStatus()

    fun layoutConfig(): LayoutConfig = layoutConfigLazy.value

    /**
     * Preloads the effect sounds. The swim loop is then started with loop = -1, which loops until
     * stopped, and paused at once, so updateTweens can later resume or pause the same stream. If
     * awaitPlay returns null, swimSoundId stays null and the sound toggles are skipped.
     */
    override fun onAlignFinished() {
        SoundPlayer.load("sound/success/stretchback_succeed_2_1.wav", null)
        SoundPlayer.load("sound/effect/miss.wav", null)
        SoundPlayer.load("sound/effect/get_mushroom.mp3", null)
        SoundPlayer.load("sound/effect/swim_adventure_octopus_ink.mp3", null)
        SoundPlayer.load("sound/effect/galaxian_hit_bomb.mp3", null)

        activity.lifecycleScope.launch {
            swimSoundId = SoundPlayer.awaitPlay("sound/effect/swim_adventure_people_swim.mp3", SoundPlayer.Options(loop = -1))
                ?: return@launch
            SoundPlayer.soundPool.pause(swimSoundId!!)
        }
    }

    override fun updateTweens(delta: Float, elapsed: Float) {
        super.updateTweens(delta, elapsed)

        // Frames are ignored until setupScene has set drillActive and the drill has started.
        if (!isDrillStarted || !drillActive) return

        // The speed comes from the latest stored pose result and is capped at 12. Until a result
        // arrives after startDrill, swimSpeed keeps its reset value of 0.
        lastHumanResult?.let { r ->
            val v = thrashDetectLazy.value.getThrashSpeed(r)
            swimSpeed = v.coerceAtMost(12f)
        }

        run block@ {
            val runningStatus = DrillAnimation.State.Running
            // If any of the four named swimmer animations is missing, the whole animation switch
            // is skipped for this frame.
            val swimAnim = mPeople.findChild("swimAnim") ?: return@block
            val floatAnim = mPeople.findChild("floatAnim") ?: return@block
            val swimLightAnim = mPeople.findChild("swimLightAnim") ?: return@block
            val floatLightAnim = mPeople.findChild("floatLightAnim") ?: return@block
            if (swimSpeed > 0f) {
                // 启动游动
                if (!(peopleStatus.isSwim && (if (peopleStatus.isInvincible) swimLightAnim.state == runningStatus else swimAnim.state == runningStatus))) {
                    mPeople.playAnim(false, false)
                    // 播放游泳动画
                    if (peopleStatus.isInvincible) swimLightAnim.start() else swimAnim.start()
                    swimSoundId?.let { SoundPlayer.resume(it) }
                }
            } else {
                // 停止游动
                if (!(!peopleStatus.isSwim && (if (peopleStatus.isInvincible) floatLightAnim.state == runningStatus else floatAnim.state == runningStatus))) {
                    mPeople.playAnim(false, false)
                    // 播放停止游泳动画
                    if (peopleStatus.isInvincible) floatLightAnim.start() else floatAnim.start()
                    swimSoundId?.let { SoundPlayer.soundPool.pause(it) }
                }
            }
        }

        // 位移/积分
        val swimDistance = swimSpeed * layoutConfig().speedFactor * delta
        scrollDistance += swimDistance
        val targetDistance = scrollDistance - distanceReported
        // Only whole metres are reported, and the fraction is carried over. For example,
        // scrollDistance 3.7 with 2 already reported gives 1.7, so 1 m is reported and
        // distanceReported becomes 3.
        if (targetDistance >= 1) { // 累计跳过1米
            val distanceInt = targetDistance.toInt()
            // Passing true for the first argument takes applyScore's silent path, which updates
            // the score without a sound or popup.
            applyScore(true, distanceInt, null, false)
            distanceReported += distanceInt
        }

        // Rounded to whole pixels each frame; continuing the example, 0.274 m * 192 ≈ 53 px.
        // scrollDistance keeps the exact value, so the rounding does not add up in the metre
        // count.
        val scrollDy = (swimDistance * layoutConfig().pixelsPerMeter).roundToInt() // 当前游戏速度

        // 背景循环滚动
        val scrollLayout = scrollLayoutLazy.value
        val scrollDyF = scrollDy.toFloat()
        scrollLayout.arrow = ArrowSprite.Bottom
        scrollLayout.edge = null
        // First pass: moves each background tile down by scrollDy and records the smallest
        // translationY, which is the top of the highest tile, as the edge.
        for (item in scrollLayout.items) {
            val self = item.mSelf
            self.translationY = self.translationY + scrollDyF
            val edge = scrollLayout.edge
            scrollLayout.edge = if (edge == null) item.mSelf.translationY else edge.coerceAtMost(item.mSelf.translationY)
        }
        // Second pass (Bottom direction): an unpinned tile that has moved below the layout height
        // is placed directly above the highest tile and becomes the new edge. For example, with a
        // height of 1920 and tiles at 1930 and 10, the first tile moves to 10 - 1920 = -1910. Two
        // tiles of canvas height are enough to cover the screen.
        for (item in if (scrollLayout.reversed) scrollLayout.items.reversed() else scrollLayout.items) {
            val arrow = scrollLayout.arrow
            if (arrow == null || scrollLayout.edge == null) continue
            when (arrow) {
                ArrowSprite.Left -> {
                    if (item.mSelf.translationX + item.mPropSize.width < 0f && !scrollLayout.isPinned(item)) {
                        item.mSelf.translationX = scrollLayout.edge!!
                        scrollLayout.edge = item.mSelf.translationX + item.mPropSize.width
                    }
                }

                ArrowSprite.Right -> {
                    if (item.mSelf.translationX > scrollLayout.width && !scrollLayout.isPinned(item)) {
                        item.mSelf.translationX = scrollLayout.edge!! - item.mPropSize.width
                        scrollLayout.edge = item.mSelf.translationX
                    }
                }

                ArrowSprite.Top -> {
                    if (item.mSelf.translationY + item.mPropSize.height < 0f && !scrollLayout.isPinned(item)) {
                        item.mSelf.translationY = scrollLayout.edge!!
                        scrollLayout.edge = item.mSelf.translationY + item.mPropSize.height
                    }
                }

                ArrowSprite.Bottom -> {
                    if (item.mSelf.translationY > scrollLayout.height && !scrollLayout.isPinned(item)) {
                        item.mSelf.translationY = scrollLayout.edge!! - item.mPropSize.height
                        scrollLayout.edge = item.mSelf.translationY
                    }
                }

                else -> {}
            }
        }

        // The swimmer moves up inside the camera by the same scrollDy that the camera view moves
        // down, so its on-screen y stays fixed. Spawned objects, which do not move inside the
        // camera, drift down the screen.
        val peoplePos = mPeople.mPos
        peoplePos.left = mBodyCenter.x - mPeople.mPropSize.width / 2
        peoplePos.top -= scrollDy
        mPeople.mPos = peoplePos

        val cameraView = mVCameraManager.cameraView
        cameraView.translationY = cameraView.translationY + scrollDyF

        // 超出屏幕，移除物体
        rpgGroup.copyRpgGroups().filter {
            it.mGameObj == GameObjType.Enemy
                    || it.mGameObj == GameObjType.Coin
                    || it.mGameObj == GameObjType.Prop
                    || it.mGameObj == GameObjType.Decoration
        }.forEach { obj ->
            val pos = obj.getPosInFrame(mBinding.rootFl)
            // With a 1920-pixel canvas, most objects die once their frame y reaches 1920.
            // Octopuses stay alive until 3840, and torpedoes are left to other code.
            if (pos.y >= getCanvasHeight()) {
                // 已出屏
                if (obj.mGameObj == GameObjType.Enemy) {
                    val info = obj.mAttr as EnemyInfo
                    // 鱼雷不在此处移除
                    if (info.type == EnemyType.Torpedo) return@forEach
                    // 章鱼须延迟消失
                    if (info.type == EnemyType.Octopus) {
                        // 完全出屏消失
                        if (pos.y >= getCanvasHeight() * 2) {
                            obj.mStatus = ObjStatus.Dead
                        }
                        return@forEach
                    }
                }
                obj.mStatus = ObjStatus.Dead
            }
        }

        // 碰撞检测
        val peopleRect = mPeople.rect
        val peopleCenter = Point(peopleRect.centerX(), peopleRect.centerY())
        val peopleRectC = if (peopleStatus.isSwim) {
            val size = layoutConfig().swimHitSize
            Rect(
                peopleCenter.x - size.width / 2,
                peopleCenter.y - size.height / 2,
                size.width / 2 + peopleCenter.x,
                size.height / 2 + peopleCenter.y
            )
        } else {
            peopleCenter.y = canvasSize.scaleHeight(115).toInt() + peopleCenter.y
            val size = layoutConfig().floatHitSize
            Rect(
                peopleCenter.x - size.width / 2,
                peopleCenter.y - size.height / 2,
                size.width / 2 + peopleCenter.x,
                size.height / 2 + peopleCenter.y
            )
        }

        // 人体中心
        val peopleBodyC = PointF(peopleRectC.centerX().toFloat(), layoutConfig().peopleTop.toFloat())

        rpgGroup.copyRpgGroups().filter {
            it.mGameObj == GameObjType.Enemy || it.mGameObj == GameObjType.Coin || it.mGameObj == GameObjType.Prop
        }.forEach { obj ->
            val objRect = obj.rect
            val ratio = if (obj.mGameObj == GameObjType.Enemy) 0.8f else 1f // 敌人缩小碰撞范围
            // Collision is resolved for each object on its own, so touching several objects in one
            // frame applies all of their effects.
            if (!CollisionUtil.collides(peopleRectC, 1f, objRect, ratio)) return@forEach

            when (obj.mGameObj) {
                GameObjType.Enemy -> {
                    // While invincible, any enemy is destroyed with the bomb sound and no penalty,
                    // and the type-specific handling is skipped.
                    if (peopleStatus.isInvincible) {
                        // 无敌移除
                        obj.mStatus = ObjStatus.Dead
                        SoundPlayer.play("sound/effect/galaxian_hit_bomb.mp3")
                        return@forEach
                    }
                    // 敌人类型
                    val info = obj.mAttr as EnemyInfo
                    when (info.type) {
                        EnemyType.Octopus -> {
                            // 章鱼墨汁
                            BaseRPGIVObj.create(
                                this,
                                mBinding.rootFl,
                                GameObjType.Null,
                                LayerType.Bg
                            ).apply {
                                mElevation = 3f
                                mResId = 2131690702
                                mPropSize = Size(canvasSize.scaleWidth(659).toInt(), canvasSize.scaleHeight(683).toInt())

                                setPosByCenter(Pos(this@GameSwimAdventure.getCanvasWidth() / 2, this@GameSwimAdventure.getCanvasHeight() / 2))

                                addChildren(AnimHelper.flash(this, tweenManager, false, 3f, 0, 1, 0).apply {
                                    start()
                                })
                                mStatus = ObjStatus.Alive
                            }

                            SoundPlayer.play("sound/effect/swim_adventure_octopus_ink.mp3")
                        }

                        EnemyType.Fish -> {
                            // Fish cost 2 points and torpedoes 5, each with the miss sound, a
                            // popup and the screen flash.
                            applyHitPenalty(-2, peopleBodyC)
                            showHitFlash()
                        }

                        EnemyType.Torpedo -> {
                            applyHitPenalty(-5, peopleBodyC)
                            showHitFlash()
                        }
                    }
                    obj.mStatus = ObjStatus.Dead
                }

                GameObjType.Coin -> {
                    // A coin adds 5 with the success sound; showAnim is false, so no popup
                    // appears.
                    applyScore(false, 5, peopleBodyC, false)
                    obj.mStatus = ObjStatus.Dead
                }

                GameObjType.Prop -> {
                    val info = obj.mAttr as PropInfo
                    when (info.type) {
                        PropType.MushRoom -> { // 蘑菇
                            // A mushroom adds 50 with a popup. Every prop type also plays the
                            // pickup sound below.
                            applyScore(false, 50, peopleBodyC, true)
                        }

                        PropType.Star -> { // 无敌
                            starAnim.stop()
                            starAnim.start()
                        }

                        PropType.Magnet -> { // 磁铁
                            magnetAnim.stop()
                            magnetAnim.start()
                        }
                    }

                    SoundPlayer.play("sound/effect/get_mushroom.mp3")

                    obj.mStatus = ObjStatus.Dead
                }

                else -> {}
            }
        }

        // 触发吸附动画
        if (peopleStatus.isMagnetic) {
            rpgGroup.copyRpgGroups().filter {
                it.mGameObj == GameObjType.Coin || it.mGameObj == GameObjType.Prop
            }.forEach { obj ->
                val objPosY = obj.getPosInFrame(mBinding.rootFl).y
                // 在屏幕内的上半部分
                if (objPosY <= getCanvasHeight() && objPosY >= layoutConfig().adsorbMinY) {
                    obj.playAnim("adsorptionAnim")
                }
            }
        }

        // 金币/道具/鱼群/章鱼/装饰物
        // 金币：提前 10m 生成
        if (scrollDistance + 10 >= nextCoinDistance) spawnCoins()
        // 道具
        if (scrollDistance >= nextPropDistance) spawnProp()
        // 章鱼
        if (scrollDistance >= nextOctopusDistance) spawnOctopus()
        // 鱼群
        if (scrollDistance >= nextFishDistance) spawnFish()
        // 装饰物
        if (scrollDistance >= nextDecorationDistance) spawnDecoration()
        // 气泡
        if (scrollDistance >= nextBubbleDistance) {
            // Bubbles start at the swimmer's x near the top of rootFl. BubbleUpdateAction and
            // BubbleEndAction receive the bubble and drive it over the three-second animation.
            nextBubbleDistance = scrollDistance + layoutConfig().bubbleInterval
            BaseRPGIVObj.create(
                this,
                mBinding.rootFl,
                GameObjType.Null,
                LayerType.Bg
            ).apply bubble@{
                mElevation = 2f
                mResId = 2131690729
                mPropSize = Size(canvasSize.scaleWidth(164).toInt(), canvasSize.scaleHeight(164).toInt())
                mPos = Pos(mPeople.centerXY.first.toInt() - mPropSize.width / 2, canvasSize.scaleHeight(150).toInt())

                addChildren(DrillAnimations.alphaBlockAnim(tweenManager, 3f).apply {
                    onUpdate = BubbleUpdateAction(this@bubble, this@GameSwimAdventure)
                    onEnd = BubbleEndAction(this@bubble, this@GameSwimAdventure)
                    start()
                })
                mStatus = ObjStatus.Alive
            }
        }
    }

    /**
     * Unlike the other markers, this one grows by adding to its previous value, not from
     * scrollDistance.
     */
    private var nextCoinDistance = 0f

    fun spawnCoins() {
        // Three coins are created without positions; AnimGroup.arrange places them as a column
        // starting from startPos, with a scaled 20-pixel step between them.
        val coins = Array(3) {
            // 金币
            BaseRPGIVObj.create(
                this,
                mVCamera,
                GameObjType.Coin,
                LayerType.Prop
            ).apply {
                mElevation = 19f
                mResId = 2131690688
                mPropSize = layoutConfig().coinObjSize
                addChildren(createAdsorptionAnim(this))
            }
        }

        // 金币排列位置
        val movePosX = MathUtil.randomBetween(
            layoutConfig().edgeMargin * 1.5f,
            getCanvasWidth() - layoutConfig().coinObjSize.width - layoutConfig().edgeMargin * 1.5f
        )
        // Example: with the marker at 20 and a roll of 6, the coins sit at 26 m, which is 26 * 192
        // = 4992 px on a 1920-pixel canvas.
        val movePosY = MathUtil.randomBetween(5, 8).toFloat().let {
            nextCoinDistance += it // 下次生成金币的距离
            (nextCoinDistance * this.layoutConfig().pixelsPerMeter).roundToInt()
        }

        AnimGroup.arrange(
            *coins,
            gravity = 83,
            orientation = ProgressObj.Orientation.YT,
            startPos = Pos(left = movePosX.roundToInt(), bottom = movePosY),
            step = canvasSize.scaleSize(20).toInt()
        )
    }

    private var nextPropDistance = 0f // 下次生成道具距离
    fun spawnProp() {
        // 道具
        val propOptions = PropType.entries
            .toTypedArray()
            .copyOf(3)
        // If randomOf returns null, the prop falls back to a mushroom.
        val propType = MathUtil.randomOf(propOptions) ?: PropType.MushRoom

        // 左右各留出边距后随机出现
        val movePosX = MathUtil.randomBetween(
            layoutConfig().edgeMargin,
            getCanvasWidth() - layoutConfig().propObjSize.width - layoutConfig().edgeMargin
        )

        BaseRPGIVObj.create(
            this,
            mVCamera,
            GameObjType.Prop,
            LayerType.Prop
        ).apply {
            mGravity = Gravity.BOTTOM
            mElevation = 19f
            when (propType) { // 对应图片
                PropType.MushRoom -> mResId = 2131689576
                PropType.Star -> mResId = 2131689585
                PropType.Magnet -> mResId = 2131690698
            }
            mPropSize = layoutConfig().propObjSize
            mPos = Pos(
                left = movePosX.roundToInt(),
                bottom = ((scrollDistance + MathUtil.randomBetween(20, 30)).also { nextPropDistance = it } * layoutConfig().pixelsPerMeter).roundToInt()
            )
            mAttr = PropInfo(propType)
            mStatus = ObjStatus.Alive

            addChildren(createAdsorptionAnim(this))
        }
    }

    private var nextOctopusDistance = 0f // 下次生成章鱼的距离
    fun spawnOctopus() {
        // 章鱼
        BaseRPGIVObj.create(
            this,
            mVCamera,
            GameObjType.Enemy,
            LayerType.Prop
        ).apply octopus@{
            mGravity = Gravity.BOTTOM
            mElevation = 18f

            mResId = 2131690699
            mPropSize = Size(canvasSize.scaleWidth(183).toInt(), canvasSize.scaleHeight(233).toInt())
            // 随机左右出现
            mPos = Pos(
                left = MathUtil.randomBetween(0, this@GameSwimAdventure.getCanvasWidth() - mPropSize.width).roundToInt(),
                bottom = ((scrollDistance + MathUtil.randomBetween(20, 40)).also { nextOctopusDistance = it } * layoutConfig().pixelsPerMeter).roundToInt()
            )
            mAttr = EnemyInfo(EnemyType.Octopus)

            // Array(2) only yields indices 0 and 1, so the throwing branch is not reached.
            addChildren(*Array<DrillAnimation>(2) { index ->
                when (index) {
                    // 帧动画
                    0 -> createFrameAnim(
                        this@octopus,
                        tweenManager,
                        AnimTimeMode.TotalTime to listOf(0.8f),
                        resIds = *intArrayOf(2131690699, 2131690700, 2131690701)
                    ).apply {
                        start()
                    }

                    // 添加飘动动画
                    1 -> createPathAnim(
                        this@octopus,
                        tweenManager,
                        arrayOf(Side.Bottom),
                        endPos = mPos.copy(bottom = (mPos.bottom - layoutConfig().swingDistance).roundToInt()),
                        duration = 3f
                    ).apply {
                        setDuration(3f, 214748364) // 允许重复
                        setValues(0f, 1f, 0f)
                        start()
                    }

                    else -> throw Throwable("type error")
                }
            })

            mStatus = ObjStatus.Alive
        }
    }

    private var nextFishDistance = 0f // 下次生成鱼群距离
    fun spawnFish() {
        // 随机出现的横向位置
        val movePosX = MathUtil.randomBetween(0, layoutConfig().fishMaxX).roundToInt()

        // 鱼群
        BaseRPGIVObj.create(
            this,
            mVCamera,
            GameObjType.Enemy,
            LayerType.Prop
        ).apply fish@{
            mGravity = Gravity.BOTTOM
            mElevation = 17f // 高于荷花
            mResId = 2131690689
            mPropSize = layoutConfig().fishObjSize

            mPos = Pos(
                left = movePosX,
                bottom = ((scrollDistance + MathUtil.randomBetween(10, 20)).also { nextFishDistance = it } * layoutConfig().pixelsPerMeter).roundToInt()
            )

            mAttr = EnemyInfo(EnemyType.Fish)

            addChildren(*Array<DrillAnimation>(2) { index ->
                when (index) {
                    // 帧动画
                    0 -> createFrameAnim(
                        this@fish,
                        tweenManager,
                        AnimTimeMode.TotalTime to listOf(0.8f),
                        resIds = *intArrayOf(2131690689, 2131690690, 2131690691)
                    ).apply {
                        start()
                    }

                    // 添加目标位移动画
                    1 -> createPathAnim(
                        this@fish,
                        tweenManager,
                        arrayOf(Side.Left),
                        endPos = mPos.copy(left = (mPos.left + layoutConfig().fishMoveDistance).roundToInt()),
                        duration = 5f
                    ).apply {
                        setDuration(5f, 214748364) // 允许重复
                        setValues(0f, 1f, 0f) // 往返数值
                        addListener("scale", FishScaleAction(this, this@fish)) // 组合Scale动画
                        start()
                    }

                    else -> throw Throwable("type error")
                }
            })

            mStatus = ObjStatus.Alive
        }
    }

    private var nextDecorationDistance = 0f // 下次生成装饰物距离
    /**
     * Decorations are tagged Decoration, so they scroll and are removed off-screen but are
     * excluded from collisions.
     */
    fun spawnDecoration() {
        // 荷花 | 荷叶，随机1个
        val decorationType = MathUtil.randomOf(
            DecorationType.entries
                .toTypedArray()
                .copyOf(2),
        ) ?: DecorationType.Lotus

        BaseRPGIVObj.create(this, mVCamera, GameObjType.Decoration, LayerType.Prop).apply decoration@{
            mGravity = Gravity.BOTTOM // 底部对齐
            mElevation = 17.5f
            mResId = 2131690692 // 初始图片
            mPropSize = Size(canvasSize.scaleWidth(175).toInt(), canvasSize.scaleHeight(144).toInt())
            // 20% of the width hangs off either side: with width 175, the left x is -35 and the
            // right x is the canvas width minus 140.
            val startX = if (GameUtil.random.nextBoolean()) {
                (-mPropSize.width * 0.2f) // 左侧，部分出屏
            } else (getCanvasWidth() - mPropSize.width * 0.8f) // 右侧，部分出屏

            mPos = Pos(
                left = startX.roundToInt(),
                bottom = ((scrollDistance + MathUtil.randomBetween(10, 15)).also { nextDecorationDistance = it } * layoutConfig().pixelsPerMeter).roundToInt()
            )
            mAttr = DecorationInfo(decorationType)

            // The frame list replaces the starting image with the frames for the chosen type.
            val resList = when (decorationType) {
                DecorationType.Lotus -> intArrayOf(2131690692, 2131690693, 2131690694)
                DecorationType.LotusLeaf -> intArrayOf(2131690695, 2131690696, 2131690697)
            }

            addChildren(createFrameAnim(
                this@decoration,
                tweenManager,
                AnimTimeMode.TotalTime to listOf(0.8f),
                resIds = *resList,
            ).apply {
                start()
            })

            mStatus = ObjStatus.Alive
        }
    }

    // 命中扣分（鱼群/鱼雷）
    fun applyHitPenalty(delta: Int, pos: PointF) {
        SoundPlayer.play("sound/effect/miss.wav")
        onHit(true, delta)
        refreshDrillScore()
        showScoreAnim(delta, pos, false)
    }


    /**
     * When showVibrate is true, only the score is updated; updateTweens uses this path for
     * distance. Otherwise the score is updated, the success sound plays and a popup appears when
     * showAnim is true. focus is only read on the popup path.
     */
    fun applyScore(showVibrate: Boolean, delta: Int, focus: PointF?, showAnim: Boolean) {
        if (showVibrate) {
            onHit(false, delta)
            refreshDrillScore()
            return
        }
        onHit(false, delta)
        refreshDrillScore()

        // 音效
        SoundPlayer.play("sound/success/stretchback_succeed_2_1.wav")

        if (showAnim) {
            showScoreAnim(delta, focus, false)
        }
    }

    fun showHitFlash() {
        // The first hit builds a full-canvas overlay whose 0.6 s animation hides it on end, and
        // keeps a reference to it. Later hits make that overlay visible again and play its
        // "blinkAnim".
        if (hitOverlay == null) {
            BaseRPGIVObj.create(
                this,
                mBinding.rootFl,
                GameObjType.Null,
                LayerType.Bg
            ).apply flash@{
                mResId = 2131689727
                mElevation = 4f
                mPropSize = Size(getCanvasWidth(), getCanvasHeight())

                addChildren(EffectAnims.rotateFrameAnim(
                    this,
                    this@GameSwimAdventure.tweenManager,
                    false,
                    duration = 0.6f,
                    repeatCount = 1,
                    numbers = arrayOf<Number>(1, 0.5, 1)
                ).apply {
                    onEnd = { this@flash.visibility = View.GONE }
                    start()
                })
                mStatus = ObjStatus.Alive
                hitOverlay = this
            }
            return
        }

        hitOverlay!!.visibility = View.VISIBLE

        hitOverlay!!.playAnim("blinkAnim")
    }

    /**
     * The animation is created but not started; its name is what the magnet branch of updateTweens
     * looks up, and SwimAdventurePositionUpdater moves the target as the value runs from 0 to 1
     * over 0.5 s.
     */
    fun createAdsorptionAnim(target: BaseRPGIVObj<*>): DrillAnimation {
        return DrillAnimation(tweenManager).apply {
            name = "adsorptionAnim"
            setDuration(0.5f)
            setValues(0f, 1f)
            onUpdate = SwimAdventurePositionUpdater(target, this@GameSwimAdventure)
        }
    }

    /**
     * 初始化场景管理
     */
    fun setupScene() {
        // clipChildren = false lets objects positioned outside the camera's canvas-sized bounds
        // still be drawn as they scroll into view.
        mVCamera = BaseRPGFLObj.create(
            this,
            mBinding.rootFl,
            "virtual_camera",
            LayerType.Bg
        ).apply {
            mElevation = 1f
            mPropSize = Size(this@GameSwimAdventure.getCanvasWidth(), this@GameSwimAdventure.getCanvasHeight())
            mStatus = ObjStatus.Alive
            clipChildren = false
        }

        mVCameraManager = CameraManager(getCanvasWidth(), getCanvasHeight(), mVCamera)

        // 游戏背景
        val bgTop = BaseRPGIVObj.create(
            this,
            this.mBinding.rootFl,
            GameObjType.SceneBg,
            LayerType.Bg
        ).apply {
            this.mResId = 2131690686
            this.mBackgroundId = 2131690730
            mPropSize = Size(this@GameSwimAdventure.getCanvasWidth(), this@GameSwimAdventure.getCanvasHeight())
            mPos = Pos()
            mStatus = ObjStatus.Alive
        }
        // The second tile starts one canvas height above the first, so the pair covers the screen
        // plus the band that scrolls in next.
        val bgBottom = BaseRPGIVObj.create(
            this,
            this.mBinding.rootFl,
            GameObjType.SceneBg,
            LayerType.Bg
        ).apply {
            this.mResId = 2131690687
            this.mBackgroundId = 2131690731
            mPropSize = Size(this@GameSwimAdventure.getCanvasWidth(), this@GameSwimAdventure.getCanvasHeight())
            mPos = Pos()
            translationY = -getCanvasHeight().toFloat()
            mStatus = ObjStatus.Alive
        }
        // Only these two tiles take part in the wrap loop of updateTweens, in insertion order,
        // since reversed is false.
        val scrollLayout = scrollLayoutLazy.value
        scrollLayout.reversed = false
        scrollLayout.items.clear()
        scrollLayout.items.addAll(listOf(bgTop, bgBottom))

        // 人物
        mPeople = BaseRPGIVObj.create(
            this,
            mVCamera,
            GameObjType.People,
            LayerType.Prop
        ).apply {
            mResId = 2131690709
            mElevation = 20f
            mPropSize = Size(canvasSize.scaleWidth(314).toInt(), canvasSize.scaleHeight(489).toInt())
            // 初始位置
            mPos = Pos((getCanvasWidth() / 2 - mPropSize.width / 2), layoutConfig().peopleTop)
            // The four animation names must match the findChild lookups in updateTweens; otherwise
            // the animation switch is skipped every frame.
            addChildren(*Array<DrillAnimation>(4) { index ->
                when (index) {
                    // 游泳动画
                    0 -> createFrameAnim(
                        this,
                        this@GameSwimAdventure.tweenManager,
                        AnimTimeMode.TotalTime to listOf(0.8f),
                        resIds = *intArrayOf(
                            2131690703,
                            2131690704,
                            2131690705,
                            2131690706,
                            2131690707,
                            2131690708,
                        )
                    ).apply {
                        name = "swimAnim"
                        addAction("just", SwimAnimEventAction(this@GameSwimAdventure))
                    }

                    // 游泳动画（照明）
                    1 -> createFrameAnim(
                        this,
                        this@GameSwimAdventure.tweenManager,
                        AnimTimeMode.TotalTime to listOf(0.8f),
                        resIds = *intArrayOf(
                            2131690715,
                            2131690716,
                            2131690717,
                            2131690718,
                            2131690719,
                            2131690720,
                        )
                    ).apply {
                        name = "swimLightAnim"
                        addAction("just", SwimLightAnimEventAction(this@GameSwimAdventure))
                    }

                    // 浮动动画
                    2 -> createFrameAnim(
                        this,
                        this@GameSwimAdventure.tweenManager,
                        AnimTimeMode.TotalTime to listOf(0.5f),
                        resIds = *intArrayOf(
                            2131690709,
                            2131690710,
                            2131690711
                        )
                    ).apply {
                        name = "floatAnim"
                        addAction("just", FloatAnimEventAction(this@GameSwimAdventure))
                    }

                    // 浮动动画（照明）
                    3 -> createFrameAnim(
                        this,
                        this@GameSwimAdventure.tweenManager,
                        AnimTimeMode.TotalTime to listOf(0.5f),
                        resIds = *intArrayOf(
                            2131690712,
                            2131690713,
                            2131690714
                        )
                    ).apply {
                        name = "floatLightAnim"
                        addAction("just", FloatLightAnimEventAction(this@GameSwimAdventure))
                    }

                    else -> throw Throwable("type error")
                }
            })

            // 默认播放浮动动画
            playAnim("floatAnim")

            mStatus = ObjStatus.Alive
        }

        // Seeds the target x with the swimmer's starting centre, so the swimmer stays put until a
        // pose arrives.
        mBodyCenter = mPeople.centerXY.run {
            Point(this.first.toInt(), this.second.toInt())
        }

        // 金币
        spawnCoins()

        // 道具
        spawnProp()

        // 鱼群
        spawnFish()

        // 章鱼
        spawnOctopus()

        // 荷花
        spawnDecoration()

        // The first bubble appears after 80 m.
        nextBubbleDistance = layoutConfig().bubbleInterval

        rpgGroup.rebuildIndexes()

        // Set last, after every object exists, so the frame and pose handlers cannot reach an
        // uninitialised mPeople, mVCamera or mBodyCenter.
        drillActive = true
    }

    private var nextBubbleDistance = 0f // 下次气泡距离

    override fun onLayoutChanged(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
        // The listener is removed first, so setupScene runs only on the first layout pass and not
        // on every later layout change.
        cl_drill_scene.removeOnLayoutChangeListener(this.layoutChangeListener)

        this.setupScene()
    }

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()
        // The game layout is inflated into cl_drill_scene and attached to it; rootFl from this
        // binding is the parent of the screen-fixed objects.
        mBinding = GameSwimAdventureBinding.inflate(this.activity.layoutInflater, cl_drill_scene, true)
    }

    override fun startDrill() {
        // drillActive stays false until setupScene finishes, so updateTweens and drawHumanAction
        // skip frames while the scene is being rebuilt.
        this.drillActive = false

        super.startDrill()

        // In battle mode the method returns before setupScene, so drillActive is left false here.
        if (drillMode == com.fenratia.gsport.model.Drill.DrillMode.battle) return

        lastHumanResult = null
        swimSpeed = 0f
        // A fresh PeopleStatus clears the swim, invincible and magnet flags.
        peopleStatus = PeopleStatus()

        scrollDistance = 0f
        distanceReported = 0

        nextCoinDistance = 0f
        nextPropDistance = 0f
        nextOctopusDistance = 0f
        nextFishDistance = 0f
        nextDecorationDistance = 0f
        nextBubbleDistance = 0f

        // Set to null after the groups are cleared, so showHitFlash builds a new overlay instead
        // of using the previous reference.
        hitOverlay = null
        rpgGroup.clearAllGroups()
        this.setupScene()
    }

    // 已经累计上报的距离（米）
    private var distanceReported = 0

    override fun drawHumanAction(g: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {
        // A null pose result is rejected before the base class sees it.
        if (g == null) return false

        if (isDrillStarted && drillActive) {
            // The work runs later on the main thread under mutex, so the new x takes effect on a
            // following frame.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    // 上肢动作
                    val list = arrayOf(
                        HumanResult.BodyIndex.left_shoulder, HumanResult.BodyIndex.right_shoulder,
                        HumanResult.BodyIndex.left_elbow, HumanResult.BodyIndex.right_elbow,
                        HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.right_hand
                    )

                    // Poses without enough of the six shoulder, elbow and hand points at the 0.35
                    // threshold are dropped, and the previous result stays in use.
                    if (!SceneHelper.checkBody(g, list, 0.35f)) return@launch

                    lastHumanResult = g

                    // 位置移动处理
                    val centerBodyPoint = SceneHelper.getBodyCenter(g) ?: return@launch

                    // 根据身体中心更新横向位置
                    val propX = centerBodyPoint.x.coerceAtLeast(layoutConfig().edgeMargin + mPeople.mPropSize.width / 2f)
                    val moveX = propX.coerceAtMost(getCanvasWidth() - mPeople.mPropSize.width / 2f - layoutConfig().edgeMargin).toInt()

                    mBodyCenter = Point(moveX, layoutConfig().peopleTop)
                }
            }
        }

        // The base class result is returned whether or not the pose was used here.
        return super.drawHumanAction(g, width, height, cameraChanging)
    }
}
