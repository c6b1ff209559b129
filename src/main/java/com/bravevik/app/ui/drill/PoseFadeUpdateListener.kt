/*
 * Fades five pose-screen views out together while one ValueAnimator runs. On each frame it hands
 * lerpViewAlpha a view, that view's starting alpha, a target of 0 and the animator's current
 * value.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

/**
 * The starting alphas are shared FloatRef boxes that are read on every frame. Any change their
 * owner makes after construction shows up in the next frame.
 */
class PoseFadeUpdateListener(
    private val activity: PoseGameActivity,
    private val frame1Alpha: Ref.FloatRef,
    private val frame2Alpha: Ref.FloatRef,
    private val containAlpha: Ref.FloatRef,
    private val peopleAlpha: Ref.FloatRef,
    private val fadeFrame0Alpha: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val binding = activity.mBinding
        // animatedValue is cast to Float, so the animator must produce floats; any other type
        // throws ClassCastException.
        PoseGameActivity.lerpViewAlpha(activity, binding.startImage, frame1Alpha.element, 0f, animator.animatedValue as Float)
        PoseGameActivity.lerpViewAlpha(activity, binding.endImage, frame2Alpha.element, 0f, animator.animatedValue as Float)
        PoseGameActivity.lerpViewAlpha(activity, binding.contentLayout, containAlpha.element, 0f, animator.animatedValue as Float)
        PoseGameActivity.lerpViewAlpha(activity, binding.markImage, peopleAlpha.element, 0f, animator.animatedValue as Float)
        PoseGameActivity.lerpViewAlpha(activity, binding.pointImage, fadeFrame0Alpha.element, 0f, animator.animatedValue as Float)
    }
}
