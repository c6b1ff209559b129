/*
 * When invoked, sets the progress view back to 0 and makes it visible.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.utils.game.ViewFab.ProgressView

class ProgressReset(private val progressView: ProgressView) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Number
        this.progressView.mProgress = 0f
        this.progressView.visibility = View.VISIBLE
    }
}
