package sport.game.app.scene.drill

import android.graphics.PointF
import androidx.lifecycle.lifecycleScope
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.DefendHealthAddMonsterJob
import com.bravevik.app.ui.drill.GameDefendHealth
import com.bravevik.app.ui.drill.GameDefendHealth.GameObjType
import com.bravevik.app.ui.drill.GameDefendHealth.MonsterInfo
import com.bravevik.app.ui.drill.GameDefendHealth.MonsterType
import com.bravevik.app.ui.drill.GameDefendHealth.PancakeInfo
import com.bravevik.app.ui.drill.GameDefendHealth.PlayerInfo
import com.bravevik.app.ui.drill.GameDefendHealth.PropInfo
import com.bravevik.app.ui.drill.GameDefendHealth.PropType
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.ui.drill.defendHealth
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * Callbacks of GameDefendHealth (players throw pancakes at monsters walking down four channels),
 * written from their callers there and from the helpers doing the same steps:
 * DefendHealthHitAction (pancake hits), DefendHealthCoroutine (prop leaves after 5 s),
 * DefendHealthAddMonsterJob / AddMonsterBatch (monster waves).
 */

/** The big-pancake power (propAnim, 5 s) runs out. */
class PropMoveCallback(private val game: GameDefendHealth) : (Float) -> Unit {
    override fun invoke(v: Float) = GameDefendHealth.updatePlayerState(game, isBig = false)
}

/** The fast-pancake power (pancakeAnim, 5 s) runs out. */
class PancakeMoveCallback(private val game: GameDefendHealth) : (Float) -> Unit {
    override fun invoke(v: Float) = GameDefendHealth.updatePlayerState(game, isFast = false)
}

/** End of a small cast: a small pancake flies, the player walks on. */
class Cast5Callback(private val game: GameDefendHealth) : (Float) -> Unit {
    override fun invoke(v: Float) {
        GameDefendHealth.spawnPancake(game, false)
        game.mPlayer.findChild("5moveAnim")?.resume()
    }
}

/** End of a big cast: a big pancake flies, the player walks on. */
class Cast10Callback(private val game: GameDefendHealth) : (Float) -> Unit {
    override fun invoke(v: Float) {
        GameDefendHealth.spawnPancake(game, true)
        game.mPlayer.findChild("10moveAnim")?.resume()
    }
}

/** Pancake start: with the fast power it flies at double speed. */
class FastConfigCallback(private val game: GameDefendHealth, private val moveAnim: DrillAnimation) : (Float) -> Unit {
    override fun invoke(v: Float) {
        // written from callers: fast = 2x speed
        moveAnim.speed = if ((game.mPlayer.mAttr as PlayerInfo).isFast) 2f else 1f
    }
}

/**
 * Per frame of a pancake's flight (as DefendHealthHitAction): each monster it touches loses one
 * blood once per pancake; at 0 it scores by type (A 5, B 10, C 15, D 20) and fades out, else it
 * is knocked back. A small pancake is used up by its first hit, a big one flies on. A shown prop
 * it touches gives the player that power.
 */
class HitDetectCallback(
    private val pancake: RPGObj<*>,
    private val game: GameDefendHealth,
    private val moveAnim: DrillAnimation,
) : (Float, Float) -> Unit {
    override fun invoke(v: Float, step: Float) {
        val info = pancake.mAttr as? PancakeInfo ?: return
        if (info.isConsume || pancake.mStatus != ObjStatus.Alive) return
        game.rpgGroup.findGroups(tag = GameObjType.Monster, rebuild = true)?.toList()?.forEach { monster ->
            if (info.isConsume) return@forEach
            val monsterInfo = monster.mAttr as? MonsterInfo ?: return@forEach
            if (monster.mStatus != ObjStatus.Alive || monsterInfo.bloodNum <= 0 || pancake in monsterInfo.attackedPancake) return@forEach
            if (monster.findChild("disappearAnim")?.state == DrillAnimation.State.Running) return@forEach
            if (!CollisionUtil.collides(pancake.mSelf, monster.mSelf)) return@forEach
            monsterInfo.attackedPancake.add(pancake)
            monsterInfo.bloodNum--
            if (monsterInfo.bloodNum == 0) {
                val score = when (monsterInfo.type) {
                    MonsterType.A -> 5
                    MonsterType.B -> 10
                    MonsterType.C -> 15
                    MonsterType.D -> 20
                }
                val c = monster.centerXY
                game.onHit(false, score)
                game.refreshDrillScore()
                game.playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")
                game.showScoreAnim(score, PointF(c.first.toFloat(), c.second.toFloat()), true)
                monster.playAnim(false, false)
                monster.playAnim("disappearAnim")
                game.playSoundPoolAsserts("sound/effect/defend_kill_monster.mp3")
            } else {
                game.playSoundPoolAsserts("sound/effect/galaxian_hit_bomb.mp3")
                monster.playAnim(false, false)
                monster.playAnim("hurtAnim")
            }
            if (!info.isBig) {
                info.isConsume = true
                moveAnim.stop()
                pancake.mStatus = ObjStatus.Dead
            }
        }
        if (info.isConsume) return
        game.rpgGroup.findGroups(tag = GameObjType.Prop)?.toList()?.forEach { prop ->
            val propInfo = prop.mAttr as? PropInfo ?: return@forEach
            if (propInfo.canHit && prop.mStatus == ObjStatus.Alive && CollisionUtil.collides(pancake.mSelf, prop.mSelf)) {
                propInfo.canHit = false
                game.playSoundPoolAsserts("sound/effect/eatprop.mp3")
                if (propInfo.type == PropType.Big) GameDefendHealth.updatePlayerState(game, isBig = true)
                else GameDefendHealth.updatePlayerState(game, isFast = true)
                prop.playAnim("disappearAnim")
            }
        }
    }
}

/** The pancake's flight ended (off the scene). */
class SpawnCallback(private val pancake: RPGObj<*>) : (Float) -> Unit {
    override fun invoke(v: Float) {
        pancake.mStatus = ObjStatus.Dead
    }
}

/** A shown prop stays 5 s, then fades out (as DefendHealthCoroutine). */
class PropDelayCallback(
    private val game: GameDefendHealth,
    private val prop: RPGObj<*>,
    private val disappearAnim: DrillAnimation,
) : (Float) -> Unit {
    override fun invoke(v: Float) {
        game.activity.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            (prop as BaseRPGIVObj<Any?>).defendHealth(disappearAnim as ViewBoundFAnim)
        }.run(game.jobs::add)
    }
}

/** The game's monster waves: one batch every monsterIntervalSec (DefendHealthAddMonsterJob). */
object GameLoop {
    suspend fun invoke(game: GameDefendHealth) {
        DefendHealthAddMonsterJob(game).addMonsterJob()
    }
}
