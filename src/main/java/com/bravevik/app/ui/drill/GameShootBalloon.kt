/*
 * Runs a balloon-shooting drill in which weapon sprites follow the player's tracked hands and pop
 * balloons that drift across the scene. The scene is built by setupScene, which runs after the
 * first layout pass and again on each restart from startDrill. Each pose frame from
 * drawHumanAction moves the weapons on the main thread under a mutex and refreshes the scene-space
 * hit points of pole weapons. Each balloon's move animation checks every frame whether the balloon
 * has left the screen or touches a weapon, and onBalloonHit applies scores, effects and sounds.
 * drillActive gates both pose handling and pool refreshes, so it is set only after the scene
 * exists.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import java.io.FileReader
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import lib.sport.app.ui.drill.BlastEndCallback
import lib.sport.app.ui.drill.MushroomEffect
import lib.sport.app.ui.drill.ShootBgDo
import lib.sport.app.ui.drill.ShootBgTime
import lib.sport.app.ui.drill.ShootDoBlock
import lib.sport.app.ui.drill.ShootPropDo
import lib.sport.app.ui.drill.ShootPropTime
import lib.sport.app.ui.drill.ShootTimeBlock
import lib.sport.app.ui.drill.WeaponAnimUpdate
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import com.bravevik.app.ui.drill.GameDrillBase.AnimSequence
import app.drill.anim.DrawableCache
import app.drill.anim.BitmapTint
import lib.sport.app.ui.drill.game.LinearMoveBlock
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.bravevik.app.util.GameUtil
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
/**
 * The weapon's weaponType selects one of three layouts. Type 0 uses one round weapon per hand,
 * tested by circle overlap. Type 1 uses one pole per hand, tested by a point grid. Any other type
 * uses one two-handed weapon, also tested by a point grid. Each view and point field below is used
 * only by its own layout.
 */
class GameShootBalloon : GameKtBaseActivity() {
    /**
     * The ground height is subtracted when picking side-spawn heights, so balloons from the left
     * or right start above the ground.
     */
    lateinit var groundView: DrillSprite
    /**
     * Scene-space hit points for each pole or two-hand weapon. They stay null until the first pose
     * frame or scale change builds them, and a null array means no hit can be found for that
     * weapon.
     */
    var leftPolePoints: Array<PointF>? = null
    var rightPolePoints: Array<PointF>? = null
    var bothHandPolePoints: Array<PointF>? = null
    lateinit var leftWeaponView: DrillSprite
    lateinit var rightWeaponView: DrillSprite
    lateinit var bothHandWeaponView: DrillSprite
    lateinit var freezeView: DrillSprite
    var faceView: DrillSprite? = null
    /**
     * A flat x,y grid of points covering the weapon's hit rectangle in the weapon view's own
     * coordinates. It is set only for weapon types other than 0, and buildPolePoints maps a copy
     * of it into the scene.
     */
    lateinit var polePoints: FloatArray
    /**
     * The configured weapon size converted to pixels. applyWeaponScale resizes type 0 weapons
     * relative to this base size.
     */
    lateinit var weaponSize: ItemSize
    lateinit var poleHitRect: RectF

    /**
     * Replaced by the parsed config.json in startDrill. setupScene reads whatever value is current
     * when it runs.
     */
    var gameConfig = GameConfig()
    var hitScale = 0.5f
    var currentWeapon = HandWeapon()
    /**
     * Shared with the effect animations and with applyWeaponScale. isFreeze halves balloon speed,
     * and isMushroom enlarges the weapons.
     */
    var statusFlags = StatusFlags()
    /**
     * The start value of 1 matches the unmirrored drawable set in setupScene, so the first frame
     * needs no swap.
     */
    var lastSide = 1

    /**
     * Caches weapon drawables keyed by name, size and optional tint. This lets the two-hand weapon
     * switch between its plain and mirrored images without reloading them.
     */
    val imageLoader by lazy { DrawableCache() }
    /**
     * Each lazy animation is created and bound to tweenManager on first access, so none exists
     * before the scene first asks for it.
     */
    val bgAnim: DrillAnimation by lazy {
        DrillAnimation(tweenManager).also {
            AnimSequence(
                ShootBgTime,
                ShootBgDo(this)
            ).invoke(it)
        }
    }
    /**
     * Started by a Mushroom hit. Restarting it resets its 5f timer, so repeated hits extend the
     * effect instead of stacking.
     */
    val mushroomAnim: DrillAnimation by lazy {
        DrillAnimation(tweenManager).also {
            AnimHelper.TimeAnim(5f, MushroomEffect(this)).invoke(it)
        }
    }
    /**
     * Started by a Freeze hit, in the same stop-then-start way as mushroomAnim.
     */
    val frozenAnim: DrillAnimation by lazy {
        DrillAnimation(tweenManager).also {
            AnimHelper.TimeAnim(5f, BalloonAnimLambda(this)).invoke(it)
        }
    }
    val propAnim: DrillAnimation by lazy {
        DrillAnimation(tweenManager).also {
            AnimSequence(
                ShootPropTime,
                ShootPropDo(this)
            ).invoke(it)
        }
    }
    val sceneContext: SceneContext by lazy { SceneContext() }
    val resourceLoader: AssetLoader by lazy { AssetLoader("drill/shoot_balloon") }
    val sceneAnim: DrillAnimation by lazy {
        DrillAnimation(tweenManager).also {
            AnimSequence(
                ShootTimeBlock(this),
                ShootDoBlock(this),
            ).invoke(it)
        }
    }

