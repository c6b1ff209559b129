/*
 * Links the pose card animation to the drill's flow. The start handler resets the card, and the
 * end handler gives feedback and then starts the progress animator. The pose_lock entry in
 * ThrottleUtil is recorded when the animation starts and removed when it ends. Once
 * drill.drillEnded is true, both handlers return without doing anything.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import app.drill.anim.PoseUtils
import com.fenratia.gkid.utils.ThrottleUtil

/**
 * 姿势卡片动画监听器：开始时重置画面并加 pose_lock，
 * 结束时解除 pose_lock，成绩达标时显示提示并播放音效，然后启动进度动画。
 */
class AnnualReportAnimListener(
  private val drill: AnnualReportPoseDrill,
) : Animator.AnimatorListener {

  override fun onAnimationStart(animation: Animator) {
    // After the drill has ended, neither the views nor pose_lock are touched.
    if (drill.drillEnded) return
    drill.mBinding.apply {
      coverImage.alpha = 1f
      contentLayout.alpha = 1f
      tagImage.alpha = 1f
      poseFadeFrame0.apply {
        PoseUtils.setUniformScale(0.8f, this)
        alpha = 0f
      }
      arrowImage.visibility = View.GONE
    }
    // 加 pose_lock
    ThrottleUtil.recordTime("pose_lock")
  }

  override fun onAnimationEnd(animation: Animator) {
    if (drill.drillEnded) return
    // 解除 pose_lock
    ThrottleUtil.lastTimes.remove("pose_lock")
    val binding = drill.mBinding
    // This is the same as bestScore >= passScore, so a best of 80 against a pass of 80 counts as
    // positive.
    val hasPositiveFeedback = !(drill.bestScore < drill.passScore)
    if (hasPositiveFeedback) {
      binding.arrowImage.visibility = View.VISIBLE
      // ✅ 使用懒加载获取 effectPlayer，只有在真正使用时才触发初始化
      val audioPath = drill.effectPlayerLazy.value.getFile("camera")?.absolutePath
      // The sound is skipped when the effect player has no camera file, but the arrow is still
      // shown.
      if (audioPath != null) {
        drill.playFileEffectSound(audioPath)
      }
    }
    // This runs whether or not feedback was shown, so every completed card animation is followed
    // by the progress animation.
    drill.progressAnimator.start()
  }

  /**
   * Cancel and repeat do nothing; the pose_lock entry is removed only in onAnimationEnd.
   */
  override fun onAnimationCancel(animation: Animator) = Unit
  override fun onAnimationRepeat(animation: Animator) = Unit
}
