package com.bravevik.app.ui.drill

import android.animation.Animator

/**
 * Handles a side-lunge animation. It clears the activity's isActive flag at start. At the end, but
 * only while the drill runs, it clears the flag again, restores the bezier fill colour, runs the
 * hide animator from 0 to sideDistance and plays the "switch" sound.
 */
class SideLungeAnimListener(val activity: SideLungeActActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        activity.isActive = false
    }

    override fun onAnimationEnd(animator: Animator) {
        if (activity.drillStarted()) {
            activity.isActive = false
            activity.bezierView.fillColor = activity.fillColor
            activity.hideAnimator.value.apply {
                setFloatValues(0f, activity.sideDistance)
            }.start()
            activity.playLocalResEffectSound(activity.drillModel, "switch")
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
