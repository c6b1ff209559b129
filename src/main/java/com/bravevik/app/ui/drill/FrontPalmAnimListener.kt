/*
 * Handles the end of a FrontPalmActivity Lottie animation. While the drill runs, it hides the
 * view; for result code 0 it also scores a 5-point hit, shows the score and moves the activity to
 * state 2.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class FrontPalmAnimListener(val activity: FrontPalmActivity,
    val view: LottieAnimationView,
    val resultCode: Int
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (activity.isDrillStarted) {
            view.visibility = View.INVISIBLE
            // Any other result code only hides the view, and no score is added.
            if (resultCode == 0) {
                activity.playSuccessSound(2)
                activity.onHit(false, 5)
                activity.refreshDrillScore()
                activity.showScoreAnim(5, activity.tempPoint, true)
                activity.setState(2)
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
