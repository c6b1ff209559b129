/*
 * Pool factory for the red ball effect. Create builds a square Lottie view, gapHeight on each
 * side, with the local ball_red_success animation loaded. Recycle hides the view and strips its
 * animator listeners, so a reused view keeps none from before.
 */
package com.bravevik.app.ui.drill

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import pool.RecyclerPool
import app.geometry.AppUtils

/**
 * 创建一个球的成功特效
 *
 */
class RedBallSuccessViewFactory(private val activity: TempoSwingActivity) : RecyclerPool.Factory<LottieAnimationView> {
    override fun create(): LottieAnimationView {
        val img =
            LottieAnimationView(activity.activity)
        img.layoutParams = ConstraintLayout.LayoutParams(activity.gapHeight, activity.gapHeight)
        AppUtils.loadLocalAnimation(img, activity.resourceLoader, "ball_red_success")
        return img
    }

    override fun recycle(itemView: LottieAnimationView) {
        (itemView as LottieAnimationView).apply {
            visibility = View.INVISIBLE
            removeAllAnimatorListeners()
        }
    }

}
