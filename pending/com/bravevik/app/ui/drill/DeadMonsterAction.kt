/*
 * Kills a monster when invoked. It marks the monster dead, removes it from its channel's monster
 * list and refreshes the channels. Then, if the monster's state is 0, it may strike back at health
 * with a chance that depends on its kind. Kinds A and C use a Big attack and kinds B and D use a
 * Fast one. A and B fire 30% of the time, while C and D fire 50% of the time.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus
import app.drill.anim.pickWeighted

class DeadMonsterAction(
    private val health: GameDefendHealth,
    val target: BaseRPGIVObj<*>,
    val channelObj: BaseRPGIVObj<*>,
) : (Number) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Number) {
        target.mStatus = ObjStatus.Dead
        // Both casts assume the attributes hold ChannelInfo and MonsterInfo; any other attribute
        // type throws a ClassCastException here.
        val channelInfo = channelObj.mAttr as GameDefendHealth.ChannelInfo
        channelInfo.monsters.remove(target)
        // Passes updateChannels the current channels with channelObj added, so the channel that
        // just lost a monster is part of the update.
        health.updateChannels(health.mChannels.plus(channelObj))
        val monsterInfo = ((target.mAttr) as GameDefendHealth.MonsterInfo)
        // attack health point
        if (monsterInfo.state == 0) {
            when (monsterInfo.kind) {
                GameDefendHealth.MonsterKind.A -> {
                    val rate = 0.3F
                    // 主动攻击大
                    val play = pickWeighted(listOf(rate, 1F - rate), arrayOf(true, false))
                    // pickWeighted picks true with weight rate and false with 1 - rate; only a
                    // result equal to true triggers the attack.
                    if (play == true) {
                        health.applyAttack(target, GameDefendHealth.AttackType.Big)
                    }
                }
                GameDefendHealth.MonsterKind.B -> {
                    val rate = 0.3F
                    // 主动攻击快
                    val play = pickWeighted(listOf(rate, 1F - rate), arrayOf(true, false))
                    if (play == true) {
                        health.applyAttack(target, GameDefendHealth.AttackType.Fast)
                    }
                }
                GameDefendHealth.MonsterKind.C -> {
                    val rate = 0.5F
                    // 主动攻击大
                    val play = pickWeighted(listOf(rate, 1F - rate), arrayOf(true, false))
                    if (play == true) {
                        health.applyAttack(target, GameDefendHealth.AttackType.Big)
                    }
                }
                GameDefendHealth.MonsterKind.D -> {
                    val rate = 0.5F
                    // 主动攻击快
                    val play = pickWeighted(listOf(rate, 1F - rate), arrayOf(true, false))
                    if (play == true) {
                        health.applyAttack(target, GameDefendHealth.AttackType.Fast)
                    }
                }
            }
        }
    }
}
