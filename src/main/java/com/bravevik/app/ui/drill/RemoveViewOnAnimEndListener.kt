/*
 * Removes an ice view from the scene and from the tracked list when its animation ends, and raises
 * the activity's hit interval.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.widget.ImageView

class RemoveViewOnAnimEndListener(
    private val owner: TaekwondoWoodenBreakActivity,
    private val view: ImageView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // Only views still in iceViews are handled, so a repeated end for the same view does
        // nothing. Each removal adds 125 to the interval, capped at initialHitInterval. For
        // example, with a cap of 1000, an interval of 950 becomes 1000 rather than 1075.
        if (owner.iceViews.contains(view)) {
            owner.currentHitInterval += 125
            if (owner.currentHitInterval > TaekwondoWoodenBreakActivity.initialHitInterval) {
                owner.currentHitInterval = TaekwondoWoodenBreakActivity.initialHitInterval
            }
            owner.iceViews.remove(view)
            owner.sceneLayout.removeView(view)
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
