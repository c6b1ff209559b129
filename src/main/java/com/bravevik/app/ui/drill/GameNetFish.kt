/*
 * Runs a pose-controlled fishing drill: fish sprites swim across a scaled canvas, and the player
 * closes a net over them by moving their arms. setupScene builds the background, foreground, ink
 * overlay, dog and net sprites in effectPool, spawns the first wave, starts the three animation
 * groups and only then sets isViewReady. drawHumanAction runs each pose frame on the main
 * coroutine under mutex and passes HumanDetector's Boolean to handleNetStateChange. That method
 * acts only when the net state changes; when the net closes it tests every Fish, Prop and Negative
 * sprite against the avatar polygon and scores the catch. updateTweens keeps prop-bound sprites on
 * their props, and startDrill resets timer, multiplier and scene outside battle mode.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.R
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import lib.game.core.ui.drill.DownAnimGroupDoBlock
import lib.game.core.ui.drill.DownAnimGroupTimeBlock
import lib.game.core.ui.drill.InkAnimEnd
import lib.game.core.ui.drill.InkAnimStart
import lib.game.core.ui.drill.NetDownAnimEnd
import lib.game.core.ui.drill.NetUpAnimStart
import lib.game.core.ui.drill.PropEffectBlock
import lib.game.core.ui.drill.SwimAnimGroupDoBlock
import lib.game.core.ui.drill.SwimAnimGroupTimeBlock
import lib.game.core.ui.drill.UpAnimGroupDoBlock
import lib.game.core.ui.drill.UpAnimGroupTimeBlock
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.GameDrillBase.showPropIcon
import com.bravevik.app.ui.drill.GameDrillBase.AnimSequence
import lib.game.core.ui.drill.pose.HumanDetector
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.bravevik.app.util.GameUtil
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize
import lib.game.core.util.sprite.shape.CircleShape
import lib.game.core.util.sprite.shape.HitShape
import lib.game.core.util.sprite.shape.ShapeProjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations

/**
 * The lateinit sprite fields are assigned only inside setupScene, so pose and tween handlers must
 * wait for isViewReady before touching them.
 */
class GameNetFish : GameKtBaseActivity() {
    // 活动元素
    lateinit var mNet: DrillSprite
    /**
     * Player sprite whose "upAnim" and "downAnim" frame animations are always played together with
     * the matching animations on mNet.
     */
    lateinit var mDog: DrillSprite
    /**
     * Replaced by a fresh AvatarInfo on every setupScene, so isShrunk and isActive fall back to
     * false whenever the scene is rebuilt.
     */
    lateinit var mAvatarInfo: AvatarInfo
    /**
     * Full-canvas ink overlay, hidden until an octopus is caught; it then plays its 3-second
     * "inkAnim" fade.
     */
    lateinit var mInkScene: DrillSprite

    // 层级类型
    enum class LayerType {
        /**
         * effectPool groups sprites by these keys: the catch test scans only Fish, Prop and
         * Negative, and updateTweens scans only Prop.
         */
        SceneBg,  // 背景与前景
        Net,  // 渔网
        Player,  // 主角
        Fish,  // 得分鱼
        Prop,  // 道具
        Negative, // 负面元素
        /**
         * The ink overlay uses this key so it never shows up in either scan.
         */
        Null // 不参与捕捉
    }

    // 鱼类型
    enum class FishType {
        /**
         * spawnFish creates only SmallScoreFish and BigScoreFish; every type still has its own
         * branch in the catch handler and a size in SceneConfig.
         */
        SmallScoreFish,  // 小鱼
        BigScoreFish,  // 大鱼
        TimePropFish,  // 时间道具
        MorePropFish,  // 道具鱼
        /**
         * Catching it starts the ink overlay and adds no score.
         */
        Octopus // 章鱼
    }

    // [layout]
    val sceneConfig: SceneConfig by lazy {
        // Lazy, so the scaled pixel values are computed from canvasSize on first access; that
        // first access happens in setupScene, after layout.
        SceneConfig()
    }

