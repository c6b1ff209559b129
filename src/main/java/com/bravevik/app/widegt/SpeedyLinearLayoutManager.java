/*
 * A LinearLayoutManager whose smooth scrolls use an inline LinearSmoothScroller. The scroller
 * keeps LinearSmoothScroller's own end alignment but runs at a fixed time per inch, and a new one
 * is built for each smoothScrollToPosition call.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Time per inch of travel. At densityDpi 320 the scroller spends 100 / 320 = 0.3125 ms per
     * pixel, so 800 px takes 250 ms.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller s = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The target position must be set before startSmoothScroll hands the scroller to the
        // RecyclerView.
        s.setTargetPosition(position);

        startSmoothScroll(s);
    }
}
