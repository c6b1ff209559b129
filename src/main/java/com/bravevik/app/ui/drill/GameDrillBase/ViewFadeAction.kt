/*
 * Progress callback: given a percent, it can pass that value to PoseUtils.setUniformScale and can
 * set it as the sprite view's alpha, then shows the view.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.view.View
import app.drill.anim.PoseUtils
import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ViewFadeAction (
    private val animate: Boolean,
    private val target: DrillSprite,
    private val fade: Boolean,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(percent: Number?) {
        // A null percent counts as 0; with both flags on, the view gets scale 0 and alpha 0 but is
        // still made VISIBLE.
        val p = percent?.toFloat() ?: 0f
        if (animate) {
            PoseUtils.setUniformScale(p, target.view())
        }
        if (fade) {
            target.view().alpha = p
        }
        // Runs on every call, whatever the two flags are.
        target.view().visibility = View.VISIBLE
    }
}
