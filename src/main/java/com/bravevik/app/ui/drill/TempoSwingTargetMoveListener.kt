/*
 * Tracks a moving tempo target: at animation start the target view joins the squat list (type 3)
 * or its lane list, and at the end the view leaves the target map, its list and the scene layout.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import android.widget.ImageView

/**
 * 动画开始时把目标视图加入队列，结束时从队列和布局中移除
 */
class TempoSwingTargetMoveListener(
    private val view: ImageView,
    private val activity: TempoSwingActivity,
    private val fromBean: TempoSwingActivity.TargetBean,
    private val toBean: TempoSwingActivity.TargetBean,
    private val targetView: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        val bean = toBean
        if (bean.type == 3) {
            activity.squatViews.add(targetView)
        } else {
            val position = bean.position
            // Positions are 1-based: position 1 uses laneLists[0].
            activity.laneLists[position - 1].add(targetView)
        }
    }
    override fun onAnimationEnd(animation: Animator) {
        val wasVisible = view.visibility == View.VISIBLE
        // A view that is still visible when the animation ends triggers updateCombo(false).
        if (wasVisible) {
            activity.updateCombo(false)
        }
        activity.targetViewMap.remove(view)
        // Removal uses fromBean and view, so these must match the toBean and targetView added at
        // start for the list entry to be cleared.
        val bean = fromBean
        if (bean.type == 3) {
            activity.squatViews.remove(view)
        } else {
            val position = bean.position
            activity.laneLists[position - 1].remove(view)
        }
        activity.sceneLayout.removeView(view)
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
