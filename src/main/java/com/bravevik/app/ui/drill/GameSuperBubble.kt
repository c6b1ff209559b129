/*
 * Runs a side-scrolling jetpack game that is steered by squat detection from the camera pose. Each
 * active frame, updateTweens raises speed, distance and score, spawns props ahead, steps the
 * jbox2d world and moves the avatar, flame and ripple to match the body. drawHumanAction turns
 * each pose result into squatForce. updateTweens compares squatForce with the avatar's height
 * ratio to pick the sign and strength of gravity. Props and lasers each own a timed animation
 * whose update callback polls for overlap with the avatar, then calls onAvatarHit, updateBlood or
 * showHitScore. setupScene must finish before any of this; it runs from onLayoutChanged on the
 * first start and from startDrill on later starts.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.SquatForceDetect
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import app.drill.anim.AnimTimeMode as AnimTime
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.GameDrillBase.PhysicsWorld
import app.drill.anim.RectUtil
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.game.Scroller
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.util.game.FpsRecorder
import com.bravevik.app.util.game.ScrollScene
import com.bravevik.app.util.game.SpriteGroup
import app.base.view.ItemSize
import com.bravevik.app.utils.AppCommonUtils.gson as gloGson
import com.bravevik.app.utils.AppCommonUtils.random as gloRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.jbox2d.collision.shapes.PolygonShape as BoxShape
import org.jbox2d.common.Vec2 as PhysicsVector
import org.jbox2d.dynamics.Body as PhysicsBody
import org.jbox2d.dynamics.BodyDef as PhysicsBodyDef
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import app.drill.anim.BlinkAnimBuilder

/**
 * State is spread over lazy helpers, lateinit sprites assigned in setupScene, and plain counters
 * that startDrill resets on every start after the first.
 */
class GameSuperBubble : GameKtBaseActivity() {

    // 物理引擎
    private val physics by lazy {
        // The world is built once, with gravity starting at metrics.gravity on the y axis and a
        // fixed timeStep of 0.01 that does not depend on the frame's deltaTime.
        val physicsWorld = PhysicsWorld(getCanvasWidth())
        physicsWorld.world.gravity.set(PhysicsVector(0f, metrics.gravity))
        physicsWorld.timeStep = 0.01f
        physicsWorld
    }
    // 蹲力检测器
    private val squatDetector by lazy { SquatForceDetect() }
    /**
     * Replaced in startDrill when drillData carries non-empty game_config JSON; if parsing throws,
     * the previous value stays.
     */
    private var config: GameConfig = GameConfig()

    /**
     * Both layers scroll left. backScene is given moved * backSceneRatio, so it travels a fifth as
     * far as the front layer each frame.
     */
    private val frontScene by lazy { ScrollScene(getCanvasWidth(), getCanvasHeight(), Scroller.Direction.Left) }
    private val backScene by lazy { ScrollScene(getCanvasWidth(), getCanvasHeight(), Scroller.Direction.Left) }
    /**
     * Holds the last 60 frame timestamps, used only while screen capture runs.
     */
    private val fpsRecorder by lazy { FpsRecorder() }      // FPS 记录池
    // 随前进距离整体平移的条目
    private val obstacleGroup by lazy {
        val group = SpriteGroup()
        // When the pool reports an item as removed, that item is also dropped from the group, so
        // the per-frame offset loop skips recycled sprites; the listener is registered the first
        // time obstacleGroup is read.
        effectPool.listener = { added, item -> if (!added) group.items.remove(item) }
        group
    }
    /**
     * Swapped for a fresh instance on restart; blood starts at 4, the same cap updateBlood
     * enforces.
     */
    private var avatarInfo: AvatarInfo = AvatarInfo()
    /**
     * Lazy because every value is derived from the canvas size, which is only known after layout.
     */
    private val metrics by lazy { CanvasMetrics() }
    // 受伤后的免伤时间
    private val bloodHitAnim by lazy {
        // onAvatarHit restarts this 2 s animation; while it runs, freeInjury is true and
        // onAvatarHit ignores further hits.
        val anim = DrillAnimations.alphaBlockAnim(tweenManager, 2f)
        anim.onStart = { avatarInfo.freeInjury = true }
        anim.onEnd = { avatarInfo.freeInjury = false }
        anim
    }
    // 星星道具：无敌
    private val propAnimB by lazy {
        // Invincibility lasts 5 s. Its start and end switch avatarStatus through setAvatarStatus,
        // which plays and stops the ripple; meanwhile updateTweens holds speed at twice lastSpeed.
        val anim = DrillAnimations.alphaBlockAnim(tweenManager, 5f)
        anim.onStart = { setAvatarStatus(AvatarStatus.Invincible) }
        anim.onEnd = { setAvatarStatus(AvatarStatus.Normal) }
        anim
    }
    // 磁铁道具：吸附
    private val propAnimA by lazy {
        // While isMagnetic is true, updateTweens plays adsorptionAnim on props whose left edge is
        // within the first 70% of the canvas.
        val anim = DrillAnimations.alphaBlockAnim(tweenManager, 5f)
        anim.onStart = { avatarInfo.isMagnetic = true }
        anim.onEnd = { avatarInfo.isMagnetic = false }
        anim
    }
    /**
     * Released in onActivityDestroy after the base class has cleaned up.
     */
    private val assets by lazy(SuperBubbleAssetFactory)

    /**
     * These sprites and the avatar body are assigned only in setupScene; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAvatar: DrillSprite
    lateinit var mAvatarBody: PhysicsBody
    lateinit var mJetpackFlame: DrillSprite
    lateinit var mBloodArr: Array<DrillSprite>
    lateinit var mLongLaserArr: Array<DrillSprite>
    lateinit var mMissileWarn: DrillSprite
    lateinit var mRushWave: DrillSprite

    /**
     * Becomes true in startDrill only when every configured gold group has positions; until then,
     * a Gold pick in spawnProps places nothing.
     */
    private var goldEnabled = false                             // 是否启用金币系统
    /**
     * Scene x where the next spawned item may start. spawnProps keeps placing items until this
     * passes distance + stepSize.
     */
    private var nextPropX = 0                                   // 下次道具生成X坐标
    /**
     * Speed from the last frame that was not invincible; while invincible, it is frozen and
     * currentSpeed is twice its value.
     */
    private var lastSpeed = 0f
    private var currentSpeed = 0f
    /**
     * Written by drawHumanAction from pose results and read each frame by the gravity logic.
     */
    private var squatForce = 0f
    /**
     * Pixels travelled in scene space. It drives the avatar x and the -distance offset of
     * obstacleGroup.
     */
    private var distance = 0f
    /**
     * Score in units of stepWidth travelled. It drives laser, missile and scene scheduling and the
     * speed formulas.
     */
    private var elapsedScore = 0f
    /**
     * Whole score units already reported through showHitScore; the fractional rest carries over to
     * later frames.
     */
    private var lastSpawnDistance = 0
    private var nextLaserDistance = 0f
    private var nextMissileDistance = 0f
    /**
     * Starts at 0, so the first scene set in setupScene does not trigger a transition.
     */
    private var lastSceneIndex = 0
    /**
     * Null until onAlignFinished has loaded the looping sounds; every use goes through ?.let.
     */
    private var jetSoundId: Int? = null
    private var runSoundId: Int? = null

    /**
     * Called from propAnimB's start and end callbacks. Normal stops the rush ripple and Invincible
     * plays it; Hurt only records the status.
     */
    fun setAvatarStatus(status: AvatarStatus) {
        avatarInfo.avatarStatus = status
        when (status) {
            // 正常
            AvatarStatus.Normal -> {
                mRushWave.findAnim("RushWaveAnim")?.stop()
            }
            // 受伤
            AvatarStatus.Hurt -> {
            }
            // 无敌
            AvatarStatus.Invincible -> {
                // 波纹动画
                mRushWave.playAnim("RushWaveAnim")
            }
        }
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        assets.release()
    }

