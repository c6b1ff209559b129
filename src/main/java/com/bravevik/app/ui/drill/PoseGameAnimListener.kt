/*
 * Listener for the pose game's animator. At start it copies the alpha of five views into FloatRef
 * holders passed in by the caller, and at end it moves to the next pose. Both handlers return at
 * once while the activity is stopped. The end handler increments hitCount, rebuilds initialIndexes
 * through PoseUtils.randomRange once hitCount passes the list's last position, then reads the pose
 * index, applies that pose's level thresholds, shows its number drawable, zeroes progress and
 * starts the countdown animator.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.graphics.drawable.Drawable
import app.drill.anim.PoseUtils
import kotlin.jvm.internal.Ref

class PoseGameAnimListener(
    private val pageActivity: PoseGameActivity,
    private val savedAlpha1: Ref.FloatRef,
    private val savedAlpha2: Ref.FloatRef,
    private val savedAlpha3: Ref.FloatRef,
    private val savedAlpha4: Ref.FloatRef,
    private val savedAlpha5: Ref.FloatRef,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (pageActivity.isStopped) {
            return
        }

        savedAlpha1.element = pageActivity.mBinding.startImage.alpha
        savedAlpha2.element = pageActivity.mBinding.endImage.alpha
        savedAlpha3.element = pageActivity.mBinding.contentLayout.alpha
        savedAlpha4.element = pageActivity.mBinding.markImage.alpha
        savedAlpha5.element = pageActivity.mBinding.pointImage.alpha
    }

    override fun onAnimationEnd(animation: Animator) {
        if (pageActivity.isStopped) {
            return
        }

        pageActivity.bestProgress = 0f
        pageActivity.hitCount++
        val count1 = pageActivity.hitCount
        val count2 = pageActivity.initialIndexes.size - 1
        val drawables = pageActivity.numberDrawables
        // Example: with 4 indexes the last position is 3, so when hitCount reaches 4 a new list is
        // drawn over 1 to drawables.size - 1. If randomRange returns null, the handler returns
        // with hitCount already incremented and nothing else changed.
        if (count1 > count2) {
            // 需要重新生成随机列表
            val newRandomList = PoseUtils.randomRange(1, drawables!!.size - 1, pageActivity.initialIndexes.toMutableList(), false) ?: return
            pageActivity.initialIndexes = newRandomList
        }
        // hitCount is used directly as the position, so the list must have more than hitCount
        // entries at this point.
        pageActivity.poseIndex = (pageActivity.initialIndexes[pageActivity.hitCount] as Number).toInt()
        pageActivity.applyLevelThresholds(pageActivity.mPoseStandardPoints[pageActivity.poseIndex].level)
        pageActivity.mBinding.markImage.setImageDrawable(drawables[pageActivity.poseIndex] as Drawable?)
        pageActivity.setProgress(0f)
        // 执行倒计时
        pageActivity.countdownAnimator.start()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
