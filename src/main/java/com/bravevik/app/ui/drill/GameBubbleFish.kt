/*
 * Runs a camera-driven bubble-catching game. Hand positions from drawHumanAction set a target x,
 * and updateTweens eases the submarine toward it each frame. A squat pose creates a bubble above
 * the submarine, and the bubble grows while the player stays down. Standing releases the bubble,
 * which floats up through the top third of the canvas, pulling in any fish or prop sprite it
 * touches and recycling them with itself when the float ends. Two looping animations keep spawning
 * fish and props, and a caught item changes the score or play time, or starts the freeze overlay
 * or the double-score timer. initScene must run before the frame loop does anything, since it
 * builds the lateinit sprites and sets drillActive.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.SquatDetectV2
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import app.drill.anim.BitmapTint
import app.drill.anim.DrawableCache
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.random.Random
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations

class GameBubbleFish : GameKtBaseActivity(){

    /**
     * Created on first access, so its canvas-derived sizes use canvasWidth and canvasHeight as
     * they are at that moment.
     */
    val canvasInfo: CanvasInfo by lazy {
        CanvasInfo()
    }

    /**
     * Filled in initScene through putDrawable and read back with getDrawable using the same file
     * name and size attributes.
     */
    val imageLoader: DrawableCache by lazy(ImageLoaderFactory)

    val assetLoader: AssetLoader by lazy(AssetsFactory)

    private val squatDetector: SquatDetectV2 by lazy(SquatDetectorFactory)

    /**
     * Effect flags set by the freeze and double-score timers; replaced with a fresh instance on
     * each non-battle restart.
     */
    private var avatarInfo: AvatarInfo = AvatarInfo()

    private lateinit var mSubmarine: DrillSprite

    private lateinit var mFreezeScene: DrillSprite

    private lateinit var mGreenScene: DrillSprite

    private lateinit var mRedScene: DrillSprite

    /**
     * The bubble now on screen, or null; at most one exists, because a new one is only created
     * while this is null.
     */
    private var bubbleScene: DrillSprite? = null

    /**
     * False while the bubble rides on the submarine and grows; true once FloatAnim has been
     * started after the player stands.
     */
    private var bubbleFloating = false

    /**
     * Target horizontal centre for the submarine, taken from the hand centre; the sprite moves
     * toward it at a capped speed.
     */
    private var submarineX = 0f

    private var bubbleCount = 0

    /**
     * Returned by the fish spawner's timeBlock on every cycle; reset to 0.4 in initScene.
     */
    private var measureScale = 0.4f

    // spawns fish at intervals
    private val timeBlinkAnim: DrillAnimation by lazy {
        // Each spawn picks a random type and size and loads the image straight from assetLoader.
        // The x is chosen so the whole fish fits across the canvas, and the y lies within
        // sinkHeight.
        DrillAnimations.circleAnim(tweenManager, timeBlock = { measureScale }, hRun = {
            val fishType = FishType.values().random()
            val fishSize = FishSize.values().random()
            val fishSprite = DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, ObjectType.Fish)
            val size = getBubbleSize(fishType, fishSize)
            fishSprite.imageView.setImageDrawable(assetLoader.drawable("bubble_fish_${fishType.name.lowercase()}.png"))
            fishSprite.setSize(size)
            fishSprite.data = FishInfo(fishType, fishSize)
            fishSprite.moveTo(PointF(Random.nextFloat() * (canvasWidth - size.width), Random.nextFloat() * canvasInfo.sinkHeight))
            fishSprite.show()
        })
    }

    // spawns props at intervals
    private val submarineAnim: DrillAnimation by lazy {
        // Each prop is 148 by 116 in canvas units, the same size cached in initScene, so
        // getDrawable asks for matching attributes.
        DrillAnimations.circleAnim(tweenManager, timeBlock = { 5f }, hRun = {
            val propType = PropType.values().random()
            val propSprite = DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, ObjectType.Prop)
            val width = canvasSize.toWidthPx(148)
            val height = canvasSize.toHeightPx(116)
            when (propType) {
                PropType.AddTime -> "bubble_fish_prop_add_time.png"
                PropType.MinusTime -> "bubble_fish_prop_minus_time.png"
                PropType.Freeze -> "bubble_fish_prop_freeze.png"
                // With no file name the let block is skipped, and the sprite gets no drawable from
                // this spawner.
                PropType.DoubleScore -> null
            }?.let { fileName ->
                propSprite.imageView.setImageDrawable(imageLoader.getDrawable(DrawableCache.DrawableAttr(fileName, width, height, null)))
            }
            propSprite.setSize(ItemSize(width, height))
            propSprite.data = PropInfo(propType)
            propSprite.moveTo(PointF(Random.nextFloat() * (canvasWidth - width), Random.nextFloat() * canvasInfo.sinkHeight))
            propSprite.show()
        })
    }

    // double score while running
    private val rewardAnim: DrillAnimation by lazy {
        // The timer's running flag is copied to avatarInfo.isDoubleScore, which onBubbleCatch
        // reads to double the size multiplier.
        AnimHelper.timer(tweenManager, 5f) { running ->
            avatarInfo.isDoubleScore = running
        }
    }

    private var humanResult: HumanResult? = null

    /**
     * Scales a base size by fish size: Small 0.7, Middle 1.0, Big 1.5. Red, Green and Gray share a
     * 138 by 93 base, and Yellow and Blue use 148 by 116. For a Big Red fish with scaleWidth(138)
     * of 138, the width is 207.
     */
    fun getBubbleSize(fishType: FishType, fishSize: FishSize): ItemSize{
        val scale = when (fishSize) {
            FishSize.Small -> 0.7f
            FishSize.Middle -> 1.0f
            FishSize.Big -> 1.5f
        }
        return when (fishType) {
            FishType.Red, FishType.Green, FishType.Gray -> ItemSize(
                (canvasSize.scaleWidth(138) * scale).roundToInt(),
                (canvasSize.scaleHeight(93) * scale).roundToInt()
            )
            FishType.Yellow, FishType.Blue -> ItemSize(
                (canvasSize.scaleWidth(148) * scale).roundToInt(),
                (canvasSize.scaleHeight(116) * scale).roundToInt()
            )
        }
    }

    //init scene
    override fun initScene(){
        // The spawn interval and the play time are reset here, so a rebuilt scene starts from the
        // same values.
        measureScale = 0.4f
        drillData.play_seconds = 100

        // pre-create sprites
        for(i in 0 until canvasInfo.bubbleLimit){
            // Creates bubbleLimit (100) sprites and recycles each one at once, filling effectPool
            // before any game sprite is made.
            DrillSprite.create(sceneLayout, effectPool).recycle()
        }

        //load fish resource
        for(e2 in FishType.values()){
            // Only the Middle size is cached for each fish type; the spawner loads fish images
            // through assetLoader instead.
            val size = FishSize.Middle
            val bubbleSize = getBubbleSize(e2, size )
            val fileName = when (e2){
                FishType.Red -> {
                    "bubble_fish_red.png"
                }
                FishType.Yellow -> {
                    "bubble_fish_yellow.png"
                }
                FishType.Green -> {
                    "bubble_fish_green.png"
                }
                FishType.Blue -> {
                    "bubble_fish_blue.png"
                }
                FishType.Gray -> {
                    "bubble_fish_gray.png"
                }
            }
            imageLoader.putDrawable(
                assetLoader.drawable(fileName),
                DrawableCache.DrawableAttr(fileName, bubbleSize.width, bubbleSize.height, null)
            )
        }

        //load submarine resource
        imageLoader.putDrawable(
            assetLoader.drawable("bubble_submarine.png"),
            DrawableCache.DrawableAttr("bubble_submarine.png", canvasSize.toWidthPx(244), canvasSize.toHeightPx(177), null)
        )

        //load props
        val propWidth = canvasSize.toWidthPx(148)
        // Props are cached at the same 148 by 116 size that the prop spawner requests; DoubleScore
        // has no file in this list.
        val propHeight = canvasSize.toHeightPx(116)
        for(fileName in arrayOf("bubble_fish_prop_add_time.png", "bubble_fish_prop_minus_time.png", "bubble_fish_prop_freeze.png")){
            imageLoader.putDrawable(
                assetLoader.drawable(fileName),
                DrawableCache.DrawableAttr(fileName, propWidth, propHeight, null)
            )
        }

        //SceneBg
        DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, ObjectType.SceneBg).also {
            // The full-canvas background, created before the overlays and game sprites.
            it.imageView.setImageDrawable(assetLoader.drawable("bubble_fish_bg.png"))
            it.setSize(ItemSize(canvasWidth, canvasHeight))
            it.show()
        }

        //冰冻场景
        DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, ObjectType.SceneBg).also { scene ->
            scene.view.elevation = 25f
            // Freeze overlay at elevation 25, above the bubble (20) and the submarine (19).
            scene.imageView.setImageDrawable(assetLoader.drawable("bubble_fish_scene_freeze.png"))
            scene.setSize(ItemSize(canvasWidth, canvasHeight))
            // The 5f timer drives both the freeze flag and the overlay's visibility, so the
            // overlay shows only while the timer runs.
            scene.addAnim("freezeAnim", AnimHelper.timer(tweenManager, 5f) { frozen ->
                avatarInfo.isFreeze = frozen
                scene.visible = frozen
            })
            scene.visible = false
            scene.show()
            mFreezeScene = scene
        }

        //增加分数场景
        DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, ObjectType.SceneBg).also { scene ->
            scene.view.elevation = 25f
            scene.imageView.setImageDrawable(assetLoader.drawable("bubble_fish_scene_add_score.png"))
            scene.setSize(ItemSize(canvasWidth, canvasHeight))
            // Flashes alpha 1, 0.5, 1 over 0.6 seconds, once; onStart and onEnd keep the overlay
            // visible only for the flash itself.
            val blinkAnim = AnimHelper.flash(scene, tweenManager, false, duration = 0.6f, repeatCount = 1, alphas = *arrayOf<Number>(1, 0.5, 1))
            blinkAnim.onEnd = { scene.visible = false }
            blinkAnim.onStart = { scene.visible = true }
            scene.addAnim("blinkAnim", blinkAnim)
            scene.visible = false
            scene.show()
            mGreenScene = scene
        }

        //减少分数场景
        DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, ObjectType.SceneBg).also { scene ->
            scene.view.elevation = 25f
            scene.imageView.setImageDrawable(assetLoader.drawable("bubble_fish_scene_minus_score.png"))
            scene.setSize(ItemSize(canvasWidth, canvasHeight))
            // Same flash as the add-score overlay; played when a MinusTime prop is caught.
            val blinkAnim = AnimHelper.flash(scene, tweenManager, false, duration = 0.6f, repeatCount = 1, alphas = *arrayOf<Number>(1, 0.5, 1))
            blinkAnim.onEnd = { scene.visible = false }
            blinkAnim.onStart = { scene.visible = true }
            scene.addAnim("blinkAnim", blinkAnim)
            scene.visible = false
            scene.show()
            mRedScene = scene
        }

        //add submarine
        submarineX = canvasWidth / 2f
        DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, ObjectType.Submarine).also {
            it.view.elevation = 19f
            it.setSize(ItemSize(canvasSize.toWidthPx(146), canvasSize.toHeightPx(106)))
            it.imageView.setImageDrawable(imageLoader.getDrawable(DrawableCache.DrawableAttr("bubble_submarine.png", it.size.width, it.size.height, null)))
            // Centred on submarineX and resting on the bottom edge of the canvas.
            it.moveTo(PointF(submarineX - it.size.width / 2, canvasHeight.toFloat() - it.size.height))
            it.show()
            mSubmarine = it
        }


        // The spawners start only after every lateinit sprite exists, and drillActive is set last,
        // so updateTweens skips frames until the scene is complete.
        timeBlinkAnim.start()
        submarineAnim.start()
        effectPool.refreshAll()
        drillActive = true
    }

    override fun startDrill() {
        // Cleared before super.startDrill so updateTweens and drawHumanAction stop acting during
        // the restart; initScene sets it back to true.
        drillActive = false
        super.startDrill()
        // Battle mode keeps the current sprites. Other modes release every pooled sprite and reset
        // per-round state before rebuilding.
        if(drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle){
            effectPool.releaseAll()
            bubbleScene = null
            avatarInfo = AvatarInfo()
            submarineX = 0f
            humanResult = null
            initScene()
        }
    }

    override fun endDrill() {
        // Marks the record complete before the base class finishes the drill, so super.endDrill
        // sees the flag.
        this.record?.is_complete = 1
        super.endDrill()
    }

    override fun onAlignFinished() {
        // Preloads sound effects by path before play so the catch handler can play them by the
        // same paths.
        SoundPlayer.preload("sound/effect/kick_bome_frozen.mp3", null)
        SoundPlayer.preload("sound/effect/defend_kill_monster.mp3", null)
        SoundPlayer.preload("sound/success/succeed_reward.mp3", null)
        SoundPlayer.preload("sound/effect/appear.mp3", null)
        SoundPlayer.preload("sound/effect/upgrade.mp3", null)
        SoundPlayer.preload("sound/effect/eatbean2.mp3", null)
    }

    override fun onAlignComplete() {
        assetLoader.release()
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
        // Unregisters layoutChangeListener before building, so this callback builds the scene at
        // most once until the listener is added again.
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        initScene()
    }

    val bonusTime: Int
        get() = 0

    /**
     * Places the submarine so its horizontal centre is newX and keeps its y. An attached sprite is
     * centred above it, with its bottom edge on the submarine's top, so a bubble rides on the
     * submarine.
     */
    fun moveSubmarine(newX: Float, attachObject: DrillSprite?){
        mSubmarine.let {
            val point = it.point
            point.x = newX - it.size.width / 2
            it.moveTo(point)
        }
        if(attachObject != null){
            // With the submarine at x 400, y 900 and width 146, and a bubble 241 wide, the bubble
            // goes to x 353 and y 900 minus its height, since the width halves use integer
            // division.
            val point = PointF(mSubmarine.point.let { it.x + mSubmarine.size.width / 2 }, mSubmarine.point.y)
            point.x -= attachObject.size.width / 2
            point.y -= attachObject.size.height
            attachObject.moveTo(point)
        }
    }

    override fun updateTweens(dt: Float, accumulator: Float) {
        super.updateTweens(dt, accumulator)
        // Nothing runs until the drill has started and the scene is built.
        if(isDrillStarted && drillActive){
            //check submarine
            mSubmarine.let { sub ->
                val x = sub.center().x
                // Example: a canvasWidth of 1000 gives maxX 1500 per second. At dt 0.016 the
                // submarine moves at most 24 px this frame, snapping to submarineX when closer
                // than that and not moving when under 1 px away.
                val diffX = submarineX - x
                val offset = abs(diffX)
                if (offset >= 1f) {
                    val speed = if (diffX > 0){
                        1
                    } else {
                        -1
                    }
                    val maxMoveX = canvasInfo.maxX * dt
                    if (offset <= maxMoveX) {
                        // takeUnless passes the bubble only while it has not been released, so a
                        // floating bubble stops following the submarine.
                        moveSubmarine(submarineX, bubbleScene.takeUnless { bubbleFloating })
                    } else {
                        // Moving right uses the plain cached image; moving left requests it with
                        // BitmapTint.ArrowDirection.XArrow.
                        if(speed > 0){
                            sub.imageView.setImageDrawable(imageLoader.getDrawable(DrawableCache.DrawableAttr("bubble_submarine.png",
                                sub.size.width,
                                sub.size.height, null)))
                        } else {
                            sub.imageView.setImageDrawable(imageLoader.getDrawable(DrawableCache.DrawableAttr("bubble_submarine.png",
                                sub.size.width,
                                sub.size.height, BitmapTint.ArrowDirection.XArrow)))
                        }
                        moveSubmarine(maxMoveX * speed + x, bubbleScene.takeUnless { bubbleFloating })
                    }
                }
            }
            // humanResult is set only by drawHumanAction when both hands pass checkBody, so no
            // pose logic runs before that.
            humanResult?.let { result ->
                val pose = squatDetector.checkPose(result)
                // A squat creates a bubble only when none exists. It starts at scale 0 with its
                // pivot at the bottom centre, so it grows upward from the submarine.
                if(bubbleScene == null && pose == SquatDetectV2.Pose.Squat){
                    bubbleFloating = false
                    bubbleScene = DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, ObjectType.Bubble).also { bubble ->
                        bubble.view.elevation = 20f
                        bubble.imageView.setImageDrawable(assetLoader.drawable("bubble_fish_bubble.png"))
                        bubble.setSize(ItemSize(canvasSize.toWidthPx(241), canvasSize.toHeightPx(241)))
                        bubble.view.pivotX = bubble.size.width / 2f
                        bubble.view.pivotY = bubble.size.height.toFloat()
                        val info = BubbleInfo(0f)
                        MathUtil.scale(bubble.view, info.measureScale)
                        bubble.data = info
                        moveSubmarine(mSubmarine.let { sub -> sub.point.x + sub.size.width / 2 }, bubble)
                        // Created here but played only once the player stands; its info is read as
                        // a FloatState so the collision listener can check isRunning.
                        val floatAnim = AnimHelper.floatFrom(bubble, tweenManager, null, 0f, canvasInfo.sinkHeight, 10f)
                        val floatState = floatAnim.info as AnimHelper.FloatState
                        // When the float ends, the bubble slot is cleared so a new squat can make
                        // another bubble, and every captured sprite is recycled with the bubble.
                        floatAnim.onEnd = {
                            bubbleScene = null
                            info.includeObjs.forEach { obj -> obj.recycle() }
                            bubble.recycle()
                        }
                        // Collisions are checked only while the bubble floats, so a bubble still
                        // growing on the submarine catches nothing. Captured sprites are pinned to
                        // the bubble's anchor on each tick, and the includeObjs check keeps a
                        // caught sprite from scoring again.
                        floatAnim.addListener("effect") { _, _ ->
                            if (floatState.isRunning) {
                                info.includeObjs.forEach { obj -> obj.setCenter(bubble.anchorPoint()) }
                                val hits = (effectPool.getItems(ObjectType.Fish) + effectPool.getItems(ObjectType.Prop))
                                    .filter { CollisionUtil.collides(bubble.view, 0.5f, it.view, 1f) }
                                for (target in hits) {
                                    if ((target.kind == ObjectType.Fish || target.kind == ObjectType.Prop) && target !in info.includeObjs) {
                                        onBubbleCatch(target.kind, target, bubble)
                                    }
                                }
                            }
                        }
                        bubble.addAnim("FloatAnim", floatAnim)
                        // Keeps the view scale in step with info.measureScale on every tick of
                        // this animation.
                        bubble.addAnim("scaleEffect", DrillAnimation(tweenManager).also { anim ->
                            anim.addListener("scaleEffect") { _, _ ->
                                MathUtil.scale(bubble.view, info.measureScale)
                            }
                        })
                        bubble.show()
                    }
                }
                if(bubbleScene != null){
                    // Stand releases the bubble; any other pose, Squat included, keeps it growing.
                    if(pose == SquatDetectV2.Pose.Stand){
                        // Started once; restarting it every frame would keep it from ever ending.
                        if (!bubbleFloating) {
                            bubbleFloating = true
                            bubbleScene!!.playAnim("FloatAnim")
                        }
                    } else {
                        val info = bubbleScene!!.data as BubbleInfo
                        // Grows by 1.2 per second, capped at 1, so a bubble starting from 0
                        // reaches full size after about 0.83 seconds of squatting.
                        info.measureScale =
                            (info.measureScale + dt * 1.2f).coerceAtMost(1f)
                        MathUtil.scale(bubbleScene!!.view, info.measureScale )
                    }
                }
            }
            effectPool.refreshAll()
        }
    }

    /**
     * Stops the target's animations, pins it to the bubble's anchor and adds it to includeObjs, so
     * it floats away and is recycled with the bubble. A fish scores typeScore times sizeScore,
     * doubled during the reward timer. A Big Green fish during the timer gives 6 × 3 × 2 = 36,
     * which also triggers showScoreAnim since it is at least 10, while a Small Red fish gives 4.
     */
    private fun onBubbleCatch(type: Any?, target: DrillSprite, bubble: DrillSprite) {
        val bubbleInfo = bubble.data as BubbleInfo
        if (type == ObjectType.Fish) {
            val fishInfo = target.data as FishInfo
            fishInfo.isAlive = false
            target.stopAnims(null)
            val pos = bubble.anchorPoint()
            target.setCenter(pos)
            bubbleInfo.includeObjs.add(target)
            val sizeScore = when (fishInfo.fishSize) {
                FishSize.Small -> 1
                FishSize.Middle -> 2
                FishSize.Big -> 3
            }
            val multiple = sizeScore * (if (avatarInfo.isDoubleScore) 2 else 1)
            val typeScore = when (fishInfo.fishType) {
                FishType.Red -> 4
                FishType.Yellow -> 3
                FishType.Green -> 6
                FishType.Blue -> 2
                FishType.Gray -> 3
            }
            val score = typeScore * multiple
            onHit(false, score)
            refreshDrillScore()
            showHitFeedback(PointF(pos.x, pos.y))
            if (score >= 10) {
                showScoreAnim(score, PointF(pos.x, pos.y))
            }
            SoundPlayer.play("sound/effect/appear.mp3")
        } else {
            val propInfo = target.data as PropInfo
            propInfo.isAlive = false
            target.stopAnims(null)
            target.setCenter(bubble.anchorPoint())
            bubbleInfo.includeObjs.add(target)
            when (propInfo.propType) {
                // Each prop plays its own sound and effect; AddTime and MinusTime move
                // play_seconds up or down by 5.
                PropType.AddTime -> {
                    SoundPlayer.play("sound/effect/upgrade.mp3")
                    mGreenScene.playAnim("blinkAnim")
                    drillData.play_seconds += 5
                }
                PropType.MinusTime -> {
                    SoundPlayer.play("sound/effect/eatbean2.mp3")
                    mRedScene.playAnim("blinkAnim")
                    drillData.play_seconds -= 5
                }
                PropType.Freeze -> {
                    SoundPlayer.play("sound/effect/kick_bome_frozen.mp3")
                    mFreezeScene.playAnim("freezeAnim")
                }
                PropType.DoubleScore -> {
                    SoundPlayer.play("sound/success/succeed_reward.mp3")
                    rewardAnim.start()
                }
            }
        }
    }


    override fun drawHumanAction(
        g: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // A missing frame returns false without calling the base implementation.
        if(g == null){
            return false
        }
        if (isDrillStarted && drillActive) {
            // State is updated on the main thread under mutex in a coroutine launched per frame,
            // so the update lands after this call returns.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    SceneHelper.let { helper ->
                        if (helper.checkBody(g, arrayOf(HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.right_hand), 0.3f)) {
                            helper.handCenter(g)?.also {
                                submarineX = it.x
                            }
                            humanResult = g
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(g, width, height, cameraChanging)
    }

    /**
     * isAlive is cleared when the fish is caught.
     */
    data class FishInfo(val fishType: FishType, val fishSize: FishSize, var isAlive: Boolean = true)

    enum class FishSize {
        Small,
        Middle,
        Big
    }

    enum class FishType { Red, Yellow, Green, Blue, Gray }

    /**
     * measureScale is the bubble's current scale, from 0 up to 1; includeObjs lists the sprites it
     * has captured.
     */
    data class BubbleInfo(
        var measureScale: Float = 0f,
        val includeObjs: MutableList<DrillSprite> = ArrayList()
    )

    data class PropInfo(val propType: PropType, var isAlive: Boolean = true)

    /**
     * Reset by startDrill in non-battle modes.
     */
    data class AvatarInfo(
        var isFreeze: Boolean = false,
        var isDoubleScore: Boolean = false
    )

    enum class PropType{
        AddTime,
        MinusTime,
        Freeze,
        DoubleScore
    }

    /**
     * Used as the sprite kind, so effectPool.getItems can fetch fish and props for collision
     * checks.
     */
    enum class ObjectType {
        SceneBg,
        Submarine,
        Fish,
        Bubble,
        Prop,
        Null
    }

    /**
     * An inner class, so it can read the activity's canvas size when created.
     */
    inner class CanvasInfo {

        /**
         * The top third of the canvas, used for spawn heights and the float distance; a
         * canvasHeight of 1200 gives 400.
         */
        val sinkHeight = canvasHeight / 3f

        /**
         * Submarine speed cap in px per second: one and a half canvas widths.
         */
        val maxX = canvasWidth * 1.5f

        /**
         * Number of sprites pre-created in initScene.
         */
        val bubbleLimit = 100
    }

}
