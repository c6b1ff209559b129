/*
 * Reacts only to cancellation of the jump Lottie animation, and only while the lane state is
 * holding. It pauses the player if it is playing and hides the view. It then plays the red_end
 * sound and starts the bottom animation with a fresh TargetHitAnimListener. A normal end does
 * nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 节奏跳动画取消监听器
 *
 * 当红色跳跃动画被取消时暂停播放器、隐藏动画、播放结束音效并启动底部动画。
 *
 */
class TempoJumpEndListener(
    private val lottieView: LottieAnimationView,
    private val tempoState: TempoJumpActivity.LaneState
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) {
        // When not holding, cancellation leaves the player, the view and the bottom animation
        // untouched.
        if (!tempoState.isHolding) return

        // A pause failure is printed and ignored, so hiding, the end sound and the bottom
        // animation still happen.
        try {
            tempoState.player?.takeIf { it.isPlaying }?.pause()
        } catch (error: Exception) {
            error.printStackTrace()
        }

        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        lottieView.visibility = View.INVISIBLE
        val activity = tempoState.activity
        val endSoundPath = activity.assetLoader.getAudioFile("red_end")?.absolutePath
        // No sound is played when the asset loader has no red_end file.
        endSoundPath?.let(activity::playFileEffectSound)
        tempoState.bottomLottie?.let { bottomAnim ->
            bottomAnim.removeAllAnimatorListeners()
            bottomAnim.addAnimatorListener(TargetHitAnimListener(activity, tempoState))
            bottomAnim.visibility = View.VISIBLE
            bottomAnim.playAnimation()
        }
    }

    override fun onAnimationEnd(animation: Animator) = Unit
}
