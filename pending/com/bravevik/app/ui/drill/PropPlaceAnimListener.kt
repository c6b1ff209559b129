/*
 * Places and sizes props around an animation. When the animation starts, it places a second prop
 * centred on an anchor prop and attaches that prop's view. When the animation ends, it resizes and
 * re-centres the main prop and picks its image at random. Both callbacks centre a prop the same
 * way: box position plus half the box size minus half the prop size. The Ref holders are shared
 * with the code that builds the animation, so the start callback's write to anchorPosRef is
 * visible to whoever reads that holder later.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import fitness.app.core.ui.drill.model.PosRect
import app.drill.anim.PropSize
import com.bravevik.app.util.GameUtil
import kotlin.jvm.internal.Ref

class PropPlaceAnimListener(
    private val prop: TinyAreaMultiActivity.TinyAreaPropIV,
    private val activity: TinyAreaMultiActivity,
    private val posRef: Ref.ObjectRef<PosRect>,
    private val canvasSize: PropSize,
    private val prevProp: TinyAreaMultiActivity.TinyAreaPropIV,
    private val anchorProp: TinyAreaMultiActivity.TinyAreaPropIV,
    private val anchorPosRef: Ref.ObjectRef<PosRect>,
    private val manager: TinyAreaMultiActivity.PropManager,
    private val newProp: TinyAreaMultiActivity.TinyAreaPropIV,
    private val host: TinyAreaMultiActivity,
    private val canvasSize2: PropSize
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // The size must be set first, because the two lines below centre the prop using the new
        // size.
        prop.mPropSize = PropSize(activity.canvasSize.scaleWidth(111).toInt(), activity.canvasSize.scaleHeight(113).toInt())
        // Example: box left 0, box width 400 and prop width 100 give left 0 + 200 - 50 = 150.
        val left = posRef.element.left + canvasSize.width / 2 - prop.mPropSize.width / 2
        val top = posRef.element.top + canvasSize.height / 2 - prop.mPropSize.height / 2
        prop.mPos = PosRect(left, top)
        // The image set depends on which half of the canvas the previous prop is centred in.
        val centerX = (prevProp.mPos!!.left * 2 + prevProp.mPropSize.width) / 2
        if (centerX <= activity.canvasWidth / 2) {
            prop.mResId = when (GameUtil.random.nextBoolean()) {
                true -> 2131690741
                false -> 2131690742
            }
        } else {
            prop.mResId = when (GameUtil.random.nextBoolean()) {
                true -> 2131690744
                false -> 2131690745
            }
        }
    }
    override fun onAnimationStart(animation: Animator) {
        // If the anchor has no position, nothing happens, so the new prop is neither registered
        // nor shown.
        anchorProp.mPos?.also { pos ->
            anchorPosRef.element = pos.copy()
            manager.props.add(newProp)
            newProp.mPropSize = PropSize(host.canvasSize.scaleWidth(360).toInt(), host.canvasSize.scaleHeight(360).toInt())
            val l = anchorPosRef.element.left + canvasSize2.width / 2 - newProp.mPropSize.width / 2
            val t = anchorPosRef.element.top + canvasSize2.height / 2 - newProp.mPropSize.height / 2
            newProp.mPos = PosRect(l, t)
            // The index check keeps the view from being added again when it is already a child of
            // rootFl.
            if (host.mBinding.rootFl.indexOfChild(newProp) == -1) {
                host.mBinding.rootFl.addView(newProp)
            }
        }
    }
}
