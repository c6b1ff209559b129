/*
 * Fades five binding views toward zero alpha while a ValueAnimator runs, each from a start value
 * held in its own FloatRef. The refs are read on every update, so values written to them
 * mid-animation change the start point of later frames.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

/**
 * 姿态动画更新：按进度将 5 个视图的透明度插值到 0
 */
internal class PoseAlphaUpdater(
    private val activity: AnnualReportPoseDrill,
    private val poseFrame1Alpha: Ref.FloatRef,
    private val poseFrame2Alpha: Ref.FloatRef,
    private val poseContainClAlpha: Ref.FloatRef,
    private val posePeopleAlpha: Ref.FloatRef,
    private val poseFadeFrame0Alpha: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnim: ValueAnimator) {
        val binding = activity.mBinding
        // The cast throws unless the animator produces Float values.
        val progress = valueAnim.animatedValue as Float
        activity.lerpAlpha(binding.badgeImage, poseFrame1Alpha.element, 0.0f, progress)
        activity.lerpAlpha(binding.shadowImage, poseFrame2Alpha.element, 0.0f, progress)
        activity.lerpAlpha(binding.contentLayout, poseContainClAlpha.element, 0.0f, progress)
        activity.lerpAlpha(binding.tagImage, posePeopleAlpha.element, 0.0f, progress)
        activity.lerpAlpha(binding.avatarImage, poseFadeFrame0Alpha.element, 0.0f, progress)
    }
}
