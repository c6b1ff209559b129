/*
 * Gives feedback on pose judgement around an animation. Start resets the overlay, content, mark
 * and point images, hides the corner image and records a pose_lock time. End removes that entry
 * and shows the corner image. It then grades activity.bestProgress against okThreshold,
 * goodThreshold and completeThreshold to pick the drawable, score, sound and extra feedback, and
 * starts the pulse animator. Both callbacks return at once when the activity is stopped.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.graphics.PointF
import android.view.View
import com.fenratia.gkid.utils.ThrottleUtil
import app.drill.anim.setUniformScale

/**
 * 姿势跟练判定动画
 */
class PoseJudgeAnimListener(private val activity: PoseGameActivity) : Animator.AnimatorListener {
    /**
     * 重置提示视图并加锁。
     */
    override fun onAnimationStart(animation: Animator) {
        // An early return leaves the views and the pose_lock entry untouched once the activity has
        // stopped.
        if (activity.isStopped) return
        activity.mBinding.apply {
            overlayImage.alpha = 1f
            contentLayout.alpha = 1f
            markImage.alpha = 1f
            // The point image starts shrunk to 0.8 and transparent, while the overlay, content and
            // mark images are made opaque.
            setUniformScale(0.8f, pointImage)
            pointImage.alpha = 0f

            cornerImage.visibility = View.GONE
        }
        // Stores the current time under pose_lock in ThrottleUtil; onAnimationEnd removes the same
        // key.
        ThrottleUtil.recordTime("pose_lock")
    }

    override fun onAnimationEnd(animation: Animator) {
        if (activity.isStopped) return
        // 解除 pose_lock 锁定
        ThrottleUtil.lastTimes.remove("pose_lock")
        activity.mBinding.apply {
            val gif = cornerImage
            gif.visibility = View.VISIBLE
            val bestProgress = activity.bestProgress
            // Below okThreshold is a miss. missCount resets here and increments on every pass
            // below, so it counts consecutive results at or above okThreshold.
            if (bestProgress < activity.okThreshold) {
                activity.missCount = 0
                gif.setImageDrawable(activity.secondaryAnimationDrawable)
                activity.secondaryAnimationDrawable.start()

                activity.playMissSound()
            } else {
                activity.missCount++

                if (bestProgress < activity.goodThreshold) {
                    // With thresholds of, say, 0.3, 0.6 and 0.9, progress 0.5 lands here for 5
                    // points, 0.7 gives 8 and 0.95 gives 10.
                    gif.setImageDrawable(activity.animationDrawable)
                    activity.animationDrawable.start()

                    // Score text appears at the horizontal centre, 30% down the canvas; hit and
                    // perfect feedback below sit at 80%.
                    activity.showScoreAnim(
                        5,
                        PointF(activity.canvasWidth / 2f, activity.canvasHeight * 0.3f)
                    )

                    // 连续达标超过 3 次时播放升级音效
                    if (activity.missCount > 3) activity.playSoundPoolAsserts("sound/effect/upgrade.mp3")
                } else if (bestProgress < activity.completeThreshold) {
                    gif.setImageDrawable(activity.animationDrawable)
                    activity.animationDrawable.start()

                    activity.showScoreAnim(
                        8,
                        PointF(activity.canvasWidth / 2f, activity.canvasHeight * 0.3f)
                    )
                    activity.showHitFeedback(PointF(activity.canvasWidth / 2f, activity.canvasHeight * 0.8f))
                    // The 8-point band gets hit feedback and the nice sound; the top band gets
                    // perfect feedback and the perfect sound instead.
                    activity.playSoundPoolAsserts("sound/effect/kill_fruit_nice.mp3")
                } else {
                    gif.setImageDrawable(activity.animationDrawable)
                    activity.animationDrawable.start()

                    activity.showScoreAnim(
                        10,
                        PointF(activity.canvasWidth / 2f, activity.canvasHeight * 0.3f)
                    )
                    activity.showPerfectFeedback(PointF(activity.canvasWidth / 2f, activity.canvasHeight * 0.8f))
                    activity.playSoundPoolAsserts("sound/effect/kill_fruit_perfect.mp3")
                }
            }

            // Started at every end that passes the isStopped check, whatever the grade.
            activity.pulseAnimator.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
