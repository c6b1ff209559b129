/*
 * Resolves one pancake's collisions in the defend game, first with Monster-group objects that pass
 * AliveOverlapFilter, then with Prop-group objects. A colliding monster that is not already
 * playing its disappear animation records the pancake as a hitter and loses one hp. It then plays
 * a hurt or disappear flow, with score, sound and hit-factor updates. An unlocked pancake is then
 * finished, marked Dead and its defeat animation started. Active props it touches play a big or
 * small eaten animation and are deactivated.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.Bind2Obj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import app.drill.anim.GroupIndex
import app.drill.anim.ObjStatus

internal class DefendHealthHitAction(
    private val health: GameDefendHealth,
    private val monsterObj: Bind2Obj,
    private val onDefeated: ViewBoundFAnim,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val monster: BaseRPGIVObj<*> = monsterObj
        val pancake = monster.mAttr as GameDefendHealth.PancakeInfo
        // A finished pancake has already spent its hit, so nothing is checked.
        if (pancake.finished) return
        val hitFilter = AliveOverlapFilter(monster)

        GroupIndex.findGroups(health.allObjects(), GameDefendHealth.HealthGroup.Monster, true)
            ?.filter { hitFilter(it) }
            ?.filter { obj ->
                val info = obj.mAttr as GameDefendHealth.MonsterInfo
                // The hitters set stops a later call for the same pancake from taking another hp
                // from this monster; monsters already at 0 hp are skipped.
                monster !in info.hitters && info.hp > 0
            }?.forEach { obj ->
                if (pancake.finished) return@forEach
                val collided = CollisionUtil.collides(monster, obj.mSelf)
                if (collided && obj.findChild("disappearAnim")?.state != DrillAnimation.State.Running) {
                    val monsterTarget = obj as BaseRPGIVObj<*>
                    val info = monsterTarget.mAttr as GameDefendHealth.MonsterInfo
                    info.hitters.add(monster)
                    info.hp--
                    monsterTarget.playAnim(true, false)
                    val healthLeft = info.hp
                    // Example: a monster at hp 1 drops to 0, and kind ordinal 2 scores 15 points;
                    // a monster at hp 3 drops to 2 and only plays hurtAnim.
                    if (healthLeft == 0) {
                        // points depend on the kind of monster
                        val score = when (info.kind.ordinal) {
                            0 -> 5
                            1 -> 10
                            2 -> 15
                            3 -> 20
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Truncates the center to whole pixels, so (120.7, 48.2) becomes (120,
                        // 48).
                        val position = monsterTarget.centerXY.let { PointF(it.first.toInt().toFloat(), it.second.toInt().toFloat()) }
                        health.onHit(false, score)
                        health.refreshDrillScore()
                        health.playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")
                        health.showScoreAnim(score, position, true)
                        monsterTarget.setFlowName("disappearAnim")
                        health.playSoundPoolAsserts("sound/effect/defend_kill_monster.mp3")
                    } else {
                        health.playSoundPoolAsserts("sound/effect/galaxian_hit_bomb.mp3")
                        monsterTarget.setFlowName("hurtAnim")
                    }
                    // Every counted hit, lethal or not, lowers the hit factor by 0.1.
                    health.updateHitFactor(health.hitFactor - 0.1f)
                    // A locked pancake keeps going and can strike further monsters in this same
                    // pass.
                    if (!pancake.locked) {
                        pancake.finished = true
                        onDefeated.start()
                        monster.mStatus = ObjStatus.Dead
                    }
                }
            }
        GroupIndex.findGroups(health.allObjects(), GameDefendHealth.HealthGroup.Prop, false)
            ?.filter { hitFilter(it) }
            ?.forEach { obj ->
                val info = obj.mAttr as GameDefendHealth.PropInfo
                // Only active props can be eaten, and only by a pancake that a monster hit above
                // has not finished.
                if (info.active && !pancake.finished && CollisionUtil.collides(monster, obj.mSelf)) {
                    val propTarget = obj as BaseRPGIVObj<*>
                    health.playSoundPoolAsserts("sound/effect/eatprop.mp3")
                    if ((propTarget.mAttr as GameDefendHealth.PropInfo).size == GameDefendHealth.PropSize.Big) {
                        (health.bigPropAnim.value as DrillAnimation).start()
                        GameDefendHealth.onPropEaten(health, isBigFruit = true)
                    } else {
                        (health.smallPropAnim.value as DrillAnimation).start()
                        GameDefendHealth.onPropEaten(health, isSmallFruit = true)
                    }
                    propTarget.setFlowName("disappearAnim")
                    // Deactivating the prop keeps a later call from eating it again while its
                    // disappear animation plays.
                    info.active = false
                }
            }
    }
}