    override fun onAlignFinished() {
        // Each looping sound (loop = -1) is started and paused at once, so later resume and pause
        // calls just toggle it. If either playSound returns null, the coroutine returns and the
        // remaining preloads are skipped.
        activity.lifecycleScope.launch {
            jetSoundId = SoundPlayer.playSound(
                assets.soundPath("super_bubble_jet.mp3"),
                SoundPlayer.Options(loop = -1)
            ) ?: return@launch
            SoundPlayer.pool().pause(jetSoundId!!)
            runSoundId = SoundPlayer.playSound(
                assets.soundPath("super_bubble_run.mp3"),
                SoundPlayer.Options(loop = -1)
            ) ?: return@launch
            SoundPlayer.pool().pause(runSoundId!!)
            SoundPlayer.preload(assets.soundPath("super_bubble_get_coin.mp3"), null)
            SoundPlayer.preload(assets.soundPath("super_bubble_get_prop.mp3"), null)
            SoundPlayer.preload(assets.soundPath("super_bubble_long_laser_pre.mp3"), null)
            SoundPlayer.preload(assets.soundPath("super_bubble_long_laser_shoot.mp3"), null)
            SoundPlayer.preload(assets.soundPath("super_bubble_missile_shoot.mp3"), null)
            SoundPlayer.preload(assets.soundPath("super_bubble_missile_warn.mp3"), null)
            SoundPlayer.preloadAsset("sound/effect/miss_2.mp3", null)
        }
    }

    override fun updateTweens(deltaTime: Float, time: Float) {
        super.updateTweens(deltaTime, time)
        // While recording, capture stops early once the measured frame rate falls to
        // recordMinFrame or below.
        if (isScreencaping()) {
            // 记录最近 60 帧的时间
            val recorder = fpsRecorder
            // Keeps a sliding window of at most 60 timestamps by dropping the oldest before
            // adding.
            if (recorder.times.size < 60) {
                recorder.times.add(System.currentTimeMillis())
            } else {
                recorder.times.removeFirst()
                recorder.times.add(System.currentTimeMillis())
            }
            val fpsTimes = fpsRecorder.times
            // At least 10 samples are needed before a rate is computed; below that, fps stays null
            // and capture continues.
            val fps: Float? = if (fpsTimes.size < 10) {
                null
            } else {
                // Frame rate is 1000 divided by the average ms per sample. For example, 60 samples
                // spanning 2400 ms give 2400 / 60 = 40 ms, which is 25 fps, so the default
                // recordMinFrame of 25 stops capture.
                1000.toFloat() / ((fpsTimes.last() - fpsTimes.first()) / fpsTimes.size)
            }
            if (fps != null && fps <= config.recordMinFrame) {
                stopScreencap(false)
            }
        }
        // Nothing in the game advances until the drill has started and setupScene has set
        // drillActive.
        if (isDrillStarted && drillActive) {
            // Props are spawned before the physics step, so new items are placed against the
            // distance of the previous frame.
            spawnProps()
            physics.step()
            val prevSpeed = currentSpeed
            if (avatarInfo.avatarStatus != AvatarStatus.Invincible) {
                // Acceleration per second is a fraction of the canvas width that grows with score:
                // 0.03 at score 0, up to 0.1 from score 700. With width 1000 and deltaTime 0.016,
                // score 0 adds 0.03 * 1000 * 0.016 = 0.48 to speed; speed is capped at
                // scrollRange, two canvas widths.
                currentSpeed = ((elapsedScore / 100f * 0.01f + 0.03f).coerceAtMost(0.1f) * getCanvasWidth() * deltaTime
                        + prevSpeed).coerceAtMost(metrics.scrollRange)
                lastSpeed = currentSpeed
            } else {
                // A star run does not accelerate: speed stays at double the speed before
                // invincibility, and lastSpeed is left unchanged.
                currentSpeed = lastSpeed * 2
            }
            // Distance uses the mean of the old and new speeds (trapezoid rule). With speeds 300
            // and 310 and deltaTime 0.016, moved = 305 * 0.016 = 4.88 px.
            val moved = (prevSpeed + currentSpeed) / 2 * deltaTime
            distance += moved
            // One score unit is stepWidth, a tenth of the canvas width, so crossing one full
            // canvas width adds about 10 to the score.
            elapsedScore += moved / metrics.stepWidth
            // Both long lasers fire together, and the next volley is set 150 to 200 score units
            // ahead. For example, at score 160 the next one falls between 310 and 360.
            if (elapsedScore >= nextLaserDistance) {
                for (laser in mLongLaserArr) {
                    laser.playAnim("longLaserAnim")
                }
                nextLaserDistance = elapsedScore + MathUtil.randomIn(metrics.laserMinGap, metrics.laserMaxGap)
            }
            if (elapsedScore >= nextMissileDistance) {
                mMissileWarn.playAnim("generateMissileWarn")
                nextMissileDistance = elapsedScore + MathUtil.randomIn(metrics.missileMinGap, metrics.missileMaxGap)
            }
            // Only whole units are awarded. If the score moves from 12.4 to 13.7, gained is 1.7,
            // one point is reported and lastSpawnDistance becomes 13.
            val gained = elapsedScore - lastSpawnDistance
            if (gained >= 1f) {
                val score = gained.toInt()
                // Silent award: adds the score and refreshes the display without any animation.
                showHitScore(true, score, PointF(), false)
                lastSpawnDistance += score
            }
            // Each 200 score units selects the next entry of lanePattern [0, 1, 0, 2]. Scores
            // 0–199 give 0, 200–399 give 1, 400–599 give 0, 600–799 give 2, and 800 wraps back to
            // 0.
            val sceneIndex = metrics.lanePattern[elapsedScore.toInt() / metrics.spawnInterval % metrics.lanePattern.size]
            // On a change, both queues are emptied and a double-width transition image is made
            // current before the two looping images of the new scene are queued.
            if (sceneIndex != lastSceneIndex) {
                when (sceneIndex) {
                    0 -> {
                        frontScene.clearQueue()
                        backScene.clearQueue()
                        // Returning to scene 0 picks the transition by where it came from: from 1
                        // it uses Scene_2_to_1, otherwise Scene_3_to_1.
                        val transition = if (lastSceneIndex == 1) {
                            createSceneItem(SceneType.Scene_2_to_1)
                        } else {
                            createSceneItem(SceneType.Scene_3_to_1)
                        }
                        frontScene.add(transition)
                        frontScene.setCurrent(transition)
                        frontScene.add(createSceneItem(SceneType.Scene_1_1))
                        frontScene.add(createSceneItem(SceneType.Scene_1_2))
                    }
                    1 -> {
                        // Only scenes 1 and 2 fill the back layer, so in scene 0 backScene stays
                        // empty after its queue is cleared.
                        frontScene.clearQueue()
                        backScene.clearQueue()
                        val transition = createSceneItem(SceneType.Scene_1_to_2)
                        frontScene.add(transition)
                        frontScene.setCurrent(transition)
                        frontScene.add(createSceneItem(SceneType.Scene_2_1))
                        frontScene.add(createSceneItem(SceneType.Scene_2_2))
                        backScene.add(createSceneItem(SceneType.Scene_back_2_1))
                        backScene.add(createSceneItem(SceneType.Scene_back_2_2))
                    }
                    2 -> {
                        frontScene.clearQueue()
                        backScene.clearQueue()
                        val transition = createSceneItem(SceneType.Scene_1_to_3)
                        frontScene.add(transition)
                        frontScene.setCurrent(transition)
                        frontScene.add(createSceneItem(SceneType.Scene_3_1))
                        frontScene.add(createSceneItem(SceneType.Scene_3_2))
                        backScene.add(createSceneItem(SceneType.Scene_back_3_1))
                        backScene.add(createSceneItem(SceneType.Scene_back_3_2))
                    }
                }
                lastSceneIndex = sceneIndex
            }
            frontScene.scroll(moved)
            val back = backScene
            back.scroll(moved * metrics.backSceneRatio)

            val avatarPos = mAvatar.point
            // The avatar x grows with distance so that, after the obstacleGroup offset of
            // -distance, it stays at avatarX (15% of the width) on screen.
            avatarPos.x = distance.toInt() + metrics.avatarX
            // The physics body position is the box center, so half the sprite height is subtracted
            // to get the sprite's top edge.
            avatarPos.y = physics.toPixel(mAvatarBody.position.y) - mAvatar.size.height / 2
            mAvatar.setPosition(avatarPos)

            val flamePos = mJetpackFlame.point
            // The flame follows the avatar's top-left corner by the fixed flameOffset, slightly
            // left of and below it.
            flamePos.x = metrics.flameOffset.first.toFloat() + mAvatar.point.x
            flamePos.y = metrics.flameOffset.second.toFloat() + mAvatar.point.y
            mJetpackFlame.setPosition(flamePos)

            val avatarLocation = PointF(mAvatar.point.x, mAvatar.point.y)
            // The ripple is moved every frame even while hidden, so it is already in place when
            // invincibility shows it.
            mRushWave.moveTo(PointF(avatarLocation.x + metrics.rushWaveOffsetX, avatarLocation.y))

            // 条目随前进距离平移
            val group = obstacleGroup
            // Every grouped item, including the avatar, flame and ripple added in setupScene, gets
            // the same -distance horizontal offset, which makes the world appear to scroll left.
            val offsetX = -distance
            val groupOffset = group.offset
            groupOffset.x = offsetX
            groupOffset.y = 0f
            group.offset = groupOffset
            for (item in group.items) {
                val itemOffset = item.offset
                itemOffset.x = offsetX
                itemOffset.y = 0f
                item.offset = itemOffset
            }

            // 根据蹲力调整重力
            val heightRatio = (metrics.groundY - mAvatar.point.y) / metrics.groundY
            val diff = Math.abs(heightRatio - squatForce)
            // Within 0.05 of the target, gravity is zeroed and applyVelocity is called on the body
            // with (-180, 0), so the avatar holds near that height.
            if (diff <= 0.05f) {
                physics.world.gravity.set(PhysicsVector(0f, 0f))
                physics.applyVelocity(mAvatarBody, -180f, 0f)
            } else if (heightRatio > squatForce) {
                physics.world.gravity.set(PhysicsVector(0f, diff * metrics.gravity))
            } else {
                // If the avatar is lower than the target, gravity flips to the negative-y
                // direction with the same scaling.
                physics.world.gravity.set(PhysicsVector(0f, diff * -metrics.gravity))
            }

            if (avatarInfo.isMagnetic) {
                // Only props whose left edge lies between 0 and 70% of the canvas width are pulled
                // toward the avatar.
                for (item in effectPool.getItems(ItemKind.Prop)) {
                    val itemPos = PointF(item.rect().left, item.rect().top)
                    if (itemPos.x <= getCanvasWidth() * 0.7 && itemPos.x >= 0f) {
                        item.playAnim("adsorptionAnim")
                    }
                }
            }
            // The avatar counts as running once its top is within 5 px of resting on the floor,
            // that is, at canvas height minus bottomMargin minus its own height.
            if (mAvatar.point.y >= getCanvasHeight() - metrics.bottomMargin - mAvatar.size.height - 5) {
                setAvatarMode(AvatarMoveMode.Run)
            } else {
                setAvatarMode(AvatarMoveMode.Fly)
            }
            effectPool.refreshAll()
        }
    }

