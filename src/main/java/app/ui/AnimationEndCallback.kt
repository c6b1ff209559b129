/*
 * Animator listener that, once a property animation finishes, hands the view given at construction
 * to the callback.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 当指定view的属性动画结束后操作。
 *
 * @param view 触发属性动画的view
 * @param callback 属性动画结束后的回调
 */
class AnimationEndCallback(private val view: View, private val callback: (View) -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = callback(view)
}
