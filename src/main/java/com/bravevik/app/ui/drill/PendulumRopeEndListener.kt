/*
 * Listener that, when an animation ends, sets ivRing1 and ivLine1 in the drill's binding to
 * View.GONE. The other callbacks are empty.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View

class PendulumRopeEndListener(val drill:PendulumRopeDrill.PendulumRopeViews):Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        drill.requireBinding().ivRing1.setVisibility(View.GONE)
        drill.requireBinding().ivLine1.setVisibility(View.GONE)
    }

}
