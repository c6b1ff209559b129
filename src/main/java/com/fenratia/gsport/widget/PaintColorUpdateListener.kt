package com.fenratia.gsport.widget

import android.animation.ValueAnimator
import com.bravevik.app.ui.drill.BoxingPunchActivity
import com.bravevik.app.ui.drill.QaSportsScienceActivity
import com.bravevik.app.ui.drill.SideLungeActActivity

/**
 * Shared AnimatorUpdateListener; [kind] selects how [target] is updated.
 *
 * - 7 -> SideLungeActActivity: the show animation after a completed lunge. The curve's apex comes
 *   down from neck height to the leading foot (the animated value runs from sideDistance to 0),
 *   the mirror of DrillAnimationListener kind 1, which raises it over the other foot.
 *
 * - 5 -> BoxingPunchActivity: while the target slides to its next x, the green hit overlay stays
 *   centred on it.
 *
 * - 6 -> QaSportsScienceActivity: the confirm ring over the held option is drawn again as the
 *   animator fills it (written from its caller, progressBarAnimator).
 */
class PaintColorUpdateListener(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            5 -> (target as BoxingPunchActivity).centerGreenTarget()

            6 -> (target as QaSportsScienceActivity).progressView.invalidate()

            7 -> {
                val activity = target as SideLungeActActivity
                val value = animation.animatedValue as? Float
                if (value != null) {
                    // sideDistance was measured from this same foot (index 0 when fillEnabled,
                    // else 2), so the apex reaches the foot when the value hits 0.
                    val foot = activity.pointBuffer[if (activity.fillEnabled) 0 else 2]
                    activity.pointBuffer[1].x = foot.x
                    activity.pointBuffer[1].y = foot.y - value
                    activity.bezierView.setKeyPoints(*activity.pointBuffer)
                }
            }

            else -> throw IllegalArgumentException("PaintColorUpdateListener: unknown kind $kind")
        }
    }
}
