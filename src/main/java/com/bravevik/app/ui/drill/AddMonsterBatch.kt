/*
 * Builds every spawned monster from scratch. It draws a batch size and a tier from the drill
 * timer, then picks a channel. It sets the sprite's image, size and off-screen start position for
 * its tier. It then attaches four child animations (walk frames, walk path, hurt, disappear) and
 * starts the walk. The monster is added to the channel's monster list and that channel's light is
 * refreshed. DefendHealthAddMonsterJob passes this class to AsyncUtils.loopDo, and it returns
 * false on every call.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDefendHealth.ChannelInfo
import com.bravevik.app.ui.drill.GameDefendHealth.GameObjType
import com.bravevik.app.ui.drill.GameDefendHealth.MonsterInfo
import com.bravevik.app.ui.drill.GameDefendHealth.MonsterType
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import com.bravevik.app.ui.drill.GameDrillBase.createShowHideAnim
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import app.drill.anim.ArrowSprite
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PoseUtils
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import kotlin.math.roundToInt

/** Spawns one or two monsters per tick, choosing their tier by elapsed time and preferring an empty channel. */
internal class AddMonsterBatch(
    private val health: GameDefendHealth,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // Integer division gives whole seconds, e.g. 25 999 ms becomes 25.
        val elapsedSec = health.drillTimer.elapsedMs / 1000
        // chance of spawning two monsters at once grows with time
        val doubleRate = if (elapsedSec <= 20L) {
            0.1f
        } else if (elapsedSec in 20L..40L) {
            0.3f
        } else {
            0.5f
        }
        // The weights (1 − rate, rate) map to the counts 1 and 2. If randomByWeight returns null,
        // one monster is spawned.
        val count = PoseUtils.randomByWeight(listOf(1 - doubleRate, doubleRate), arrayOf(1, 2)) ?: 1
        repeat(count) {
            health.playSoundPoolAsserts("sound/effect/appear.mp3")
            // The time is read again for each monster in the batch.
            val seconds = health.drillTimer.elapsedMs / 1000
            // Up to 5 s only tier A appears.
            val tier = if (seconds <= 5L) {
                MonsterType.A
            } else {
                // Each rate grows in whole steps of seconds and is capped. At 45 s: B = 4·0.1 =
                // 0.4, C = 9·0.05 = 0.45 capped to 0.3, D = 2·0.05 = 0.1, so A = 1 − 0.8 = 0.2.
                // From 60 s on, all caps are reached and A's weight falls to 0.
                val rateB = (seconds / 10 * 0.1f).coerceAtMost(0.6f)
                val rateC = (seconds / 5 * 0.05f).coerceAtMost(0.3f)
                val rateD = (seconds / 20 * 0.05f).coerceAtMost(0.1f)
                val rateA = 1 - rateB - rateC - rateD
                PoseUtils.randomByWeight(
                    mutableListOf(rateA, rateB, rateC, rateD),
                    arrayOf(MonsterType.A, MonsterType.B, MonsterType.C, MonsterType.D)
                ) ?: MonsterType.A
            }

            // prefer a channel without monsters, otherwise take a random one
            val channel = PoseUtils.randomRange(0, health.mChannels.size - 1)
                ?.firstOrNull { (health.mChannels[it].mAttr as ChannelInfo).monsterList.isEmpty() }
                ?.let { health.mChannels[it] }
                ?: health.mChannels[PoseUtils.randomBetween(0, health.mChannels.size - 1).roundToInt()]

            val monster = BaseRPGIVObj.create(health, health.mBinding.rootFl, GameObjType.Monster, GameCategory.Prop)
            monster.mElevation = 19f
            monster.mGravity = 80
            when (tier) {
                MonsterType.A -> {
                    monster.mResId = 2131689776
                    monster.mPropSize = PropSize(
                        health.canvasSize.scaleWidth(162).toInt(),
                        health.canvasSize.scaleHeight(171).toInt()
                    )
                    // The sprite is centred on the channel's x, with its centre one full sprite
                    // height above y = 0, so it starts off-screen.
                    monster.setPosByCenter(PropPos(channel.centerXY.first.toInt(), y = -monster.mPropSize.height))
                    monster.mAttr = MonsterInfo(tier, 1)
                }
                MonsterType.B -> {
                    monster.mResId = 2131689769
                    monster.mPropSize = PropSize(
                        health.canvasSize.scaleWidth(191).toInt(),
                        health.canvasSize.scaleHeight(189).toInt()
                    )
                    monster.setPosByCenter(PropPos(channel.centerXY.first.toInt(), y = -monster.mPropSize.height))
                    monster.mAttr = MonsterInfo(tier, 1)
                }
                MonsterType.C -> {
                    monster.mResId = 2131689773
                    monster.mPropSize = PropSize(
                        health.canvasSize.scaleWidth(176).toInt(),
                        health.canvasSize.scaleHeight(170).toInt()
                    )
                    monster.setPosByCenter(PropPos(channel.centerXY.first.toInt(), y = -monster.mPropSize.height))
                    monster.mAttr = MonsterInfo(tier, 2)
                }
                MonsterType.D -> {
                    monster.mResId = 2131689765
                    monster.mPropSize = PropSize(
                        health.canvasSize.scaleWidth(193).toInt(),
                        health.canvasSize.scaleHeight(255).toInt()
                    )
                    monster.setPosByCenter(PropPos(channel.centerXY.first.toInt(), y = -monster.mPropSize.height))
                    monster.mAttr = MonsterInfo(tier, 2)
                }
            }

            // There are four children by index: 0 walk frames, 1 walk path, 2 hurt path, 3
            // disappear. The else branch cannot be reached because the array size is 4.
            val anims = Array<ViewBoundFAnim>(4) { index ->
                val animator = health.tweenManager
                when (index) {
                    0 -> {
                        // Each tier has three frames, and the first is the same image as its
                        // mResId. The frames play with AnimTimeMode.TotalTime and 0.6.
                        val frames = when (tier) {
                            MonsterType.A -> arrayOf(2131689776, 2131689777, 2131689778)
                            MonsterType.B -> arrayOf(2131689769, 2131689770, 2131689771)
                            MonsterType.C -> arrayOf(2131689773, 2131689774, 2131689775)
                            MonsterType.D -> arrayOf(2131689765, 2131689766, 2131689767)
                        }
                        val resIds = frames.toIntArray()
                        val anim = createFrameAnim(
                            monster, animator, Pair(AnimTimeMode.TotalTime, arrayListOf(0.6f)), resIds = *resIds
                        )
                        anim.name = "moveFrameAnim"
                        anim
                    }
                    1 -> {
                        // stronger monsters walk slower
                        val duration = when (tier) {
                            MonsterType.A -> 6f
                            MonsterType.B -> 7f
                            MonsterType.C -> 8f
                            MonsterType.D -> 9f
                        }
                        // The sprite moves straight down to a y of the stand line's y minus half
                        // the sprite height. MonsterArriveAction runs when the path ends.
                        val anim = createPathAnim(
                            monster,
                            animator,
                            arrayOf(ArrowSprite.Bottom),
                            PropPos(monster.mPos.x, y = health.mStandLine.mPos.y - monster.mPropSize.height / 2),
                            duration
                        )
                        anim.onEnd = MonsterArriveAction(tier, health, monster)
                        anim
                    }
                    2 -> {
                        // The sprite moves down to y = 0 over 0.5. The animation is named so it
                        // can be played by name, and the action for this tier is registered under
                        // the key "hurt".
                        val anim = createPathAnim(
                            monster, animator, arrayOf(ArrowSprite.Bottom), PropPos(monster.mPos.x, y = 0), 0.5f
                        )
                        anim.name = "hurtAnim"
                        when (tier) {
                            MonsterType.A -> anim.addAction("hurt", MonsterAHurtAction(monster))
                            MonsterType.B -> anim.addAction("hurt", MonsterBHurtAction(monster))
                            MonsterType.C -> anim.addAction("hurt", MonsterCHurtAction(health, monster))
                            MonsterType.D -> anim.addAction("hurt", MonsterDHurtAction(monster))
                        }
                        anim.onEnd = MonsterHurtEnd(monster)
                        anim
                    }
                    3 -> {
                        val anim = createShowHideAnim(monster, animator, false, true, 0, false, 0.5f)
                        anim.addAction("hurtRes", MonsterHurtResAction(monster, tier))
                        // The end callback receives the channel chosen above for this monster.
                        anim.onEnd = MonsterDisappearEnd(health, monster, channel)
                        anim
                    }
                    else -> throw Throwable("getRabbitAnim error")
                }
            }

            val animSet = monster
            // The children are added before the playAnim calls that look them up by name.
            animSet.addChildren(*anims)
            animSet.playAnim("moveFrameAnim")
            animSet.playAnim("moveAnim")
            monster.mStatus = ObjStatus.Alive
            (channel.mAttr as ChannelInfo).monsterList.add(monster)
            // The light is refreshed by the channel's index in mChannels.
            health.updateMonsterLight(health.mChannels.indexOf(channel))
        }
        return false
    }
}
