/*
 * Ends a target's slide-and-fade set. Only onAnimationEnd acts: it reports a miss if the target
 * was never marked Hit, then removes the target.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.widget.ImageView

class TargetAnimatorListener(private val context: RhythmDrillActivity, private val target: ImageView, private val script: RhythmBaseActivity.DanceScript, private val set: AnimatorSet) : Animator.AnimatorListener {


    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Runs after the fade, so a hit during the fade suppresses the miss.
        if (context.viewMap[target] == RhythmBaseActivity.HitState.Nothing) RhythmDrillActivity.showMiss(context, script.index)
        context.sceneLayout.removeView(target)
        set.removeAllListeners()

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
    }
}
