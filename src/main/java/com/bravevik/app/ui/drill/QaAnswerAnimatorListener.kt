/*
 * Reacts to the animation on the chosen option. At start it gives option hitSlot a highlight
 * gradient, and at end it checks hitSlot against the current question's answer. A hit goes to
 * handleHit. A miss calls onTimeout, queues the question for retry and stops the countdown, then
 * marks the option and shows the error tip, animation, sound and answer hint.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * 答案动画监听器，在选项动画播放后检查答案正确性。
 *
 * 动画开始时将所选选项设为选中背景。
 * 动画结束后判断所选答案是否正确：
 * 若正确则交由 [QaSportsScienceActivity.onAnswerCorrect] 处理；
 * 若错误则记录错题、将选项设为红色背景、显示错误提示并播放错误音效。
 *
 * @property activity 所属的 [QaSportsScienceActivity] 实例
 */
class QaAnswerAnimatorListener(private val activity: QaSportsScienceActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // If drillStarted is false, nothing changes, not even progressView.
        if(!activity.drillStarted()) return
        activity.progressView.visibility = View.INVISIBLE
        // A hitSlot outside optionViews, such as a negative value, skips scoring entirely.
        if(activity.hitSlot < 0 || activity.hitSlot >= activity.optionViews.size) return
        val question = activity.currentQuestion ?: return
        // The answer is converted with toInt and compared directly to hitSlot, so it is a 0-based
        // option index; for example, answer 2 matches the third option view.
        val currentQAnswer = question.answer.toInt()
        if (activity.hitSlot == currentQAnswer) {
            activity.handleHit()
        } else {
            activity.onTimeout()
            // The retried question is taken from pendingQuestions at currentIndex, not from
            // currentQuestion.
            activity.retryQuestions.add(activity.pendingQuestions[activity.currentIndex])
            activity.hitHandled = false
            activity.answered = true
            activity.countdownAnimator.cancel()
            if(activity.hitSlot >= 0 && activity.hitSlot < activity.optionViews.size) {
                val tv = activity.optionViews[activity.hitSlot]
                val shape = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(0xFFFF2507.toInt(), 0xFFD20000.toInt())
                )
                shape.cornerRadius = activity.cornerRadius.toFloat()
                tv.background = shape
                activity.progressView.visibility = View.INVISIBLE
                val tipView = activity.pressView
                tipView.x = activity.progressView.x
                tipView.y = activity.progressView.y
                tipView.visibility = View.VISIBLE
                activity.wrongLottie.apply {
                    x = activity.progressView.x
                    y = activity.progressView.y
                    visibility = View.VISIBLE
                    playAnimation()
                }
                activity.playSoundPoolAsserts("sound/hint/qa_sports_science_error.mp3")
            }
            activity.showAnswerHint()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        if(activity.hitSlot < 0 || activity.hitSlot >= activity.optionViews.size) return
        // 将所选选项设为选中背景
        val tv = activity.optionViews[activity.hitSlot]
        val shape = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0xE546D3FF.toInt(), 0xE50013BD.toInt())
        )
        shape.cornerRadius = activity.cornerRadius.toFloat()
        tv.background = shape
    }
}
