/*
 * Only the end callback acts. The view is always hidden first, and scoring happens only if the
 * drill is still running. The score position is the success view's horizontal center and its y.
 * onHit, refreshDrillScore and showScoreAnim then run with the value 5, and lvSuccessAfterDelay is
 * launched while the activity is resumed.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.graphics.PointF
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import app.ui.getCenterX
import androidx.lifecycle.lifecycleScope

// 动画结束后隐藏视图；训练进行中时计分并启动后续任务
class WindmillAnimListener(private val view: LottieAnimationView, private val activity: WindmillActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
        activity.apply {
            // This return leaves onAnimationEnd itself, since apply is inline; the view is already
            // hidden, so a stopped drill only loses the scoring.
            if (!drillStarted()) return
            val position = PointF(successView.getCenterX().toFloat(), successView.y)
            onHit(false, 5)
            refreshDrillScore()
            showScoreAnim(5, position, false)
            // Launched last so that it starts after the score has been refreshed.
            activity.lifecycleScope.launchWhenResumed { lvSuccessAfterDelay() }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
