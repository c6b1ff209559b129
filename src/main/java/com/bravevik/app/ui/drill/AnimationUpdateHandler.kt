/*
 * Per-frame listener for two unrelated animators, chosen by mode. Mode 0 watches a question timer
 * and, once per answer window, swaps the blank view's background for unusedDrawable and plays a
 * clock sound. Any other mode copies the integer animated value into the top margin of
 * peopleGroup.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.databinding.MultiImageBindingBase

/**
 * Mode 0 expects a QaQuickActivity target and an ObjectAnimator extra. Any other mode expects a
 * SquatParkourActivity.RoleAnimator target and a MultiImageBindingBase extra.
 */
class AnimationUpdateHandler(
    private val mode: Int,
    private val target: Any,
    private val extra: Any
) : ValueAnimator.AnimatorUpdateListener
{

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val rope: QaQuickActivity = target as QaQuickActivity
                val anim: ObjectAnimator = extra as ObjectAnimator
                // Remaining time is duration minus play time. For example, with drillDurationMs
                // 5000, perfectDurationMs 2000 and a 5000 ms animator, the block triggers once
                // play time passes 2000 ms, when under 3000 ms remain.
                val max: Long = anim.duration
                val cur: Long = animation.currentPlayTime
                val time_limit: Long = rope.drillDurationMs - rope.perfectDurationMs
                if (rope.drillActive && rope.canAnswer && max - cur < time_limit) {
                    // Cleared first so later frames skip this block and the sound plays only once.
                    rope.canAnswer = false
                    rope.blankView.background = rope.unusedDrawable as Drawable
                    rope.playSoundPoolAsserts("sound/hint/qa_sports_science_clock.mp3")
                }
            }
            else -> {
                val callback: SquatParkourActivity.RoleAnimator = target as SquatParkourActivity.RoleAnimator
                val draw: MultiImageBindingBase = extra as MultiImageBindingBase
                val value: Int = animation.animatedValue as Int
                val view_to_move: View = draw.peopleGroup
                val lp: ViewGroup.MarginLayoutParams = view_to_move.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = value
                // Reassigning layoutParams, rather than only mutating lp, makes the view lay out
                // again with the new margin.
                view_to_move.layoutParams = lp
            }
        }
    }
}
