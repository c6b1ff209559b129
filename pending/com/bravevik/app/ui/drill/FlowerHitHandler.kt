/*
 * Settles one flower-planting attempt when its callback fires. The flower is first put on the
 * ground, and the attempt is a hit only if the state's current value equals its target. A hit
 * raises the hit and combo counters and scores a level base plus a combo bonus. It also plays a
 * combo cue when the streak reaches a threshold exactly. A miss resets the combo, scores the
 * configured miss value and swaps the flower to a disappear animation with a kind-specific
 * resource. Both paths call onHit, refreshDrillScore and showScoreAnim in that order.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class FlowerHitHandler(
    private val state: GameFlowerPlanting.HitState,
    private val planting: GameFlowerPlanting,
    private val hit: GameFlowerPlanting.HitInfo,
    private val flower: BaseRPGIVObj<*>,
    private val config: GameFlowerPlanting.HitConfig,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Number
        // Set before scoring; on a miss this is overwritten with End below.
        this.state.flowerState = GameFlowerPlanting.FlowerState.OnGround

        val isHit = state.current == state.target
        if (isHit) {
            this.planting.hitCount++
            this.planting.comboCount++

            val baseScore = when(hit.level) {
                1 -> this.planting.config.levelOneScore
                2 -> this.planting.config.levelTwoScore
                else -> this.planting.config.levelThreeScore
            }
            // Bonus grows with the current combo streak
            val groundScore = baseScore + when {
                // comboCount was already incremented, so the first hit of a streak counts as 1.
                // With ascending thresholds 3, 6 and 10, a count of 5 fails the first test and
                // passes the second, so it adds 5. A level two hit then scores levelTwoScore + 5,
                // and a count of 10 or more adds 20.
                this.planting.comboCount < this.planting.config.comboThresholds[0] -> 0
                this.planting.comboCount < this.planting.config.comboThresholds[1] -> 5
                this.planting.comboCount < this.planting.config.comboThresholds[2] -> 10
                else -> 20
            }

            val point = flower.centerXY.run { PointF(this.first.toFloat(), this.second.toFloat()) }
            this.planting.playSoundPoolAsserts("sound/effect/bubble_launch.mp3")

            // onHit gets false on both paths; only the score passed differs.
            this.planting.onHit(false, groundScore)
            this.planting.refreshDrillScore()
            this.planting.showScoreAnim(groundScore, point, false)

            // Runs only if a flower exists at hit.slot; a null entry is skipped.
            this.planting.flowers[hit.slot]?.let { it.setFlowName("flowerEffectAnim") }

            when {
                // Equality rather than a range means each cue fires once per streak, on the exact
                // hit that reaches a threshold.
                this.planting.comboCount == this.planting.config.comboThresholds[0] -> {
                    this.planting.playCombo(this.planting.config.comboTipValue)
                    this.planting.playSoundPoolAsserts("sound/effect/kill_fruit_combo.mp3")
                }
                this.planting.comboCount == this.planting.config.comboThresholds[1] -> {
                    this.planting.playNice(this.planting.config.comboTipValue)
                    this.planting.playSoundPoolAsserts("sound/effect/kill_fruit_nice.mp3")
                }
                this.planting.comboCount == this.planting.config.comboThresholds[2] -> {
                    this.planting.playPerfect(this.planting.config.comboTipValue)
                    this.planting.playSoundPoolAsserts("sound/effect/kill_fruit_perfect.mp3")
                }
            }
        } else {
            // Overrides the OnGround state set at the start.
            this.state.flowerState = GameFlowerPlanting.FlowerState.End
            this.planting.comboCount = 0
            val missScore = this.planting.config.missScore
            val point = flower.centerXY.run { PointF(this.first.toFloat(), this.second.toFloat()) }
            this.planting.playSoundPoolAsserts("sound/effect/miss.wav")
            this.planting.onHit(false, missScore)
            this.planting.refreshDrillScore()
            this.planting.showScoreAnim(missScore, point, true)

            flower.playAnim(true, false)
            // The resource is chosen by the config kind's ordinal; ordinals 0 to 4 map to fixed
            // resources, and any other ordinal throws.
            flower.mResId = when(this.config.kind.ordinal) {
                0 -> 2131690410
                1 -> 2131690439
                2 -> 2131690417
                3 -> 2131690460
                4 -> 2131690481
                else -> throw Throwable("type error")
            }
            flower.setFlowName("disappearAnim")
        }
    }
}
