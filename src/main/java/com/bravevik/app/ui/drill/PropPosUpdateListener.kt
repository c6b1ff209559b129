/*
 * On each animation frame, moves the prop's top from one prop height above 0 down to curTopRef,
 * keeping left at curLeftRef.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import app.drill.anim.PropPos
import kotlin.jvm.internal.Ref

class PropPosUpdateListener(
    private val curTopRef: Ref.IntRef,
    private val animationView: TinyAreaMultiActivity.TinyAreaPropIV,
    private val curLeftRef: Ref.IntRef
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        // Example: with height 100 and curTop 400, a value of 0.5 gives 0.5 * 500 - 100 = 150; 0
        // gives -100 and 1 gives 400.
        val top = (value * (curTopRef.element + animationView.mPropSize.height) - animationView.mPropSize.height).toInt()
        val propPos = animationView.mPos?.apply {
            left = curLeftRef.element
            this.top = top
        } ?: PropPos(curLeftRef.element, top)
        // The existing position object is reused when present, and is assigned back either way.
        animationView.mPos = propPos
    }
}
