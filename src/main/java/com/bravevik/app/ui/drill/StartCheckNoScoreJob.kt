/*
 * After 3 s, this shows lottieView2 looping forever, starting it only if it is idle, then clears
 * animationJob. Cancelling during the delay skips all of this.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlinx.coroutines.delay

suspend fun startCheckNoScoreJob(activity: StretchLowerBackActivity) {
    delay(3000)
    activity.lottieView2.setRepeatCount(-1)
    activity.lottieView2.setVisibility(View.VISIBLE)
    if (!activity.lottieView2.isAnimating()) {
        activity.lottieView2.playAnimation()
    }
    activity.animationJob = null
}