    /**
     * scaleX, scaleY, toWidthPx and toHeightPx turn design-canvas numbers into view pixels; every
     * value is fixed once the instance is built.
     */
    inner class SceneConfig {
        // 主角位置
        val playerPos = PointF(canvasSize.scaleX(742), canvasSize.scaleY(443))

        // 鱼群之间的间隔
        val spacing = canvasSize.scaleX(10)

        // 路线基准点
        val startPos = PointF(0f, canvasSize.scaleX(320))

        // 鱼出现角度
        val fishAngle = 17f

        // 鱼群排列区域宽度
        val sceneWidth = canvasSize.scaleY(492)

        // 鱼群起始线参考点
        val centerA = MathUtil.pointAt(startPos.x, startPos.y, fishAngle, canvasSize.scaleX(1500))

        // 反方向参考点
        val centerB = MathUtil.pointAt(startPos.x, startPos.y, 180f + fishAngle, canvasSize.scaleX(500))

        // 小鱼大小
        val smallFishSize = ItemSize(canvasSize.toWidthPx(113), canvasSize.toHeightPx(84))

        // 大鱼大小
        val bigFishSize = ItemSize(canvasSize.toWidthPx(242), canvasSize.toHeightPx(202))

        // 时间道具大小
        val timePropSize = ItemSize(canvasSize.toWidthPx(173), canvasSize.toHeightPx(64))

        // 道具鱼大小
        val morePropSize = ItemSize(canvasSize.toWidthPx(171), canvasSize.toHeightPx(70))

        // 章鱼大小
        val octopusSize = ItemSize(canvasSize.toWidthPx(190), canvasSize.toHeightPx(161))

        // 小鱼在起始线上的排列位置
        val smallFishPositions: Array<PointF> by lazy {
            // Four lanes are spread across sceneWidth, perpendicular to the swim line: gap =
            // (sceneWidth − 4h) / 3, and the centre of lane i lies i·(h + gap) + h/2 from centerA.
            // Taking scale as 1: (492 − 336) / 3 = 52, which gives centres at 42, 178, 314 and
            // 450, so the last fish ends exactly at 492. The local spacing hides the class field
            // of the same name.
            val posList = Array(4) { PointF() }
            val spacing = (sceneWidth - smallFishSize.height * 4) / 3
            for (i in 0..3) {
                posList[i] = MathUtil.pointAt(
                    centerA.x,
                    centerA.y,
                    -90 + fishAngle,
                    i * (smallFishSize.height + spacing) + smallFishSize.height / 2
                )
            }
            posList
        }

        // 大鱼在起始线上的排列位置
        val bigFishPositions: Array<PointF> by lazy {
            // Same layout for three big-fish lanes. Taking scale as 1: (492 − 3·202) / 2 = −57, so
            // the lanes overlap and the centres fall at 101, 246 and 391.
            val posList = Array(3) { PointF() }
            val spacing = (sceneWidth - bigFishSize.height * 3) / 2
            for (i in 0..2) {
                posList[i] = MathUtil.pointAt(
                    centerA.x,
                    centerA.y,
                    -90 + fishAngle,
                    i * (bigFishSize.height + spacing) + bigFishSize.height / 2
                )
            }
            posList
        }

        // 大鱼碰撞多边形的顶点（相对大鱼图片）
        val netRegion = floatArrayOf(
            canvasSize.scaleX(46), canvasSize.scaleY(56),
            canvasSize.scaleX(201), canvasSize.scaleY(56),
            canvasSize.scaleX(201), canvasSize.scaleY(158),
            canvasSize.scaleX(46), canvasSize.scaleY(158)
        )

        // 小鱼排列索引
        val smallFishSlots = Array(4) { i -> i }

        // 大鱼排列索引
        val bigFishSlots = Array(3) { i -> i }

        // 鱼群数量 1~4 的权重（分数为 0 时）
        val smallFishWeights = arrayOf(4.0f, 3.0f, 2.0f, 1.0f)

        // 鱼群数量 1~4 的权重（分数达到上限时）
        val bigFishWeights = arrayOf(2.0f, 3.0f, 3.0f, 2.0f)

        // 难度随分数增长的上限分数
        val scoreRange = 500f

        // 大鱼最低出现概率
        val minBigFishChance = 0.10f

        // 大鱼最高出现概率
        val maxBigFishChance = 0.30f

        // 训练时长（秒）
        val drillDuration = 60f

        /**
         * Passed as the time value to AnimHelper.TimeAnim when propEffectAnim is built.
         */
        val extraSpawnCount = 5f

        // 预先创建的精灵数量
        val fishCount = 100

        /**
         * Converts a fraction of canvasWidth to pixels; for example, 0.3 on a 1000-pixel canvas
         * gives 300.
         */
        private fun getWidthFraction(fraction: Float): Float {
            return fraction * canvasWidth
        }

        /**
         * The when is exhaustive, so adding a FishType will not compile until it gets a size here.
         */
        fun getSizeFor(fishType: FishType): ItemSize {
            return when (fishType) {
                FishType.SmallScoreFish -> smallFishSize
                FishType.BigScoreFish -> bigFishSize
                FishType.TimePropFish -> timePropSize
                FishType.MorePropFish -> morePropSize
                FishType.Octopus -> octopusSize
            }
        }

        /**
         * spawnFish divides this by the 50-unit totalTime to get the swim speed. Small fish
         * therefore move at 0.3·canvasWidth/50 and big fish at 0.4·canvasWidth/50, a third faster.
         */
        fun getSpawnX(fishType: FishType): Float {
            return when (fishType) {
                FishType.SmallScoreFish -> getWidthFraction(0.3f)
                FishType.BigScoreFish -> getWidthFraction(0.4f)
                FishType.TimePropFish -> canvasWidth * 0.5f
                FishType.MorePropFish -> canvasWidth * 0.5f
                FishType.Octopus -> canvasWidth * 0.4f
            }
        }
    }

