package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.fenratia.gsport.human.HumanResult
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Seated back stretch (playing type "sit_stretch_back"): sitting with the legs out in front, the
 * player bends the torso forward over the legs with the hands reaching past the knees. Judging
 * and scoring are those of [StretchNeckDrill]; only the pose differs.
 */
class SitStretchBackDrill : StretchNeckDrill() {

    companion object {
        /** Largest angle of the hip-to-shoulder line above horizontal that counts as bent over. */
        const val MAX_TORSO_DEGREE = 45.0
    }

    override fun stretchSegment(result: HumanResult): Pair<PointF, PointF>? {
        val hip = result.buttocksCenter ?: return null
        val shoulder = result.shoulderCenter ?: return null
        return hip to shoulder
    }

    override fun isStretched(result: HumanResult, start: PointF, end: PointF): Boolean {
        val foot = result.footCenter ?: return false
        val knee = result.kneeCenter ?: return false
        val hand = result.handCenter ?: return false
        // Sign of the direction from the hips to the feet along x.
        val direction = foot.x - start.x
        val dx = end.x - start.x
        // The shoulders must lean towards the feet, not back.
        if (dx * direction <= 0f) return false
        val torsoDegree = Math.toDegrees(atan2(abs(start.y - end.y).toDouble(), abs(dx).toDouble()))
        if (torsoDegree > MAX_TORSO_DEGREE) return false
        return (hand.x - knee.x) * direction > 0f
    }
}
