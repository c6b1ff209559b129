/*
 * Wraps a lambda as an AnimatorListener that runs only on end and receives the finished Animator.
 * The start, cancel and repeat callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

internal class LambdaEndAnimatorAdapter(private val callback: (Animator) -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        callback(animation)
    }
}
