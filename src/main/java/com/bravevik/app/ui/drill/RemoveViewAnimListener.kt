/*
 * Manages one cut target's layout across its animation: on start it places the overlay on top of
 * the left or right group, and on end it counts a miss if the layout is still visible and removes
 * it from the scene and from the tracking lists.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class RemoveViewAnimListener(
    val layout: ConstraintLayout,
    val activity: TempoCutActivity,
    val endTarget: TempoCutActivity.TargetBean,
    val startTarget: TempoCutActivity.TargetBean,
    val overlay: ConstraintLayout
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // A view still visible at the end was not cut in time
        val hit = layout.visibility == View.VISIBLE
        if (hit) {
            // A false value is passed because the target reached the end without being cut.
            activity.updateCombo(false)
        }
        activity.viewBeans.remove(layout)
        activity.sceneLayout.removeView(layout)
        // Position 0 maps to the left list and 2 to the right list; any other position, such as 1,
        // is in neither list, so only the scene and viewBeans removals apply.
        when (endTarget.position) {
            0 -> activity.leftViews.remove(layout)
            2 -> activity.rightViews.remove(layout)
            else -> { /* no-op */ }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // empty
    }

    override fun onAnimationRepeat(animation: Animator) {
        // empty
    }

    override fun onAnimationStart(animation: Animator) {
        // Start uses startTarget's position while end uses endTarget's, so the two steps can act
        // on different sides.
        when (startTarget.position) {
            0 -> TempoCutActivity.addOnTop(activity, activity.leftViews, overlay)
            2 -> TempoCutActivity.addOnTop(activity, activity.rightViews, overlay)
            else -> { /* no-op */ }
        }
    }
}
