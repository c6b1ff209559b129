/*
 * Builds and recycles the hit-success Lottie views for a recycler pool. Each new view is a square
 * as wide as the activity's gapHeight. It is loaded with the "ball_yellow_success" animation.
 */
package com.bravevik.app.ui.drill

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.geometry.AppUtils
import pool.RecyclerPool
import com.airbnb.lottie.LottieAnimationView

/**
 * 命中球成功动画 ViewFactory。
 */
class BallSuccessViewFactory(private val activity: TempoSwingActivity) : RecyclerPool.Factory<LottieAnimationView> {
    override fun create(): LottieAnimationView {
        val lottie = LottieAnimationView(activity.activity)
        lottie.setLayoutParams(
            ConstraintLayout.LayoutParams(
                activity.gapHeight,
                activity.gapHeight
            )
        )
        AppUtils.loadLocalAnimation(lottie, activity.resourceLoader, "ball_yellow_success")
        return lottie
    }

    /**
     * Hides the view and removes its animator listeners, so a reused view does not fire callbacks
     * left over from its previous use.
     */
    override fun recycle(view: LottieAnimationView) {
        val lottie = view as LottieAnimationView
        lottie.visibility = View.INVISIBLE
        lottie.removeAllAnimatorListeners()
    }
}
