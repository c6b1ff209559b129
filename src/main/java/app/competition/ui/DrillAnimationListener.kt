/*
 * Routes each animation frame to one of six targets, chosen by the integer kind passed with the
 * target. Each branch casts the target on every frame, reads the animator's current value or
 * fraction, and then writes it into the target's state, requests a redraw, or swaps a sheet. If
 * kind and the target's type disagree, the cast throws on the first frame. The listener holds no
 * state beyond its two constructor fields, so one instance can serve one animator for its whole
 * run.
 */
package app.competition.ui

import android.animation.ValueAnimator
import androidx.core.os.bundleOf
import com.fenratia.gkid.network.gsport.CourseFeedbackRequest
import com.bravevik.app.ui.competition.FaceGuideOverlayView
import com.bravevik.app.ui.drill.SideLungeActActivity
import com.bravevik.app.ui.drill.TaekwondoTotalDefense
import com.bravevik.app.ui.drill.viewproxy.RectViewProxy
import com.bravevik.app.ui.play.drill.CourseFeedbackReasonSheetFragment
import com.bravevik.app.ui.play.drill.CourseFeedbackSheetFragment
import com.bravevik.app.widegt.drawable.AnimatedBorderDrawable
import com.bravevik.app.widegt.particle.Evaluator

/**
 * Shared AnimatorUpdateListener; [kind] selects how [target] is updated.
 */
class DrillAnimationListener(
    /**
     * the animated target, cast according to [kind].
     *
     * - 0 -> FaceGuideOverlayView
     * - 1 -> SideLungeActActivity
     * - 2 -> TaekwondoTotalDefense
     * - 3 -> RectViewProxy
     * - 4 -> CourseFeedbackSheetFragment
     * - otherwise -> AnimatedBorderDrawable
     */
    val target: Any,
    /** selects the update applied to [target]. */
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Called once per animation frame; which branch runs depends only on kind, which never
     * changes.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {

            // -- 0 -> FaceGuideOverlayView ---
            0 -> {
                val view = target as FaceGuideOverlayView
                // This is a hard cast, so the animator must produce Float values, as
                // ValueAnimator.ofFloat does; any other value type throws ClassCastException.
                view.progress = animation.animatedValue as Float
                // Schedules the redraw for the next display frame rather than drawing at once.
                view.postInvalidateOnAnimation()
            }

            // -- 1 -> SideLungeActActivity ---
            1 -> {
                val activity = target as SideLungeActActivity
                // A safe cast: if the value is not a Float, this frame is skipped without an
                // error.
                val value = animation.animatedValue as? Float
                if (value != null) {
                    // the middle key point follows the active end point, raised by the animated value.
                    if (activity.fillEnabled) {
                        // Example: with the end point at (100, 200) and a value of 30, point 1
                        // becomes (100, 170), which is 30 px higher on screen because y grows
                        // downward.
                        activity.pointBuffer[1].x = activity.pointBuffer[2].x
                        activity.pointBuffer[1].y = activity.pointBuffer[2].y - value
                    } else {
                        activity.pointBuffer[1].x = activity.pointBuffer[0].x
                        activity.pointBuffer[1].y = activity.pointBuffer[0].y - value
                    }
                    // push a copy of the key points into the bezier view.
                    val bezierView = activity.bezierView
                    val pts = activity.pointBuffer
                    bezierView.setKeyPoints(*pts)
                }
            }

            // -- 2 -> TaekwondoTotalDefense --
            2 -> {
                val defense = target as TaekwondoTotalDefense
                val fraction = animation.animatedFraction
                // This branch uses animatedFraction rather than animatedValue, so the alpha
                // follows the animation's progress whatever value range the animator was built
                // with.
                defense.warningView.alpha = Evaluator.transform(1.0f, 0.0f, fraction)
            }

            // -- 3 -> RectViewProxy ---
            3 -> {
                val proxy = target as RectViewProxy
                // Proxies that are not selected keep their idle flag and stroke color and are not
                // redrawn.
                if (proxy.selected) {
                    proxy.idle = false
                    // The animator must produce Int values here, for example colors from
                    // ValueAnimator.ofArgb; a Float value throws.
                    proxy.strokeColor = animation.animatedValue as Int
                    proxy.invalidate()
                }
            }

            // -- 4 -> CourseFeedbackSheetFragment --
            4 -> {
                val fragment = target as CourseFeedbackSheetFragment
                // once the loading animation completes a full turn, switch to the reason sheet.
                if (animation.animatedValue == 360.0f) {
                    // If the sheet has no arguments or no request under this key, null is passed
                    // on to the reason sheet unchanged.
                    val request = fragment.arguments?.getParcelable<CourseFeedbackRequest>("feedback_request")
                    val reasonSheet = CourseFeedbackReasonSheetFragment()
                    reasonSheet.arguments = bundleOf("feedback_request" to request)
                    reasonSheet.show(
                        fragment.requireActivity().supportFragmentManager,
                        "feedback_reason"
                    )
                    // Allowing state loss keeps the dismiss from throwing if the activity has
                    // already saved its state.
                    fragment.dismissAllowingStateLoss()
                }
            }

            // -- otherwise -> AnimatedBorderDrawable --
            else -> {
                val drawable = target as AnimatedBorderDrawable
                // Any kind outside 0 to 4, including negative values, reaches this branch.
                AnimatedBorderDrawable.onShadowAlphaUpdate(drawable, animation)
            }
        }
    }
}