    /**
     * Asset preparation starts here, so resourceLoader is ready before setupScene or startDrill
     * reads drawables and config.json.
     */
    override fun onAlignComplete() {
        resourceLoader.prepare()
    }

    /**
     * Preloads exactly the four sounds that onBalloonHit can play, so the first hit does not wait
     * on loading.
     */
    override fun onAlignFinished() {
        SoundPlayer.preload("sound/effect/cake_battle_mushroom.mp3", null)
        SoundPlayer.preload("sound/effect/kick_bome_frozen.mp3", null)
        SoundPlayer.preload("sound/success/stretchback_succeed_2_1.wav", null)
        SoundPlayer.preload("sound/effect/balloon_boom.mp3", null)
    }

    override fun updateTweens(delta: Float, nowInfo: Float) {
        super.updateTweens(delta, nowInfo)
        // Pooled sprites are refreshed only while a drill runs and the scene is built. startDrill
        // clears drillActive before a rebuild, which keeps this idle while the pool is released.
        if (isDrillStarted && drillActive) {
            effectPool.refreshAll()
        }
    }

    /**
     * 飘的云
     * */
    fun addClouds() {
        // A cloud gets elevation 5, the lowest in the scene, so balloons (14), ground (15) and
        // weapons (25) draw over it among siblings.
        val cloud = DrillSprite.obtain(
            DrillSprite.ViewType.ImageView, cl_drill_scene, effectPool, LayerType.SceneBg
        ).also {
            it.view.elevation = 5f
            // Either cloud image is chosen with even odds, and each has its own design size
            // converted to pixels.
            if (GameUtil.random.nextBoolean()) {
                it.imageView.setImageDrawable(resourceLoader.drawable("shoot_balloon_cloud_1.png"))
                it.setSize(
                    ItemSize(
                        canvasSize.toWidthPx(176),
                        canvasSize.toHeightPx(77)
                    )
                )
            } else {
                it.imageView.setImageDrawable(resourceLoader.drawable("shoot_balloon_cloud_2.png"))
                it.setSize(
                    ItemSize(
                        canvasSize.toWidthPx(268),
                        canvasSize.toHeightPx(119)
                    )
                )
            }
            // The cloud starts just past the right edge. Its top is random between 0 and half the
            // canvas height minus its own height, which keeps it in the upper half.
            it.moveTo(PointF(canvasWidth.toFloat(), MathUtil.randomIn(0, canvasHeight / 2 - it.size.height)))
            // The cloud moves left to minus its width, which is fully off-screen, keeping its y. A
            // random value from 8 to 12 is the third argument to LinearMoveBlock.
            val backAnim = DrillAnimation(tweenManager).also { anim ->
                LinearMoveBlock(
                    null,
                    PointF(-it.size.width.toFloat(), it.point.y),
                    MathUtil.randomIn(8, 12),
                    it
                ).invoke(anim)

            }
            // The cloud returns to the pool when its move ends. No other code removes it.
            backAnim.onEnd =
                { _ ->
                    it.recycle()
                }
            backAnim.start()
            it.addAnim("moveAnim", backAnim)
        }
        cloud.attach()
    }

    /**
     * 生成气球
     * */
    fun spawnBalloons() {
        // One to three balloons per call, with weights 50/30/20 summing to 100. If the pick
        // returns null, one balloon is used.
        val numberOfBalloons = MathUtil.weightedPick(
            arrayOf(1, 2, 3),
            listOf(50, 30, 20)
        ) ?: 1
        // The weights pair with enumValues in declaration order, so Left gets 10, Bottom 80 and
        // Right 10. Bottom is the fallback.
        val spawnEdge = MathUtil.weightedPick(
            enumValues<SpawnEdge>(),
            listOf(10, 80, 10)
        ) ?: SpawnEdge.Bottom

        // Each balloon picks its own type, but all balloons in one call share the same spawn edge.
        repeat(numberOfBalloons) {
            // Only Red, Yellow and Blue are picked here, with weights 50/30/10, and Red is the
            // fallback.
            val balloonType = MathUtil.weightedPick(
                arrayOf(BalloonType.Red, BalloonType.Yellow, BalloonType.Blue),
                listOf(50, 30, 10)
            ) ?: BalloonType.Red
            val balloon = DrillSprite.obtain(
                DrillSprite.ViewType.ImageView, cl_drill_scene, effectPool, LayerType.Balloon
            ).also { s ->
                s.view.elevation = 14f
                // Each colour has its own design size. Red is the largest at 126x245 and Blue the
                // smallest at 94x183. Since the hit radius is half the width, smaller balloons are
                // harder to hit.
                when (balloonType) {
                    BalloonType.Red -> {
                        s.imageView.setImageDrawable(
                            resourceLoader.drawable(
                                "shoot_balloon_balloon_red.png"
                            )
                        )
                        s.setSize(ItemSize(canvasSize.toWidthPx(126), canvasSize.toHeightPx(245)))
                    }

                    BalloonType.Yellow -> {
                        s.imageView.setImageDrawable(
                            resourceLoader.drawable(
                                "shoot_balloon_balloon_yellow.png"
                            )
                        )
                        s.setSize(ItemSize(canvasSize.toWidthPx(107), canvasSize.toHeightPx(209)))
                    }

                    BalloonType.Blue -> {
                        s.imageView.setImageDrawable(
                            resourceLoader.drawable(
                                "shoot_balloon_balloon_blue.png"
                            )
                        )
                        s.setSize(ItemSize(canvasSize.toWidthPx(94), canvasSize.toHeightPx(183)))
                    }

                    else -> {}
                }
            }
            // The balloon is positioned and its move animation started before it is attached to
            // the scene.
            launchBalloon(balloon, balloonType, spawnEdge)
            balloon.attach()
        }
    }

