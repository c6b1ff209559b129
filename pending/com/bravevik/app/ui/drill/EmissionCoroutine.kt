/*
 * Computes a target point off the main thread, then fades in and slides the ball's center onto
 * that point. The set's listeners receive the drill and react to each frame and to the set's
 * lifecycle.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Gets the target point in another context, fades in, waits 300 ms, then moves the ball there in
 * 400 ms.
 */
suspend fun BallDribbleProtectDrill.emissionQuest() {
    // withContext suspends until the point is ready and resumes in the caller's context, so the
    // view calls below stay there.
    val deferred = withContext(kotlinx.coroutines.Dispatchers.Default) { getBBallTargetPointCoroutine() }

    fadeInAnimatorLazy.value.start()
    delay(300)
    AnimatorSet().apply {
        // Keeps the AnimatorSet reachable inside the inner apply, where this is the
        // ObjectAnimator.
        val set = this
        // Subtracting half the size centers the ball: with a width of 80 and a target x of 500,
        // the end is 460.
        playTogether(
            ObjectAnimator.ofFloat(
                getBallImageView(),
                View.TRANSLATION_X,
                getBallImageView().x,
                deferred.x - getBallImageView().width / 2
            ).setDuration(400L).apply {
                // Only the X animator reports frames, and both run 400 ms together.
                addUpdateListener(BallMoveUpdateListener(0, this@emissionQuest, set))
            },
            ObjectAnimator.ofFloat(
                getBallImageView(),
                View.TRANSLATION_Y,
                getBallImageView().y,
                deferred.y - getBallImageView().height / 2
            ).setDuration(400L))
        addListener(EmissionAnimListener(this@emissionQuest))
        start()
    }
}