    // [flag]
    val humanDetector: HumanDetector by lazy {
        // detect returns a nullable Boolean; a non-null value is used directly as the net-closing
        // state in drawHumanAction.
        HumanDetector()
    }

    // [asset]
    val assetLoader: AssetLoader by lazy {
        // Supplies drawables, the background-music file and other assets from this folder;
        // onAlignComplete releases it.
        AssetLoader("drill/catch_netfish")
    }

    // [anim]
    /** Set at the end of the scene build; the pose and tween handlers wait for it. */
    var isViewReady = false

    /**
     * Renames the generated setter on the JVM; without this, the property setter and the explicit
     * setFishTimer(Float) would have the same signature and clash.
     */
    @set:JvmName("assignFishTimer") // setFishTimer(Float) below clamps it
    var fishTimer = 4f
    /**
     * Clamps to [2, 4]. For example, 4 − 0.1 becomes 3.9, while 2.0 − 0.1 = 1.9 is raised back to
     * 2.
     */
    fun setFishTimer(timer: Float) {
        fishTimer = timer.coerceAtMost(4f).coerceAtLeast(2f)
    }

    /**
     * Starts at 2.0 and drops by 0.1 after each catch scoring 8 or more, never going below 1.0;
     * startDrill resets it to 2.
     */
    var scoreMultiplier = 2.0f
    /**
     * Built lazily on tweenManager; AnimSequence applies the time block and then the do block to
     * the sequence, and both blocks receive the activity so they can read its state.
     */
    val upAnimGroup: DrillAnimation by lazy {
        DrillAnimation(tweenManager).also { sequence ->
            AnimSequence(UpAnimGroupTimeBlock(this@GameNetFish), UpAnimGroupDoBlock(this@GameNetFish)).invoke(sequence)
        }
    }
    /**
     * Unlike the up group, the time block here is a shared singleton; only the do block gets the
     * activity.
     */
    val downAnimGroup: DrillAnimation by lazy {
        DrillAnimation(tweenManager).also { sequence ->
            AnimSequence(DownAnimGroupTimeBlock.INSTANCE, DownAnimGroupDoBlock(this@GameNetFish)).invoke(sequence)
        }
    }
    /**
     * Built the same way as downAnimGroup, and started alongside it in setupScene.
     */
    val swimAnimGroup: DrillAnimation by lazy {
        DrillAnimation(tweenManager).also { sequence ->
            AnimSequence(SwimAnimGroupTimeBlock.INSTANCE, SwimAnimGroupDoBlock(this@GameNetFish)).invoke(sequence)
        }
    }
    /**
     * Restarted on each MorePropFish catch, so a second catch begins the effect again instead of
     * running two copies at once.
     */
    val propEffectAnim: DrillAnimation by lazy {
        DrillAnimation(tweenManager).also { sequence ->
            AnimHelper.TimeAnim(sceneConfig.extraSpawnCount, PropEffectBlock(this@GameNetFish)).invoke(sequence)
        }
    }

    /**
     * Shared visual feedback for small and big score-fish catches, shown at the caught sprite's
     * point.
     */
    fun playCatchEffect(pos: PointF) {
        showHitFeedback(pos)
    }

    override fun onLayoutChanged(
        view: View?,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int,
        i5: Int,
        i6: Int,
        i7: Int,
        i8: Int
    ) {
        // The listener is removed before building, so the scene is built only once from layout;
        // later layout passes do not add duplicate sprites.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)
        // 布局完成后初始化场景
        setupScene()
    }

    override fun onAlignFinished() {
        // Preloads the five effect clips that handleNetStateChange plays during netting.
        SoundPlayer.preload("sound/effect/catch_netfish_put_net.mp3", null)
        SoundPlayer.preload("sound/effect/catch_netfish_ink.mp3", null)
        SoundPlayer.preload("sound/effect/catch_netfish_get_prop.mp3", null)
        SoundPlayer.preload("sound/effect/catch_netfish_shrink_net.mp3", null)
        SoundPlayer.preload("sound/effect/catch_netfish_catch_score_fish.mp3", null)
    }