    /**
     * 显示得分
     *
     * @param score 得到的分数
     * @param worldPos 得分显示的位置
     * */
    @SuppressLint("SetTextI18n")
    fun showHitScore(
        score: Int, worldPos: PointF
    ) {
        // Scores the hit and refreshes the score display before the visual feedback is shown.
        onHit(false, score)
        refreshDrillScore()
        // Each animation gets its own PointF copy, so neither shares the caller's point or the
        // other's.
        showScoreAnim(score, PointF(worldPos.x, worldPos.y))
        showHitFeedback(PointF(worldPos.x, worldPos.y))
    }

    /**
     * 得到气球得分
     * @param type 气球类别
     * */
    fun getBalloonScore(type: BalloonType): Int {
        // Blue scores 20, four times a Red's 5. Mushroom and Freeze have no score here and throw,
        // and onBalloonHit never asks for their score.
        return when (type) {
            BalloonType.Red -> 5
            BalloonType.Yellow -> 10
            BalloonType.Blue -> 20
            BalloonType.Star -> 50
            else -> {
                throw Throwable("type error")
            }
        }
    }

    /**
     * 把矩形框的所有点映射到场景里面
     * */
    fun buildPolePoints(view: DrillSprite): Array<PointF> {
        // The mapping works on a clone, so the shared grid in polePoints stays in the weapon's
        // local coordinates for the next call.
        val mapPoint = polePoints.clone()
        // Transforms the flat x,y pairs from the weapon view's coordinates into cl_drill_scene
        // coordinates. This picks up the view's position, rotation and scale.
        MathUtil.mapPoints(view.view, mapPoint, cl_drill_scene)
        // The flat array holds two floats per point, so 12 floats give 6 PointF values.
        return Array(mapPoint.size / 2) { i ->
            PointF(mapPoint[i * 2], mapPoint[i * 2 + 1])
        }
    }

