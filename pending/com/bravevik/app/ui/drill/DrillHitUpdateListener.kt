/*
 * Animation update listener with two behaviours picked by mode. In mode 0 it checks on each frame
 * whether the latest detected body box overlaps the ball. On overlap it cancels the running set,
 * starts the hide and fade animators and applies a miss worth -5. Any other mode steps a prop view
 * through its hit frames.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.navigation.GeneralUtils
import app.ui.ViewUtils

class DrillHitUpdateListener(
    private val mode: Int,
    private val target: Any,
    private val arg: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val ctx = target as BallDribbleProtectDrill
                val set = arg as AnimatorSet
                val latest = ctx.lastHumanResult ?: return
                val box = latest.box ?: return
                // A missing result, a missing box or no overlap leaves this frame without effect.
                if (!GeneralUtils.intersectsBox(box, GeneralUtils.getViewRect(ctx.ballImageView))) return
                set.cancel()
                ctx.hideAnimatorLazy.value.start()
                ctx.fadeOutAnimatorLazy.value.start()
                ctx.protectCount = 0
                ctx.playMissSound()
                ctx.onHit(true, -5)
                ctx.refreshDrillScore()
                ctx.showScoreAnim(
                    -5,
                    ViewUtils.getCenterPoint(ctx.ballImageView),
                    true
                )
            }

            else -> {
                val pv = target as TinyAreaMultiActivity.TinyAreaPropIV
                val frame = arg as TinyAreaMultiActivity.FrameSet
                val value = animation.animatedValue as Float
                // The animated value is truncated to a frame index and capped at 8, so 3.7 shows
                // frame 3 and 9.2 shows frame 8.
                val index = value.toInt().coerceAtMost(8)
                pv.setImageDrawable(frame.hitFrames.value[index])
            }
        }
    }
}
