/*
 * An animator listener that, when a foreground Lottie animation ends, drops the view from the
 * owner's lottieFore collection and detaches it from lottieForeLayout; the other callbacks do
 * nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class LottieRemoveOnEndListener(
    private val owner: HandFootHitDrill,
    private val view: LottieAnimationView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        if (owner.lottieFore.contains(view)) {
            owner.lottieFore.remove(view)
        }
        // The view is taken off the layout even when it was not in the collection.
        owner.lottieForeLayout.removeView(view)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