    /**
     * 初始化场景
     * */
    fun setupScene() {
        // 预先创建对象放入对象池
        (0 until 30).forEach { _ ->
            DrillSprite.create(cl_drill_scene, effectPool).recycle()
        }
        // Only type 2 weapons are pre-registered in imageLoader. The two-hand branch below reads
        // weaponPic from imageLoader in both plain and mirrored form.
        gameConfig.armories.filter { it.weaponType == 2 }.forEach { pole ->
            imageLoader.putDrawable(
                resourceLoader.drawable(pole.weaponPic),
                DrawableCache.DrawableAttr(
                    pole.weaponPic,
                    canvasSize.toWidthPx(pole.weaponW),
                    canvasSize.toHeightPx(pole.weaponH),
                    null,
                )
            )
        }

        //bg
        DrillSprite.obtain(
            DrillSprite.ViewType.ImageView, cl_drill_scene, effectPool, LayerType.SceneBg
        ).also {
            it.imageView.setImageDrawable(
                resourceLoader.drawable(
                    "shoot_balloon_bg.png"
                )
            )
            // The background spans the full canvas width with a design height of 252 and is
            // anchored to the bottom edge.
            val renderWidth = canvasWidth
            val renderHeight = canvasSize.toHeightPx(252)
            it.setSize(ItemSize(renderWidth, renderHeight))
            it.moveTo(
                PointF(
                    0f, canvasHeight.toFloat() - it.size.height
                )
            )
        }.also {
            it.attach()
        }
        //ground
        groundView = DrillSprite.obtain(
            DrillSprite.ViewType.ImageView, cl_drill_scene, effectPool, LayerType.SceneBg
        ).also {
            // At elevation 15 the ground draws above balloons (14), so balloons rising from the
            // bottom appear from behind it.
            it.view.elevation = 15f
            it.imageView.setImageDrawable(
                resourceLoader.drawable(
                    "shoot_balloon_ground.png"
                )
            )
            val renderWidth = canvasWidth
            val renderHeight = canvasSize.toHeightPx(84)
            it.setSize(ItemSize(renderWidth, renderHeight))
            it.moveTo(
                PointF(
                    0f,
                    canvasHeight.toFloat() - it.size.height
                )
            )
        }.also {
            it.attach()
        }
        //freeze
        freezeView = DrillSprite.obtain(
            DrillSprite.ViewType.ImageView, cl_drill_scene, effectPool, LayerType.SceneBg
        ).also {
            // A full-canvas overlay that starts hidden. Only its visible flag needs to change to
            // show the freeze effect.
            it.view.elevation = 20f
            it.imageView.setImageDrawable(
                resourceLoader.drawable(
                    "shoot_balloon_scene_freeze.png"
                )
            )
            val renderWidth = canvasWidth
            val renderHeight = canvasHeight
            it.setSize(ItemSize(renderWidth, renderHeight))
            it.visible = false
        }.also {
            it.attach()
        }

        // Picks one weapon at random from the config. Kotlin's random() throws on an empty list,
        // so armories must hold at least one entry.
        currentWeapon = gameConfig.armories.random()
        val weaponWidth = canvasSize.toWidthPx(currentWeapon.weaponW)
        val weaponHeight = canvasSize.toHeightPx(currentWeapon.weaponH)
        weaponSize = ItemSize(weaponWidth, weaponHeight)

        when (currentWeapon.weaponType) {
            0 -> {
                leftWeaponView = createHandWeaponView(this)
                rightWeaponView = createHandWeaponView(this)
            }

            // Types 1 and other build the same hit grid. hitRect entries 0 and 2 scale the weapon
            // width, and entries 1 and 3 scale its height.
            1 -> {
                val leftX = canvasSize.scaleWidthF(currentWeapon.weaponW).times(
                    currentWeapon.weaponHitRect[0]
                )
                val leftY = canvasSize.scaleHeightF(currentWeapon.weaponH).times(
                    currentWeapon.weaponHitRect[1]
                )
                val rightX = canvasSize.scaleWidthF(currentWeapon.weaponW).times(
                    currentWeapon.weaponHitRect[2]
                )
                val rightY = canvasSize.scaleHeightF(currentWeapon.weaponH).times(
                    currentWeapon.weaponHitRect[3]
                )
                poleHitRect = RectF(
                    leftX,
                    leftY,
                    rightX,
                    rightY,
                )
                // Points are at most precision apart. For a width of 90, columns = ceil(4.5) + 1 =
                // 6 and stepX = 90 / 5 = 18, which gives x values 0, 18, 36, 54, 72 and 90.
                val precision = 20
                val columns = ceil(poleHitRect.width() / precision).toInt() + 1
                val rows = ceil(poleHitRect.height() / precision).toInt() + 1
                val stepX = poleHitRect.width() / (columns - 1)
                val stepY = poleHitRect.height() / (rows - 1)
                // Points are laid out row by row. Index i is column i % columns and row i /
                // columns, so with 6 columns index 8 is column 2, row 1.
                val points = Array(columns * rows) { i ->
                    val col = i % columns
                    val row = i / columns
                    PointF(
                        col * stepX,
                        row * stepY,
                    )
                }
                // The points are flattened into the x,y pair layout that buildPolePoints maps.
                polePoints = FloatArray(points.size * 2).apply {
                    for (i in points.indices) {
                        this[i * 2] = points[i].x
                        this[i * 2 + 1] = points[i].y
                    }
                }
                // The two pole views are built with the same helper and differ only in how
                // drawHumanAction rotates them.
                leftWeaponView = createPoleWeaponView(this)
                rightWeaponView = createPoleWeaponView(this)
            }

            else -> {
                val leftX = canvasSize.scaleWidthF(currentWeapon.weaponW).times(
                    currentWeapon.weaponHitRect[0]
                )
                val leftY = canvasSize.scaleHeightF(currentWeapon.weaponH).times(
                    currentWeapon.weaponHitRect[1]
                )
                val rightX = canvasSize.scaleWidthF(currentWeapon.weaponW).times(
                    currentWeapon.weaponHitRect[2]
                )
                val rightY = canvasSize.scaleHeightF(currentWeapon.weaponH).times(
                    currentWeapon.weaponHitRect[3]
                )
                poleHitRect = RectF(
                    leftX,
                    leftY,
                    rightX,
                    rightY,
                )
                val precision = 20
                val columns = ceil(poleHitRect.width() / precision).toInt() + 1
                val rows = ceil(poleHitRect.height() / precision).toInt() + 1
                val stepX = poleHitRect.width() / (columns - 1)
                val stepY = poleHitRect.height() / (rows - 1)
                val points = Array(columns * rows) { i ->
                    val col = i % columns
                    val row = i / columns
                    PointF(
                        col * stepX,
                        row * stepY,
                    )
                }
                polePoints = FloatArray(points.size * 2).apply {
                    for (i in points.indices) {
                        this[i * 2] = points[i].x
                        this[i * 2 + 1] = points[i].y
                    }
                }

                // The single two-hand weapon starts unmirrored at the canvas centre, matching
                // lastSide = 1.
                bothHandWeaponView = DrillSprite.obtain(
                    DrillSprite.ViewType.ImageView, cl_drill_scene, effectPool, LayerType.Weapon
                ).also {
                    it.view.elevation = 25f
                    it.setSize(weaponSize)
                    it.setCenter(PointF(canvasWidth / 2f, canvasHeight / 2f))
                    it.imageView.setImageDrawable(
                        imageLoader.getDrawable(
                            DrawableCache.DrawableAttr(
                                currentWeapon.weaponPic,
                                it.size.width,
                                it.size.height,
                                null,
                            )
                        )
                    )
                }.also {
                    it.attach()
                }
            }
        }
        // A face overlay is made only when the weapon config names one. drawHumanAction keeps it
        // on the head, and it is left null otherwise.
        currentWeapon.facePic?.let { faceId ->
            faceView = DrillSprite.obtain(
                DrillSprite.ViewType.ImageView, cl_drill_scene, effectPool, LayerType.Weapon
            ).also {
                // Elevation 13 puts the face under balloons (14) and weapons (25).
                it.view.elevation = 13f
                it.setSize(
                    ItemSize(canvasSize.toWidthPx(250), canvasSize.toHeightPx(250))
                )
                it.setCenter(PointF(canvasWidth / 2f, canvasHeight / 2f))
                it.imageView.setImageDrawable(
                    resourceLoader.drawable(faceId)
                )
            }.also {
                it.attach()
            }
        }
        // Balloons, clouds and effect animations all start before drillActive is set, so the first
        // pose frame after this finds every view in place.
        spawnBalloons()
        sceneAnim.start()
        addClouds()
        bgAnim.start()
        propAnim.start()
        effectPool.refreshAll()
        drillActive = true
    }

