/*
 * When an animation ends, removes the activity's current anim view from its view map and root
 * layout, then clears the field.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class ActivityAnimEndListener(val activity: BoxingSideStraightActivity) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // 释放旧的动画图
        activity.animView?.let {
            activity.animViewMap().remove(it)
            activity.rootLayout.removeView(activity.animView)
            activity.animView = null
        }
        // This runs even when no anim view was set, so the animation state is reset to false on
        // every end.
        activity.updateAnimState(false)
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
