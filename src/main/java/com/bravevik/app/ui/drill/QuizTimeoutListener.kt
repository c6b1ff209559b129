/*
 * Handles the end of a quiz countdown animation. If a drill is running and no answer is locked, it
 * reports the timeout and records the current question as missed. It then hides the question and
 * ends the drill. Start, cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import java.util.ArrayList

class QuizTimeoutListener(
    private val activity: QaQuickActivity,
) : Animator.AnimatorListener {

    override fun onAnimationStart(
        animator: Animator,
    ) {
    }

    /**
     * =====================================================
     * 倒计时结束
     * =====================================================
     */
    override fun onAnimationEnd(
        animator: Animator,
    ) {

        /*
         * 练习未进行或已作答时不处理
         */
        if (!this.activity.drillActive ||
            this.activity.answerLocked
        ) {

            // An ended countdown after the drill has stopped, or after an answer was locked, must
            // not count as a timeout.
            return
        }

        /*
         * =================================================
         * 超时
         * =================================================
         */
        this.activity.onTimeout()

        /*
         * =================================================
         * 收集错题
         * =================================================
         */
        (activity.answeredItems as ArrayList<Any?>).add(
            this.activity.questions[
                    this.activity.questionIndex,
            ],
        )

        /*
         * =================================================
         * 执行 endDrill()
         * =================================================
         */
        this.activity.questionShown = false

        // drillActive is checked again after onTimeout and the recording step, so endDrill runs
        // only if the drill is still active at this point.
        if (this.activity.drillActive) {

            this.activity.endDrill()
        }
    }

    override fun onAnimationCancel(
        animator: Animator,
    ) {
    }

    override fun onAnimationRepeat(
        animator: Animator,
    ) {
    }
}
