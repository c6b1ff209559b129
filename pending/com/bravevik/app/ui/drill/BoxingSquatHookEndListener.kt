/*
 * When the watched animation ends, and only while the drill is running, this listener moves the
 * activity to stage 22 and cancels its wait job. It also flips the side, stamps the show time and
 * may play the "up_to_hit" voice. Then it shows and plays the hit hint. The start, repeat and
 * cancel callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View

private class BoxingSquatHookEndListener(val activity: BoxingSquatHookActivity) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        activity.run {
            if (drillStarted()) {
                stage = 22
                waitJob?.cancel(null)
                toggleSide = !toggleSide
                lastShowTime = System.currentTimeMillis()
                if (needUpToHitSound) {
                    // The flag is cleared before the lookup, so the cue is tried once per request
                    // even if no sound file is found.
                    needUpToHitSound = false
                    soundManager.getSoundFile("up_to_hit")?.let { file ->
                        playFileHumanSound(file.absolutePath)
                    }
                }
                hintImage.visibility = View.VISIBLE
                hitLottie.visibility = View.VISIBLE
                hitLottie.playAnimation()
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
