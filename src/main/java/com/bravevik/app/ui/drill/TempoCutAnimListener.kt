/*
 * Swaps two images in TempoCutActivity's sceneLayout around one animation. endView is added when
 * the animation starts, and startView is removed when it ends.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.widget.ImageView

class TempoCutAnimListener(
    val activity: TempoCutActivity,
    val startView: ImageView,
    val endView: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        activity.sceneLayout.removeView(startView)
    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {
        activity.sceneLayout.addView(endView)
    }
}