    /**
     *  加分并展示飞行文字
     */
    @SuppressLint("SetTextI18n")
    fun showHitScore(silent: Boolean, score: Int, pos: PointF, showEffect: Boolean) {
        // Both paths add the score through onHit and refresh the display. The visible score text
        // and hit feedback only appear when silent is false and showEffect is true.
        if (silent) {
            onHit(false, score)
            refreshDrillScore()
            return
        }
        onHit(false, score)
        refreshDrillScore()
        if (showEffect) {
            showScoreAnim(score, PointF(pos.x, pos.y))
            showHitFeedback(PointF(pos.x, pos.y))
        }
    }

    fun onAvatarHit() {
        // A hit counts only outside the 2 s grace window and while not invincible; otherwise the
        // call has no effect.
        if (!avatarInfo.freeInjury && avatarInfo.avatarStatus != AvatarStatus.Invincible) {
            // 绘制动画
            val pos = PointF(mAvatar.point.x, mAvatar.point.y)
            val avatarSize = mAvatar.size
            // Feedback is shown at the avatar's center rather than its top-left corner.
            pos.x = pos.x + avatarSize.width / 2
            pos.y += (avatarSize.height / 2).toFloat()
            showMissFeedback(PointF(pos.x, pos.y))
            SoundPlayer.playAsset("sound/effect/miss_2.mp3")
            // Losing the last heart ends the drill inside updateBlood.
            updateBlood(avatarInfo.blood - 1)
            // stop() before start() restarts the grace window from a full 2 s, even if it was
            // already running.
            bloodHitAnim.stop()
            bloodHitAnim.start()
            val parent: ViewGroup = cl_drill_scene
            val ruler = effectPool
            val tweenAnimGroup = tweenManager
            // A full-screen hurt overlay blinks at alpha 1, 0.5, 1 and is recycled when its
            // animation ends, so each hit creates and frees its own sprite.
            val data = DrillSprite.create(parent, ruler)
            data.imageView().setImageResource(R.mipmap.super_bubble_hurt)
            data.imageView().elevation = 5.0f
            data.setSize(ItemSize(parent.width, parent.height))
            val vArr = arrayOf<Number>(1, 0.5, 1)
            val view = data.view()
            val builder = BlinkAnimBuilder(vArr, false, data, true)
            val animBlock = ViewBoundFAnim(view, tweenAnimGroup)
            builder.invoke(animBlock)
            animBlock.onEnd = { data.recycle() }
            animBlock.start()
            data.addAnim("blinkAnim", animBlock)
            data.attach()
            // Speed drops back to the base scroll speed. For example, at score 200 this is (200 /
            // 100 * 0.05 + 0.3) = 0.4 of the canvas width.
            currentSpeed = metrics.getScrollDistance()
        }
    }

    /**
     * updateTweens calls this on every active frame. Fly pauses the looping run sound and switches
     * to the fly frames; Run swaps back and resumes the sound.
     */
    fun setAvatarMode(mode: AvatarMoveMode) {
        avatarInfo.avatarMoveMode = mode
        if (mode == AvatarMoveMode.Fly) {
            // 暂停跑步音效
            runSoundId?.let {
                SoundPlayer.pool().pause(it)
            }
            // 停止跑步动画
            mAvatar.findAnim("runAnim")?.stop()
            // 开启飞行动画
            mAvatar.playAnim("flyAnim")
        } else {
            // 停止飞行动画
            mAvatar.findAnim("flyAnim")?.stop()
            // 开启跑步动画
            mAvatar.playAnim("runAnim")
            // 播放跑步音效
            runSoundId?.let {
                SoundPlayer.resume(it)
            }
        }
    }

