/*
 * Runs a jump-controlled fishing drill on a canvas. The player's body centre steers a catcher
 * along the bottom edge, and each detected jump launches it upward while a fresh catcher takes its
 * place. setupScene caches drawables and builds the background, progress bar, dragon, first shark
 * and first catcher, then sets drillActive; body input and pool refresh wait for that flag and
 * isDrawableReady. Catches add swimming fish to four level lists, and three fish of one level
 * merge. catchCount drives the progress bar, shark speed and a second shark, and the listener
 * classes read this shared state directly.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.JumpDetectV2
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import com.bravevik.app.utils.game.ViewFab.ProgressView
import app.geometry.DrawableUtils
import app.drill.anim.DrawableCache
import app.drill.anim.BitmapTint
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite as GameItem
import app.base.view.ItemSize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import app.drill.anim.AnimTimeMode

/**
 * 召唤神龙
 *
 */
class GameSummonDragon : GameKtBaseActivity() {

    /**
     * Built on first access, which is normally setupScene. Every size is derived from the canvas
     * size at that moment, and later canvas changes are not picked up.
     */
    val sizeConfig by lazy { SizeConfig() }

    /**
     * setupScene puts entries described by DrawableAttr name, size and flip, and spawnShark,
     * getFishDrawables and spawnCaughtFish ask for drawables with matching descriptors.
     */
    val drawableLoader by lazy(DrawableLoaderFactory)

    /**
     * Raw images and the music file come from here; setupScene reads every scene image through it.
     */
    val resourceLoader by lazy(ResourceLoaderFactory)

    /**
     * Created on the first jump check in drawHumanAction, so canvasHeight must already be valid
     * then; single-jump mode is fixed at creation.
     */
    private val jumpDetector by lazy {
        JumpDetectV2().apply {
            setAdjustDisRatio(canvasHeight, 0.02f)
            mAllowMultiJump = false
        }
    }

    override fun onAlignComplete() {
        resourceLoader.release()
    }

    override fun onAlignFinished() {
        // bounce.wav is played by CatchFishBlock and watermelon_synthsis.mp3 by mergeFishGroup.
        SoundPlayer.load("sound/effect/watermelon_synthsis.mp3", null)
        SoundPlayer.load("sound/effect/eat_fat_eat.mp3", null)
        SoundPlayer.load("sound/effect/bounce.wav", null)
        SoundPlayer.load("sound/effect/summon_dragon_win.mp3", null)
    }

    /**
     * Catches in this round. setupScene resets it, and SharkFrameBlock raises it by one per catch.
     * getSharkSpeed and the progress bar read it, and reaching 27 adds the second shark.
     */
    var catchCount = 0

    /**
     * Holds the newest catcher from spawnBiteScene, the one waiting at the bottom that
     * drawHumanAction steers and launches.
     */
    var sharkItem: GameItem? = null

    /**
     * Sharks that SharkFrameBlock tests for bites. setupScene resets it to one left-side shark,
     * and the 27th catch appends a right-side one.
     */
    var sharks: MutableList<GameItem> = ArrayList()

    /**
     * While true, drawHumanAction ignores body input; setupScene resets it to false.
     */
    var isDrawingDone = false

    /** Set once setupScene has put every drawable in the cache; the frame handlers wait for it. */
    var isDrawableReady = false

    /**
     * These four lists hold the swimming fish of levels 1 to 4. setupScene recreates them,
     * spawnCaughtFish appends to them, and mergeFishGroup clears a list once it holds three;
     * touching them before setupScene throws because they are lateinit.
     */
    lateinit var mLevel1Fish: MutableList<GameItem>

    lateinit var mLevel2Fish: MutableList<GameItem>

    lateinit var mLevel3Fish: MutableList<GameItem>

    lateinit var mLevel4Fish: MutableList<GameItem>

    /**
     * Last body centre x, null until a frame with both feet visible arrives; spawnBiteScene uses
     * it to place a new catcher under the player.
     */
    var handX: Float? = null

    /**
     * Fill of the vertical progress bar, set from catchCount / targetCount. It is built in
     * setupScene, so reading it before then throws.
     */
    lateinit var mProgressView: ProgressView

    override fun updateTweens(dMillis: Float, currentMills: Float) {
        super.updateTweens(dMillis, currentMills)
        // Pool refresh is skipped until drawables are ready and setupScene has set drillActive.
        if (isDrawableReady && drillActive) {
            effectPool.refreshAll()
        }
    }

