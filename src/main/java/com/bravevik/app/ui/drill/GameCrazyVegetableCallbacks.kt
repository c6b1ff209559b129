package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import app.base.view.ItemSize
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameCrazyVegetable.AttackType
import com.bravevik.app.ui.drill.GameCrazyVegetable.EnemyInfo
import com.bravevik.app.ui.drill.GameCrazyVegetable.EnemyStatus
import com.bravevik.app.ui.drill.GameCrazyVegetable.EnemyType
import com.bravevik.app.ui.drill.GameCrazyVegetable.SlingshotStatus
import com.bravevik.app.ui.drill.GameCrazyVegetable.SpriteType
import com.bravevik.app.ui.drill.GameCrazyVegetable.VegetableType
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.utils.game.ViewFab.ProgressView
import kotlin.jvm.internal.Ref

/*
 * Animation callbacks of GameCrazyVegetable, written from their callers in GameCrazyVegetable.kt
 * (and, where one exists, from the helper doing the same step: ReboundLambda,
 * CrazyVegetableReadyAction, GuardDropCheckAction, ProgressAnimBuilder/VegetableSpawnAction,
 * VegetableHitAction, CrazyVegetableDizzyLambda, CrazyVegetableSpawner).
 *
 * Enemy cycle: Move (moveAnim) -> at the barricade Idle with order Attack -> the idle timer
 * (idleTimeAnim) plays attackAnim -> melee hit / fireball / bomb -> Idle again. Hurt and Dizzy
 * interrupt the cycle and resume the queued status (orderStatus) through applyOrderStatus.
 */

/** Cycle time of the enemy-wave timer: the game's current interval (mGTime). */
class SpawnTimeBlock(private val game: GameCrazyVegetable) : () -> Float {
    override fun invoke(): Float = game.mGTime
}

/** Each cycle spawns a wave; waves come faster (perMinusGTime), guard hits slow them again. */
class SpawnBlock(private val game: GameCrazyVegetable) : () -> Unit {
    override fun invoke() {
        game.spawnEnemies()
        game.setGTime(game.mGTime - game.mGameConfig.perMinusGTime)
    }
}

/**
 * The loaded vegetable flies off along its rotation; then the next one is loaded: a picked-up
 * prop vegetable first (mPendingVegetable), else one from the slots.
 */
class ShootFinishCallback(private val game: GameCrazyVegetable) : (Float) -> Unit {
    override fun invoke(v: Float) {
        val vege = game.mLoadedVege
        game.mLoadedVege = null
        game.mSlingShotStatus.slingshotStatus = SlingshotStatus.ShrinkLoading
        if (vege != null) {
            val fly = vege.findAnim("flyAnim")
            (fly?.info as? DrillAnimations.ArrowMoveInfo)?.arrow = vege.view().rotation
            fly?.start()
        }
        val pending = game.mPendingVegetable
        if (pending != null) {
            game.mPendingVegetable = null
            val next = game.createVegetable(pending, PointF(0f, 0f), 0)
            next.view().elevation = 19.1F
            next.setCenter(game.mSlingShotCenter)
            next.show()
            game.mLoadedVege = next
            game.mSlingShotStatus.slingshotStatus = SlingshotStatus.Stretch
        } else {
            game.prepareVegetable(game.mCurrentVegetable)
        }
    }
}

/** Bomb blast frames: the bomb stops where it is, plays the blast sound, and goes when done. */
class BombBlastCallback(
    private val bullet: DrillSprite,
    private val game: GameCrazyVegetable,
    private val blastAnim: DrillAnimation,
) : (Float) -> Unit {
    override fun invoke(v: Float) {
        bullet.stopAnims(arrayOf("moveAnim"))
        SoundPlayer.playAsset("sound/effect/galaxian_hit_bomb.mp3")
        blastAnim.onEnd = { bullet.recycle() }
    }
}

/** Per frame: a bullet that reaches the barricade ends its flight (the end callback hits). */
class BulletDestinationCallback(
    private val bullet: DrillSprite,
    private val game: GameCrazyVegetable,
    private val moveAnim: DrillAnimation,
) : (Float, Float) -> Unit {
    override fun invoke(v: Float, step: Float) {
        // written from callers: the bullet stops at half the barricade's height
        if (moveAnim.isRunning && bullet.center().y >= game.mGuard.point.y + game.mGuard.size.height / 2f) {
            moveAnim.finish()
        }
    }
}

/** A flame effect is recycled when its frames end. */
class ChiliFlameFinish(private val flame: DrillSprite) : (Float) -> Unit {
    override fun invoke(v: Float) = flame.recycle()
}

class PotatoFlameFinish(private val flame: DrillSprite) : (Float) -> Unit {
    override fun invoke(v: Float) = flame.recycle()
}

