/*
 * Hit callback for a virus. It cancels the live animation, swaps in the explosion image, marks the
 * virus exploded, then scores the hit. A shielded virus scores 20 or 30 by shield level and loses
 * its shield; an unshielded one scores 10. Both paths add one energy, refresh the score, play the
 * punch sound and show the score at the object's centre.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.utils.SoundUtils
import app.drill.anim.ObjStatus

/**
 * 病毒被击中后进行消除，获得积分
 */
class VirusHitAction(private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>, private val virus: GameHitVirus) :
    (Number) -> Unit {
    override fun invoke(it: Number) {
        val info = obj.mAttr as GameHitVirus.VirusInfo
        obj.impl.findChild("liveAnim")?.cancel()
        obj.mDrawable = virus.assets().drawable("hit_virus_virus_explosive_juice.png")
        info.exploded = true
        // 带盾牌时同时引爆盾牌和病毒
        info.shield?.apply {
            val shield = mAttr as GameHitVirus.ShieldInfo
            // Shield level 1 gives 20; any other level gives 30.
            val score = if (shield.level == 1) {
                virus.scoreConfig(); 20
            } else {
                virus.scoreConfig(); 30
            }
            val centerXY = obj.centerXY
            val exact = PointF(centerXY.first.toFloat(), centerXY.second.toFloat())
            virus.onHit(false, score)
            virus.addEnergy(1f, true)
            virus.refreshDrillScore()
            SoundUtils.playDefault("sound/effect/hit_virus_punch_hit.mp3")
            virus.showScoreAnim(score, exact, true)
            // Inside apply, mStatus is the shield object's own status, so the shield is marked
            // dead and then detached from the virus info.
            mStatus = ObjStatus.Dead
            info.shield = null
        } ?: run {
            virus.scoreConfig()
            val centerXY = obj.centerXY
            val exact = PointF(centerXY.first.toFloat(), centerXY.second.toFloat())
            virus.onHit(false, 10)
            virus.addEnergy(1f, true)
            virus.refreshDrillScore()
            SoundUtils.playDefault("sound/effect/hit_virus_punch_hit.mp3")
            virus.showScoreAnim(10, exact, true)
        }
    }
}
