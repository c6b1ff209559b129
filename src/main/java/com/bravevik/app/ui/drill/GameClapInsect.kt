package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.view.ItemSize
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.utils.NetResRepo
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref
import kotlin.math.hypot
import kotlin.random.Random

/**
 * Clap insect (playing type "clap_insect"): one insect at a time flies about the scene and the
 * player squashes it by clapping the hands together over it. A squashed small insect drops juice
 * worth 10 points, a large one 5 (ClapInsectJuiceSpawn). An insect not squashed within its life
 * time flies off (ClapInsectAnimAction / ClapInsectHide) and the next one comes
 * (ClapInsectStepLambda). Insects get smaller (ClapInsectScaleCalc) and faster (FlightPlanner) as
 * the drill goes on; squashing a large insect starts a short slow motion (ClapInsectTimeAction)
 * with a clap effect on the squash point (ClapInsectTimeAnim).
 */
class GameClapInsect : GameKtBaseActivity() {

    enum class InsectKind { Small, Large }

    enum class InsectType { Fly, Bee }

    enum class PropCategory { Null, Insect, Effect }

    /** One insect on the scene; level 1 flies are the slow beginner insects. */
    class InsectInfo(val kind: InsectKind, val type: InsectType, val sprite: DrillSprite) {
        var level = 1
    }

    /** enabled while the current insect can be clapped; clapped from the moment the hands meet until onClap ran. */
    class ClapState {
        var enabled = false
        var clapped = false
        /** The hands must be apart again before the next clap counts. */
        var handsApart = false
        /** Claps counted in this drill. */
        var count = 0
        val point = PointF()
    }

    /** isVisible while the current insect is shown. */
    class SpawnState {
        var isVisible = false
    }

    class InsectState {
        /** Set while a round reset is pending; the next frame resets the round. */
        var priorityOrder = false
        /** Kind of the insect spawned last. */
        var isSmall = true
    }

    /** shown once the clap effect sprite has been put on screen. */
    class EffectStatus {
        var shown = false
    }

    /** active while the clap effect plays. */
    class EffectState {
        var active = false
    }

    /** active while slow motion runs; ArrowMoveUpdater slows the insects down then. */
    class SlowMotion {
        var active = false
    }

    /** Picks where insects fly and how fast, in canvas pixels per second. */
    inner class FlightPlanner {
        fun nextTarget(sprite: DrillSprite): PointF {
            val margin = sprite.size.width.toFloat()
            return PointF(
                Random.nextFloat() * (canvasWidth - 2 * margin).coerceAtLeast(1f) + margin,
                Random.nextFloat() * (canvasHeight / 2f) + margin
            )
        }

        fun speedFor(type: InsectType): Float {
            val base = canvasWidth / if (type == InsectType.Fly) 4f else 6f
            // Up to twice as fast by the end of the drill.
            return base * (1f + progress())
        }
    }

    val clapState = ClapState()
    val spawnState = SpawnState()
    val insectState = InsectState()
    val mInsectState: InsectState get() = insectState
    val status = EffectStatus()
    val effect = EffectState()
    val slowMotion = SlowMotion()
    /** The insect on the scene, null between two insects. */
    var current: InsectInfo? = null
    private val planner = FlightPlanner()
    private val repo by lazy { NetResRepo("drill/clap_insect") }
    private var effectSprite: DrillSprite? = null

    /** The tween group every animation of this game runs in. */
    val animDriver get() = tweenManager

    /** The frame ticker; its elapsedMs is the drill time gone. */
    val drillTimer get() = frameTicker

    fun flightPlanner(): FlightPlanner = planner

    fun resRepo(): NetResRepo = repo

    fun parentSize(): ItemSize = ItemSize(canvasWidth, canvasHeight)

    /** Share of the drill time gone, 0 to 1. */
    fun progress(): Float {
        val total = timeOneDrill
        if (total <= 0L) return 0f
        return (drillTimer.elapsedMs.toFloat() / total).coerceIn(0f, 1f)
    }

    /** Spawns the next insect at a random side of the scene; it lives for a few seconds. */
    fun nextStep() {
        if (current != null) return
        val small = Random.nextFloat() < 0.6f
        insectState.isSmall = small
        val kind = if (small) InsectKind.Small else InsectKind.Large
        val type = if (small) InsectType.Fly else InsectType.Bee
        val sprite = DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, PropCategory.Insect)
        val scale = (ClapInsectScaleCalc(this).invoke() as Number).toFloat()
        val side = (canvasSize.scaleWidth(if (small) 240 else 300) * scale).toInt()
        sprite.setSize(ItemSize(side, side))
        sprite.imageView.setImageDrawable(resRepo().getDrawable(if (small) "clapInsect_fly.png" else "clapInsect_bee.png"))
        sprite.view.elevation = 12f
        sprite.view.visibility = View.GONE
        sprite.setPosition(PointF(if (Random.nextBoolean()) 0f else (canvasWidth - side).toFloat(), Random.nextFloat() * canvasHeight / 2f))
        DrillSprite.attach(sprite)
        val info = InsectInfo(kind, type, sprite)
        // Flies are beginner insects (slower) in the first third of the drill.
        info.level = if (progress() < 1f / 3) 1 else 2
        sprite.data = info
        current = info

        // Flight: arrowMoveAnim moves the sprite along its heading, ArrowMoveUpdater steers it.
        val target = Ref.ObjectRef<PointF>().apply { element = planner.nextTarget(sprite) }
        val arrow = Ref.FloatRef()
        val elapsed = Ref.FloatRef()
        val move = DrillAnimations.arrowMoveAnim(sprite, animDriver, 0f, planner.speedFor(type), LIFE_SECONDS)
        move.addListener("steer", ArrowMoveUpdater(move, elapsed, this, target, sprite, arrow, type, info))
        sprite.addAnim("moveAnim", move)