class OnionFlameFinish(private val flame: DrillSprite) : (Float) -> Unit {
    override fun invoke(v: Float) = flame.recycle()
}

/** moveAnim ran out (enemy left the scene): recycled. */
class FinishCallback(private val enemy: DrillSprite) : (Float) -> Unit {
    override fun invoke(v: Float) = enemy.recycle()
}

/**
 * Per frame of moveAnim: a burrow underground keeps its 1 s move timer running; an enemy whose
 * bottom reaches the barricade (as GuardDropCheckAction) stops and starts its attack cycle.
 */
class DestinationCallback(private val enemy: DrillSprite, private val game: GameCrazyVegetable) : (Float, Float) -> Unit {
    override fun invoke(v: Float, step: Float) {
        val info = enemy.data as? EnemyInfo ?: return
        if (info.status != EnemyStatus.Move) return
        if (enemy.point.y + enemy.size.height >= game.mGuard.point.y) {
            enemy.stopAnims(arrayOf("moveAnim", "moveTimeAnim"))
            if (info.enemyType == EnemyType.Burrow) {
                enemy.stopAnims(arrayOf("moveFrameAnim"))
                enemy.imageView().setImageDrawable(game.mAssetLoader.drawable("crazy_vege_burrow_attack_1.png"))
            }
            game.changeEnemyStatus(info, EnemyStatus.Idle, EnemyStatus.Attack)
            game.applyOrderStatus(enemy)
        } else if (info.enemyType == EnemyType.Burrow && enemy.findAnim("moveTimeAnim")?.isRunning == false) {
            enemy.playAnim("moveTimeAnim")
        }
    }
}

/** shieldBlockAnim (0.5 s): the shield frames show the block, then the walk again. */
class ShieldBlockCallback(private val enemy: DrillSprite, private val moveFrameAnim: DrillAnimation) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.onStart = ShieldBlockOn(enemy, moveFrameAnim)
        anim.onEnd = SpriteShieldResetLambda(enemy, moveFrameAnim)
    }
}

/** Burrow move timer (1 s): then the burrow comes out. */
class BurrowMoveCallback(private val enemy: DrillSprite) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.onEnd = {
            val info = enemy.data as? EnemyInfo
            if (info != null && info.status == EnemyStatus.Move) {
                enemy.stopAnims(arrayOf("moveAnim", "moveFrameAnim"))
                enemy.playAnim("outAnim")
            }
        }
    }
}

/** Burrow shown (1 s, can be hit): then it goes back underground. */
class BurrowShowCallback(
    private val game: GameCrazyVegetable,
    private val info: EnemyInfo,
    private val enemy: DrillSprite,
) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.onStart = VegetableShowLambda(game, info)
        anim.onEnd = { if (info.status == EnemyStatus.Show) enemy.playAnim("inAnim") }
    }
}

/** Back underground: moves on. */
class BurrowInFinish(private val enemy: DrillSprite) : (Float) -> Unit {
    override fun invoke(v: Float) {
        val info = enemy.data as? EnemyInfo ?: return
        if (info.status != EnemyStatus.IOMove) return
        enemy.playAnim("moveFrameAnim")
        enemy.playAnim("moveAnim")
    }
}

/** Out of the ground: shows for its show time. */
class BurrowOutFinish(private val enemy: DrillSprite) : (Float) -> Unit {
    override fun invoke(v: Float) {
        val info = enemy.data as? EnemyInfo ?: return
        if (info.status != EnemyStatus.IOMove) return
        enemy.playAnim("showTimeAnim")
    }
}

/** Stops what the enemy is doing; the status it was in is queued (unless Hurt / Dizzy). */
internal fun GameCrazyVegetable.pauseEnemy(enemy: DrillSprite, info: EnemyInfo, status: EnemyStatus, image: Drawable) {
    val queued = when (info.status) {
        EnemyStatus.Hurt, EnemyStatus.Dizzy -> info.orderStatus
        EnemyStatus.Idle, EnemyStatus.Attack -> EnemyStatus.Attack
        EnemyStatus.Init, EnemyStatus.IOMove -> EnemyStatus.Move
        else -> info.status
    }
    enemy.stopAnims(arrayOf("moveAnim", "moveFrameAnim", "idleTimeAnim", "attackAnim", "showTimeAnim", "moveTimeAnim", "inAnim", "outAnim"))
    enemy.imageView().setImageDrawable(image)
    changeEnemyStatus(info, status, queued)
}

