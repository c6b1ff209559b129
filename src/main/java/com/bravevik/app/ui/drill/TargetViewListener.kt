/*
 * Tracks one moving target's view in the activity's lane lists for the length of its animation. At
 * start the start view is added to lane list position-1 for positions 1 to 4, or to laneViews for
 * position 5. At the end a missed target hides the combo, and the end view is removed from its
 * lane list, targetMap and sceneLayout.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View

class TargetViewListener(
    val endBean: TempoJumpActivity.TargetBean,
    val activity: TempoJumpActivity,
    val endView: View,
    val startBean: TempoJumpActivity.TargetBean,
    val startView: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Positions outside 1..5 are not added to any lane collection.
        if (startBean.position in 1..4) {
            activity.laneViewLists[startBean.position - 1].add(startView)
        } else if (startBean.position == 5) {
            activity.laneViews.add(startView)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        if (!endBean.isHit) {
            activity.setComboVisible(false)
        }

        if (endBean.position in 1..4) {
            activity.laneViewLists[endBean.position - 1].remove(endView)
        } else if (endBean.position == 5) {
            activity.laneViews.remove(endView)
        }
        // Removal from targetMap and the layout happens for any position, including those outside
        // 1..5.
        activity.targetMap.remove(endView)
        activity.sceneLayout.removeView(endView)
    }


    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
