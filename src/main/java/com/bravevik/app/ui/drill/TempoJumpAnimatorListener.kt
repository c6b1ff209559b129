/*
 * Handles the end of a lane's Lottie animation, and acts only while the lane is still held. It
 * hides the finished view and starts the lane's player. It then plays the lane's top Lottie view
 * with a TempoJumpEndListener, attaching that view to the activity's foreground layout if needed.
 * Last, it launches TempoLottieCoroutine once the activity is resumed. Start, cancel and repeat
 * events do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import androidx.lifecycle.lifecycleScope

class TempoJumpAnimatorListener(
    private val lottieView: LottieAnimationView,
    private val state: TempoJumpActivity.LaneState
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        if (state.isHolding) {
            lottieView.visibility = View.INVISIBLE
            // A failure to start the player is printed and does not stop the top animation from
            // playing.
            try {
                state.player?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            state.topLottie?.let {
                val activity = state.activity
                // Old listeners are cleared first, so repeated ends do not stack several end
                // listeners on the same view.
                it.removeAllAnimatorListeners()
                // An index of -1 means the view is not a child yet. This way it is added to the
                // layout and to lottieFore once only.
                if (activity.lottieForeLayout.indexOfChild(it) == -1) {
                    activity.lottieForeLayout.addView(it)
                    activity.lottieFore.add(it)
                }
                it.addAnimatorListener(TempoJumpEndListener(it, state))
                it.visibility = View.VISIBLE
                it.playAnimation()
            }
            val activity = state.activity.activity
            activity.lifecycleScope.launchWhenResumed {
                TempoLottieCoroutine(state)
            }

        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