        // Life: shown on start, flies off (hidden, clapping off) at the end, then the next insect.
        val life = DrillAnimation.build(animDriver) {
            setDuration(LIFE_SECONDS)
            ClapInsectAnimAction(this@GameClapInsect, sprite).invoke(this)
            addEndAction("next") { removeInsect(info) }
        }
        sprite.addAnim("lifeAnim", life)

        // Death: falls and fades out after a squash, then the next insect.
        val dead = DrillAnimation.build(animDriver) {
            setDuration(0.6f)
            setValues(0, 1)
            val from = PointF()
            addAction("from") { from.set(sprite.point) }
            onUpdate = { v, _ ->
                sprite.moveTo(PointF(from.x, from.y + v * canvasHeight / 3f))
                sprite.view.alpha = 1f - v
            }
            onEnd = { removeInsect(info) }
        }
        sprite.addAnim("deadAnim", dead)

        clapState.enabled = true
        move.start()
        life.start()
    }

    /** Takes [info] off the scene and starts the pause before the next insect. */
    private fun removeInsect(info: InsectInfo) {
        if (current !== info) return
        current = null
        spawnState.isVisible = false
        DrillSprite.recycle(info.sprite)
        scheduleNext()
    }

    private fun scheduleNext() {
        if (!drillActive) return
        // From 1 s between insects at the start down to 0.3 s.
        DrillAnimation.build(animDriver) {
            setDuration(1f - 0.7f * progress())
            onEnd = ClapInsectStepLambda(this@GameClapInsect)
        }.start()
    }

    /** Squashes the current insect when the clap point is on it; called with clapState.clapped set. */
    fun onClap() {
        if (!clapState.clapped) return
        clapState.clapped = false
        val insect = current ?: return
        if (!clapState.enabled || !spawnState.isVisible) return
        val rect = RectF(insect.sprite.rect())
        // A little slack around the sprite, since the hands cover more than their key points.
        rect.inset(-rect.width() / 4f, -rect.height() / 4f)
        if (!rect.contains(clapState.point.x, clapState.point.y)) return
        clapState.enabled = false
        insect.sprite.stopAnims(arrayOf("moveAnim", "lifeAnim"))
        ClapInsectJuiceSpawn(insect.kind, this, insect.sprite).invoke(0)
        if (insect.kind == InsectKind.Large) startSlowMotion(PointF(clapState.point.x, clapState.point.y))
    }

    /** Slow motion for SLOW_SECONDS with the clap effect on [point]. */
    private fun startSlowMotion(point: PointF) {
        val sprite = effectSprite ?: DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, PropCategory.Effect).also {
            val side = canvasSize.scaleWidth(260).toInt()
            it.setSize(ItemSize(side, side))
            it.imageView.setImageDrawable(resRepo().getDrawable("clapInsect_clap_effect.png"))
            it.view.elevation = 14f
            effectSprite = it
        }
        sprite.setCenter(point)
        DrillSprite.attach(sprite)
        effect.active = true
        DrillAnimation.build(animDriver) {
            setDuration(0.5f)
            ClapInsectTimeAnim(this@GameClapInsect, sprite).invoke(this)
        }.start()
        DrillAnimation.build(animDriver) {
            setDuration(SLOW_SECONDS)
            ClapInsectTimeAction(this@GameClapInsect).invoke(this)
        }.start()
    }

    fun dropJuice(value: Int, point: PointF) {
        onHit(false, value)
        refreshDrillScore()
        showScoreAnim(value, point, true)
    }

    /** A clap is the hands coming within 40% of the shoulder width after being apart. */
    private fun checkClap(human: HumanResult) {
        val left = human.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: return
        val right = human.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return
        val ls = human.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: return
        val rs = human.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: return
        val shoulder = hypot(ls.x - rs.x, ls.y - rs.y)
        if (shoulder <= 0f) return
        val hands = hypot(left.x - right.x, left.y - right.y)
        if (hands > shoulder) {
            clapState.handsApart = true
        } else if (hands < shoulder * 0.4f && clapState.handsApart) {
            clapState.handsApart = false
            clapState.point.set((left.x + right.x) / 2f, (left.y + right.y) / 2f)
            clapState.count++
            InsectClapAction(this).invoke(clapState.count)
        }
    }

    override fun drawHumanAction(human: HumanResult?, width: Int, height: Int, flag: Boolean): Boolean {
        if (drillActive) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    if (insectState.priorityOrder) ClapInsectResetLambda(this@GameClapInsect).invoke(null)
                    if (human != null) checkClap(human)
                }
            }
        }
        return super.drawHumanAction(human, width, height, flag)
    }

    override fun startDrill() {
        resetRound(this)
        super.startDrill()
        clapState.count = 0
        nextStep()
    }

    override fun endDrill() {
        super.endDrill()
        resetRound(this)
    }

    companion object {
        /** Seconds an insect stays before it flies off. */
        const val LIFE_SECONDS = 4f
        const val SLOW_SECONDS = 2f

        /** Removes the insect and the clap effect and clears the clap, spawn and effect state. */
        @JvmStatic
        fun resetRound(game: GameClapInsect) {
            game.current?.let { DrillSprite.recycle(it.sprite) }
            game.current = null
            game.effectSprite?.let { DrillSprite.recycle(it) }
            game.effectSprite = null
            game.insectState.priorityOrder = false
            game.clapState.enabled = false
            game.clapState.clapped = false
            game.clapState.handsApart = false
            game.spawnState.isVisible = false
            game.status.shown = false
            game.effect.active = false
            game.slowMotion.active = false
        }
    }
}
