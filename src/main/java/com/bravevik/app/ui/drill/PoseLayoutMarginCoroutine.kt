/*
 * Moves the activity's card view to the given margins, with the top pushed 8 dp further down,
 * after detaching the activity's layout change listener.
 */
package com.bravevik.app.ui.drill

import android.view.ViewGroup
import androidx.core.view.updateMargins

/**
 * 修改边距
 */
class PoseLayoutMarginCoroutine(val ctx: CrunchesReverseActivity, val leftMargin: Int, val topMargin: Int) {
    fun run() {
        ctx.run {
            // Removed before the margin update, so the layout pass this update causes no longer
            // reaches the listener.
            sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
            mBinding.cardView.layoutParams = (mBinding.cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                updateMargins(
                    left = this@PoseLayoutMarginCoroutine.leftMargin,
                    top = this@PoseLayoutMarginCoroutine.topMargin + dpToPx(8f)
                )
            }
        }
    }
}
