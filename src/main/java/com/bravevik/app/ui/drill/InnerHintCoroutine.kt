/*
 * After three seconds, shows and plays the demo Lottie animation. The animation is mirrored with
 * scaleX -1 when the activity is not forward. The block then clears failJob.
 */
package com.bravevik.app.ui.drill

import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class InnerHintCoroutine(private val activity: StretchSideLungeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000)

        activity.lottieDemo.visibility = View.VISIBLE
        activity.lottieDemo.scaleX = if (!activity.isForward) -1f else 1f
        activity.lottieDemo.playAnimation()
        activity.failJob = null
    }
}
