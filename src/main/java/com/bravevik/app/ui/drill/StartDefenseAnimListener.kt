/*
 * Links two animations: when the observed animation starts, the defense's missAnimator is started
 * as well, so both run together; end, cancel and repeat are ignored.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.ObjectAnimator

class StartDefenseAnimListener(
    val defense: TaekwondoTotalDefense
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // empty
    }

    override fun onAnimationCancel(animation: Animator) {
        // empty
    }

    override fun onAnimationStart(animation: Animator) {
        defense.missAnimator.start()
    }

    override fun onAnimationRepeat(animation: Animator) {
        // empty
    }
}
