/*
 * An animator listener that acts only on end, calling the owner's handleAnimationEnd; Animator
 * also calls end after a cancel.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class ComponentEndListener(private val owner: TaekwondoWoodenBreakActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        owner.handleAnimationEnd()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