    // 吸附动画：道具向角色靠拢
    fun createAdsorbAnim(sprite: DrillSprite): DrillAnimation {
        // Over 0.5 s, each update moves the sprite from its current position toward the avatar's
        // current position by the fraction value. Because the start point is read again on each
        // update, the gap shrinks faster than linear. For example, at value 0.5 with 40 px left,
        // the sprite jumps 20 px; at value 1 it lands on the avatar.
        val block = DrillAnimation(tweenManager)
        block.setDuration(0.5f)
        block.setValues(0f, 1f)
        block.onUpdate = { value, _ ->
            val itemPos = PointF(sprite.point.x, sprite.point.y)
            val target = PointF(mAvatar.point.x, mAvatar.point.y)
            val progress = value.toFloat()
            sprite.setPosition(
                PointF(
                    itemPos.x + (target.x - itemPos.x) * progress,
                    itemPos.y + (target.y - itemPos.y) * progress
                )
            )
        }
        return block
    }

    /**
     * kind must be 0 and sprite.data must already hold a Prop; otherwise this throws. The 15 s
     * timer polls for pickup or hit on every update and removes the sprite when it ends.
     */
    fun bindPropBehavior(sprite: DrillSprite, kind: Int) {
        val type2 = sprite.data as Prop
        if (kind != 0) {
            throw Throwable("type error")
        }
        // Each item lives at most 15 s; onEnd recycles it if nothing else has.
        val block2 = DrillAnimations.alphaBlockAnim(tweenManager, 15f)
        block2.onUpdate = { _, _ ->
            if (sprite.rect().right + (getCanvasWidth() / 2) < 0) {
                sprite.recycle()
            } else {
                when (type2) {
                    //金币
                    Prop.Gold -> {
                        if (rectHit(sprite)) {
                            showHitScore(false, 1, PointF(), false)
                            SoundPlayer.playFile(assets.soundPath("super_bubble_get_coin.mp3"))
                            sprite.recycle()
                        }
                    }
                    //血量 +1，满血时改为加分
                    Prop.Blood -> {
                        if (rectHit(sprite)) {
                            SoundPlayer.playFile(assets.soundPath("super_bubble_get_prop.mp3"))
                            // At full health (4), a heart gives 50 points with visible feedback,
                            // and updateBlood still clamps the 5 back to 4.
                            if (avatarInfo.blood >= 4) {
                                showHitScore(false, 50, PointF(sprite.point.x, sprite.point.y), true)
                            }
                            updateBlood(avatarInfo.blood + 1)
                            sprite.recycle()
                        }
                    }
                    //磁铁：吸附道具
                    Prop.Magnet -> {
                        if (rectHit(sprite)) {
                            SoundPlayer.playFile(assets.soundPath("super_bubble_get_prop.mp3"))
                            // Restarting the animation resets the 5 s magnet window instead of
                            // adding to what remains.
                            propAnimA.stop()
                            propAnimA.start()
                            sprite.recycle()
                        }
                    }
                    //星星：无敌
                    Prop.Star -> {
                        if (rectHit(sprite)) {
                            SoundPlayer.playFile(assets.soundPath("super_bubble_get_prop.mp3"))
                            propAnimB.stop()
                            propAnimB.start()
                            sprite.recycle()
                        }
                    }
                    //短激光：按多边形判断碰撞
                    Prop.ShortLaser -> {
                        // The template in metrics is copied because mapPointsTo writes the mapped
                        // coordinates back into the array it is given.
                        val laserPoints = metrics.shortLaserPoly.copyOf()
                        MathUtil.mapPointsTo(sprite.imageView(), laserPoints, cl_drill_scene)
                        // The flat x,y array is paired into points, so 8 floats make a 4-corner
                        // polygon.
                        val laserPoly = Array(laserPoints.size / 2) { i ->
                            PointF(laserPoints[i * 2], laserPoints[i * 2 + 1])
                        }
                        val avatarPoints = metrics.avatarPoly.copyOf()
                        MathUtil.mapPointsTo(mAvatar.imageView(), avatarPoints, cl_drill_scene)
                        val avatarPoly = Array(avatarPoints.size / 2) { i ->
                            PointF(avatarPoints[i * 2], avatarPoints[i * 2 + 1])
                        }
                        // A polygon test is used because the laser image is randomly rotated, and
                        // a plain rect check would not follow that rotation.
                        if (CollisionUtil.collides(laserPoly, avatarPoly)) {
                            onAvatarHit()
                            sprite.recycle()
                        }
                    }

                    Prop.Null -> {
                    }
                }
            }
            Unit
        }
        // Runs at the end of the 15 s lifetime.
        block2.onEnd = { sprite.recycle() }
        block2.start()
        sprite.addAnim("blankAnim", block2)
    }

    /**
     * Axis-aligned overlap test against the unscaled avatar rect; the comparisons are inclusive,
     * so edges that only touch count as a hit.
     */
    private fun rectHit(a: DrillSprite): Boolean {
        val rectA = a.rect()
        val rectB = getAvatarRect(0)
        return (rectA.left <= rectB.right) && (rectB.left <= rectA.right) && (rectA.top <= rectB.bottom
                ) && (rectB.top <= rectA.bottom)
    }