    fun launchBalloon(
        balloon: DrillSprite, type: BalloonType, edge: SpawnEdge
    ) {
        // direction is 90 for balloons from the left, -90 for those from the right and 0 for those
        // from the bottom. It is passed to arrowMoveAnim along with the speed.
        val direction = when (edge) {
            SpawnEdge.Left -> {
                // Side spawns start just off-screen. The top is random between 0 and the canvas
                // height minus the balloon and ground heights.
                balloon.moveTo(
                    PointF(
                        -balloon.size.width.toFloat(),
                        MathUtil.randomIn(0, canvasHeight - balloon.size.height - groundView.size.height)
                    )
                )
                90f
            }

            SpawnEdge.Right -> {
                balloon.moveTo(
                    PointF(
                        canvasWidth.toFloat(),
                        MathUtil.randomIn(0, canvasHeight - balloon.size.height - groundView.size.height)
                    )
                )
                -90f
            }

            SpawnEdge.Bottom -> {
                // Bottom spawns start just below the canvas, at a random x that keeps the whole
                // width on-screen.
                balloon.moveTo(PointF(MathUtil.randomIn(0, canvasWidth - balloon.size.width), canvasHeight.toFloat()))
                0f
            }
        }
        // The type is stored on the sprite itself, so each balloon carries its type.
        balloon.data = type
        // Speed scales with canvas height. With a height of 1000, Red gets 400 to 600, Yellow 500
        // to 700 and Blue 700 to 1000.
        val speed = when (type) {
            BalloonType.Red -> canvasHeight * MathUtil.randomIn(
                0.4, 0.6
            )

            BalloonType.Yellow -> canvasHeight * MathUtil.randomIn(
                0.5, 0.7
            )

            BalloonType.Blue -> canvasHeight * MathUtil.randomIn(
                0.7, 1
            )

            else -> canvasHeight * MathUtil.randomIn(
                0.4, 0.6
            )
        }
        val moveAnim = DrillAnimations.arrowMoveAnim(
            balloon, tweenManager, direction, speed.toFloat(), 30f
        ).also { anim ->
            // 每帧检测气球是否飞出屏幕或被武器击中
            anim.addListener("detect") { _, _ ->
                val cRect = balloon.rect()
                // Each edge is tested only against the opposite side it travels toward. A balloon
                // from the left is recycled once its left edge passes canvasWidth, and one from
                // the bottom once its bottom goes above 0.
                when (edge) {
                    SpawnEdge.Left -> {
                        if (cRect.left > canvasWidth) {
                            balloon.recycle()
                            return@addListener
                        }
                    }

                    SpawnEdge.Bottom -> {
                        if (cRect.bottom < 0) {
                            balloon.recycle()
                            return@addListener
                        }
                    }

                    SpawnEdge.Right -> {
                        if (cRect.right < 0) {
                            balloon.recycle()
                            return@addListener
                        }
                    }
                }
                // Speed is reapplied every frame, so Freeze slows balloons already in flight to
                // half speed and ending it restores them.
                anim.speed = if (statusFlags.isFreeze) {
                    0.5f
                } else {
                    1f
                }
                // The hit circle is centred half a width below the balloon's top. That places it
                // on the round head rather than the string, with a radius of half the width.
                val balloonPos = PointF(
                    cRect.centerX(),
                    cRect.top + cRect.width() / 2,
                )
                val balloonR = balloon.size.width / 2f
                // Type 0 hits when the centres are closer than the sum of both radii. The other
                // types hit when any grid point of a weapon falls inside the balloon circle.
                when (currentWeapon.weaponType) {
                    0 -> {
                        val leftPos = leftWeaponView.center()
                        val rightPos = rightWeaponView.center()
                        if (CollisionUtil.isInCircle(
                                balloonPos, leftPos, leftWeaponView.size.width / 2 + balloonR
                            )
                        ) {
                            // The left weapon is tested first. A balloon touching both weapons is
                            // scored once and recycled once.
                            onBalloonHit(this@GameShootBalloon, type, balloonPos)
                            balloon.recycle()
                        } else {
                            if (CollisionUtil.isInCircle(
                                    balloonPos, rightPos, rightWeaponView.size.width / 2 + balloonR
                                )
                            ) {
                                onBalloonHit(this@GameShootBalloon, type, balloonPos)
                                balloon.recycle()
                            }
                        }
                    }

                    1 -> {
                        if (leftPolePoints?.any {
                                CollisionUtil.isInCircle(it, balloonPos, balloonR)
                            } == true) {
                            onBalloonHit(this@GameShootBalloon, type, balloonPos)
                            balloon.recycle()
                        } else {
                            if (rightPolePoints?.any {
                                    CollisionUtil.isInCircle(it, balloonPos, balloonR)
                                } == true) {
                                onBalloonHit(this@GameShootBalloon, type, balloonPos)
                                balloon.recycle()
                            }
                        }
                    }

                    else -> {
                        if (bothHandPolePoints?.any {
                                CollisionUtil.isInCircle(it, balloonPos, balloonR)
                            } == true) {
                            onBalloonHit(this@GameShootBalloon, type, balloonPos)
                            balloon.recycle()
                        }
                    }
                }
            }
            // Recycles the balloon if its move animation ends before any exit or hit test removes
            // it.
            anim.onEnd = {
                balloon.recycle()
            }
            anim.start()
            balloon.addAnim("moveAnim", anim)
        }
    }

