package com.bravevik.app.ui.drill

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.loadLocalAnimation
import com.airbnb.lottie.LottieAnimationView
import pool.LottieAnimHelper

class LottieBoxFactory(private val activity: TempoJumpActivity) : LottieAnimHelper.Factory {

    /**
     * Each new view is added to the container and the foreground set before it is returned to the
     * pool.
     */
    override fun create(): Any {
        val lav = LottieAnimationView(TempoJumpActivity.getActivityContext(activity)).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(activity.lottieWidth, activity.lottieHeight)
            visibility = View.INVISIBLE

            loadLocalAnimation(activity.resourceManager, "box_red_success")
        }
        activity.container.addView(lav)
        TempoJumpActivity.getLottieForeSet(activity).add(lav)
        return lav
    }

    /**
     * Recycling only stops and hides the view; it stays attached for reuse.
     */
    override fun recycle(obj: Any) {
        (obj as LottieAnimationView).apply {
            cancelAnimation()
            visibility = View.INVISIBLE
        }
    }
}