/** Back to the queued status after Hurt / Dizzy. */
internal fun GameCrazyVegetable.resumeEnemy(enemy: DrillSprite, info: EnemyInfo) {
    if (info.status == EnemyStatus.Dead) return
    if (info.orderStatus == EnemyStatus.Show) {
        // a shown burrow stays out for a new show time, then goes back in
        info.status = EnemyStatus.Show
        enemy.playAnim("showTimeAnim")
        return
    }
    info.status = if (info.orderStatus == EnemyStatus.Attack) EnemyStatus.Idle else info.orderStatus
    // at the barricade the walk frames play in place until the next attack (as DestinationCallback)
    if (info.orderStatus == EnemyStatus.Attack && info.enemyType != EnemyType.Burrow) enemy.playAnim("moveFrameAnim")
    applyOrderStatus(enemy)
}

/** hurtAnim (0.5 s): hurt image, then the enemy resumes. */
class HurtCallback(
    private val game: GameCrazyVegetable,
    private val enemy: DrillSprite,
    private val hurtImage: Drawable,
    private val info: EnemyInfo,
) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.onStart = {
            if (info.status == EnemyStatus.Dead || info.status == EnemyStatus.Dizzy) anim.stop()
            else game.pauseEnemy(enemy, info, EnemyStatus.Hurt, hurtImage)
        }
        anim.onEnd = { game.resumeEnemy(enemy, info) }
    }
}

/**
 * deadAnim start: everything else stops, the kill scores by kind (enemyScores: 0 Snail/Fork/Bow,
 * 1 Shield/Burrow/Crab, 2 Bomb, as VegetableHitAction) and counts towards the bomb enemy.
 */
class DeadCallback(
    private val game: GameCrazyVegetable,
    private val info: EnemyInfo,
    private val enemy: DrillSprite,
    private val hurtImage: Drawable,
) : (Float) -> Unit {
    override fun invoke(v: Float) {
        if (info.status == EnemyStatus.Dead) return
        enemy.anims.values.filter { it.name != "deadAnim" }.forEach { it.stop() }
        (enemy.properties.remove("dizzyStar") as? DrillSprite)?.recycle()
        enemy.imageView().setImageDrawable(hurtImage)
        game.changeEnemyStatus(info, EnemyStatus.Dead, EnemyStatus.Dead)
        val scores = game.mGameConfig.enemyScores
        val index = when (info.enemyType) {
            EnemyType.Snail, EnemyType.Fork, EnemyType.Bow -> 0
            EnemyType.Shield, EnemyType.Burrow, EnemyType.Crab -> 1
            EnemyType.Bomb -> 2
        }
        val score = scores.getOrElse(index) { 0 }
        game.onHit(false, score)
        game.refreshDrillScore()
        game.showScoreAnim(score, enemy.center(), false)
        game.mBombCount++
        if (info.enemyType == EnemyType.Bomb) game.mBombState = GameCrazyVegetable.BombState.Dead
    }
}

/**
 * attackAnim end action (after its onEnd: fireball / bomb / melee hit): the enemy is idle again
 * with Attack queued, and goes on with the next attack's idle timer.
 */
class NextActionCallback(private val enemy: DrillSprite) : (Float) -> Unit {
    override fun invoke(v: Float) {
        val info = enemy.data as? EnemyInfo ?: return
        if (info.status == EnemyStatus.Attack) {
            info.status = EnemyStatus.Idle
            info.orderStatus = EnemyStatus.Attack
        }
        if (info.status == EnemyStatus.Idle && info.orderStatus == EnemyStatus.Attack) enemy.playAnim("idleTimeAnim")
    }
}

/** Shield enemy attack frames: with or without its shield. */
class ShieldAttackCallback(
    private val enemy: DrillSprite,
    private val frameInfo: DrillAnimations.FrameAnim2,
    private val withShield: Array<Drawable>,
    private val withoutShield: Array<Drawable>,
) : (Float) -> Unit {
    override fun invoke(v: Float) {
        frameInfo.drawables = if (enemy.properties["isShield"] == true) withShield else withoutShield
    }
}

/** Idle timer (enemyIdleInterval / bombIdleInterval): an idle enemy queued to attack attacks. */
class IdleBlock(
    private val info: EnemyInfo,
    private val enemy: DrillSprite,
    private val game: GameCrazyVegetable,
) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.onEnd = {
            if (info.status == EnemyStatus.Idle && info.orderStatus == EnemyStatus.Attack) {
                enemy.stopAnims(arrayOf("moveFrameAnim"))
                enemy.playAnim("attackAnim")
            }
        }
    }
}

/** The draw hint shows while its frames play and hides when they are finished. */
class DrawAnimCallback(private val game: GameCrazyVegetable, private val hint: DrillSprite) : (Float) -> Unit {
    override fun invoke(v: Float) = hint.show()
}

class DrawFinishCallback(private val game: GameCrazyVegetable, private val hint: DrillSprite) : (Float) -> Unit {
    override fun invoke(v: Float) = hint.hide()
}