    //创建 背景图, 根据 场景 id 创建背景
    fun createSceneItem(id: SceneType): DrillSprite {
        // Every background is one canvas in size at elevation 0.5. Back-layer images drop to
        // elevation 0 to sit behind it, and transition images are two canvas widths wide.
        val item = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            ItemKind.SceneBg
        )
        item.imageView().elevation = 0.5f
        item.setSize(ItemSize(getCanvasWidth(), getCanvasHeight()))
        when (id) {
            SceneType.Scene_Init ->
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_init.png"))
            SceneType.Scene_1_1 ->
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_1_1.png"))
            SceneType.Scene_1_2 ->
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_1_2.png"))
            SceneType.Scene_2_1 ->
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_2_1.png"))
            SceneType.Scene_2_2 ->
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_2_2.png"))
            SceneType.Scene_back_2_1 -> {
                item.imageView().elevation = 0f
                item.imageView().setImageDrawable(assets.drawable("super_bubble_back_scene_2_1.png"))
            }
            SceneType.Scene_back_2_2 -> {
                item.imageView().elevation = 0f
                item.imageView().setImageDrawable(assets.drawable("super_bubble_back_scene_2_2.png"))
            }
            SceneType.Scene_3_1 ->
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_3_1.png"))
            SceneType.Scene_3_2 ->
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_3_2.png"))
            SceneType.Scene_back_3_1 -> {
                item.imageView().elevation = 0f
                item.imageView().setImageDrawable(assets.drawable("super_bubble_back_scene_3_1.png"))
            }
            SceneType.Scene_back_3_2 -> {
                item.imageView().elevation = 0f
                item.imageView().setImageDrawable(assets.drawable("super_bubble_back_scene_3_2.png"))
            }
            SceneType.Scene_2_to_1 -> {
                item.setSize(ItemSize(getCanvasWidth() * 2, getCanvasHeight()))
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_2_to_1.png"))
            }
            SceneType.Scene_3_to_1 -> {
                item.setSize(ItemSize(getCanvasWidth() * 2, getCanvasHeight()))
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_3_to_1.png"))
            }
            SceneType.Scene_1_to_2 -> {
                item.setSize(ItemSize(getCanvasWidth() * 2, getCanvasHeight()))
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_1_to_2.png"))
            }
            SceneType.Scene_1_to_3 -> {
                item.setSize(ItemSize(getCanvasWidth() * 2, getCanvasHeight()))
                item.imageView().setImageDrawable(assets.drawable("super_bubble_front_scene_1_to_3.png"))
            }
        }
        item.attach()
        return item
    }

    // 在前方生成道具，直到铺满生成距离
    fun spawnProps() {
        // The method recurses until the spawn cursor is at least 1.2 canvas widths ahead of
        // distance. With width 1000 and distance 5000, items keep coming until nextPropX reaches
        // 6200.
        if (nextPropX < distance + metrics.stepSize) {
            // Weights follow the Prop declaration order. A null result falls back to Gold.
            val prop = MathUtil.weightedPick(*Prop.values(), weights = config.propP) ?: Prop.Gold
            when (prop) {
                // With gold disabled, a Gold pick places nothing and leaves nextPropX unchanged,
                // so the recursive call simply draws again.
                Prop.Gold -> if (goldEnabled) {
                    // goldEnabled is set only when this list is non-empty and every entry has
                    // positions, which this !! relies on.
                    val goldTypes = config.goldTypeList!!
                    val typeIndex = gloRandom.nextInt(goldTypes.size)
                    val goldType = config.goldTypeList!![typeIndex]
                    val startX = (metrics.randomSpawnOffset() + nextPropX).toInt()
                    // startY is limited so that a full six-row group fits above the bottom margin.
                    val startY = MathUtil.randomIn(
                        0,
                        getCanvasHeight() - metrics.goldGroupHeight - metrics.bottomMargin
                    ).toInt()
                    val point = Point(startX, startY)
                    for (pos in goldType.goldPosList!!) {
                        val gold = DrillSprite.create(
                            DrillSprite.ViewType.ImageView,
                            cl_drill_scene,
                            effectPool,
                            ItemKind.Prop
                        )
                        gold.imageView().elevation = 18f
                        gold.imageView().setImageDrawable(assets.drawable("super_bubble_gold.png"))
                        gold.setSize(metrics.goldSize)
                        // Each grid index is multiplied by the item size plus the gap. For
                        // example, pos (2, 1) puts a coin two cells right and one cell below the
                        // group's top-left corner.
                        val goldX = (metrics.goldSize.width + metrics.goldGapX) * pos.x + point.x
                        val goldY = (metrics.goldSize.height + metrics.goldGapY) * pos.y + point.y
                        gold.setPosition(PointF(goldX, goldY))
                        gold.data = Prop.Gold
                        bindPropBehavior(gold, 0)
                        gold.addAnim("adsorptionAnim", createAdsorbAnim(gold))
                        gold.attach()
                        obstacleGroup.add(gold)
                    }
                    // The cursor skips the full six-column group width, whatever cells the pattern
                    // fills.
                    nextPropX = point.x + metrics.goldGroupWidth.toInt()
                }
                Prop.ShortLaser -> {
                    val laser = DrillSprite.create(
                        DrillSprite.ViewType.ImageView,
                        cl_drill_scene,
                        effectPool,
                        ItemKind.Negative
                    )
                    laser.imageView().elevation = 18f
                    laser.imageView().setImageDrawable(assets.drawable("super_bubble_short_laser_1.png"))
                    laser.setSize(metrics.shortLaserSize)
                    val spawnX = (metrics.randomSpawnOffset() + nextPropX).toInt()
                    // The y position is random between the top edge and the lowest point at which
                    // the laser still clears bottomMargin.
                    val spawnY = gloRandom.nextInt(getCanvasHeight() - laser.size.height - metrics.bottomMargin)
                    val point = Point(spawnX, spawnY)
                    laser.setPosition(PointF(point.x.toFloat(), point.y.toFloat()))
                    laser.data = Prop.ShortLaser
                    // A random rotation of 0–359°, which the polygon hit test in bindPropBehavior
                    // takes into account.
                    laser.imageView().rotation = gloRandom.nextInt(360).toFloat()
                    bindPropBehavior(laser, 0)
                    val laserAnim = DrillAnimations.frameDrawableAnim(
                        laser,
                        tweenManager,
                        Pair(AnimTime.TotalTime, mutableListOf(0.25f)),
                        true,
                        arrayOf(
                            assets.drawable("super_bubble_short_laser_1.png"),
                            assets.drawable("super_bubble_short_laser_2.png")
                        )
                    )
                    laserAnim.start()
                    laser.addAnim("laserAnim", laserAnim)
                    laser.attach()
                    nextPropX = point.x + laser.size.height
                    obstacleGroup.add(laser)
                }
                Prop.Null -> {
                    // An empty pick leaves a gap of half a canvas width.
                    nextPropX = getCanvasWidth() / 2 + nextPropX
                }
                else -> {
                    val sprite = DrillSprite.create(
                        DrillSprite.ViewType.ImageView,
                        cl_drill_scene,
                        effectPool,
                        ItemKind.Prop
                    )
                    sprite.imageView().elevation = 18f
                    when (prop) {
                        Prop.Blood -> sprite.imageView().setImageDrawable(assets.drawable("super_bubble_prop_blood.png"))
                        Prop.Magnet -> sprite.imageView().setImageDrawable(assets.drawable("super_bubble_prop_magnet.png"))
                        Prop.Star -> sprite.imageView().setImageDrawable(assets.drawable("super_bubble_prop_star.png"))
                        else -> {
                        }
                    }
                    // Blood, magnet and star share one 141×139 size, scaled from design units.
                    val width = canvasSize.toWidthPx(141)
                    val height = canvasSize.toHeightPx(139)
                    sprite.setSize(ItemSize(width, height))
                    val spawnX = (metrics.randomSpawnOffset() + nextPropX).toInt()
                    val spawnY = gloRandom.nextInt(getCanvasHeight() - sprite.size.height - metrics.bottomMargin)
                    val point = Point(spawnX, spawnY)
                    sprite.setPosition(PointF(point.x.toFloat(), point.y.toFloat()))
                    sprite.data = prop
                    bindPropBehavior(sprite, 0)
                    sprite.addAnim("adsorptionAnim", createAdsorbAnim(sprite))
                    sprite.attach()
                    nextPropX = point.x + sprite.size.width
                    obstacleGroup.add(sprite)
                }
            }
            spawnProps()
        }
    }

    /**
     * State 0 returns the avatar rect rounded to ints; any other value also shrinks it to 80%
     * through RectUtil.scale.
     */
    fun getAvatarRect(state: Int): Rect {
        val rect: Rect
        if (state == 0) {
            rect = Rect().also { mAvatar.rect().round(it) }
        } else {
            rect = Rect().also { mAvatar.rect().round(it) }
            RectUtil.scale(rect, 0.8f)
        }
        return rect
    }

    /**
     * Builds the whole scene: the physics walls, the starting backgrounds, hearts, avatar and
     * body, flame, ripple, long lasers and missile warning. It also places the first props and
     * schedules the first laser and missile. It ends by setting drillActive, which lets
     * updateTweens and drawHumanAction run.
     */
    fun setupScene() {
        // 预先创建并回收一批条目
        repeat(metrics.preloadCount) {
            // Creates and recycles 70 sprites up front, so the pool already holds instances before
            // spawning starts.
            DrillSprite.create(cl_drill_scene, effectPool).recycle()
        }
        val screenWidth = getCanvasWidth()
        val blockSize = canvasSize.toHeightPx(1)
        val wallShape = BoxShape()
        // jbox2d setAsBox takes half extents, so each wall is two canvas widths wide and two
        // design units tall.
        wallShape.setAsBox(physics.toMeter(screenWidth), physics.toMeter(blockSize))
        val wallFixture = physics.createFixtureDef(PhysicsWorld.FixtureConfig(wallShape, friction = 0f))
        val halfWidth = screenWidth / 2
        // The floor's center sits at groundY and the ceiling's just above the top edge, which
        // keeps the avatar body inside the visible height.
        physics.createBody(x = halfWidth, y = getCanvasHeight() - metrics.bottomMargin, fixtureDef = wallFixture)
        physics.createBody(x = halfWidth, y = -blockSize / 2, fixtureDef = wallFixture)

        val sceneInit = createSceneItem(SceneType.Scene_Init)
        val scene = frontScene
        val sceneItems = arrayOf(sceneInit, createSceneItem(SceneType.Scene_1_1), createSceneItem(SceneType.Scene_1_2))
        // Looping is turned off; the queue contents are replaced by hand whenever the scene index
        // changes in updateTweens.
        scene.autoLoop = false
        scene.reset()
        for (sceneItem in sceneItems) {
            scene.add(sceneItem)
        }
        frontScene.setCurrent(sceneInit)

        // 血量
        mBloodArr = Array(4) { index ->
            val blood = DrillSprite.create(
                DrillSprite.ViewType.ImageView,
                cl_drill_scene,
                effectPool,
                ItemKind.SceneBg
            )
            blood.imageView().elevation = 30f
            blood.imageView().setImageDrawable(assets.drawable("super_bubble_blood.png"))
            val width = canvasSize.toWidthPx(85)
            val height = canvasSize.toHeightPx(73)
            blood.setSize(ItemSize(width, height))
            // Hearts run left to right from 18 design units in, one heart width plus bloodGap
            // apart.
            val bloodX = canvasSize.scaleX(18) + (metrics.bloodGap + blood.size.width) * index
            val bloodY = canvasSize.scaleY(29)
            blood.setPosition(PointF(bloodX, bloodY))
            blood.attach()
            blood
        }

        // 角色
        val avatar = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            ItemKind.Avatar
        )
        avatar.imageView().elevation = 20f
        avatar.imageView().setImageDrawable(assets.drawable("super_bubble_avatar_fly.png"))
        avatar.setSize(metrics.avatarSize)
        // The avatar starts at avatarX, vertically centered on the canvas.
        avatar.setPosition(PointF(metrics.avatarX, getCanvasHeight() / 2 - avatar.size.height / 2.0f))
        repeat(2) { index ->
            when (index) {
                0 -> {
                    val runAnim = DrillAnimations.frameDrawableAnim(
                        avatar,
                        tweenManager,
                        Pair(AnimTime.TotalTime, mutableListOf(0.4f)),
                        true,
                        arrayOf(
                            assets.drawable("super_bubble_avatar_run_1.png"),
                            assets.drawable("super_bubble_avatar_run_2.png"),
                            assets.drawable("super_bubble_avatar_run_3.png"),
                            assets.drawable("super_bubble_avatar_run_4.png")
                        )
                    )
                    avatar.addAnim("runAnim", runAnim)
                }
                1 -> {
                    val flyAnim = DrillAnimations.frameDrawableAnim(
                        avatar,
                        tweenManager,
                        Pair(AnimTime.TotalTime, mutableListOf(0.25f)),
                        true,
                        arrayOf(
                            assets.drawable("super_bubble_avatar_fly_1.png"),
                            assets.drawable("super_bubble_avatar_fly_2.png")
                        )
                    )
                    avatar.addAnim("flyAnim", flyAnim)
                }
                else -> throw Throwable("type error")
            }
        }
        avatar.attach()
        // The starting speed is the base scroll speed for the current score: 0.3 of the canvas
        // width at score 0.
        currentSpeed = metrics.getScrollDistance()
        mAvatar = avatar

        val avatarShape = BoxShape()
        // The body box uses half the sprite size as half extents, so it matches the sprite
        // exactly.
        avatarShape.setAsBox(physics.toMeter(mAvatar.size.width / 2), physics.toMeter(mAvatar.size.height / 2))
        val avatarFixture = physics.createFixtureDef(PhysicsWorld.FixtureConfig(avatarShape, friction = 0f))
        val avatarPos = PointF(mAvatar.point.x, mAvatar.point.y)
        val bodyDef = PhysicsBodyDef()
        bodyDef.type = org.jbox2d.dynamics.BodyType.DYNAMIC
        // Sleep is disabled because jbox2d does not wake a sleeping body when world gravity
        // changes, and gravity changes here almost every frame.
        bodyDef.allowSleep = false
        mAvatarBody = physics.createBody(mAvatar.imageView(), avatarPos.x, avatarPos.y, bodyDef, avatarFixture)

        // 喷射火焰
        val flame = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            ItemKind.Prop
        )
        flame.imageView().elevation = 21f
        val flameWidth = canvasSize.toWidthPx(100)
        val flameHeight = canvasSize.toHeightPx(158)
        flame.setSize(ItemSize(flameWidth, flameHeight))
        val flamePos = mAvatar.point
        flamePos.x = metrics.flameOffset.first.toFloat() + flamePos.x
        flamePos.y = metrics.flameOffset.second.toFloat() + flamePos.y
        flame.setPosition(PointF(flamePos.x, flamePos.y))
        flame.addAnim(
            "flameAnim",
            DrillAnimations.frameDrawableAnim(
                flame,
                tweenManager,
                Pair(AnimTime.TotalTime, mutableListOf(0.5f)),
                startDrawables = arrayOf(
                    assets.drawable("super_bubble_jetpack_flame_0.png"),
                    assets.drawable("super_bubble_jetpack_flame_1.png"),
                    assets.drawable("super_bubble_jetpack_flame_2.png"),
                    assets.drawable("super_bubble_jetpack_flame_3.png"),
                    assets.drawable("super_bubble_jetpack_flame_4.png"),
                    assets.drawable("super_bubble_jetpack_flame_5.png")
                )
            )
        )
        flame.attach()
        mJetpackFlame = flame

        // 无敌冲刺波纹
        val rushWave = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            ItemKind.Prop
        )
        rushWave.imageView().elevation = 22f
        val waveWidth = canvasSize.toWidthPx(537)
        val waveHeight = canvasSize.toHeightPx(473)
        rushWave.setSize(ItemSize(waveWidth, waveHeight))
        rushWave.moveTo(PointF(avatarPos.x + metrics.rushWaveOffsetX, avatarPos.y))
        val rushAnim = DrillAnimations.frameDrawableAnim(
            rushWave,
            tweenManager,
            Pair(AnimTime.TotalTime, mutableListOf(0.5f)),
            startDrawables = arrayOf(
                assets.drawable("super_bubble_rush_wave_1.png"),
                assets.drawable("super_bubble_rush_wave_2.png"),
                assets.drawable("super_bubble_rush_wave_3.png"),
                assets.drawable("super_bubble_rush_wave_4.png"),
                assets.drawable("super_bubble_rush_wave_5.png"),
                assets.drawable("super_bubble_rush_wave_6.png"),
                assets.drawable("super_bubble_rush_wave_7.png")
            )
        )
        // The ripple becomes visible when its animation starts and hidden when it is cancelled.
        rushAnim.addAction("init") { rushWave.imageView().visibility = View.VISIBLE }
        rushAnim.onCancel = { rushWave.imageView().visibility = View.GONE }
        rushWave.addAnim("RushWaveAnim", rushAnim)
        // Hidden until invincibility starts the ripple animation.
        rushWave.visible = false
        rushWave.attach()
        mRushWave = rushWave

        // The avatar, flame and ripple join the group so they get the same scrolling offset as the
        // props.
        obstacleGroup.addAll(arrayOf(mAvatar, mJetpackFlame, mRushWave))
        // The first props appear from half the canvas width onward, leaving the area around the
        // avatar empty.
        nextPropX = (getCanvasWidth() * 0.5f).toInt()
        spawnProps()
        // The first laser and missile are scheduled 150–200 and 50–100 score units ahead of the
        // current score.
        nextLaserDistance = MathUtil.randomIn(metrics.laserMinGap, metrics.laserMaxGap) + elapsedScore
        nextMissileDistance = MathUtil.randomIn(metrics.missileMinGap, metrics.missileMaxGap) + elapsedScore

        // 上下两道长激光
        mLongLaserArr = Array(2) { index ->
            val laser = DrillSprite.create(
                DrillSprite.ViewType.ImageView,
                cl_drill_scene,
                effectPool,
                ItemKind.Negative
            )
            laser.imageView().elevation = 18f
            laser.imageView().setImageDrawable(assets.drawable("super_bubble_long_laser_pre.png"))
            val laserWidth = canvasSize.toWidthPx(1183)
            val laserHeight = canvasSize.toHeightPx(175)
            laser.setSize(ItemSize(laserWidth, laserHeight))
            // Index 0 hugs the top edge and index 1 the bottom edge.
            val laserY = if (index == 0) 0f else getCanvasHeight().toFloat() - laser.size.height
            val laserX = canvasSize.scaleX(48)
            laser.setPosition(PointF(laserX, laserY))
            // tag 表示激光是否已发射
            laser.data = false
            // A 3 s sequence: the warning image and sound at the start, the shot at 1.5 s, and
            // hidden again at the end.
            val laserAnim = DrillAnimations.alphaBlockAnim(tweenManager, 3f)
            laserAnim.onStart = {
                laser.data = false
                laser.imageView().visibility = View.VISIBLE
                SoundPlayer.playFile(assets.soundPath("super_bubble_long_laser_pre.mp3"))
            }
            // From 1.5 s on, data is true and overlap with the avatar counts as a hit.
            laserAnim.addTrigger("shoot", 1.5f) { _, _ ->
                laser.data = true
                SoundPlayer.playFile(assets.soundPath("super_bubble_long_laser_shoot.mp3"))
            }
            laserAnim.onUpdate = { _, _ ->
                if (laser.data == true && rectHit(laser)) {
                    onAvatarHit()
                }
            }
            // The fired flag is reset so a stale true cannot cause hits before the next volley's
            // trigger.
            laserAnim.onEnd = {
                laser.data = false
                laser.imageView().visibility = View.GONE
            }
            laser.addAnim("longLaserAnim", laserAnim)
            laser.visible = false
            laser.attach()
            laser
        }

        // 导弹预警
        val missileWarn = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            ItemKind.Prop
        )
        missileWarn.imageView().elevation = 2f
        missileWarn.imageView().setImageDrawable(assets.drawable("super_bubble_missile_warning.png"))
        val warnWidth = canvasSize.toWidthPx(119)
        val warnHeight = canvasSize.toHeightPx(112)
        missileWarn.setSize(ItemSize(warnWidth, warnHeight))
        val warnX = getCanvasWidth() - missileWarn.size.width - canvasSize.scaleX(50)
        // The warning is pinned near the right edge and vertically centered on the avatar.
        val warnY = mAvatar.point.y + mAvatar.size.height / 2 - missileWarn.size.height / 2
        missileWarn.setPosition(PointF(warnX, warnY))
        val warnAnim = DrillAnimations.alphaBlockAnim(tweenManager, 3f)
        warnAnim.onStart = {
            missileWarn.imageView().visibility = View.VISIBLE
            SoundPlayer.playFile(assets.soundPath("super_bubble_missile_warn.mp3"))
        }
        // On every update the warning keeps its x and follows the avatar's vertical center.
        warnAnim.onUpdate = { _, _ ->
            missileWarn.setPosition(
                PointF(
                    missileWarn.point.x,
                    mAvatar.point.y + mAvatar.size.height / 2 - missileWarn.size.height / 2
                )
            )
        }
        // At the end of the 3 s the warning hides and the shot sound plays.
        warnAnim.onEnd = {
            missileWarn.imageView().visibility = View.GONE
            SoundPlayer.playFile(assets.soundPath("super_bubble_missile_shoot.mp3"))
        }
        missileWarn.addAnim("generateMissileWarn", warnAnim)
        missileWarn.visible = false
        missileWarn.attach()
        mMissileWarn = missileWarn
        effectPool.refreshAll()
        drillActive = true
    }

    //更新血量显示
    fun updateBlood(n: Int) {
        // The value is clamped to 0..4. For example, 5 becomes 4 and -1 becomes 0. Hearts below
        // the new count show full and the rest show empty.
        var calculatedValue = n
        if (calculatedValue > 4) {
            calculatedValue = 4
        }
        avatarInfo.blood = if (calculatedValue < 0) 0 else calculatedValue

        for (index in mBloodArr.indices) {
            if (index < avatarInfo.blood) {
                val drawable = assets.drawable("super_bubble_blood.png")
                mBloodArr[index].imageView().setImageDrawable(drawable)
            } else {
                val drawable = assets.drawable("super_bubble_empty_blood.png")
                mBloodArr[index].imageView().setImageDrawable(drawable)
            }
        }

        // Zero hearts ends the drill as Over.
        if (avatarInfo.blood <= 0) finishDrill(GameKtBaseActivity.EndType.Over)
    }

    override fun drawHumanAction(result: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {
        // Returns false for a null result without calling the base implementation.
        if (result == null) return false
        if (isDrillStarted && drillActive) {
            // Pose handling runs on the main thread under mutex, so updates to squatForce and the
            // flame are applied one at a time.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    // The head, both buttocks and both feet must be detected at the 0.3 threshold;
                    // otherwise the frame is ignored and squatForce keeps its last value.
                    val bodyVisible = SceneHelper.checkBody(
                        result,
                        arrayOf(
                            HumanResult.BodyIndex.head,
                            HumanResult.BodyIndex.left_buttocks,
                            HumanResult.BodyIndex.right_buttocks,
                            HumanResult.BodyIndex.left_foot,
                            HumanResult.BodyIndex.right_foot
                        ),
                        0.3f
                    )
                    if (!bodyVisible) return@launch

                    squatForce = squatDetector.checkSquatForceSimple(result)

                    // Any positive force shows the flame and resumes the jet sound; zero or less
                    // hides it and pauses the sound.
                    if (squatForce > 0f) {
                        mJetpackFlame.playAnim("flameAnim")
                        mJetpackFlame.imageView().visibility = View.VISIBLE
                        jetSoundId?.let { SoundPlayer.resume(it) }
                    } else {
                        mJetpackFlame.findAnim("flameAnim")?.stop()
                        mJetpackFlame.imageView().visibility = View.GONE
                        jetSoundId?.let { SoundPlayer.pool().pause(it) }
                    }
                }
            }
        }
        return super.drawHumanAction(result, width, height, cameraChanging)
    }

    override fun getMaxScreencapSeconds(): Long {
        // Defaults to 60 unless game_config overrides it.
        return config.recordTime
    }

    override fun onLayoutChanged(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first, so setupScene runs only once from layout; later starts
        // rebuild the scene in startDrill.
        cl_drill_scene.removeOnLayoutChangeListener(this.layoutChangeListener)
        setupScene()
    }

    override fun startDrill() {
        startTipView.visibility = View.GONE
        // updateGame and drawHumanAction do nothing until setupScene sets this back to true.
        drillActive = false
        super.startDrill()

        //空间复用
        if (startCount != 1) {
            fpsRecorder.times.clear()
            physics.clear()
            effectPool.releaseAll()
            val group = obstacleGroup
            group.offset = PointF()
            group.items.clear()
            frontScene.reset()
            backScene.reset()
            avatarInfo = AvatarInfo()
            currentSpeed = 0f
            distance = 0f
            elapsedScore = 0f
            lastSpawnDistance = 0
            nextLaserDistance = 0f
            nextMissileDistance = 0f
            lastSceneIndex = 0
            setupScene()
        }
        try {
            val info = drillData
            if (info != null) {
                val str = info.game_config
                if (!str.isNullOrEmpty()) {
                    config = gloGson.fromJson(
                        info.game_config,
                        GameConfig::class.java
                    )

                    // 所有金币组都有坐标时才启用金币
                    val goldTypeList = config.goldTypeList
                    // Gold is enabled only if every group has a non-empty position list. For
                    // example, with three groups where the second is empty, the loop breaks there
                    // and goldEnabled stays unchanged.
                    if (!goldTypeList.isNullOrEmpty()) {
                        val goldIterator = goldTypeList.iterator()
                        while (true) {
                            if (!goldIterator.hasNext()) {
                                goldEnabled = true
                                break
                            }
                            val goldType = goldIterator.next()
                            val goldPosList = goldType.goldPosList
                            if (goldPosList.isNullOrEmpty()) break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The ticker is started whether or not the config parsed.
        frameTicker.start()
    }

    enum class SceneType {
        Scene_Init,
        Scene_1_1,
        Scene_1_2,
        Scene_2_1,
        Scene_2_2,
        Scene_back_2_1,
        Scene_back_2_2,
        Scene_3_1,
        Scene_3_2,
        Scene_back_3_1,
        Scene_back_3_2,
        Scene_2_to_1,
        Scene_3_to_1,
        Scene_1_to_2,
        Scene_1_to_3
    }

    /**
     * The order of these values is the order propP weights are matched against in spawnProps.
     */
    enum class Prop { Gold, Blood, Magnet, Star, ShortLaser, Null }
    enum class ItemKind { SceneBg, Avatar, Prop, Negative, Null }
    enum class AvatarStatus { Normal, Hurt, Invincible }
    enum class AvatarMoveMode { Fly, Run }

    @Keep
    data class GameConfig(

        val goldTypeList: List<GoldPosType>? = null,

        val recordTime: Long = 60,

        val recordMinFrame: Int = 25,
        // 道具出现权重，按 Prop 顺序：金币、血量、磁铁、星星、短激光、空
        var propP: List<Int> = listOf(20, 5, 0, 3, 8, 40)
    )

    @Keep
    data class GoldPosType(
        val goldPosList: List<GoldPos>? = null
    )

    /**
     * Grid indices within a coin group, in cells, not pixels; spawnProps multiplies them by coin
     * size plus gap.
     */
    @Keep
    data class GoldPos(
        val x: Int = 0,
        val y: Int = 0
    )

    /**
     * Reset to these defaults on every restart.
     */
    data class AvatarInfo(
        var avatarStatus: AvatarStatus = AvatarStatus.Normal,
        var avatarMoveMode: AvatarMoveMode = AvatarMoveMode.Fly,
        var isMagnetic: Boolean = false,
        var freeInjury: Boolean = false,
        var blood: Int = 4
    )

    /**
     * Inner class because it reads the activity's canvas size when constructed and reads the live
     * elapsedScore in getScrollDistance.
     */
    inner class CanvasMetrics {
        // 场景循环顺序
        val lanePattern = intArrayOf(0, 1, 0, 2)
        /**
         * Thin floor strip in design units; it also lowers every random spawn range and the floor
         * wall's position.
         */
        val bottomMargin = canvasSize.toHeightPx(35)
        val groundY = getCanvasHeight() - bottomMargin
        val avatarX = getCanvasWidth() * 0.15f
        /**
         * One score unit equals a tenth of the canvas width in pixels.
         */
        val stepWidth = getCanvasWidth() / 10
        /**
         * Upper limit on currentSpeed, two canvas widths.
         */
        val scrollRange = getCanvasWidth() * 2f
        /**
         * 200 score units equals about 20 canvas widths of travel per scene segment.
         */
        val spawnInterval: Int  // 每段场景的距离
        /**
         * Spawn lookahead: 1.2 canvas widths beyond the current distance.
         */
        val stepSize: Float
        val goldGapX: Float
        val goldGapY: Float
        val goldSize: ItemSize
        val goldGroupWidth: Float
        val goldGroupHeight: Float
        val flameOffset: Pair<Int, Int>
        val rushWaveOffsetX: Int
        val extraOffset: Int
        val shortLaserSize: ItemSize
        val shortLaserPoly: FloatArray
        val avatarSize: ItemSize
        val avatarPoly: FloatArray
        val bloodGap: Int
        val gravity = 40f
        /**
         * Gaps are in score units, so 150–200 means roughly 15–20 canvas widths between laser
         * volleys.
         */
        val laserMinGap = 150
        val laserMaxGap = 200
        val missileMinGap = 50
        val missileMaxGap = 100
        /**
         * Multiplier applied to moved for the back layer.
         */
        val backSceneRatio = 0.2f
        val preloadCount = 70

        init {
            spawnInterval = 200
            stepSize = getCanvasWidth() * 1.2f
            goldGapX = canvasSize.scaleX(10)
            goldGapY = canvasSize.scaleY(10)
            goldSize = ItemSize(canvasSize.toWidthPx(50), canvasSize.toHeightPx(50))
            // Six coins and five gaps across, and the same down, which bounds any 6×6 gold
            // pattern.
            goldGroupWidth = goldGapX * 5 + goldSize.width * 6
            goldGroupHeight = goldGapY * 5 + goldSize.height * 6
            // The x offset is negative and the y offset positive, relative to the avatar's
            // top-left corner.
            flameOffset = Pair(-canvasSize.toWidthPx(10), canvasSize.toHeightPx(161))
            rushWaveOffsetX = canvasSize.toWidthPx(30)
            extraOffset = canvasSize.toWidthPx(-15)
            shortLaserSize = ItemSize(canvasSize.toWidthPx(125), canvasSize.toHeightPx(306))
            val laserWidth = shortLaserSize.width.toFloat()
            val laserHeight = shortLaserSize.height.toFloat()
            // The corners of a box inset 27.2% from each side and 11.1% from top and bottom, in
            // the laser's local pixels.
            shortLaserPoly = floatArrayOf(
                0.272f * laserWidth, 0.111f * laserHeight,
                laserWidth * 0.728f, 0.111f * laserHeight,
                laserWidth * 0.728f, laserHeight * 0.889f,
                0.272f * laserWidth, laserHeight * 0.889f
            )
            avatarSize = ItemSize(canvasSize.toWidthPx(143), canvasSize.toHeightPx(210))
            val avatarWidth = avatarSize.width.toFloat()
            val avatarHeight = avatarSize.height.toFloat()
            // The avatar hit polygon is inset 10% on every side.
            avatarPoly = floatArrayOf(
                avatarWidth * 0.1f, 0.1f * avatarHeight,
                avatarWidth * 0.9f, 0.1f * avatarHeight,
                avatarWidth * 0.9f, avatarHeight * 0.9f,
                avatarWidth * 0.1f, avatarHeight * 0.9f
            )
            bloodGap = canvasSize.toWidthPx(4)
        }

        /**
         * A random extra lead before each spawned item, between 0 and 30% of the canvas width.
         */
        fun randomSpawnOffset(): Float {
            return MathUtil.randomIn(0, getCanvasWidth() * 0.3f)
        }

        /**
         * Base speed as a fraction of the canvas width, growing 0.05 per 100 score and capped at
         * 0.5. Score 0 gives 0.3 of the width and score 400 reaches the cap.
         */
        fun getScrollDistance(): Float {
            return (elapsedScore / 100f * 0.05f + 0.3f).coerceAtMost(0.5f) * getCanvasWidth()
        }
    }
}
