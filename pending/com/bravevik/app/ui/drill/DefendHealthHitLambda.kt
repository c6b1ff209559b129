/*
 * Handles one enemy hit in GameDefendHealth: it maps the hit kind to a score penalty, reports it,
 * refreshes the score, plays the miss sound, shows the penalty at the item's centre, sets the
 * item's flow to its disappear animation and adds health.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDefendHealth.HitKind
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * GameDefendHealth 中敌人命中时的回调：按类型扣分、播放音效与分数动画，并增加生命值。
 */
class DefendHealthHitLambda(
    private val kind: HitKind,
    private val health: GameDefendHealth,
    private val item: BaseRPGIVObj<Any>,
) : (Number)->Unit {
    override fun invoke(p1: Number) {
        // HitTarget costs 2 points and every other kind costs 5; the when covers every HitKind, so
        // adding a kind requires a branch here.
        val score = when (kind) {
            HitKind.HitTarget -> -2
            HitKind.HitText -> -5
            HitKind.HitEnd -> -5
            HitKind.HitUnStopEnd -> -5
        }
        val pKey = item.centerXY
        // centerXY is a pair whose parts are converted to floats for the score animation position.
        val p = PointF(pKey.first.toFloat(), pKey.second.toFloat())
        health.onHit(false, score)
        health.refreshDrillScore()
        health.playSoundPoolAsserts("sound/effect/miss.wav")
        health.showScoreAnim(score, p, false)
        item.flowName = "disappearAnim"
        // Health rises by 0.5 on every call, whatever the kind.
        health.mHealth += 0.5f
    }
}