    /**
     * The scene work is queued as a main-thread coroutine and runs under mutex, so pose frames are
     * applied one at a time. This method returns the base result without waiting for that work.
     */
    override fun drawHumanAction(
        g: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // No pose result: returns false without calling the base handler.
        if (g == null) return false
        if (isDrawableReady && drillActive && !isDrawingDone) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    // 双脚不可见时不处理
                    if (!SceneHelper.checkBody(
                            g,
                            arrayOf(HumanResult.BodyIndex.left_foot, HumanResult.BodyIndex.right_foot),
                            0.3f
                        )
                    ) {
                        return@launch
                    }
                    // 获取脚的位置
                    SceneHelper.getBodyCenter(g)?.let {
                        handX = it.x
                    }
                    // Only x follows the body, and the catcher keeps its bottom-row y; the body
                    // centre is fetched again rather than reused.
                    sharkItem?.let { item ->
                        SceneHelper.getBodyCenter(g)?.let {
                            item.moveTo(PointF(it.x - item.size.width / 2f, item.point.y))
                        }
                    }
                    // 跳起时发射接鱼器
                    if (jumpDetector.detectJump(g)) {
                        // The waiting catcher is launched, then a fresh one replaces sharkItem, so
                        // every jump fires a different catcher.
                        sharkItem?.playAnim("shootAnim")
                        spawnBiteScene()
                    }
                }
            }
        }

        return super.drawHumanAction(g, width, height, cameraChanging)
    }

    /**
     * Scores a catch: passes false and the points to onHit, refreshes the score and shows the
     * points at a copy of pos; SharkFrameBlock passes 10.
     */
    @SuppressLint("SetTextI18n")
    fun onFishCaught(catchedFishScore: Int, pos: PointF) {
        onHit(false, catchedFishScore)
        refreshDrillScore()
        showScoreAnim(catchedFishScore, PointF(pos.x, pos.y))
    }

    // 产生接鱼器及其拖尾图
    fun spawnBiteScene() {
        val shark = GameItem.create(GameItem.ViewType.ImageView, cl_drill_scene, effectPool, ObjectType.Null)

        // 设置拖尾图
        shark.view.elevation = 20f
        // Trailer elevation 20 puts it below the catcher's 21.
        shark.setSize(ItemSize(canvasSize.toWidthPx(55), canvasSize.toHeightPx(265)))
        shark.imageView.setImageDrawable(resourceLoader.drawable("summon_dragon_catch_fish_trailer.png"))
        shark.recyclable = false
        shark.attach()

        // 设置接鱼器
        val bindTrailerObj = shark

        val fish = GameItem.create(GameItem.ViewType.ImageView, cl_drill_scene, effectPool, ObjectType.AquaticOrganism)
        fish.view.elevation = 21f

        fish.setSize(sizeConfig.catcherSize)
        fish.imageView.setImageDrawable(
            resourceLoader.drawable("summon_dragon_catch_fish.png")
        )

        // The default spot is centred on the bottom edge; for example, a 1080×1920 canvas and a
        // 200×240 catcher give (440, 1680).
        fish.setPosition(
            PointF(
                canvasWidth / 2 - fish.size.width / 2f,
                canvasHeight.toFloat() - fish.size.height
            )
        )

        // 脚的位置
        handX?.let {
            // When a body x is known, the catcher is moved under it instead.
            fish.moveTo(PointF(it - fish.size.width / 2f, fish.point.y))
        }

        // Links the catcher to its trailer through data; CatchFishInfo compares by trailer only.
        fish.data = (CatchFishInfo(bindTrailer = bindTrailerObj))

        // 随机的接鱼高度
        val defY = MathUtil.randomIn(0, sizeConfig.sharkSurfaceY - sizeConfig.catcherHitRect.height())
        // Angle 0 at shootSpeed. The speed listener is the catch and bite check with this
        // catcher's own defY, and the start hook shows the trailer.
        val shootAnim = DrillAnimations.arrowMoveAnim(fish, tweenManager, 0f, sizeConfig.shootSpeed, 10f)
        shootAnim.onStart = CatchFishBlock(fish, bindTrailerObj)
        shootAnim.addListener("speed", SharkFrameBlock(fish, bindTrailerObj, this, defY))

        fish.addAnim("shootAnim", shootAnim)

        // 接鱼器消失动画
        val deadAnim = DrillAnimations.alphaBlockAnim(tweenManager, 0.1f, DeadAnimBlock(bindTrailerObj, fish))
        fish.addAnim("deadAnim", deadAnim)

        fish.attach()

        sharkItem = fish
    }

    // 生成鲨鱼
    fun spawnShark(mode: Int): GameItem {
        val flip = BitmapTint.ArrowDirection.XArrow
        val shark = GameItem.create(GameItem.ViewType.ImageView, cl_drill_scene, effectPool, ObjectType.Shark)
        shark.view.elevation = 21f

        shark.setSize(sizeConfig.sharkSize)

        val angle = when (mode) {
            0 -> {
                val shark1 = "summon_dragon_shark_swim_1.png"

                shark.imageView.setImageDrawable(
                    drawableLoader.getDrawable(
                        DrawableCache.DrawableAttr(
                            shark1,
                            shark.size.width,
                            shark.size.height,
                            null
                        )
                    )
                )

                // x = -width puts the right edge at 0, short of the -width/2 turn threshold in
                // SharkSwimBlock, so the shark does not turn on its first frame.
                val overLeft = -shark.size.width.toFloat()
                shark.setPosition(PointF(overLeft, sizeConfig.sharkSurfaceY))
                shark.data = 0
                90f
            }
            1 -> {
                val shark1 = "summon_dragon_shark_swim_1.png"

                shark.imageView.setImageDrawable(
                    drawableLoader.getDrawable(DrawableCache.DrawableAttr(shark1, shark.size.width, shark.size.height, flip))
                )

                // The left edge at canvasWidth is still inside the canvasWidth + width/2 turn
                // threshold. The y is lower by sharkBodyRect height plus sharkOffsetY; for
                // example, a shark 280 high sits about 163 + 56 = 219 below the surface row.
                val overRight = canvasWidth.toFloat()
                shark.setPosition(
                    PointF(
                        overRight,
                        sizeConfig.sharkBodyRect.height() + sizeConfig.sharkSurfaceY + sizeConfig.sharkOffsetY
                    )
                )
                shark.data = 1
                -90f
            }
            else -> 90f
        }

        // Filled from the move animation's info just below; SharkSwimBlock writes its arrow and
        // speed, and ChangeDrawableBlock reads the arrow.
        val r = Ref.ObjectRef<DrillAnimations.ArrowMoveInfo>()
        // The start speed is 0.75 to 1.25 times getSharkSpeed; for example, 216 at 27 catches on a
        // 1080-wide canvas gives about 162 to 270.
        val swimAnim = DrillAnimations.arrowMoveAnim(
            shark, tweenManager, angle, MathUtil.randomIn(0.75f, 1.25) * getSharkSpeed(), 1000f
        ).apply {
            r.element = info as DrillAnimations.ArrowMoveInfo

            addListener("speed", SharkSwimBlock(shark, r, this@GameSummonDragon))

            start()
        }

        // Unflipped frames 1 to 3 for right swimming, requested with the same name and size that
        // setupScene cached them under.
        val sharkSwimFrames = Array(3) {
            (drawableLoader.getDrawable(
                DrawableCache.DrawableAttr("summon_dragon_shark_swim_${it + 1}.png", shark.size.width, shark.size.height, null)
            ))
        }

        val swimFrameAnim = DrillAnimations.frameDrawableAnim(
            shark,
            tweenManager,
            Pair(AnimTimeMode.AllInterval, listOf(0.1f)),
            true,
            sharkSwimFrames,
            1073741823
        ).apply {
            val r1 = frameAnim as DrillAnimations.FrameAnim2

            // The same frames with the XArrow flip, used while swimming left.
            val unitSwimFrames = Array(3) {
                (drawableLoader.getDrawable(
                    DrawableCache.DrawableAttr(
                        "summon_dragon_shark_swim_${it + 1}.png", shark.size.width, shark.size.height,
                        flip
                    )
                ))
            }

            addListener(
                "changeDrawable",
                ChangeDrawableBlock(r, r1, sharkSwimFrames, unitSwimFrames)
            )

            start()
        }
        shark.addAnim("swimFrameAnim", swimFrameAnim)

        // 咬合动画
        val biteAnim = DrillAnimations.alphaBlockAnim(
            tweenManager,
            0.1f,
            BiteAnimBlock(swimFrameAnim, r, shark, this@GameSummonDragon)
        )
        shark.addAnim("biteAnim", biteAnim)

        shark.addAnim("swimAnim", swimAnim)

        shark.attach()

        return shark
    }

    /**
     * Grows with progress: 0.1 × canvasWidth at no catches, plus up to 0.3 × canvasWidth across
     * targetCount. For example, width 1080 gives 108 at 0 catches, 216 at 27 and 432 at 81; the
     * toFloat keeps 27 / 81 from truncating to 0.
     */
    fun getSharkSpeed() = (catchCount.toFloat() / sizeConfig.targetCount * 0.3f + 0.1f) * canvasWidth

    /** 合并相同的鱼动画 */
    fun mergeFishGroup(list: MutableList<GameItem>, mergeLevel: Int) {
        SoundPlayer.play("sound/effect/watermelon_synthsis.mp3")

        val fish = list.random()

        val bindFishList = list.filter {
            it != fish
        }.map {
            // Only the move animation is stopped; the frame animation keeps running.
            it.findAnim("swimAnim")?.stop()
            it to it.center()
        }

        DrillAnimation.build(tweenManager, MergeFishBlock(fish, bindFishList, mergeLevel, this@GameSummonDragon))

        list.clear()
    }

    /**
     * Catcher data pointing at its trailer. Equality and hash depend on the trailer alone.
     */
    class CatchFishInfo(val bindTrailer: GameItem) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CatchFishInfo) return false

            if (bindTrailer != other.bindTrailer) return false

            return true
        }

        override fun hashCode(): Int {
            return bindTrailer.hashCode()
        }

        override fun toString(): String {
            return "CatchFishInfo(bindTrailer=$bindTrailer)"
        }
    }

    /**
     * Every value is computed once from canvasSize and canvasHeight. The hit rectangles are
     * fractions of the owning image size, and callers offset them by the item's point.
     */
    inner class SizeConfig {

        /** 目标接鱼数 */
        val targetCount = 81

        /** 鲨鱼水面y轴 */
        val sharkSurfaceY = canvasHeight * 0.35f

        /** 鲨鱼图容器大小 */
        val sharkSize = ItemSize(canvasSize.toWidthPx(496), canvasSize.toHeightPx(273))

        /** 第二条鲨鱼的垂直偏移 */
        val sharkOffsetY = sharkSize.height / 5

        /** 鲨鱼身体矩形 */
        val sharkBodyRect = RectF(
            sharkSize.width * 0.166f, sharkSize.height * 0.218f,
            sharkSize.width * 0.884f, sharkSize.height * 0.801f
        )

        /** 鲨鱼向右游时嘴部碰撞矩形 */
        val sharkRightMouthRect = RectF(
            sharkSize.width * 0.677f, sharkSize.height * 0.385f,
            sharkSize.width * 0.889f, sharkSize.height * 0.744f
        )

        /** 鲨鱼向左游时嘴部碰撞矩形 */
        val sharkLeftMouthRect = RectF(
            sharkSize.width * 0.163f, sharkSize.height * 0.385f,
            sharkSize.width * 0.375f, sharkSize.height * 0.744f
        )

        /** 接鱼器发射速度 */
        val shootSpeed = canvasHeight * 0.6f

        /** 接鱼器图片大小 */
        val catcherSize = ItemSize(canvasSize.toWidthPx(214), canvasSize.toHeightPx(252))

        /** 接鱼器碰撞矩形 */
        val catcherHitRect = RectF(
            catcherSize.width * 0.21f, catcherSize.height * 0.171f,
            catcherSize.width * 0.79f, catcherSize.height * 0.833f
        )

        /** 预先创建的对象数量 */
        val preloadCount = 30

        /** 鱼大小 */
        fun getFishSize(type: Int): ItemSize = when (type) {
            // Levels 1 to 4 only; any other type, 5 included, throws.
            1 -> {
                ItemSize(
                    canvasSize.toWidthPx(124),
                    canvasSize.toHeightPx(85)
                )
            }
            2 -> {
                ItemSize(
                    canvasSize.toWidthPx(173),
                    canvasSize.toHeightPx(125)
                )
            }
            3 -> {
                ItemSize(
                    canvasSize.toWidthPx(176),
                    canvasSize.toHeightPx(180)
                )
            }
            4 -> {
                ItemSize(
                    canvasSize.toWidthPx(315),
                    canvasSize.toHeightPx(126)
                )
            }
            else -> throw Throwable("type error")
        }

        /** 鱼的帧动画图 */
        fun getFishDrawables(type: Int, isFish: Boolean): Array<Drawable> {
            // Frame counts must match the preloaded images for each level in setupScene.
            val turnsCount = when (type) {
                // isFish true gives unflipped frames and false gives mirrored ones; for example,
                // type 2 yields level2_fish_1 and level2_fish_2.
                1 -> 3
                2 -> 2
                3 -> 2
                4 -> 3
                else -> throw Throwable("type error")
            }

            val fishName = "summon_dragon_level${type}_fish_"

            return Array(turnsCount) {
                drawableLoader.getDrawable(
                    DrawableCache.DrawableAttr(
                        "$fishName${it + 1}.png",
                        getFishSize(type).width,
                        getFishSize(type).height,
                        if (isFish) null else BitmapTint.ArrowDirection.XArrow
                    )
                )
            }
        }

        /** 合并等级对应的数值 */
        fun getFishAngle(mergeType: Int): Int = when (mergeType) {
            // Valid for merge types 2 to 5, and each value is three times the previous; other
            // types throw.
            2 -> 30
            3 -> 90
            4 -> 270
            5 -> 810
            else -> throw Throwable("type error")
        }

    }

    /**
     * Builds a round: it resets counters and lists, fills the pool, caches every shark and fish
     * drawable and sets isDrawableReady. It then builds the background, progress bar, dragon,
     * first shark and first catcher. drillActive is set last, so input and pool refresh begin only
     * on a complete scene. Called from startDrill and onLayoutChanged.
     */
    fun setupScene() {
        catchCount = 0
        isDrawingDone = false

        mLevel1Fish = ArrayList()
        mLevel2Fish = ArrayList()
        mLevel3Fish = ArrayList()
        mLevel4Fish = ArrayList()

        // 预先创建对象放入对象池
        repeat(sizeConfig.preloadCount) {
            // Obtaining and then recycling fills the pool with preloadCount items up front.
            GameItem.obtain(cl_drill_scene, effectPool).recycle()
        }

        // 预加载鲨鱼咬合图
        drawableLoader.putDrawable(
            resourceLoader.drawable("summon_dragon_shark_bite.png"),
            DrawableCache.DrawableAttr(
                "summon_dragon_shark_bite.png",
                sizeConfig.sharkSize.width,
                sizeConfig.sharkSize.height,
                null
            )
        )

        // 预加载鲨鱼图
        (1..3).forEach {
            drawableLoader.putDrawable(
                resourceLoader.drawable("summon_dragon_shark_swim_$it.png"),
                DrawableCache.DrawableAttr(
                    "summon_dragon_shark_swim_${it}.png",
                    sizeConfig.sharkSize.width,
                    sizeConfig.sharkSize.height, null
                )
            )
        }

        // 预加载level1鱼图
        (1..3).forEach {
            drawableLoader.putDrawable(
                resourceLoader.drawable("summon_dragon_level1_fish_$it.png"),
                DrawableCache.DrawableAttr(
                    "summon_dragon_level1_fish_${it}.png",
                    sizeConfig.getFishSize(1).width,
                    sizeConfig.getFishSize(1).height, null
                )
            )
        }

        // 预加载level2鱼图
        (1..2).forEach {
            drawableLoader.putDrawable(
                resourceLoader.drawable("summon_dragon_level2_fish_$it.png"),
                DrawableCache.DrawableAttr(
                    "summon_dragon_level2_fish_${it}.png",
                    sizeConfig.getFishSize(2).width,
                    sizeConfig.getFishSize(2).height, null
                )
            )
        }

        // 预加载level3鱼图
        (1..2).forEach {
            drawableLoader.putDrawable(
                resourceLoader.drawable("summon_dragon_level3_fish_$it.png"),
                DrawableCache.DrawableAttr(
                    "summon_dragon_level3_fish_${it}.png",
                    sizeConfig.getFishSize(3).width,
                    sizeConfig.getFishSize(3).height, null
                )
            )
        }

        // 预加载level4鱼图
        (1..3).forEach {
            drawableLoader.putDrawable(
                resourceLoader.drawable("summon_dragon_level4_fish_$it.png"),
                DrawableCache.DrawableAttr(
                    "summon_dragon_level4_fish_${it}.png",
                    sizeConfig.getFishSize(4).width,
                    sizeConfig.getFishSize(4).height, null
                )
            )
        }
        // Set before scene objects are built; the frame handlers also need drillActive, which
        // comes at the end.
        isDrawableReady = true

        // 创建背景图
        val bg = GameItem.create(GameItem.ViewType.ImageView, cl_drill_scene, effectPool, ObjectType.SceneBg)
        bg.imageView.setImageDrawable(
            resourceLoader.drawable("summon_dragon_bg_1.png")
        )
        // The background fills the whole canvas and cycles three frames every 0.5.
        bg.setSize(ItemSize(canvasWidth, canvasHeight))
        val bgFrames = Array(3) {
            resourceLoader.drawable("summon_dragon_bg_${it + 1}.png")
        }
        val bgAnim = DrillAnimations.frameDrawableAnim(
            bg,
            tweenManager,
            Pair(AnimTimeMode.AllInterval, listOf(0.5f)),
            true,
            bgFrames,
            1073741823
        )
        bgAnim.start()
        bg.addAnim("anim", bgAnim)

        bg.attach()

        mProgressView = ProgressView(
            canvasSize,
            activity,
            ProgressObj.Orientation.YT
        )
            .apply {
                this.setPadding(
                    this.mSize.xOf(9).toInt(),
                    this.mSize.yOf(8).toInt(),
                    this.mSize.xOf(9).toInt(),
                    this.mSize.yOf(8).toInt()
                )
            }

        // 创建进度条
        val progress = GameItem.createCustom(mProgressView, cl_drill_scene, effectPool, ObjectType.SceneBg)
        progress.view.elevation = 50f
        progress.setSize(ItemSize(canvasSize.toWidthPx(63), canvasSize.toHeightPx(640)))
        // Position and size come from canvasSize conversions, the same as the other scene items.
        progress.setPosition(PointF(canvasSize.xOf(26), canvasSize.yOf(294)))

        progress.imageView.background =
            (resourceLoader.drawable("summon_dragon_progress_bar_bg.png"))

        progress.imageView.setImageDrawable(
            resourceLoader.drawable("summon_dragon_progress_bar.png")
        )

        // View.setForeground needs API 23, so older devices show the bar without the mark image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            progress.imageView.foreground =
                (resourceLoader.drawable("summon_dragon_progress_bar_mark.png"))
        }

        mProgressView.mProgress = 0f

        progress.attach()

        // 初始化龙
        val dragon = GameItem.create(GameItem.ViewType.ImageView, cl_drill_scene, effectPool, ObjectType.SceneBg)
        dragon.view.elevation = 51f
        dragon.setSize(ItemSize(canvasSize.toWidthPx(113), canvasSize.toHeightPx(134)))
        dragon.setPosition(PointF(canvasSize.xOf(0), canvasSize.yOf(198)))
        dragon.imageView.setImageDrawable(
            DrawableUtils.scaleTo(resourceLoader.drawable("summon_dragon_dragon.png"),
                dragon.size.width, dragon.size.height)
        )
        dragon.attach()


        // Sharks from an earlier round are dropped from the list before the left-side shark is
        // added.
        sharks.clear()
        sharks.add(spawnShark(0))
        spawnBiteScene()

        // Refreshes the new items once before drillActive lets updateTweens refresh them every
        // frame.
        effectPool.refreshAll()

        drillActive = true
    }

    /**
     * drillActive is cleared first, so frame and body handling stop during the rebuild. Outside
     * battle mode every pooled object is released and the scene is rebuilt; play time is then set
     * to 180.
     */
    override fun startDrill() {
        drillActive = false
        super.startDrill()
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            // 清除所有动画和对象
            effectPool.releaseAll()
            setupScene()
        }
        drillData.play_seconds = 180
    }

    /**
     * Runs setupScene after a layout pass; the listener is removed first, so later layout changes
     * do not rebuild the scene.
     */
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
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)
        setupScene()
    }

    /**
     * Plays the drill's own bgm file when the loader has one, otherwise falls back to the base
     * music.
     */
    override fun playBgMusic() {
        val file = resourceLoader.getFile("summon_dragon_bgm.mp3")
        if (file != null) {
            playBgMusicFile(file.absolutePath)
        } else {
            super.playBgMusic()
        }
    }

    /**
     * Tags passed to GameItem.create and createCustom for each scene item.
     */
    enum class ObjectType {
        SceneBg,
        AquaticOrganism,
        Shark,
        Null
    }

    /**
     * Adds a caught fish centred on pos. Its direction is random: 90 with unflipped images or -90
     * mirrored. Its speed is a level fraction of canvasWidth, from 0.3 at level 1 down to 0.1 at
     * level 4, so a 1080-wide canvas gives 324 for level 1. It gets a looping frame animation,
     * joins its level list, and any list that reached three is merged.
     */
    companion object {

        /** 生成接到的鱼，同级鱼满三条时合并 */
        @JvmStatic
        fun spawnCaughtFish(it: GameSummonDragon, type: Int, pos: PointF) {
            val fish =
                GameItem.create(GameItem.ViewType.ImageView, it.cl_drill_scene, it.effectPool, ObjectType.AquaticOrganism)

            val isReversal = AppCommonUtils.random.nextBoolean()
            val angle = if (isReversal) 90f else -90f

            fish.view.elevation = 20f

            fish.setSize(it.sizeConfig.getFishSize(type))
            fish.imageView.setImageDrawable(
                it.drawableLoader.getDrawable(
                    DrawableCache.DrawableAttr(
                        when (type) {
                            1 -> "summon_dragon_level1_fish_1.png"
                            2 -> "summon_dragon_level2_fish_1.png"
                            3 -> "summon_dragon_level3_fish_1.png"
                            4 -> "summon_dragon_level4_fish_1.png"
                            else -> throw Throwable("type error")
                        }, fish.size.width, fish.size.height, if (isReversal) null else BitmapTint.ArrowDirection.XArrow
                    )
                )
            )

            fish.setCenter(pos)

            // Shared by BounceDirectionLambda and SummonDragonDrawableUpdater, which both receive
            // it along with the game.
            val r = Ref.ObjectRef<DrillAnimations.ArrowMoveInfo>()

            val itemAnim = DrillAnimations.arrowMoveAnim(
                fish, it.tweenManager,
                angle,
                when (type) {
                    1 -> 0.3f
                    2 -> 0.2f
                    3 -> 0.15f
                    4 -> 0.1f
                    else -> throw Throwable("type error")
                } * it.canvasWidth.toFloat(),
                1000f
            ).apply {
                r.element = info as DrillAnimations.ArrowMoveInfo

                addListener("speed", BounceDirectionLambda(fish, r, it))

                start()
            }

            // Starts with the unflipped frames whatever the direction; the updater listener
            // receives the level to pick frames by.
            val swimFrameAnim = DrillAnimations.frameDrawableAnim(
                fish,
                it.tweenManager,
                Pair(AnimTimeMode.AllInterval, listOf(0.1f)),
                true,
                it.sizeConfig.getFishDrawables(type, true),
                1073741823
            ).apply {
                val r1 = frameAnim as DrillAnimations.FrameAnim2
                addListener("changeDrawable", SummonDragonDrawableUpdater(r, r1, it, type))
                start()
            }

            fish.addAnim("swimFrameAnim", swimFrameAnim)
            fish.addAnim("swimAnim", itemAnim)

            fish.attach()

            val fishList = when (type) {
                1 -> it.mLevel1Fish
                2 -> it.mLevel2Fish
                3 -> it.mLevel3Fish
                4 -> it.mLevel4Fish
                else -> throw Throwable("type error")
            }

            fishList += fish

            // Lists are checked in level order after the append, and mergeFishGroup empties the
            // list it merges, so one call merges each full level at most once.
            listOf(
                it.mLevel1Fish to 2,
                it.mLevel2Fish to 3,
                it.mLevel3Fish to 4,
                it.mLevel4Fish to 5
            ).forEach { p ->
                val list = p.first
                if (list.size < 3) return@forEach
                it.mergeFishGroup(list, p.second)
            }

        }
    }

    /**
     * Marks the record complete before the base teardown; with no record, nothing is marked.
     */
    override fun endDrill() {
        record?.setIs_complete(1)
        super.endDrill()
    }

    fun getSceneType() = 0
}