    override fun onAlignComplete() {
        // Releases the asset loader when alignment completes.
        assetLoader.release()
    }

    /**
     * The order matters: play time first, then the sprite cache, then sprites by layer, then fish,
     * then animations. mAvatarInfo must exist before spawnFish reads isActive, and isViewReady
     * goes last so handlers never see a half-built scene.
     */
    fun setupScene() {
        drillData.play_seconds = sceneConfig.drillDuration.toInt()
        // 预先创建精灵并放回缓存
        for (i in 0 until sceneConfig.fishCount) {
            // obtain followed by recycle fills effectPool's cache with fishCount sprites before
            // any fish are spawned.
            DrillSprite.obtain(cl_drill_scene, effectPool).recycle()
        }
        // 背景
        DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            LayerType.SceneBg,
        ).apply {
            // No elevation is set, so the background stays at the default 0, beneath every other
            // sprite.
            imageView().setImageDrawable(assetLoader.drawable("net_fish_bg.png"))
            setSize(ItemSize(canvasWidth, canvasHeight))
            attach()
        }
        // 前景
        DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            LayerType.SceneBg,
        ).apply {
            // At 40, the foreground covers the fish (21), net (20) and dog (25), but not the ink
            // (41).
            view.elevation = 40f
            imageView().setImageDrawable(assetLoader.drawable("net_fish_front_scene.png"))
            setSize(ItemSize(canvasWidth, canvasHeight))
            attach()
        }
        // 章鱼墨汁
        DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            LayerType.Null,
        ).apply {
            // 41 is the highest elevation in the scene, so the ink covers the foreground as well.
            view.elevation = 41f
            imageView().setImageDrawable(assetLoader.drawable("net_fish_octopus_ink.png"))
            setSize(ItemSize(canvasWidth, canvasHeight))
            // Stays hidden until "inkAnim" plays; the start and end callbacks below both receive
            // this sprite.
            visible = false
            // Fades only (scaleEnable = false) over 3 time units; fadeInOnly = false lets the fade
            // go both ways.
            val inkAnim = DrillAnimations.fadeScaleAnim(
                this,
                tweenManager,
                scaleEnable = false,
                fadeInOnly = false,
                durationTime = 3f,
            )
            inkAnim.onStart = InkAnimStart(this)
            inkAnim.onEnd = InkAnimEnd(this)
            addAnim("inkAnim", inkAnim)
            attach()
        }.also {
            mInkScene = it
        }
        // 主角
        mAvatarInfo = AvatarInfo()
        // mAvatarInfo is created just above this sprite, before spawnFish reads it.
        DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            LayerType.Player,
        ).apply {
            view.elevation = 25f
            imageView().setImageDrawable(assetLoader.drawable("net_fish_player_dog_down.png"))
            setSize(ItemSize(canvasSize.toWidthPx(197), canvasSize.toHeightPx(283)))
            setPosition(sceneConfig.playerPos)
            // Plays the frames down, middle, up at 0.05 per frame, once (repeatCount = 0);
            // handleNetStateChange plays it when the net closes.
            addAnim(
                "upAnim",
                DrillAnimations.frameDrawableAnim(
                    this,
                    tweenManager,
                    Pair(AnimTimeMode.AllInterval, mutableListOf(0.05f)),
                    startDrawables = arrayOf(
                        assetLoader.drawable("net_fish_player_dog_down.png"),
                        assetLoader.drawable("net_fish_player_dog_middle.png"),
                        assetLoader.drawable("net_fish_player_dog_up.png"),
                    ),
                    repeatCount = 0,
                )
            )
            // The same three frames in reverse order, played when the net reopens.
            addAnim(
                "downAnim",
                DrillAnimations.frameDrawableAnim(
                    this,
                    tweenManager,
                    Pair(AnimTimeMode.AllInterval, mutableListOf(0.05f)),
                    startDrawables = arrayOf(
                        assetLoader.drawable("net_fish_player_dog_up.png"),
                        assetLoader.drawable("net_fish_player_dog_middle.png"),
                        assetLoader.drawable("net_fish_player_dog_down.png"),
                    ),
                    repeatCount = 0,
                )
            )
            attach()
        }.also {
            mDog = it
        }
        // 渔网
        DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            LayerType.Net,
        ).apply {
            // At 20, the net sits just below the fish (21), so fish are drawn over it.
            view.elevation = 20f
            imageView().setImageDrawable(assetLoader.drawable("net_fish_player_net_down.png"))
            setSize(ItemSize(canvasWidth, canvasHeight))
            val upAnim = DrillAnimations.frameDrawableAnim(
                this,
                tweenManager,
                Pair(AnimTimeMode.AllInterval, mutableListOf(0.05f)),
                startDrawables = arrayOf(
                    assetLoader.drawable("net_fish_player_net_down.png"),
                    assetLoader.drawable("net_fish_player_net_middle.png"),
                    assetLoader.drawable("net_fish_player_net_up.png"),
                ),
                repeatCount = 0,
            )
            // Callbacks are attached before addAnim, so they are in place the first time
            // playAnim("upAnim") runs.
            upAnim.onStart = NetUpAnimStart(this)
            addAnim("upAnim", upAnim)
            val downAnim = DrillAnimations.frameDrawableAnim(
                this,
                tweenManager,
                Pair(AnimTimeMode.AllInterval, mutableListOf(0.05f)),
                startDrawables = arrayOf(
                    assetLoader.drawable("net_fish_player_net_up.png"),
                    assetLoader.drawable("net_fish_player_net_middle.png"),
                    assetLoader.drawable("net_fish_player_net_down.png"),
                ),
                repeatCount = 0,
            )
            // The down animation gets an end callback instead of a start one; it runs after the
            // last frame.
            downAnim.onEnd = NetDownAnimEnd(this)
            addAnim("downAnim", downAnim)
            attach()
        }.also {
            mNet = it
        }

        // 创建鱼
        spawnFish()

        // 启动各个生成循环
        upAnimGroup.start()
        downAnimGroup.start()
        swimAnimGroup.start()

        // 刷新贴图
        effectPool.refreshAll()
        // Set last; drawHumanAction and updateTweens ignore frames until now.
        isViewReady = true
    }

    // 主角状态与捕捉区域
    inner class AvatarInfo(
        var isActive: Boolean = false,
        var isShrunk: Boolean = false,
        val shape: HitShape = HitShape().apply {
            /**
             * Five-vertex capture polygon in fixed screen coordinates, scaled from the design
             * canvas; it does not move with mNet.
             */
            setPoints(
                listOf(
                    PointF(canvasSize.scaleX(393), canvasSize.scaleY(266)),
                    PointF(canvasSize.scaleX(703), canvasSize.scaleY(192)),
                    PointF(canvasSize.scaleX(853), canvasSize.scaleY(487)),
                    PointF(canvasSize.scaleX(556), canvasSize.scaleY(608)),
                    PointF(canvasSize.scaleX(420), canvasSize.scaleY(465)),
                )
            )
        },
    )

    /**
     * Every sprite in the Fish, Prop and Negative layers must carry this as data, because the
     * catch test and updateTweens cast to it without checking. shape is refilled from the sprite's
     * current geometry each time the net closes.
     */
    data class FishInfo(
        val fishType: FishType,
        val shape: HitShape = HitShape(),
        val bindObj: DrillSprite? = null,
    )

    /**
     * Spawns groupCount groups in a row along the swim line, each group shifted by the running
     * offset.
     */
    fun spawnFish() {
        // Grows by one group width plus spacing per group, so consecutive groups do not overlap.
        var offset = 0f
        // 决定本次生成的鱼群数量
        val groupCount = if (mAvatarInfo.isActive) {
            // 技能激活时固定生成 4 组
            4
        } else {
            // Picks a group count from 1 to 4 by weighted random choice.
            val types = arrayOf(1, 2, 3, 4)
            // 按分数在两组权重之间插值
            val count = (score / sceneConfig.scoreRange).coerceAtMost(1.0f)
            // Each weight is interpolated from the zero-score value to the capped value. At score
            // 250, t = 0.5, which gives weights 3, 3, 2.5 and 1.5 with a total of 10. A random
            // draw of 6.2 then passes the running sums 3 and 6 and stops at 8.5, so 3 groups are
            // chosen.
            val sizeSmallFish = Array(4) { i ->
                (sceneConfig.bigFishWeights[i] - sceneConfig.smallFishWeights[i]) * count + sceneConfig.smallFishWeights[i]
            }.toList()
            var selectedSmallFish: Int? = null
            if (sizeSmallFish.isNotEmpty() && types.size == sizeSmallFish.size) {
                val totalSmallFish = sizeSmallFish.sum()
                // A total of zero leaves selectedSmallFish null, which falls back to 1.
                if (!(totalSmallFish <= 0f)) {
                    val randomValue = MathUtil.randomFloat(0.0f, totalSmallFish)
                    var accumulated = 0f
                    for (index in sizeSmallFish.indices) {
                        accumulated += sizeSmallFish[index]
                        // Returns the first index whose running sum reaches the draw; using >=
                        // means a draw equal to a boundary picks the lower index.
                        if (accumulated >= randomValue) {
                            selectedSmallFish = types[index]
                            break
                        }
                    }
                }
            }
            selectedSmallFish ?: 1
        }
        for (i in 0 until groupCount) {
            // 大鱼出现概率随分数提高
            val count = (score / sceneConfig.scoreRange).coerceAtMost(1.0f)
            val newScale =
                (sceneConfig.maxBigFishChance - sceneConfig.minBigFishChance) * count + sceneConfig.minBigFishChance
            val fishType =
                if (MathUtil.chance(newScale)) {
                    FishType.BigScoreFish
                } else {
                    FishType.SmallScoreFish
                }
            // nextInt gives 1–4 small fish or 1–3 big fish, matching the lane counts, so slot
            // index j always stays inside the positions array.
            val groupSize = GameUtil.random.nextInt(if (fishType == FishType.SmallScoreFish) 4 else 3) + 1
            val spriteSize = sceneConfig.getSizeFor(fishType)
            if (fishType == FishType.SmallScoreFish) {
                // Shuffles the shared slot array in place; the first groupSize entries are then
                // distinct random lanes.
                MathUtil.shuffle(sceneConfig.smallFishSlots)
            } else {
                MathUtil.shuffle(sceneConfig.bigFishSlots)
            }
            for (j in 0 until groupSize) {
                DrillSprite.create(
                    DrillSprite.ViewType.ImageView,
                    cl_drill_scene,
                    effectPool,
                    LayerType.Fish,
                ).apply {
                    view.elevation = 21f
                    // Two drawables for the swim animation, which alternates them every 0.1.
                    val fishImages = Array(2) { k ->
                        if (fishType == FishType.SmallScoreFish) {
                            assetLoader.drawable("net_fish_score_small_fish_${k + 1}.png")
                        } else {
                            assetLoader.drawable("net_fish_score_big_fish_${k + 1}.png")
                        }
                    }
                    imageView().setImageDrawable(fishImages.first())
                    setSize(spriteSize)
                    // Rotated by −fishAngle so the sprite lines up with the tilted swim line.
                    view.rotation = -sceneConfig.fishAngle

                    val position = if (fishType == FishType.SmallScoreFish) {
                        sceneConfig.smallFishPositions[sceneConfig.smallFishSlots[j]]
                    } else {
                        sceneConfig.bigFishPositions[sceneConfig.bigFishSlots[j]]
                    }
                    // The lane point is moved along fishAngle by half the sprite width plus
                    // offset, so each later group starts one group width plus spacing past the one
                    // before.
                    moveTo(MathUtil.pointAt(position.x, position.y, sceneConfig.fishAngle, size.width / 2 + offset))
                    val distance = sceneConfig.getSpawnX(fishType)
                    // Required: handleNetStateChange and updateTweens cast data to FishInfo.
                    data = FishInfo(fishType = fishType)
                    val frameAnim = DrillAnimations.frameDrawableAnim(
                        this,
                        tweenManager,
                        Pair(AnimTimeMode.AllInterval, mutableListOf(0.1f)),
                        startDrawables = fishImages,
                    )
                    frameAnim.start()
                    addAnim("swimFrameAnim", frameAnim)
                    // 沿着直线路径做线性运动
                    val swimAnim = DrillAnimations.arrowMoveAnim(
                        this,
                        tweenManager,
                        arrow = (-90 - sceneConfig.fishAngle).toFloat(),
                        speed = distance.toFloat() / 50f,
                        totalTime = 50f,
                    )
                    // 完全游出屏幕左侧后回收
                    swimAnim.addListener("speed") { _, _ ->
                        if (rect().right <= -size.width) {
                            recycle()
                        }
                    }
                    swimAnim.start()
                    addAnim("swimAnim", swimAnim)
                    attach()
                }
            }
            // Updated once per group, after all of that group's sprites are placed.
            offset += spriteSize.width + sceneConfig.spacing
        }
    }

    /**
     * Does nothing unless the requested state differs from isShrunk, so repeated frames with the
     * same arm pose cost nothing. Both sprites' running animations are stopped before the new one
     * plays, so a half-finished frame sequence never keeps going.
     */
    private fun handleNetStateChange(isShrinking: Boolean) {
        val avatarInfo = mAvatarInfo
        if (isShrinking != avatarInfo.isShrunk) {
            avatarInfo.isShrunk = isShrinking
            mNet.stopAnims(null)
            mDog.stopAnims(null)
            if (isShrinking) {
                // 收网
                SoundPlayer.play("sound/effect/catch_netfish_shrink_net.mp3")
                mNet.playAnim("upAnim")
                mDog.playAnim("upAnim")
                var numSFishCaptured = 0
                var numBFishCaptured = 0
                // Collects all three layers before iterating; each sprite's data must be a
                // FishInfo, or the as cast throws.
                listOf(LayerType.Fish, LayerType.Prop, LayerType.Negative).flatMap { effectPool.getItems(it) }.forEach { sprite ->
                    val mData = sprite.data as FishInfo
                    val fishType = mData.fishType

                    // Big fish use the inner netRegion rectangle mapped through the sprite matrix.
                    // clone hands mapPoints a copy, so sceneConfig.netRegion stays unchanged
                    // whatever mapPoints does to its argument.
                    if (fishType == FishType.BigScoreFish) {
                        // 大鱼使用自定义的碰撞顶点
                        mData.shape.setPoints(
                            sprite.mapPoints(sprite.matrix(), sceneConfig.netRegion.clone()).toList()
                        )
                    } else {
                        // All other types use the sprite's corner points as their hit polygon.
                        mData.shape.setPoints(sprite.cornerPoints().toList())
                    }
                    // 判断捕捉区域与鱼是否相交
                    val captureRegion = avatarInfo.shape
                    val fishShape = mData.shape
                    val circle1 = (captureRegion as Any) as? CircleShape
                    val circle2 = (fishShape as Any) as? CircleShape
                    // The circle-gap test applies only when both shapes are CircleShape; otherwise
                    // a bounding-box check runs, followed by a separating-axis test.
                    val intersects = if (circle1 != null && circle2 != null) {
                        MathUtil.circleGap(circle1.circle, circle2.circle) <= 0f
                    } else {
                        val bounds1 = captureRegion.bounds()
                        val bounds2 = fishShape.bounds()
                        // The cheap bounding-box overlap check rejects distant sprites first.
                        // Shapes that pass are then projected onto every axis from both polygons,
                        // and they intersect only if their intervals overlap on all of those axes.
                        if (bounds1.left <= bounds2.right && bounds2.left <= bounds1.right && bounds1.top <= bounds2.bottom && bounds2.top <= bounds1.bottom) {
                            // 分离轴检测
                            (ShapeProjector.axes(captureRegion) + ShapeProjector.axes(fishShape)).all { axis ->
                                val projection1 = ShapeProjector.project(captureRegion, axis)
                                val projection2 = ShapeProjector.project(fishShape, axis)
                                // Each projection is [min, max]; strict comparisons mean touching
                                // intervals count as overlapping.
                                !(projection1[1] < projection2[0]) && !(projection1[0] > projection2[1])
                            }
                        } else {
                            false
                        }
                    }
                    if (intersects) {
                        when (fishType) {
                            FishType.SmallScoreFish -> {
                                numSFishCaptured++
                                playCatchEffect(sprite.point)
                            }

                            FishType.BigScoreFish -> {
                                numBFishCaptured++
                                playCatchEffect(sprite.point)
                            }

                            FishType.TimePropFish -> {
                                SoundPlayer.play("sound/effect/catch_netfish_get_prop.mp3")
                                // A time-prop catch adds 5 seconds to play_seconds.
                                drillData.play_seconds += 5
                                SceneHelper.showPropIcon(
                                    sprite.point,
                                    R.drawable.push_up_ani_0006,
                                    0.3f,
                                    cl_drill_scene, effectPool, tweenManager
                                )
                                sprite.playAnim("remove")
                            }

                            FishType.MorePropFish -> {
                                SoundPlayer.play("sound/effect/catch_netfish_get_prop.mp3")
                                SceneHelper.showPropIcon(
                                    sprite.point,
                                    R.drawable.push_up_ani_0006, 0.3f, cl_drill_scene, effectPool, tweenManager
                                )
                                // Stopping before starting restarts the effect from the beginning
                                // even if it is already running.
                                propEffectAnim.stop()
                                propEffectAnim.start()
                                sprite.playAnim("remove")
                            }

                            FishType.Octopus -> {
                                // 章鱼喷墨
                                mInkScene.playAnim("inkAnim")
                                SoundPlayer.play("sound/effect/catch_netfish_ink.mp3")
                            }
                        }
                        // Every caught sprite is recycled after its branch runs, the octopus
                        // included.
                        sprite.recycle()
                    }
                }
                val numFishCaptured = numSFishCaptured + numBFishCaptured
                // Big fish weigh 2 and small fish 1. With 2 big and 3 small, the weight is 7, the
                // bonus is 5 × 3 = 15 and the total is 15 + 40 + 15 = 70. With 4 big, the weight
                // is 8, the bonus is 4 × 5 = 20 and the total is 100. With 5 small, the weight is
                // 5, there is no bonus and the total is 25.
                val score = numBFishCaptured * 2 + numSFishCaptured * 1
                val center = mNet.point
                var scoreBonus = 0
                if (score > 0) {
                    SoundPlayer.play("sound/effect/catch_netfish_catch_score_fish.mp3")
                    // Weights below 6 add no bonus and leave fishTimer and scoreMultiplier
                    // unchanged.
                    when (score) {
                        in 6..7 -> {
                            scoreBonus = numFishCaptured * 3
                            showHitFeedback(center)
                            setFishTimer(fishTimer - 0.1f)
                        }
                        in 8..Int.MAX_VALUE -> {
                            scoreBonus = numFishCaptured * 5
                            showPerfectFeedback(mNet.point)
                            setFishTimer(fishTimer - 0.1f)
                            // Lowers the multiplier by 0.1, clamped to [1.0, 2.0].
                            scoreMultiplier = (scoreMultiplier - 0.1f).coerceAtMost(2.0f).coerceAtLeast(1.0f)
                        }
                    }
                    var totalScoreGain = scoreBonus
                    totalScoreGain += numBFishCaptured * 20
                    totalScoreGain += numSFishCaptured * 5
                    ("+$totalScoreGain").let { text ->
                        onHit(false, totalScoreGain)
                        refreshDrillScore()
                        showScoreAnim(totalScoreGain, PointF(center.x, center.y))
                    }
                }
            } else {
                // Opening the net only swaps sound and animations; nothing is scored.
                SoundPlayer.play("sound/effect/catch_netfish_put_net.mp3")
                mNet.playAnim("downAnim")
                mDog.playAnim("downAnim")
            }

        }
    }

    // 根据关节位置确定当前形态
    override fun drawHumanAction(
        g: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // A null result returns false without calling the base class.
        if (g == null) { return false }
        // No work is queued before the drill is active and the scene is fully built.
        if (drillActive && isViewReady) {
            // The launch runs later on the main thread; the mutex keeps two pose frames from
            // running handleNetStateChange at the same time.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    val keyPointIdxs = arrayOf(
                        HumanResult.BodyIndex.left_elbow,
                        HumanResult.BodyIndex.right_elbow,
                    )
                    // 关键点置信度不足 0.3 时忽略本帧
                    if (!SceneHelper.checkBody(g, keyPointIdxs, 0.3f)) {
                        return@launch
                    }
                    val bArms = humanDetector.detect(g)
                    // A null result means no decision for this frame, so the net keeps its current
                    // state.
                    if (bArms != null) {
                        handleNetStateChange(bArms)
                    }
                }
            }
        }
        // Returns the base class's result at once, before the launched work has run.
        return super.drawHumanAction(g, width, height, cameraChanging)
    }

    fun getBgType(): Int {
        // Always 0 in this class.
        return 0
    }

    override fun playBgMusic() {
        // Plays the bundled track if the file exists; otherwise falls back to the base music.
        assetLoader.getFile("net_fish_bgm.mp3")?.let {
            playBgMusicFile(it.absolutePath)
        } ?: run {
            super.playBgMusic()
        }
    }

    override fun endDrill() {
        // Marks the record complete before the base class ends the drill.
        record?.setIs_complete(1)
        super.endDrill()
    }

    /**
     * 开始训练
     */
    override fun startDrill() {
        // Cleared first, when the scene will be rebuilt, so pose and tween handlers skip frames
        // meanwhile. setupScene sets it back when it finishes.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) isViewReady = false
        // Outside battle mode, the order matters: clear readiness, run the base start, empty the
        // pool, reset fishTimer to 4 and scoreMultiplier to 2, then rebuild the scene. Battle mode
        // keeps the existing scene as it is.
        super.startDrill()
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            effectPool.releaseAll()
            setFishTimer(4f)
            // Clamping 2 into [1, 2] leaves 2.
            scoreMultiplier = 2f.coerceAtMost(2f).coerceAtLeast(1f)
            setupScene()
        }
        // Started in every mode, after any rebuild.
        frameTicker.start()
    }

    override fun updateTweens(poseDelta: Float, timeDelta: Float) {
        // The base tweens always advance; the fish-specific work below waits for an active drill
        // and a ready view.
        super.updateTweens(poseDelta, timeDelta)
        if (!drillActive || !isViewReady) {
            return
        }
        // 让道具绑定的对象跟随道具移动
        effectPool.getItems(LayerType.Prop).forEach { sprite ->
            val mData = sprite.data as FishInfo
            // Props with a bound sprite carry it to the prop's current point each frame.
            mData.bindObj?.moveTo(sprite.point)
        }
        // Refreshes every pooled sprite once per frame after the moves above.
        effectPool.refreshAll()
    }
}
