package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.body.PacmanReactionDrill

/**
 * kind selects the behaviour: 0 is the clock hint, 1 is the frame images and any other value is
 * the Pacman scale. first and second must have the types that kind expects.
 */
internal class AnimatorUpdateDispatcher(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val activity = first as QaSportsScienceActivity
                val clockAnimator = second as ObjectAnimator
                // show the clock hint once the remaining time gets short
                if (activity.mIsActive && activity.mNeedClockHint &&
                    clockAnimator.duration - animation.currentPlayTime < activity.mTotalTime - activity.mClockHintTime
                ) {
                    activity.mNeedClockHint = false
                    activity.getClockView().background = activity.mClockDrawable.value as Drawable
                    activity.playSoundPoolAsserts("sound/hint/qa_sports_science_clock.mp3")
                }
            }
            1 -> {
                val view = first as TinyAreaMultiActivity.TinyAreaPropIV
                val holder = second as TinyAreaMultiActivity.FrameHolder
                val frame = (animation.animatedValue as Float).toInt()
                // The frame index is capped at 10, so the frames array needs at least 11 entries.
                val index = if (frame > 10) 10 else frame
                @Suppress("UNCHECKED_CAST")
                view.setImageDrawable((holder.frames.value as Array<Drawable>)[index])
            }
            else -> {
                val sourceAnimator = first as ValueAnimator
                val target = second as PacmanReactionDrill.BeanViewProxy
                // The scale is read from sourceAnimator, not from the animator being updated.
                val scale = sourceAnimator.animatedValue as Float
                target.view?.scaleX = scale
                target.view?.scaleY = scale
            }
        }
    }
}
