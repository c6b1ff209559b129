/*
 * Reveals the current question's options after waiting showQuestionDuration. It returns early if
 * the drill is no longer started or there is no current question. Otherwise it places, sizes,
 * styles and starts the animator for each option, then plays a sound, shows the question text and
 * the divider, and starts the countdown. As a suspend extension, it reads and sets the activity's
 * fields directly.
 */
package com.bravevik.app.ui.drill

import android.util.TypedValue
import android.view.View
import com.fenratia.gkid.utils.DrawableUtils
import kotlinx.coroutines.delay

suspend fun QaSportsScienceActivity.revealQaOptions() {
    delay(showQuestionDuration)
    if (!drillStarted()) {
        return
    }
    val question = currentQuestion ?: return
    hintView.visibility = View.GONE
    hitHandled = true
    // Option i is placed at the slot given by displayedIndices[i], so the on-screen order can
    // differ from the option order. optionViews, displayedIndices and optionAnimators each need at
    // least as many entries as there are options.
    question.options.indices.forEach { index ->
        val optionView = optionViews[index]
        optionView.x = optionPositions[displayedIndices[index]].x
        optionView.y = optionPositions[displayedIndices[index]].y
        optionView.visibility = View.VISIBLE
        optionView.alpha = 1f
        val optionLength = question.options[index].length
        // Options longer than 3 characters use a size of 30 scaled to canvas height; shorter ones
        // use 40.
        if (optionLength > 3) {
            optionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toCanvasHeight(30f))
        } else {
            optionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toCanvasHeight(40f))
        }
        optionView.text = question.options[index]
        optionView.scaleX = 0f
        optionView.scaleY = 0f
        optionView.background = DrawableUtils.createBackground(cornerRadius, -1308622848)
        optionAnimators[index].start()
    }
    playSoundPoolAsserts("sound/hint/qa_sports_science_show_option.mp3")
    resultView.visibility = View.VISIBLE
    resultView.text = question.question
    dividerView.visibility = View.VISIBLE
    dividerView.scaleX = 1f
    dividerView.background = questionBackground
    tenPointHit = true
    countdownAnimator.start()
}