    override fun drawHumanAction(
        humanResult: HumanResult?, width: Int, height: Int, cameraChanging: Boolean
    ): Boolean {
        // Without a result nothing is handled and the base implementation is skipped.
        if (humanResult == null) {
            return false
        }
        if (isDrillStarted && drillActive) {
            // The pose is applied later, on the main thread, under the mutex. Frames are applied
            // one at a time, and the return value below does not wait for this work.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    // The frame is dropped unless both hands pass the check with threshold 0.3f.
                    // Then the weapons keep their last positions.
                    if (!SceneHelper.checkBody(
                            humanResult,
                            arrayOf(HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.right_hand),
                            0.3f
                        )
                    ) {
                        return@launch
                    }
                    // 让武器跟随双手
                    when (currentWeapon.weaponType) {
                        // Each missing body point ends this frame's work. Views already moved keep
                        // their new positions, and the hit points are not rebuilt.
                        0 -> {
                            val leftHand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand)
                                ?: return@launch
                            leftWeaponView.setCenter(PointF(leftHand.x, leftHand.y))
                            val rightHand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand)
                                ?: return@launch
                            rightWeaponView.setCenter(PointF(rightHand.x, rightHand.y))
                        }

                        1 -> {
                            val leftHand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand)
                                ?: return@launch
                            val leftElbow = humanResult.getBodyPoint(HumanResult.BodyIndex.left_elbow)
                                ?: return@launch
                            leftWeaponView.setCenter(PointF(leftHand.x, leftHand.y))
                            // Each pole is rotated to the hand-to-elbow angle minus 90 degrees,
                            // with its centre on the hand.
                            leftWeaponView.view.rotation = SceneHelper.angleBetween(leftHand, leftElbow) - 90f
                            val rightHand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand)
                                ?: return@launch
                            val rightElbow = humanResult.getBodyPoint(HumanResult.BodyIndex.right_elbow)
                                ?: return@launch
                            rightWeaponView.setCenter(PointF(rightHand.x, rightHand.y))
                            rightWeaponView.view.rotation = SceneHelper.angleBetween(rightHand, rightElbow) - 90f
                            // Hit points are rebuilt after the move and rotation, so collision
                            // tests use this frame's pose.
                            leftPolePoints = buildPolePoints(leftWeaponView)
                            rightPolePoints = buildPolePoints(rightWeaponView)
                        }

                        else -> {
                            val leftHand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand)
                                ?: return@launch
                            val leftShoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder)
                                ?: return@launch
                            val rightHand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand)
                                ?: return@launch
                            val rightShoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder)
                                ?: return@launch
                            val handCenter = PointF(
                                (leftHand.x + rightHand.x) / 2,
                                (leftHand.y + rightHand.y) / 2
                            )
                            // 双手中点越过肩膀时切换武器朝向
                            val side = if (handCenter.x <= leftShoulder.x) {
                                -1
                            } else if (handCenter.x >= rightShoulder.x) {
                                1
                            } else {
                                lastSide
                            }
                            // The drawable is swapped only when the side changes. On -1 the XArrow
                            // tint variant is fetched from imageLoader, otherwise the plain one.
                            if (side != lastSide) {
                                lastSide = side
                                if (side == -1) {
                                    bothHandWeaponView.imageView.setImageDrawable(
                                        imageLoader.getDrawable(
                                            DrawableCache.DrawableAttr(
                                                currentWeapon.weaponPic,
                                                bothHandWeaponView.size.width,
                                                bothHandWeaponView.size.height,
                                                BitmapTint.ArrowDirection.XArrow,
                                            )
                                        )
                                    )
                                } else {
                                    bothHandWeaponView.imageView.setImageDrawable(
                                        imageLoader.getDrawable(
                                            DrawableCache.DrawableAttr(
                                                currentWeapon.weaponPic,
                                                bothHandWeaponView.size.width,
                                                bothHandWeaponView.size.height,
                                                null,
                                            )
                                        )
                                    )
                                }
                            }
                            // The weapon is centred on the hand on its own side. It is rotated
                            // along the line from the other hand, plus 90 degrees.
                            if (lastSide == -1) {
                                bothHandWeaponView.setCenter(PointF(leftHand.x, leftHand.y))
                                bothHandWeaponView.view.rotation =
                                    SceneHelper.angleBetween(rightHand, leftHand) + 90f
                            } else {
                                bothHandWeaponView.setCenter(PointF(rightHand.x, rightHand.y))
                                bothHandWeaponView.view.rotation =
                                    SceneHelper.angleBetween(leftHand, rightHand) + 90f
                            }
                            bothHandPolePoints = buildPolePoints(bothHandWeaponView)
                        }
                    }
                    // A missing head skips only the face update, since the weapons and hit points
                    // are already done for this frame.
                    val head = humanResult.getBodyPoint(HumanResult.BodyIndex.head) ?: return@launch
                    faceView?.setCenter(head)
                }
            }
        }
        // Returns the base result at once, before the coroutine above has run.
        return super.drawHumanAction(humanResult, width, height, cameraChanging)
    }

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
        // The listener is removed before the scene is built, so later layout changes do not build
        // it again.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)
        setupScene()
    }

    /**
     * The scene is rebuilt here only from the second start onward. The first build comes from
     * onLayoutChanged.
     */
    override fun startDrill() {
        // This is cleared before any rebuilding so pose frames and tween flushes stay idle until
        // setupScene sets it again.
        drillActive = false
        super.startDrill()
        if (startCount != 1) {
            // On a restart every pooled sprite is released and the flags are reset. faceView is
            // cleared so a weapon without a face does not keep the old one.
            effectPool.releaseAll()
            statusFlags = StatusFlags()
            faceView = null
            // On restarts setupScene runs before config.json is read below, so it uses the config
            // loaded by an earlier start.
            setupScene()
        }
        try {
            // Config is loaded only when drillData is present. A missing config.json ends the
            // drill with EndType.Exception.
            if (drillData != null) {
                val config = resourceLoader.getFile("config.json")
                if (config == null) {
                    finishDrill(EndType.Exception)
                } else {
                    val reader = FileReader(config)
                    gameConfig = GameUtil.gloGson.fromJson(reader, GameConfig::class.java)
                    reader.close()
                }
            }
            Log.d("drilldebug", "mGameConfig:$gameConfig")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        frameTicker.start()
    }

    /**
     * Both flags start false, and startDrill replaces the whole object on restart rather than
     * clearing fields.
     */
    data class StatusFlags(
        var isMushroom: Boolean = false,
        var isFreeze: Boolean = false,
    ) {
        override fun toString(): String = "AvatarInfo(isMushroom=$isMushroom, isFreeze=$isFreeze)"
    }

    @Keep
    data class GameConfig(val armories: List<HandWeapon> = listOf(HandWeapon()))

    @Keep
    data class HandWeapon(
        val weaponType: Int = 0,
        val weaponW: Int = 120,
        val weaponH: Int = 120,
        val weaponHitRect: List<Float> = listOf(0f, 0f, 1f, 1f),
        val weaponPic: String = "shoot_balloon_shuriken.png",
        val facePic: String? = null,
    )

    inner class SceneContext

    enum class BalloonType {
        Red,
        Yellow,
        Blue,
        Mushroom,
        Star,
        Freeze,
    }

    enum class LayerType {
        SceneBg,
        Weapon,
        Balloon,
        Prop,
        Null
    }

    /**
     * Declaration order matters, because spawnBalloons pairs enumValues with its weights in this
     * order.
     */
    enum class SpawnEdge { Left, Bottom, Right }

    companion object {
        /**
         * Reapplies the mushroom size to the current weapons. It rebuilds pole hit points right
         * away, so collisions match the new size before the next pose frame.
         */
        fun applyWeaponScale(vw: GameShootBalloon) {
            // sc is 1.5 under mushroom and 1 otherwise, so calling this after the effect ends
            // returns the view scale to normal.
            val sc = if (vw.statusFlags.isMushroom) {
                1.5f
            } else {
                1f
            }
            when (vw.currentWeapon.weaponType) {
                0 -> {
                    // Type 0 resizes the views instead of scaling them, to twice weaponSize under
                    // mushroom. Because the hit radius is half the view width, the collision
                    // circle grows with it.
                    if (vw.statusFlags.isMushroom) {
                        vw.leftWeaponView.setSize(ItemSize(vw.weaponSize.width * 2, vw.weaponSize.height * 2))
                        vw.rightWeaponView.setSize(vw.leftWeaponView.size)
                    } else {
                        vw.leftWeaponView.setSize(vw.weaponSize)
                        vw.rightWeaponView.setSize(vw.weaponSize)
                    }
                }

                1 -> {
                    MathUtil.setScale(vw.leftWeaponView.view, sc)
                    MathUtil.setScale(vw.rightWeaponView.view, sc)
                    vw.leftPolePoints = vw.buildPolePoints(vw.leftWeaponView)
                    vw.rightPolePoints = vw.buildPolePoints(vw.rightWeaponView)
                }

                else -> {
                    MathUtil.setScale(vw.bothHandWeaponView.view, sc)
                    vw.bothHandPolePoints = vw.buildPolePoints(vw.bothHandWeaponView)
                }
            }
        }

        fun onBalloonHit(
            vw: GameShootBalloon,
            type: BalloonType,
            worldPos: PointF,
        ) {
            // Mushroom and Freeze start their effect animations and give no score. Star scores
            // without a blast sprite, and every other type scores and shows a blast.
            when (type) {
                BalloonType.Mushroom -> {
                    // Stopping before starting makes a repeated hit restart the effect from its
                    // beginning.
                    vw.mushroomAnim.stop()
                    vw.mushroomAnim.start()
                    SoundPlayer.play("sound/effect/cake_battle_mushroom.mp3")
                }

                BalloonType.Star -> {
                    vw.showHitScore(vw.getBalloonScore(type), worldPos)
                    SoundPlayer.play("sound/success/stretchback_succeed_2_1.wav")
                }

                BalloonType.Freeze -> {
                    vw.frozenAnim.stop()
                    vw.frozenAnim.start()
                    SoundPlayer.play("sound/effect/kick_bome_frozen.mp3")
                }

                else -> {
                    vw.showHitScore(vw.getBalloonScore(type), worldPos)
                    // The blast sprite is centred on the balloon's hit point. After its 0.3f
                    // fade-scale animation, BlastEndCallback runs with the sprite.
                    val hit = DrillSprite.obtain(
                        DrillSprite.ViewType.ImageView,
                        vw.cl_drill_scene,
                        vw.effectPool,
                        LayerType.Null
                    ).also {
                        it.view.elevation = 13f
                        it.imageView.setImageDrawable(
                            vw.resourceLoader.drawable(
                                "shoot_balloon_balloon_blast.png"
                            )
                        )
                        it.setSize(
                            ItemSize(
                                vw.canvasSize.toWidthPx(136), vw.canvasSize.toWidthPx(133)
                            )
                        )
                        it.setCenter(worldPos)
                    }
                    hit.attach()
                    val hitAnim = DrillAnimations.fadeScaleAnim(
                        hit,
                        vw.tweenManager,
                        false,
                        fadeInOnly = false,
                        durationTime = 0.3f,
                    ).also {
                        it.onEnd = BlastEndCallback(hit)
                        it.start()
                    }
                    // The animation is registered on the sprite under "disappearAnim".
                    hit.addAnim("disappearAnim", hitAnim)
                    SoundPlayer.play("sound/effect/balloon_boom.mp3")
                }
            }
        }

        private fun createHandWeaponView(
            vw: GameShootBalloon
        ): DrillSprite {
            // Hand weapons use the full weaponPic drawable from resourceLoader rather than
            // imageLoader, and start at the canvas centre until the first pose frame moves them.
            return DrillSprite.obtain(
                DrillSprite.ViewType.ImageView, vw.cl_drill_scene, vw.effectPool, LayerType.Weapon
            ).also {
                it.view.elevation = 25f
                it.setSize(vw.weaponSize)
                it.setCenter(PointF(vw.canvasWidth / 2f, vw.canvasHeight / 2f))
                it.imageView.setImageDrawable(
                    vw.resourceLoader.drawable(
                        vw.currentWeapon.weaponPic
                    )
                )
                // Each hand weapon gets a 1000f time animation whose update is WeaponAnimUpdate
                // for this sprite. The animation is started inside its builder block.
                val weaponAnim = DrillAnimation(vw.tweenManager).also { anim ->
                    AnimHelper.TimeAnim(1000f) {
                        onUpdate = WeaponAnimUpdate(it, vw)
                        start()
                    }.invoke(anim)
                }
                it.addAnim("weaponAnim", weaponAnim)
            }.also {
                it.attach()
            }
        }

        private fun createPoleWeaponView(
            vw: GameShootBalloon
        ): DrillSprite {
            // Pole weapons get no animation of their own, and their rotation comes only from
            // drawHumanAction.
            return DrillSprite.obtain(
                DrillSprite.ViewType.ImageView, vw.cl_drill_scene, vw.effectPool, LayerType.Weapon
            ).also {
                it.view.elevation = 25f
                it.setSize(vw.weaponSize)
                it.setCenter(PointF(vw.canvasWidth / 2f, vw.canvasHeight / 2f))
                it.imageView.setImageDrawable(
                    vw.resourceLoader.drawable(vw.currentWeapon.weaponPic)
                )
            }.also {
                it.attach()
            }
        }
    }
}
