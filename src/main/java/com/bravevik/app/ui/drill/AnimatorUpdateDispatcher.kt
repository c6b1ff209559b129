/*
 * Routes animator frames to one of two behaviours chosen by kind, and first and second are cast to
 * the objects that behaviour needs. Kind 0 watches a quiz activity's countdown and shows a clock
 * hint once. Every other kind copies a source animator's float value onto a bean view's scale.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.body.PacmanReactionDrill

internal class AnimatorUpdateDispatcher(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kind 1 (TinyAreaMultiActivity.FrameHolder frames) removed: no file creates kind 1 and FrameHolder does not exist.
        when (kind) {
            // Example: a 30000 ms clock at 26000 ms play time has 4000 left; with a total of 10000
            // and a perfect of 5000, 4000 < 5000 fires the hint.
            0 -> {
                val activity = first as QaSportsScienceActivity
                val clockAnimator = second as ObjectAnimator
                // show the clock hint once the remaining time gets short
                if (activity.drillStarted() && activity.tenPointHit &&
                    clockAnimator.duration - animation.currentPlayTime < activity.checkingTotalDuration - activity.checkingPerfectDuration
                ) {
                    // Clearing tenPointHit keeps the hint from firing again on later frames.
                    activity.tenPointHit = false
                    activity.dividerView.background = activity.clockBackground
                    activity.playSoundPoolAsserts("sound/hint/qa_sports_science_clock.mp3")
                }
            }
            else -> {
                val sourceAnimator = first as ValueAnimator
                val target = second as PacmanReactionDrill.BeanViewProxy
                // Needs first to yield Float values; a null bean view leaves the scale unchanged.
                val scale = sourceAnimator.animatedValue as Float
                target.view?.scaleX = scale
                target.view?.scaleY = scale
            }
        }
    }
}
