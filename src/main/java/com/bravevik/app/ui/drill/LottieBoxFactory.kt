/*
 * Builds Lottie views for a recycler pool. Each new view is sized from the activity, hidden,
 * loaded with a local animation, and registered in both the foreground layout and the lottieFore
 * list.
 */
package com.bravevik.app.ui.drill

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.loadLocalAnimation
import com.airbnb.lottie.LottieAnimationView
import pool.RecyclerPool

class LottieBoxFactory(private val activity: TempoJumpActivity) : RecyclerPool.Factory<LottieAnimationView> {

    override fun create(): LottieAnimationView {
        val lav = LottieAnimationView(activity.activity).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(activity.lottieWidth, activity.lottieHeight)
            visibility = View.INVISIBLE

            loadLocalAnimation(activity.assetLoader, "box_red_success")
        }
        activity.lottieForeLayout.addView(lav)
        activity.lottieFore.add(lav)
        return lav
    }

    override fun recycle(obj: LottieAnimationView) {
        (obj as LottieAnimationView).apply {
            // No view is removed here: it stays attached and listed, and is only stopped and
            // hidden.
            cancelAnimation()
            visibility = View.INVISIBLE
        }
    }
}
