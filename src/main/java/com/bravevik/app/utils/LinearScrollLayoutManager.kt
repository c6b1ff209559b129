/*
 * Vertical LinearLayoutManager whose smoothScrollToPosition reuses one FixedSpeedSmoothScroller.
 * While searching for an off-screen target, the scroller moves at the default speed. Once the
 * target view is laid out, it replaces the rest of the scroll with one linear move capped at 200
 * ms. Each call retargets the same scroller instance and starts it.
 */
package com.bravevik.app.utils

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bravevik.app.ui.video.football.FootballVideoPushActivity
import kotlin.math.min
import kotlin.math.sqrt

class LinearScrollLayoutManager : LinearLayoutManager {

    // 平滑滚动的时长不超过 scrollDuration 毫秒
    class FixedSpeedSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        private val scrollDuration = SCROLL_DURATION

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            Log.w("LiveVideoPush","calculateSpeedPerPixel")
            // Uses the default per-pixel time, so seek steps toward an off-screen target keep
            // moving; onTargetFound still caps the final scroll at scrollDuration.
            return super.calculateSpeedPerPixel(displayMetrics);
        }

        /**
         * Example: dx 300 and dy 400 give a distance of 500 px. If the deceleration time for 500
         * px is over 200 ms, it is cut to 200; otherwise it is kept. The deltas are negated
         * because the calculate methods return how far views must move, while the action takes a
         * scroll amount.
         */
        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
            val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
            val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
            val distance = sqrt(((dx * dx) + (dy*dy)).toDouble()).toInt()
            val time = calculateTimeForDeceleration(distance)
            // A time of zero, meaning the target is already in place, leaves the action unchanged.
            if(time > 0){
                val time = min(scrollDuration, time)
                action.update(-dx, -dy, time, mLinearInterpolator)
            }
        }
    }

    /**
     * Used from FootballVideoPushActivity; the layout is vertical and not reversed.
     */
    constructor(context: FootballVideoPushActivity) : super(
        context,
        LinearLayoutManager.VERTICAL,
        false
    ) {
        smoothScroller = FixedSpeedSmoothScroller(context)
    }

    /**
     * Inflation constructor; the super constructor takes orientation and reverse layout from the
     * XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int,defStyleRes:Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ){
        smoothScroller = FixedSpeedSmoothScroller(context)

    }

    /**
     * Assigned in both constructors, and retargeted on each smoothScrollToPosition call.
     */
    private val smoothScroller: FixedSpeedSmoothScroller



    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        private const val SCROLL_DURATION = 200
    }
}
