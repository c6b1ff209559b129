/*
 * Tracks a fade-in on one image view. At start it records the animator in the owner's list. At end
 * it makes the view clickable and fully opaque, appends it to the owner's queue and schedules a
 * UiTask 800 ms later.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class FadeInViewListener(view: ImageView, private val owner: BoxingActivity) : Animator.AnimatorListener {
    private val view: View = view

    override fun onAnimationStart(animation: Animator) {
        owner.animators.add(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        val v = view
        // End also fires after a cancel, so a cancelled fade still leaves the view opaque and
        // queued.
        v.isClickable = true
        v.alpha = 1f
        owner.viewQueue.addLast(v)
        v.postDelayed(UiTask(2, v, owner), 800L)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
