/*
 * A pool factory for treasure-box Lottie views. create sizes a view from the activity, loops
 * box_loop_success forever, starts it invisible, and adds it to the foreground layout and to the
 * activity's lottieFore list. recycle stops and hides a view without detaching it.
 */
package com.bravevik.app.ui.drill

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.geometry.AppUtils
import pool.RecyclerPool
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** Lottie 宝箱视图池工厂。 */
class TempoJumpBoxFactory(private val activity: TempoJumpActivity) : RecyclerPool.Factory<LottieAnimationView> {
    override fun create(): LottieAnimationView {
        val v = LottieAnimationView(activity.activity)
        v.layoutParams = ConstraintLayout.LayoutParams(activity.lottieWidth, activity.lottieHeight)
        v.visibility = View.INVISIBLE
        v.setRepeatCount(LottieDrawable.INFINITE)
        AppUtils.loadLocalAnimation(v, activity.assetLoader, "box_loop_success")
        // Views stay attached for their whole life, so reuse needs only visibility and playback
        // changes; lottieFore therefore holds every view created.
        activity.lottieForeLayout.addView(v)
        activity.lottieFore.add(v)
        return v
    }

    override fun recycle(instance: LottieAnimationView) {
        // Cancelling first stops the endless loop from running while hidden.
        instance.cancelAnimation()
        instance.visibility = View.INVISIBLE
    }
}
