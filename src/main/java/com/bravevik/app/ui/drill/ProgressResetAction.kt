/*
 * Sets the progress object to 0 and makes it visible. The Long argument is ignored.
 */
package com.bravevik.app.ui.drill

import android.view.View

/**
 * 进度归零并显示进度对象
 */
internal class ProgressResetAction(
    private val progress: com.bravevik.app.ui.drill.GameDrillBase.ProgressObj<*>
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        progress.mProgress = 0.0f
        progress.setVisibility(View.VISIBLE)
    }
}
