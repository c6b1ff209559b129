/*
 * A LinearLayoutManager whose smooth scrolls use SpeedyCenterSmoothScroller. The scroller moves at
 * a fixed time per inch and stops with the target item centred in the RecyclerView instead of
 * aligned to an edge. Each smoothScrollToPosition call builds a fresh scroller aimed at the
 * requested position.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyCenterLayoutManager extends LinearLayoutManager {
    /**
     * Scroll time per inch of travel; dividing it by screen density gives the time per pixel.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public SpeedyCenterLayoutManager(Context context) {
        super(context);
    }

    public SpeedyCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyCenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SpeedyCenterSmoothScroller s = new SpeedyCenterSmoothScroller(recyclerView.getContext());
        s.setTargetPosition(position);

        startSmoothScroll(s);
    }

    public static class SpeedyCenterSmoothScroller extends LinearSmoothScroller {

        public SpeedyCenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // At densityDpi 480 this is 100 / 480, about 0.21 ms per pixel, so 1000 px of travel
            // takes about 208 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and returns the box centre minus the view centre. For
            // example, box 0 to 1000 and view 1200 to 1400 give 500 - 1300 = -800, the shift that
            // puts the view's centre at 500. Integer halving drops an odd pixel.
            return ((boxEnd - boxStart) / 2 + boxStart) - ((viewEnd - viewStart) / 2 + viewStart);
        }
    }
}
