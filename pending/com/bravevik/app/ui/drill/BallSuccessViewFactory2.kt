package com.bravevik.app.ui.drill

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import helper.LottieAnimHelper
import util.loadLocalAnimation

/**
 * 创建一个球的成功特效
 *
 */
class BallSuccessViewFactory2(private val activity: TempoSwingActivity) : LottieAnimHelper.ViewFactory {
    override fun create(): Any {
        val img =
            LottieAnimationView(activity.getBaseActivity())
        // The view is square, gapHeight on both sides.
        img.layoutParams = ConstraintLayout.LayoutParams(activity.gapHeight, activity.gapHeight)
        loadLocalAnimation(img, activity.getResourceLoader(), "ball_red_success")
        return img
    }

    /**
     * Recycled views start hidden before they are reused.
     */
    override fun update(itemView: Any) {
        (itemView as LottieAnimationView).apply {
            visibility = View.INVISIBLE
            s()
        }
    }

}
