/*
 * Walks an array of directions in order. It pauses 500 ms for Left. Every other direction adds a
 * faded target image to sceneLayout, posts a DispatchTask for it and waits 1000 ms. quitLastDrill
 * runs only after the whole array has been walked.
 */
package com.bravevik.app.ui.drill

import android.view.ViewGroup
import android.widget.ImageView
import com.fenratia.gkid.utils.GlideImageUtil
import kotlinx.coroutines.delay
import pose.DispatchTask

suspend fun BoxingActivity.traverseActionArray(actions: Array<BoxingActivity.AnimationDirection>) {
    for (action in actions) {
        // Returning here when the drill has stopped also skips quitLastDrill.
        if (!drillStarted()) return

        when (action) {
            BoxingActivity.AnimationDirection.Left -> {
                delay(500)
            }

            else -> {
                if (!drillStarted()) return

                val target = ImageView(context)
                target.layoutParams = ViewGroup.LayoutParams(
                    targetSize, targetSize
                )
                // the first two directions place a target at their own x, the rest at the origin
                target.x = when (action.ordinal) {
                    0 -> firstTargetX - targetSize / 2f
                    1 -> secondTargetX - targetSize / 2f
                    else -> 0f
                }
                // For ordinals 0 and 1, the target's centre sits on the canvas bottom edge, with
                // half of it below.
                target.y = when (action.ordinal) {
                    0, 1 -> getCanvasHeight() - targetSize / 2f
                    else -> 0f
                }
                when (action.ordinal) {
                    0, 1 -> {
                        val url = getResModel().getImage("target_1")
                        GlideImageUtil.loadUrl(target, url)
                    }

                    else -> {
                        target.setImageDrawable(null)
                    }
                }
                target.alpha = 0.4f
                sceneLayout.addView(target)
                // Posting runs the task later on the UI thread, after addView has taken effect.
                sceneLayout.post(
                    DispatchTask(
                        this,
                        11,
                        target,
                        action
                    )
                )
                // Example: [Left, another, another] takes about 2.5 s before quitLastDrill.
                delay(1000)
            }
        }

    }

    quitLastDrill()
}
