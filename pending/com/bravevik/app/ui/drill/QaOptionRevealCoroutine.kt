package com.bravevik.app.ui.drill

import android.util.TypedValue
import android.view.View
import com.fenratia.gkid.utils.DrawableUtils
import kotlinx.coroutines.delay

suspend fun QaSportsScienceActivity.revealQaOptions() {
    delay(revealDelayMillis)
    // The activity may have left the resumed state during the delay. If so, return without showing
    // anything.
    if (!isResumed) {
        return
    }
    // With no current question there is nothing to reveal, so all views stay as they are.
    val question = currentQuestion ?: return
    placeholderView.visibility = View.GONE
    optionsShown = true
    // optionViews and optionAnimators need at least as many entries as there are options.
    // Positions are looked up through optionIndexes, not by index directly.
    question.options.indices.forEach { index ->
        val optionView = optionViews[index]
        optionView.x = optionPositions[optionIndexes[index]].x
        optionView.y = optionPositions[optionIndexes[index]].y
        optionView.visibility = View.VISIBLE
        optionView.alpha = 1f
        val optionLength = question.options[index].length
        // Options longer than 3 characters get the smaller 30f size so they fit.
        if (optionLength > 3) {
            optionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(30f))
        } else {
            optionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(40f))
        }
        optionView.text = question.options[index]
        // Scale starts at 0 just before this option's animator starts.
        optionView.scaleX = 0f
        optionView.scaleY = 0f
        optionView.background = DrawableUtils.createBackground(optionBackgroundRes, -1308622848)
        optionAnimators[index].start()
    }
    playSoundPoolAsserts("sound/hint/qa_sports_science_show_option.mp3")
    questionTextView.visibility = View.VISIBLE
    questionTextView.text = question.question
    questionBackdropView.visibility = View.VISIBLE
    questionBackdropView.scaleX = 1f
    questionBackdropView.background = questionBackground
    questionShown = true
    questionAnimator.start()
}
