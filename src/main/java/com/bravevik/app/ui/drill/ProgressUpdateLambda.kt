/*
 * Copies the first argument into the view's mProgress when it is non-null. A null leaves progress
 * unchanged, and the second argument is always ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.game.ViewFab.ProgressView

class ProgressUpdateLambda(private val view: ProgressView) : Function2<Float?, Float, Unit> {
    override fun invoke(a: Float?, b: Float) {
        a?.let { view.mProgress = it }
    }
}
