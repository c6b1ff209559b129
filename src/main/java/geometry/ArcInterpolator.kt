package geometry

import android.view.animation.Interpolator

/**
 * For a three-keyframe animator that goes start -> peak -> start (fractions 0, 0.5, 1). The
 * keyframes alone give a straight up-and-down line; this interpolator bends it into a parabola,
 * so the value follows start + (peak - start) * 4t(1 - t). Rising fast and slowing at the top,
 * e.g. t = 0.25 gives 0.375 (75% of the way to the peak), t = 0.5 the peak itself.
 */
class ArcInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val arc = 2f * input * (1f - input)
        return if (input <= 0.5f) arc else 1f - arc
    }
}
