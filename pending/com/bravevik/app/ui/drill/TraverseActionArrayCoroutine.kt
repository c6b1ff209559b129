/*
 * Drops one image per swing action from the bottom of the canvas to just above its top, starting
 * them one interval apart. After the last one starts, it waits out the remaining duration and then
 * calls onActionsFinished.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import kotlinx.coroutines.delay

suspend fun BoxingSwingActivity.traverseActionArrayCoroutine(arr: Array<BoxingSwingActivity.SwingAction>) {
    for (action in arr) {
        // Returns at once if the activity stops running, so onActionsFinished is not called.
        if (!isRunning) {
            return
        }
        val image: ImageView = createActionImage(action)
        sceneLayout.addView(image)
        val animator = ObjectAnimator.ofFloat(
            image,
            View.TRANSLATION_Y, canvasHeight.toFloat(),
            -actionImageHeight.toFloat()
        )
        animator.addUpdateListener(BoxingSwingUpdateListener(0, this, image))
        animator.addListener(RemoveViewOnEndListener(this, image))
        // The travel time shrinks as speedRate grows: a base of 3000 ms at rate 1.5 gives 2000 ms.
        animator.duration = (baseMoveDuration / speedRate).toLong()
        animator.interpolator = LinearInterpolator()
        animator.start()
        // The interval is in seconds, so 1.5 gives 1500 ms; zero or a negative value falls back to
        // 800 ms.
        delay(if (actionInterval > 0) (actionInterval * 1000).toLong() else 800L)
    }

    // With a duration of 3 and an interval of 1 the wait is 2000 ms; if the duration is not longer
    // than the interval, the wait is 1000 ms.
    delay(if (actionDuration > actionInterval) ((actionDuration - actionInterval) * 1000).toLong() else 1000L)
    this.onActionsFinished()
}
