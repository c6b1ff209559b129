/*
 * Waits beginDuration and then shows the current question, but only if the drill has started by
 * then. It hides correctIcon, puts the question into hintView starting from zero scale, starts
 * correctAnimator and plays the question sound.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlinx.coroutines.delay

suspend fun QaQuestionRevealCoroutine(activity: QaSportsScienceActivity) {
    delay(activity.beginDuration)
    if (!activity.drillStarted()) return

    activity.correctIcon.visibility = View.GONE

    // With no current question, only the icon is hidden.
    activity.currentQuestion?.let { q ->
        val tv = activity.hintView

        tv.scaleX = 0f
        tv.scaleY = 0f
        tv.visibility = View.VISIBLE
        tv.text = q.question

        // 题目出现动画
        activity.correctAnimator.start()

        // 提问音
        activity.playSoundPoolAsserts("sound/hint/qa_sports_science_show_question.mp3")
    }
}
