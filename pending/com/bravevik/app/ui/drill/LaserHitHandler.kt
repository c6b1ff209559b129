/*
 * Ends a laser round: it kills the round's spark objects, turns every laser item off, hides the
 * shield, scores the round by the hit flag, moves the avatar and resets state for the next round;
 * the Int argument is ignored.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import app.drill.anim.Direction
import app.drill.anim.GroupIndex
import app.drill.anim.ObjStatus

class LaserHitHandler(val laser: GameAvoidLaser) : ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        laser.apply {
            val drillList = GroupIndex.findGroups(
                groupIndex,
                GameAvoidLaser.ElementType.Spark,
                true,
                1
            )
            drillList?.forEach {
                it.mStatus = ObjStatus.Dead
            }
            laserItems.forEach {
                (it.sprite.mAttr as GameAvoidLaser.LaserInfo).active = false
            }
            shieldAnimObj.playAnim(true, false)
            shieldAnimObj.visibility = View.GONE
            if (hit) {
                // Capped streak score: base 10, multiplier 5 and a streak of 3 give 25, which a
                // maxScore of 20 lowers to 20.
                var score =
                    scoreConfig().baseScore + hitStreak * scoreConfig().multiplier
                val maxScore = scoreConfig().maxScore
                if (score > maxScore) {
                    score = maxScore
                }
                val centerXY = avatar.centerXY
                val positionPoint = PointF(centerXY.first.toFloat(), centerXY.second.toFloat())
                playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")
                onHit(false, score)
                refreshDrillScore()
                showScoreAnim(score, positionPoint, true)
                // The streak grows only after scoring, so the first hit of a run earns just
                // baseScore.
                hitStreak += 1
            } else {
                playSoundPoolAsserts("sound/effect/avoid_laser_generate_robot_hurt.mp3")
                val score = scoreConfig().missScore
                val centerXY = avatar.centerXY
                val positionPoint = PointF(centerXY.first.toFloat(), centerXY.second.toFloat())
                onHit(false, score)
                refreshDrillScore()
                showScoreAnim(score, positionPoint, false)
                // A miss scores missScore and zeroes the streak.
                hitStreak = 0
            }
            // Each flag is checked separately, so one call may move Up, Left and Right in turn.
            if (directionFlags[0]) {
                moveDirection(Direction.Up)
            }
            if (directionFlags[1]) {
                moveDirection(Direction.Left)
            }
            if (directionFlags[2]) {
                moveDirection(Direction.Right)
            }

            resetRound()
            val hitV = hitObj
            hitV?.mStatus = ObjStatus.Dead
            drillAnim.value.reset()
            // Each new round starts with hit set to true.
            hit = true
            resetTimer()
        }
    }
}
