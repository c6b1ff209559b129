/*
 * Alternates the knee-lift animation between sides. When a run ends, it hides the finished view,
 * sets animSwitched and flips isLeftSide. It then places the activity's knee-lift view at the new
 * side and replays it. Cancelling only hides the second view.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 动画结束后左右切换抬腿动画
 */
class KneeLiftAnimListener(
    private val view: LottieAnimationView,
    private val activity: LateralKneeLiftActivity,
    private val view1: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
        activity.animSwitched = true
        activity.isLeftSide = !activity.isLeftSide
        if (activity.isLeftSide) {
            // Centres the view on leftX by subtracting half its width, e.g. leftX 300 and width
            // 200 give x 200; scaleX 1 keeps it unmirrored.
            activity.kneeLiftView().x = activity.leftX - (activity.kneeLiftView().width / 2f)
            activity.kneeLiftView().scaleX = 1f
            activity.kneeLiftView().visibility = View.VISIBLE
            activity.kneeLiftView().playAnimation()
        } else {
            activity.kneeLiftView().x = activity.rightX - (activity.kneeLiftView().width / 2f)
            // scaleX -1 mirrors the same animation for the right side.
            activity.kneeLiftView().scaleX = -1f
            activity.kneeLiftView().visibility = View.VISIBLE
            activity.kneeLiftView().playAnimation()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        view1.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
