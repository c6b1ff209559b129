/*
 * Slides a prop view down from above. On each frame it maps the animated fraction to a y position
 * and writes it, with the left margin as x, into the view's mPos.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import app.drill.anim.PropPos
import kotlin.jvm.internal.Ref

class PropPositionUpdateListener(
    private val topMar: Ref.IntRef,
    private val fishView: TinyAreaMultiActivity.TinyAreaPropIV,
    private val leftMar: Ref.IntRef,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val progress = animation.getAnimatedValue() as Float
        // 纵坐标从 -道具高度 移动到 topMar
        val tempY = ((topMar.element + fishView.mPropSize.height) * progress - fishView.mPropSize.height).toInt()
        // The existing PropPos is changed in place; a new one is made only when none exists yet.
        val tempPos = if (fishView.mPos != null) {
            fishView.mPos!!.x = leftMar.element
            fishView.mPos!!.y = tempY
            fishView.mPos
        } else {
            PropPos(leftMar.element, tempY)
        }
        fishView.mPos = tempPos
    }
}
