/*
 * Drives a sequence of poses from one animator. The start callback copies five view alphas into
 * shared holders, and the end callback moves to the next pose or ends the drill. Both callbacks do
 * nothing once the drill has ended.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import kotlin.jvm.internal.Ref

class PoseAnimatorListener(
    private val drill: AnnualReportPoseDrill,
    private val alphaHolder1: Ref.FloatRef,
    private val alphaHolder2: Ref.FloatRef,
    private val alphaHolder3: Ref.FloatRef,
    private val alphaHolder4: Ref.FloatRef,
    private val alphaHolder5: Ref.FloatRef
) : Animator.AnimatorListener{
    override fun onAnimationStart(animator: Animator) {
        // 记录各视图当前的 alpha
        if(drill.drillEnded){
            return
        }
        drill.mBinding.run {
            alphaHolder1.element = badgeImage.alpha
            alphaHolder2.element = shadowImage.alpha
            alphaHolder3.element = contentLayout.alpha
            alphaHolder4.element = tagImage.alpha
            alphaHolder5.element = avatarImage.alpha
        }
    }


    override fun onAnimationEnd(animator: Animator) {
        // 切换到下一个姿势，全部完成则结束
        if(drill.drillEnded){
            return
        }
        ++drill.poseIndex
        // Moving past the last pose ends the drill: with three poses, index 2 becomes 3, and 3 > 2
        // ends it.
        if(drill.poseIndex > drill.poseIds.size -1){
            drill.endDrill()
            return
        }
        drill.currentPoseId = drill.poseIds[drill.poseIndex]
        drill.applyLevelPassScore(drill.mPoseStandardPoints[drill.currentPoseId].level)
        drill.mBinding.run {
            tagImage.setImageDrawable(drill.frameDrawablesLazy.value[drill.currentPoseId])

            // 开始计分
            drill.bestScore = 0f
            drill.updateProgress(drill.bestScore)
            drill.canScore = true
            drill.countdownAnimator.start()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}
