/*
 * After 200 ms, hides the scene image, makes the ready image fully opaque and starts its scale
 * animator.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlinx.coroutines.delay

suspend fun StarfishJumpActivity.starfishJumpCoroutine() {
    // 延迟开始
    delay(200)

    this.sceneImageView.visibility = View.GONE
    this.readyImageView.alpha = 1f
    readyScaleAnimator.start()

}
