package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDefendHealth.ChannelInfo
import com.bravevik.app.ui.drill.GameDefendHealth.MonsterType
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/*
 * Monster callbacks of GameDefendHealth, written from their caller AddMonsterBatch (walk down a
 * channel to the stand line, knock-back when hit, fade-out when killed or arrived).
 */

/** The monster reached the stand line: it gets through (miss sound) and leaves. */
internal class MonsterArriveAction(
    private val tier: MonsterType,
    private val health: GameDefendHealth,
    private val monster: BaseRPGIVObj<*>,
) : (Float) -> Unit {
    override fun invoke(v: Float) {
        if (monster.mStatus != ObjStatus.Alive) return
        health.playSoundPoolAsserts("sound/effect/miss.wav")
        monster.playAnim(false, false)
        monster.playAnim("disappearAnim")
    }
}

/** Knock-back start ("hurt" action of hurtAnim): the monster stops walking while pushed back. */
private fun BaseRPGIVObj<*>.stopWalking() {
    findChild("moveAnim")?.stop()
    findChild("moveFrameAnim")?.pause()
}

internal class MonsterAHurtAction(private val monster: BaseRPGIVObj<*>) : (Float) -> Unit {
    override fun invoke(v: Float) = monster.stopWalking()
}

internal class MonsterBHurtAction(private val monster: BaseRPGIVObj<*>) : (Float) -> Unit {
    override fun invoke(v: Float) = monster.stopWalking()
}

/** Type C (two blood) also sounds its hit. */
internal class MonsterCHurtAction(private val health: GameDefendHealth, private val monster: BaseRPGIVObj<*>) : (Float) -> Unit {
    override fun invoke(v: Float) {
        monster.stopWalking()
        // written from callers: C's own hit sound
        health.playSoundPoolAsserts("sound/effect/galaxian_hit.mp3")
    }
}

internal class MonsterDHurtAction(private val monster: BaseRPGIVObj<*>) : (Float) -> Unit {
    override fun invoke(v: Float) = monster.stopWalking()
}

/** Knock-back done: the monster walks on towards the stand line. */
internal class MonsterHurtEnd(private val monster: BaseRPGIVObj<*>) : (Float) -> Unit {
    override fun invoke(v: Float) {
        if (monster.mStatus != ObjStatus.Alive) return
        monster.findChild("moveFrameAnim")?.start()
        monster.findChild("moveAnim")?.start()
    }
}

/** Fade-out start ("hurtRes" action): the monster stops where it is. */
internal class MonsterHurtResAction(private val monster: BaseRPGIVObj<*>, private val tier: MonsterType) : (Float) -> Unit {
    override fun invoke(v: Float) = monster.stopWalking()
}

/** Faded out: the monster leaves its channel (the channel light follows) and is dead. */
internal class MonsterDisappearEnd(
    private val health: GameDefendHealth,
    private val monster: BaseRPGIVObj<*>,
    private val channel: BaseRPGIVObj<*>,
) : (Float) -> Unit {
    override fun invoke(v: Float) {
        (channel.mAttr as ChannelInfo).monsterList.remove(monster)
        health.updateMonsterLight(health.mChannels.indexOf(channel))
        monster.mStatus = ObjStatus.Dead
    }
}
