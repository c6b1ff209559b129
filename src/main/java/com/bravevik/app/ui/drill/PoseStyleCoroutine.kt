/*
 * Shows the activity's card view with the given title text and background colour at 65% opacity.
 * show does not suspend and must run where views may be touched.
 */
package com.bravevik.app.ui.drill

import android.view.View

class PoseStyleCoroutine(
    private val activity: CrunchesReverseActivity,
    private val text: String,
    private val color: Int
) {
    fun show() {
        activity.mBinding.cardView.visibility = View.VISIBLE
        activity.mBinding.titleText.text = text
        activity.mBinding.cardView.setCardBackgroundColor(color)
        activity.mBinding.cardView.alpha = 0.65F
    }
}
