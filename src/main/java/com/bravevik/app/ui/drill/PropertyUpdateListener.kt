/*
 * Update listener that applies a Float animated value to one prop view, either as alpha or as
 * uniform scale depending on type.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import app.drill.anim.PoseUtils

class PropertyUpdateListener(
    val view: TinyAreaMultiActivity.TinyAreaPropIV,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Type 0 drives alpha; any other value drives scale, so for example type 1 and type 7
        // behave the same.
        when(type) {
            0 -> view.alpha = animation.animatedValue as Float
            else -> PoseUtils.setUniformScale(animation.animatedValue as Float, view)
        }
    }
}
